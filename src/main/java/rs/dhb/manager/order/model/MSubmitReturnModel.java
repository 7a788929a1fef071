/*
 * Holds a submitted order's goods rows and their option rows as plain string fields with getters,
 * nested as data, then list, then option_data. Nothing here computes anything, so every count,
 * price and flag stays text for callers to parse, and an absent key leaves its field null.
 */
package rs.dhb.manager.order.model;

import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * The goods lines of a seller's submitted order, as the server returns them for editing it again:
 * each goods with its options (number, unit, prices, tier prices, stock).
 */
public class MSubmitReturnModel {

    /**
     * The reply's top-level data object; it is null when the reply had none, so callers check it
     * before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Goods rows in reply order; this may be null rather than empty when the key is absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * goods_id through min_order share their names with MCartOfflineGoodsModel's fields;
             * options, multi_id and option_data have no field of that name there.
             */
            private String goods_id;
            private String goods_name;
            private String goods_num;
            private String goods_picture;
            private String base_barcode;
            private String options;
            private String order_units;
            private String base_units;
            private String container_units;
            private String conversion_number;
            private String multi_id;
            private String min_order;
            /**
             * One entry per option of the goods, each with its own price_id.
             */
            private List<OptionDataBean> option_data;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getBase_barcode() {
                return base_barcode;
            }

            public String getOptions() {
                return options;
            }

            public String getOrder_units() {
                return order_units;
            }

            public String getBase_units() {
                return base_units;
            }

            public String getContainer_units() {
                return container_units;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public String getMulti_id() {
                return multi_id;
            }

            public String getMin_order() {
                return min_order;
            }

            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            public static class OptionDataBean {
                /**
                 * price_id, options_name, units, whole_price, offer_whole_price, min_ok,
                 * available_number and available_ok share names with MCartOfflineOptionsModel's
                 * fields; number, offer_single_price and gift_number have no field of that name
                 * there.
                 */
                private String price_id;
                private String options_name;
                private String number;
                private String units;
                private String whole_price;
                private String offer_whole_price;
                private String offer_single_price;
                /**
                 * Same element type as MCartOfflineOptionsModel.number_price, so this list can be
                 * assigned to it directly. Per that type, each entry is a price for counts from
                 * start to end, and an empty end is open.
                 */
                private List<MCartOfflineOptionsModel.NumberPrice> number_price;
                private String min_ok;
                private String available_number;
                private String available_ok;
                private String gift_number;

                public String getPrice_id() {
                    return price_id;
                }

                public String getOptions_name() {
                    return options_name;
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

                public String getOffer_whole_price() {
                    return offer_whole_price;
                }

                public String getOffer_single_price() {
                    return offer_single_price;
                }

                public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() {
                    return number_price;
                }

                public String getMin_ok() {
                    return min_ok;
                }

                public String getAvailable_number() {
                    return available_number;
                }

                public String getAvailable_ok() {
                    return available_ok;
                }

                public String getGift_number() {
                    return gift_number;
                }
            }
        }
    }
}
