/*
 * Holds one cart line to add: goods, price and options ids, quantity, unit and whole price, plus a
 * list position and a selection flag. Every field is read and written through plain accessors with
 * no checks, so quantity and prices stay strings and any parsing is left to callers.
 */
package com.rs.dhb.requirement.model;

public class AddCartBean {

    private String goods_id;
    private String price_id;
    private String units;
    private String number;
    private String options_id;
    /**
     * Unlike the ids and amounts, position is an int and so defaults to 0, not null.
     */
    private int position;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean isSelect;
    private String whole_price;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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
}
