package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 业务员离线数据：同步下来的商品分类，换账号登录时由 CartDao.clearAll 清除。
 */
public class BaseCategory extends SugarRecord {
    public BaseCategory() {
    }
}
