/*
 * Tests the web-page screen that is opened with an adUrl extra. MeScreens.start runs before each
 * test and MeScreens.stop after it, and openThePage builds ADActivity with the page URL. One test
 * calls the page's "backapp" JavaScript interface by reflection and checks the result the screen
 * finishes with. The other triggers the web chrome client's file chooser, picks the album option
 * from the sheet it shows, and cancels the pick.
 */
package com.rs.dhb.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.rs.dhb.R;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ad/loan web page: it loads the given page, the page's "backapp" bridge returns its result,
 * and a file input of the page asks for a picture source.
 */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {
    private static final String PAGE = "https://ad.example/html/common/ssd_reg.html?from=android";
    private ADActivity page;

    @Before
    public void openThePage() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class);
        intent.putExtra("adUrl", PAGE);
        page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void loadsThePageAndReturnsWhatItsBridgeReports() throws Exception {
        assertEquals(PAGE, shadowOf(page.mWebView).getLastLoadedUrl());
        Object bridge = shadowOf(page.mWebView).getJavascriptInterface("backapp");
        // The interface object is reached by reflection because the test has no compile-time type
        // for it; setAccessible allows the call even if its class is not public.
        Method finishReg = bridge.getClass().getMethod("finishReg", String.class);
        finishReg.setAccessible(true);
        finishReg.invoke(bridge, "true");
        // Idles the main looper so any work the bridge call posted runs before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("true", shadowOf(page).getResultIntent().getStringExtra("finishReg"));
    }

    @Test
    public void aFileInputOffersTheAlbumAndACancelAnswersNoFile() {
        // The slot starts as an empty array, not null, so a null afterwards proves the callback
        // was handed null.
        Uri[][] chosen = {new Uri[0]};
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        WebChromeClient chrome = shadowOf(page.mWebView).getWebChromeClient();
        // The file-chooser params are passed as null, so showing the sheet must not depend on
        // them.
        chrome.onShowFileChooser(page.mWebView, callback, null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.pic_choise_btn_tk).performClick();
        // Only the intent of the recorded request is used, and that same intent is handed back to
        // receiveResult so the result matches the request.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // the album came back without a picture
        shadowOf(page).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
    }
}
