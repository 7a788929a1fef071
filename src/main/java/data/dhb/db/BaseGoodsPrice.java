/*
 * A SugarRecord: each instance is one price row, keyed by price_id and holding stock and prices as
 * strings, that Gson fills from server JSON.
 */
package data.dhb.db;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.orm.SugarRecord;
import com.orm.dsl.Column;

import java.io.IOException;

/**
 * 业务员离线数据：同步下来的规格价格 (字段名同服务器)，换账号登录时由 CartDao.clearAll 清除。
 * number_price 为阶梯价，按服务器的 JSON 原样存。
 */
public class BaseGoodsPrice extends SugarRecord {
    @Column(name = "price_id")
    public String price_id;
    @Column(name = "goods_id")
    public String goods_id;
    public String options_id;
    public String options_name;
    public String whole_price;
    public String stock;
    /**
     * Goes through RawJson, so any JSON value, object or array alike, ends up in one string
     * column.
     */
    @JsonAdapter(RawJson.class)
    public String number_price;

    public BaseGoodsPrice() {
    }

    /** 把一个 JSON 值读作其 JSON 文本。 */
    static class RawJson extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Writes the stored text back as raw JSON, so the field must hold valid JSON text.
            out.jsonValue(value);
        }

        @Override
        public String read(JsonReader in) {
            // Parses the whole value and writes it out again compactly, e.g. [ {"n": 1} ] is
            // stored as [{"n":1}].
            return JsonParser.parseReader(in).toString();
        }
    }
}
