/*
 * A SugarRecord with two string fields; account_id has an explicit column name, and status keeps
 * its field name.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * 代客下单保存在本地的订单 (字段名同查询条件 account_id、status)。
 */
public class MOrderLocalBean extends SugarRecord {
    @Column(name = "account_id")
    public String account_id;
    public String status;

    public MOrderLocalBean() {
    }
}
