/*
 * Runs a subclass's execute() from run() while the current thread carries a handler that logs the
 * task name, thread name and id, and the throwable at info level. The no-argument and name
 * constructors build that handler. The one-, two- and three-Object forms ignore their arguments,
 * build no handler and call execute() at once during construction.
 */
package cn.jpush.android.thirdpush.fcm;

import cn.jpush.android.log.Logger;

public abstract class LoggingTask implements Runnable {

    private static final String TAG = "JHWRunnable";
    protected String name;
    protected String label;

    /**
     * 线程异常捕捉接口，输出任务名称与线程信息
     */
    private Thread.UncaughtExceptionHandler exceptionHandler;

    protected LoggingTask() {
        exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Reads name when an exception is logged, not when the handler is built, so the
                // no-argument form prints null unless a subclass sets name first.
                Logger.i(TAG, new StringBuilder()
                        .append("name: ")
                        .append(LoggingTask.this.name)
                        .append(", thread id:")
                        .append(t != null ? t.getName() : "")
                        .append("-")
                        .append(t != null ? t.getId() : "")
                        .append("\n e:")
                        .append(e)
                        .toString());
            }
        };
    }

    /**
     * 带任务名称的构造函数，名称用于异常日志输出
     *
     * @param name 任务名称
     */
    protected LoggingTask(String name) {
        this.name = name;
        exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger.i(TAG, new StringBuilder()
                        .append("name: ")
                        .append(LoggingTask.this.name)
                        .append(", thread id: ")
                        .append(t != null ? t.getName() : "")
                        .append("-")
                        .append(t != null ? t.getId() : "")
                        .append("\n e:")
                        .append(e)
                        .toString());
            }
        };
    }

    /**
     * 构造时直接执行任务，不设置异常捕捉接口
     */
    protected LoggingTask(Object one) {
        execute();
    }

    protected LoggingTask(Object one, Object two) {
        execute();
    }

    protected LoggingTask(Object one, Object two, Object three) {
        execute();
    }

    @Override
    public void run() {
        // If execute() throws, the reset below is skipped, so the handler stays on the thread
        // while the throwable propagates and logs it.
        Thread.currentThread().setUncaughtExceptionHandler(exceptionHandler);
        execute();
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    public abstract void execute();

}
