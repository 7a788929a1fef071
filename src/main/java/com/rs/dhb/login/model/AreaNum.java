/*
 * Holds the area-code reply as nested lists. data is a list of groups, each group has its
 * countries, and each country has an id, the shown area number and an English name. Only the
 * country lists and the country fields have getters; group, code and message have none.
 */
package com.rs.dhb.login.model;

import java.util.List;

/**
 * Reply of DingHuo/getInternationalAreaNum: the phone area codes, in groups of countries.
 */
public class AreaNum {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String group;
        private List<CountriesBean> countries;

        public List<CountriesBean> getCountries() {
            return countries;
        }

        public static class CountriesBean {
            private String id;
            private String area_num_show;
            private String area_en_name;

            public String getId() {
                return id;
            }

            public String getArea_num_show() {
                return area_num_show;
            }

            public String getArea_en_name() {
                return area_en_name;
            }
        }
    }
}
