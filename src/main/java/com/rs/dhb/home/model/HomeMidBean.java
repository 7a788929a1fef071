/*
 * Holds a response made of a code, a message, an integer action_time and a PromotionBean payload;
 * PromotionBean groups four lists of PromotionListBean and one list of ComboListBean. Most members
 * just store and return values, but a few getters derive or default them instead.
 * getPromotion_package_list and the ComboListBean getters replace null with an empty string or
 * list. getPromotion_type_zh turns promotion_type into a string resource looked up through
 * AppGlobals.appContext, and getPicture_url fills an empty picture_url from promotion_type. Both
 * of those need promotion_type set before they are called, and the label lookup also needs
 * AppGlobals.appContext to be set.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMidBean {

    /**
     * Null until set; getData returns it as stored, so a response without this object leaves
     * callers holding null.
     */
    private PromotionBean data;
    private String code;
    private String message;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int action_time;

    public PromotionBean getData() {
        return data;
    }

    public void setData(PromotionBean data) {
        this.data = data;
    }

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

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public static class PromotionBean {

        /**
         * These four lists are returned exactly as stored, so each of their getters can return
         * null; only promotion_package_list has a non-null fallback.
         */
        private List<PromotionListBean> promotion_buy_list;
        private List<PromotionListBean> promotion_full_list;
        private List<PromotionListBean> promotion_group_list;
        private List<PromotionListBean> promotion_special_list;
        private List<ComboListBean> promotion_package_list;

        /**
         * On a null field this returns a fresh empty ArrayList without storing it, so items added
         * to that result do not change the bean; the stored list, when present, is returned by
         * reference.
         */
        public List<ComboListBean> getPromotion_package_list() {

            if (promotion_package_list == null) {
                return new ArrayList<>();
            }
            return promotion_package_list;
        }

        public void setPromotion_package_list(List<ComboListBean> promotion_package_list) {
            this.promotion_package_list = promotion_package_list;
        }

        public List<PromotionListBean> getPromotion_special_list() {

            return promotion_special_list;
        }

        public void setPromotion_special_list(List<PromotionListBean> promotion_special_list) {
            this.promotion_special_list = promotion_special_list;
        }

        public List<PromotionListBean> getPromotion_group_list() {

            return promotion_group_list;
        }

        public void setPromotion_group_list(List<PromotionListBean> promotion_group_list) {
            this.promotion_group_list = promotion_group_list;
        }

        public List<PromotionListBean> getPromotion_buy_list() {

            return promotion_buy_list;
        }

        public void setPromotion_buy_list(List<PromotionListBean> promotion_buy_list) {
            this.promotion_buy_list = promotion_buy_list;
        }

        public List<PromotionListBean> getPromotion_full_list() {

            return promotion_full_list;
        }

        public void setPromotion_full_list(List<PromotionListBean> promotion_full_list) {
            this.promotion_full_list = promotion_full_list;
        }

        /**
         * Dates, counts, quota and status are all kept as the strings received; nothing in this
         * class parses or validates them.
         */
        public static class PromotionListBean {

            private String promotion_id;
            private String promotion_type;
            private String promotion_name;
            private String begin_date;
            private String end_date;
            private String goods_count_used;
            private String product_quota;
            private String promotion_status;
            private String picture_url;
            private String status_en;

            private String promotion_type_zh;

            /**
             * Builds the label on every call from promotion_type: "group_buy", for example,
             * resolves R.string.xianshituangou_s7z through AppGlobals.appContext, and any value
             * outside the four cases gives "". promotion_type must be non-null here, since a
             * switch on a null String throws NullPointerException.
             */
            public String getPromotion_type_zh() {
                switch (promotion_type) {
                    case "special":
                        return AppGlobals.appContext.getString(R.string.tejiazhuanqu_dlh);

                    case "group_buy":
                        return AppGlobals.appContext.getString(R.string.xianshituangou_s7z);
                    case "buy_present":
                        return AppGlobals.appContext.getString(R.string.maizengzhuanqu_y6i);
                    case "full_gift":
                        return AppGlobals.appContext.getString(R.string.manzengzhuanqu_xxn);

                }
                return "";
            }

            public void setPromotion_type_zh(String promotion_type_zh) {
                this.promotion_type_zh = promotion_type_zh;
            }

            public String getPromotion_id() {
                return promotion_id;
            }

            public void setPromotion_id(String promotion_id) {
                this.promotion_id = promotion_id;
            }

            public String getPromotion_type() {
                return promotion_type;
            }

            public void setPromotion_type(String promotion_type) {
                this.promotion_type = promotion_type;
            }

            public String getPromotion_name() {

                return promotion_name;
            }

            public void setPromotion_name(String promotion_name) {
                this.promotion_name = promotion_name;
            }

            public String getPicture_url() {
                if (StringUtils.isEmptyString(picture_url)) {
                    // fall back to a bundled drawable resource for the promotion type
                    picture_url = "res://com.rs.dhb/";
                    switch (promotion_type) {
                        case "special":
                            picture_url += "2131231228";
                            break;
                        case "group_buy":
                            picture_url += "2131231227";
                            break;
                        case "buy_present":
                            picture_url += "2131231226";
                            break;
                        case "full_gift":
                            picture_url += "2131231225";
                            break;
                    }
                }
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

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

            public String getProduct_quota() {
                return product_quota;
            }

            public void setProduct_quota(String product_quota) {
                this.product_quota = product_quota;
            }

            public String getPromotion_status() {
                return promotion_status;
            }

            public void setPromotion_status(String promotion_status) {
                this.promotion_status = promotion_status;
            }

            public String getStatus_en() {
                return status_en;
            }

            public void setStatus_en(String status_en) {
                this.status_en = status_en;
            }
        }

        /**
         * A non-static inner class, so every instance is bound to an enclosing PromotionBean
         * instance. Its string getters return "" in place of null, which lets callers format them
         * without null checks.
         */
        public class ComboListBean {
            private String package_id;
            private String package_name;
            private String begin_date;
            private String end_date;
            /**
             * goods_counts, package_amount and save_money are strings as received; no arithmetic
             * is done on them here.
             */
            private String goods_counts;
            private String package_amount;
            private String save_money;
            private String package_status;
            private List<String> goods_picture;

            public String getPackage_id() {

                return package_id == null ? "" : package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getPackage_name() {
                return package_name == null ? "" : package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public String getBegin_date() {
                return begin_date == null ? "" : begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public String getEnd_date() {
                return end_date == null ? "" : end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getGoods_counts() {
                return goods_counts == null ? "" : goods_counts;
            }

            public void setGoods_counts(String goods_counts) {
                this.goods_counts = goods_counts;
            }

            public String getPackage_amount() {
                return package_amount == null ? "" : package_amount;
            }

            public void setPackage_amount(String package_amount) {
                this.package_amount = package_amount;
            }

            public String getSave_money() {
                return save_money == null ? "" : save_money;
            }

            public void setSave_money(String save_money) {
                this.save_money = save_money;
            }

            public String getPackage_status() {
                return package_status == null ? "" : package_status;
            }

            public void setPackage_status(String package_status) {
                this.package_status = package_status;
            }

            /**
             * Same rule as getPromotion_package_list: a null field yields a new empty list that is
             * not stored, so adding to it does not reach the bean.
             */
            public List<String> getGoods_picture() {
                if (goods_picture == null) {
                    return new ArrayList<>();
                }
                return goods_picture;
            }

            public void setGoods_picture(List<String> goods_picture) {
                this.goods_picture = goods_picture;
            }
        }
    }
}
