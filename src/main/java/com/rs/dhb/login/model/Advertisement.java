/*
 * Holds the ad reply: code and message, plus a list of entries with one image URL each. Only data
 * and the URLs have getters.
 */
package com.rs.dhb.login.model;

import java.util.List;

/**
 * Reply of DingHuo/getLoadAppAd: the splash advertisement images.
 */
public class Advertisement {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
