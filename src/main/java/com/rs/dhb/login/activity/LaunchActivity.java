/*
 * Runs the app's launch screen: once permissions are in place it waits 1500 ms, then picks the
 * next screen from the stored session keys and counts down before opening it. A stored p_skey
 * leads to NewHomeActivity. Otherwise a stored p_mskey leads to MHomeActivity. With neither key,
 * the user goes to LoginActivity, carrying the launch URI's "param" value. Both key branches first
 * post a saveLogLogin request. Routing passes through messages to the shared handler, and the
 * navigated flag stops a skip tap and the countdown's end from both opening a screen. An ad
 * request started in onCreate can swap the launch image when its reply arrives.
 */
package com.rs.dhb.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.login.model.Advertisement;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.permissions.OnPermissionCallback;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.permissions.Permissions;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.view.CountdownView;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

public class LaunchActivity extends DHBActivity  implements NetworkCallback {

    public static final String PARAM_KEY = "param";
    private static final String TAG = "LaunchActivity";
    private static final int REQUEST_CODE = 100;
    RelativeLayout imgContainer;
    CountdownView countdownView;
    SimpleDraweeView launchImage;
    /**
     * Set to true by every skip tap. The countdown-finished callbacks test it, so a tap followed
     * by the timer's end starts the next screen only once.
     */
    private boolean navigated;
    /**
     * Assigned in onCreate before loadAd runs, because loadAd and proceedWithSession both read
     * "p_skey" through it.
     */
    private CacheManager sharedPrefs;
    private String adImageUrl = "https://img.launch.example/000139/000139858/17/i20220613_731_672.jpg";
    // 请求权限
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Message codes mean what handleMessage does with them: 0 runs the session check, 2 leads to
     * LoginActivity, 3 to NewHomeActivity and 4 to MHomeActivity.
     */
    private final int ACTION_SHOW_LOGIN = 0;

    private final int ACTION_SHOW_HOME = 2;
    private final int ACTION_SHOW_MAIN = 3;
    private final int ACTION_NONE = 4;

