/*
 * Holds the parsed live-stream reply. Here data is a list rather than an object. Each entry keeps
 * its title, content, status, button text, image and live_url as strings, exposed only through
 * getters.
 */
package com.rs.dhb.live.model;

import java.util.List;

/**
 * Reply of DingHuo/getLiveList: the live streams, each with its page (live_url).
 */
public class LiveList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String live_title;
        private String live_content;
        /**
         * Both live_status and live_btn_text are plain text from the reply; this class gives them
         * no fixed set of values.
         */
        private String live_status;
        private String live_btn_text;
        private String live_url;
        private String live_img;

        public String getLive_title() {
            return live_title;
        }

        public String getLive_content() {
            return live_content;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getLive_btn_text() {
            return live_btn_text;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getLive_img() {
            return live_img;
        }
    }
}
