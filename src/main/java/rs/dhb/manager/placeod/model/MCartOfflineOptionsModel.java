package rs.dhb.manager.placeod.model;

import java.io.Serializable;
import java.util.List;

/**
 * One option (price line) of a goods in the seller's offline valet cart (MHomeActivity.cartGoods).
 * chosen_price is the tier-resolved price per ordered unit; specialPrice is a price the seller
 * typed in, -1 when none.
 */
public class MCartOfflineOptionsModel implements Serializable {
    public String goods_id;
    public String options_id;
    public String options_name;
    public String price_id;
    public String options_count;
    public String units;
    public String unit_cn;
    public String base_unit;
    public String order_units;
    public String whole_price;
    public String offer_whole_price;
    public String offer_price;
    public Double chosen_price;
    public double specialPrice = -1;
    public String has_stg_price;
    public List<NumberPrice> number_price;
    public String min_ok;
    public String available_number;
    public String available_ok;
    public String zsNum;

    /** The price of one ordered unit: the typed special price when set, else the chosen price. */
    public double getPrice(String conversion) {
        if (specialPrice != -1) {
            return specialPrice;
        }
        return chosen_price == null ? 0 : chosen_price;
    }

    /** A tier price: price holds for counts from start to end (base units; an empty end is open). */
    public static class NumberPrice implements Serializable {
        private String start;
        private String end;
        private String price;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getPrice() {
            return price;
        }
    }
}
