/*
 * Models a configuration response: a status code, message and action time wrap an APPConfigData
 * payload. The payload holds account, client and company details plus grouped settings for
 * opening, goods, order, inventory, IM and app features. Nearly every value is kept as a string,
 * with flags written as text such as "T"/"F" or "0"/"1", so callers compare strings rather than
 * booleans. Only the cart count can be observed: its setter notifies registered observers. The
 * other accessors just read and write fields, except a few getters that turn null into "" or turn
 * a text flag into a boolean.
 */
package com.rs.dhb.config;

import java.util.Observable;

/**
 * Top-level wrapper whose fields start null and are filled only by setters. getData() therefore
 * returns null until setData runs, so readers of the settings must check it first.
 */
public class APPConfigResult {
    /**
     * Kept as a string, so any success test has to compare text rather than a number.
     */
    private String code;
    private String message;
    /**
     * Stored and returned as raw text; no parsing or time zone handling happens in this class.
     */
    private String action_time;
    /**
     * Payload object; the only field whose type carries behaviour, through its Observable base
     * class.
     */
    private APPConfigData data;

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


    /**
     * Returns the same instance that was set, so observers registered on it stay attached for as
     * long as that object is kept.
     */
    public APPConfigData getData() {
        return data;
    }

    /**
     * Replaces only the reference. Observers attached to the previous APPConfigData stay on that
     * old object and are not moved to the new one, so they must be registered again on the new
     * payload.
     */
    public void setData(APPConfigData data) {
        this.data = data;
    }


    /**
     * Static nested class, so it can be created without an APPConfigResult instance, unlike the
     * inner setting classes below. Extending java.util.Observable gives it an observer list and a
     * changed flag, and only setCart_count uses them.
     */
    public static class APPConfigData extends Observable {

        /**
         * Identity fields for the account, client, organisation and company. Their getters return
         * the strings unchanged, so null means the value was never set.
         */
        private String accounts_id;
        private String client_id;
        private String org_code;
        private String client_no;
        private String client_name;
        private String company_id;
        private String company_name;
        private String accounts_name;
        private String is_more;
        /**
         * Only setCart_count sends a notification. A value placed in this field any other way,
         * such as by reflection, triggers no observer update.
         */
        private String cart_count;
        /**
         * Primitive boolean, so an absent value reads as false rather than null; the same holds
         * for is_noread.
         */
        private boolean is_show_car;
        /**
         * Setting groups. Each stays null until its setter runs, and the getters return null
         * rather than an empty group, so callers such as ConfigHelper check each link of the chain
         * before reading a setting.
         */
        private APPOpenSet open_set;
        private APPGoodsSet goods_set;
        private APPOrderSet order_set;
        private APPInventorySet inventory_set;
        private IMSet im_set;
        private AppSet app_set;
        private boolean is_noread;
        /**
         * Company direction, warning and audit fields are passed through as stored. Of this
         * class's string getters, only need_verificate gets a non-null default.
         */
        private String need_verificate;
        private String company_direct;
        private String company_warning;
        private String company_direct_new;
        private String is_audit;
        private String account_audit_content;
        private String is_company_audit;
        private String app_warning_content;
        private String clearing_form;
        private String show;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getApp_warning_content() {
            return app_warning_content;
        }

        public void setApp_warning_content(String app_warning_content) {
            this.app_warning_content = app_warning_content;
        }

        public String getIs_company_audit() {
            return is_company_audit;
        }

        public void setIs_company_audit(String is_company_audit) {
            this.is_company_audit = is_company_audit;
        }

        public String getAccount_audit_content() {
            return account_audit_content;
        }

        public void setAccount_audit_content(String account_audit_content) {
            this.account_audit_content = account_audit_content;
        }

        public String getIs_audit() {
            return is_audit;
        }

        public void setIs_audit(String is_audit) {
            this.is_audit = is_audit;
        }

        public String getCompany_direct_new() {
            return company_direct_new;
        }

