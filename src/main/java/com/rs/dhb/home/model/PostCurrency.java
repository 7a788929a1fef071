package com.rs.dhb.home.model;

/**
 * Reply of DingHuo/useCurrencySet: the currency now set for the client.
 */
public class PostCurrency {
    private String code;
    private DataBean data;

    public static class DataBean {
        private String currency_code;
    }
}
