/*
 * Maps the points ledger reply, whose data is a bare list of entries rather than an object. Each
 * entry has a type name, a time, a data_type flag and an amount, all strings.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * Reply of IntegralManager/getClientFinanceIntegral: the points ledger (data_type "1" earned,
 * "2" used).
 */
public class PointsDetailList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String integral_type_name;
        private String pay_time;
        /**
         * A string, so it is compared as text such as "1" or "2", not as a number.
         */
        private String data_type;
        private String amount;

        public String getIntegral_type_name() {
            return integral_type_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getData_type() {
            return data_type;
        }

        public String getAmount() {
            return amount;
        }
    }
}
