package com.rs.dhb.order.model;

import java.util.List;

/**
 * Reply of DingHuo/ordersList and DingHuo/getUnpaidOrderLists: one page of the client's orders.
 */
public class SimpleOrderItem {
    private String code;
    private String message;
    private OrderItem data;

    public OrderItem getData() {
        return data;
    }

    public static class OrderItem {
        /** Number of orders that match, over all pages. */
        private String count;
        private List<OrderData> list;
        /** Whether this page is the last one (unpaid list). */
        private boolean is_end;
        private String account_notpaid;

        public String getCount() {
            return count;
        }

        public List<OrderData> getList() {
            return list;
        }

        public void setList(List<OrderData> list) {
            this.list = list;
        }

        public boolean getIs_end() {
            return is_end;
        }

        public String getAccount_notpaid() {
            return account_notpaid;
        }
    }

    public static class OrderData {
        private String orders_id;
        private String orders_num;
        private String create_date;
        private String status;
        private String pay_status;
        private String orders_type;
        private String goods_count;
        private String discount_total;
        private String account_notpaid;
        private String delivery_date;
        /** "T" while the order still has an amount to pay. */
        private String is_pay;
        /** "T" when a red pack can be taken for the order. */
        private String is_red;
        private String red_describle;
        /** Row check of the combined payment list (not sent by the server). */
        private boolean checked;

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrders_type() {
            return orders_type;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public boolean isNeedPay() {
            return "T".equals(is_pay);
        }

        public boolean isRed() {
            return "T".equals(is_red);
        }

        public String getRedDescrible() {
            return red_describle;
        }

        public boolean is_Checked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
