package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

/**
 * Event with cart lines changed on one screen, for the screens that keep a cart copy (goods
 * lists, categories, quick buy). typeFrom says where it comes from, typeControl what was done,
 * goodsId the goods concerned (null for several).
 */
public class EventIMData {
    private List<Map<String, String>> eventMaps;
    private int typeFrom;
    private int typeControl;
    private String goodsId;

    public EventIMData(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }

    public List<Map<String, String>> getEventMaps() {
        return eventMaps;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }

    public int getTypeControl() {
        return typeControl;
    }

    public void setTypeControl(int typeControl) {
        this.typeControl = typeControl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
