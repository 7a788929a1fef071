package data.dhb.db;

import com.orm.SugarRecord;

/**
 * 业务员离线数据：同步下来的客户 (字段名同服务器)，代客下单只对其中的客户开放。
 */
public class BaseClient extends SugarRecord {
    public String client_id;

    public BaseClient() {
    }
}
