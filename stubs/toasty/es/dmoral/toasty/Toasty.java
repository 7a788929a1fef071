// Stand-in for Toasty (es.dmoral.toasty): styled toasts; here a plain toast with the message.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    private Toasty() {
    }

    /** A success toast; withIcon is accepted, the plain toast shows no icon. */
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
