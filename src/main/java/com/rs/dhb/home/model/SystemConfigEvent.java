/*
 * Holds one APPConfigResult.APPConfigData, set by the constructor and replaceable through the
 * setter; the getter returns that same reference, which may be null.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.config.APPConfigResult;

public class SystemConfigEvent {
    private APPConfigResult.APPConfigData configData;

    public APPConfigResult.APPConfigData getConfigData() {
        return configData;
    }

    public void setConfigData(APPConfigResult.APPConfigData configData) {
        this.configData = configData;
    }

    public SystemConfigEvent(APPConfigResult.APPConfigData configData) {
        this.configData = configData;
    }
}
