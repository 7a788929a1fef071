/*
 * A Serializable value object for one cart goods: its identity, units and min_order as strings,
 * three boolean flags and its options list.
 */
package rs.dhb.manager.placeod.model;

import java.io.Serializable;
import java.util.List;

/** A goods in the seller's offline valet cart, with its options (MHomeActivity.cartGoods). */
public class MCartOfflineGoodsModel implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_num;
    public String goods_picture;
    public String base_barcode;
    public String conversion_number;
    public String container_units;
    public String base_units;
    public String order_units;
    public String min_order;
    public boolean isShowOptions;
    public boolean isMultiOptions;
    public boolean isGift;
    /**
     * The element type also implements Serializable.
     */
    public List<MCartOfflineOptionsModel> optionsList;
}
