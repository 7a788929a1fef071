/*
 * Prepares a Facebook share dialog request. getProtocolInfo looks up the feature's action with its
 * minimum version. show rejects a version of -1, picks current or legacy parameters depending on
 * whether that version is supported, builds the Intent and hands it to the listener without
 * starting it. canShow uses the same -1 test, so calling it first lets callers avoid the
 * exceptions show throws.
 */
package cn.jiguang.share.facebook.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.share.facebook.FacebookException;

public class DialogLauncher {
    public static void show(Context activity, ButtonClickListener listener, ShareContent content, DialogFeature feature) {
        Bundle parameters;
        String callId = feature.getAction();
        ProtocolInfo protocolInfo = DialogLauncher.getProtocolInfo(feature);
        int protocolVersion = protocolInfo.getProtocolVersion();
        if (protocolVersion == -1) {
            throw new FacebookException("Cannot present this dialog. This likely means that the Facebook app is not installed.");
        }
        if (ProtocolUtils.isVersionSupported(protocolVersion)) {
            parameters = content.getParameters();
        } else {
            parameters = content.getLegacyParameters();
        }
        // Either parameter source may return null; an empty Bundle keeps createIntent from
        // receiving null.
        if (parameters == null) {
            parameters = new Bundle();
        }
        // The listener's call ID identifies this request, while the value named callId is actually
        // the feature's action.
        Intent intent = ProtocolUtils.createIntent(activity, listener.getCallId().toString(), callId, protocolInfo, parameters);
        if (intent == null) {
            throw new FacebookException("Unable to create Intent; this likely means theFacebook app is not installed.");
        }
        listener.setRequestIntent(intent);
    }

    public static boolean canShow(DialogFeature feature) {
        return DialogLauncher.getProtocolInfo(feature).getProtocolVersion() != -1;
    }

    public static ProtocolInfo getProtocolInfo(DialogFeature feature) {
        return ProtocolUtils.getProtocolInfo(feature.getAction(), new int[]{feature.getMinVersion()});
    }
}
