/*
 * Static getters return fixed string literals for the WX and QQ app ID and secret; nothing is read
 * at runtime.
 */
package com.rs.dhb.config;

/**
 * 分享参数配置
 */

public class ShareConfig {
    public static String getWXAppID(){
        return "YOUR_WX_APP_ID";
    }

    public static String getWXAppSecret(){
        return "YOUR_WX_APP_SECRET";
    }

    public static String getQQAppID(){
        return "";
    }

    public static String getQQAppSecret(){
        return "";
    }
}
