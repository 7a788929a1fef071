/*
 * Holds the reply that describes the newest app version: the version, the package URL and size,
 * the update text and a force-update flag. All are kept as strings as the JSON gives them. Only
 * data has a getter; code and message have none and are not read through this class.
 */
package com.rs.dhb.me.bean;

/**
 * Reply of DingHuo/aboutDHB and aboutDHBnoSkey: the newest app version and its package.
 */
public class AboutDHBResult {
    private String code;
    private String message;
    private AboutDHBData data;

    public AboutDHBData getData() {
        return data;
    }

    public static class AboutDHBData {
        private String new_version;
        private String package_url;
        private String package_size;
        private String update_content;
        /**
         * This flag is a string, so callers compare its text rather than test a boolean.
         */
        private String is_force_update;

        public String getNew_version() {
            return new_version;
        }

        public String getPackage_url() {
            return package_url;
        }

        public String getPackage_size() {
            return package_size;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public String getIs_force_update() {
            return is_force_update;
        }
    }
}
