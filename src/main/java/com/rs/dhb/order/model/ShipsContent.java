/*
 * Holds a parsed result with a status code, message, action time and one ShipsContentData block.
 * The data block groups a client id, a count and a goods count, an order total, order lines and
 * gift lines (both OrderDetailResult.OrderList), promotions and packages (from
 * NGoodsDetailResult). Counts and totals are kept as strings, so callers must parse them before
 * doing arithmetic.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.goods.model.NGoodsDetailResult;

import java.util.ArrayList;
import java.util.List;

public class ShipsContent {
    private String code;
    private String message;
    private String action_time;
    /**
     * Null until setData is called, and getData does not substitute an empty block, so callers
     * that chain through getData must check it first.
     */
    private ShipsContentData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public ShipsContentData getData() {
        return data;
    }

    public void setData(ShipsContentData data) {
        this.data = data;
    }

    /**
     * Nested static class, so it can be created without an outer ShipsContent instance.
     */
    public static class ShipsContentData {
        private String client_id;
        private String count;
        private List<OrderDetailResult.OrderList> giftlist;
        private String goods_count;
        private String orders_total;
        private List<OrderDetailResult.OrderList> orderslist;
        private List<NGoodsDetailResult.Promotion> promotion_list;
        private List<NGoodsDetailResult.PackageList> package_list;

        /**
         * Unlike the other list getters, this one never returns null. When the field is unset it
         * hands back a new empty ArrayList on every call, so items added to that list are not
         * stored and a later call returns another empty list.
         */
        public List<NGoodsDetailResult.PackageList> getPackage_list() {
            if (package_list == null) {
                return new ArrayList<>();
            }
            return package_list;
        }

        public void setPackage_list(List<NGoodsDetailResult.PackageList> package_list) {
            this.package_list = package_list;
        }

        /**
         * May return null, since giftlist, orderslist and promotion_list get no empty-list
         * fallback.
         */
        public List<OrderDetailResult.OrderList> getGiftlist() {
            return giftlist;
        }

        public void setGiftlist(List<OrderDetailResult.OrderList> giftlist) {
            this.giftlist = giftlist;
        }

        public List<NGoodsDetailResult.Promotion> getPromotion_list() {
            return promotion_list;
        }

        public void setPromotion_list(List<NGoodsDetailResult.Promotion> promotion_list) {
            this.promotion_list = promotion_list;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getOrders_total() {
            return orders_total;
        }

        public void setOrders_total(String orders_total) {
            this.orders_total = orders_total;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<OrderDetailResult.OrderList> getOrderslist() {
            return orderslist;
        }

        public void setOrderslist(List<OrderDetailResult.OrderList> orderslist) {
            this.orderslist = orderslist;
        }
    }
}
