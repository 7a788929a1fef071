package com.rs.dhb.goods.model;

/**
 * Event telling the cart screens to refresh their totals; info is what changed, if anything.
 */
public class EventInfo {
    private Object info;

    public EventInfo(Object info) {
        this.info = info;
    }
}
