/*
 * Holds a response for switching the spec options of a cart item. The outer status fields wrap an
 * OOptionsData, which carries one cart line (GoodsOrder), a list of first-level options and a map
 * of second-level option lists. Every nested class is a non-static inner class, so each instance
 * keeps a reference to an enclosing OOptionsResult and must be built through one, for example as
 * outer.new MOptions(). Many getters change what they return: package and PackageGoods getters
 * turn null into "", getPackage_goods turns null into a new empty list, and getLimit_ok turns the
 * raw string into a boolean. Two getters also write a default back into their field on first read:
 * MOptions.getCar_num and GoodsOrder.getIs_selected. For those two, the order in which setters and
 * getters are called changes the result.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车切换规格选项
 */
public class OOptionsResult {

    private String code;
    private String message;
    private String action_time;
    /**
     * Nested payload. Nothing here sets a default for it, so getData() returns null until setData
     * is called, and callers should check for that.
     */
    private OOptionsData data;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public OOptionsData getData() {
        return data;
    }

    public void setData(OOptionsData data) {
        this.data = data;
    }

    /**
     * Payload of the response. It groups the cart line being switched with the two levels of spec
     * choices offered for it.
     */
    public class OOptionsData {

        private GoodsOrder goods_order;
        /**
         * First-level spec choices, kept in the order they were given. No getter here replaces a
         * null list with an empty one.
         */
        private List<FirstOption> first_option;
        /**
         * Second-level choices, grouped under string keys. Nothing in this class ties a key to any
         * FirstOption.options_id, so callers must do that matching themselves. A missing key gives
         * null from Map.get.
         */
        private Map<String, List<MOptions>> second_option;


        public GoodsOrder getGoods_order() {
            return goods_order;
        }

        public void setGoods_order(GoodsOrder goods_order) {
            this.goods_order = goods_order;
        }

        public List<FirstOption> getFirst_option() {
            return first_option;
        }

        public void setFirst_option(List<FirstOption> first_option) {
            this.first_option = first_option;
        }

        public Map<String, List<MOptions>> getSecond_option() {
            return second_option;
        }

        public void setSecond_option(Map<String, List<MOptions>> second_option) {
            this.second_option = second_option;
        }
    }

    /**
     * One first-level choice: an id paired with a display name. Both getters return the raw
     * values, null included.
     */
    public class FirstOption {

        private String options_id;
        private String options_name;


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
    }

    /**
     * One second-level choice with its prices, stock flag and quantities. Every numeric-looking
     * value is held as a String and none is parsed here, so callers must handle text that is empty
     * or not a number.
     */
    public class MOptions {

        private String options_name, price_id, options_id, is_out_of_stock, show_number, number;
        private String selling_price, whole_price;
        private String available_number;
        /**
         * Quantity-based price tiers, using the NumberPrice type nested in NOptionsResult rather
         * than a type of its own.
         */
        private List<NOptionsResult.NumberPrice> number_price;
        /**
         * Quantity in the cart for this choice. It may stay null, or be filled lazily from number
         * by getCar_num.
         */
        private String car_num;
        private String units;
        /**
         * When true, stops getCar_num from copying number into car_num. Defaults to false, so the
         * fallback is on unless this is set.
         */
        private boolean canNotReadNum;
        /**
         * Boolean exposed as isNotOK()/setNotOK(). This class only stores it and never reads it
         * itself.
         */
        private boolean isNotOK;

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        public boolean isCanNotReadNum() {
            return canNotReadNum;
        }

        public void setCanNotReadNum(boolean canNotReadNum) {
            this.canNotReadNum = canNotReadNum;
        }

        public String getShow_number() {
            return show_number;
        }

        public void setShow_number(String show_number) {
            this.show_number = show_number;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isNotOK() {
            return isNotOK;
        }

        public void setNotOK(boolean notOK) {
            isNotOK = notOK;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        /**
         * Read-through cache. Example: car_num null, canNotReadNum false, number "5" gives "5"
         * stored and returned. A later setNumber("8") leaves car_num at "5". With canNotReadNum
         * true the result stays null. If number is also null, nothing is cached and the fallback
         * runs again on the next call.
         */
        public String getCar_num() {
            // 未设置时回退到 number
            if (car_num == null && !isCanNotReadNum()) {
                // Writing back makes the fallback sticky. Only setCar_num or a fresh object
                // changes the value after this.
                car_num = getNumber();
            }
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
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

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }


        public List<NOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
            this.number_price = number_price;
        }
    }

    /**
     * One cart line, with pricing, units, limits, package, collaborator and promotion data. Some
     * getters return null as it is and others turn it into "", so check each getter before
     * comparing its result with equals.
     */
    public class GoodsOrder implements Serializable {

