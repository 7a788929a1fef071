package com.rs.dhb.order.model;

import java.util.List;

/**
 * Reply of DingHuo/getLogistics: the tracking steps of one shipment, oldest first.
 */
public class ExpressResult {
    private String code;
    private String message;
    private List<ExpressData> data;

    public List<ExpressData> getData() {
        return data;
    }

    public static class ExpressData {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
