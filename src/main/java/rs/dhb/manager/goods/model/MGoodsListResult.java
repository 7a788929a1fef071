/*
 * Holds the goods list reply: data.list is a list of MGoodsListItem rows. Every row field is a
 * string except goods_new_type, which is a list of GoodsItem.GoodsNewType, and the boolean
 * hasPicture.
 */
package rs.dhb.manager.goods.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * Reply of the seller's goods list (GoodsManager/goodsList): data.list of goods rows.
 */
public class MGoodsListResult {
    private MGoodsListData data;

    public MGoodsListData getData() {
        return data;
    }

    /**
     * Wraps the list in one more object because the reply nests it under data.list rather than
     * under data itself.
     */
    public static class MGoodsListData {
        private List<MGoodsListItem> list;

        public List<MGoodsListItem> getList() {
            return list;
        }
    }

    /**
     * One goods row. translation: "2" presale, "3" sold out; hasPicture: the list shows
     * pictures.
     */
    public static class MGoodsListItem {
        private String goods_id;
        private String goods_num;
        private String goods_name;
        private String goods_model;
        private String goods_picture;
        private String goods_type;
        /**
         * Reuses the goods-type tag shape of GoodsItem, so both lists read the same element type.
         */
        private List<GoodsItem.GoodsNewType> goods_new_type;
        private String options;
        private String price_count;
        private String base_units;
        /**
         * The price is kept as text, so formatting and arithmetic happen elsewhere.
         */
        private String whole_price;
        /**
         * The class comment gives "2" as presale and "3" as sold out. Any other value is neither.
         */
        private String translation;
        /**
         * A primitive boolean, so it reads false unless it is set.
         */
        private boolean hasPicture;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_model() {
            return goods_model;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public List<GoodsItem.GoodsNewType> getGoods_new_type() {
            return goods_new_type;
        }

        public String getOptions() {
            return options;
        }

        public String getPrice_count() {
            return price_count;
        }

        public String getBase_units() {
            return base_units;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public String getTranslation() {
            return translation;
        }

        public boolean isHasPicture() {
            return hasPicture;
        }
    }
}
