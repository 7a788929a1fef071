package com.rs.dhb.me.bean;

import java.util.List;

/**
 * Reply of IntegralManager/getSignList: the sign-in days of the week or month (status 0 not
 * signed, 1 still to come, 2 signed), whether signing in is open today and the points it gives.
 */
public class SignList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private boolean is_sign;
        private String integral;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isIs_sign() {
            return is_sign;
        }

        public String getIntegral() {
            return integral;
        }

        public static class ListBean {
            private String date;
            private int status;
            private int integral;

            public String getDate() {
                return date;
            }

            public int getStatus() {
                return status;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
