/*
 * Holds a status code, a message and a list of DataBean rows, each row a flat set of private
 * fields with plain getters and setters and no other logic. Fields nobody sets stay null, 0, 0.0
 * or false, and the row list is stored and returned by the same reference with no copy.
 */
package com.rs.dhb.requirement.model;

import java.io.Serializable;
import java.util.List;

/**
 * Both the outer class and DataBean implement Serializable, so Java serialization of an
 * instance also works once data holds an element. status is an int here,
 * whereas NewPlanDetail keeps its status as a String.
 */
public class PlanDetail implements Serializable{

    /**
     * Defaults to 0, so an instance whose status was never set reads as 0.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called, so code that iterates getData() needs a null check.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a PlanDetail. Its values mix double, int and
     * String, for example f_HG_QHSL is a double while f_HG_CNGYSL is a String, so code that
     * combines them has to convert.
     */
    public static class DataBean implements Serializable {
        /**
         * Exposed as isSelect() and setSelect(), so accessor-based tools see a property named
         * select. It defaults to false, and only the setter changes it.
         */
        private boolean isSelect;
        private String f_HG_AZ_JSON;
        private double f_HG_QHSL;
        private String fbillno;
        private String f_HG_Date;
        /**
         * The double fields here keep binary rounding, so adding 0.1 ten times gives
         * 0.9999999999999999 rather than 1.0. Round or format the value before display or equality
         * checks.
         */
        private double f_HG_FAMOUT;
        private double f_HG_Total;
        private String f_HG_XH;
        private String f_HG_CNGYSL;
        private String f_HG_GYCNJQ;
        private int f_HG_YTH;
        private int f_HG_SL;
        private double f_HG_CCJ;
        private String f_HG_Status;
        private int f_HG_YXD;
        private String f_HG_DW;
        private int f_HG_ID;
        private int f_HG_ZDQLD;
        /**
         * Kept as a raw String, like f_HG_AZ_JSON. This class never parses either one, so any
         * structure inside them is read by the caller.
         */
        private String f_HG_JSON;
        private int f_HG_PriceID;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter select and the field isSelect have different names, so the assignment
         * needs no this. prefix.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getF_HG_AZ_JSON() {
            return f_HG_AZ_JSON;
        }

        public void setF_HG_AZ_JSON(String f_HG_AZ_JSON) {
            this.f_HG_AZ_JSON = f_HG_AZ_JSON;
        }

        public double getF_HG_QHSL() {
            return f_HG_QHSL;
        }

        public void setF_HG_QHSL(double f_HG_QHSL) {
            this.f_HG_QHSL = f_HG_QHSL;
        }

        public String getFbillno() {
            return fbillno;
        }

        public void setFbillno(String fbillno) {
            this.fbillno = fbillno;
        }

        public String getF_HG_Date() {
            return f_HG_Date;
        }

        public void setF_HG_Date(String f_HG_Date) {
            this.f_HG_Date = f_HG_Date;
        }

        public double getF_HG_FAMOUT() {
            return f_HG_FAMOUT;
        }

        public void setF_HG_FAMOUT(double f_HG_FAMOUT) {
            this.f_HG_FAMOUT = f_HG_FAMOUT;
        }

        public double getF_HG_Total() {
            return f_HG_Total;
        }

        public void setF_HG_Total(double f_HG_Total) {
            this.f_HG_Total = f_HG_Total;
        }

        public String getF_HG_XH() {
            return f_HG_XH;
        }

        public void setF_HG_XH(String f_HG_XH) {
            this.f_HG_XH = f_HG_XH;
        }

        public String getF_HG_CNGYSL() {
            return f_HG_CNGYSL;
        }

        public void setF_HG_CNGYSL(String f_HG_CNGYSL) {
            this.f_HG_CNGYSL = f_HG_CNGYSL;
        }

        public String getF_HG_GYCNJQ() {
            return f_HG_GYCNJQ;
        }

        public void setF_HG_GYCNJQ(String f_HG_GYCNJQ) {
            this.f_HG_GYCNJQ = f_HG_GYCNJQ;
        }

        public int getF_HG_YTH() {
            return f_HG_YTH;
        }

        public void setF_HG_YTH(int f_HG_YTH) {
            this.f_HG_YTH = f_HG_YTH;
        }

        public int getF_HG_SL() {
            return f_HG_SL;
        }

        public void setF_HG_SL(int f_HG_SL) {
            this.f_HG_SL = f_HG_SL;
        }

        public double getF_HG_CCJ() {
            return f_HG_CCJ;
        }

        public void setF_HG_CCJ(double f_HG_CCJ) {
            this.f_HG_CCJ = f_HG_CCJ;
        }

        public String getF_HG_Status() {
            return f_HG_Status;
        }

        public void setF_HG_Status(String f_HG_Status) {
            this.f_HG_Status = f_HG_Status;
        }

        public int getF_HG_YXD() {
            return f_HG_YXD;
        }

        public void setF_HG_YXD(int f_HG_YXD) {
            this.f_HG_YXD = f_HG_YXD;
        }

        public String getF_HG_DW() {
            return f_HG_DW;
        }

        public void setF_HG_DW(String f_HG_DW) {
            this.f_HG_DW = f_HG_DW;
        }

        public int getF_HG_ID() {
            return f_HG_ID;
        }

        public void setF_HG_ID(int f_HG_ID) {
            this.f_HG_ID = f_HG_ID;
        }

        public int getF_HG_ZDQLD() {
            return f_HG_ZDQLD;
        }

        public void setF_HG_ZDQLD(int f_HG_ZDQLD) {
            this.f_HG_ZDQLD = f_HG_ZDQLD;
        }

        public String getF_HG_JSON() {
            return f_HG_JSON;
        }

        public void setF_HG_JSON(String f_HG_JSON) {
            this.f_HG_JSON = f_HG_JSON;
        }

        public int getF_HG_PriceID() {
            return f_HG_PriceID;
        }

        public void setF_HG_PriceID(int f_HG_PriceID) {
            this.f_HG_PriceID = f_HG_PriceID;
        }
    }
}
