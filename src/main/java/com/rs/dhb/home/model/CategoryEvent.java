/*
 * Wraps one CategoryResult.CategoryData reference. It is set at construction and can be replaced
 * through setData, with no copying or checks, so null is stored as given.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.categry.model.CategoryResult;

public class CategoryEvent {
    private CategoryResult.CategoryData data;

    public CategoryEvent(CategoryResult.CategoryData data) {
        this.data = data;
    }

    public CategoryResult.CategoryData getData() {
        return data;
    }

    public void setData(CategoryResult.CategoryData data) {
        this.data = data;
    }
}
