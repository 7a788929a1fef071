/*
 * Holds the parsed form of an order-detail reply and of a separate shipment reply, mostly as
 * mutable beans with one getter and one setter per field. OrderDetailResult wraps a code, message
 * and action_time around a single OrderDetailData. OrderDetailData carries the order's amounts,
 * consignee, status flags, a raw invoice map, a list of OrderLog entries and a ReturnAddressBean.
 * The only derived value is the invoice: getmInvoice rebuilds an OrderInvoice from the map on each
 * call, so setInvoice has to run before it. OrderShipsResult is its own envelope, whose data nests
 * DataBean, ShipsBean, ShipslistBeanX, GoodslistBean, ShipslistBean, GoodsBean and MultiDataBean
 * in that order.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 类描述：订单详情
 */
public class OrderDetailResult {

    /**
     * The reply code and message are stored exactly as given. Nothing in this class reads or
     * checks them, so any success test on the code belongs to the caller.
     */
    private String code;
    private String message;
    /**
     * This is a String here, while OrderShipsResult keeps its own action_time as an int. A value
     * copied from one envelope to the other has to be converted.
     */
    private String action_time;
    /**
     * This stays null until setData is called. Every order value is reached through it, so callers
     * must check it before reading order fields.
     */
    private OrderDetailData data;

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

    public OrderDetailData getData() {
        return data;
    }

    public void setData(OrderDetailData data) {
        this.data = data;
    }


    /**
     * Unlike OrderInvoice, OrderLog, OrderList and ReturnAddressBean, neither this class nor
     * OrderDetailResult implements Serializable. Writing either one with Java object serialization
     * throws NotSerializableException, even though several of the member objects could be written
     * on their own.
     */
    public static class OrderDetailData {

        /**
         * Every amount, count, id and date in this class is a String. Arithmetic, comparison or
         * sorting on them needs parsing by the caller, and a value that was never set reads as
         * null, not zero. For example, orders_total and freight cannot be added without converting
         * both first.
         */
        private String orders_id;
        private String orders_num;
        private String orders_type;
        private String pay_status;
        private String discount_total;
        private String create_date;
        private String orders_total;
        private String invoice_price;
        /**
         * Nothing here keeps account_paid, account_notpaid, orders_total and discount_total
         * consistent with each other. Each is stored as given, so a sum shown to the user has to
         * be computed and checked by the caller.
         */
        private String account_paid;
        private String account_notpaid;
        private String consignee;
        private String consignee_contact;
        private String consignee_phone;
        private String consignee_address;
        /**
         * This raw key/value form of the invoice is the only input getmInvoice reads. An empty map
         * is treated the same as a null one.
         */
        private Map<String, String> invoice;
        /**
         * Only getmInvoice writes this field, and there is no setter. A call with a non-empty map
         * replaces it. A call with a null or empty map returns null but leaves mInvoice holding
         * whatever an earlier call stored.
         */
        private OrderInvoice mInvoice;
        private String freight;
        private String delivery_date;
        private String goods_count;
        private String remark;
        private String invoice_tax;
        private String distrib_mode;
        private String attcount;
        private String shipscount;
        /**
         * Status flags such as status, can_return, is_follow and is_ship are kept as raw Strings
         * with plain accessors. is_red is the only flag with a boolean helper, isRed.
         */
        private String status;
        private String can_return;
        private String apply_total;
        private String is_follow;
        private String is_ship;
        /**
         * Read as a flag by isRed. It is reached through getIsRed and setIsRed, not through
         * accessors spelled after the field name.
         */
        private String is_red;
        /**
         * Written by setgetRedDescrible and read by getRedDescrible. Those two methods are the
         * only way to reach this field from outside the class.
         */
        private String red_describle;
        private String price_right;
        /**
         * setLog_orders and getLog_orders pass the same List object in and out without copying.
         * Changes a caller makes to the returned list are seen by every later reader, and the
         * value is null until a list is set.
         */
        private List<OrderLog> log_orders;
        /**
         * A single nested bean, not a list. It is null until setReturn_address is called, so its
         * address, phone and contact are reached only after a null check.
         */
        private ReturnAddressBean return_address;
        /**
         * coupon_price and coupon_gift_price are separate Strings. Nothing here adds them to, or
         * subtracts them from, discount_total or orders_total.
         */
        private String coupon_price;
        private String coupon_gift_price;

