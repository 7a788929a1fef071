/*
 * Holds one goods record as plain fields, each with a getter and a setter, so a caller or a mapper
 * can fill it and screens can read it back. Nearly every value is kept as a String exactly as it
 * was set, prices, counts, dates and flags included, with no parsing or checking, so readers must
 * validate and convert values themselves. The object is Serializable so it can be passed whole,
 * but the decoded picture is transient and does not survive that trip. Only two getters change
 * what they return: a null picture path and a null tag colour both come back as an empty string.
 */
package com.rs.dhb.goods.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the default one leaves every String and List null, the boolean
 * false and the int zero until a setter runs; a fresh item therefore reads as "no value" for
 * almost everything.
 */
public class GoodsItem implements Serializable {

    private String type;
    private String is_double_sell;
    private String cutoff_date;
    private String delivery_date;
    /**
     * The only int field, so it defaults to 0 rather than null and a caller cannot tell "never
     * set" from a real zero.
     */
    private int category_pnum;
    private String field_2;
    private String field_1;


    /**
     * Returns null until setType has been called; no default is supplied.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_double_sell() {
        return is_double_sell;
    }

    public void setIs_double_sell(String is_double_sell) {
        this.is_double_sell = is_double_sell;
    }

    /**
     * Fields declared between the accessors behave like the ones above: they start null and hold
     * whatever String a setter last stored.
     */
    private String category_name;
    private String offer_single_price;

    /**
     * Tag entries for this goods record, each with a name and a colour; the field stays null, not
     * empty, when nothing was set.
     */
    private List<GoodsNewType> goods_new_type;

    private String base_barcode;
    private String goods_video;

    /**
     * Read through two getters, getShow_all and isShow_all, which return the same String.
     */
    private String show_all;

    private String topic_name_show;
    private String topic_id_show;
    private String topic_id;

    private String topic;
    private String offer_whole_price;

    private String buy_group;
    private String buy_date;
    private String buy_number;
    private String buy_units;
    private String multi_price_id;
    /**
     * Holds whatever list the setter was given; it is not copied, so later changes to that list
     * show up here.
     */
    private List<String> multi_whole_price;

    private String inventory_control_name;
    private String base_multi_name;
    /**
     * A count stored as text; parse it only after checking that it is numeric, because any string
     * can be stored here.
     */
    private String available_number;

    private String inventory_control;
    private String stock;
    private String promotion_price;
    private String promotion_type;
    private String is_out_of_stock;

    private String price_id;

    private String number;
    private String units;
    private String goods_type;
    private String in_cart;
    private String price_count;
    /**
     * Kept apart from goods_picture: setting a picture path does not change this flag, and the
     * flag does not check that a path exists.
     */
    private boolean hasPicture;
    /**
     * Marked transient because Android's Bitmap is not Serializable; without it, serialising an
     * item that holds a bitmap would throw. After deserialisation this field is null and has to be
     * loaded again.
     */
    private transient Bitmap goods_bitmap;
    private String goods_id;
    private String multi_id;
    private String goods_num;
    private String goods_name;
    private String goods_model;
    private String goods_picture;
    private String selling_price;
    private String whole_price;

    private String base_units;
    private String container_units;
    private String conversion_number;
    private String order_units;
    private String min_order;
    private String max_order;

    private String options;
    /**
     * Entries of the nested NumberPrice type, kept by reference like the other list fields.
     */
    private List<NOptionsResult.NumberPrice> number_price;

    public String getCutoff_date() {
        return cutoff_date;
    }

    public void setCutoff_date(String cutoff_date) {
        this.cutoff_date = cutoff_date;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }


    public String getGoods_video() {
        return goods_video;
    }

    public int getCategory_pnum() {
        return category_pnum;
    }

    public void setCategory_pnum(int category_pnum) {
        this.category_pnum = category_pnum;
    }

    public String getField_2() {
        return field_2;
    }

    public void setField_2(String field_2) {
        this.field_2 = field_2;
    }

    public String getField_1() {
        return field_1;
    }

    public void setField_1(String field_1) {
        this.field_1 = field_1;
    }

