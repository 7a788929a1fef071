/*
 * Holds one cart row as string fields, each with a getter and a setter, using the same key names
 * as the cart row maps in CartItemModel, such as price_id, Origin_type, is_selected and is_remark.
 * It contains no logic; whatever fills it supplies the values.
 */
package com.rs.dhb.shoppingcar.model;

public class CartPush {

    /**
     * Identifies the price row; CartItemModel matches and indexes its row maps by this same key.
     */
    private String price_id;
    private String goods_id;//商品标识id
    private String number;//购物车商品数量
    private String conversion_number;//下单箱数
    private String stage_price;//购物车阶梯价格
    private String units;//下单单位
    private String options_id;
    private String Origin_type;//下单类型
    private String whole_price;
    private String is_selected;
    private String is_valid;
    /**
     * Remark flag, under the same key that CartItemModel.updateCart copies onto a row.
     */
    private String is_remark;

    public String getOptions_id() {
        return options_id;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getStage_price() {
        return stage_price;
    }

    public void setStage_price(String stage_price) {
        this.stage_price = stage_price;
    }

    public String getOrigin_type() {
        return Origin_type;
    }

    /**
     * The parameter is lower-case, so the capitalised field is assigned without this; the field
     * keeps the Origin_type spelling used as a map key.
     */
    public void setOrigin_type(String origin_type) {
        Origin_type = origin_type;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(String is_remark) {
        this.is_remark = is_remark;
    }
}
