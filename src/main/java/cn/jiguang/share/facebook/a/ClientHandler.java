/*
 * Logs every message delivered to this Handler's looper, which is that of the thread that built
 * it, and forwards it unchanged to PlatformServiceClient.handleResponse.
 */
package cn.jiguang.share.facebook.a;

import android.os.Handler;
import android.os.Message;

import cn.jiguang.share.android.utils.JLogger;

class ClientHandler extends Handler {
    final PlatformServiceClient client;

    ClientHandler(PlatformServiceClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message message) {
        JLogger.info("PlatformServiceClient", "handleMessage:" + message);
        this.client.handleResponse(message);
    }
}
