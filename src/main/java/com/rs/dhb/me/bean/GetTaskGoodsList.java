/*
 * Maps the task-goods reply: data wraps a list of goods, and each has an id, name, whole_price,
 * base_units and picture, all as strings. Callers go through getData().getList(), and either step
 * is null when the reply lacks that key.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * Reply of IntegralManager/getTaskGoodsList: the goods that give points when viewed.
 */
public class GetTaskGoodsList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String goods_id;
            private String goods_name;
            /**
             * A string, so any numeric use needs parsing by the caller.
             */
            private String whole_price;
            private String base_units;
            private String goods_picture;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public String getBase_units() {
                return base_units;
            }

            public String getGoods_picture() {
                return goods_picture;
            }
        }
    }
}
