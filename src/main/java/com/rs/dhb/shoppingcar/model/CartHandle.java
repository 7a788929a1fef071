/*
 * Pairs a cart row's price_id with its is_selected flag as two private string fields.
 */
package com.rs.dhb.shoppingcar.model;

public class CartHandle {

    private String price_id;

    private String is_selected;

}
