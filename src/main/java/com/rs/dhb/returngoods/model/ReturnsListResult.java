/*
 * Holds the goods lines of one return order from the server reply; handleData fills each line's
 * amount from its returned quantity and price, which arrive as strings.
 */
package com.rs.dhb.returngoods.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of DingHuo/returnsGoodsList: the goods lines of one return order.
 */
public class ReturnsListResult {
    private String code;
    private String message;
    private ReturnsListData data;

    public ReturnsListData getData() {
        return data;
    }

    /**
     * Prepares the lines for display: the amount of each line is its count times its price.
     */
    public void handleData(ReturnsListData data) {
        // Without a list nothing is computed, so every amount stays null.
        if (data == null || data.returnslist == null) {
            return;
        }
        // Each factor goes through BigDecimal.valueOf, which takes the double's shortest decimal
        // form, so the product avoids binary rounding: quantity "3" and price "0.1" give "0.3",
        // where plain double multiplication gives 0.30000000000000004.
        for (RetuenList line : data.returnslist) {
            line.amount = String.valueOf(BigDecimal.valueOf(parse(line.returns_number))
                    .multiply(BigDecimal.valueOf(parse(line.returns_price))).doubleValue());
        }
    }

    /**
     * An absent or non-numeric value counts as 0, so such a line shows "0.0" rather than failing
     * the whole list.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static class ReturnsListData {
        private List<RetuenList> returnslist;

        public List<RetuenList> getReturnslist() {
            return returnslist;
        }
    }

    public static class RetuenList {
        private String goods_id;
        private String goods_name;
        private String goods_num;
        private String goods_picture;
        private String options_name;
        private String base_units;
        private String returns_number;
        private String returns_price;
        /**
         * Null until handleData has run over the enclosing data.
         */
        private String amount;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getOptions_name() {
            return options_name;
        }

        public String getBase_units() {
            return base_units;
        }

        public String getReturns_number() {
            return returns_number;
        }

        public String getReturns_price() {
            return returns_price;
        }

        public String getAmount() {
            return amount;
        }
    }
}
