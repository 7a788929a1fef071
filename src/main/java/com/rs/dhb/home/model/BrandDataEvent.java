/*
 * Wraps one BrandData reference. The constructor sets it and the setter can replace it, and both
 * store the value as given, null included.
 */
package com.rs.dhb.home.model;

public class BrandDataEvent {
    private BrandData brandData;

    public BrandDataEvent(BrandData brandData) {
        this.brandData = brandData;
    }

    public BrandData getBrandData() {
        return brandData;
    }

    public void setBrandData(BrandData brandData) {
        this.brandData = brandData;
    }
}
