/*
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves. It keeps the shrunk
 * name the app calls it by and shows HTML text in a TextView with the framework's Html.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

/** Rich text: c(text) takes the HTML, a(textView) shows it there. */
public class c_2 {

    private static File cacheDir;

    private final String source;

    private c_2(String source) {
        this.source = source == null ? "" : source;
    }

    /** Sets up the cache folder for the text's images; once per process is enough. */
    public static void a(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    /** Takes the text (HTML) to be shown. */
    public static c_2 c(String source) {
        return new c_2(source);
    }

    /** Shows the text in the view, with its links clickable. */
    public void a(TextView textView) {
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(source));
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
