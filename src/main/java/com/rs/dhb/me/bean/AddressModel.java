/*
 * Carries one address row between screens, either a saved receiving address or a map search
 * result. It is Serializable, so it can travel in an Intent or Bundle. Most fields have only
 * getters. city_id, is_default, position and the map-search fields have setters, so callers can
 * change them.
 */
package com.rs.dhb.me.bean;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

/**
 * One receiving address of the client (address lists of DingHuo, named as their JSON keys), or a
 * place found by the map search (simpleAddr, detailAddr, poiItem). position is the row a picker
 * marked as chosen, -1 while none is.
 */
public class AddressModel implements Serializable {
    private String address_id;
    private String city_id;
    private String address;
    private String address_detail;
    private String consignee;
    private String contact;
    private String phone;
    /**
     * A string flag; setIs_default lets a caller mark or unmark the address locally without a new
     * reply.
     */
    private String is_default;
    /**
     * Starts at -1, so a fresh model reads as not chosen until a picker calls setPosition with a
     * row index.
     */
    private int position = -1;
    private String simpleAddr;
    private String detailAddr;
    /**
     * Transient, so Java serialization skips it; after the model passes through serialization this
     * field comes back null, and readers must check for that.
     */
    private transient PoiItem poiItem;

    public String getAddress_id() {
        return address_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public void setSimpleAddr(String simpleAddr) {
        this.simpleAddr = simpleAddr;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
