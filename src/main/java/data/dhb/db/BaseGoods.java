/*
 * A SugarRecord: each instance is one goods row, every field a string, with explicit column names
 * on the ids, goods_num and goods_name.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * 业务员离线数据：同步下来的商品 (字段名同服务器)。
 */
public class BaseGoods extends SugarRecord {
    /**
     * Private with only a getter, so code outside the class can read goods_id but cannot change
     * it.
     */
    @Column(name = "goods_id")
    private String goods_id;
    private String order_units;
    @Column(name = "goods_num")
    public String goods_num;
    @Column(name = "goods_name")
    public String goods_name;
    public String goods_picture;
    @Column(name = "category_id")
    public String category_id;
    @Column(name = "brand_id")
    public String brand_id;
    public String base_units;
    public String container_units;
    public String conversion_number;
    public String min_order;
    public String options;

    /**
     * Sugar builds the rows it reads back through this no-arg constructor.
     */
    public BaseGoods() {
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }
}
