/*
 * Parsed rows of the valet-order goods list. Almost every field is a read-only String taken as the
 * server sends it, so any sum or comparison has to parse it first. The cart fields and the two
 * pass flags are the only mutable state: the list screen writes the seller's quantity, price and
 * unit back into each row through the setters.
 */
package rs.dhb.manager.placeod.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * The goods rows of the valet-order goods list (a single-price goods per row): the goods' units,
 * prices, stock rules and what the seller has entered (cart_num, cart_price, cart_units, and
 * whether quantity and price pass).
 */
public class MPLGoodsListResult {

    /**
     * One list row; a field the reply leaves out stays null, and any boolean stays false.
     */
    public static class MPLGoodsList {
        private String goods_num;
        private String goods_name;
        private String goods_picture;
        private String goods_type;
        private String base_units;
        private String container_units;
        /**
         * Units and quantities stay text; parse them before doing arithmetic with them.
         */
        private String order_units;
        private String conversion_number;
        private String min_order;
        private String whole_price;
        private String offer_price;
        private String available_number;
        private String inventory_control;
        private String is_out_of_stock;
        private String stock;
        /**
         * cart_num, cart_price and cart_units are the only text fields with setters, so they alone
         * carry what the seller enters over the server's values.
         */
        private String cart_num;
        private String cart_price;
        private String cart_units;
        /**
         * Either list is null when the reply gives none, so check before looping.
         */
        private List<GoodsItem.GoodsNewType> goods_new_type;
        private List<MCartOfflineOptionsModel.NumberPrice> number_price;
        /**
         * Stays false unless the parsed reply sets it, because there is no setter.
         */
        private boolean hasPicture;
        private boolean numberOk;
        private boolean priceOk;

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getBase_units() {
            return base_units;
        }

        public String getContainer_units() {
            return container_units;
        }

        public String getOrder_units() {
            return order_units;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public String getMin_order() {
            return min_order;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public String getStock() {
            return stock;
        }

        public String getCart_num() {
            return cart_num;
        }

        /**
         * Stored exactly as given, with no check on the format or the range.
         */
        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        public String getCart_price() {
            return cart_price;
        }

        public void setCart_price(String cart_price) {
            this.cart_price = cart_price;
        }

        public String getCart_units() {
            return cart_units;
        }

        public void setCart_units(String cart_units) {
            this.cart_units = cart_units;
        }

        public List<GoodsItem.GoodsNewType> getGoods_new_type() {
            return goods_new_type;
        }

        public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() {
            return number_price;
        }

        public boolean isHasPicture() {
            return hasPicture;
        }

        public void setNumberOk(boolean numberOk) {
            // The numberOk and priceOk flags can only be written in this class, through these two
            // setters.
            this.numberOk = numberOk;
        }

        public void setPriceOk(boolean priceOk) {
            this.priceOk = priceOk;
        }
    }
}
