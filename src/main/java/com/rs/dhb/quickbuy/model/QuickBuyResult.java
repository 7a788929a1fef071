package com.rs.dhb.quickbuy.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * Reply of DingHuo/quickOrderGoods: the categories of the goods bought before (one page each) and
 * one page of those goods with their last purchase (buy_group, buy_number, buy_units, buy_date).
 */
public class QuickBuyResult {
    private QuickBuyData data;

    public QuickBuyData getData() {
        return data;
    }

    public static class QuickBuyData {
        private List<QuickBuyCategory> category;
        private List<GoodsItem> list;
        private String is_end;

        public List<QuickBuyCategory> getCategory() {
            return category;
        }

        public List<GoodsItem> getList() {
            return list;
        }

        public String getIs_end() {
            return is_end;
        }
    }

    public static class QuickBuyCategory {
        private String pnum;
        private String pvalue;

        public String getPnum() {
            return pnum;
        }

        public String getPvalue() {
            return pvalue;
        }
    }
}
