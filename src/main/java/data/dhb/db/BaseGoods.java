package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 业务员离线数据：同步下来的商品 (字段名同服务器)。
 */
public class BaseGoods extends SugarRecord {
    private String goods_id;
    private String order_units;

    public BaseGoods() {
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }
}
