/*
 * Holds only the nested MCartoption row type; the outer class has no fields of its own.
 */
package rs.dhb.manager.placeod.model;

/**
 * The seller's cart rows: one option (price) of a goods with the quantity and price entered;
 * min_ok / available_ok ("T"/"F") tell whether the quantity meets the minimum and the stock.
 */
public class MCartResult {

    /**
     * Prices, counts and flags are all strings. The setters let number, whole_price, min_ok and
     * available_ok change after parsing, and min_ok and available_ok have no getter here.
     */
    public static class MCartoption {
        private String price_id;
        private String options_name;
        private String available_number;
        private String units;
        private String offer_whole_price;
        private String whole_price;
        private String number;
        private String min_ok;
        private String available_ok;

        public String getPrice_id() {
            return price_id;
        }

        public String getOptions_name() {
            return options_name;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public String getUnits() {
            return units;
        }

        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Changing number does not update min_ok or available_ok; callers set those themselves
         * with the setters below.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public void setMin_ok(String min_ok) {
            this.min_ok = min_ok;
        }

        public void setAvailable_ok(String available_ok) {
            this.available_ok = available_ok;
        }
    }
}