        public String getCoupon_gift_price() {
            return coupon_gift_price;
        }

        public void setCoupon_gift_price(String coupon_gift_price) {
            this.coupon_gift_price = coupon_gift_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        /**
         * The null check comes first, so an unset flag gives false instead of a
         * NullPointerException. The test is exact and case-sensitive: "T" gives true, while "t" or
         * "TRUE" give false. Callers that need the raw text use getIsRed.
         */
        public boolean isRed() {
            return is_red != null && is_red.equals("T");
        }

        public String getIsRed() {
            return this.is_red;
        }

        /**
         * Stores the text unchanged. isRed tests it against "T" only when it is called, so a value
         * set here takes effect on the next isRed call.
         */
        public void setIsRed(String is_red) {
            this.is_red = is_red;
        }

        public String getRedDescrible() {
            return this.red_describle;
        }

        /**
         * This is the setter paired with getRedDescrible. It stores the text as given, with no
         * trimming or null replacement.
         */
        public void setgetRedDescrible(String red_describle) {
            this.red_describle = red_describle;
        }

        public String getPrice_right() {
            return price_right;
        }

        public void setPrice_right(String price_right) {
            this.price_right = price_right;
        }

        // Converts the raw invoice map into an OrderInvoice via JSON round trip
        public OrderInvoice getmInvoice() {
            // Both tests are needed: the null check prevents a NullPointerException on size, and
            // the size check makes an empty map return null instead of being converted.
            if (invoice != null && invoice.size() != 0) {
                // The result is rebuilt from the current map contents on every call. Edits made to
                // a returned OrderInvoice never flow back into invoice, and the next call sees
                // only what the map holds at that time.
                mInvoice = JsonUtil.fromJson(JsonUtil.toJson(invoice), OrderInvoice.class);
                return mInvoice;
            } else {
                // On this branch mInvoice is left untouched, so the field and the return value can
                // differ after the map has been cleared.
                return null;
            }

        }

        public String getIs_ship() {
            return is_ship;
        }

        public void setIs_ship(String is_ship) {
            this.is_ship = is_ship;
        }

        public String getAttcount() {
            return attcount;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getApply_total() {
            return apply_total;
        }

        public void setApply_total(String apply_total) {
            this.apply_total = apply_total;
        }

        public String getCan_return() {
            return can_return;
        }

        public void setCan_return(String can_return) {
            this.can_return = can_return;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShipscount() {
            return shipscount;
        }

        public void setShipscount(String shipscount) {
            this.shipscount = shipscount;
        }

        public List<OrderLog> getLog_orders() {
            return log_orders;
        }

        public void setLog_orders(List<OrderLog> log_orders) {
            this.log_orders = log_orders;
        }

        public String getDistrib_mode() {
            return distrib_mode;
        }

        public void setDistrib_mode(String distrib_mode) {
            this.distrib_mode = distrib_mode;
        }

        /**
         * Returns the stored map object itself, not a copy. A caller that puts or removes entries
         * through it changes what the next getmInvoice call produces.
         */
        public Map<String, String> getInvoice() {
            return invoice;
        }

        /**
         * Replacing the map does not update mInvoice straight away. The new contents appear only
         * when getmInvoice is next called.
         */
        public void setInvoice(Map<String, String> invoice) {
            this.invoice = invoice;
        }

        /**
         * This invoice_tax belongs to the order and is separate from OrderInvoice.invoice_tax.
         * getmInvoice fills the OrderInvoice only from the map and never copies this field into
         * it.
         */
        public String getInvoice_tax() {
            return invoice_tax;
        }

        public void setInvoice_tax(String invoice_tax) {
            this.invoice_tax = invoice_tax;
        }

        public String getInvoice_price() {
            return invoice_price;
        }

        public void setInvoice_price(String invoice_price) {
            this.invoice_price = invoice_price;
        }

        public String getAccount_paid() {
            return account_paid;
        }

        public void setAccount_paid(String account_paid) {
            this.account_paid = account_paid;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public void setAccount_notpaid(String account_notpaid) {
            this.account_notpaid = account_notpaid;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsignee_contact() {
            return consignee_contact;
        }

        public void setConsignee_contact(String consignee_contact) {
            this.consignee_contact = consignee_contact;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getOrders_type() {
            return orders_type;
        }

        public void setOrders_type(String orders_type) {
            this.orders_type = orders_type;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getOrders_total() {
            return orders_total;
        }

        public void setOrders_total(String orders_total) {
            this.orders_total = orders_total;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }


        /**
         * The stored bean is returned by reference. Changing its fields through the returned
         * object changes this order's return address too.
         */
        public ReturnAddressBean getReturn_address() {
            return return_address;
        }

        public void setReturn_address(ReturnAddressBean return_address) {
            this.return_address = return_address;
        }
    }

    /**
     * This is the target type of getmInvoice's conversion, and it can also be filled directly
     * through its setters. Only getRegister_address and getRegister_tel replace null with an empty
     * string; every other getter here returns null for a field that was never set.
     */
    public static class OrderInvoice implements Serializable {

        private String invoice_id;
        private String invoice_type;
        private String invoice_title;
        private String invoice_tax;
        private String invoice_content;
        private String bank;
        private String bank_account;
        private String taxpayer_number;
        private String register_address;
        private String register_tel;

        public String getRegister_address() {
            // Example: if register_address was never set, this returns "" rather than null, so the
            // result can be joined into display text without a null check. The field itself still
            // holds null.
            return register_address == null ? "" : register_address;
        }

        public void setRegister_address(String register_address) {
            this.register_address = register_address;
        }

        /**
         * Follows the same null-to-empty rule as getRegister_address. A caller therefore cannot
         * tell from this getter whether the phone was unset or set to an empty value.
         */
        public String getRegister_tel() {
            return register_tel == null ? "" : register_tel;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_tax() {
            return invoice_tax;
        }

        public void setInvoice_tax(String invoice_tax) {
            this.invoice_tax = invoice_tax;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }
    }

    /**
     * One entry of OrderDetailData.log_orders. Each entry repeats orders_id, so it names its order
     * independently of the OrderDetailData holding it, and nothing checks that the two ids match.
     */
    public static class OrderLog implements Serializable {
        private String orders_id;
        private String operation;
        private String operation_name;
        /**
         * track_id and operation are separate Strings with no link enforced between them. Each is
         * read and written only through its own accessor pair.
         */
        private String track_id;
        private String remark;
        private String create_date;

        public String getTrack_id() {
            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getOperation_name() {
            return operation_name;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }

    /**
     * Pairs a line item's ids, quantity and price with a ShoppingCarItem in goods. It also has
     * isSelect and selCount, which hold selection state set through setSelect and setSelCount. A
     * nested class in ShipsBean has the same simple name and the same fields, but it is a
     * different type.
     */
    public static class OrderList implements Serializable {

        private String orders_list_id;
        private String goods_id;
        private String options_id;
        private String discount;
        private String list_type;
        private String orders_number;
        private String orders_price;
        /**
         * The goods here is a ShoppingCarItem, while a shipment line in ShipslistBean holds its
         * goods as a GoodsBean. The two kinds of line cannot share goods objects.
         */
        private ShoppingCarItem goods;
        /**
         * A primitive boolean, so it starts false on a new instance and can never be null. Its
         * accessors are isSelect and setSelect.
         */
        private boolean isSelect;
        /**
         * A String like the other quantities. It is kept apart from orders_number, so changing the
         * selection count leaves the ordered quantity unchanged.
         */
        private String selCount;
        private String price_id;

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getSelCount() {
            return selCount;
        }

        public void setSelCount(String selCount) {
            this.selCount = selCount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public ShoppingCarItem getGoods() {
            return goods;
        }

        public void setGoods(ShoppingCarItem goods) {
            this.goods = goods;
        }

        public String getOrders_list_id() {
            return orders_list_id;
        }

        public void setOrders_list_id(String orders_list_id) {
            this.orders_list_id = orders_list_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public String getOrders_number() {
            return orders_number;
        }

        public void setOrders_number(String orders_number) {
            this.orders_number = orders_number;
        }

        public String getOrders_price() {
            return orders_price;
        }

        public void setOrders_price(String orders_price) {
            this.orders_price = orders_price;
        }
    }

    /**
     * Three plain Strings with no defaults. Unlike OrderInvoice's register getters, these getters
     * return null for a field that was never set.
     */
    public static class ReturnAddressBean implements Serializable {

        private String address;
        private String phone;
        private String contact;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }

    /**
     * 物流单
     */
    public static class OrderShipsResult implements Serializable {

        /**
         * Same envelope shape as OrderDetailResult: code and message are stored as given and are
         * not checked here.
         */
        private String code;
        private String message;
        /**
         * An int, so an instance whose setAction_time was never called reports 0 instead of null.
         * OrderDetailResult stores the same-named value as a String.
         */
        private int action_time;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public int getAction_time() {
            return action_time;
        }

        public void setAction_time(int action_time) {
            this.action_time = action_time;
        }

        /**
         * Adds one level of nesting: data holds a single ShipsBean, so shipment content is reached
         * as getData().getShips(), with a null check at each step.
         */
        public static class DataBean implements Serializable {
            private ShipsBean ships;

            public ShipsBean getShips() {
                return ships;
            }

            public void setShips(ShipsBean ships) {
                this.ships = ships;
            }

            /**
             * Holds goodscount as a String, the ordered goods in goodslist and the separate
             * shipments in shipslist. goodscount is stored on its own and is not computed from the
             * size of either list.
             */
            public static class ShipsBean implements Serializable {

                private String goodscount;
                /**
                 * Inside ShipsBean the simple name OrderList resolves to ShipsBean's own nested
                 * OrderList, not OrderDetailResult.OrderList, because a member type of the
                 * enclosing class shadows the outer one. The two classes have identical fields,
                 * but one cannot be assigned to the other.
                 */
                private List<OrderList> goodslist;
                /**
                 * Each element is one shipment, a ShipslistBeanX. Its goods sit one level deeper,
                 * in its own goodslist.
                 */
                private List<ShipslistBeanX> shipslist;

                public String getGoodscount() {
                    return goodscount;
                }

                public void setGoodscount(String goodscount) {
                    this.goodscount = goodscount;
                }

                public List<OrderList> getGoodslist() {
                    return goodslist;
                }

                public void setGoodslist(List<OrderList> goodslist) {
                    this.goodslist = goodslist;
                }

                public List<ShipslistBeanX> getShipslist() {
                    return shipslist;
                }

                public void setShipslist(List<ShipslistBeanX> shipslist) {
                    this.shipslist = shipslist;
                }


                /**
                 * One shipment: logistics_*, collaborator_*, express_num, dates, a status, and its
                 * own goods in goodslist. The X suffix keeps it apart from
                 * GoodslistBean.ShipslistBean, which is a goods line inside a shipment.
                 */
                public static class ShipslistBeanX implements Serializable {

                    private String orders_id;
                    private String logistics_id;
                    private String logistics_name;
                    private String logistics_code;
                    private String collaborator_id;
                    private String collaborator_name;
                    private String collaborator_type;
                    private String express_num;
                    /**
                     * A String count for this shipment. GoodslistBean keeps an int count of its
                     * own, and nothing keeps the two in step.
                     */
                    private String goods_count;
                    private String create_date;
                    private String ships_num;
                    private String ships_id;
                    private String ships_date;
                    /**
                     * Unlike ShipsBean.goodslist, this is not a List but a single GoodslistBean
                     * wrapping a count and a list. Callers go through
                     * getGoodslist().getShipslist() to reach the lines.
                     */
                    private GoodslistBean goodslist;
                    /**
                     * A raw String with no helper method. Unlike OrderDetailData.isRed, no check
                     * against a fixed value is provided here.
                     */
                    private String status;
                    public String getOrders_id() {
                        return orders_id;
                    }

                    public void setOrders_id(String orders_id) {
                        this.orders_id = orders_id;
                    }

                    public String getExpress_num() {
                        return express_num;
                    }

                    public void setExpress_num(String express_num) {
                        this.express_num = express_num;
                    }

                    public String getCreate_date() {
                        return create_date;
                    }

                    public void setCreate_date(String create_date) {
                        this.create_date = create_date;
                    }

                    public String getCollaborator_id() {
                        return collaborator_id;
                    }

                    public void setCollaborator_id(String collaborator_id) {
                        this.collaborator_id = collaborator_id;
                    }

                    public String getLogistics_name() {
                        return logistics_name;
                    }

                    public void setLogistics_name(String logistics_name) {
                        this.logistics_name = logistics_name;
                    }

                    public String getCollaborator_name() {
                        return collaborator_name;
                    }

                    public void setCollaborator_name(String collaborator_name) {
                        this.collaborator_name = collaborator_name;
                    }

                    public String getLogistics_code() {
                        return logistics_code;
                    }

                    public void setLogistics_code(String logistics_code) {
                        this.logistics_code = logistics_code;
                    }

                    public String getLogistics_id() {
                        return logistics_id;
                    }

                    public void setLogistics_id(String logistics_id) {
                        this.logistics_id = logistics_id;
                    }

                    public String getGoods_count() {
                        return goods_count;
                    }

                    public void setGoods_count(String goods_count) {
                        this.goods_count = goods_count;
                    }

                    public String getCollaborator_type() {
                        return collaborator_type;
                    }

                    public void setCollaborator_type(String collaborator_type) {
                        this.collaborator_type = collaborator_type;
                    }

                    public String getShips_num() {
                        return ships_num;
                    }

                    public void setShips_num(String ships_num) {
                        this.ships_num = ships_num;
                    }

                    public String getShips_id() {
                        return ships_id;
                    }

                    public void setShips_id(String ships_id) {
                        this.ships_id = ships_id;
                    }

                    public String getShips_date() {
                        return ships_date;
                    }

                    public void setShips_date(String ships_date) {
                        this.ships_date = ships_date;
                    }

                    public GoodslistBean getGoodslist() {
                        return goodslist;
                    }

                    public void setGoodslist(GoodslistBean goodslist) {
                        this.goodslist = goodslist;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    /**
                     * count is a primitive int, so it starts at 0 and is never null. Nothing
                     * checks it against the size of shipslist: for example, count 3 with a
                     * two-element list is stored as is.
                     */
                    public static class GoodslistBean implements Serializable {

                        private int count;
                        /**
                         * Inside GoodslistBean the simple name ShipslistBean resolves to
                         * GoodslistBean's own nested class, so each element is a goods line of
                         * this shipment, not a shipment.
                         */
                        private List<ShipslistBean> shipslist;
                        public int getCount() {
                            return count;
                        }

                        public void setCount(int count) {
                            this.count = count;
                        }

                        public List<ShipslistBean> getShipslist() {
                            return shipslist;
                        }

                        public void setShipslist(List<ShipslistBean> shipslist) {
                            this.shipslist = shipslist;
                        }

                        /**
                         * A goods line inside one shipment. It repeats ships_id, which the
                         * enclosing ShipslistBeanX also holds, and nothing checks that the two ids
                         * agree.
                         */
                        public static class ShipslistBean implements Serializable {

                            private String orders_list_id;
                            private String goods_id;
                            private String ships_id;
                            private String orders_number;
                            private String orders_price;
                            private String options_id;
                            /**
                             * Holds a GoodsBean, not the ShoppingCarItem that OrderList uses. Code
                             * that handles both kinds of line has to read goods fields separately
                             * for each.
                             */
                            private GoodsBean goods;

                            public String getOptions_id() {
                                return options_id;
                            }

                            public void setOptions_id(String options_id) {
                                this.options_id = options_id;
                            }

                            public GoodsBean getGoods() {
                                return goods;
                            }

                            public void setGoods(GoodsBean goods) {
                                this.goods = goods;
                            }

                            public String getOrders_number() {
                                return orders_number;
                            }

                            public void setOrders_number(String orders_number) {
                                this.orders_number = orders_number;
                            }

                            public String getOrders_price() {
                                return orders_price;
                            }

                            public void setOrders_price(String orders_price) {
                                this.orders_price = orders_price;
                            }

                            public String getShips_id() {
                                return ships_id;
                            }

                            public void setShips_id(String ships_id) {
                                this.ships_id = ships_id;
                            }

                            public String getOrders_list_id() {
                                return orders_list_id;
                            }

                            public void setOrders_list_id(String orders_list_id) {
                                this.orders_list_id = orders_list_id;
                            }

                            public String getGoods_id() {
                                return goods_id;
                            }

                            public void setGoods_id(String goods_id) {
                                this.goods_id = goods_id;
                            }


                            /**
                             * Every field is a String except multi_data. Order limits such as
                             * min_order and max_order, and prices such as selling_price and
                             * whole_price, need parsing before comparison, and nothing here keeps
                             * min_order at or below max_order.
                             */
                            public static class GoodsBean implements Serializable {

                                /**
                                 * A list of id/name pairs stored by reference. It sits beside the
                                 * plain options String, and no code here derives one from the
                                 * other.
                                 */
                                private List<MultiDataBean> multi_data;
                                private String conversion_number;
                                private String goods_num;
                                private String base_units;
                                private String max_order;
                                private String container_units;
                                private String goods_id;
                                private String goods_picture;
                                private String order_units;
                                private String options;
                                private String min_order;
                                private String selling_price;
                                private String whole_price;
                                private String goods_model;
                                private String goods_name;

                                /**
                                 * The name is returned exactly as stored, with no fallback when it
                                 * is null. Callers that display it should check for null
                                 * themselves.
                                 */
                                public String getGoods_name() {
                                    return goods_name;
                                }

                                public void setGoods_name(String goods_name) {
                                    this.goods_name = goods_name;
                                }

                                public String getWhole_price() {
                                    return whole_price;
                                }

                                public void setWhole_price(String whole_price) {
                                    this.whole_price = whole_price;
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

                                public String getOrder_units() {
                                    return order_units;
                                }

                                public void setOrder_units(String order_units) {
                                    this.order_units = order_units;
                                }

                                public String getOptions() {
                                    return options;
                                }

                                public void setOptions(String options) {
                                    this.options = options;
                                }

                                public String getGoods_num() {
                                    return goods_num;
                                }

                                public void setGoods_num(String goods_num) {
                                    this.goods_num = goods_num;
                                }

                                public String getMin_order() {
                                    return min_order;
                                }

                                public void setMin_order(String min_order) {
                                    this.min_order = min_order;
                                }

                                public String getSelling_price() {
                                    return selling_price;
                                }

                                public void setSelling_price(String selling_price) {
                                    this.selling_price = selling_price;
                                }

                                public String getGoods_model() {
                                    return goods_model;
                                }

                                public void setGoods_model(String goods_model) {
                                    this.goods_model = goods_model;
                                }


                                public String getGoods_id() {
                                    return goods_id;
                                }

                                public void setGoods_id(String goods_id) {
                                    this.goods_id = goods_id;
                                }

                                public String getGoods_picture() {
                                    return goods_picture;
                                }

                                public void setGoods_picture(String goods_picture) {
                                    this.goods_picture = goods_picture;
                                }

                                public String getBase_units() {
                                    return base_units;
                                }

                                public void setBase_units(String base_units) {
                                    this.base_units = base_units;
                                }

                                public String getMax_order() {
                                    return max_order;
                                }

                                public void setMax_order(String max_order) {
                                    this.max_order = max_order;
                                }

                                public List<MultiDataBean> getMulti_data() {
                                    return multi_data;
                                }

                                public void setMulti_data(List<MultiDataBean> multi_data) {
                                    this.multi_data = multi_data;
                                }

                                /**
                                 * Pairs one options_id with its options_name. Any match between
                                 * these ids and ShipslistBean.options_id is up to the caller.
                                 */
                                public static class MultiDataBean implements Serializable {

                                    private String options_name;
                                    private String options_id;

                                    public String getOptions_name() {
                                        return options_name;
                                    }

                                    public void setOptions_name(String options_name) {
                                        this.options_name = options_name;
                                    }

                                    public String getOptions_id() {
                                        return options_id;
                                    }

                                    public void setOptions_id(String options_id) {
                                        this.options_id = options_id;
                                    }
                                }
                            }
                        }
                    }
                }


                /**
                 * Field for field the same as OrderDetailResult.OrderList, but the two share no
                 * code. A field added to one is not added to the other, and an instance of one
                 * cannot stand in for the other.
                 */
                public static class OrderList implements Serializable {

                    private String orders_list_id;
                    private String goods_id;
                    private String options_id;
                    private String discount;
                    private String list_type;
                    private String orders_number;
                    private String orders_price;
                    /**
                     * A ShoppingCarItem, as in the outer OrderList. This differs from
                     * ShipslistBean.goods, which is a GoodsBean.
                     */
                    private ShoppingCarItem goods;
                    /**
                     * A primitive boolean starting false, so a line built from a reply is
                     * unselected until setSelect(true) is called.
                     */
                    private boolean isSelect;
                    /**
                     * Stored as a String apart from orders_number. A selection count set here
                     * leaves the ordered quantity unchanged.
                     */
                    private String selCount;
                    private String price_id;

                    public String getPrice_id() {
                        return price_id;
                    }

                    public void setPrice_id(String price_id) {
                        this.price_id = price_id;
                    }

                    public String getSelCount() {
                        return selCount;
                    }

                    public void setSelCount(String selCount) {
                        this.selCount = selCount;
                    }

                    public boolean isSelect() {
                        return isSelect;
                    }

                    public void setSelect(boolean select) {
                        isSelect = select;
                    }

                    public ShoppingCarItem getGoods() {
                        return goods;
                    }

                    public void setGoods(ShoppingCarItem goods) {
                        this.goods = goods;
                    }

                    public String getOrders_list_id() {
                        return orders_list_id;
                    }

                    public void setOrders_list_id(String orders_list_id) {
                        this.orders_list_id = orders_list_id;
                    }

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(String goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getOptions_id() {
                        return options_id;
                    }

                    public void setOptions_id(String options_id) {
                        this.options_id = options_id;
                    }

                    public String getDiscount() {
                        return discount;
                    }

                    public void setDiscount(String discount) {
                        this.discount = discount;
                    }

                    public String getList_type() {
                        return list_type;
                    }

                    public void setList_type(String list_type) {
                        this.list_type = list_type;
                    }

                    public String getOrders_number() {
                        return orders_number;
                    }

                    public void setOrders_number(String orders_number) {
                        this.orders_number = orders_number;
                    }

                    /**
                     * The price stays a String, as in every other bean here. Computing a line
                     * total from orders_price and orders_number needs both values parsed first.
                     */
                    public String getOrders_price() {
                        return orders_price;
                    }

                    public void setOrders_price(String orders_price) {
                        this.orders_price = orders_price;
                    }
                }
            }
        }
    }
}
