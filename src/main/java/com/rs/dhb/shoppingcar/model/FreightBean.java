/*
 * Wraps a freight response whose Freight part turns its freight and free text into doubles, using
 * 0.00 for empty text.
 */
package com.rs.dhb.shoppingcar.model;

import com.zenvidex.dhbplugin.strings.StringUtils;

public class FreightBean {

    private String code;
    private String message;
    private String action_time;
    private Freight data;

    public Freight getData() {
        return data;
    }

    public static class Freight {
        private String free_type;

        private String freight;

        private String free;

        /**
         * Double.parseDouble throws NumberFormatException on non-empty, non-numeric text such as
         * "abc", while "12.5" gives 12.5.
         */
        public double getFreight() {
            return StringUtils.isEmptyString(freight) ? 0.00 : Double.parseDouble(freight);
        }

        public double getFree() {
            return StringUtils.isEmptyString(free) ? 0.00 : Double.parseDouble(free);
        }

        /**
         * free_type is read and written under the accessor names getType and setType.
         */
        public String getType() {
            return free_type;
        }

        public void setType(String free_type) {
            this.free_type = free_type;
        }
    }
}
