/*
 * A parsed ledger reply. data holds the page number as an int, the total count and balance as
 * strings, and a list of rows. Each row has a type name, a time, a data_type and an amount, all
 * strings. IntegralModel and ExchangeRecordFragment both read their replies into this shape.
 */
package com.rs.dhb.integral.model;

import java.util.List;

/**
 * Reply of IntegralManager/getClientIntegralRecordList: one page of the points ledger, the page
 * number, the total row count and the points balance.
 */
public class IncomeAndExpenseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int cpage;
        /**
         * Unlike cpage, count is a string, so it must be parsed before any comparison with a
         * number.
         */
        private String count;
        private String integral_surplus;
        private List<ListBean> list;

        public int getCpage() {
            return cpage;
        }

        public String getCount() {
            return count;
        }

        public String getIntegral_surplus() {
            return integral_surplus;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String integral_type_name;
            private String pay_time;
            /**
             * IncomeAndExpenseAdapter shows "1" as earned and any other value as spent.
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
}
