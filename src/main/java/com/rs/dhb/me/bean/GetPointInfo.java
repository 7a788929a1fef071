package com.rs.dhb.me.bean;

/**
 * Reply of IntegralManager/getIntegralInfo: the buyer's points balance and the days signed in a row.
 */
public class GetPointInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String integral_surplus;
        private String continuation;

        public String getIntegral_surplus() {
            return integral_surplus;
        }

        public String getContinuation() {
            return continuation;
        }
    }
}