        public void setCompany_direct_new(String company_direct_new) {
            this.company_direct_new = company_direct_new;
        }

        public String getCompany_warning() {
            return company_warning;
        }

        public void setCompany_warning(String company_warning) {
            this.company_warning = company_warning;
        }

        public String getCompany_direct() {
            return company_direct;
        }

        public void setCompany_direct(String company_direct) {
            this.company_direct = company_direct;
        }

        /**
         * Never returns null: a missing value is reported as "", so callers can call equals or
         * length on the result directly. The other string getters of APPConfigData return null
         * when the field is unset.
         */
        public String getNeed_verificate() {
            return need_verificate == null ? "" : need_verificate;
        }

        public void setNeed_verificate(String need_verificate) {
            this.need_verificate = need_verificate;
        }

        public IMSet getIm_set() {
            return im_set;
        }

        public void setIm_set(IMSet im_set) {
            this.im_set = im_set;
        }

        public AppSet getApp_set() {
            return app_set;
        }

        public void setApp_set(AppSet app_set) {
            this.app_set = app_set;
        }

        public boolean isIs_noread() {
            return is_noread;
        }

        public void setIs_noread(boolean is_noread) {
            this.is_noread = is_noread;
        }

        public String getAccounts_id() {
            return accounts_id;
        }

