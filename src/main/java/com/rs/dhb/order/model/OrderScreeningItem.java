/*
 * Holds the screening reply read from JSON: a code, a message and data with two option lists, each
 * option a name and a value.
 */
package com.rs.dhb.order.model;

import java.util.List;

/**
 * Reply of DingHuo/ordersScreening: the order states and pay states the order list can be
 * filtered by.
 */
public class OrderScreeningItem {
    private String code;
    private String message;
    private ScreeningData data;

    public ScreeningData getData() {
        return data;
    }

    public static class ScreeningData {
        /**
         * Each list is returned as read, so it is null when the reply lacks it.
         */
        private List<ScreeningOption> status;
        private List<ScreeningOption> pay_status;

        public List<ScreeningOption> getStatus() {
            return status;
        }

        public List<ScreeningOption> getPay_status() {
            return pay_status;
        }
    }

    public static class ScreeningOption {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
