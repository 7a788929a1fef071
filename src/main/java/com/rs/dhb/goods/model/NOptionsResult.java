/*
 * Holds a goods' specification reply: goods_order is the goods with its promotions, first_option
 * lists the first level, and second_option maps each first option's options_id to its NOptions
 * price rows. A spec page takes one of those row lists together with the GoodsOrder. The rows also
 * carry screen state beside the server fields: car_num holds the cart quantity, calculate_cart_num
 * holds the number the totals count, and notOK marks a typed quantity as invalid. setCar_num keeps
 * the first two in step only for non-empty values.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of DingHuo/goodsMultiOptions: a goods' specifications. first_option lists the first-level
 * options, second_option maps an options_id to its price rows (NOptions).
 */
public class NOptionsResult {
    private String code;
    private String message;
    private NOptionsData data;

    public NOptionsData getData() {
        return data;
    }

    public static class NOptionsData implements Serializable {
        private GoodsOrder goods_order;
        private List<FirstOption> first_option;
        /**
         * Looked up by FirstOption.getOptions_id(); an id with no key yields null from Map.get, so
         * callers must expect it.
         */
        private Map<String, List<NOptions>> second_option;

        public GoodsOrder getGoods_order() {
            return goods_order;
        }

        public List<FirstOption> getFirst_option() {
            return first_option;
        }

        public Map<String, List<NOptions>> getSecond_option() {
            return second_option;
        }
    }

    /** The goods the options belong to, with the goods list's fields. */
    public static class GoodsOrder extends GoodsItem {
        private List<NGoodsDetailResult.Promotion> promotion_list;
        /**
         * The only GoodsOrder field with a setter, so it can be switched on locally after loading;
         * it starts as false.
         */
        private boolean ignore_available;

        public List<NGoodsDetailResult.Promotion> getPromotion_list() {
            return promotion_list;
        }

        public boolean isIgnore_available() {
            return ignore_available;
        }

        public void setIgnore_available(boolean ignore_available) {
            this.ignore_available = ignore_available;
        }
    }

    public static class FirstOption implements Serializable {
        private String options_id;
        private String options_name;
        private String options_num;

        public String getOptions_id() {
            return options_id;
        }

        public String getOptions_name() {
            return options_name;
        }

        public String getOptions_num() {
            return options_num;
        }
    }

    /** One price row of a specification, with the quantity in the local cart (car_num). */
    public static class NOptions implements Serializable {
        /**
         * Server values are strings, and quantities and prices need parsing before arithmetic.
         */
        private String price_id;
        private String options_id;
        private String options_name;
        private String options_num;
        private String options_barcode;
        private String whole_price;
        private String offer_whole_price;
        private String available_number;
        private String units;
        private String number;
        /**
         * The quantity already in the local cart for this price row.
         */
        private String car_num;
        private List<NumberPrice> number_price;
        private String is_out_of_stock;
        private String show_number;
        private String offer_single_price;
        private String unit_price;
        private String show_price;
        /** The number typed is below the minimum or above the stock. */
        private boolean notOK;
        /** The number the totals count: the last one typed, "0" once the field is cleared. */
        private String calculate_cart_num;
        private boolean canNotReadNum;

        public String getPrice_id() {
            return price_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public String getOptions_name() {
            return options_name;
        }

        public String getOptions_num() {
            return options_num;
        }

        public String getOptions_barcode() {
            return options_barcode;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getCar_num() {
            return car_num;
        }

        /**
         * Example: setCar_num("5") sets both fields to "5"; a later setCar_num("") sets car_num to
         * "" but leaves calculate_cart_num at "5", so clearing a field must also call
         * setCalculate_cart_num("0").
         */
        public void setCar_num(String car_num) {
            this.car_num = car_num;
            if (car_num != null && !car_num.isEmpty()) {
                calculate_cart_num = car_num;
            }
        }

        public String getCalculate_cart_num() {
            return calculate_cart_num;
        }

        /**
         * Changes only the counted number and leaves car_num as it is, so the two can differ, e.g.
         * car_num "" beside calculate_cart_num "0".
         */
        public void setCalculate_cart_num(String calculate_cart_num) {
            this.calculate_cart_num = calculate_cart_num;
        }

        public void setCanNotReadNum(boolean canNotReadNum) {
            this.canNotReadNum = canNotReadNum;
        }

        public boolean isNotOK() {
            return notOK;
        }

        public void setNotOK(boolean notOK) {
            this.notOK = notOK;
        }

        /**
         * The stock fields have setters so local code can overwrite the loaded values.
         */
        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        public String getShow_number() {
            return show_number;
        }

        public void setShow_number(String show_number) {
            this.show_number = show_number;
        }

        public String getOffer_single_price() {
            return offer_single_price;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        /**
         * Stays null unless the row has stage prices.
         */
        public List<NumberPrice> getNumber_price() {
            return number_price;
        }
    }

    /** A stage price: price applies from start to end pieces. */
    public static class NumberPrice implements Serializable {
        /**
         * start and end are text and must be parsed before a quantity is compared against them.
         */
        private String start;
        private String end;
        private String price;
        private String unit_price;

        public String getUnit_price() {
            return unit_price;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getPrice() {
            return price;
        }
    }
}