    /**
     * Page tracking under TAG is paired with onPause, so each start has a matching end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed session-check message and any queued route message, so neither runs
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created during field initialisation on the UI thread, so it handles messages on the main
     * looper and may touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case ACTION_SHOW_LOGIN:
                proceedWithSession((String) msg.obj);
                break;
            case ACTION_SHOW_HOME: {
                // appCtx is the "param" query value from the launch URI. It is null when there was
                // no URI or no such parameter.
                String appCtx = msg.obj != null ? (String) msg.obj : null;
                // The countdown starts 500 ms later, but the click listener is set at once, so a
                // tap can skip even before the timer runs.
                countdownView.postDelayed(() -> startLoginCountdown(appCtx), 500);
                countdownView.setOnClickListener(view -> skipToLogin(appCtx, view));
                break;
            }
            case ACTION_SHOW_MAIN:
                countdownView.postDelayed(() -> startHomeCountdown(),500);
                countdownView.setOnClickListener(view -> skipToHome(view));
                break;
            case ACTION_NONE:
                countdownView.postDelayed(() -> startManagerHomeCountdown(), 500);
                countdownView.setOnClickListener(view -> skipToManagerHome(view));
                break;
            default:
                break;
            }

        }

        private void startLoginCountdown(String appCtx) {
            countdownView.start();
            // The listener is attached right after start(). Only its finished signal is acted on,
            // and the seconds count is ignored.
            countdownView.setCountdownListener((seconds, finished) -> onLoginCountdown(appCtx, seconds, finished));
        }

        private void onLoginCountdown(String appCtx, int seconds, boolean finished) {
            if (finished && !navigated) {
                Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                // The deep-link value travels to LoginActivity under "msg.launch.appCtx", and may
                // be null.
                intent.putExtra("msg.launch.appCtx", appCtx);
                startActivity(intent);
                finish();
            }
        }

        private void skipToLogin(String appCtx, View view) {
            // Marking navigated first means the countdown's later finish callback will not open a
            // second LoginActivity.
            navigated = true;
            Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
            intent.putExtra("msg.launch.appCtx", appCtx);
            startActivity(intent);
            finish();
        }

        private void startHomeCountdown() {
            countdownView.start();
            // Same pattern as the login route, but it opens NewHomeActivity and passes no extras.
            countdownView.setCountdownListener((seconds, finished) -> onHomeCountdown(seconds, finished));
        }

        private void onHomeCountdown(int seconds, boolean finished) {
            if (finished && !navigated) {
                Intent intent = new Intent(LaunchActivity.this, NewHomeActivity.class);
                startActivity(intent);
                finish();
            }
        }

        private void skipToHome(View view) {
            navigated = true;
            Intent intent = new Intent(LaunchActivity.this, NewHomeActivity.class);
            startActivity(intent);
            finish();
        }

        private void startManagerHomeCountdown() {
            countdownView.start();
            // Same pattern again, ending in MHomeActivity.
            countdownView.setCountdownListener((seconds, finished) -> onManagerHomeCountdown(seconds, finished));
        }

        private void onManagerHomeCountdown(int seconds, boolean finished) {
            if (finished && !navigated) {
                Intent intent = new Intent(LaunchActivity.this, MHomeActivity.class);
                startActivity(intent);
                finish();
            }
        }

        private void skipToManagerHome(View view) {
            navigated = true;
            Intent intent = new Intent(LaunchActivity.this, MHomeActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //已有任务被带到前台时直接结束，不重复启动流程
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Must come before loadAd, which reads "p_skey" from it.
        this.sharedPrefs = CacheManager.getInstance(this);
        // Makes the status bar transparent with dark text and hides the system bars for the
        // full-screen splash.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .b(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // The layout must be set before the findViewById calls below. loadAd only sends a request,
        // and its reply is what uses launchImage.
        setContentView(R.layout.activity_launch);
        loadAd();
        imgContainer = findViewById(R.id.img);
        countdownView = findViewById(R.id.cv_pass);
        launchImage = findViewById(R.id.iv_lunch);
        launchImage.setImageResource(R.drawable.launcher_full);
        // Worked example: with permissions already granted and no tap, the screen leaves after
        // 1500 ms + 500 ms + 5000 ms, about 7000 ms in all.
        countdownView.setDuration(5000);
        countdownView.setProgressColor(Color.parseColor("#eeeeee"));
        countdownView.setProgressLightColor(Color.parseColor("#199FFF"));
        countdownView.setTextColor(Color.parseColor("#3399FF"));
        countdownView.setBgColor(Color.parseColor("#343333"));

        if (isLargeScreen()) {

            ImageView logoImage = findViewById(R.id.image_logo);
            ImageView titleImage = findViewById(R.id.image_title);
            launchImage.setImageResource(R.drawable.launcher_full);

            int marginForTitleIcon = (int) getResources().getDimension(R.dimen.dimen_250_dip);
            int marginForLogoIcon = (int) getResources().getDimension(R.dimen.dimen_200_dip);

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
            param.topMargin = marginForTitleIcon;

            RelativeLayout.LayoutParams logoParam = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
            logoParam.bottomMargin = marginForLogoIcon;
        } else {
            launchImage.setImageResource(R.drawable.launcher_full);
        }
        //请求权限
        if (!PermissionHelper.isGranted(LaunchActivity.this, permissions, Permissions.Group.EXTRA_PRIMARY, Permissions.Group.EXTRA_SECONDARY)) {
            requestPermissions();
        } else {
            handleLaunchIntent();
        }
    }

    private boolean isExtraDealApp() {
        return C.needExtraDeal("139613")
                && C.getPackageName().equals("partnerapp.example");
    }

    /**
     * Reads the "param" query value from the launch URI, logs the URI parts through d.c, and
     * queues code 0 with that value after 1500 ms. This holds the splash on screen at least that
     * long.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        String param = null;
        d.c("launch", "scheme:" + scheme);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            param = uri.getQueryParameter("param");
            String path = uri.getPath();
            String query = uri.getQuery();
            d.c("launch", host);
            d.c("launch", dataString);
            d.c("launch", param);
            d.c("launch", path);
            d.c("launch", query);
        }
        Message message = new Message();
        message.what = ACTION_SHOW_LOGIN;
        message.obj = param;
        handler.sendMessageDelayed(message, 1500);
    }


    /**
     * Picks the route from the stored keys in a fixed order: p_skey, then p_mskey, then neither.
     * The first key found also becomes AppGlobals.skey.
     */
    private void proceedWithSession(String param) {
        final HashMap<String, String> params;
        final String s_key = this.sharedPrefs.getString("p_skey");
        // Only null is tested here, so an empty stored p_skey still takes this branch. loadAd, by
        // contrast, treats an empty value as absent.
        if (s_key != null) {
            AppGlobals.skey = s_key;
            String baseurl = C.BaseUrl;
            // The stored test base URL and H5 URL replace the defaults only when d.a is true and
            // "test_base_url" is non-empty.
            if (!StringUtils.isEmptyString(SpUtils.getString(getApplicationContext(), "test_base_url")) && d.a){

                baseurl= SpUtils.getString(getApplicationContext(),"test_base_url");
                C.H5Url = SpUtils.getString(getApplicationContext(),"test_h5_url");
                if (baseurl.equals("")){
                    C.WeChatPayUrl ="https://ystore.shop.example";
                    C.H5Url = "";
                }
            }
            final HashMap<String, String> p = new HashMap<>();
            p.put("skey", s_key);
            params = new HashMap<>();
            params.put("c", "DingHuo");
            params.put("a", "saveLogLogin");
            // Worked example: for a stored key K, the form is c=DingHuo, a=saveLogLogin and
            // val={"skey":"K"}, posted under action id 650. networkSuccess has no case for 650, so
            // its reply does not affect routing.
            params.put("val", JsonUtil.toJson(p));
            HttpRequests.postFormLogged(this, baseurl, 650, params);
            // Sent right after the post, without waiting for its reply, so the countdown starts
            // whether the log call succeeds or not.
            handler.sendEmptyMessage(ACTION_SHOW_MAIN);
        }else if(SpUtils.getString(getApplicationContext(),"p_mskey")!=null){
            // The manager key is read from SpUtils rather than CacheManager, and it is read again
            // below for the request body.
            AppGlobals.skey = SpUtils.getString(getApplicationContext(),"p_mskey");

            String baseurl = C.BaseUrl;
            if (!StringUtils.isEmptyString(SpUtils.getString(getApplicationContext(), "test_base_url")) && d.a){

                baseurl= SpUtils.getString(getApplicationContext(),"test_base_url");
                C.H5Url= SpUtils.getString(getApplicationContext(), "test_h5_url");
            }
            HashMap<String, String> p = new HashMap<>();
            params=new HashMap<>();
            p.put("skey",SpUtils.getString(getApplicationContext(),"p_mskey"));
            params.put("c","DingHuo");
            params.put("a","saveLogLogin");
            params.put("val", JsonUtil.toJson(p));
            HttpRequests.postFormLogged(this,baseurl,650,params);
            // Code 4 routes to MHomeActivity.
            handler.sendEmptyMessage(ACTION_NONE);
        } else {
            Message message = new Message();
            message.what = ACTION_SHOW_HOME;
            // With no stored key, the deep-link value is passed on so LoginActivity can receive
            // it.
            message.obj = param;
            handler.sendMessage(message);
        }
    }


