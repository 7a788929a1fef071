/*
 * Hosts a web page in a WebView, loaded from the "adUrl" extra, or from a fixed login page when a
 * boolean extra is set. A loading overlay covers the page until a load finishes while the network
 * is up. A load error, or a finish while offline, raises a non-cancelable dialog whose button
 * closes the activity. File inputs on the page open a picture dialog (camera or gallery), then a
 * system crop, then a saved copy whose Uri answers the pending WebView callback. Null is answered
 * on cancel or failure. The page can call back() and finishReg() through the "backapp" script
 * object.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.file.FileProviderHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告展示界面
 */
public class ADActivity extends DHBActivity {
    public static final String PAGE_NAME = "ADActivity";
    /**
     * Path returned by FileHelper.saveBitmap for the latest crop, or null when the crop file could
     * not be opened.
     */
    String savedImagePath;
    /**
     * Created in the constructor, so it posts to the thread that builds the activity, which is the
     * main thread. JsBridge uses it to move UI work there.
     */
    private Handler handler;
    private String adUrl;
    /**
     * Pending WebView file-chooser callbacks: the single-Uri form is set by the openFileChooser
     * overloads and the array form by onShowFileChooser. deliverUploadResult answers whichever is
     * set.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;
    private Uri cropUri;
    private PictureChoiseDialog pictureDialog;
    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.xiaodian_loading)
    RelativeLayout loadingBackground;
    private AlertDialog errorDialog;

    /**
     * Request codes that route results in onActivityResult; they must stay distinct.
     */
    private final int REQUEST_CAMERA = 0x01;
    private final int REQUEST_GALLERY = 0x02;
    private final int REQUEST_CROP = 0x03;

    /**
     * Path the camera was told to write to. It is set in openCamera and read when REQUEST_CAMERA
     * returns, because the photo is found by this path, not through the result intent.
     */
    private String cameraImagePath = "";

