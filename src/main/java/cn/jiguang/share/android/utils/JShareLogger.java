/*
 * BaseLogger subclass whose only addition is the fixed tag "JShare".
 */
package cn.jiguang.share.android.utils;

import cn.jiguang.api.BaseLogger;

public class JShareLogger extends BaseLogger {

  @Override public String getTag() {
    return "JShare";
  }
}
