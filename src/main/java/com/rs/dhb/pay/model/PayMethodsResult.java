package com.rs.dhb.pay.model;

/**
 * The payment a payment-method page is for: the amount to pay and the orders it pays.
 */
public class PayMethodsResult {
    private PayMethods data;

    public PayMethods getData() {
        return data;
    }

    public static class PayMethods {
        private String shouldPay;
        private String ordersNum;

        public String getShouldPay() {
            return shouldPay;
        }

        public String getOrdersNum() {
            return ordersNum;
        }
    }
}
