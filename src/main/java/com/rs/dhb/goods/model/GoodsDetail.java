package com.rs.dhb.goods.model;

import java.io.Serializable;

/**
 * Parts of a goods detail shared by the detail replies.
 */
public class GoodsDetail {

    /** A custom field of the goods: its label, its field name (field_1 ...) and value. */
    public static class FieldData implements Serializable {
        private String name;
        private String original_name;
        private String original_value;

        public String getName() {
            return name;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public String getOriginal_value() {
            return original_value;
        }
    }
}
