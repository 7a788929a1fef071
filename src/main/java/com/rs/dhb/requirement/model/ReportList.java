package com.rs.dhb.requirement.model;

import java.util.List;

/**
 * Reply of the plan service's report: per production period (f_HG_PL) the planned amount (je).
 */
public class ReportList {
    private int status;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String f_HG_PL;
        private String je;

        public String getF_HG_PL() {
            return f_HG_PL;
        }

        public String getJe() {
            return je;
        }
    }
}
