package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 代客下单保存在本地的订单 (字段名同查询条件 account_id、status)。
 */
public class MOrderLocalBean extends SugarRecord {
    public String account_id;
    public String status;

    public MOrderLocalBean() {
    }
}
