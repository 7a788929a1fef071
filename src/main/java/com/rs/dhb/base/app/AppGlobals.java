package com.rs.dhb.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.rs.dhb.R;

import java.util.List;

/**
 * 全局变量：会话、屏幕尺寸和页面跳转。
 */
public class AppGlobals {
    /** Application context, set by DhbApplication.onCreate. */
    public static Context appContext;
    /** Session key of the logged-in account (buyer p_skey or manager p_mskey). */
    public static String skey;
    /** Account id of the buyer (config accounts_id); the local cart rows are kept under it. */
    public static String accountId;
    public static String clientId;
    public static String companyVar;
    public static String userType;
    /** Set when a session expiry must reopen the buyer home / the manager home. */
    public static String pendingHomeFlag;
    public static String pendingMHomeFlag;
    public static String pendingMessage;
    public static String tradeCache;
    /** The screen on top, finished when the session ends. */
    public static Activity currentActivity;
    /** Image handed from a list to the detail screen. */
    public static Bitmap splashBitmap;
    public static int screenWidth;
    public static int screenHeight;
    public static int titleBarHeight;
    /** Package (combo) count added to the cart badge. */
    public static int packageNum;
    public static boolean switchToOrder;
    public static boolean switchToCategory;
    public static boolean orderRefreshPending;
    public static boolean planFromCart;
    public static boolean jumpFromCart;
    public static Object currentPoi;
    public static String currentCity;
    public static List<?> addressList;

    public static void loadScreenSize(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        titleBarHeight = (int) (48 * metrics.density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The app's version name. */
    public static String getAppVersionTag() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void startActivityWithSlideIn(Intent intent, Activity activity) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startActivityForResultWithSlide(Intent intent, Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startFragmentActivityForResult(Intent intent, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
