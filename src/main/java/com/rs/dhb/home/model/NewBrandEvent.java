/*
 * Wraps a list of HomeTopBean.HomeTopData.NewBrandListBean items; the constructor, getter and
 * setter pass the same list reference through without copying it or checking for null.
 */
package com.rs.dhb.home.model;

import java.util.List;

public class NewBrandEvent {
    private List<HomeTopBean.HomeTopData.NewBrandListBean> newBrandData;

    public NewBrandEvent(List<HomeTopBean.HomeTopData.NewBrandListBean> newBrandData) {
        this.newBrandData = newBrandData;
    }

    public List<HomeTopBean.HomeTopData.NewBrandListBean> getNewBrandData() {
        return newBrandData;
    }

    public void setNewBrandData(List<HomeTopBean.HomeTopData.NewBrandListBean> newBrandData) {
        this.newBrandData = newBrandData;
    }
}
