/*
 * A SugarRecord for one cart row, with every field a private string behind accessors, quantities
 * and prices included, so callers parse numbers themselves. Sugar derives column names from the
 * camelCase fields in underscore form, so accountId becomes account_id. isSubmit, isSelected and
 * isInvalid are string flags, not booleans.
 */
package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 本地购物车的一行：一个规格价格 (price_id) 在一个账号下的数量。CartDao 按 account_id + price_id
 * 保存，同一价格只留一行。number 为 "0" 的行保留到提交给服务器，服务器据此删除该行。
 * isSubmit: "" 或 "F" 为本地改动，"T" 为服务器购物车的内容。
 */
public class SimpleCartItem extends SugarRecord {
    private String accountId;
    private String goodsId;
    private String optionsId;
    private String priceId;
    private String number;
    private String units;
    private String wholePrice;
    private String offerWholePrice;
    private String conversionNumber;
    private String hasStagePrice;
    private String stgPrice;
    private String isSubmit;
    private String isSelected;
    /**
     * Has a setter but no getter, so code can only write it; save() still stores it with the row.
     */
    private String isInvalid;

    /**
     * Sugar needs this no-arg constructor to rebuild the rows it reads back.
     */
    public SimpleCartItem() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOptionsId() {
        return optionsId;
    }

    public void setOptionsId(String optionsId) {
        this.optionsId = optionsId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    /**
     * Returns the raw text, so a check for "0" is a string comparison, and "0.0" does not match
     * it.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getWholePrice() {
        return wholePrice;
    }

    public void setWholePrice(String wholePrice) {
        this.wholePrice = wholePrice;
    }

    public String getOfferWholePrice() {
        return offerWholePrice;
    }

    public void setOfferWholePrice(String offerWholePrice) {
        this.offerWholePrice = offerWholePrice;
    }

    public String getConversionNumber() {
        return conversionNumber;
    }

    public void setConversionNumber(String conversionNumber) {
        this.conversionNumber = conversionNumber;
    }

    public String getHasStagePrice() {
        return hasStagePrice;
    }

    public void setHasStagePrice(String hasStagePrice) {
        this.hasStagePrice = hasStagePrice;
    }

    public String getStgPrice() {
        return stgPrice;
    }

    public void setStgPrice(String stgPrice) {
        this.stgPrice = stgPrice;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    /**
     * Pass "T", "F" or "" as the class comment defines; other text is stored as given, without any
     * check.
     */
    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }
}
