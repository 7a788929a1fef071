/*
 * Checks the static DhbApplication.config for whether to show small-unit prices. It returns false
 * when the config or goods settings are null, and otherwise true unless the value is "F".
 */
package com.rs.dhb.config;

import com.rs.dhb.base.app.DhbApplication;

/**
 * APP 配置信息帮助
 */

public class ConfigHelper {

    public static boolean showSmallUnitPrice(){
        if(DhbApplication.config!=null && DhbApplication.config.getGoods_set()!=null &&
                DhbApplication.config.getGoods_set().getSmall_units_price() != null) {
            return !"F".equals(DhbApplication.config.getGoods_set().getSmall_units_price());
        }
        return false;
    }
}
