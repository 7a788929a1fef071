/*
 * Stand-in for JMLink (cn.jiguang.jmlinksdk): told whether a link (or a scene) was handled.
 */
package cn.jiguang.jmlinksdk.api;

public interface LinkListener {
    void onSuccess();

    void onFailure();
}
