/*
 * Maps the red packet reply into a list of items whose title, amount, date and status are strings.
 * The list keeps the order it was received in. red_id, code and message have no getter.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * Reply of DingHuo/getRedList: the client's red packets, newest as the server orders them.
 */
public class RedPackRecordResult2 {
    private String code;
    private String message;
    private List<RedPackRecordItem> data;

    public List<RedPackRecordItem> getData() {
        return data;
    }

    public static class RedPackRecordItem {
        private String red_id;
        private String title;
        private String amount;
        private String create_date;
        /**
         * Status comes as text; any mapping to a label is left to the caller.
         */
        private String status;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getStatus() {
            return status;
        }
    }
}
