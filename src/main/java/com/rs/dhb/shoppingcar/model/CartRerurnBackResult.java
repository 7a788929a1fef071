/*
 * Holds the parsed order-submit reply: a status code and message plus a ReturnData with the order
 * number, its amount and the cart lines the server still keeps. Field names follow the reply's
 * snake_case keys, and values are set by writing the private fields directly, since no setters or
 * constructors exist. ReturnData and its cart lines implement Serializable so the whole object can
 * go into an Intent extra.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.NOptionsResult;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/orderSubmit (and promotionOrderSubmit): the new order, whether the balance
 * is enough to pay it, and the cart that is left on the server.
 */
public class CartRerurnBackResult {
    private String code;
    private String message;
    /**
     * Holds the order reply; null when the reply has no data object.
     */
    private ReturnData data;

    public ReturnData getData() {
        return data;
    }

    /** Handed on to the payment screen as payData. */
    public static class ReturnData implements Serializable {
        private String orders_id;
        /**
         * The order number as a string, read with getOrders_num.
         */
        private String orders_num;
        private String discount_total;
        private boolean enough;
        /**
         * The server's remaining cart; each element must also be Serializable for ReturnData to
         * serialize.
         */
        private List<ReturnCartData> cart;

        public String getOrders_num() {
            return orders_num;
        }

        /** The order's amount, what it charges. */
        public String getDiscount_total() {
            return discount_total;
        }

        public List<ReturnCartData> getCart() {
            return cart;
        }

        /**
         * One remaining cart line. Ids, quantities, prices and flags stay strings exactly as
         * received, so callers parse them themselves.
         */
        public static class ReturnCartData implements Serializable {
            private String goods_id;
            private String options_id;
            private String price_id;
            private String number;
            private String units;
            private String whole_price;
            private String is_selected;
            private String is_invalid;
            /**
             * Kept as a string; any arithmetic with number and units needs parsing first.
             */
            private String conversion_number;
            /**
             * Tier prices use the goods model's NOptionsResult.NumberPrice type, which must also
             * be Serializable for this line to serialize.
             */
            private List<NOptionsResult.NumberPrice> number_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getOptions_id() {
                return options_id;
            }

            public String getPrice_id() {
                return price_id;
            }

            public String getNumber() {
                return number;
            }

            public String getUnits() {
                return units;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public String getIs_invalid() {
                return is_invalid;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public List<NOptionsResult.NumberPrice> getNumber_price() {
                return number_price;
            }
        }
    }
}
