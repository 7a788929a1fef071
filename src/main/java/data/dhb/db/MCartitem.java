package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 代客下单购物车中一个规格价格的数量、单位与改价 (modifyPrice 为 -1 表示未改价)，
 * 按 price_id 查询；clientId 为代客下单的客户。
 */
public class MCartitem extends SugarRecord {
    public String priceId;
    public String number;
    public String unit;
    public String wholePrice;
    public double modifyPrice;
    public String clientId;

    public MCartitem() {
    }
}
