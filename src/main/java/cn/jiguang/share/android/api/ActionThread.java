/*
 * Runs one queued operation for an ApiController on its own thread. The constructor stores an
 * action code and its argument, and run passes them to the controller's processor.
 */
package cn.jiguang.share.android.api;

class ActionThread extends Thread {
    final ApiController manager;
    private int action;
    private Object object;

    public ActionThread(ApiController manager, int action, Object object) {
        super();
        this.manager = manager;
        this.action = action;
        this.object = object;
    }

    // 根据 action 分派给 processor 执行
    @Override
    public void run() {
        // Code 1 passes the argument as a String array to requestAgent. Code 8 ignores the
        // argument. Code 9 posts a Request2 only when canPostRequest allows it. Any other code
        // does nothing.
        if (this.action != 1) {
            switch (this.action) {
                case 8: {
                    this.manager.processor.getPermitDetail();
                    break;
                }

                case 9: {
                    if (this.manager.processor.canPostRequest((Request2) this.object)) {
                        this.manager.processor.postRequest((Request2) this.object);
                    }
                    break;
                }
            }
        } else {
            this.manager.processor.requestAgent((String[]) this.object);
        }
    }

}
