/*
 * Pairs a MyInfoResult with an account name in one mutable holder: the constructor sets both, and
 * the setters can replace either later. Neither value is checked, so either may be null.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.me.bean.MyInfoResult;

public class MyInfoEvent {
    public MyInfoResult getMyInfoResult() {
        return myInfoResult;
    }

    public void setMyInfoResult(MyInfoResult myInfoResult) {
        this.myInfoResult = myInfoResult;
    }

    public String getAccountsName() {
        return accountsName;
    }

    public void setAccountsName(String accountsName) {
        this.accountsName = accountsName;
    }

    private MyInfoResult myInfoResult;
    private String accountsName;

    public MyInfoEvent(MyInfoResult myInfoResult, String accountsName) {
        this.myInfoResult = myInfoResult;
        this.accountsName = accountsName;
    }
}
