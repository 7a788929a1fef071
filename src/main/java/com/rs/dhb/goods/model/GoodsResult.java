/*
 * Holds one page of the goods list reply: data carries the items together with paging and cart
 * counters kept as strings, and the full-gift rules as number pairs. Every type declared here is
 * Serializable so that it can be put into an Intent or Bundle. Fields have getters only, so
 * nothing in this class changes a value after it is filled.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/goodsList: one page of goods, with the full-gift rules when the list is
 * opened for a full-gift promotion.
 */
public class GoodsResult implements Serializable {
    /**
     * code and message have no getters, so only data is read through this class.
     */
    private String code;
    private String message;
    private GoodsResult2 data;

    public GoodsResult2 getData() {
        return data;
    }

    /**
     * cpage, is_end and the totals are text, and callers must parse or compare them as strings.
     */
    public static class GoodsResult2 implements Serializable {
        private List<GoodsItem> list;
        private String cpage;
        private String is_end;
        private String cart_total;
        private String full_gift_total;
        private List<FullGiftRule> full_gift_rule;

        public List<GoodsItem> getList() {
            return list;
        }

        public String getCpage() {
            return cpage;
        }

        public String getIs_end() {
            return is_end;
        }

        public String getCart_total() {
            return cart_total;
        }

        public String getFull_gift_total() {
            return full_gift_total;
        }

        /**
         * Stays null unless the reply carries full_gift_rule.
         */
        public List<FullGiftRule> getFull_gift_rule() {
            return full_gift_rule;
        }

        /**
         * Unlike the string counters, the amounts are doubles, so rules can be compared or summed
         * directly; a field that is never assigned stays 0.0.
         */
        public static class FullGiftRule implements Serializable {
            private double buy_money;
            private double present_money;

            public double getBuy_money() {
                return buy_money;
            }

            public double getPresent_money() {
                return present_money;
            }
        }
    }
}
