package com.zenvidex.dhbplugin.common;

/**
 * Settings of the helper library. {@code version} is the API version that every form request
 * carries in its val (the same "7.0" that some callers put there themselves).
 */
public class AppConfig {

    public static String version = "7.0";
}
