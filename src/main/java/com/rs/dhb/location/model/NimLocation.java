package com.rs.dhb.location.model;

import android.text.TextUtils;

/**
 * A point on the map with the address found for it (province, city, district, street and the
 * full formatted address); the address parts stay null until a geocoder fills them.
 */
public class NimLocation {
    private final double latitude;
    private final double longitude;
    private boolean hasCoordinates;
    private String province;
    private String city;
    private String district;
    private String street;
    private String fullAddress;

    public NimLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasCoordinates = true;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasCoordinates() {
        return hasCoordinates;
    }

    public boolean hasAddress() {
        return !TextUtils.isEmpty(fullAddress);
    }

    /** The short address: district and street, or the full address when these are unknown. */
    public String getAddress() {
        String shortAddress = (district == null ? "" : district) + (street == null ? "" : street);
        return shortAddress.isEmpty() ? fullAddress : shortAddress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setAddress(String province, String city, String district, String street, String fullAddress) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.fullAddress = fullAddress;
    }
}
