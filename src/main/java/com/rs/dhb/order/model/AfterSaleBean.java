package com.rs.dhb.order.model;

/**
 * Customer and goods of an after-sale request, handed to the ticket page as JSON.
 */
public class AfterSaleBean {
    private String customer;
    private String phone;
    private String goodsList;
    private String orderID;

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
