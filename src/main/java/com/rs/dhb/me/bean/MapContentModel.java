package com.rs.dhb.me.bean;

import java.io.Serializable;

/**
 * A place picked on the map: province, city and district names and ids, the street address and
 * the coordinates in degrees.
 */
public class MapContentModel implements Serializable {
    private String provice;
    private String city;
    private String district;
    private String cityId;
    private String districtId;
    private String detailAddr;
    private double longitude;
    private double latitude;

    public String getProvice() {
        return provice;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
