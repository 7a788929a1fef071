/*
 * A SugarRecord: each instance is one client row with every field a string; client_id, client_name
 * and staff_id carry explicit column names.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * 业务员离线数据：同步下来的客户 (字段名同服务器)，代客下单只对其中的客户开放。
 */
public class BaseClient extends SugarRecord {
    @Column(name = "client_id")
    public String client_id;
    @Column(name = "client_name")
    public String client_name;
    public String contact;
    public String mobile;
    @Column(name = "staff_id")
    public String staff_id;

    public BaseClient() {
    }
}
