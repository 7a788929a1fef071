/*
 * Sends the app's HTTP requests and turns each reply into NetworkCallback calls, toasts or screen
 * changes. The form POST methods go through OkHttpUtils, first passing their parameters through
 * addVersionParam, and then switch on the reply's "code" field. The JSON POST methods use a fresh
 * OkHttpClient and switch on a "status" field instead, while getRequest hands back the raw reply.
 * In the form methods, codes "200" and "119" start a re-login path that opens LoginActivity or a
 * home activity. Except in postFormWithCallback, that path also clears the stored "p_skey" and
 * "p_mskey" values and reads and clears AppGlobals.pendingHomeFlag and pendingMHomeFlag. Methods
 * that take no explicit callback cast their Context or Fragment to NetworkCallback, so the caller
 * must implement that interface.
 */
package com.rs.dhb.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.requirement.model.AddPlanItem;
import com.rs.dhb.utils.BitmapUtils;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.common.AppConfig;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 网络请求基类：包括post、get请求等。
 */
public class HttpRequests {
    /**
     * Every form POST method and getRequest overwrite this with their context, or with the
     * fragment's activity. It therefore holds the host of the most recent such request, and being
     * static it keeps that object referenced until the next overwrite.
     */
    private static Context  lastContext;

    /**
     * 错误提示框
     * @param title
     * @param message
     */
    private void showMessage(String title, String message) {
        final Context localContext = lastContext;
        if (localContext != null) {
            if ((localContext instanceof Activity))
                new ConfirmDialog(localContext,
                        R.style.Translucent_NoTitle, title, message).show();
            else {
                ToastUtil.showToast(localContext, title);
            }
        }
    }
    /**
     * 计算请求结束和返回时间
     * @param isRqs boolean false表示返回，true表示请求时间
     * @param tag
     */
    private static void logTiming(boolean isRqs, String tag) {
        // Returns at once unless d.a is true. Otherwise it logs the current time at info level
        // under a tag built from the request key and a direction suffix. With tag "T", isRqs true
        // logs under "time>T<rqs" and false under "time>T<rsp". Callers pass the URL as tag, so a
        // request and its reply share the same middle part and can be paired in the log.
        if (!d.a) return;
        long currentTime = new Date().getTime();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, and
        // this method also runs from OkHttp worker threads. The HHmmss pattern has no separators
        // and no milliseconds, so two events in the same second print identical text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HHmmss");
        String dateString = formatter.format(new Date());
        if(isRqs)
            Log.i("time>" + tag + "<rqs", dateString);
        else{
            Log.i("time>" + tag + "<rsp", dateString);
        }

    }

