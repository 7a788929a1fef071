/*
 * Runnable that starts an activity from a stored context and intent, setting the launch flags just
 * before the start.
 */
package cn.jiguang.share.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.share.android.utils.JLogger;

class StartActivityTask implements Runnable {
    final PluginHost host;
    final boolean newTask;
    final Intent intent;
    final Context context;

    StartActivityTask(PluginHost host, boolean newTask, Intent intent, Context context) {
        this.host = host;
        this.newTask = newTask;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // newTask forces a new, separate task. Otherwise a context that is not an Activity
            // still gets FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from
            // such a context without it.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable exception) {
            // Any launch failure, such as an undeclared activity, is logged here instead of being
            // thrown to the caller.
            JLogger.critical("PluginActivity", "cannot startActivity:" + exception);
        }
    }

}
