package com.rs.dhb.home.model;

/**
 * Reply of DingHuo/getOrderUnComment: the finished order still waiting for a rating.
 */
public class NotEvaluateBean {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orders_id;
        private String orders_num;

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }
    }
}
