package com.rs.dhb.returngoods.model;

import java.util.List;

/**
 * Reply of DingHuo/returnsStatus: the steps of a return order; a step without a date is not
 * reached yet.
 */
public class RetuensStatusResult {
    private String code;
    private String message;
    private RetuensStatusData data;

    public RetuensStatusData getData() {
        return data;
    }

    public static class RetuensStatusData {
        private List<RetuensStatusFlow> returns_flow;

        public List<RetuensStatusFlow> getReturns_flow() {
            return returns_flow;
        }
    }

    public static class RetuensStatusFlow {
        private String flow_name;
        private String create_date;
        /** The step the return is at now (set by the screen). */
        private boolean doing;

        public String getFlow_name() {
            return flow_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public boolean isDoing() {
            return doing;
        }

        public void setDoing(boolean doing) {
            this.doing = doing;
        }
    }
}
