/*
 * Holds a cart response as plain mutable objects on three levels: CartResultOwn carries code,
 * message, action_time and a DataBean; DataBean carries cart totals, client fields and two lists
 * of ListBean entries; each ListBean carries one goods entry plus a list of OptionDataBean
 * entries. Every accessor only reads or writes its own field, with no parsing, validation,
 * defaults or copying, so a value read back is exactly the value set, and unset references read as
 * null. Almost every value is a String, so arithmetic and numeric comparison are left to callers.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.List;

/**
 * Top-level envelope. code and message are stored as given, and nothing in this class checks or
 * interprets them.
 */
public class CartResultOwn {

    private String code;
    private String message;
    /**
     * Kept as an int, unlike OCartResult where action_time is a String. It reads 0 when never set
     * because Java zero-initialises int fields.
     */
    private int action_time;
    /**
     * Stays null until setData is called, so a caller that chains getData().getList() must check
     * data for null first.
     */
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

    /**
     * Returns the primitive, so an unset value and an explicit 0 cannot be told apart.
     */
    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference, not a copy, so changes made later through the caller's DataBean
     * also show up here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class: it holds no link to an enclosing CartResultOwn and can be built on its
     * own with new CartResultOwn.DataBean().
     */
    public static class DataBean {

        /**
         * Primitive int that defaults to 0, while total_price beside it is text. Nothing here
         * checks that count matches the size of list.
         */
        private int count;
        /**
         * Held as a String, so a caller that sums or formats it must parse it first. No rounding
         * or currency handling happens here.
         */
        private String total_price;
        private String cart_mark;
        private String client_org;
        private String client_name;
        private String client_no;

        /**
         * client_org, client_name and client_no are independent strings, and setting one never
         * touches the others.
         */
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

        /**
         * Declared after the client accessors, which Java allows. list and invalid_list share the
         * element type ListBean, so an entry can move from one to the other without conversion.
         */
        private List<ListBean> list;
        /**
         * Either list is null until set, so an unset list reaches callers as null rather than as
         * an empty List.
         */
        private List<ListBean> invalid_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getCart_mark() {
            return cart_mark;
        }

        public void setCart_mark(String cart_mark) {
            this.cart_mark = cart_mark;
        }

        /**
         * Returns the live list, so adding or removing entries through the result changes this
         * DataBean's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object. Passing null clears the field, and later getList calls
         * then return null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getInvalid_list() {
            return invalid_list;
        }

        public void setInvalid_list(List<ListBean> invalid_list) {
            this.invalid_list = invalid_list;
        }

        /**
         * Static nested class for one goods entry. Like DataBean it needs no enclosing instance
         * and is built as new CartResultOwn.DataBean.ListBean().
         */
        public static class ListBean {

            /**
             * Every field of ListBean except option_data is a String, so numeric-looking values
             * come in and go out as text.
             */
            private String goods_id;
            private String category_id;
            private String brand_id;
            private String goods_num;
            private String goods_name;
            private String goods_model;
            private String goods_picture;
            private String selling_price;
            private String whole_price;
            private String conversion_number;
            private String options_goods_num;
            private String base_units;
            private String container_units;
            private String order_units;
            /**
             * min_order and max_order are Strings, so compareTo on them is lexicographic:
             * "10".compareTo("9") is negative and ranks 10 below 9. Parse both to numbers before
             * comparing them.
             */
            private String min_order;
            private String max_order;
            private String inventory_safety;
            private String translation;
            private String putaway;
            private String status;
            private String price_count;
            private String goods_weight;
            private String collaborator_id;
            private String collaborator_money;
            private String collaborator_name;
            /**
             * field_1 to field_6 are six independent String slots, each with its own accessors and
             * no shared logic.
             */
            private String field_1;
            private String field_2;
            private String field_3;
            private String field_4;
            private String field_5;
            private String field_6;
            private String options_putaway;
            private String options;
            private String total_number;
            private String inventory_control;
            private String limit_ok;
            private String collaborator_ok;
            private String origin_type;
            private String origin_type_name;
            private String category_pnum;
            private String category_name;
            /**
             * Null until setOption_data is called, so an entry whose options were never set reads
             * null here rather than an empty list.
             */
            private List<OptionDataBean> option_data;
            /**
             * Plain text with no date parsing, so whatever format is stored comes back unchanged.
             */
            private String delivery_date;

            public String getDelivery_date() {
                return delivery_date;
            }

            public void setDelivery_date(String delivery_date) {
                this.delivery_date = delivery_date;
            }

            /**
             * Identifier kept as text. Entries with equal goods_id are neither merged nor detected
             * here, so duplicates can sit side by side in a list.
             */
            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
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

            /**
             * selling_price and whole_price are separate text fields. Neither is derived from the
             * other or from price_count.
             */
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

