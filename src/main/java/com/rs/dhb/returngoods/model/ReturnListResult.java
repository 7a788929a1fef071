/*
 * Holds one page of return orders from the server reply: a total count and the rows, each with
 * return and order ids and numbers, status, date, total and goods count, all kept as strings.
 */
package com.rs.dhb.returngoods.model;

import java.util.List;

/**
 * Reply of DingHuo/returnsList: one page of the client's return orders.
 */
public class ReturnListResult {
    private String code;
    private String message;
    private ReturnListData data;

    /**
     * Null when the reply carried no data, so callers check it before reading the list.
     */
    public ReturnListData getData() {
        return data;
    }

    public static class ReturnListData {
        /** Number of return orders over all pages. */
        private String count;
        private List<ReturnListItem> list;

        /**
         * Kept as text, so any paging comparison has to parse it first.
         */
        public String getCount() {
            return count;
        }

        public List<ReturnListItem> getList() {
            return list;
        }
    }

    public static class ReturnListItem {
        private String returns_id;
        private String returns_num;
        private String orders_id;
        private String orders_num;
        private String status;
        private String create_date;
        private String returns_total;
        private String goods_count;
        private String remark;

        /**
         * The activity passes this id to the goods fragment of the tapped return.
         */
        public String getReturns_id() {
            return returns_id;
        }

        public String getReturns_num() {
            return returns_num;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Status is the one field with a setter, so a row can show a new status without reloading
         * the page.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getReturns_total() {
            return returns_total;
        }

        public String getGoods_count() {
            return goods_count;
        }
    }
}