        private String goods_id, multi_id, goods_name, goods_type, goods_num, goods_model, goods_picture, price_count;
        private String whole_price, selling_price, total_number, order_units, min_order, max_order;
        private String base_units, container_units, conversion_number, origin_type, origin_type_name;
        private String inventory_control; // 库存是T：还是F：不
        private String is_group_selected;// 是不是拼团下的商品
        /**
         * Plain flag for showing a group title. It defaults to false and nothing in this class
         * sets it.
         */
        private boolean isGroupTitleShown;
        /**
         * A single OCartoption, kept apart from option_data, which holds a list of the same type.
         */
        private OCartResult.OCartoption single_data;//默认选中的案例
        /**
         * Boolean with no default beyond false. The getter returns it unchanged.
         */
        private boolean ignore_available;
        private String is_selected;//是否可以切换规格 T 可以，F 不可以
        private String collaborator_id;
        private String collaborator_name;
        private String collaborator_money;
        private String collaborator_ok;

        private String package_key;
        private String package_name;
        private String package_id;
        private String package_amount;
        private String save_money;
        private String number;
        private String reason;//无货原因
        private String delivery_date;

        private String limit_notice;
        /**
         * Kept as the raw string. Only getLimit_ok reads it, and that getter turns it into a
         * boolean.
         */
        private String limit_ok;

        /**
         * Flag exposed as isEidt()/setEidt(); the spelling is part of the accessor names. It
         * defaults to false.
         */
        private boolean isEidt;
        private String field_1, field_2;

