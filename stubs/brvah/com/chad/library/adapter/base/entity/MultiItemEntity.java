// Stand-in for BRVAH 2.x (com.chad.library; only the androidx 3.x/4.x lines are served): an
// item of a BaseMultiItemQuickAdapter, which picks the row layout by the item's type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
