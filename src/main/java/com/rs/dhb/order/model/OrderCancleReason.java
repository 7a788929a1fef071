package com.rs.dhb.order.model;

import java.util.List;

/**
 * Reply of DingHuo/getOrderCancelReasonList.
 */
public class OrderCancleReason {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String reason_id;
        private String contents;
        /** Index of the chosen reason in the list, held by every item; -1 while none is chosen. */
        private int position = -1;

        public String getReason_id() {
            return reason_id;
        }

        public String getContents() {
            return contents;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
