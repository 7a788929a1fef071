/*
 * Holds a reply with a list of packages for a list screen. Unlike the detail reply, it carries
 * only the picture strings and a goods count for each package, not the goods themselves, and adds
 * begin and end dates.
 */
package com.rs.dhb.promotion.model;

import java.util.List;

/**
 * A list of packages (combos) with their pictures, as ComboListAdapter shows them.
 */
public class ComboListResult {
    /**
     * No getter exposes data or its list, so only JSON deserialization fills them.
     */
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;

        public static class ListBean {
            private String package_id;
            private String package_name;
            private String package_amount;
            private String save_money;
            /**
             * The count arrives as text and is not derived from goods_picture here.
             */
            private String goods_counts;
            private String begin_date;
            private String end_date;
            private String package_status;
            /**
             * Plain picture strings in reply order, rather than goods objects.
             */
            private List<String> goods_picture;

            public String getPackage_id() {
                return package_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getPackage_amount() {
                return package_amount;
            }

            public String getSave_money() {
                return save_money;
            }

            public String getGoods_counts() {
                return goods_counts;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getPackage_status() {
                return package_status;
            }

            public List<String> getGoods_picture() {
                return goods_picture;
            }
        }
    }
}
