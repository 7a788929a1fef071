/*
 * Stand-in for JMLink (cn.jiguang.jmlinksdk): hands out the one process-wide LinkRouter.
 */
package cn.jiguang.jmlinksdk.api;

public class LinkRouterProvider {
    private static final LinkRouter ROUTER = new LinkRouter();

    public static LinkRouter get() {
        return ROUTER;
    }
}
