package com.rs.dhb.categry.model;

/**
 * One row of the expandable catalogue (four or five levels): a category, its level (1 = top),
 * the ids of its ancestors and itself ("12,34,56"), and whether its children are shown.
 */
public class ItemData {
    public final CategoryResult.CategoryItem item;
    public final int level;
    public final String fullId;
    public boolean expanded;

    public ItemData(CategoryResult.CategoryItem item, int level, String fullId) {
        this.item = item;
        this.level = level;
        this.fullId = fullId;
    }
}
