package com.rs.dhb.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import android.content.Context;
import android.os.RemoteException;

import com.rs.dhb.ImListeners;
import com.rs.dhb.message.model.IMLoginInfo;

import java.util.List;

/**
 * 云信（IM）状态：本次运行的登录状态和新消息的监听。
 */
public class AppStateUtil {
    private static StatusCode status = StatusCode.UNLOGIN;

    /** The IM login state of this run. */
    public static StatusCode getStatus() {
        return status;
    }

    /** Forgets the IM login of the previous account (called when the login screen opens). */
    public static void reset() {
        status = StatusCode.UNLOGIN;
    }

    /** Registers (true) or removes (false) the observer of incoming IM messages. */
    public static void observeMessages(Observer<List<IMMessage>> observer, boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, register);
    }

    /**
     * Logs the account into IM and reports the result (status 1 when logged in). Without an IM
     * account (IM off for the company) nothing is sent and nothing reported.
     */
    public static void loginIm(Context context, String account, String password, ImListeners.ImCallback callback) {
        if (account == null || account.isEmpty()) {
            return;
        }
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, password)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                status = StatusCode.LOGINED;
                report(new IMLoginInfo(1, account));
            }

            @Override
            public void onFailed(int code) {
                report(new IMLoginInfo(0, account));
            }

            @Override
            public void onException(Throwable e) {
                report(new IMLoginInfo(0, account));
            }

            private void report(IMLoginInfo info) {
                try {
                    callback.onImLogin(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the IM conversation with the account (clientType 0: buyer app, 1: manager app). The
     * conversation screen is NIM's UI kit, which this build holds only as a stand-in (README):
     * no screen opens.
     */
    public static void openChat(Context context, String account, int clientType) {
    }
}
