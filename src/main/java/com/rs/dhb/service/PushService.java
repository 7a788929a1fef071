/*
 * Subclasses JPush's JCommonService with no overrides, so it keeps all inherited behaviour.
 */
package com.rs.dhb.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