        public void setAccounts_id(String accounts_id) {
            this.accounts_id = accounts_id;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getOrg_code() {
            return org_code;
        }

        public void setOrg_code(String org_code) {
            this.org_code = org_code;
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

        public String getIs_more() {
            return is_more;
        }

        public void setIs_more(String is_more) {
            this.is_more = is_more;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAccounts_name() {
            return accounts_name;
        }

        public void setAccounts_name(String accounts_name) {
            this.accounts_name = accounts_name;
        }

        public String getCart_count() {
            return cart_count;
        }

        /**
         * Stores the value, marks the object changed, then notifies with the new count as the
         * argument. setChanged must come first, because Observable.notifyObservers does nothing
         * while the changed flag is clear, and it clears the flag after notifying. Every call
         * notifies, even when the count is unchanged. For example, setCart_count("3") calls
         * update(this, "3") on each registered observer, on the caller's thread, before returning.
         */
        public void setCart_count(String cart_count) {
            this.cart_count = cart_count;
            setChanged();
            notifyObservers(cart_count);
        }

        public boolean isIs_show_car() {
            return is_show_car;
        }

        public void setIs_show_car(boolean is_show_car) {
            this.is_show_car = is_show_car;
        }

        /**
         * Returns the stored group or null; no empty default group is created on demand.
         */
        public APPOpenSet getOpen_set() {
            return open_set;
        }

        public void setOpen_set(APPOpenSet open_set) {
            this.open_set = open_set;
        }

        public APPGoodsSet getGoods_set() {
            return goods_set;
        }

        public void setGoods_set(APPGoodsSet goods_set) {
            this.goods_set = goods_set;
        }

        public APPOrderSet getOrder_set() {
            return order_set;
        }

        public void setOrder_set(APPOrderSet order_set) {
            this.order_set = order_set;
        }

        public APPInventorySet getInventory_set() {
            return inventory_set;
        }

        public void setInventory_set(APPInventorySet inventory_set) {
            this.inventory_set = inventory_set;
        }

        public String getClearing_form() {
            return clearing_form;
        }

        public void setClearing_form(String clearing_form) {
            this.clearing_form = clearing_form;
        }
    }

    /**
     * Non-static inner class: constructing it needs an enclosing APPConfigResult instance
     * (outer.new APPOpenSet()), and each instance keeps a reference to that outer object. The same
     * holds for every setting class declared after it in this file.
     */
    public class APPOpenSet {
        /**
         * Login and order switches each pair a flag with a text field. The two are stored
         * independently, so nothing here links a message to the value of its flag.
         */
        private String disable_login;
        private String disable_login_text;
        private String disable_order;
        private String disable_order_text;

        // allow_registration	String	是	0	是否允许注册（1:允许，0：不允许）
        private String allow_registration;
        // client_view_goods	String	是	0	客户名录存在可看商品数据
        private String client_view_goods;
        // client_view_goods_price	String	是	0	客户名录存在可看商品价格
        private String client_view_goods_price;
        private String client_allow_order;

        /**
         * Guest visibility settings. Every value in this class is a plain string returned as
         * received, with no defaulting of null.
         */
        private String guest_view_goods;
        private String guest_view_goods_price;

        public String getDisable_login() {
            return disable_login;
        }

        public void setDisable_login(String disable_login) {
            this.disable_login = disable_login;
        }

        public String getDisable_login_text() {
            return disable_login_text;
        }

        public void setDisable_login_text(String disable_login_text) {
            this.disable_login_text = disable_login_text;
        }

        public String getDisable_order() {
            return disable_order;
        }

        public void setDisable_order(String disable_order) {
            this.disable_order = disable_order;
        }

        public String getDisable_order_text() {
            return disable_order_text;
        }

        public void setDisable_order_text(String disable_order_text) {
            this.disable_order_text = disable_order_text;
        }

        public String getAllow_registration() {
            return allow_registration;
        }

        public void setAllow_registration(String allow_registration) {
            this.allow_registration = allow_registration;
        }

        public String getClient_view_goods() {
            return client_view_goods;
        }

        public void setClient_view_goods(String client_view_goods) {
            this.client_view_goods = client_view_goods;
        }

        public String getClient_view_goods_price() {
            return client_view_goods_price;
        }

        public void setClient_view_goods_price(String client_view_goods_price) {
            this.client_view_goods_price = client_view_goods_price;
        }

        public String getClient_allow_order() {
            return client_allow_order;
        }

        public void setClient_allow_order(String client_allow_order) {
            this.client_allow_order = client_allow_order;
        }

        public String getGuest_view_goods() {
            return guest_view_goods;
        }

        public void setGuest_view_goods(String guest_view_goods) {
            this.guest_view_goods = guest_view_goods;
        }

        public String getGuest_view_goods_price() {
            return guest_view_goods_price;
        }

        public void setGuest_view_goods_price(String guest_view_goods_price) {
            this.guest_view_goods_price = guest_view_goods_price;
        }
    }

    /**
     * Goods settings. Like the other groups, most getters return the raw string; only
     * getSmall_units_price replaces null.
     */
    public class APPGoodsSet {

        //		goods_multi	String	是	F	F单规格 T多规格
        private String goods_multi;

        private String goods_industry_field;

        /**
         * Six numbered goods fields with no shared logic; each getter and setter touches only its
         * own field.
         */
        private String goods_field_1;
        private String goods_field_2;
        private String goods_field_3;
        private String goods_field_4;
        private String goods_field_5;
        private String goods_field_6;

        // double_goods_units	String	是	F	双单位维护（T 开启，F 关闭）
        private String double_goods_units;

        //		goods_brand	String	是	T	品牌开关（T 开启，F 关闭）
        private String goods_brand;

        //			quantitative_accuracy	String	是	0	数量精度
        private String quantitative_accuracy;
        //																			price_accuracy	String	是	0	单价精度
        private String price_accuracy;
        /**
         * Read by ConfigHelper.showSmallUnitPrice, which shows small-unit prices for any value
         * other than "F".
         */
        private String small_units_price;
        private String sell_price;
        private String goods_price_type;//商品价格类型

        /**
         * Null becomes "", so ConfigHelper's null check on this value always passes and an unset
         * value counts as shown: null gives "", which is not "F", so the result is true.
         */
        public String getSmall_units_price() {
            return small_units_price == null ? "" : small_units_price;
        }

        public void setSmall_units_price(String small_units_price) {
            this.small_units_price = small_units_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getGoods_multi() {
            return goods_multi;
        }

        public void setGoods_multi(String goods_multi) {
            this.goods_multi = goods_multi;
        }

        public String getGoods_industry_field() {
            return goods_industry_field;
        }

        public void setGoods_industry_field(String goods_industry_field) {
            this.goods_industry_field = goods_industry_field;
        }

        public String getGoods_field_1() {
            return goods_field_1;
        }

        public void setGoods_field_1(String goods_field_1) {
            this.goods_field_1 = goods_field_1;
        }

        public String getGoods_field_2() {
            return goods_field_2;
        }

        public void setGoods_field_2(String goods_field_2) {
            this.goods_field_2 = goods_field_2;
        }

        public String getGoods_field_3() {
            return goods_field_3;
        }

        public void setGoods_field_3(String goods_field_3) {
            this.goods_field_3 = goods_field_3;
        }

        public String getGoods_field_4() {
            return goods_field_4;
        }

        public void setGoods_field_4(String goods_field_4) {
            this.goods_field_4 = goods_field_4;
        }

        public String getGoods_field_5() {
            return goods_field_5;
        }

        public void setGoods_field_5(String goods_field_5) {
            this.goods_field_5 = goods_field_5;
        }

        public String getGoods_field_6() {
            return goods_field_6;
        }

        public void setGoods_field_6(String goods_field_6) {
            this.goods_field_6 = goods_field_6;
        }

        public String getDouble_goods_units() {
            return double_goods_units;
        }

        public void setDouble_goods_units(String double_goods_units) {
            this.double_goods_units = double_goods_units;
        }

        public String getGoods_brand() {
            return goods_brand;
        }

        public void setGoods_brand(String goods_brand) {
            this.goods_brand = goods_brand;
        }

        public String getQuantitative_accuracy() {
            return quantitative_accuracy;
        }

        public void setQuantitative_accuracy(String quantitative_accuracy) {
            this.quantitative_accuracy = quantitative_accuracy;
        }

        public String getPrice_accuracy() {
            return price_accuracy;
        }

        public void setPrice_accuracy(String price_accuracy) {
            this.price_accuracy = price_accuracy;
        }

        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
        }
    }

    /**
     * Order, invoice, return and receipt settings. Flags use "T"/"F" per the field notes, but only
     * offline_attachment is turned into a boolean by its getter; the rest come back as text.
     */
    public class APPOrderSet {
        private String return_restrictions;//允许退货（T:允许，F:不允许）
        private String return_restrictions_date;//允许退货（时间，不允许退货才有）
        private String delivery_date;//要求配送日期( 时间，退货 允许退货才有)
        private String delivery_date_option;//生成星期选项（1: 1-7的星期数）

        private String plain_invoice;//是否启用普票（T：启用，F：不启用）
        private String plain_invoice_point;//启用普票百分比（点数）
        private String added_tax_invoice;//是否启用增票（T：启用，F：不启用）
        private String added_tax_invoice_point;//启用增票百分比（点数）
        private String auto_confirm_receipt;//自动收货（T：启用，F：不启用）
        private String auto_confirm_receipt_date;//自动确认时长（-1，未启动，0，默认，正数表示天数）
        /**
         * special_price, order_approval, order_shipping and is_combined_payment are returned
         * exactly as stored, with no defaulting or conversion.
         */
        private String special_price;
        private String order_approval;
        /**
         * Stored as text but exposed only as a boolean; no getter returns the raw string.
         */
        private String offline_attachment;

        private String order_shipping;
        private String is_combined_payment;

        public String getIs_combined_payment() {
            return is_combined_payment;
        }

        public void setIs_combined_payment(String is_combined_payment) {
            this.is_combined_payment = is_combined_payment;
        }

        /**
         * Exact, case-sensitive match: "T" gives true, while "t", "F", "" and null all give false.
         * Calling equals on the literal keeps a null field from throwing.
         */
        public boolean getOffline_attachment() {
            if ("T".equals(offline_attachment)) {
                return true;
            } else {
                return false;
            }
        }

        public void setOffline_attachment(String offline_attachment) {
            this.offline_attachment = offline_attachment;
        }

        public String getOrder_approval() {
            return order_approval;
        }

        public void setOrder_approval(String order_approval) {
            this.order_approval = order_approval;
        }

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public void setPlain_invoice(String plain_invoice) {
            this.plain_invoice = plain_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public void setPlain_invoice_point(String plain_invoice_point) {
            this.plain_invoice_point = plain_invoice_point;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public void setAdded_tax_invoice(String added_tax_invoice) {
            this.added_tax_invoice = added_tax_invoice;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public void setAdded_tax_invoice_point(String added_tax_invoice_point) {
            this.added_tax_invoice_point = added_tax_invoice_point;

        }

        public String getAuto_confirm_receipt() {
            return auto_confirm_receipt;
        }

        public void setAuto_confirm_receipt(String auto_confirm_receipt) {
            this.auto_confirm_receipt = auto_confirm_receipt;

        }

        /**
         * Returned as text. Per the field note, -1 means off, 0 means the default and a positive
         * number is a count of days, so any numeric use needs parsing by the caller, which this
         * class does not do.
         */
        public String getAuto_confirm_receipt_date() {
            return auto_confirm_receipt_date;
        }

        public void setAuto_confirm_receipt_date(String auto_confirm_receipt_date) {
            this.auto_confirm_receipt_date = auto_confirm_receipt_date;

        }

        /**
         * Per the field notes, return_restrictions_date applies only when this flag disallows
         * returns; the class itself does not enforce that pairing.
         */
        public String getReturn_restrictions() {
            return return_restrictions;
        }

        public void setReturn_restrictions(String return_restrictions) {
            this.return_restrictions = return_restrictions;
        }

        public String getReturn_restrictions_date() {
            return return_restrictions_date;
        }

        public void setReturn_restrictions_date(String return_restrictions_date) {
            this.return_restrictions_date = return_restrictions_date;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getDelivery_date_option() {
            return delivery_date_option;
        }

        public void setDelivery_date_option(String delivery_date_option) {
            this.delivery_date_option = delivery_date_option;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public String getOrder_shipping() {
            return order_shipping;
        }

        public void setOrder_shipping(String order_shipping) {
            this.order_shipping = order_shipping;
        }
    }

    /**
     * Inventory settings coded as digit strings ("0", "1" or "2" for control, "1" or "2" for
     * display type), kept as text with no conversion or range check.
     */
    public class APPInventorySet {
        private String inventory_control;//库存控制（0：不控制，1：囤货，2：卖光）
        private String show_inventory;//是否展示库存
        private String show_invertory_type;//展示库存类型（1：基本库存，2：基本库存+前台可用）

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }

        public String getShow_inventory() {
            return show_inventory;
        }

        public void setShow_inventory(String show_inventory) {
            this.show_inventory = show_inventory;
        }

        public String getShow_invertory_type() {
            return show_invertory_type;
        }

        public void setShow_invertory_type(String show_invertory_type) {
            this.show_invertory_type = show_invertory_type;
        }
    }

    /**
     * IM settings: an on switch as text plus account and password strings, held as received with
     * no processing.
     */
    public class IMSet {
        private String im_open;
        private String im_account;
        private String im_password;

        public String getIm_open() {
            return im_open;
        }

        public void setIm_open(String im_open) {
            this.im_open = im_open;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }
    }

    /**
     * The only setting group that uses a primitive boolean, so integral_open reads false when it
     * was never set, and a null cannot be stored.
     */
    public class AppSet {
        private boolean integral_open;

        public boolean isIntegral_open() {
            return integral_open;
        }

        public void setIntegral_open(boolean integral_open) {
            this.integral_open = integral_open;
        }
    }
}
