package com.rs.dhb.order.model;

/**
 * Reply of DingHuo/getCombinedStatistics and DingHuo/getPayCombinedStatistics: count and unpaid
 * amount of the orders that a combined payment covers.
 */
public class CombinePayStaticsResult {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PaymentBean payment;

        public PaymentBean getPayment() {
            return payment;
        }

        public static class PaymentBean {
            /** Whether more than one order can be paid together. */
            private boolean is_clicked;
            private String oblig_count;
            private String account_notpaid;
            /** Comma separated numbers of the orders covered. */
            private String orders_num;

            public boolean isIs_clicked() {
                return is_clicked;
            }

            public String getOblig_count() {
                return oblig_count;
            }

            public String getAccount_notpaid() {
                return account_notpaid;
            }

            public String getOrders_num() {
                return orders_num;
            }
        }
    }
}
