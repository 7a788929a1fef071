package com.rs.dhb.shoppingcar.model;

/**
 * The free_type of a getFreight reply: free freight from an order amount, a goods count or a
 * weight.
 */
public enum FreightType {
    PRICE("price"), COUNT("count"), WEIGHT("weight");

    private final String desc;

    FreightType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
