/*
 * Holds a plan as plain data in three nested levels: an outer record with its totals and bill
 * fields, a list of ListBean line entries, and a list of OptionDataBean entries under each line
 * entry. Each field is private and reached through a getter and setter that only read or assign
 * it, so no method here computes, checks or converts a value. Lists are stored and returned by
 * reference with no copy. Any field left unset keeps its Java default: null for strings and lists,
 * 0 for numbers and false for the one boolean.
 */
package com.rs.dhb.requirement.model;

import java.io.Serializable;
import java.util.List;

/**
 * This outer class and the nested ListBean and OptionDataBean implement Serializable. No
 * serialVersionUID is declared, so the default one is computed from the class shape and changes
 * whenever a field is added or removed.
 */
public class NewPlanDetail implements Serializable{

    private String cart_mark;
    private String order_Create;
    /**
     * The only total at this level is a double, so sums built from it carry binary floating-point
     * rounding; for example 0.1 + 0.2 gives 0.30000000000000004, which matters if the value is
     * compared for equality or shown without formatting.
     */
    private double total_price;
    private String F_HG_Status;
    /**
     * An int that defaults to 0. Nothing here ties it to list.size(), so the two can disagree if
     * only one of them is set.
     */
    private int count;
    /**
     * PlanDetail.DataBean and PlanList.DataBean also declare a String fbillno, and nothing in
     * these classes links or copies the values between them.
     */
    private String fbillno;
    /**
     * ListBean declares its own status field, and setting one never changes the other.
     */
    private String status;
    /**
     * Because of the wildcard type, callers can read elements only as Object and cannot add
     * anything but null through this reference. For Java serialization to succeed, the runtime
     * list object and each element in it must be Serializable.
     */
    private List<?> invalid_list;
    /**
     * Null until set, so code that iterates getList() needs a null check first.
     */
    private List<ListBean> list;

    public String getCart_mark() {
        return cart_mark;
    }

    public void setCart_mark(String cart_mark) {
        this.cart_mark = cart_mark;
    }

    public String getOrder_Create() {
        return order_Create;
    }

