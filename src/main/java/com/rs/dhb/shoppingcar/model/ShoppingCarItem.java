package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;

/**
 * A goods line of the cart or of an order, named as the JSON keys.
 */
public class ShoppingCarItem implements Serializable {
    private String goods_id;
    private String goods_name;
    private String goods_num;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }
}