            /**
             * Stored as text. It is not combined with base_units, container_units or order_units
             * anywhere in this class.
             */
            public String getConversion_number() {
                return conversion_number;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public String getOptions_goods_num() {
                return options_goods_num;
            }

            public void setOptions_goods_num(String options_goods_num) {
                this.options_goods_num = options_goods_num;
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

            public String getInventory_safety() {
                return inventory_safety;
            }

            public void setInventory_safety(String inventory_safety) {
                this.inventory_safety = inventory_safety;
            }

            public String getTranslation() {
                return translation;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            public String getPutaway() {
                return putaway;
            }

            public void setPutaway(String putaway) {
                this.putaway = putaway;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPrice_count() {
                return price_count;
            }

            public void setPrice_count(String price_count) {
                this.price_count = price_count;
            }

            /**
             * goods_weight is a String, so a blank or non-numeric value is accepted here and only
             * fails when a caller parses it.
             */
            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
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

            public String getField_3() {
                return field_3;
            }

            public void setField_3(String field_3) {
                this.field_3 = field_3;
            }

            public String getField_4() {
                return field_4;
            }

            public void setField_4(String field_4) {
                this.field_4 = field_4;
            }

            public String getField_5() {
                return field_5;
            }

            public void setField_5(String field_5) {
                this.field_5 = field_5;
            }

            public String getField_6() {
                return field_6;
            }

            public void setField_6(String field_6) {
                this.field_6 = field_6;
            }

            public String getOptions_putaway() {
                return options_putaway;
            }

            public void setOptions_putaway(String options_putaway) {
                this.options_putaway = options_putaway;
            }

            /**
             * options is a plain String with no link in this class to the option_data list.
             * Setting one leaves the other unchanged.
             */
            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
            }

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }

            public String getInventory_control() {
                return inventory_control;
            }

            public void setInventory_control(String inventory_control) {
                this.inventory_control = inventory_control;
            }

            /**
             * limit_ok and collaborator_ok stay plain strings with no boolean conversion, unlike
             * OCartoption.getIs_remark, which maps "T" to true.
             */
            public String getLimit_ok() {
                return limit_ok;
            }

            public void setLimit_ok(String limit_ok) {
                this.limit_ok = limit_ok;
            }

            public String getCollaborator_ok() {
                return collaborator_ok;
            }

            public void setCollaborator_ok(String collaborator_ok) {
                this.collaborator_ok = collaborator_ok;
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

            public String getCategory_pnum() {
                return category_pnum;
            }

            public void setCategory_pnum(String category_pnum) {
                this.category_pnum = category_pnum;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            /**
             * Returns the live list, so edits to it affect this entry directly.
             */
            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            /**
             * Keeps the given reference and accepts null.
             */
            public void setOption_data(List<OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            /**
             * Static nested class for one option of a goods entry. It is reached as
             * CartResultOwn.DataBean.ListBean.OptionDataBean and can be created without any outer
             * instance.
             */
            public static class OptionDataBean {

                /**
                 * Several names here (goods_id, selling_price, whole_price, conversion_number,
                 * base_units, container_units, order_units, options_goods_num, putaway) repeat
                 * ListBean fields but are separate storage. Nothing keeps the parent's values and
                 * the option's values in step.
                 */
                private String is_selected;
                private String stock;
                private String conversion_number;
                private String goods_price;
                private String options_id;
                private String base_units;
                private String container_units;
                private String goods_id;
                private String inventory_number;
                private String min_ok;
                private String available_ok;
                private String is_remark;
                private String promotion_note;
                private String number;
                private String units;
                private String order_units;
                private String discount_price;
                private String remark;
                private String options_goods_num;
                private String options_name;
                private String whole_price;
                private String selling_price;
                private String putaway;
                /**
                 * The only int field in OptionDataBean, so it reads 0 when never set, while the
                 * other fields read null.
                 */
                private int price_id;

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

                /**
                 * Returns the primitive, so an unset price_id and an explicit 0 look the same.
                 */
                public int getPrice_id() {
                    return price_id;
                }

                public void setPrice_id(int price_id) {
                    this.price_id = price_id;
                }

                public String getPutaway() {
                    return putaway;
                }

                public void setPutaway(String putaway) {
                    this.putaway = putaway;
                }

                /**
                 * Returns the stored value, including null.
                 * OCartResult.OCartoption.getIs_selected, by contrast, turns an empty value into
                 * "T".
                 */
                public String getIs_selected() {
                    return is_selected;
                }

                public void setIs_selected(String is_selected) {
                    this.is_selected = is_selected;
                }

                /**
                 * Also returned as stored. OCartoption.getStock substitutes Integer.MAX_VALUE for
                 * empty text, but this getter does not.
                 */
                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }

                public String getConversion_number() {
                    return conversion_number;
                }

                public void setConversion_number(String conversion_number) {
                    this.conversion_number = conversion_number;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getOptions_id() {
                    return options_id;
                }

                public void setOptions_id(String options_id) {
                    this.options_id = options_id;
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

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getInventory_number() {
                    return inventory_number;
                }

                public void setInventory_number(String inventory_number) {
                    this.inventory_number = inventory_number;
                }

                /**
                 * min_ok and available_ok are plain strings, and no boolean mapping happens here.
                 */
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

                public String getIs_remark() {
                    return is_remark;
                }

                public void setIs_remark(String is_remark) {
                    this.is_remark = is_remark;
                }

                public String getPromotion_note() {
                    return promotion_note;
                }

                public void setPromotion_note(String promotion_note) {
                    this.promotion_note = promotion_note;
                }

                /**
                 * number is text, so a caller adding quantities must parse it first: "2" + "3"
                 * joined as Strings gives "23", not 5.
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

                public String getOrder_units() {
                    return order_units;
                }

                public void setOrder_units(String order_units) {
                    this.order_units = order_units;
                }

                /**
                 * discount_price is independent of goods_price, selling_price and whole_price, and
                 * no price is computed here.
                 */
                public String getDiscount_price() {
                    return discount_price;
                }

                public void setDiscount_price(String discount_price) {
                    this.discount_price = discount_price;
                }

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

                public String getOptions_name() {
                    return options_name;
                }

                public void setOptions_name(String options_name) {
                    this.options_name = options_name;
                }

                /**
                 * Declared late in the class, which Java allows. The wildcard element type means
                 * elements can only be read as Object, and the caller must cast them.
                 */
                private List<?> number_price;

                public List<?> getNumber_price() {
                    return number_price;
                }

                /**
                 * Accepts a List of any element type, so nothing here checks what the elements
                 * are.
                 */
                public void setNumber_price(List<?> number_price) {
                    this.number_price = number_price;
                }
            }
        }
    }
}
