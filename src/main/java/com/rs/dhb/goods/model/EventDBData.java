package com.rs.dhb.goods.model;

/**
 * Posted when the screen's in-memory cart is to be written to the local cart database.
 */
public class EventDBData {
    private Object data;

    public EventDBData(Object data) {
        this.data = data;
    }
}
