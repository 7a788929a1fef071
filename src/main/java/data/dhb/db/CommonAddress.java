/*
 * A SugarRecord: each instance is one address row; address_id and client_id carry explicit column
 * names, and is_default stays a string as sent.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * 业务员离线数据：同步下来的客户收货地址 (字段名同服务器)，换账号登录时由 CartDao.clearAll 清除。
 */
public class CommonAddress extends SugarRecord {
    @Column(name = "address_id")
    public String address_id;
    @Column(name = "client_id")
    public String client_id;
    public String consignee;
    public String phone;
    public String address;
    public String address_detail;
    public String is_default;

    public CommonAddress() {
    }
}
