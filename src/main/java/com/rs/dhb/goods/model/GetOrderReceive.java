package com.rs.dhb.goods.model;

/**
 * Reply of DingHuo/getOrderReceivedTime: when an order placed now reaches the chosen address.
 */
public class GetOrderReceive {
    private String code;
    private String message;
    private ReceiveData data;

    public ReceiveData getData() {
        return data;
    }

    public static class ReceiveData {
        private String days;

        /** The delivery time as shown, e.g. "2026-12-18 送达". */
        public String getDays() {
            return days;
        }
    }
}
