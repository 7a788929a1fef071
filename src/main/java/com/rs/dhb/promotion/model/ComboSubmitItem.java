package com.rs.dhb.promotion.model;

import java.util.List;

/**
 * One package (combo) of the cart as it is sent in cart_package: its key, counts, selection and
 * the goods it holds.
 */
public class ComboSubmitItem {
    public String package_id;
    public String package_key;
    public String number;
    public String goods_number;
    public String is_selected;
    public List<ComboItem> packages;

    public static class ComboItem {
        public String goods_id;
        public String price_id;
    }
}
