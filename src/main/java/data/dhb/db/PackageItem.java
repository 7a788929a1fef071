/*
 * A SugarRecord for one package in the local cart, held as private fields behind getters and
 * setters. Quantity, per-package count and price are doubles. The String overloads of their
 * setters parse server text through NumberFormatUtil.parseDouble, so that method's handling of
 * empty or malformed text decides what is stored. packages keeps the goods list as one JSON
 * string, not as child rows.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;

/**
 * 本地购物车中的一个套餐：comboId 为套餐键 (package_id 加排序后的 price_id)，number 为套餐份数，
 * acount 为每份含的商品件数，kind 为套餐内商品种数，packages 为套餐商品的 JSON。
 */
public class PackageItem extends SugarRecord {
    private String accountId;
    private String comboId;
    private String packageId;
    private double packagePrice;
    private double number;
    private double acount;
    private int kind;
    private String packages;

    /**
     * Sugar needs this no-arg constructor to rebuild the rows it reads back.
     */
    public PackageItem() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * Overload for server text; the double setter above stores its value unchanged.
     */
    public void setPackagePrice(String packagePrice) {
        this.packagePrice = NumberFormatUtil.parseDouble(packagePrice);
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setNumber(String number) {
        this.number = NumberFormatUtil.parseDouble(number);
    }

    public double getAcount() {
        return acount;
    }

    public void setAcount(double acount) {
        this.acount = acount;
    }

    public void setAcount(String acount) {
        this.acount = NumberFormatUtil.parseDouble(acount);
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }
}
