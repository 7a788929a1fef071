/*
 * Holds one plan entry. It covers the client's org, number and name; the goods name, count, price,
 * category, unit and ids; the delivery and create dates; and two JSON strings. Each field is
 * reached only through its getter and setter, with no validation, so values keep whatever form the
 * caller set. Implementing Serializable lets Java serialization write an instance, for example as
 * an Intent extra. No serialVersionUID is declared, so the JVM derives one from the class shape,
 * and adding or renaming a field changes it.
 */
package com.rs.dhb.requirement.model;

import java.io.Serializable;

public class AddPlanItem implements Serializable{
    private String client_org;
    private String client_no;
    private String client_name;
    private String goods_name;
    /**
     * goods_num is a String, while orders_jihua_number and goods_zdqdl are ints, so each needs a
     * different conversion when fed from the same source.
     */
    private String goods_num;
    private double goods_price;
    /**
     * Both dates are kept as raw strings; no format is enforced here.
     */
    private String delivery_date;
    private String create_date;
    private int orders_jihua_number;
    private String goods_category;
    private String goods_unit;
    /**
     * goods_id is an int here but a String in AddCartBean and CartDelect, so moving an id between
     * them needs parsing or formatting.
     */
    private int goods_id;
    private int goods_zdqdl;
    /**
     * goods_json and goods_AZ_json are held as text and never parsed by this class.
     */
    private String goods_json;
    private String goods_AZ_json;
    private int good_price_id;



    public String getGoods_AZ_json() {
        return goods_AZ_json;
    }

    public void setGoods_AZ_json(String goods_AZ_json) {
        this.goods_AZ_json = goods_AZ_json;
    }


    public String getClient_org() {
        return client_org;
    }

    public void setClient_org(String client_org) {
        this.client_org = client_org;
    }

    public String getClient_no() {
        return client_no;
    }

    public void setClient_no(String client_no) {
        this.client_no = client_no;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public int getOrders_jihua_number() {
        return orders_jihua_number;
    }

    public void setOrders_jihua_number(int orders_jihua_number) {
        this.orders_jihua_number = orders_jihua_number;
    }

    public String getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(String goods_category) {
        this.goods_category = goods_category;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_zdqdl() {
        return goods_zdqdl;
    }

    public void setGoods_zdqdl(int goods_zdqdl) {
        this.goods_zdqdl = goods_zdqdl;
    }

    public String getGoods_json() {
        return goods_json;
    }

    public void setGoods_json(String goods_json) {
        this.goods_json = goods_json;
    }

    public int getGood_price_id() {
        return good_price_id;
    }

    public void setGood_price_id(int good_price_id) {
        this.good_price_id = good_price_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
