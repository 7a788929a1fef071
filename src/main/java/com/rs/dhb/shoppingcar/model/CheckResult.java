/*
 * Holds the parsed cart-check reply: a CheckItem with prices, coupons, delivery choices,
 * store-wide invoice settings, the buyer's Client data and the goods list. Every nested class is
 * Serializable, so a whole CheckItem can travel in an Intent; InvoiceChoiceActivity receives it,
 * changes its Client and returns it. Most fields are read-only strings as received. Only the
 * coupon choice, the client and address fields have setters, and those are the parts the order
 * screens change.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/cartSubmitCheck: what ConfirmOrderActivity shows and submits.
 */
public class CheckResult {
    private String code;
    private String message;
    private CheckItem data;

    public CheckItem getData() {
        return data;
    }

    /**
     * Serializable so it can be passed between activities; every field type below must stay
     * Serializable as well.
     */
    public static class CheckItem implements Serializable {
        /**
         * Prices are strings as received; callers parse them before doing arithmetic.
         */
        private String total_price;
        private String sale_price;
        /**
         * Settable so the order screen can record a coupon choice on the item it submits.
         */
        private int coupon;
        private int grant_coupon_id;
        private List<CouponListBean> coupon_list;
        /**
         * Delivery method labels; delivery_default names the preselected one.
         */
        private List<String> delivery;
        private String delivery_default;
        private String delivery_date;
        /**
         * Store-wide settings such as the freight setting and the invoice points, shared by every
         * order.
         */
        private CommonSet common_set;
        private Client client;
        private Goods goods;

        public String getTotal_price() {
            return total_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public int getGrant_coupon_id() {
            return grant_coupon_id;
        }

        /**
         * Takes a string and parses it, so "12" stores 12. A null or non-numeric value throws
         * NumberFormatException and leaves the old id in place.
         */
        public void setGrant_coupon_id(String grant_coupon_id) {
            this.grant_coupon_id = Integer.parseInt(grant_coupon_id);
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public List<String> getDelivery() {
            return delivery;
        }

        public String getDelivery_default() {
            return delivery_default;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public CommonSet getCommon_set() {
            return common_set;
        }

        public Client getClient() {
            return client;
        }

        /**
         * Replaces the whole client object; InvoiceChoiceActivity calls this with its edited
         * Client.
         */
        public void setClient(Client client) {
            this.client = client;
        }

        public Goods getGoods() {
            return goods;
        }
    }

    /**
     * One available coupon. Its grant_coupon_id is an int, the same type CheckItem stores after
     * parsing in setGrant_coupon_id.
     */
    public static class CouponListBean implements Serializable {
        private String value;
        private int grant_coupon_id;
        private String coupon_name;
        private String threshold;
        private String end_date;
        private String status;

        public String getValue() {
            return value;
        }

        public int getGrant_coupon_id() {
            return grant_coupon_id;
        }
    }

    /**
     * All values are strings; the invoice points are parsed where they are used.
     */
    public static class CommonSet implements Serializable {
        private String freight_set;
        private String plain_invoice_point;
        private String added_tax_invoice_point;

        public String getFreight_set() {
            return freight_set;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }
    }

    /** The buyer's invoice settings and saved addresses; invoiceType is P, Z or F. */
    public static class Client implements Serializable {
        /**
         * InvoiceChoiceActivity treats null or any other code as "F" when preselecting.
         */
        private String invoiceType;
        private String invoice_title;
        private String invoiceContent;
        private String bank;
        private String bank_account;
        private String account_name;
        private String taxpayer_number;
        private String register_address;
        private String register_tel;
        /**
         * The buyer's saved delivery addresses, as CheckAddress entries.
         */
        private List<CheckAddress> address;

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public String getRegister_address() {
            return register_address;
        }

        public String getRegister_tel() {
            return register_tel;
        }

        public List<CheckAddress> getAddress() {
            return address;
        }
    }

    /**
     * One delivery address. Every field has a setter, so an address chosen or edited on another
     * screen can be written back into this object.
     */
    public static class CheckAddress implements Serializable {
        private String address_id;
        private String city_id;
        private String address;
        private String address_detail;
        private String consignee;
        private String contact;
        private String phone;
        /**
         * A string flag as received, not a boolean.
         */
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }

    /** The goods of the order: the kind count and the lines shown as thumbnails. */
    public static class Goods implements Serializable {
        /**
         * Count of distinct goods, as a string.
         */
        private String type_count;
        private List<ListBean> goodsList;

        public String getType_count() {
            return type_count;
        }

        public List<ListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One order line as shown in the thumbnail strip; number and goods_price stay strings.
         */
        public static class ListBean implements Serializable {
            private String goods_name;
            private String goods_picture;
            private String options_name;
            private String number;
            private String units;
            private String goods_price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getOptions_name() {
                return options_name;
            }

            public String getNumber() {
                return number;
            }

            public String getUnits() {
                return units;
            }

            public String getGoods_price() {
                return goods_price;
            }
        }
    }
}