    public void setGoods_video(String goods_video) {
        this.goods_video = goods_video;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getOffer_single_price() {
        return offer_single_price;
    }

    public void setOffer_single_price(String offer_single_price) {
        this.offer_single_price = offer_single_price;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this item's tags too; it
     * can also be null.
     */
    public List<GoodsNewType> getGoods_new_type() {
        return goods_new_type;
    }

    /**
     * Keeps the caller's list instead of a copy, so the item and the caller share one list
     * afterwards.
     */
    public void setGoods_new_type(List<GoodsNewType> goods_new_type) {
        this.goods_new_type = goods_new_type;
    }

    public String getBase_barcode() {
        return base_barcode;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public String getTopic_name_show() {
        return topic_name_show;
    }

    public void setTopic_name_show(String topic_name_show) {
        this.topic_name_show = topic_name_show;
    }

    public String getTopic_id_show() {
        return topic_id_show;
    }

    public void setTopic_id_show(String topic_id_show) {
        this.topic_id_show = topic_id_show;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getShow_all() {
        return show_all;
    }

    public void setShow_all(String show_all) {
        this.show_all = show_all;
    }

    /**
     * Despite the "is" prefix this returns the String field, not a boolean, and gives exactly what
     * getShow_all gives, including null.
     */
    public String isShow_all() {
        return show_all;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }


    public String getOffer_whole_price() {
        return offer_whole_price;
    }

    public void setOffer_whole_price(String offer_whole_price) {
        this.offer_whole_price = offer_whole_price;
    }

    public String getBuy_group() {
        return buy_group;
    }

    public void setBuy_group(String buy_group) {
        this.buy_group = buy_group;
    }

    public String getBuy_date() {
        return buy_date;
    }

    public void setBuy_date(String buy_date) {
        this.buy_date = buy_date;
    }

    public String getBuy_number() {
        return buy_number;
    }

    public void setBuy_number(String buy_number) {
        this.buy_number = buy_number;
    }

    public String getBuy_units() {
        return buy_units;
    }

    public void setBuy_units(String buy_units) {
        this.buy_units = buy_units;
    }

    public String getMulti_price_id() {
        return multi_price_id;
    }

    public void setMulti_price_id(String multi_price_id) {
        this.multi_price_id = multi_price_id;
    }

    /**
     * Returns the shared list reference, or null if none was set.
     */
    public List<String> getMulti_whole_price() {
        return multi_whole_price;
    }

    public void setMulti_whole_price(List<String> multi_whole_price) {
        this.multi_whole_price = multi_whole_price;
    }

    public String getInventory_control_name() {
        return inventory_control_name;
    }

    public void setInventory_control_name(String inventory_control_name) {
        this.inventory_control_name = inventory_control_name;
    }

    public String getBase_multi_name() {
        return base_multi_name;
    }

    public void setBase_multi_name(String base_multi_name) {
        this.base_multi_name = base_multi_name;
    }

    public String getAvailable_number() {
        return available_number;
    }

    public void setAvailable_number(String available_number) {
        this.available_number = available_number;
    }

    public String getInventory_control() {
        return inventory_control;
    }

    /**
     * The parameter is named inventoryControl, but it is stored in inventory_control, the same
     * field that getInventory_control reads.
     */
    public void setInventory_control(String inventoryControl) {
        this.inventory_control = inventoryControl;
    }

    /**
     * Returns the stored list without copying, so edits made through it change this item.
     */
    public List<NOptionsResult.NumberPrice> getNumber_price() {
        return number_price;
    }

    public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
        this.number_price = number_price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getIs_out_of_stock() {
        return is_out_of_stock;
    }

    public void setIs_out_of_stock(String is_out_of_stock) {
        this.is_out_of_stock = is_out_of_stock;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getIn_cart() {
        return in_cart;
    }

    public void setIn_cart(String in_cart) {
        this.in_cart = in_cart;
    }

    public String getPrice_count() {
        return price_count;
    }

    public void setPrice_count(String price_count) {
        this.price_count = price_count;
    }

    /**
     * False for any item whose setter was never called.
     */
    public boolean isHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    /**
     * Null before setGoods_bitmap runs and again after the item has been serialised and read back,
     * because the field is transient.
     */
    public Bitmap getGoods_bitmap() {
        return goods_bitmap;
    }

    public void setGoods_bitmap(Bitmap goods_bitmap) {
        this.goods_bitmap = goods_bitmap;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getMulti_id() {
        return multi_id;
    }

    public void setMulti_id(String multi_id) {
        this.multi_id = multi_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_model() {
        return goods_model;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    /**
     * Maps null to an empty string, so callers can use the result without a null check; as a
     * result, an unset path and an empty path look the same from outside. The setter still stores
     * null as given.
     */
    public String getGoods_picture() {
        return goods_picture == null ? "" : goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public String getContainer_units() {
        return container_units;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getMax_order() {
        return max_order;
    }

    public void setMax_order(String max_order) {
        this.max_order = max_order;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    /**
     * Nested tag entry; it implements Serializable so that a goods_new_type list holding these
     * entries can be serialised along with the enclosing item.
     */
    public static class GoodsNewType implements Serializable {
        private String tags_name;
        private String tags_color;

        public String getTags_name() {
            return tags_name;
        }

        public void setTags_name(String tags_name) {
            this.tags_name = tags_name;
        }

        /**
         * A null colour is returned as an empty string, while getTags_name applies no such mapping
         * and can return null.
         */
        public String getTags_color() {
            return tags_color == null ? "" : tags_color;
        }

        public void setTags_color(String tags_color) {
            this.tags_color = tags_color;
        }
    }
}
