package com.rs.dhb.me.bean;

import java.util.List;

/**
 * Reply of IntegralManager/getTaskOrdersList: the orders that can still be reviewed for points
 * (the list stands at the root of the reply).
 */
public class GetTaskOrdersList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orders_id;
        private String orders_num;
        private String create_date;

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
