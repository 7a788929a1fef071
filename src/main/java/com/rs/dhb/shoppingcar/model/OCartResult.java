/*
 * Holds a cart response as mutable objects: OCartResult carries code, message, action_time and an
 * OCartData, and OCartData carries cart totals, notice, client fields and two lists of
 * OOptionsResult.GoodsOrder entries. OCartoption holds one option's prices, stock, quantity and
 * flags. Three of its getters interpret values: getIs_remark maps text to a boolean, and getStock
 * and getIs_selected replace empty text with a default and store it back. Both nested classes are
 * inner rather than static, so each instance needs an enclosing OCartResult.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.io.Serializable;
import java.util.List;

public class OCartResult {
    private String code;
    private String message;
    /**
     * action_time is a String here, while CartResultOwn keeps it as an int.
     */
    private String action_time;
    /**
     * Null until setData is called, so check it before reading the lists.
     */
    private OCartData data;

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

    public OCartData getData() {
        return data;
    }

    public void setData(OCartData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class: creating one needs an OCartResult instance, as in result.new
     * OCartData().
     */
    public class OCartData {
        /**
         * count is text here, unlike CartResultOwn.DataBean where it is an int. Nothing checks it
         * against the size of list.
         */
        private String count;
        private String total_price;
        /**
         * list and invalid_list share the element type OOptionsResult.GoodsOrder, so an entry can
         * move between them without conversion. Both are null until set.
         */
        private List<OOptionsResult.GoodsOrder> list;
        private List<OOptionsResult.GoodsOrder> invalid_list;
        private String cart_mark;
        /**
         * notice and collaborator are plain strings, stored and returned as given.
         */
        private String notice;
        private String collaborator;
        private String client_org;
        private String client_name;
        private String client_no;

        public String getClient_org() {
            return client_org;
        }

        public void setClient_org(String client_org) {
            this.client_org = client_org;
        }

        public String getClient_no() {
            return client_no;
        }

        public void setClient_no(String client_no) {
            this.client_no = client_no;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getCollaborator() {
            return collaborator;
        }

        public void setCollaborator(String collaborator) {
            this.collaborator = collaborator;
        }


        public String getCart_mark() {
            return cart_mark;
        }

        public void setCart_mark(String cart_mark) {
            this.cart_mark = cart_mark;
        }

        public List<OOptionsResult.GoodsOrder> getInvalid_list() {
            return invalid_list;
        }

        public void setInvalid_list(List<OOptionsResult.GoodsOrder> invalid_list) {
            this.invalid_list = invalid_list;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        /**
         * Returns the live list, so changes made through it alter this OCartData.
         */
        public List<OOptionsResult.GoodsOrder> getList() {
            return list;
        }

        public void setList(List<OOptionsResult.GoodsOrder> list) {
            this.list = list;
        }
    }

    /**
     * Like OCartData, this is an inner class and is created through an OCartResult instance.
     */
    public class OCartoption implements Serializable {
        private String goods_id;
        private String options_id;
        private String price_id;
        private String selling_price;//零售价
        private String whole_price;//批发价
        private String goods_price;
        /**
         * offer_whole_price is a separate text field, not derived here from whole_price or
         * goods_price.
         */
        private String offer_whole_price;
        private String is_remark;
        private String is_selected;
        private String remark;
        private String stock;
        private String inventory_number;
        private String number;
        private String options_goods_num;
        private String units;
        private String conversion_number;
        private String available_number;
        private String available_ok;
        private String min_ok;
        private String options_name;
        /**
         * Typed list of NOptionsResult.NumberPrice, null until set.
         */
        private List<NOptionsResult.NumberPrice> number_price;
        private String promotion_note;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOptions_goods_num() {
            return options_goods_num;
        }

        public void setOptions_goods_num(String options_goods_num) {
            this.options_goods_num = options_goods_num;
        }

        /**
         * Returns true only for exactly "T". "t", "F", an empty string and null all give false,
         * since "T".equals(null) is false.
         */
        public boolean getIs_remark() {
            return "T".equals(is_remark);
        }

        public void setIs_remark(String is_remark) {
            this.is_remark = is_remark;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        /**
         * When StringUtils.isEmptyString reports stock empty, the field is overwritten with
         * "2147483647" (Integer.MAX_VALUE), so the substitute stays in the object for later reads.
         * Any other text comes back unchanged.
         */
        public String getStock() {
            if (StringUtils.isEmptyString(stock)) {
                stock = String.valueOf(Integer.MAX_VALUE);
            }
            return stock;
        }

        /**
         * Can put an empty value back, and the next getStock call will replace it again.
         */
        public void setStock(String stock) {
            this.stock = stock;
        }

        /**
         * Same pattern as getStock: empty text is replaced by "T" and written back, so after the
         * first call the field holds "T" rather than its original value.
         */
        public String getIs_selected() {
            if (StringUtils.isEmptyString(is_selected)) {
                is_selected = "T";
            }
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getPromotion_note() {
            return promotion_note;
        }

        public void setPromotion_note(String promotion_note) {
            this.promotion_note = promotion_note;
        }

        public String getInventory_number() {
            return inventory_number;
        }

        public void setInventory_number(String inventory_number) {
            this.inventory_number = inventory_number;
        }

        public String getOptions_name() {
            return options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }

        public List<NOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
            this.number_price = number_price;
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

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * available_number is stored independently of stock and inventory_number, and none of them
         * is derived from another here.
         */
        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public String getMin_ok() {
            return min_ok;
        }

        public void setMin_ok(String min_ok) {
            this.min_ok = min_ok;
        }

        public String getAvailable_ok() {
            return available_ok;
        }

        public void setAvailable_ok(String available_ok) {
            this.available_ok = available_ok;
        }

        /**
         * number is text and must be parsed before any arithmetic.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }
}