    public ADActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_su_dai);
        ButterKnife.bind(this);
        // May be null; in that case loadPage only shows a toast.
        adUrl = getIntent().getStringExtra("adUrl");
        initDialogs();
    }

    private void initDialogs() {

        // Raises the loading overlay above the WebView; onPageFinished hides it.
        loadingBackground.bringToFront();

        pictureDialog = new PictureChoiseDialog(this, R.style.Translucent_NoTitle, new ResultCallback() {
            @Override
            public void callBack(int viewId, Object obj) {
                switch (viewId) {
                    case R.id.pic_choise_btn_tk:
                        openGallery();
                        break;
                    case R.id.pic_choise_btn_xj:
                        openCamera();
                        break;
                }
            }
        });
        pictureDialog.setCancelable(false);
        // A cancelled picture dialog answers the pending callback with null, so the page is not
        // left waiting for a file.
        pictureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                deliverUploadResult(null);
            }
        });
        // The page load starts before errorDialog is built. The WebViewClient callbacks that show
        // errorDialog arrive later on the main thread, so it must be assigned before onCreate
        // returns.
        initWebView();
        loadPage();

        AlertDialog.Builder builder = new AlertDialog.Builder(ADActivity.this);
        LinearLayout errorDialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_load_error, null);
        TextView loadError_confirm_tv = (TextView) errorDialogView.findViewById(R.id.loadError_confirm_tv);
        loadError_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADActivity.this.finish();
            }
        });
        builder.setView(errorDialogView);
        errorDialog = builder.create();
        // Not cancelable, so the back key cannot dismiss it. Its confirm button, which finishes
        // the activity, is the only way out.
        errorDialog.setCancelable(false);

    }

    /**
     * Answers whichever callback is pending and then nulls it, so each callback receives exactly
     * one value. The array form gets a one-element array, or null when uri is null, which the page
     * treats as a cancelled pick.
     */
    private void deliverUploadResult(Uri uri) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        }
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadCallbackArray = null;
        }
    }

    private void initWebView() {
        // Remote debugging of page content is enabled only when d.a is true and the platform is
        // KitKat or later.
        if (d.a && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        // With caching off, each visit fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes JsBridge to page script as "backapp"; only its @JavascriptInterface methods can
        // be called from script.
        mWebView.addJavascriptInterface(new JsBridge(), "backapp");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    // These schemes go to an external app through ACTION_VIEW. If no app handles
                    // one, startActivity throws and the catch still returns true, so the WebView
                    // never tries to load the scheme itself.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("dianping://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }


                // Every other URL is loaded again in this WebView with a fixed Referer header
                // taken from a constant. Returning true stops the WebView from also loading it
                // without that header.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", C.WeChatPayUrl);
                view.loadUrl(url, extraHeaders);

                return true;

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.e("webViewLog", "onPageFinished: ");
                // If offline at finish, the error dialog is shown and the overlay stays. If
                // online, the overlay is hidden only when no error dialog is up; after an
                // onReceivedError, for example, the overlay stays behind the dialog.
                if (!HttpRequests.isNetworkAvailable(ADActivity.this)) {
                    errorDialog.show();
                } else {
                    if (!errorDialog.isShowing()) {
                        loadingBackground.setVisibility(View.GONE);
                    }
                }
            }

            // Both error callbacks are overridden, so the dialog appears whether the platform
            // calls the WebResourceRequest form or the older errorCode form.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                errorDialog.show();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorDialog.show();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Log.e("webViewLog", "onPageStarted: ");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback that is still pending is first answered with null, because the new
                // request replaces it. Returning true claims the request, so deliverUploadResult
                // must answer it later. Exceptions are swallowed and true is still returned.
                try {
                    if (uploadCallbackArray != null) {
                        uploadCallbackArray.onReceiveValue(null);
                    }
                    uploadCallbackArray = filePathCallback;
                    pictureDialog.show();
                } catch (Exception e) {
                }
                return true;
            }

            // These overloads do not override the public API. The three-argument and one-argument
            // forms drop capture or pass an empty accept type, and all end in the two-argument
            // form, which ignores acceptType.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadCallback = uploadMsg;
                pictureDialog.show();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }
        });
    }

    private void loadPage() {
        // Both the global session key and adUrl must be present, even when the fixed page is
        // chosen; otherwise only a toast appears and the overlay stays.
        if (AppGlobals.skey == null || adUrl == null) {
            ToastUtil.show(this, getString(R.string.jiazaishibai_gds));
        } else {
            if (getIntent().getBooleanExtra("isOpenShansu", false)) {
                mWebView.loadUrl("https://api.shansudai.cn/appweb/html/login.html?channelId=28&noneApp=1&login=1");
            } else {
                mWebView.loadUrl(adUrl);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. Only on the first page does it fall through to the
        // default behaviour, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, so each capture gets a new file in a
        // folder under external storage. The parent folder is created when the file does not exist
        // yet, and an existing file with the same name is deleted.
        File photoFile = new File(Environment.getExternalStorageDirectory() + "/bxt_image/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        if (!photoFile.exists()) {
            photoFile.getParentFile().mkdirs();
        } else {
            if (photoFile.exists()) {
                photoFile.delete();
            }
        }
        cameraImagePath = photoFile.getPath();

        Uri photoUri = FileProviderHelper.getUriForFile(this, photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    //打开图库
    protected void openGallery() {
        // The chosen image's Uri comes back as data.getData() under REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    //调用系统裁剪图片
    public void cropImage(Uri uri) {
        Intent intent;
        intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The file name is fixed, so each crop overwrites the previous one; saveCroppedImage
        // copies it to a file named by the time before delivery.
        final File cropedFile = new File(Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        cropUri = FileProviderHelper.getUriForFile(this, cropedFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Reads the crop output back through cropUri, decodes it, and saves a copy named by the
     * current time. If the crop file cannot be opened, savedImagePath becomes null, new File(null)
     * in deliverImageFromPath throws NullPointerException, and the catch answers the page with
     * null.
     */
    private void saveCroppedImage() {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = ADActivity.this.getContentResolver().openInputStream
                    (cropUri);
            bitmap = BitmapFactory.decodeStream(inputStream);
            savedImagePath = FileHelper.saveBitmap(this, System.currentTimeMillis() + ".jpg", bitmap);
        } catch (FileNotFoundException e) {
            savedImagePath = null;
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            deliverImageFromPath(savedImagePath);
        } catch (Exception e) {
            e.printStackTrace();
            deliverUploadResult(null);
        }
    }

    /**
     * A file that exists and is non-empty is delivered as a Uri; a missing or zero-length file
     * delivers null. Throws when path is null.
     */
    public void deliverImageFromPath(final String path) throws Exception {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            deliverUploadResult(FileProviderHelper.getUriForFile(this, file));
        } else {
            deliverUploadResult(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start and resume here are paired with the end and pause calls in
        // onPause.
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
        try {
            // Calls the WebView's public no-argument onResume by name; any of the three reflection
            // failures is logged and the activity carries on.
            Method method = mWebView.getClass().getMethod("onResume");
            method.invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            pictureDialog.dismiss();
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The photo path runs: camera OK, crop the file at cameraImagePath, crop OK,
                    // saveCroppedImage, then deliver the Uri.
                    if (resultCode == RESULT_OK) {
                        File file = new File(cameraImagePath);
                        cropImage(FileProviderHelper.getUriForFile(this, file));
                    }
                    break;
                case REQUEST_GALLERY:
                    // The result code is not checked here. A cancelled pick usually returns null
                    // data, the NullPointerException is logged, and the RESULT_CANCELED check
                    // below answers the page.
                    try {
                        cropImage(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CROP:
                    if (resultCode == RESULT_OK) {
                        saveCroppedImage();
                    }
                    break;
            }
            // A cancelled result from the camera, gallery or crop answers the pending callback
            // with null.
            if (resultCode == RESULT_CANCELED) {
                deliverUploadResult(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the superclass and the sharing library still receive the result
        // even when the handling above failed.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
        try {
            Method method = mWebView.getClass().getMethod("onPause");
            method.invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * These methods are called on a WebView thread rather than the main thread, so each one posts
     * its work through handler.
     */
    private class JsBridge {

        @JavascriptInterface
        public void back() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // With a network, back() closes the activity. Offline, it shows the error
                    // dialog instead, whose button then closes it.
                    if (HttpRequests.isNetworkAvailable(ADActivity.this)) {
                        finish();
                    } else {
                        errorDialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void finishReg(final String account) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Returns the account string to the caller under the "finishReg" extra with
                    // RESULT_OK, then closes.
                    Intent intent = new Intent();
                    intent.putExtra("finishReg", account);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }
    }
}
