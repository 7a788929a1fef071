/*
 * Holds a status code, a message, several f_HG_ summary strings, a flag string and a list of
 * DataBean rows, all through plain getters and setters with no logic. Neither this class nor
 * DataBean implements Serializable, unlike the other models in this package, so an instance cannot
 * go through Java object serialization as it stands.
 */
package com.rs.dhb.requirement.model;

import java.util.List;

public class PlanList {
    private String f_HG_KHYE;

    public String getF_HG_KHYE() {
        return f_HG_KHYE;
    }

    public void setF_HG_KHYE(String f_HG_KHYE) {
        this.f_HG_KHYE = f_HG_KHYE;
    }


    /**
     * The flag field is declared further down with the other fields, and Java allows accessors to
     * come before that declaration.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private int status;
    /**
     * The outer f_HG_BYMB, f_HG_BYTH and f_HG_LJZT are Strings, while DataBean has fields of the
     * same names typed int, int and double. Each level is set on its own, and nothing here derives
     * one from the other.
     */
    private String f_HG_BYMB;
    private String f_HG_BYTH;
    private String f_HG_LJZT;
    private String msg;
    private String flag;
    /**
     * Null until setData is called, and getData() returns the stored reference rather than a copy.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getF_HG_BYMB() {
        return f_HG_BYMB;
    }

    public void setF_HG_BYMB(String f_HG_BYMB) {
        this.f_HG_BYMB = f_HG_BYMB;
    }

    public String getF_HG_BYTH() {
        return f_HG_BYTH;
    }

    public void setF_HG_BYTH(String f_HG_BYTH) {
        this.f_HG_BYTH = f_HG_BYTH;
    }

    public String getF_HG_LJZT() {
        return f_HG_LJZT;
    }

    public void setF_HG_LJZT(String f_HG_LJZT) {
        this.f_HG_LJZT = f_HG_LJZT;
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
     * Static nested, and it holds one row with no link back to the enclosing PlanList.
     */
    public static class DataBean {

        private String fbillno;
        private String f_HG_DATE;
        private String f_HG_Status;
        /**
         * An int, whereas PlanDetail.DataBean keeps f_HG_Total as a double, so a value such as
         * 12.5 needs a cast and becomes 12 here.
         */
        private int f_HG_TOTAL;
        private double f_HG_FAMOUT;
        /**
         * Capitalised unlike its neighbours, yet reached through getF_HG_QHSL. The setter
         * parameter f_HG_QHSL differs only by case, so the assignment needs no this. prefix.
         */
        private double F_HG_QHSL;
        private int f_HG_BYMB;
        private int f_HG_BYTH;
        private double f_HG_LJZT;
        /**
         * A String rather than a boolean, and it reads as null when never set.
         */
        private String isnew;

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public double getF_HG_QHSL() {
            return F_HG_QHSL;
        }

        public void setF_HG_QHSL(double f_HG_QHSL) {
            F_HG_QHSL = f_HG_QHSL;
        }

        public String getFbillno() {
            return fbillno;
        }

        public void setFbillno(String fbillno) {
            this.fbillno = fbillno;
        }

        public double getF_HG_FAMOUT() {
            return f_HG_FAMOUT;
        }

        public void setF_HG_FAMOUT(double f_HG_FAMOUT) {
            this.f_HG_FAMOUT = f_HG_FAMOUT;
        }

        public String getF_HG_Status() {
            return f_HG_Status;
        }

        public void setF_HG_Status(String f_HG_Status) {
            this.f_HG_Status = f_HG_Status;
        }

        public String getF_HG_DATE() {
            return f_HG_DATE;
        }

        public void setF_HG_DATE(String f_HG_DATE) {
            this.f_HG_DATE = f_HG_DATE;
        }

        public int getF_HG_TOTAL() {
            return f_HG_TOTAL;
        }

        public void setF_HG_TOTAL(int f_HG_TOTAL) {
            this.f_HG_TOTAL = f_HG_TOTAL;
        }

        public int getF_HG_BYMB() {
            return f_HG_BYMB;
        }

        public void setF_HG_BYMB(int f_HG_BYMB) {
            this.f_HG_BYMB = f_HG_BYMB;
        }

        public int getF_HG_BYTH() {
            return f_HG_BYTH;
        }

        public void setF_HG_BYTH(int f_HG_BYTH) {
            this.f_HG_BYTH = f_HG_BYTH;
        }

        public double getF_HG_LJZT() {
            return f_HG_LJZT;
        }

        public void setF_HG_LJZT(double f_HG_LJZT) {
            this.f_HG_LJZT = f_HG_LJZT;
        }
    }
}
