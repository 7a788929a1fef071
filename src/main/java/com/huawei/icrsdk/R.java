package com.huawei.icrsdk;

public final class R {
    private R() {
    }

    public static final class id {

        public static final int mlkit_camera_auto_focus = 2131298173;

        public static final int mlkit_camera_ha_quit = 2131298174;

        public static final int mlkit_camera_picture_ha_begin = 2131298175;

        public static final int mlkit_camera_picture_ha_end = 2131298176;

        public static final int mlkit_camera_preview_ha_begin = 2131298177;

        public static final int mlkit_camera_preview_ha_end = 2131298178;

        private id() {
        }
    }

    public static final class string {

        private string() {
        }

        /**
         * APP在手机主菜单显示的应用名称。
         */
        public static final int app_name = 2131755134;
    }

}
