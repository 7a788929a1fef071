/*
 * Carries one GoodsResult as a single event object, and the setter can replace the result it
 * holds.
 */
package com.rs.dhb.categry.model;

import com.rs.dhb.goods.model.GoodsResult;

public class GoodListEvent {

    private GoodsResult goodsResult;
    public GoodListEvent(GoodsResult goodsResult) {
        this.goodsResult = goodsResult;
    }
    public GoodsResult getGoodsResult() {
        return goodsResult;
    }

    public void setGoodsResult(GoodsResult goodsResult) {
        this.goodsResult = goodsResult;
    }
}
