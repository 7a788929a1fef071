/*
 * Same base behavior as DHBActivity: theme by API level, page name, network flag, forced portrait,
 * ActivityTracker registration, OkHttp cancellation and Umeng page and session tracking. Unlike
 * DHBActivity, it does not use ImmersionBar and styles the status bar directly on the window. That
 * styling branches on a specific process name and is skipped for one device model.
 */
package com.rs.dhb.base.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.StatusBarHelper;
import com.zenvidex.dhbplugin.image.util.Logger;
import com.zenvidex.dhbplugin.utils.ActivityTracker;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Base Activity
 */
public class MDHBActivity extends AppCompatActivity {
    protected boolean networkUnavailable = false;
    private String pageName = "DHBActivity";

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            this.setTheme(R.style.ThemeOrangeEight);
        } else {
            this.setTheme(R.style.ThemeOrange);
        }

        pageName = getClass().getSimpleName();
        if (!HttpRequests.isNetworkAvailable(this)) {
            networkUnavailable = true;
        }

        // Runs only on KitKat or later and never on the "EVA-AL10" model. On other devices the
        // status bar is left as the theme sets it.
        if (AppGlobals.isKitKatOrLater() && !"EVA-AL10".equals(Build.MODEL)) {
            // When the process command line matches this name, StatusBarHelper handles the status
            // bar and the API 23 branch below is skipped.
            if ("com.rs.higoldcloud.com".equals(CommonUtil.getProcessCmdline())) {
                StatusBarHelper.setStatusBar(this);
            } else {
                //状态栏背景色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    // Window.setStatusBarColor draws only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    // is set and the translucent status flag is cleared, which is why the flags
                    // change here.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Context.getColor(int) needs API 23, which the enclosing version check
                    // guarantees.
                    getWindow().setStatusBarColor(getColor(R.color.bg_m_home_bg1));
                }
            }
        }

        // 强制竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActivityTracker.addActivity(this);

        Logger.log("\nthis is " + pageName + "\n===============================================================");
    }

    protected void onBaseInit() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //点击返回
    public void back(View view) {
        finish();
    }

    //防回调
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        // Removed here to match the addActivity call in onCreate.
        ActivityTracker.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // get(0) needs at least one task in the list. The top activity's class name is saved as
        // "recent_page" each time any subclass resumes.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String className = cn.getClassName();

        SpUtils.putString(MDHBActivity.this, "recent_page", className);
        MobclickAgent.onPageStart(pageName); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same pageName as the onPageStart call in onResume, so Umeng can pair the start
        // and end of the page.
        MobclickAgent.onPageEnd(pageName); // onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