    /**
     * 该方法用于向Map<String,String>请求参数集合中添加版本号参数
     *
     * @param formParams 请求单参集合
     * @return
     */
    private static Map<String, String> addVersionParam(Map<String,String> formParams) {
        // Adds the version to the JSON object carried in the "val" entry and returns the very map
        // it was given, so the caller's map is modified in place, not copied. Example: val
        // {"id":5} becomes {"id":5,"version":V}, where V is AppConfig.version. A val that
        // StringUtils.isEmptyString reports as empty becomes {"version":V}. If val is not a JSON
        // object, the exception is printed and the map comes back with val unchanged and no
        // version. A null map throws at the first get.
        String valStr = formParams.get("val");
        Map<String,String> tFormParams = formParams;
        try {
            if (!StringUtils.isEmptyString(valStr)) {
                JSONObject jsonObject = new JSONObject(valStr);
                jsonObject.put("version", AppConfig.version);
                // put overwrites the previous "val" string with the re-serialized object, so other
                // members already inside val are kept.
                tFormParams.put("val", jsonObject.toString());
            } else {
                JSONObject jo = new JSONObject();
                jo.put("version", AppConfig.version);
                tFormParams.put("val", jo.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tFormParams;
    }

    /**
     * FragmentPost 网络请求方法(回调networkCallback)
     *
     * @param fragment 被请求的片段
     * @param url 网络请求地址
     * @param formParams 请求参数
     */
    public static void postFragment(final Fragment fragment, final NetworkCallback networkCallback, final String url, final int flag, Map<String, String> formParams) {
        // Posts a form on behalf of a fragment and reports to the given callback. Unlike the other
        // form methods, it shows LoadingDialog itself when the fragment has a context, and both
        // reply handlers dismiss it. fragment must be non-null, because the lines below call
        // getActivity() on it with no check.
        if (fragment != null && fragment.getContext() != null) {
            LoadingDialog.show(fragment.getContext(), fragment.getContext().getString(R.string.jiazaizhong_kh6));
        }

        // The version is merged before the form is built, so the sent "val" field already carries
        // it, and formParams itself is changed too.
        final Map<String, String> tFormParams = addVersionParam(formParams);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Each map entry becomes one form field, in the map's own iteration order.
        for (String key : tFormParams.keySet()) {
            postFormBuilder.addParams(key, tFormParams.get(key));
        }
        // The activity, not the fragment, is stored, so it may be null if the fragment is not
        // attached when the request starts.
        lastContext  = fragment.getActivity();
        logTiming(true, url);
        // Tagging with the hosting activity groups this request with its other requests under one
        // OkHttpUtils tag, which the library can cancel by tag.
        postFormBuilder.tag(fragment.getActivity()).build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                logTiming(false, url);
                d.c((String) response);
                // A reply that arrives after the fragment is detached closes the dialog and returns
                // before either callback, so the caller hears nothing about this request.
                if (fragment.isDetached()) {
                    LoadingDialog.dismiss();
                    return;
                }
                try {
                    LoadingDialog.dismiss();
                    // The reply must be a JSON object whose "code" and "message" can be read as
                    // strings. Non-JSON text or a missing key throws JSONException, which the
                    // catch below turns into networkFailure with the exception message.
                    JSONObject jsonObject = new JSONObject((String)response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Routing by code: "100" hands the raw reply string to networkSuccess, so the
                    // receiver parses it again. "200" and "119" take the re-login path, and any
                    // other code, for example "101", only toasts the server message. In that last
                    // case neither networkSuccess nor networkFailure runs, so a receiver waiting
                    // on this flag is never told.
                    switch (code) {
                        case "100":
                        case "400":
                        case "402":
                            //400、402 只回调状态码
                            if (code.equals("400") || code.equals("402")) {
                                networkCallback.networkSuccess(flag, code);
                                return;
                            }
                            // Only "100" reaches this call, and the value passed is the unparsed
                            // String reply, not the JSONObject built above.
                            networkCallback.networkSuccess(flag, response);
                            break;
                        case "200":
                        case "119":       //需重新登录;
                        //logout
                            ToastUtil.showToast(fragment.getActivity(), message);
                            // Home-type hosts (HomeActivity, NewHomeActivity, MHomeActivity) are
                            // replaced by LoginActivity and finished. Any other host stays open,
                            // and a home activity is opened on top of it only if one of the
                            // pending flags is set.
                            if (fragment.getActivity() instanceof HomeActivity || fragment.getActivity() instanceof NewHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(fragment.getActivity(), "p_skey", null);
                                // Both stored keys are overwritten with null before leaving, and
                                // both pending flags are reset so later replies find nothing to
                                // route to.
                                SpUtils.saveValue(fragment.getActivity(), "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(fragment.getContext(), LoginActivity.class);

                                fragment.getActivity().startActivity(intent);
                                // finish() after startActivity removes the home screen, so
                                // pressing back from LoginActivity does not return to it.
                                fragment.getActivity().finish();
                            } else if(fragment.getActivity() instanceof MHomeActivity) {
                                SpUtils.saveValue(fragment.getActivity(), "p_skey", null);
                                SpUtils.saveValue(fragment.getActivity(), "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                                fragment.getActivity().startActivity(intent);
                                fragment.getActivity().finish();
                            } else {
                                // Here the keys are cleared whatever the flags hold, even when no
                                // activity is opened afterwards.
                                SpUtils.saveValue(fragment.getActivity(), "p_skey", null);
                                SpUtils.saveValue(fragment.getActivity(), "p_mskey", null);

                                // pendingHomeFlag is tested first, so when both flags are set
                                // HomeActivity wins and both are cleared. When both are null, only
                                // the keys are cleared and no screen opens.
                                if (fragment.getContext() != null
                                        && AppGlobals.pendingHomeFlag != null) {
                                    // Both flags are reset before starting the activity, so a
                                    // second "119" reply finds them null and does not open a
                                    // second home screen.
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    Intent intent = new Intent(fragment.getContext(), HomeActivity.class);
                                    intent.putExtra("login", true);
                                    fragment.getActivity().startActivity(intent);
                                } else if (fragment.getContext() != null
                                        && AppGlobals.pendingMHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    // Reached only when pendingHomeFlag is null and
                                    // pendingMHomeFlag is set; the new MHomeActivity gets the same
                                    // "login" extra as the HomeActivity case.
                                    Intent intent = new Intent(fragment.getContext(), MHomeActivity.class);
                                    intent.putExtra("login", true);
                                    fragment.getActivity().startActivity(intent);
                                }
                            }
                            break;
                        default:          //其他;
                            // Unknown codes are only shown to the user; no callback fires.
                            ToastUtil.showToast(fragment.getActivity(), message);
                            break;
                    }
                } catch (JSONException e) {
                    // JSON errors report a String message, while onError passes the Call object,
                    // so networkFailure receivers must accept both types in the second argument.
                    e.printStackTrace();
                    //网络连接异常,进行回调
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    e.printStackTrace();
                }
                // A transport failure also closes the dialog opened at the start of this method,
                // before the toast and the callback.
                LoadingDialog.dismiss();
                // isNetworkAvailable returns false for a null activity, so a fragment that lost
                // its activity gets the first string resource. The strings are read from
                // AppGlobals.appContext, so the lookup does not depend on the activity.
                if (!isNetworkAvailable(fragment.getActivity())) {
                    ToastUtil.showToast(fragment.getActivity(), AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(fragment.getActivity(), AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }
        });
    }

    /**
     * ActivityPost 网络请求方法(回调networkCallback)
     *
     * @param activity 被请求的Activity
     * @param url 网络请求地址
     * @param formParams 请求参数
     */
    public static void postActivity(final Activity activity, final NetworkCallback networkCallback, final String url, final int flag, Map<String, String> formParams) {
        // Same form POST and code routing as postFragment, but for an activity host. No dialog is
        // opened here, and the version is merged into the caller's map before sending.
        final Map<String, String> tFormParams = addVersionParam(formParams);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        for (String key : tFormParams.keySet()) {
            postFormBuilder.addParams(key, tFormParams.get(key));
        }
        // The activity becomes lastContext and, below, the request tag.
        lastContext  = activity;
        logTiming(true, url);
        postFormBuilder.tag(activity).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    e.printStackTrace();
                    CommonUtil.logLong("看看错误",e.toString());
                }
                // Closes whatever LoadingDialog is showing before the toast is chosen, then
                // reports the Call to networkFailure.
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(activity, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Object response, int id) {
                logTiming(false, url);
                d.c((String) response);
                // A reply that arrives while the activity is finishing is dropped before
                // LoadingDialog.dismiss runs, so no callback fires and the dialog is not closed
                // here.
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    LoadingDialog.dismiss();
                    // Parsed with org.json, whose getString also reads numeric values as strings,
                    // so a numeric code such as 100 gives "100" and matches the cases below.
                    JSONObject jsonObject = new JSONObject((String)response);
                    String errorCode = jsonObject.getString("code");
                    String errorMsg = jsonObject.getString("message");
                    // Same table as postFragment: "100" sends the raw string to networkSuccess,
                    // and "200" and "119" re-login. Other codes are only toasted.
                    switch (errorCode) {
                        case "100":
                        case "400":
                        case "402":
                            //400、402 只回调状态码
                            if (errorCode.equals("400") || errorCode.equals("402")) {
                                networkCallback.networkSuccess(flag, errorCode);
                                return;
                            }
                            networkCallback.networkSuccess(flag, response);
                            break;
                        case "200":
                        case "119":       //需重新登录;
                        //logout
                            ToastUtil.showToast(activity, errorMsg);
                            // The home-type test decides whether the current screen is closed;
                            // both home branches do the same work and differ only in which classes
                            // they match.
                            if (activity instanceof HomeActivity || activity instanceof NewHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(activity, "p_skey", null);
                                SpUtils.saveValue(activity, "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (activity instanceof MHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(activity, "p_skey", null);
                                SpUtils.saveValue(activity, "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                // For a non-home host the stored keys are cleared first; whether a
                                // home activity opens depends only on the pending flags.
                                SpUtils.saveValue(activity, "p_skey", null);
                                SpUtils.saveValue(activity, "p_mskey", null);
                                if (activity != null
                                        && AppGlobals.pendingHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //普通登录
                                    Intent intent = new Intent(activity, HomeActivity.class);
                                    intent.putExtra("login", true);
                                    activity.startActivity(intent);
                                } else if (activity != null
                                        && AppGlobals.pendingMHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //管理员登录
                                    Intent intent = new Intent(activity, MHomeActivity.class);
                                    intent.putExtra("login", true);
                                    activity.startActivity(intent);
                                }
                            }
                            break;
                        default:          //其他;
                            // Codes outside the handled set toast the server message and stop; the
                            // receiver gets no callback.
                            ToastUtil.showToast(activity, errorMsg);
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed or incomplete JSON reaches networkFailure with the exception text
                    // after the dialog was already dismissed in the try block.
                    e.printStackTrace();
                    //网络连接异常,进行回调
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    /**
     * FragmentPost 网络请求方法(回调Fragment)
     *
     * @param fragment
     * @param url 网络请求地址
     * @param formParams 请求参数
     */
    public static void postFragmentCallback(final Fragment fragment, final String url, final int flag, Map<String, String> formParams) {
        // Form POST whose receiver is the fragment itself. addVersionParam runs before the cast,
        // so the caller's map already holds the version even if the cast then throws
        // ClassCastException for a fragment that does not implement NetworkCallback.
        final Map<String, String> tFormParams = addVersionParam(formParams);
        // The cast is done once here, and both reply handlers below use this reference.
        final NetworkCallback networkCallback = (NetworkCallback)fragment;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        for (String key : tFormParams.keySet()) {
            postFormBuilder.addParams(key, tFormParams.get(key));
        }
        // lastContext and the request tag are the fragment's activity, which is null for a
        // fragment that is not attached.
        lastContext  = fragment.getActivity();
        logTiming(true, url);
        postFormBuilder.tag(fragment.getActivity()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    e.printStackTrace();
                }
                // A failed call dismisses the dialog even when the fragment is no longer visible.
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(fragment.getActivity())) {
                    ToastUtil.showToast(fragment.getActivity(), AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(fragment.getActivity(), AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Object response, int id) {
                logTiming(false, url);
                d.c((String) response);
                // isVisible is false when the fragment is hidden or not added, so a reply arriving
                // after the user switched away closes the dialog and is discarded. MeFragment is
                // the one exception and continues into full handling.
                if (!fragment.isVisible()) {
                    LoadingDialog.dismiss();
                    //不可见时只有MeFragment继续处理
                    if (!(fragment instanceof MeFragment)) {
                        return;
                    }
                }
                try {
                    // For MeFragment while hidden, this is the second dismiss call, after the one
                    // in the visibility check.
                    LoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String)response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Routing matches postFragment: "100" passes the raw string, "200" and "119"
                    // re-login, and the remaining codes only toast.
                    switch (code) {
                        case "100":
                        case "400":
                        case "402":
                            //400、402 只回调状态码
                            if (code.equals("400") || code.equals("402")) {
                                networkCallback.networkSuccess(flag, code);
                                return;
                            }
                            networkCallback.networkSuccess(flag, response);
                            break;
                        case "200":
                        case "119":       //需重新登录;
                        //logout
                            ToastUtil.showToast(fragment.getActivity(), message);
                            // The re-login branches use the fragment's activity for every step, so
                            // they need the fragment to still be attached.
                            if (fragment.getActivity() instanceof HomeActivity || fragment.getActivity() instanceof NewHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(fragment.getActivity(), "p_skey", null);
                                SpUtils.saveValue(fragment.getActivity(), "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                                fragment.getActivity().startActivity(intent);
                                fragment.getActivity().finish();
                            } else if (fragment.getActivity() instanceof MHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(fragment.getActivity(), "p_skey", null);
                                SpUtils.saveValue(fragment.getActivity(), "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                                fragment.getActivity().startActivity(intent);
                                fragment.getActivity().finish();
                            } else {
                                SpUtils.saveValue(fragment.getActivity(), "p_skey", null);
                                SpUtils.saveValue(fragment.getActivity(), "p_mskey", null);

                                // Both flags are reset before the home screen is started, and
                                // pendingHomeFlag is checked first, as in the other form methods.
                                if (fragment.getContext() != null
                                        && AppGlobals.pendingHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //普通账号登录
                                    Intent intent = new Intent(fragment.getContext(), HomeActivity.class);
                                    intent.putExtra("login", true);
                                    fragment.getActivity().startActivity(intent);
                                } else if (fragment.getContext() != null
                                        && AppGlobals.pendingMHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //管理员账号登录
                                    Intent intent = new Intent(fragment.getContext(), MHomeActivity.class);
                                    intent.putExtra("login", true);
                                    fragment.getActivity().startActivity(intent);
                                }
                            }
                            break;
                        default://其他;
                            // No callback runs for codes outside the table.
                            ToastUtil.showToast(fragment.getActivity(), message);
                            break;
                    }
                } catch (JSONException e) {
                    // The catch reports parse errors as a String, while onError reports the Call
                    // object.
                    e.printStackTrace();
                    //网络连接异常,进行回调
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    /**
     * APost 网络请求方法
     *
     * @param context
     * @param url 网络请求地址
     * @param formParams 请求参数
     */
    public static void postForm(Context context, final String url, final int flag, Map<String, String> formParams) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> {
            logInterceptorMessage(message);
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final Map<String, String> tFormParams = addVersionParam(formParams);
        // The context must implement NetworkCallback, and the cast runs before anything is sent,
        // so a wrong type fails at once rather than when the reply arrives.
        final NetworkCallback networkCallback = (NetworkCallback)context;
        d.c(tFormParams.toString());
        // Only an Activity context is used as the request tag and checked for isFinishing. An
        // application or service context is not tagged, and every reply for it is processed.
        final boolean hasActivity = context instanceof Activity;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        for (String key : tFormParams.keySet()) {
            postFormBuilder.addParams(key, tFormParams.get(key));
        }
        // lastContext becomes the raw context, whatever its type.
        lastContext = context;
        if (hasActivity) {
            postFormBuilder.tag(context);
        }
        logTiming(true, url);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                // The failure toast and the callback use the same context that was cast above.
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Object response, int id) {
                logTiming(false, url);
                d.c((String) response);
                // The cast to Activity is guarded by hasActivity, so non-activity contexts never
                // reach it.
                if (hasActivity && ((Activity)context).isFinishing()) {
                    return;
                }
                try {
                    LoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String)response);
                    String errorCode = jsonObject.getString("code");
                    String errorMsg = jsonObject.getString("message");
                    // Only "100" counts as success here. "400" and "402" fall to default and are
                    // only toasted, whereas postFragment and postActivity deliver them to
                    // networkSuccess as the bare code.
                    switch (errorCode) {
                        case "100":
                            networkCallback.networkSuccess(flag, response);
                            break;
                        case "200":
                        case "119":           //需重新登录;
                            //logout
                            ToastUtil.showToast(context, errorMsg);
                            // Both home branches cast context to finish it; contexts of other
                            // types skip finishing and go to the pending-flag routing.
                            if (context instanceof HomeActivity || context instanceof NewHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(context, "p_skey", null);
                                SpUtils.saveValue(context, "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else if (context instanceof MHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(context, "p_skey", null);
                                SpUtils.saveValue(context, "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                ((MHomeActivity) context).finish();
                            } else {
                                // Unlike the fragment methods there is no context null check here;
                                // the pending flags alone decide whether a home screen is started.
                                SpUtils.saveValue(context, "p_skey", null);
                                SpUtils.saveValue(context, "p_mskey", null);
                                // When both flags are set, HomeActivity is chosen and both flags
                                // are reset before starting it.
                                if (AppGlobals.pendingHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //普通账号登录
                                    Intent intent = new Intent(context, HomeActivity.class);
                                    intent.putExtra("login", true);
                                    context.startActivity(intent);
                                } else if (AppGlobals.pendingMHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //管理员账号登录
                                    Intent intent = new Intent(context, MHomeActivity.class);
                                    intent.putExtra("login", true);
                                    context.startActivity(intent);
                                }
                            }
                            break;
                        default:              //其他;
                            // Codes other than "100", "200" and "119" are toasted and the receiver
                            // is not called.
                            ToastUtil.showToast(context, errorMsg);
                            break;
                    }
                } catch (JSONException e) {
                    // Parse failures reach networkFailure with the exception message after the
                    // dialog has been dismissed.
                    e.printStackTrace();
                    //网络连接异常,进行回调
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }
    private static void logInterceptorMessage(String message) {
        Log.e("logInterceptor", message);
    }

    private static void runOnMainThread(Runnable action) {
        // Posts the action to the main looper through a new Handler on each call. The OkHttpClient
        // callbacks below run on OkHttp worker threads, so their toasts go through here. The
        // action runs later, after the main thread's current work, even when this is called from
        // the main thread.
        new Handler(Looper.getMainLooper()).post(action);
    }

    /**
     * Json的Post 请求
     * @param url
     * @param jsonMap
     */
    public static void postJsonMap(Context context, final String url, final int flag, Map<String, String> jsonMap) {
        // JSON POST of a string map, sent with a fresh OkHttpClient and reported to the context
        // cast to NetworkCallback. No version is added, lastContext is not touched, and no request
        // time is logged, unlike the form methods.
        final NetworkCallback networkCallback = (NetworkCallback)context;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The whole map is serialized by JsonUtil.toJson as the request body, with a UTF-8 JSON
        // media type.
        final String json = JsonUtil.toJson(jsonMap);
        RequestBody postBody = RequestBody.create(mediaType,json);
        Request request = new Request.Builder()
                .url(url)
                .post(postBody)
                .build();
        // A new client per call shares no connection pool or configuration with OkHttpUtils or
        // with other calls.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        // enqueue runs the call asynchronously. OkHttp invokes onFailure and onResponse on a
        // background thread, so networkSuccess and networkFailure receivers here are called off
        // the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                // The network check and toast choice mirror the form methods; the Call goes to
                // networkFailure as its second argument.
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logTiming(false, url);
                // A response body can be read only once, so the text is kept here for both logging
                // and parsing.
                String body = response.body().string();
                CommonUtil.logLong("看看返回",body);
                try{
                    LoadingDialog.dismiss();
                    JsonParser jp = new JsonParser();
                    // Parsed with Gson's JsonParser. Malformed text throws JsonParseException, and
                    // a root that is not an object throws IllegalStateException; both are caught
                    // below.
                    JsonObject jo = jp.parse(body).getAsJsonObject();
                    // getAsString also turns a numeric status such as 200 into "200". A reply
                    // without "status" makes get return null, and the resulting
                    // NullPointerException is caught below.
                    final String status = jo.get("status").getAsString();
                    String msg = "";
                    // "msg" is optional here; without it an error status shows an empty toast.
                    if(jo.has("msg")){
                        msg = jo.get("msg").getAsString();
                    }
                    // "200" passes the Gson JsonObject, not a String, to networkSuccess. "-1" also
                    // counts as success but adds a toast, and any other status, for example "500",
                    // only toasts msg.
                    switch (status){
                        case "200":
                            networkCallback.networkSuccess(flag, jo);
                            return;
                        case "-1":
                            networkCallback.networkSuccess(flag, jo);
                            // A Toast needs a Looper, so it is shown on the main thread.
                            runOnMainThread(() -> Toast.makeText(context, "No data", Toast.LENGTH_LONG).show());
                            return;
                        default:// error
                            break;
                    }
                    // Copied into a final local so the lambda can capture it, since msg is
                    // reassigned above and so is not effectively final.
                    final String text = msg;
                    runOnMainThread(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
                    return;
                } catch (JsonParseException | IllegalStateException | NullPointerException e) {
                    e.printStackTrace();
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    public static void postJsonText(Context context, final String url, final int flag, final String json) {
        // Like postJsonMap, but the given text is sent as the body unchanged, and the reply is
        // read with org.json. Here "msg" is required: a reply lacking it throws JSONException even
        // when status is "200", so the receiver gets networkFailure instead of success.
        final NetworkCallback networkCallback = (NetworkCallback)context;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The caller is responsible for json being valid; it is sent as is with the UTF-8 JSON
        // media type.
        RequestBody postBody = RequestBody.create(mediaType,json);
        Request request = new Request.Builder()
                .url(url)
                .post(postBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logTiming(false, url);
                try{
                    LoadingDialog.dismiss();
                    // The body is read once and parsed directly; an IOException while reading it
                    // is not caught here and leaves onResponse through its throws clause.
                    JSONObject jo = new JSONObject(response.body().string());
                    // org.json's getString reads a numeric status such as 200 as the string "200".
                    final String status = jo.getString("status");
                    String msg = jo.getString("msg");
                    switch (status){
                        case "200":
                            // Success passes the org.json JSONObject, not the Gson type used by
                            // postJsonMap.
                            networkCallback.networkSuccess(flag, jo);
                            return;
                        case "-1":
                            // "-1" only shows a toast; unlike postJsonMap no callback runs, so the
                            // receiver is not told the request finished.
                            runOnMainThread(() -> ToastUtil.showToast(context, "No data"));
                            return;
                        default://error
                            break;
                    }
                    // msg is never reassigned, so the lambda can capture it directly.
                    runOnMainThread(() -> ToastUtil.showToast(context, msg));
                    return;
                } catch (JSONException e) {
                    // Parse errors and missing keys go to networkFailure with the exception
                    // message.
                    e.printStackTrace();
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    /**
     * 多条数据的Post 请求 （回调）
     */
    public static void postPlanItemsWithCallback(Context context,NetworkCallback callback,String url,int flag ,List<AddPlanItem> items){
        // Posts a list of plan items as JSON and reports to the explicit callback; context is used
        // only for the network check and toasts. The items are logged as Gson JSON before sending.
        CommonUtil.logLong("看看post",new Gson().toJson(items));
        final NetworkCallback networkCallback = callback;
        JSONArray params = new JSONArray();
        for(int i = 0;i<items.size();i++){
            final JSONObject item = new JSONObject();
            try {
                //计划数量为0时放入空对象
                if(items.get(i).getOrders_jihua_number() != 0){
                    item.put("client_org",items.get(i).getClient_org());
                    item.put("client_name",items.get(i).getClient_name());
                    item.put("client_no",items.get(i).getClient_no());
                    item.put("create_date",items.get(i).getCreate_date());
                    item.put("delivery_date",items.get(i).getDelivery_date());
                    item.put("good_price_id",items.get(i).getGood_price_id());
                    item.put("goods_category",items.get(i).getGoods_category());
                    item.put("goods_id",items.get(i).getGoods_id());
                    item.put("goods_json",items.get(i).getGoods_json());
                    item.put("goods_AZ_json",items.get(i).getGoods_AZ_json());
                    item.put("goods_name",items.get(i).getGoods_name());
                    item.put("goods_num",items.get(i).getGoods_num());
                    item.put("goods_unit",items.get(i).getGoods_unit());
                    item.put("goods_price",items.get(i).getGoods_price());
                    item.put("goods_zdqdl",items.get(i).getGoods_zdqdl());
                    item.put("orders_jihua_number",items.get(i).getOrders_jihua_number());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put(item);
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The request body is JsonUtil.toJson applied to the items list itself.
        final String jsonStr = JsonUtil.toJson(items);
        RequestBody postBody = RequestBody.create(mediaType,jsonStr);
        Request request = new Request.Builder()
                .url(url)
                .post(postBody)
                .build();
        // A fresh client again, so this call shares no state with the other requests.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logTiming(false, url);
                try{
                    LoadingDialog.dismiss();
                    // Reply handling matches postJsonText: "status" and "msg" are both required,
                    // so a reply missing either goes to networkFailure.
                    JSONObject jo = new JSONObject(response.body().string());
                    final String status = jo.getString("status");
                    String msg = jo.getString("msg");
                    switch (status){
                        case "200":
                            networkCallback.networkSuccess(flag, jo);
                            return;
                        // "-1" toasts and returns without telling the callback.
                        case "-1":
                            runOnMainThread(() -> ToastUtil.showToast(context, "No data"));
                            return;
                        default://error
                            break;
                    }
                    // Error replies are logged in full before msg is toasted, which records the
                    // server's whole answer.
                    Log.e("看看错误返回",new Gson().toJson(jo));
                    runOnMainThread(() -> ToastUtil.showToast(context, msg));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    /**
     * 多条数据的Post 请求
     */
    public static void postPlanItems(Context context,String url,int flag ,List<AddPlanItem> items){
        // Same request and reply handling as postPlanItemsWithCallback, except the receiver is the
        // context cast to NetworkCallback. That cast runs first, so a context that does not
        // implement it throws before the body is built.
        final NetworkCallback networkCallback = (NetworkCallback)context;
        JSONArray params = new JSONArray();
        for(int i = 0;i<items.size();i++){
            final JSONObject item = new JSONObject();
            try {
                item.put("client_org",items.get(i).getClient_org());
                item.put("client_name",items.get(i).getClient_name());
                item.put("client_no",items.get(i).getClient_no());
                item.put("create_date",items.get(i).getCreate_date());
                item.put("delivery_date",items.get(i).getDelivery_date());
                item.put("good_price_id",items.get(i).getGood_price_id());
                item.put("goods_category",items.get(i).getGoods_category());
                item.put("goods_id",items.get(i).getGoods_id());
                item.put("goods_json",items.get(i).getGoods_json());
                item.put("goods_AZ_json",items.get(i).getGoods_AZ_json());
                item.put("goods_name",items.get(i).getGoods_name());
                item.put("goods_num",items.get(i).getGoods_num());
                item.put("goods_unit",items.get(i).getGoods_unit());
                item.put("goods_price",items.get(i).getGoods_price());
                item.put("goods_zdqdl",items.get(i).getGoods_zdqdl());
                item.put("orders_jihua_number",items.get(i).getOrders_jihua_number());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put(item);
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // As in the callback variant, the body is the items list serialized by JsonUtil.toJson.
        final String jsonStr = JsonUtil.toJson(items);
        RequestBody postBody = RequestBody.create(mediaType,jsonStr);
        Request request = new Request.Builder()
                .url(url)
                .post(postBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logTiming(false, url);
                try{
                    LoadingDialog.dismiss();
                    // Status and message are read before the switch, so a reply missing "msg"
                    // fails even with status "200".
                    JSONObject jo = new JSONObject(response.body().string());
                    final String status = jo.getString("status");
                    String msg = jo.getString("msg");
                    switch (status){
                        case "200":
                            networkCallback.networkSuccess(flag, jo);
                            return;
                        case "-1":
                            // The receiver is not called for "-1"; only a toast is posted to the
                            // main thread.
                            runOnMainThread(() -> ToastUtil.showToast(context, "No data"));
                            return;
                        default://error
                            break;
                    }
                    // Non-success, non-"-1" replies are logged in full, then msg is toasted.
                    Log.e("看看错误返回",new Gson().toJson(jo));
                    runOnMainThread(() -> ToastUtil.showToast(context, msg));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    /**
     * Json的Post 请求 （回调）
     * @param url
     * @param json
     */
    public static void postJsonTextWithCallback(Context context,NetworkCallback callback,final String url, final int flag, final String json) {
        // Same as postJsonText, except the receiver is passed in rather than taken from context.
        // Error replies are also logged in full before the toast.
        final NetworkCallback networkCallback = callback;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The text is sent unchanged; the caller must supply valid JSON.
        RequestBody postBody = RequestBody.create(mediaType,json);
        Request request = new Request.Builder()
                .url(url)
                .post(postBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logTiming(false, url);
                try{
                    LoadingDialog.dismiss();
                    JSONObject jo = new JSONObject(response.body().string());
                    // A numeric or string status both read as text here, so 200 and "200" take the
                    // same branch.
                    final String status = jo.getString("status");
                    String msg = jo.getString("msg");
                    switch (status){
                        case "200":
                            networkCallback.networkSuccess(flag, jo);
                            return;
                        case "-1":
                            // "-1" gives the user a toast but leaves the callback uncalled.
                            runOnMainThread(() -> ToastUtil.showToast(context, "No data"));
                            return;
                        default://error
                            break;
                    }
                    // Logged before the toast so the full error reply is kept even though the user
                    // sees only msg.
                    Log.e("看看错误返回",new Gson().toJson(jo));
                    runOnMainThread(() -> ToastUtil.showToast(context, msg));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    /**
     * PostForm 网络请求方法(其他状态码也回调成功)
     *
     * @param context
     * @param url 网络请求地址
     * @param formParams 请求参数
     */
    public static void postFormLogged(final Context context, final String url, final int flag, Map<String, String> formParams) {
        // Form POST whose receiver is the context. Unlike postForm, every code except "200" and
        // "119" reaches networkSuccess with the full reply, so the receiver must read "code"
        // itself. Example: a "400" reply arrives as the raw JSON string instead of being toasted.
        final NetworkCallback networkCallback = (NetworkCallback)context;
        // The cast above runs before the version is merged, so a context of the wrong type fails
        // without changing the caller's map.
        final Map<String, String> tFormParams = addVersionParam(formParams);
        d.c(tFormParams.toString());
        CommonUtil.logLong("看看请求",tFormParams.toString());
        // As in postForm, only an Activity context is tagged and checked for isFinishing.
        final boolean hasActivity = context instanceof Activity;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        for (String key : tFormParams.keySet()) {
            postFormBuilder.addParams(key, tFormParams.get(key));
        }
        lastContext = context;
        if (hasActivity) {
            postFormBuilder.tag(context);
        }
        logTiming(true, url);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    CommonUtil.logLong("看看错误",e.toString()+"/"+e.getMessage());
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Object response, int id) {
                logTiming(false, url);
                d.c((String) response);
                // A finishing activity drops the reply before dismissing the dialog or calling the
                // receiver.
                if (hasActivity && ((Activity)context).isFinishing()) {
                    return;
                }
                try {
                    LoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String)response);
                    String errorCode = jsonObject.getString("code");
                    String errorMsg = jsonObject.getString("message");
                    switch (errorCode) {
                        // "100" and the default branch both deliver the raw string; only the
                        // re-login codes are handled here.
                        case "100":
                            networkCallback.networkSuccess(flag, response);
                            break;
                        case "200":
                        case "119":           //需重新登录;
                            //logout
                            ToastUtil.showToast(context, errorMsg);
                            if (context instanceof HomeActivity || context instanceof NewHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(context, "p_skey", null);
                                SpUtils.saveValue(context, "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else if (context instanceof MHomeActivity) {
                                //未进行账号等信息缓存，直接跳转到登录里
                                SpUtils.saveValue(context, "p_skey", null);
                                SpUtils.saveValue(context, "p_mskey", null);
                                AppGlobals.pendingHomeFlag = null;
                                AppGlobals.pendingMHomeFlag = null;
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                ((MHomeActivity) context).finish();
                            } else {
                                SpUtils.saveValue(context, "p_skey", null);
                                SpUtils.saveValue(context, "p_mskey", null);
                                // pendingHomeFlag takes priority over pendingMHomeFlag, and both
                                // are reset before the screen starts.
                                if (AppGlobals.pendingHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //普通账号登录
                                    Intent intent = new Intent(context, HomeActivity.class);
                                    intent.putExtra("login", true);
                                    context.startActivity(intent);
                                } else if (AppGlobals.pendingMHomeFlag != null) {
                                    AppGlobals.pendingHomeFlag = null;
                                    AppGlobals.pendingMHomeFlag = null;
                                    //管理员账号登录
                                    Intent intent = new Intent(context, MHomeActivity.class);
                                    intent.putExtra("login", true);
                                    context.startActivity(intent);
                                }
                            }
                            break;
                        default:              //其他;
                            // This is the branch that sets this method apart: unknown codes are
                            // reported as success, and no toast is shown.
                            networkCallback.networkSuccess(flag, response);
                            break;
                    }
                } catch (JSONException e) {
                    // Only unreadable replies or ones missing "code" or "message" end in
                    // networkFailure.
                    e.printStackTrace();
                    //网络连接异常,进行回调
                    networkCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }
    /**
     * PostForm 网络请求方法(回调提示错误信息)
     *
     * @param context
     * @param url 网络请求地址
     * @param formParams 请求参数
     */
    public static void postFormWithCallback(final Context context,NetworkCallback callback, final String url, final int flag, Map<String, String> formParams) {
        // Form POST reported to an explicit callback, with no isFinishing check, so replies are
        // handled even after the host closes. Re-login here neither clears the stored keys nor
        // reads or resets the pending flags. Codes outside "100", "400", "402", "200" and "119" go
        // to networkFailure with the server message and are toasted too.
        d.a("params", new Object[]{formParams.toString()});
        final NetworkCallback mCallback = callback;
        // The version is merged into the caller's map as in the other form methods.
        Map<String, String> tFormParams = addVersionParam(formParams);
        final boolean hasActivity = context instanceof Activity;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        for (String key : tFormParams.keySet()) {
            postFormBuilder.addParams(key, tFormParams.get(key));
        }
        lastContext = context;
        // Only an Activity context is used as the tag, so requests from other contexts are not
        // grouped by tag.
        if (hasActivity) {
            postFormBuilder.tag(context);
        }
        logTiming(true, url);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    e.printStackTrace();
                }
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                mCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Object response, int id) {
                logTiming(false, url);
                d.c((String) response);
                // Every reply is parsed whatever the host's state; a destroyed activity still gets
                // its toasts and callbacks.
                try {
                    LoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String)response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        // "100" passes the raw string and "400" and "402" pass only the code, as
                        // in postFragment.
                        case "100":
                        case "400":
                        case "402":
                            //400、402 只回调状态码
                            if (code.equals("400") || code.equals("402")) {
                                mCallback.networkSuccess(flag, code);
                                return;
                            }
                            mCallback.networkSuccess(flag, response);
                            break;
                        case "200":
                        case "119":       //需重新登录;
                        //logout
                            ToastUtil.showToast(context, message);
                            // Home-type contexts are sent to LoginActivity and finished. Any other
                            // context always gets HomeActivity with "login" true, even when the
                            // pending flags would point to MHomeActivity elsewhere.
                            if (context instanceof HomeActivity || context instanceof NewHomeActivity) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            }else if (context instanceof MHomeActivity) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                ((MHomeActivity) context).finish();
                            } else {
                                Intent intent = new Intent(context, HomeActivity.class);
                                intent.putExtra("login", true);
                                context.startActivity(intent);
                            }
                            break;
                        default:          //其他;
                            // The failure callback receives the server message as a String, so a
                            // receiver cannot tell it apart from a parse-error message by type
                            // alone.
                            mCallback.networkFailure(flag, message);
                            ToastUtil.showToast(context, message);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //网络连接异常,进行回调
                    mCallback.networkFailure(flag, e.getMessage());
                }
            }
        });
    }

    /**
     * Get请求方法(回调)
     * @param context
     * @param url
     * @param flag
     */
    public static void getRequest(final Context context, final String url, final int flag) {
        // GET of the bare URL: no parameters, no version entry and no reply parsing. Every server
        // reply, whatever its code, goes to networkSuccess as the raw response, and networkFailure
        // sees only transport errors. The context must implement NetworkCallback, since it is cast
        // here.
        final NetworkCallback networkCallback = (NetworkCallback)context;
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        lastContext = context;
        // Only an Activity context is used as the request tag.
        boolean hasActivity = context instanceof Activity;
        if (hasActivity) {
            getBuilder.tag(context);
        }
        logTiming(true, url);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    e.printStackTrace();
                }
                // Failure closes the dialog and toasts like the POST methods; success below
                // neither dismisses the dialog nor checks whether the activity is finishing.
                LoadingDialog.dismiss();
                if (!isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.wangluowei_vs2));
                } else {
                    ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.jiazaishi_mo3));
                }
                //网络连接失败
                networkCallback.networkFailure(flag, call);
            }

            @Override
            public void onResponse(Object response, int id) {
                logTiming(false, url);
                d.c(response.toString());
                // The receiver gets the raw reply object; any code inside it is not interpreted
                // here.
                networkCallback.networkSuccess(flag, response);
            }
        });
    }

    /**
     * 判断网络类型
     * @param context
     * @return 0 移动网络，1 WiFi，2 无连接
     */
    public static int getNetworkType(Context context) {
        // Mobile is checked before Wi-Fi, so with both connected the result is 0. CONNECTING
        // counts as connected: if mobile is down and Wi-Fi is still negotiating, the result is 1.
        // Anything else, including a device with neither network type, returns 2.
        ConnectivityManager manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        // getNetworkInfo returns null for a network type the device lacks, so each type is
        // null-checked before its state is read.
        if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            NetworkInfo.State state = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                return 0;
            }
        }
        if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            NetworkInfo.State state = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * 判断网络连接状态
     *
     * @param context
     * @return
     */
    public static synchronized boolean isNetworkAvailable(Context context) {
        // Returns false for a null context, a missing ConnectivityManager or no active network.
        // Otherwise it reports isAvailable of the active network, which can be true while the link
        // is not yet connected. synchronized locks on the HttpRequests class, so concurrent checks
        // from request callbacks run one at a time.
        if (context == null) return false;

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null)
                return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 加载网络图片(回调)
     * @param url
     * @param imageView
     */
    public static void loadImageView(String url, final ImageView imageView) {
        // Downloads the URL as a Bitmap through OkHttpUtils and sets it on imageView. Errors are
        // ignored, so on failure the view keeps whatever it showed before.
        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onResponse(Object response, int id) {
                Bitmap bitmap = (Bitmap)response;
                imageView.setImageBitmap(bitmap);
            }
            @Override
            public void onError(Call call, Exception e, int id) {}
        });
    }
    /**
     * 请求网络图片，结果不设置到控件
     * @param url
     * @param draweeView
     */
    public static void loadDraweeImage(String url, final SimpleDraweeView draweeView) {
        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onResponse(Object response, int id) {
                Bitmap bitmap = (Bitmap)response;
            }
            @Override
            public void onError(Call call, Exception e, int id) {}
        });
    }

    public static void loadBitmap(String url, BitmapCallback callback) {
        // Thin wrapper: the caller's BitmapCallback receives both the decoded image and any error,
        // with no dialog, toast or logging added.
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * 下载图片并以JPEG格式保存到指定路径
     */
    public static void saveBitmapToFile(String url, final String path) {
        // Fetches through loadBitmap and writes the image as JPEG to path via
        // BitmapUtils.saveBitmap. A failed download writes nothing, and the caller is told of
        // neither outcome.
        loadBitmap(url, new BitmapCallback() {
            @Override
            public void onResponse(Object response, int id) {
                Bitmap bitmap = (Bitmap)response;
                BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Public int constants, each holding the number in its own name. Names ending in _2 repeat a
     * value already defined, for example CODE_412 and CODE_412_2 are both 412, so the two cannot
     * both appear as case labels in one switch.
     */
    public static final int CODE_408 = 408;
    public static final int CODE_409 = 409;
    public static final int CODE_410 = 410;
    public static final int CODE_412 = 412;
    public static final int CODE_415 = 415;
    public static final int CODE_416 = 416;
    public static final int CODE_417 = 417;
    public static final int CODE_450 = 450;
    public static final int CODE_420 = 420;
    public static final int CODE_421 = 421;
    public static final int CODE_422 = 422;
    public static final int CODE_423 = 423;
    public static final int CODE_424 = 424;
    public static final int CODE_425 = 425;
    public static final int CODE_426 = 426;
    public static final int CODE_411 = 411;
    public static final int CODE_412_2 = 412;
    public static final int CODE_413 = 413;
    public static final int CODE_427 = 427;
    public static final int CODE_428 = 428;
    public static final int CODE_429 = 429;
    public static final int CODE_430 = 430;
    public static final int CODE_500 = 500;
    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    public static final int CODE_550 = 550;
    public static final int CODE_521 = 521;
    public static final int CODE_506 = 506;
    public static final int CODE_507 = 507;
    public static final int CODE_508 = 508;
    public static final int CODE_509 = 509;
    public static final int CODE_510 = 510;
    public static final int CODE_575 = 575;
    public static final int CODE_580 = 580;
    public static final int CODE_585 = 585;
    public static final int CODE_588 = 588;
    public static final int CODE_589 = 589;
    public static final int CODE_590 = 590;
    public static final int CODE_591 = 591;
    public static final int CODE_510_2 = 510;
    public static final int CODE_511 = 511;
    public static final int CODE_512 = 512;
    public static final int CODE_513 = 513;
    public static final int CODE_520 = 520;
    public static final int CODE_514 = 514;
    public static final int CODE_515 = 515;
    public static final int CODE_516 = 516;
    public static final int CODE_600 = 600;
    public static final int CODE_601 = 601;
    public static final int CODE_602 = 602;
    public static final int CODE_603 = 603;
    public static final int CODE_604 = 604;
    public static final int CODE_605 = 605;
    public static final int CODE_551 = 551;
    public static final int CODE_552 = 552;
    public static final int CODE_553 = 553;
    public static final int CODE_554 = 554;
    public static final int CODE_555 = 555;
    public static final int CODE_556 = 556;
    public static final int CODE_557 = 557;
    public static final int CODE_558 = 558;
    public static final int CODE_559 = 559;
    public static final int CODE_560 = 560;
    public static final int CODE_561 = 561;
    public static final int CODE_562 = 562;
    public static final int CODE_563 = 563;
    public static final int CODE_503 = 503;
    public static final int CODE_504 = 504;
    public static final int CODE_505 = 505;
    public static final int CODE_550_2 = 550;
    public static final int CODE_555_2 = 555;
    public static final int CODE_560_2 = 560;
    public static final int CODE_561_2 = 561;
    public static final int CODE_520_2 = 520;
    public static final int CODE_519 = 519;
    public static final int CODE_518 = 518;
    public static final int CODE_516_2 = 516;
    public static final int CODE_515_2 = 515;
    public static final int CODE_505_2 = 505;
    public static final int CODE_414 = 414;
    public static final int CODE_904 = 904;
    public static final int CODE_905 = 905;
    public static final int CODE_906 = 906;
    public static final int CODE_907 = 907;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_901 = 901;
    public static final int CODE_902 = 902;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1030 = 1030;
    public static final int CODE_1031 = 1031;
    public static final int CODE_1032 = 1032;
    public static final int CODE_1033 = 1033;
    public static final int CODE_1034 = 1034;
    public static final int CODE_1035 = 1035;
    public static final int CODE_1011 = 1011;
    public static final int CODE_606 = 606;
    public static final int CODE_607 = 607;
    public static final int CODE_608 = 608;
    public static final int CODE_609 = 609;
    public static final int CODE_610 = 610;
    public static final int CODE_611 = 611;
    public static final int CODE_700 = 700;
    public static final int CODE_701 = 701;
    public static final int CODE_702 = 702;
    public static final int CODE_703 = 703;
    public static final int CODE_704 = 704;
    public static final int CODE_705 = 705;
    public static final int CODE_706 = 706;
    public static final int CODE_707 = 707;
    public static final int CODE_708 = 708;
    public static final int CODE_709 = 709;
    public static final int CODE_710 = 710;
    public static final int CODE_711 = 711;
    public static final int CODE_800 = 800;
    public static final int CODE_801 = 801;
    public static final int CODE_802 = 802;
    public static final int CODE_803 = 803;
    public static final int CODE_900 = 900;
    public static final int CODE_901_2 = 901;
    public static final int CODE_902_2 = 902;
    public static final int CODE_903 = 903;
    public static final int CODE_419 = 419;
    public static final int CODE_1050 = 1050;
    public static final int CODE_1051 = 1051;
    public static final int CODE_1052 = 1052;
    public static final int CODE_1053 = 1053;
    public static final int CODE_1054 = 1054;
    public static final int CODE_1055 = 1055;
    public static final int CODE_1056 = 1056;
    public static final int CODE_1057 = 1057;
    public static final int CODE_1029 = 1029;
    public static final int CODE_1038 = 1038;
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_10000 = 10000;
    public static final int CODE_650 = 650;
    public static final int CODE_651 = 651;
    public static final int CODE_2000 = 2000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2007 = 2007;
    public static final int CODE_2008 = 2008;
    public static final int CODE_2009 = 2009;
    public static final int CODE_1100 = 1100;
    public static final int CODE_1090 = 1090;
    public static final int CODE_1091 = 1091;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_1017 = 1017;
    public static final int CODE_1018 = 1018;
    public static final int CODE_1024 = 1024;
    public static final int CODE_1025 = 1025;
    public static final int CODE_1026 = 1026;
    public static final int CODE_1027 = 1027;
    public static final int CODE_1028 = 1028;
    public static final int CODE_1030_2 = 1030;
    public static final int CODE_1031_2 = 1031;
    public static final int CODE_1040 = 1040;
    public static final int CODE_1041 = 1041;
    public static final int CODE_1042 = 1042;
    public static final int CODE_1043 = 1043;
    public static final int CODE_1044 = 1044;
    public static final int CODE_1045 = 1045;
    public static final int CODE_1046 = 1046;
    public static final int CODE_1047 = 1047;
    public static final int CODE_1048 = 1048;
    public static final int CODE_1049 = 1049;
    public static final int CODE_300 = 300;
    public static final int CODE_4004 = 4004;
    public static final int CODE_4005 = 4005;
    public static final int CODE_4006 = 4006;
    public static final int CODE_4007 = 4007;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_6001 = 6001;
    public static final int CODE_7001 = 7001;
    public static final int CODE_7002 = 7002;
    public static final int CODE_7003 = 7003;
    public static final int CODE_7004 = 7004;
    public static final int CODE_7005 = 7005;
    public static final int CODE_7006 = 7006;
    public static final int CODE_7007 = 7007;
    public static final String SUCCESS_TEXT = "SUCCESS";
    /**
     * Holds the same "login" key that the re-login branches above pass to putExtra as a literal.
     */
    private static final String LOGIN_EXTRA = "login";
    public static final int CODE_2010 = 2010;
    public static final int CODE_2011 = 2011;
    public static final int CODE_2012 = 2012;
    public static final int CODE_2013 = 2013;
    public static final int CODE_2014 = 2014;
    public static final int CODE_2015 = 2015;
    public static final int CODE_2016 = 2016;
    public static final int CODE_2017 = 2017;
    public static final int CODE_2018 = 2018;
    public static final int CODE_2019 = 2019;
    public static final int CODE_2020 = 2020;
    public static final int CODE_2021 = 2021;
    public static final int CODE_2022 = 2022;
    public static final int CODE_2023 = 2023;
    public static final int CODE_2030 = 2030;
    public static final int CODE_2031 = 2031;
    public static final int CODE_2024 = 2024;
    public static final int CODE_2025 = 2025;
    public static final int CODE_2026 = 2026;
    public static final int CODE_3000 = 3000;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_4000 = 4000;
    public static final int CODE_4001 = 4001;
    public static final int CODE_4002 = 4002;
    public static final int CODE_4003 = 4003;
    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;
    public static final int CODE_303 = 303;
    public static final int CODE_399 = 399;
    public static final int CODE_400 = 400;
    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_404 = 404;
    public static final int CODE_405 = 405;
    public static final int CODE_465 = 465;
    public static final int CODE_456 = 456;
    public static final int CODE_455 = 455;
    public static final int CODE_458 = 458;
    public static final int CODE_459 = 459;
    public static final int CODE_460 = 460;
    public static final int CODE_461 = 461;
    public static final int CODE_462 = 462;
    public static final int CODE_463 = 463;
    public static final int CODE_405_2 = 405;
    public static final int CODE_406 = 406;
    public static final int CODE_407 = 407;
}
