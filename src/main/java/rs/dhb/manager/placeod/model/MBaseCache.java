package rs.dhb.manager.placeod.model;

import java.util.List;
import java.util.Map;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

/** Goods of the seller's offline cache with their prices by goods_id, as DhbRxHelper loads them. */
public class MBaseCache {
    public List<BaseGoods> goods;
    public Map<String, List<BaseGoodsPrice>> prices;
}
