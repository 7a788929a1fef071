package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * 业务员离线数据：同步下来的规格价格 (字段名同服务器)，换账号登录时由 CartDao.clearAll 清除。
 */
public class BaseGoodsPrice extends SugarRecord {
    @Column(name = "price_id")
    public String price_id;
    @Column(name = "goods_id")
    public String goods_id;
    public String options_id;
    public String options_name;
    public String whole_price;
    public String stock;

    public BaseGoodsPrice() {
    }
}
