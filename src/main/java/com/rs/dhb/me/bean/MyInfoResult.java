/*
 * Maps the "me" page reply. data holds the account figures and a set of string flags that decide
 * which entries the page shows. Every value, counts and amounts included, is a string, so callers
 * parse numbers and compare flag text themselves. accounts_name, code and message have no getter.
 */
package com.rs.dhb.me.bean;

/**
 * Reply of DingHuo/myInfo: the buyer's account figures (balance, rebate, coupons, red packs,
 * points) and which entries the "me" page shows.
 */
public class MyInfoResult {
    private String code;
    private String message;
    private MyInfoData data;

    public MyInfoData getData() {
        return data;
    }

    public static class MyInfoData {
        private String accounts_name;
        private String total_balance;
        private String balance;
        private String rebate_amount;
        /**
         * The is_ and show_ fields are flags sent as strings, not booleans. A key missing from the
         * reply makes its getter return null, so a comparison should call equals on the literal
         * rather than on the returned value.
         */
        private String is_quick;
        private String show_Invite;
        private String coupon_count;
        private String is_shansudai;
        private String is_manager;
        private String is_show_store;
        private String is_show_swap;
        private String store_url;
        /**
         * Counts are strings too; a caller that adds or compares them has to parse them first and
         * handle null or non-numeric text.
         */
        private String red_count;
        private String integral_surplus;

        public String getTotal_balance() {
            return total_balance;
        }

        public String getBalance() {
            return balance;
        }

        public String getRebate_amount() {
            return rebate_amount;
        }

        public String getIs_quick() {
            return is_quick;
        }

        public String getShow_Invite() {
            return show_Invite;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public String getIs_shansudai() {
            return is_shansudai;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public String getIs_show_store() {
            return is_show_store;
        }

        public String getIs_show_swap() {
            return is_show_swap;
        }

        public String getStore_url() {
            return store_url;
        }

        public String getRed_count() {
            return red_count;
        }

        public String getIntegral_surplus() {
            return integral_surplus;
        }
    }
}
