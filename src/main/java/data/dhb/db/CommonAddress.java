package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 业务员离线数据：同步下来的客户收货地址，换账号登录时由 CartDao.clearAll 清除。
 */
public class CommonAddress extends SugarRecord {
    public CommonAddress() {
    }
}