        /**
         * Declared before the field it returns. Java allows members in any order, so this getter
         * reads is_double_sell below.
         */
        public String getIs_double_sell() {
            return is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        private String is_double_sell;

        /**
         * Exposed through the accessor is_remark() rather than isIs_remark(), so code that relies
         * on get/is naming conventions will not find it as a normal property.
         */
        private boolean is_remark;

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getField_1() {
            return field_1;
        }

        public void setField_1(String field_1) {
            this.field_1 = field_1;
        }

        public String getField_2() {
            return field_2;
        }

        public void setField_2(String field_2) {
            this.field_2 = field_2;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /**
         * Holds a plain string and has no default value. getCategory_name returns it exactly as
         * stored, including null.
         */
        private String category_name;//二级分类

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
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

        /**
         * True only for exactly "T". Values such as "t", "F", "", or null all give false. Calling
         * equals on the literal prevents a NullPointerException when limit_ok is unset.
         * setLimit_ok still takes the string form.
         */
        public boolean getLimit_ok() {
            return "T".equals(this.limit_ok);
        }

        public void setLimit_ok(String limit_ok) {
            this.limit_ok = limit_ok;
        }

        public String getLimit_notice() {
            return limit_notice;
        }

        public void setLimit_notice(String limit_notice) {
            this.limit_notice = limit_notice;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        private String goods_number;

        public String getPackage_key() {
            // Null becomes "" here and in the other package getters, so getPackage_key() on a line
            // with no package is "". The field itself stays null, because nothing is written back.
            return package_key==null?"":package_key;
        }

        public void setPackage_key(String package_key) {
            this.package_key = package_key;
        }

        /**
         * type is declared after this getter. A null value reads as "", in the same way as the
         * package fields.
         */
        public String getType() {
            return type==null?"":type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;

        public String getPackage_name() {
            return package_name==null?"":package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPackage_id() {
            return package_id==null?"":package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_amount() {
            return package_amount==null?"":package_amount;
        }

        public void setPackage_amount(String package_amount) {
            this.package_amount = package_amount;
        }

        public String getSave_money() {
            return save_money==null?"":save_money;
        }

        public void setSave_money(String save_money) {
            this.save_money = save_money;
        }

        /**
         * Returns "" for null. MOptions.getNumber returns null in the same case, so code shared by
         * the two types must handle both.
         */
        public String getNumber() {
            return number==null?"":number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<PackageGoods> getPackage_goods() {
            // The empty list is new on each call and is not stored. Items added to it are lost, so
            // use setPackage_goods to attach a list.
            if (package_goods == null) {
                return new ArrayList<>();
            }
            return package_goods;
        }

        public void setPackage_goods(List<PackageGoods> package_goods) {
            this.package_goods = package_goods;
        }

        private List<PackageGoods> package_goods;


        public String getCollaborator_ok() {
            // Unlike the other collaborator getters, this one turns null into "".
            return collaborator_ok == null ? "" : collaborator_ok;
        }

        public void setCollaborator_ok(String collaborator_ok) {
            this.collaborator_ok = collaborator_ok;
        }


        public boolean is_remark() {
            return is_remark;
        }

        public void setIs_remark(boolean is_remark) {
            this.is_remark = is_remark;
        }

        public boolean isGroupTitleShown() {
            return isGroupTitleShown;
        }

        public void setGroupTitleShown(boolean groupTitleShown) {
            isGroupTitleShown = groupTitleShown;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Writes "F" back when StringUtils.isEmptyString reports the value empty. After the first
         * read the field holds "F", so later reads see it too. Setting a value through
         * setIs_selected replaces that default.
         */
        public String getIs_selected() {
            if (StringUtils.isEmptyString(is_selected)) {
                // The fallback means switching is off unless "T" or another non-empty value has
                // been set.
                is_selected = "F";
            }
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public String getCollaborator_money() {
            return collaborator_money;
        }

        public void setCollaborator_money(String collaborator_money) {
            this.collaborator_money = collaborator_money;
        }

        /**
         * Returned as stored, with no "T"/"F" normalising, unlike getIs_selected and getLimit_ok.
         */
        public String getIs_group_selected() {
            return is_group_selected;
        }


        public void setIs_group_selected(String is_group_selected) {
            this.is_group_selected = is_group_selected;
        }

        public boolean isEidt() {
            return isEidt;
        }

        public void setEidt(boolean eidt) {
            isEidt = eidt;
        }

        public OCartResult.OCartoption getSingle_data() {
            return single_data;
        }

        public void setSingle_data(OCartResult.OCartoption single_data) {
            this.single_data = single_data;
        }

        /**
         * Promotion list, or null when none was set. Unlike package_goods, null is not replaced by
         * an empty list here.
         */
        public List<CartPromotion> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<CartPromotion> promotion) {
            this.promotion = promotion;
        }

        private List<CartPromotion> promotion;


        public boolean isIgnore_available() {
            return ignore_available;
        }

        public void setIgnore_available(boolean ignore_available) {
            this.ignore_available = ignore_available;
        }


        /**
         * Local display flag. It defaults to false and has no field in common with is_selected.
         */
        public boolean isShowOptions() {
            return this.isShowOptions;
        }

        public void setShowOptions(boolean showOptions) {
            this.isShowOptions = showOptions;
        }

        private boolean isShowOptions;

        /**
         * Candidate options for the line, as OCartoption entries. It may be null, and nothing here
         * picks single_data out of this list.
         */
        public List<OCartResult.OCartoption> getOption_data() {
            return option_data;
        }

        public void setOption_data(List<OCartResult.OCartoption> option_data) {
            this.option_data = option_data;
        }

        private List<OCartResult.OCartoption> option_data;

        /**
         * Raw "T"/"F" text as described on the field. It is not turned into a boolean, so compare
         * it as a string.
         */
        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }


        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMulti_id() {
            return multi_id;
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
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

        public String getGoods_model() {
            return goods_model;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getOrder_units() {
            return order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        public String getMin_order() {
            return min_order;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public String getMax_order() {
            return max_order;
        }

        public void setMax_order(String max_order) {
            this.max_order = max_order;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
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


        public String getPrice_count() {
            return price_count;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
        }


        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        private String options;//规格集合


        /**
         * Returned as stored. PackageGoods.getIs_out_of_stock turns null into "", but this getter
         * does not.
         */
        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        private String is_out_of_stock;

    }

    /**
     * One member of a package. Each of its getters returns "" in place of null, so callers never
     * get null from it, although the fields themselves stay null.
     */
    public class PackageGoods {
        private String goods_id;
        private String price_id;
        private String goods_name;
        private String goods_picture;
        private String options_name;
        private String is_out_of_stock;
        private String goods_number;
        private String base_units;

        public String getGoods_id() {
            // The same null-to-"" pattern is used by all eight getters in this class, and none of
            // them stores the "".
            return goods_id == null ? "" : goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPrice_id() {
            return price_id == null ? "" : price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getGoods_name() {
            return goods_name == null ? "" : goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_picture() {
            return goods_picture == null ? "" : goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getOptions_name() {
            return options_name == null ? "" : options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock == null ? "" : is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        /**
         * The quantity is held as text, so a null becomes "" rather than "0". Callers that parse
         * it must handle the empty case.
         */
        public String getGoods_number() {
            return goods_number == null ? "" : goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getBase_units() {
            return base_units == null ? "" : base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }
    }

    /**
     * One promotion linked to a cart line. Unlike PackageGoods, its getters return null as it is.
     * goods_counts is a String and is never parsed here.
     */
    public class CartPromotion {
        private String promotion_id;
        private String promotion_name;
        private String promotion_type;
        private String goods_counts;

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public String getGoods_counts() {
            return goods_counts;
        }

        public void setGoods_counts(String goods_counts) {
            this.goods_counts = goods_counts;
        }
    }
}
