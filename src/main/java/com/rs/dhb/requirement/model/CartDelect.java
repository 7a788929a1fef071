/*
 * Holds one cart line entirely as strings: selection and remark flags, price, goods and options
 * ids, unit, number, stage and whole prices, origin type, conversion number and a validity flag.
 * Every value passes through getters and setters without conversion or checks. Callers must parse
 * numbers and flags themselves and handle null for any field never set.
 */
package com.rs.dhb.requirement.model;

public class CartDelect {

    /**
     * is_selected, is_remark and is_valid are strings rather than booleans, so tests must compare
     * against whatever text the sender uses.
     */
    private String is_selected;
    private String is_remark;
    private String price_id;
    private String goods_id;
    private String units;
    private String options_id;
    private String number;
    /**
     * Stage and whole prices, like number and conversion_number, stay unparsed strings.
     */
    private String stage_price;
    private String whole_price;

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    /**
     * The field name begins with a capital while its accessors use origin_type. A mapper that
     * reads field names sees Origin_type, while one that reads bean properties sees origin_type.
     */
    private String Origin_type;
    private String conversion_number;
    private String is_valid;

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(String is_remark) {
        this.is_remark = is_remark;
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

    public String getOptions_id() {
        return options_id;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public void setOrigin_type(String origin_type) {
        // No this. is needed, since the parameter differs in case from the field and does not
        // shadow it.
        Origin_type = origin_type;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }
}
