/*
 * Holds a tree of plain values with three levels. The top object has a code, a message, an int
 * time and one DataBean. The DataBean holds three lists, and each promotion entry in one of them
 * carries a single GoodsDetailBean. No method computes anything: every getter returns what was
 * stored and every setter overwrites it, with no checks and no copies. Anything never set stays at
 * the Java default, which is null for references, 0 for the int and false for the booleans. Most
 * values, including ones whose names suggest prices, counts or dates, are typed String, so readers
 * must parse them before doing arithmetic or comparisons.
 */
package com.rs.dhb.home.model;

import java.util.List;

public class BrandData {

    /**
     * This is the only primitive number at the top level. If it is never set it reads as 0, and
     * that cannot be told apart from a real 0.
     */
    private int action_time;
    /**
     * This is typed String, so a numeric-looking code must be compared as text or parsed by the
     * reader.
     */
    private String code;
    /**
     * This is the single nested payload. It stays null until setData runs, so a reader must check
     * it before walking into any of the three lists.
     */
    private DataBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    /**
     * This is a plain overwrite with no range check, so negative or zero values are stored exactly
     * as given.
     */
    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This returns the same DataBean instance that was stored, so changes made through the
     * returned object are visible to every other holder of this BrandData.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * This replaces the whole payload at once. Passing null drops all three lists in one step.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is a static nested class, so it can be created and filled on its own without any outer
     * BrandData instance.
     */
    public static class DataBean {

        /**
         * Each list is held by reference, and nothing turns a null into an empty list. A missing
         * list (null) and an empty list (size 0) therefore stay different states, and readers must
         * handle both.
         */
        private List<AdListBean> ad_list;
        private List<GoodsListBean> goods_list;
        private List<PromotionListBean> promotion_list;

        /**
         * This hands back the stored list itself, not a copy. Adding or removing items through the
         * result changes the list this DataBean holds.
         */
        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        /**
         * This stores the caller's list object directly. Later edits the caller makes to that list
         * show up through getAd_list without another set call.
         */
        public void setAd_list(List<AdListBean> ad_list) {
            this.ad_list = ad_list;
        }

        /**
         * Each element is a GoodsListBean, which is a separate type from the GoodsDetailBean found
         * under the promotion list, even though the two share most field names.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * This stores the caller's list by reference, the same as the other two list setters.
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Each element carries its own GoodsDetailBean, so a promotion entry holds one nested
         * goods record.
         */
        public List<PromotionListBean> getPromotion_list() {
            return promotion_list;
        }

        /**
         * This stores the reference as given, so null and an empty list remain different states
         * for later readers.
         */
        public void setPromotion_list(List<PromotionListBean> promotion_list) {
            this.promotion_list = promotion_list;
        }

        /**
         * This is the flattest type in the tree: four String fields with no nesting and no
         * collections.
         */
        public static class AdListBean {
            private String id;
            private String img;
            private String item;
            private String link;

            /**
             * The id is held as text, so ids such as "7" and "07" count as different values.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The image value is returned unchanged. It is never resolved or checked against any
             * base path.
             */
            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            /**
             * The link is stored and returned verbatim, with no checking of its form.
             */
            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * This holds ten String fields plus exactly one GoodsDetailBean. It is the only item type
         * here that nests a further object.
         */
        public static class PromotionListBean {

            /**
             * The begin and end values are plain strings with no format check and no parsing. Any
             * ordering between them, such as begin before end, is not enforced here.
             */
            private String begin_date;
            private String end_date;
            /**
             * This is held as text even though it sits next to counts and quotas, so a reader must
             * parse it before doing any arithmetic.
             */
            private String goods_count_used;
            /**
             * This is a single object, not a list, so each promotion entry carries at most one
             * goods detail. It stays null until setGoods_detail is called.
             */
            private GoodsDetailBean goods_detail;
            private String picture_url;
            /**
             * This field is independent of the product_quota inside GoodsDetailBean. Setting one
             * never updates the other, so the two can hold different values.
             */
            private String product_quota;
            /**
             * This promotion_id is separate from the promotion_id in the nested GoodsDetailBean.
             * The code keeps no link between them, so keeping them in step is up to whoever fills
             * the object.
             */
            private String promotion_id;
            private String promotion_name;
            /**
             * The status is free text. No set of allowed values is enforced, and the status_en
             * field below is stored separately, with nothing tying the two together.
             */
            private String promotion_status;
            private String promotion_type;
            private String status_en;

