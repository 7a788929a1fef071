package com.rs.dhb.home.model;

/**
 * Reply of DingHuo/checkMenuShow: whether the plan-order menu is shown for the company.
 */
public class CheckMenuShow {
    private String code;
    private DataBean data;

    public static class DataBean {
        private String company_id;
        private String is_show;
    }
}
