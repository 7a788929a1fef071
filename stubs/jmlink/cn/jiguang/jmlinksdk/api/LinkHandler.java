/*
 * Stand-in for JMLink (cn.jiguang.jmlinksdk), which no registry here serves: handles one routed
 * link, with the link's query parameters.
 */
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.Map;

public interface LinkHandler {
    void handle(Map<String, String> params, Uri uri);
}
