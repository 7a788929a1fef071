/*
 * Holds the category sales list under data.list. Each entry has a category id and name,
 * goods_number, goods_amounts and rate, all as strings. No totals are computed here. A caller
 * summing amounts or shares must parse each value and handle null entries.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/** Reply of HomeManager goodsClientSaleRanking: sales by category with their share. */
public class SaleGoodsRank {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply omits list; an empty list means no category had sales.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String category_id;
            private String category_name;
            private String goods_number;
            private String goods_amounts;
            /**
             * rate is passed through as sent; nothing here derives it from goods_amounts.
             */
            private String rate;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_amounts() {
                return goods_amounts;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
