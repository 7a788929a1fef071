/*
 * Carries a good id, a price id, the text fields F_HG_XH and Fbillno, and the int counts maxNum
 * and sl through plain getters and setters with no validation.
 */
package com.rs.dhb.requirement.model;

public class TransformPlanBean {
    private String good_id;
    /**
     * maxNum and sl are primitives, so an unset bean reports 0 rather than null.
     */
    private int maxNum;
    private String F_HG_XH;
    private String Fbillno;
    private int sl;
    private String price_id;

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getFbillno() {
        return Fbillno;
    }

    /**
     * The parameter is lower-case fbillno and the field upper-case Fbillno, so the assignment
     * needs no this.
     */
    public void setFbillno(String fbillno) {
        Fbillno = fbillno;
    }

    public String getF_HG_XH() {
        return F_HG_XH;
    }

    public void setF_HG_XH(String f_HG_XH) {
        F_HG_XH = f_HG_XH;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }
}
