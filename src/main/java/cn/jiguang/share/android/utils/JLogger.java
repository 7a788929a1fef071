/*
 * Static facade that forwards every level and tag/message call to one shared BaseLogger instance,
 * with no filtering or formatting of its own. The instance starts as a JShareLogger and can be
 * swapped through setLogger, after which all later calls from any class go to the new one.
 */
package cn.jiguang.share.android.utils;

import cn.jiguang.api.BaseLogger;

public class JLogger {

  /**
   * Static, so a replacement made anywhere affects the whole process.
   */
  private static BaseLogger logger = new JShareLogger();

  /**
   * Calls BaseLogger's static release and leaves the current logger field untouched.
   */
  public static void release() {
    BaseLogger.release();
  }

  /**
   * No null check: passing null makes every later logging call here throw NullPointerException.
   */
  public static void setLogger(BaseLogger logger) {
    JLogger.logger = logger;
  }

  public static void verbose(String tag, String message) {
    logger.verbose(tag, message);
  }

  public static void verbose(String tag, String message, Throwable e) {
    logger.verbose(tag, message, e);
  }

  /**
   * Only verbose offers a variant taking extra arguments.
   */
  public static void verbose(String tag, String message, Object... object) {
    logger.verbose(tag, message, object);
  }

  public static void debug(String tag, String message) {
    logger.debug(tag, message);
  }

  public static void debug(String tag, String message, Throwable e) {
    logger.debug(tag, message, e);
  }

  public static void info(String tag, String message) {
    logger.info(tag, message);
  }

  public static void info(String tag, String message, Throwable e) {
    logger.info(tag, message, e);
  }

  public static void error(String tag, String message) {
    logger.error(tag, message);
  }

  public static void error(String tag, String message, Throwable e) {
    logger.error(tag, message, e);
  }

  public static void warn(String tag, String message) {
    logger.warn(tag, message);
  }

  public static void warn(String tag, String message, Throwable e) {
    logger.warn(tag, message, e);
  }

  public static void fatal(String tag, String message) {
    logger.fatal(tag, message);
  }

  public static void fatal(String tag, String message, Throwable e) {
    logger.fatal(tag, message, e);
  }

  public static void notice(String tag, String message) {
    logger.notice(tag, message);
  }

  public static void notice(String tag, String message, Throwable e) {
    logger.notice(tag, message, e);
  }

  public static void trace(String tag, String message) {
    logger.trace(tag, message);
  }

  public static void trace(String tag, String message, Throwable e) {
    logger.trace(tag, message, e);
  }

  public static void alert(String tag, String message) {
    logger.alert(tag, message);
  }

  public static void alert(String tag, String message, Throwable e) {
    logger.alert(tag, message, e);
  }

  public static void critical(String tag, String message) {
    logger.critical(tag, message);
  }

  public static void critical(String tag, String message, Throwable e) {
    logger.critical(tag, message, e);
  }
}
