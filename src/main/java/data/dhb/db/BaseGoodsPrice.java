package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 业务员离线数据：同步下来的规格价格，换账号登录时由 CartDao.clearAll 清除。
 */
public class BaseGoodsPrice extends SugarRecord {
    public BaseGoodsPrice() {
    }
}
