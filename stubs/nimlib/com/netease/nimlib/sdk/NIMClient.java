// Stand-in for the NetEase NIM SDK (com.netease.nimlib), an IM sign-in and messaging service that
// is not rebuilt here: the served basesdk needs its native libraries, which the JVM host cannot load.
// With no IM service here, a login is answered as failed (code 408: no connection to the service)
// and no message ever arrives; observers are kept so that registering and removing them works.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public final class NIMClient {
    /** The service unreachable: no IM server here. */
    public static final int CODE_UNREACHABLE = 408;

    private static final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();

    private static final AuthService AUTH = new AuthService() {
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            return new InvocationFuture<LoginInfo>() {
                @Override
                public void setCallback(RequestCallback<LoginInfo> callback) {
                    callback.onFailed(CODE_UNREACHABLE);
                }
            };
        }
    };

    private static final MsgServiceObserve MSG = new MsgServiceObserve() {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (register) {
                messageObservers.add(observer);
            } else {
                messageObservers.remove(observer);
            }
        }
    };

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return (T) AUTH;
        }
        if (service == MsgServiceObserve.class) {
            return (T) MSG;
        }
        throw new IllegalArgumentException("no NIM service " + service.getName());
    }
}
