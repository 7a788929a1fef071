/*
 * Receives JPush callbacks and turns them into in-app actions. Custom messages and registration
 * are re-broadcast inside the app, and a tapped notification is parsed from its JSON extras and
 * routed to a screen. Tag, alias and mobile-number results go to PushOperationHandler before the
 * superclass sees them, and the other callbacks only log. Routing on a tap reads stored
 * preferences: the saved company id decides whether the user must first switch provider. The chat
 * flags decide whether a feedback reply goes to an open chat screen instead of starting an
 * activity.
 */
package com.rs.dhb.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.me.activity.ADActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.push.NotificationSoundPlayer;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.PushOperationHandler;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.strings.StringUtils;

import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // The action is the Package object's string form followed by "massage", so a listener must
        // register for exactly that concatenation; setPackage limits delivery to this app.
        Intent msgIntent = new Intent(PushMessageReceiver.class.getPackage()+"massage");
        msgIntent.setPackage(context.getPackageName());
        msgIntent.putExtra("msg",customMessage.message);
        context.sendBroadcast(msgIntent);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        //消息点击事件 扩展字段
        try {
            String message = notificationMessage.notificationExtras;
            CommonUtil.logLong("PushMessageReceiver", "message=" + message);
            // A malformed extras string throws here, and the catch below only logs, so no screen
            // opens for that tap.
            JSONObject jsonObject = new JSONObject(message);
            // optString and optInt return "" and 0 for absent keys, so a missing model falls to
            // the generic message screen and a missing audio plays no sound.
            String model = jsonObject.optString("model");
            String storeType = jsonObject.optString("store_type");
            String url = jsonObject.optString("url");
            int audio = jsonObject.optInt("audio");
            String id = jsonObject.optString("id");
            String content = jsonObject.optString("content");
            String title = jsonObject.optString("title");
            String company_id = jsonObject.optString("company_id");
            Intent intent = null;
            String currentCompanyId = SpUtils.getString(context, "companyid");
            // A stored company id that differs from the push's company_id wins over every model,
            // and the user is sent to the provider chooser carrying the target company. Example:
            // stored "12", pushed "34", model "order" opens ChoiseProviderActivity, not the order.
            // A push with no company_id yields "", so it also goes to the chooser whenever an id
            // is stored.
            if (!StringUtils.isEmptyString(currentCompanyId) && !currentCompanyId.equals(company_id)) {
                intent = new Intent(context, ChoiseProviderActivity.class);
                intent.putExtra("isfirst", false);
                intent.putExtra("from", "push");
                intent.putExtra("company_id", company_id);
                // NEW_TASK is required because this context is a receiver, not an activity;
                // CLEAR_TOP reuses an existing instance by dropping the screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } else if ("order".equals(model)) {
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderid", id);
                intent.putExtra("from", "push");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } else if ("returns".equals(model)) {
                intent = new Intent(context, ReturnGoodsActivity.class);
                intent.putExtra("orderid", id);
                intent.putExtra("from", "push");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } else if ("msg_post".equals(model)) {
                intent = new Intent(context, FadebackDetailActivity.class);
                intent.putExtra("from", "push");
                intent.putExtra("title", AppGlobals.appContext.getString(R.string.liuyanzixun_djw));
                intent.putExtra("post_title_id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } else if ("finance".equals(model)) {
                intent = new Intent(context, MoneyAccountActivity.class);
                intent.putExtra("from", "push");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } else if ("store".equals(model)) {
                //是否有提示音
                if (audio == 1) {
                    // Only store_type "order" with audio 1 plays the sound; other store types are
                    // silent, and ADActivity opens either way.
                    switch (storeType) {
                        case "order":
                            //新订单来临播放提示音
                            NotificationSoundPlayer.getInstance().play(context, "src/main/assets/new_order.mp3");
                            break;
                    }
                }
                intent = new Intent(context, ADActivity.class);
                // The {{SKEY}} placeholder is replaced with the current AppGlobals.skey and
                // "&from=android" is appended, e.g. "...?a=1&k={{SKEY}}" becomes
                // "...?a=1&k=<skey>&from=android".
                intent.putExtra("adUrl", url.replace("{{SKEY}}", AppGlobals.skey) + "&from=android");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } else {
                // Any other model, including an empty one, opens the single-message detail screen
                // with the id and title from the extras.
                intent = new Intent(context, DetailSingleMessageActivity.class);
                intent.putExtra("from", "push");
                intent.putExtra("type", "custom");
                intent.putExtra("detailItem", id);
                intent.putExtra("title", title);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            // If a feedback chat is open for the same thread id as this push, the content is
            // broadcast to that screen and the built intent is not started. Checking chatID for
            // null first keeps equals from being called on null.
            if (SpUtils.getBoolean(context, "isChatNow") && "msg_post".equals(model) && SpUtils.getString(context, "chatID") != null
                    && SpUtils.getString(context, "chatID").equals(id)) {
                Intent chatIntent = new Intent("fadeback.detail.activity");
                chatIntent.putExtra("content", content);
                context.sendBroadcast(chatIntent);
            } else {
                context.startActivity(intent);
            }
            // Every push whose model is not finance, including the provider-switch case, then
            // broadcasts com.home.msg.budget.
            if (!"finance".equals(model)) {
                context.sendBroadcast(new Intent("com.home.msg.budget"));
            }
        } catch (Exception e) {
            CommonUtil.logLong("PushMessageReceiver", e.getMessage());
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent nIntent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = nIntent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // my_extra1 to my_extra3 correspond to the three notification buttons, but each branch
        // only logs, so no button triggers an action here.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Arrival and dismissal are only logged; routing happens only when the user opens the
        // notification.
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // Built like the onMessage action but ending in "register"; the registration id itself is
        // only logged and is not put into the intent.
        Intent registerIntent = new Intent(PushMessageReceiver.class.getPackage()+"register");
        context.sendBroadcast(registerIntent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Each operator-result callback hands the result to the PushOperationHandler singleton
        // first and then lets the superclass run its own handling.
        PushOperationHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here the superclass runs before the log line, the reverse of the operator-result
        // callbacks above.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