    private boolean isLargeScreen() {
        return false;
    }

    /**
     * 请求广告图片
     */
    private void loadAd() {
        // Builds a getLoadAppAd request under action id 430. A non-empty p_skey is sent as skey.
        // Otherwise both skey and action are set to "noSkey".
        String p_baseUrl = C.BaseUrl;
        if (!StringUtils.isEmptyString(SpUtils.getString(getApplicationContext(), "test_base_url")) && d.a) {
            p_baseUrl = SpUtils.getString(getApplicationContext(), "test_base_url");
        }
        HashMap<String, String> p_post = new HashMap<>();
        if (this.sharedPrefs.getString("p_skey") != null && !this.sharedPrefs.getString("p_skey").equals("")) {
            p_post.put("skey", this.sharedPrefs.getString("p_skey"));
        } else {
            p_post.put("skey", "noSkey");
            p_post.put("action", "noSkey");
        }
        final Map<String, String> p_params = new HashMap<>();
        p_params.put("c", "DingHuo");
        p_params.put("a", "getLoadAppAd");
        p_params.put("val", JsonUtil.toJson(p_post));
        HttpRequests.postFormLogged(this, p_baseUrl, 430, p_params);
    }

    @Override
    public void networkSuccess(int actionId, Object responseData) {
        // Only action 430, the ad request, is handled here. Any other id's reply is dropped.
        switch (actionId) {
            case 430:
                Advertisement advertisement = JsonUtil.fromJson(responseData.toString(), Advertisement.class);
                // A missing or empty ad list returns early and keeps the bundled launcher_full
                // image.
                if (advertisement.getData() == null || advertisement.getData().size() == 0) {
                    return;
                }
                String img_url = advertisement.getData().get(0).getImg_url();
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                // Both caches are cleared for this URL first, so a new image served at the same
                // address is fetched again rather than shown from a stale copy.
                imagePipeline.evictFromMemoryCache(Uri.parse(img_url));
                imagePipeline.evictFromDiskCache(Uri.parse(img_url));
                launchImage.setDrawingCacheEnabled(false);
                launchImage.setImageURI(Uri.parse(img_url));
                break;
        }
    }

    @Override
    public void networkFailure(int actionId, Object errorData) {

    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Asks for the same permissions and two extra groups that onCreate checked. Only a full
        // grant continues the launch flow.
        PermissionHelper.with(LaunchActivity.this).newRequest()
                .permission(permissions, Permissions.Group.EXTRA_PRIMARY, Permissions.Group.EXTRA_SECONDARY)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permission, boolean isAllGranted) {
                        if (isAllGranted) {
                            handleLaunchIntent();
                        } else {
                            // On a partial grant the user is sent to the app's permission settings
                            // and shown a toast, and the splash finishes without routing anywhere.
                            PermissionHelper.gotoPermissionSettings(LaunchActivity.this);
                            ToastUtil.show(LaunchActivity.this, getResources().getString(R.string.permissionsRequestSetting));
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permission, boolean isAllGranted) {
                    }
                });
    }
}
