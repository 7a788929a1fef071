package com.rs.dhb.login.model;

import java.util.List;

/**
 * Reply of DingHuo/getCurrencySet: the currencies the buyer may order in.
 */
public class Currency {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private String symbol;

        public String getCode() {
            return code;
        }
    }
}
