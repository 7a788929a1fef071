package rs.dhb.manager.placeod.model;

import java.util.List;

/**
 * A goods of a seller's order with its options: units, conversion, minimum order, stock rule
 * (inventory_control "N" checks stock, "P" sold out) and the option rows.
 */
public class MOptionsResult {

    public static class GoodsOrder {
        private String goods_id;
        private String container_units;
        private String conversion_number;
        private String base_units;
        private String min_order;
        private String inventory_control;
        private List<MCartResult.MCartoption> option_data;

        public String getGoods_id() {
            return goods_id;
        }

        public String getContainer_units() {
            return container_units;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public String getBase_units() {
            return base_units;
        }

        public String getMin_order() {
            return min_order;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public List<MCartResult.MCartoption> getOption_data() {
            return option_data;
        }
    }
}
