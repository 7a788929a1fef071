/*
 * Stand-in for JMLink (cn.jiguang.jmlinksdk). Routes the links the app hands it, on this device:
 * the handler registered under the key that is the link's last path segment, else the default
 * handler, gets the link's query parameters. The listener hears onSuccess when a handler took the
 * link and onFailure when none did. getParam reads a parameter of the last routed link, until
 * reset. Scenes (deferred links) need the link service, which cannot be
 * had here: registering one answers onFailure.
 */
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class LinkRouter {
    private final Map<String, LinkHandler> handlers = new HashMap<>();
    private LinkHandler defaultHandler;
    private LinkListener listener;
    private Context context;
    private boolean ready;
    private Map<String, String> lastParams = new HashMap<>();

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void start() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void register(String key, LinkHandler handler) {
        handlers.put(key, handler);
    }

    public void registerDefault(LinkHandler handler) {
        defaultHandler = handler;
    }

    public void setListener(LinkListener listener) {
        this.listener = listener;
    }

    public void registerScene(int scene, LinkListener sceneListener) {
        if (sceneListener != null) {
            sceneListener.onFailure();
        }
    }

    public void route(Uri uri) {
        if (uri == null) return;
        LinkHandler handler = handlers.get(uri.getLastPathSegment());
        if (handler == null) handler = defaultHandler;
        if (handler == null) {
            if (listener != null) listener.onFailure();
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        lastParams = params;
        handler.handle(params, uri);
        if (listener != null) listener.onSuccess();
    }

    public String getParam(String key) {
        return lastParams.get(key);
    }

    public void reset() {
        lastParams = new HashMap<>();
    }
}
