/*
 * Holds one goods line as a mutable bean: its id, name, model, picture and prices, order limits,
 * unit and collaborator details, a few boolean flags, and option rows in the nested
 * OptionDataBean, both as the option_data list and as one standalone single_data row. Every value
 * passes through plain getters and setters with no checks or conversion, so nothing here keeps
 * related fields consistent with each other. Quantities and prices are kept as Strings, which
 * leaves parsing and validation to whoever reads them.
 */
package com.rs.dhb.requirement.model;

import java.util.List;

public class SingleCarGoods {
    /**
     * The class declares no constructor, so each String and list field starts as null and each
     * boolean as false until its setter is called.
     */
    private String goods_id;
    private String selling_price;
    private String goods_name;
    private String goods_model;
    /**
     * Counts such as goods_num, max_order and min_order are text, so compare them only after
     * parsing: compared as strings, "10" sorts before "9".
     */
    private String goods_num;
    private String goods_picture;
    /**
     * These two flags are primitive booleans, so they cannot represent a missing value the way the
     * String fields can with null.
     */
    private boolean ignore_available;
    private boolean is_remark;
    /**
     * options is a single String kept apart from the option_data list below; nothing here derives
     * one from the other.
     */
    private String options;
    private String origin_type;
    private String origin_type_name;
    private String collaborator_name;
    private String collaborator_id;
    private String limit_ok;
    private String base_units;
    private String collaborator_ok;
    private String container_units;
    private String conversion_number;
    private String inventory_control;
    private String order_units;

    /**
     * The accessors for single_data sit above its field declaration; Java lets methods use a field
     * declared later in the class body.
     */
    public OptionDataBean getSingle_data() {
        return single_data;
    }

    public void setSingle_data(OptionDataBean single_data) {
        this.single_data = single_data;
    }

    /**
     * Independent of option_data: setting this row does not add it to the list, and changing the
     * list does not touch this row.
     */
    private OptionDataBean single_data;

    private String max_order;
    private String min_order;
    private String price_count;
    private String whole_price;
    private String total_number;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so changes made through either one show up in this bean.
     */
    private List<OptionDataBean> option_data;
    private boolean isGroupTitleShown;
    private boolean isShowOptions;
    private boolean isEidt;
    private String collaborator_money;

    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public String getCollaborator_id() {
        return collaborator_id;
    }

    public void setCollaborator_id(String collaborator_id) {
        this.collaborator_id = collaborator_id;
    }

    public String getCollaborator_money() {
        return collaborator_money;
    }

    public void setCollaborator_money(String collaborator_money) {
        this.collaborator_money = collaborator_money;
    }

    public String getCollaborator_name() {
        return collaborator_name;
    }

    public void setCollaborator_name(String collaborator_name) {
        this.collaborator_name = collaborator_name;
    }

    public String getCollaborator_ok() {
        return collaborator_ok;
    }

    public void setCollaborator_ok(String collaborator_ok) {
        this.collaborator_ok = collaborator_ok;
    }

    public String getContainer_units() {
        return container_units;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_model() {
        return goods_model;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public boolean isIgnore_available() {
        return ignore_available;
    }

    public void setIgnore_available(boolean ignore_available) {
        this.ignore_available = ignore_available;
    }

    public String getInventory_control() {
        return inventory_control;
    }

    public void setInventory_control(String inventory_control) {
        this.inventory_control = inventory_control;
    }

    /**
     * Because the field is named isEidt, the accessors become isIsEidt and setIsEidt, and anything
     * that resolves bean properties from accessor names sees a property called isEidt.
     */
    public boolean isIsEidt() {
        return isEidt;
    }

    public void setIsEidt(boolean eidt) {
        isEidt = eidt;
    }

    /**
     * Same naming pattern as isIsEidt: the extra "Is" comes from the field name already starting
     * with "is".
     */
    public boolean isIsGroupTitleShown() {
        return isGroupTitleShown;
    }

    public void setIsGroupTitleShown(boolean isGroupTitleShown) {
        this.isGroupTitleShown = isGroupTitleShown;
    }

    public boolean isIsShowOptions() {
        return isShowOptions;
    }

    public void setIsShowOptions(boolean isShowOptions) {
        this.isShowOptions = isShowOptions;
    }

    /**
     * This is_remark is a boolean, while OptionDataBean keeps its own is_remark as a String; the
     * two are separate values and nothing converts between them.
     */
    public boolean isIs_remark() {
        return is_remark;
    }

    public void setIs_remark(boolean is_remark) {
        this.is_remark = is_remark;
    }

    public String getLimit_ok() {
        return limit_ok;
    }

    public void setLimit_ok(String limit_ok) {
        this.limit_ok = limit_ok;
    }

    public String getMax_order() {
        return max_order;
    }

    public void setMax_order(String max_order) {
        this.max_order = max_order;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public String getOrigin_type() {
        return origin_type;
    }

    public void setOrigin_type(String origin_type) {
        this.origin_type = origin_type;
    }

    public String getOrigin_type_name() {
        return origin_type_name;
    }

    public void setOrigin_type_name(String origin_type_name) {
        this.origin_type_name = origin_type_name;
    }

    public String getPrice_count() {
        return price_count;
    }

    public void setPrice_count(String price_count) {
        this.price_count = price_count;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    /**
     * Returns the stored list itself, or null if setOption_data was never called, so callers must
     * check for null before iterating.
     */
    public List<OptionDataBean> getOption_data() {
        return option_data;
    }

    public void setOption_data(List<OptionDataBean> option_data) {
        this.option_data = option_data;
    }

    /**
     * Static nested class, so an option row can be built without a SingleCarGoods instance; its
     * prices, stock, counts and selection state are all Strings.
     */
    public static class OptionDataBean {

        private String available_ok;
        /**
         * conversion_number, goods_id, selling_price and whole_price repeat names from the outer
         * class but are separate fields, so a row may hold values that differ from its parent's.
         */
        private String conversion_number;
        private String goods_id;
        private String goods_price;
        private String inventory_number;
        private String is_remark;
        /**
         * is_selected, available_ok and min_ok are text rather than booleans, so any test against
         * them has to compare strings.
         */
        private String is_selected;
        private String min_ok;
        private String number;
        private String options_id;
        private String options_name;
        private String price_id;
        private String promotion_note;
        private String selling_price;
        private String stock;
        private String units;
        private String whole_price;
        /**
         * With the wildcard type, elements come back as Object and must be cast to whatever type
         * was stored; nothing but null can be added through a List<?> reference.
         */
        private List<?> number_price;

        public String getAvailable_ok() {
            return available_ok;
        }

        public void setAvailable_ok(String available_ok) {
            this.available_ok = available_ok;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getInventory_number() {
            return inventory_number;
        }

        public void setInventory_number(String inventory_number) {
            this.inventory_number = inventory_number;
        }

        public String getIs_remark() {
            return is_remark;
        }

        public void setIs_remark(String is_remark) {
            this.is_remark = is_remark;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getMin_ok() {
            return min_ok;
        }

        public void setMin_ok(String min_ok) {
            this.min_ok = min_ok;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOptions_name() {
            return options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getPromotion_note() {
            return promotion_note;
        }

        public void setPromotion_note(String promotion_note) {
            this.promotion_note = promotion_note;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        /**
         * Hands back the stored list reference unchanged, or null if it was never set.
         */
        public List<?> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<?> number_price) {
            this.number_price = number_price;
        }
    }
}
