/*
 * Carries the search text, order count, price total and filter map of the order list from one
 * screen to another as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * order, three strings then the map, or the fields would be read into the wrong places. CREATOR is
 * what Android uses to rebuild the object from a parcel.
 */
package com.rs.dhb.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The search text, filter and totals of the order list, handed to the combined payment screen.
 */
public class OrderFilterBean implements Parcelable {
    private String scContent;
    private String orderNum;
    private String orderPrice;
    private Map<String, String> p_map;

    public OrderFilterBean() {
    }

    protected OrderFilterBean(Parcel in) {
        scContent = in.readString();
        orderNum = in.readString();
        orderPrice = in.readString();
        // After unparceling p_map is always a new HashMap, filled from the parcel.
        p_map = new HashMap<>();
        // Uses the String class loader to read the stored values.
        in.readMap(p_map, String.class.getClassLoader());
    }

    public static final Creator<OrderFilterBean> CREATOR = new Creator<OrderFilterBean>() {
        @Override
        public OrderFilterBean createFromParcel(Parcel in) {
            return new OrderFilterBean(in);
        }

        @Override
        public OrderFilterBean[] newArray(int size) {
            return new OrderFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scContent);
        dest.writeString(orderNum);
        dest.writeString(orderPrice);
        dest.writeMap(p_map);
    }

    public String getScContent() {
        return scContent;
    }

    public void setScContent(String scContent) {
        this.scContent = scContent;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Map<String, String> getP_map() {
        return p_map;
    }

    public void setP_map(Map<String, String> p_map) {
        this.p_map = p_map;
    }
}
