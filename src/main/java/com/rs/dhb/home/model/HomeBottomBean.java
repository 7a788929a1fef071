/*
 * Holds one parsed reply for a topic's goods page. data carries the page's goods as GoodsItem, the
 * topic tabs, the chosen topic id, and the page number cpage with its is_end flag. It also carries
 * the cart lines and packages kept on the server for the account. Each nested class mirrors the
 * JSON keys by name, and the quantities and prices in cart lines stay strings, so callers parse
 * them before doing arithmetic.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.List;
import java.util.Map;

/**
 * Reply of DingHuo/getIndexTopicGoods: one page of a topic's goods, the topic tabs, and the
 * account's server-side cart lines and packages.
 */
public class HomeBottomBean {
    private String code;
    private String message;
    private HomeBottomData data;

    public HomeBottomData getData() {
        return data;
    }

    public static class HomeBottomData {
        private List<GoodsItem> list;
        private List<TopicListBean> topic_list;
        private String topic_id;
        private int cpage;
        /**
         * Read through getIs_end, a boolean getter named after the JSON key; together with cpage
         * it tells which page this is and whether it is the last.
         */
        private boolean is_end;
        private List<CartGoods> cart;
        private List<CartPackage> cart_package;

        public List<GoodsItem> getList() {
            return list;
        }

        public List<TopicListBean> getTopic_list() {
            return topic_list;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public int getCpage() {
            return cpage;
        }

        public boolean getIs_end() {
            return is_end;
        }

        public List<CartGoods> getCart() {
            return cart;
        }

        public List<CartPackage> getCart_package() {
            return cart_package;
        }

        public static class TopicListBean {
            private String topic_id;
            private String topic_name;

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }
        }

        /**
         * One cart line: goods, option and price ids with a quantity, unit and prices, all kept as
         * text exactly as the reply sends them.
         */
        public static class CartGoods {
            private String goods_id;
            private String options_id;
            private String price_id;
            private String number;
            private String units;
            private String whole_price;
            private String offer_whole_price;
            private String conversion_number;
            /**
             * This reuses the NumberPrice type of NOptionsResult, so changing that type also
             * changes how cart lines in this reply are read.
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

            /**
             * Unlike the other getters, this one is camel case rather than named after its field
             * offer_whole_price; callers must use this exact name.
             */
            public String getOfferWholePrice() {
                return offer_whole_price;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public List<NOptionsResult.NumberPrice> getNumber_price() {
                return number_price;
            }
        }

        /**
         * A package in the cart, identified by package_key and package_id, with its amount, count
         * and goods count as strings.
         */
        public static class CartPackage {
            private String package_key;
            private String package_amount;
            private String package_id;
            private String number;
            private String goods_number;
            /**
             * Each entry is a loose map of strings, so its keys are not fixed by this class and
             * must be looked up by name wherever it is read.
             */
            private List<Map<String, String>> packages;

            public String getPackage_key() {
                return package_key;
            }

            public String getPackage_amount() {
                return package_amount;
            }

            public String getPackage_id() {
                return package_id;
            }

            public String getNumber() {
                return number;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public List<Map<String, String>> getPackages() {
                return packages;
            }
        }
    }
}
