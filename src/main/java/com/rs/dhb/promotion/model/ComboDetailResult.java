/*
 * Typed form of the package detail reply that ComboDetailPresenterImpl parses with
 * JsonUtil.fromJson: data holds a list of packages, and each package holds its goods_list. Every
 * value arrives as text, and the presenter turns numbers into doubles or integers itself through
 * NumberFormatUtil. The beans have getters only, with field names spelled as the reply's keys.
 */
package com.rs.dhb.promotion.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/getPackageDetail: the packages (combos) asked for, each with the goods it holds.
 */
public class ComboDetailResult {
    /**
     * Null when the reply has no data object, which the presenter treats the same as an empty
     * list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One package: its price, saving and status, plus the goods that make it up.
         */
        public static class ListBean {
            private String package_id;
            private String package_name;
            /**
             * The presenter stores the parsed value as the package price of a cart item, or 0 when
             * it cannot find the package by id.
             */
            private String package_amount;
            private String save_money;
            /**
             * Compared with the text of R.string.jinxingzhong_kwa; only that exact value enables
             * the add button.
             */
            private String package_status;
            private List<GoodsListBean> goods_list;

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

            public String getPackage_status() {
                return package_status;
            }

            /**
             * key() and submitCount iterate this list without a null check, so each package is
             * expected to carry one.
             */
            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Only this level is Serializable; the presenter passes each package's goods_list to
             * ComboDetailFragment.newInstance.
             */
            public static class GoodsListBean implements Serializable {
                private String goods_id;
                private String goods_name;
                private String goods_picture;
                private String package_price;
                /**
                 * The presenter sums these as doubles into the package's goods count: "1" and
                 * "2.5" give 3.5.
                 */
                private String goods_number;
                private String base_units;
                private String whole_price;
                /**
                 * The presenter parses this as an integer for the cart key and sends it as text in
                 * each ComboItem.
                 */
                private String price_id;
                private String options_name;
                private String options;
                private String inventory_control_name;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_picture() {
                    return goods_picture;
                }

                public String getPackage_price() {
                    return package_price;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public String getBase_units() {
                    return base_units;
                }

                public String getWhole_price() {
                    return whole_price;
                }

                public String getPrice_id() {
                    return price_id;
                }

                public String getOptions_name() {
                    return options_name;
                }

                public String getOptions() {
                    return options;
                }

                public String getInventory_control_name() {
                    return inventory_control_name;
                }
            }
        }
    }
}