    public void setOrder_Create(String order_Create) {
        this.order_Create = order_Create;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getF_HG_Status() {
        return F_HG_Status;
    }

    public void setF_HG_Status(String F_HG_Status) {
        this.F_HG_Status = F_HG_Status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFbillno() {
        return fbillno;
    }

    public void setFbillno(String fbillno) {
        this.fbillno = fbillno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<?> getInvalid_list() {
        return invalid_list;
    }

    public void setInvalid_list(List<?> invalid_list) {
        this.invalid_list = invalid_list;
    }

    /**
     * Returns the stored reference itself, so a caller that sorts or removes items from the
     * returned list changes what this object holds.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes made through either
     * reference are seen by both.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an instance carries no reference to an enclosing NewPlanDetail and can be
     * created with new NewPlanDetail.ListBean(). Fields such as selling_price, total_number,
     * goods_num and min_order are Strings, so any arithmetic is left to the caller, and
     * Integer.parseInt or Double.parseDouble throws on a null or non-numeric value.
     */
    public static class ListBean implements Serializable {

        private String goods_weight;
        private String options_goods_num;
        private String goods_name;
        private String goods_id;
        private String F_HG_HStatus;
        /**
         * The fields mix upper and lower case for the same prefix (f_HG_YXD, F_HG_YTH, Fxcts),
         * while the accessors are spelled getF_... and getFxcts. Code that binds by field name
         * depends on the exact field spelling, and code that binds by accessor depends on the
         * method names, so renaming either side changes which one matches.
         */
        private int f_HG_YXD;
        private String Fxcts;
        private int F_HG_YTH;
        private String translation;
        /**
         * conversion_number and the base, container and order unit fields are all Strings. Any
         * unit conversion must parse conversion_number first, for example "12" parsed as 12.0, and
         * that fails on null or on text.
         */
        private String container_units;
        private String conversion_number;
        /**
         * Declared as int here, while PlanDetail.DataBean declares a field of the same name as a
         * String, so values copied between the two need an explicit conversion.
         */
        private int f_HG_CNGYSL;
        private String brand_id;
        private String origin_type;
        private String field_1;
        private String goods_num;
        private String category_id;
        private String field_2;
        private String field_3;
        private String field_4;
        private String collaborator_id;
        private String field_5;
        private String field_6;
        private String goods_model;
        private String options;
        private String total_number;
        private String status;
        private String selling_price;
        private String collaborator_ok;
        private String base_units;
        private String F_HG_KHYQJQ;
        private String collaborator_money;
        private String goods_picture;
        private String whole_price;
        private String inventory_safety;
        private String origin_type_name;
        private String collaborator_name;
        /**
         * An int here, whereas the same-named fields in PlanDetail.DataBean and PlanList.DataBean
         * are doubles. Copying a value such as 2.5 into this field needs a cast and keeps only 2.
         */
        private int F_HG_QHSL;
        private String limit_ok;
        private String max_order;
        private String min_order;
        /**
         * Because the accessors are isChangeNum() and setChangeNum(), bean tools that take
         * property names from accessors see a boolean named changeNum rather than isChangeNum. The
         * field defaults to false.
         */
        private boolean isChangeNum;
        private String category_pnum;
        /**
         * Each line entry has its own option list, which stays null until set. OptionDataBean
         * repeats several of this class's fields (goods_id, selling_price, whole_price, the unit
         * fields, putaway), and nothing here keeps those copies in step.
         */
        private List<OptionDataBean> option_data;
        /**
         * putaway and options_putaway are separate Strings, and setting one leaves the other
         * unchanged.
         */
        private  String putaway;
        private String order_units;
        private String options_putaway;
        private String F_HG_BZ;
        private String price_count;


        /**
         * Leaves every field at its default value. Because it is declared explicitly, adding
         * another constructor would not remove this no-argument form.
         */
        public ListBean() {
        }

        public String getFxcts() {
            return Fxcts;
        }

        /**
         * The parameter fxcts differs from the field Fxcts only in case, so they are distinct
         * identifiers and the plain assignment needs no this. prefix; setF_HG_BZ works the same
         * way.
         */
        public void setFxcts(String fxcts) {
            Fxcts = fxcts;
        }

        public boolean isChangeNum() {
            return isChangeNum;
        }

        /**
         * The parameter changeNum and the field isChangeNum have different names, so the
         * assignment reaches the field without this.
         */
        public void setChangeNum(boolean changeNum) {
            isChangeNum = changeNum;
        }

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getOptions_putaway() {
            return options_putaway;
        }

        public void setOptions_putaway(String options_putaway) {
            this.options_putaway = options_putaway;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /**
         * Declared below its accessors, which Java allows for instance fields. It is still set to
         * null along with the other fields before the constructor body runs.
         */
        private String category_name;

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

        public String getField_1() {
            return field_1;
        }

        public void setField_1(String field_1) {
            this.field_1 = field_1;
        }

        public String getCategory_pnum() {
            return category_pnum;
        }

        public void setCategory_pnum(String category_pnum) {
            this.category_pnum = category_pnum;
        }

        public String getField_2() {
            return field_2;
        }

        public void setField_2(String field_2) {
            this.field_2 = field_2;
        }

        public String getOrder_units() {
            return order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        public String getLimit_ok() {
            return limit_ok;
        }

        public void setLimit_ok(String limit_ok) {
            this.limit_ok = limit_ok;
        }

        public String getPutaway() {
            return putaway;
        }

        public void setPutaway(String putaway) {
            this.putaway = putaway;
        }

        public int getF_HG_YTH() {
            return F_HG_YTH;
        }

        public void setF_HG_YTH(int f_HG_YTH) {
            this.F_HG_YTH = f_HG_YTH;
        }

        /**
         * options is a single String kept apart from option_data. Neither value is derived from
         * the other, so changing one leaves the other unchanged.
         */
        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getPrice_count() {
            return price_count;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
        }

        public int getF_HG_CNGYSL() {
            return f_HG_CNGYSL;
        }

        public void setF_HG_CNGYSL(int f_HG_CNGYSL) {
            this.f_HG_CNGYSL = f_HG_CNGYSL;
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

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getOptions_goods_num() {
            return options_goods_num;
        }

        public void setOptions_goods_num(String options_goods_num) {
            this.options_goods_num = options_goods_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getF_HG_HStatus() {
            return F_HG_HStatus;
        }

        public void setF_HG_HStatus(String F_HG_HStatus) {
            this.F_HG_HStatus = F_HG_HStatus;
        }

        public int getF_HG_YXD() {
            return f_HG_YXD;
        }

        public void setF_HG_YXD(int f_HG_YXD) {
            this.f_HG_YXD = f_HG_YXD;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getContainer_units() {
            return container_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        public String getOrigin_type() {
            return origin_type;
        }

        public void setOrigin_type(String origin_type) {
            this.origin_type = origin_type;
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

        public String getGoods_model() {
            return goods_model;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }

        /**
         * Declared after its accessors like category_name, and it likewise starts as null.
         */
        private String inventory_control;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getCollaborator_ok() {
            return collaborator_ok;
        }

        public void setCollaborator_ok(String collaborator_ok) {
            this.collaborator_ok = collaborator_ok;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getF_HG_KHYQJQ() {
            return F_HG_KHYQJQ;
        }

        public void setF_HG_KHYQJQ(String F_HG_KHYQJQ) {
            this.F_HG_KHYQJQ = F_HG_KHYQJQ;
        }

        public String getCollaborator_money() {
            return collaborator_money;
        }

        public void setCollaborator_money(String collaborator_money) {
            this.collaborator_money = collaborator_money;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getInventory_safety() {
            return inventory_safety;
        }

        public void setInventory_safety(String inventory_safety) {
            this.inventory_safety = inventory_safety;
        }

        public String getOrigin_type_name() {
            return origin_type_name;
        }

        public void setOrigin_type_name(String origin_type_name) {
            this.origin_type_name = origin_type_name;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public String getF_HG_BZ() {
            return F_HG_BZ;
        }

        public void setF_HG_BZ(String f_HG_BZ) {
            F_HG_BZ = f_HG_BZ;
        }

        public int getF_HG_QHSL() {
            return F_HG_QHSL;
        }

        public void setF_HG_QHSL(int F_HG_QHSL) {
            this.F_HG_QHSL = F_HG_QHSL;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        /**
         * Nothing here checks that min_order is at most max_order. Because both are Strings, a
         * caller must parse them before comparing, since a String comparison orders "10" before
         * "9".
         */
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


        /**
         * Returns the stored list reference, which is null until setOption_data is called.
         */
        public List<OptionDataBean> getOption_data() {
            return option_data;
        }

        public void setOption_data(List<OptionDataBean> option_data) {
            this.option_data = option_data;
        }


        /**
         * Static nested inside ListBean, so its name is NewPlanDetail.ListBean.OptionDataBean and
         * it needs no enclosing instance. It declares no constructor, so the compiler supplies a
         * default no-argument one.
         */
        public static class OptionDataBean implements Serializable {

            /**
             * is_selected, is_remark, min_ok and available_ok are Strings rather than booleans, so
             * each caller decides which string values count as set, and an unset flag reads as
             * null.
             */
            private String is_selected;
            private String discount_price;
            private String goods_price;
            /**
             * The only int field in this class. It defaults to 0 when never set, which a caller
             * cannot tell apart from an explicit 0.
             */
            private int price_id;
            private String promotion_note;
            private String options_id;
            private String options_name;
            private String options_goods_num;
            private String goods_id;
            private String stock;
            private String inventory_number;
            private String base_units;
            private String container_units;
            private String selling_price;
            private String remark;
            private String units;
            private String putaway;
            private String min_ok;
            private String conversion_number;
            private String order_units;
            private String is_remark;
            private String number;
            private String available_ok;
            private String whole_price;
            /**
             * Typed List<?>, so elements come back as Object and the reader must cast them.
             * Serializing an OptionDataBean also serializes this list, which fails if the list
             * object or any element is not Serializable.
             */
            private List<?> number_price;

            public String getSelling_price() {
                return selling_price;
            }

            public void setSelling_price(String selling_price) {
                this.selling_price = selling_price;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getIs_remark() {
                return is_remark;
            }

            public void setIs_remark(String is_remark) {
                this.is_remark = is_remark;
            }

            public int getPrice_id() {
                return price_id;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            public String getBase_units() {
                return base_units;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public String getOrder_units() {
                return order_units;
            }

            public void setOrder_units(String order_units) {
                this.order_units = order_units;
            }

            public String getInventory_number() {
                return inventory_number;
            }

            public void setInventory_number(String inventory_number) {
                this.inventory_number = inventory_number;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public String getPutaway() {
                return putaway;
            }

            public void setPutaway(String putaway) {
                this.putaway = putaway;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getMin_ok() {
                return min_ok;
            }

            public void setMin_ok(String min_ok) {
                this.min_ok = min_ok;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getOptions_goods_num() {
                return options_goods_num;
            }

            public void setOptions_goods_num(String options_goods_num) {
                this.options_goods_num = options_goods_num;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            public String getAvailable_ok() {
                return available_ok;
            }

            public void setAvailable_ok(String available_ok) {
                this.available_ok = available_ok;
            }

            public String getOptions_name() {
                return options_name;
            }

            public void setOptions_name(String options_name) {
                this.options_name = options_name;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getContainer_units() {
                return container_units;
            }

            public void setContainer_units(String container_units) {
                this.container_units = container_units;
            }

            public String getOptions_id() {
                return options_id;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }

            public String getPromotion_note() {
                return promotion_note;
            }

            public void setPromotion_note(String promotion_note) {
                this.promotion_note = promotion_note;
            }


            public List<?> getNumber_price() {
                return number_price;
            }

            public void setNumber_price(List<?> number_price) {
                this.number_price = number_price;
            }
        }
    }
}
