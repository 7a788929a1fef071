/*
 * Carries a total, a price and a string-keyed map of SimpleCartItem to whoever receives it. All
 * three are set in the constructor and can later be replaced through setters.
 */
package com.rs.dhb.requirement.model;

import data.dhb.db.SimpleCartItem;

import java.util.HashMap;
import java.util.Map;

public class CalculateEvent {
    /**
     * The constructor always replaces this empty map with its argument, so getIm_map returns
     * exactly what was passed, null included. Changes to that map are seen by every holder.
     */
    private Map<String, SimpleCartItem> im_map = new HashMap<>();
    private String totle;
    private String price;

    public CalculateEvent(String totle, String price, Map<String, SimpleCartItem> im_map) {
        this.im_map = im_map;
        this.price = price;
        this.totle = totle;

    }

    public String getTotle() {
        return totle;
    }

    public void setTotle(String totle) {
        this.totle = totle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Map<String, SimpleCartItem> getIm_map() {
        return im_map;
    }

    public void setIm_map(Map<String, SimpleCartItem> im_map) {
        this.im_map = im_map;
    }
}
