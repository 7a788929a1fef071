/*
 * Common base activity. onCreate styles the status bar, picks a theme, records the class name and
 * network state, locks the screen to portrait and registers the activity with ActivityTracker.
 * onDestroy cancels this activity's tagged OkHttp requests and unregisters it. onResume and
 * onPause wrap the Umeng page and session statistics using the same pageName, so those calls must
 * stay paired.
 */
package com.rs.dhb.base.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.rs.dhb.R;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.image.util.Logger;
import com.zenvidex.dhbplugin.utils.ActivityTracker;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Base Activity
 */
@SuppressLint("Registered")
public class DHBActivity extends AppCompatActivity {
    /**
     * Set only once in onCreate from a single network check. Nothing here clears or refreshes it
     * later.
     */
    protected boolean networkUnavailable = false;
    /**
     * Replaced in onCreate by the runtime class's simple name, so analytics report each subclass
     * screen under its own name.
     */
    private String pageName = "DHBActivity";

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_m_home_bg4)
                .statusBarDarkFont(true)
                .init();

        // Only API 26 exactly gets ThemeOrangeEight. Every other version, older or newer, gets
        // ThemeOrange.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            this.setTheme(R.style.ThemeOrangeEight);
        } else {
            this.setTheme(R.style.ThemeOrange);
        }

        pageName = getClass().getSimpleName();
        if (!HttpRequests.isNetworkAvailable(this)) {
            networkUnavailable = true;
        }
        // 强制竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Added here and removed in onDestroy, so the tracker holds the activity only between
        // those two callbacks.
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
        // Cancels requests tagged with this activity so their callbacks do not reach a destroyed
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);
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

        SpUtils.putString(DHBActivity.this, "recent_page", className);
        MobclickAgent.onPageStart(pageName); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName); // onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
