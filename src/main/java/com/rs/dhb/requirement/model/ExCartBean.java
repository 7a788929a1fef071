/*
 * Holds a delivery date and a goods category as strings, each set and read through plain accessors
 * with no parsing or checks.
 */
package com.rs.dhb.requirement.model;

public class ExCartBean {

    private String delivery_date;
    private String goods_category;

    public String getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(String goods_category) {
        this.goods_category = goods_category;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }
}
