/*
 * The detail reply wraps one NGoodsDetailData, which extends GoodsItem so that code built for list
 * items can take the detail too, and adds content, pictures, flags, custom fields, promotions and
 * combos. Promotion is the same type that NOptionsResult.GoodsOrder lists, so one promotion view
 * can serve both replies. The combos arrive as a single GoodsDetailPackage holding a summary and a
 * list of DetailPackage entries, each of which keeps only pictures. Every field is read-only here,
 * so a value changed later on screen cannot be written back into this object.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/goodsDetail: one goods with its prices, pictures, html content, extra fields,
 * promotions and combo packages. The fields are named as the JSON keys.
 */
public class NGoodsDetailResult {
    private String code;
    private String message;
    /**
     * Null until a reply fills it, so callers check it before reading the goods.
     */
    private NGoodsDetailData data;

    public NGoodsDetailData getData() {
        return data;
    }

    /** The goods, with the goods list's fields and those only the detail has. */
    public static class NGoodsDetailData extends GoodsItem {
        private String content;
        private List<String> resource;
        private String brand_name;
        private String options_id;
        /**
         * Prices are strings and need parsing before any arithmetic.
         */
        private String unit_price;
        private String sets_price;
        private String show_number;
        /**
         * is_follow has no setter, so the follow toggle sent by GoodsDetailModel.likeGoods cannot
         * be recorded here, and the screen must track the new state itself.
         */
        private String is_follow;
        private String is_share;
        /**
         * Each entry pairs a label with its field name and value, as described on
         * GoodsDetail.FieldData.
         */
        private List<GoodsDetail.FieldData> field_data;
        private List<Promotion> promotion_list;
        /**
         * Under this key the reply holds one object, not a list; the combos themselves are in its
         * list field.
         */
        private GoodsDetailPackage package_list;
        /**
         * Same key name as the full_gift_id parameter that loadDetailData adds when a promotion id
         * is given.
         */
        private String full_gift_id;
        private String full_gift_name;
        private String collaborator_id;
        private String collaborator_name;
        private String origin_type;
        private String origin_type_name;

        public String getContent() {
            return content;
        }

        public List<String> getResource() {
            return resource;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getOptions_id() {
            return options_id;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getSets_price() {
            return sets_price;
        }

        public String getShow_number() {
            return show_number;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getIs_share() {
            return is_share;
        }

        public List<GoodsDetail.FieldData> getField_data() {
            return field_data;
        }

        public List<Promotion> getPromotion_list() {
            return promotion_list;
        }

        public GoodsDetailPackage getPackage_list() {
            return package_list;
        }

        public String getFull_gift_id() {
            return full_gift_id;
        }

        public String getFull_gift_name() {
            return full_gift_name;
        }

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public String getOrigin_type() {
            return origin_type;
        }

        public String getOrigin_type_name() {
            return origin_type_name;
        }
    }

    /** A promotion the goods takes part in. */
    public static class Promotion implements Serializable {
        private String promotion_id;
        private String promotion_type;
        private String promotion_name;

        public String getPromotion_id() {
            return promotion_id;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public String getPromotion_name() {
            return promotion_name;
        }
    }

    /** A combo package row of a shipment. */
    public static class PackageList implements Serializable {
    }

    /** The combos the goods is in: the most they save, how many, and each combo's pictures. */
    public static class GoodsDetailPackage implements Serializable {
        /**
         * save_money and count are text, so they must be parsed before they are compared or
         * counted.
         */
        private String save_money;
        private String count;
        private List<DetailPackage> list;

        public String getSave_money() {
            return save_money;
        }

        public String getCount() {
            return count;
        }

        public List<DetailPackage> getList() {
            return list;
        }

        /**
         * Only each combo's picture URLs are kept.
         */
        public static class DetailPackage implements Serializable {
            private List<String> goods_picture;

            public List<String> getGoods_picture() {
                return goods_picture;
            }
        }
    }
}
