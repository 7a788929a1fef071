/*
 * Holds the filter reply, which keeps only data and no code or message. It offers three choice
 * lists of id and name pairs under different key names, and each type is Serializable so that it
 * can travel in an Intent or Bundle.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/goodsScreening: the choices the filter dialog offers.
 */
public class ScreeningItemResult implements Serializable {
    /**
     * With no status fields, a reply's code and message are not kept on this object.
     */
    private ScreeningData data;

    public ScreeningData getData() {
        return data;
    }

    public static class ScreeningData implements Serializable {
        /**
         * Each list stays null when its key is absent.
         */
        private List<Brand> brand;
        private List<GoodsType> goods_type;
        private List<Collaborator> collaborator;

        public List<Brand> getBrand() {
            return brand;
        }

        public List<GoodsType> getGoods_type() {
            return goods_type;
        }

        public List<Collaborator> getCollaborator() {
            return collaborator;
        }
    }

    public static class Brand implements Serializable {
        private String brand_id;
        private String brand_name;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }

    /**
     * Unlike Brand and Collaborator, this type uses the plain keys id and name.
     */
    public static class GoodsType implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * collaborator_id uses the same key name as the one on NGoodsDetailData.
     */
    public static class Collaborator implements Serializable {
        private String collaborator_id;
        private String collaborator_name;

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }
    }
}
