/*
 * Carries the order form as plain strings, one per request field. A screen fills it through the
 * setters and the request builder reads it back through the getters. No value is checked, trimmed
 * or converted here, so an empty or null entry reaches the request exactly as it was set. The
 * fields fall into delivery (date, ships type, city), consignee, invoice and remark groups, but
 * nothing ties the members of a group together.
 */
package com.rs.dhb.shoppingcar.model;

/**
 * The form of ConfirmOrderActivity, read into the orderSubmit request.
 */
public class SubmitItem {
    /**
     * Every field is a String, even those that hold a date, a type or a city id, so parsing and
     * validation stay with the screen that sets them and the server that reads them.
     */
    private String invoice_type;
    private String delivery_date;
    private String ships_type;
    private String city_id;
    /**
     * The four consignee fields are set one by one. Nothing here requires them to be set together,
     * so a partly filled consignee is passed on as it is.
     */
    private String consignee;
    private String consignee_contact;
    private String consignee_phone;
    private String consignee_address;
    /**
     * The invoice fields, from title through taxpayer_number, are not linked to invoice_type here.
     * They hold whatever was last set, whatever the type says.
     */
    private String invoice_title;
    private String invoice_content;
    private String register_address;
    private String register_tel;
    private String bank;
    private String bank_account;
    private String account_name;
    private String taxpayer_number;
    private String remark;

    public String getInvoice_type() {
        return invoice_type;
    }

    /**
     * Each setter stores the value as given, null included, and a later call simply overwrites it.
     */
    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getShips_type() {
        return ships_type;
    }

    public void setShips_type(String ships_type) {
        this.ships_type = ships_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_contact() {
        return consignee_contact;
    }

    public void setConsignee_contact(String consignee_contact) {
        this.consignee_contact = consignee_contact;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getRegister_address() {
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_tel() {
        return register_tel;
    }

    public void setRegister_tel(String register_tel) {
        this.register_tel = register_tel;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getTaxpayer_number() {
        return taxpayer_number;
    }

    public void setTaxpayer_number(String taxpayer_number) {
        this.taxpayer_number = taxpayer_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
