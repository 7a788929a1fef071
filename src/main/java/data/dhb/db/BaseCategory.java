/*
 * A SugarRecord: each instance is one table row; category_id has an explicit column name, and the
 * other fields keep their own names.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * 业务员离线数据：同步下来的商品分类 (字段名同服务器)，换账号登录时由 CartDao.clearAll 清除。
 */
public class BaseCategory extends SugarRecord {
    @Column(name = "category_id")
    public String category_id;
    public String parent_id;
    public String category_name;

    public BaseCategory() {
    }
}