            public String getBegin_date() {
                return begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getGoods_count_used() {
                return goods_count_used;
            }

            public void setGoods_count_used(String goods_count_used) {
                this.goods_count_used = goods_count_used;
            }

            /**
             * This returns the stored GoodsDetailBean instance itself, so edits made through it
             * change this promotion entry's data.
             */
            public GoodsDetailBean getGoods_detail() {
                return goods_detail;
            }

            /**
             * This overwrites the single nested detail. Passing null leaves the entry with no
             * goods detail at all.
             */
            public void setGoods_detail(GoodsDetailBean goods_detail) {
                this.goods_detail = goods_detail;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getProduct_quota() {
                return product_quota;
            }

            public void setProduct_quota(String product_quota) {
                this.product_quota = product_quota;
            }

            /**
             * This is a plain string accessor. No lookup into the nested detail's promotion_id
             * happens here.
             */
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

            public String getPromotion_status() {
                return promotion_status;
            }

            public void setPromotion_status(String promotion_status) {
                this.promotion_status = promotion_status;
            }

            public String getPromotion_type() {
                return promotion_type;
            }

            public void setPromotion_type(String promotion_type) {
                this.promotion_type = promotion_type;
            }

            /**
             * This returns whatever was stored. It is not derived from promotion_status.
             */
            public String getStatus_en() {
                return status_en;
            }

            public void setStatus_en(String status_en) {
                this.status_en = status_en;
            }

            /**
             * Its fields include every field of GoodsListBean plus nine more: client_quota,
             * goods_price, options_id, options_str, product_quota, promotion_list_id,
             * promotion_price, promotion_rule and purchased_num. The two classes share no
             * supertype, so code that handles both must name each class explicitly or copy fields
             * across by hand.
             */
            public static class GoodsDetailBean {

                /**
                 * Like nearly every field below, this is a String. Quantities, prices and limits
                 * all have to be parsed by the reader before use.
                 */
                private String available_number;
                private String base_barcode;
                private String base_multi_name;
                private String base_units;
                private String brand_id;
                private String category_id;
                private String category_name;
                private String category_pnum;
                /**
                 * This field is one of the nine that exist only on this class and not on
                 * GoodsListBean, so code written against GoodsListBean will not see it.
                 */
                private String client_quota;
                private String container_units;
                private String conversion_number;
                private String goods_id;
                private String goods_model;
                private String goods_name;
                private String goods_num;
                private String goods_picture;
                /**
                 * This price is held as text next to selling_price, whole_price and
                 * promotion_price. None of these values is derived from another here, so each must
                 * be set on its own.
                 */
                private String goods_price;
                private String goods_type;
                private String goods_video;
                private String in_cart;
                private String inventory_control_name;
                private String inventory_safety;
                /**
                 * This is the only primitive boolean in this class. An unset value reads as false
                 * and cannot be told apart from an explicit false, unlike the String fields, which
                 * stay null.
                 */
                private boolean is_out_of_stock;
                private String keywords;
                /**
                 * The max_order and min_order values are independent strings. Nothing checks that
                 * min is at most max, or that either one parses as a number.
                 */
                private String max_order;
                private String min_order;
                private String multi_id;
                private String multi_price_id;
                private String number;
                private String options;
                /**
                 * The options_id and options_str fields exist only here, beside the options field
                 * shared with GoodsListBean. The three are stored separately and kept in step by
                 * nothing.
                 */
                private String options_id;
                private String options_str;
                private String order_units;
                private String price_count;
                private String price_id;
                private String product_quota;
                private String promotion_id;
                private String promotion_list_id;
                private String promotion_name;
                /**
                 * This is held as text, and no relation to selling_price or goods_price is
                 * computed or checked.
                 */
                private String promotion_price;
                private String promotion_rule;
                private String promotion_type;
                /**
                 * This is stored only on this class, so it is lost when data is moved into a
                 * GoodsListBean.
                 */
                private String purchased_num;
                private String selling_price;
                private String stock;
                private String units;
                private String whole_price;
                /**
                 * The wildcard element type means items can be read only as Object, and only null
                 * can be added through this reference. A reader has to cast each element to
                 * whatever type it actually holds.
                 */
                private List<?> goods_new_type;
                /**
                 * This list is typed String, unlike goods_new_type beside it, so its elements can
                 * be read without casts.
                 */
                private List<String> goods_type_name;
                private List<String> multi_whole_price;
                /**
                 * This is another wildcard list. Its contents are opaque to this class, and
                 * callers must cast each element to use it.
                 */
                private List<?> number_price;

                public String getAvailable_number() {
                    return available_number;
                }

                public void setAvailable_number(String available_number) {
                    this.available_number = available_number;
                }

                public String getBase_barcode() {
                    return base_barcode;
                }

                public void setBase_barcode(String base_barcode) {
                    this.base_barcode = base_barcode;
                }

                public String getBase_multi_name() {
                    return base_multi_name;
                }

                public void setBase_multi_name(String base_multi_name) {
                    this.base_multi_name = base_multi_name;
                }

                public String getBase_units() {
                    return base_units;
                }

                public void setBase_units(String base_units) {
                    this.base_units = base_units;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public String getCategory_pnum() {
                    return category_pnum;
                }

                public void setCategory_pnum(String category_pnum) {
                    this.category_pnum = category_pnum;
                }

                public String getClient_quota() {
                    return client_quota;
                }

                public void setClient_quota(String client_quota) {
                    this.client_quota = client_quota;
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

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getGoods_type() {
                    return goods_type;
                }

                public void setGoods_type(String goods_type) {
                    this.goods_type = goods_type;
                }

                public String getGoods_video() {
                    return goods_video;
                }

                public void setGoods_video(String goods_video) {
                    this.goods_video = goods_video;
                }

                public String getIn_cart() {
                    return in_cart;
                }

                public void setIn_cart(String in_cart) {
                    this.in_cart = in_cart;
                }

                public String getInventory_control_name() {
                    return inventory_control_name;
                }

                public void setInventory_control_name(String inventory_control_name) {
                    this.inventory_control_name = inventory_control_name;
                }

                public String getInventory_safety() {
                    return inventory_safety;
                }

                public void setInventory_safety(String inventory_safety) {
                    this.inventory_safety = inventory_safety;
                }

                /**
                 * The getter name comes from the boolean "is" prefix applied to the field name
                 * is_out_of_stock, which is why "Is" appears twice.
                 */
                public boolean isIs_out_of_stock() {
                    return is_out_of_stock;
                }

                /**
                 * This setter takes a primitive, so null cannot be passed. Clearing the flag means
                 * setting false explicitly.
                 */
                public void setIs_out_of_stock(boolean is_out_of_stock) {
                    this.is_out_of_stock = is_out_of_stock;
                }

                public String getKeywords() {
                    return keywords;
                }

                public void setKeywords(String keywords) {
                    this.keywords = keywords;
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

                public String getMulti_id() {
                    return multi_id;
                }

                public void setMulti_id(String multi_id) {
                    this.multi_id = multi_id;
                }

                public String getMulti_price_id() {
                    return multi_price_id;
                }

                public void setMulti_price_id(String multi_price_id) {
                    this.multi_price_id = multi_price_id;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getOptions() {
                    return options;
                }

                public void setOptions(String options) {
                    this.options = options;
                }

                public String getOptions_id() {
                    return options_id;
                }

                public void setOptions_id(String options_id) {
                    this.options_id = options_id;
                }

                public String getOptions_str() {
                    return options_str;
                }

                public void setOptions_str(String options_str) {
                    this.options_str = options_str;
                }

                public String getOrder_units() {
                    return order_units;
                }

                public void setOrder_units(String order_units) {
                    this.order_units = order_units;
                }

                public String getPrice_count() {
                    return price_count;
                }

                public void setPrice_count(String price_count) {
                    this.price_count = price_count;
                }

                public String getPrice_id() {
                    return price_id;
                }

                public void setPrice_id(String price_id) {
                    this.price_id = price_id;
                }

                public String getProduct_quota() {
                    return product_quota;
                }

                public void setProduct_quota(String product_quota) {
                    this.product_quota = product_quota;
                }

                public String getPromotion_id() {
                    return promotion_id;
                }

                public void setPromotion_id(String promotion_id) {
                    this.promotion_id = promotion_id;
                }

                public String getPromotion_list_id() {
                    return promotion_list_id;
                }

                public void setPromotion_list_id(String promotion_list_id) {
                    this.promotion_list_id = promotion_list_id;
                }

                public String getPromotion_name() {
                    return promotion_name;
                }

                public void setPromotion_name(String promotion_name) {
                    this.promotion_name = promotion_name;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }

                public void setPromotion_price(String promotion_price) {
                    this.promotion_price = promotion_price;
                }

                public String getPromotion_rule() {
                    return promotion_rule;
                }

                public void setPromotion_rule(String promotion_rule) {
                    this.promotion_rule = promotion_rule;
                }

                public String getPromotion_type() {
                    return promotion_type;
                }

                public void setPromotion_type(String promotion_type) {
                    this.promotion_type = promotion_type;
                }

                public String getPurchased_num() {
                    return purchased_num;
                }

                public void setPurchased_num(String purchased_num) {
                    this.purchased_num = purchased_num;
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
                 * This returns the stored wildcard list itself, so any element read from it comes
                 * back typed only as Object.
                 */
                public List<?> getGoods_new_type() {
                    return goods_new_type;
                }

                /**
                 * This accepts a list with any element type, so nothing stops a mixed-type list
                 * from being stored here.
                 */
                public void setGoods_new_type(List<?> goods_new_type) {
                    this.goods_new_type = goods_new_type;
                }

                public List<String> getGoods_type_name() {
                    return goods_type_name;
                }

                public void setGoods_type_name(List<String> goods_type_name) {
                    this.goods_type_name = goods_type_name;
                }

                public List<String> getMulti_whole_price() {
                    return multi_whole_price;
                }

                public void setMulti_whole_price(List<String> multi_whole_price) {
                    this.multi_whole_price = multi_whole_price;
                }

                /**
                 * The result is the same wildcard list that was set, and elements must be cast
                 * before use.
                 */
                public List<?> getNumber_price() {
                    return number_price;
                }

                /**
                 * Any List can be stored, including null. Readers cannot assume the list is
                 * present or what its elements are.
                 */
                public void setNumber_price(List<?> number_price) {
                    this.number_price = number_price;
                }
            }
        }

        /**
         * This has the same shape as GoodsDetailBean minus nine fields. It is the element type of
         * goods_list, and the two types share no code, so a field added to one is not added to the
         * other.
         */
        public static class GoodsListBean {

            /**
             * The value is kept as a String, the same as in GoodsDetailBean, so reading it as a
             * number needs an explicit parse.
             */
            private String available_number;
            private String base_barcode;
            private String base_multi_name;
            private String base_units;
            private String brand_id;
            private String category_id;
            private String category_name;
            private String category_pnum;
            private String container_units;
            private String conversion_number;
            private String goods_id;
            private String goods_model;
            private String goods_name;
            private String goods_num;
            private String goods_picture;
            private String goods_type;
            private String goods_video;
            private String in_cart;
            private String inventory_control_name;
            private String inventory_safety;
            /**
             * This is a primitive boolean, so an unset value reads as false, the same behaviour as
             * the matching field in GoodsDetailBean.
             */
            private boolean is_out_of_stock;
            private String keywords;
            private String max_order;
            private String min_order;
            private String multi_id;
            private String multi_price_id;
            private String number;
            private String options;
            private String order_units;
            private String price_count;
            private String price_id;
            /**
             * Unlike GoodsDetailBean, this class has no promotion_price or promotion_rule. Only
             * the promotion id, name and type travel with a goods-list item.
             */
            private String promotion_id;
            private String promotion_name;
            private String promotion_type;
            /**
             * This is the only price-like String here beside whole_price and the multi_whole_price
             * list, because goods_price is absent from this class.
             */
            private String selling_price;
            private String stock;
            private String units;
            private String whole_price;
            /**
             * The wildcard element type means items can be read only as Object, and only null can
             * be added through this reference.
             */
            private List<?> goods_new_type;
            private List<String> goods_type_name;
            private List<String> multi_whole_price;
            private List<?> number_price;

            public String getAvailable_number() {
                return available_number;
            }

            public void setAvailable_number(String available_number) {
                this.available_number = available_number;
            }

            public String getBase_barcode() {
                return base_barcode;
            }

            public void setBase_barcode(String base_barcode) {
                this.base_barcode = base_barcode;
            }

            public String getBase_multi_name() {
                return base_multi_name;
            }

            public void setBase_multi_name(String base_multi_name) {
                this.base_multi_name = base_multi_name;
            }

            public String getBase_units() {
                return base_units;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getCategory_pnum() {
                return category_pnum;
            }

            public void setCategory_pnum(String category_pnum) {
                this.category_pnum = category_pnum;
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

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getGoods_video() {
                return goods_video;
            }

            public void setGoods_video(String goods_video) {
                this.goods_video = goods_video;
            }

            public String getIn_cart() {
                return in_cart;
            }

            public void setIn_cart(String in_cart) {
                this.in_cart = in_cart;
            }

            public String getInventory_control_name() {
                return inventory_control_name;
            }

            public void setInventory_control_name(String inventory_control_name) {
                this.inventory_control_name = inventory_control_name;
            }

            public String getInventory_safety() {
                return inventory_safety;
            }

            public void setInventory_safety(String inventory_safety) {
                this.inventory_safety = inventory_safety;
            }

            /**
             * The boolean "is" prefix is added to the field name, giving the doubled "Is" in the
             * getter name.
             */
            public boolean isIs_out_of_stock() {
                return is_out_of_stock;
            }

            /**
             * The parameter is a primitive, so null can never be passed. The default of false
             * holds until this is called.
             */
            public void setIs_out_of_stock(boolean is_out_of_stock) {
                this.is_out_of_stock = is_out_of_stock;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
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

            public String getMulti_id() {
                return multi_id;
            }

            public void setMulti_id(String multi_id) {
                this.multi_id = multi_id;
            }

            public String getMulti_price_id() {
                return multi_price_id;
            }

            public void setMulti_price_id(String multi_price_id) {
                this.multi_price_id = multi_price_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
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

            public String getPrice_count() {
                return price_count;
            }

            public void setPrice_count(String price_count) {
                this.price_count = price_count;
            }

            public String getPrice_id() {
                return price_id;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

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
             * This returns the stored wildcard list unchanged, so elements come back typed as
             * Object.
             */
            public List<?> getGoods_new_type() {
                return goods_new_type;
            }

            public void setGoods_new_type(List<?> goods_new_type) {
                this.goods_new_type = goods_new_type;
            }

            public List<String> getGoods_type_name() {
                return goods_type_name;
            }

            /**
             * This stores the caller's String list by reference, so later changes to that list
             * show through the getter.
             */
            public void setGoods_type_name(List<String> goods_type_name) {
                this.goods_type_name = goods_type_name;
            }

            public List<String> getMulti_whole_price() {
                return multi_whole_price;
            }

            /**
             * This stores the given list object directly. Because it is not copied, the caller and
             * this item share it.
             */
            public void setMulti_whole_price(List<String> multi_whole_price) {
                this.multi_whole_price = multi_whole_price;
            }

            /**
             * This returns the same wildcard list that was set, or null if it never was.
             */
            public List<?> getNumber_price() {
                return number_price;
            }

            /**
             * Any list type, or null, is accepted and kept by reference.
             */
            public void setNumber_price(List<?> number_price) {
                this.number_price = number_price;
            }
        }
    }
}
