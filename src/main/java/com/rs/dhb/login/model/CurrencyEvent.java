package com.rs.dhb.login.model;

/**
 * Posted (sticky) when a currency is chosen on the login screen; the home page posts it to the
 * server after login.
 */
public class CurrencyEvent {
    private final String currencyCode;

    public CurrencyEvent(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
