/*
 * A plain holder for the coupon reply: the outer object carries a code and a data block, and the
 * data block carries a count beside the list of coupons. Each coupon keeps its id, name, value,
 * threshold and end date as strings. There are no setters, so values come only from the parsed
 * reply.
 */
package com.rs.dhb.home.model;

import java.util.List;

/**
 * Reply of Coupon/couponHome: the gift coupons the client has not yet received.
 */
public class DiscountsModel {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * count arrives as its own number, and nothing here ties it to the size of list.
         */
        private int count;
        private List<Coupon> list;

        public int getCount() {
            return count;
        }

        public List<Coupon> getList() {
            return list;
        }

        public static class Coupon {
            private String coupon_id;
            private String coupon_name;
            private String value;
            private String threshold;
            private String end_date;

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getValue() {
                return value;
            }

            public String getThreshold() {
                return threshold;
            }

            public String getEnd_date() {
                return end_date;
            }
        }
    }
}
