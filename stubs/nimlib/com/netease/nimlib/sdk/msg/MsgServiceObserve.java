// Stand-in for the NetEase NIM SDK (com.netease.nimlib), an IM sign-in and messaging service that
// is not rebuilt here: the served basesdk needs its native libraries, which the JVM host cannot load.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
