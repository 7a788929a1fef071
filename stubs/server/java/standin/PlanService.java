/*
 * Stand-in for the vendor's plan-order service (the replenishment plans the app reads and saves
 * through C.PlanOrderUrl and C.NewPlanOrderUrl): JSON bodies, its own envelope
 * {"status": 200 | -1 | ..., "msg": ...}. Plans belong to a client by FOrg (org code) and
 * FNumber (client number) and live in the same state as the form API.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Store.d;
import static standin.Store.obj;
import static standin.Store.s;

final class PlanService {

    private PlanService() {
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String op = path.substring(path.lastIndexOf('/') + 1);
        boolean newPlan = path.contains("/APPCloudPlanNew/");
        JsonObject reply;
        try {
            JsonElement body = new JsonParser().parse(new String(StandInServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            Store store = StandInServer.store;
            synchronized (store) {
                switch (op) {
                    case "selectList":
                        reply = list(store, body.getAsJsonObject());
                        break;
                    case "selectOne":
                        reply = newPlan ? newDetail(store, plan(store, body)) : detail(store, plan(store, body));
                        break;
                    case "report":
                        reply = report(store, body.getAsJsonObject());
                        break;
                    case "save":
                        reply = newPlan ? saveNew(store, body.getAsJsonObject()) : save(store, body.getAsJsonArray());
                        break;
                    default:
                        reply = failure("unknown operation " + op);
                }
            }
        } catch (RuntimeException e) {
            reply = failure(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        StandInServer.send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    private static JsonObject failure(String message) {
        return obj("status", "500", "msg", message);
    }

    private static List<JsonObject> plansOf(Store store, String org, String number) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : store.where("plans", "FNumber", number)) {
            if (org.isEmpty() || org.equals(s(plan, "FOrg"))) {
                plans.add(plan);
            }
        }
        return plans;
    }

    /** selectOne carries the bill number as its only value, whatever its key. */
    private static JsonObject plan(Store store, JsonElement body) {
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            JsonObject plan = store.find("plans", "fbillno", e.getValue().getAsString());
            if (plan != null) {
                return plan;
            }
        }
        throw new IllegalArgumentException("计划单不存在");
    }

    private static JsonObject goods(Store store, JsonObject line) {
        return store.find("goods", "goods_id", s(line, "goods_id"));
    }

    private static JsonObject price(Store store, JsonObject line) {
        for (JsonElement p : goods(store, line).getAsJsonArray("prices")) {
            if (s(p.getAsJsonObject(), "price_id").equals(s(line, "price_id"))) {
                return p.getAsJsonObject();
            }
        }
        return ShopActions.firstPrice(goods(store, line));
    }

    private static double amount(Store store, JsonObject plan) {
        double total = 0;
        for (JsonElement e : plan.getAsJsonArray("lines")) {
            total += d(e.getAsJsonObject(), "f_HG_SL") * d(price(store, e.getAsJsonObject()), "whole_price");
        }
        return total;
    }

    private static int sum(JsonObject plan, String key) {
        int total = 0;
        for (JsonElement e : plan.getAsJsonArray("lines")) {
            total += (int) d(e.getAsJsonObject(), key);
        }
        return total;
    }

    private static JsonObject target(Store store, String org, String number) {
        for (JsonObject t : store.where("plan_targets", "FNumber", number)) {
            if (org.isEmpty() || org.equals(s(t, "FOrg"))) {
                return t;
            }
        }
        return new JsonObject();
    }

    private static JsonObject list(Store store, JsonObject body) {
        String org = s(body, "FOrg");
        String number = s(body, "FNumber");
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : plansOf(store, org, number)) {
            if (s(body, "Fstatus").isEmpty() || s(body, "Fstatus").equals(s(plan, "f_HG_Status"))) {
                plans.add(plan);
            }
        }
        plans.sort((a, b) -> s(b, "f_HG_DATE").compareTo(s(a, "f_HG_DATE")));
        int size = (int) Math.max(1, d(body, "pageSize") == 0 ? 10 : d(body, "pageSize"));
        int page = (int) Math.max(1, d(body, "pageNum"));
        JsonArray data = new JsonArray();
        int monthTotal = 0;
        int monthReturned = 0;
        double delivered = 0;
        String month = Store.today().substring(0, 7);
        for (JsonObject plan : plans) {
            if (s(plan, "f_HG_DATE").startsWith(month)) {
                monthTotal += sum(plan, "f_HG_SL");
                monthReturned += sum(plan, "f_HG_YTH");
            }
            delivered += sum(plan, "f_HG_YXD");
        }
        for (int i = (page - 1) * size; i < Math.min(plans.size(), page * size); i++) {
            JsonObject plan = plans.get(i);
            data.add(obj("fbillno", s(plan, "fbillno"), "f_HG_DATE", s(plan, "f_HG_DATE"), "f_HG_Status", s(plan, "f_HG_Status"),
                    "f_HG_TOTAL", sum(plan, "f_HG_SL"), "f_HG_FAMOUT", amount(store, plan), "F_HG_QHSL", sum(plan, "f_HG_QHSL"),
                    "f_HG_BYMB", sum(plan, "f_HG_SL"), "f_HG_BYTH", sum(plan, "f_HG_YTH"), "f_HG_LJZT", sum(plan, "f_HG_YXD"),
                    "isnew", s(plan, "isnew")));
        }
        JsonObject target = target(store, org, number);
        // flag "YES": the client may order from its plans
        boolean mayOrder = "T".equals(s(store.object("company").getAsJsonObject("open_set"), "client_allow_order"));
        return obj("status", data.size() == 0 ? -1 : 200, "msg", data.size() == 0 ? "暂无数据" : "success", "flag", mayOrder ? "YES" : "NO",
                "f_HG_KHYE", s(target, "f_HG_KHYE"), "f_HG_BYMB", s(target, "f_HG_BYMB").isEmpty() ? String.valueOf(monthTotal) : s(target, "f_HG_BYMB"),
                "f_HG_BYTH", String.valueOf(monthReturned), "f_HG_LJZT", Store.amount(delivered), "data", data);
    }

    private static JsonObject detail(Store store, JsonObject plan) {
        JsonArray data = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = goods(store, line);
            JsonObject price = price(store, line);
            JsonObject row = line.deepCopy();
            row.addProperty("fbillno", s(plan, "fbillno"));
            row.addProperty("f_HG_XH", s(goods, "goods_num"));
            row.addProperty("f_HG_DW", s(goods, "base_units"));
            row.addProperty("f_HG_CCJ", d(price, "whole_price"));
            row.addProperty("f_HG_Total", plan.getAsJsonArray("lines").size());
            row.addProperty("f_HG_FAMOUT", amount(store, plan));
            row.addProperty("f_HG_Date", s(plan, "f_HG_DATE"));
            row.addProperty("f_HG_Status", s(plan, "f_HG_Status"));
            row.addProperty("f_HG_PriceID", Integer.parseInt(s(price, "price_id")));
            row.addProperty("goods_name", s(goods, "goods_name"));
            data.add(row);
        }
        return obj("status", 200, "msg", "success", "data", data);
    }

    private static JsonObject newDetail(Store store, JsonObject plan) {
        JsonArray list = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = goods(store, line);
            JsonObject price = price(store, line);
            JsonObject row = goods.deepCopy();
            row.remove("prices");
            row.remove("content");
            row.remove("goods_type");
            row.addProperty("goods_picture", ShopActions.picture(s(goods, "goods_picture")));
            row.addProperty("whole_price", s(price, "whole_price"));
            row.addProperty("selling_price", s(price, "selling_price"));
            row.addProperty("total_number", s(line, "f_HG_SL"));
            row.addProperty("F_HG_QHSL", (int) d(line, "f_HG_QHSL"));
            row.addProperty("F_HG_YTH", (int) d(line, "f_HG_YTH"));
            row.addProperty("f_HG_YXD", (int) d(line, "f_HG_YXD"));
            row.addProperty("f_HG_CNGYSL", (int) d(line, "f_HG_CNGYSL"));
            row.addProperty("F_HG_HStatus", s(line, "f_HG_HStatus"));
            row.addProperty("F_HG_KHYQJQ", s(plan, "f_HG_DATE"));
            row.addProperty("F_HG_BZ", "");
            JsonArray options = new JsonArray();
            options.add(obj("goods_id", s(goods, "goods_id"), "price_id", Integer.parseInt(s(price, "price_id")), "options_id", s(price, "options_id"),
                    "options_name", s(price, "options_name"), "number", s(line, "f_HG_SL"), "units", "base_units", "whole_price", s(price, "whole_price"),
                    "goods_price", s(price, "whole_price"), "selling_price", s(price, "selling_price"), "stock", s(price, "stock"),
                    "is_selected", "T", "number_price", price.get("number_price")));
            row.add("option_data", options);
            list.add(row);
        }
        return obj("status", "200", "msg", "success", "fbillno", s(plan, "fbillno"), "F_HG_Status", s(plan, "f_HG_Status"),
                "order_Create", s(plan, "f_HG_DATE"), "cart_mark", s(plan, "cart_mark"), "total_price", amount(store, plan),
                "count", list.size(), "list", list, "invalid_list", new JsonArray());
    }

    /** Planned quantity and amount per month of the client's plans. */
    private static JsonObject report(Store store, JsonObject body) {
        java.util.Map<String, double[]> months = new java.util.TreeMap<>();
        for (JsonObject plan : plansOf(store, s(body, "FOrg"), s(body, "FNumber"))) {
            double[] m = months.computeIfAbsent(s(plan, "f_HG_DATE").substring(0, 7), k -> new double[2]);
            m[0] += sum(plan, "f_HG_SL");
            m[1] += amount(store, plan);
        }
        JsonArray data = new JsonArray();
        months.forEach((month, m) -> data.add(obj("f_HG_PL", month, "f_HG_TOTAL", (int) m[0], "je", Store.amount(m[1]))));
        return obj("status", data.size() == 0 ? -1 : 200, "msg", data.size() == 0 ? "暂无数据" : "success", "data", data);
    }

    private static String newBillNo(Store store) {
        return "JH" + Store.today().replace("-", "").substring(0, 6) + String.format("%03d", store.table("plans").size() + 1);
    }

    /** PlanOrderUrl save: a JSON array of AddPlanItem rows makes one plan. */
    private static JsonObject save(Store store, JsonArray items) {
        if (items.size() == 0) {
            return failure("计划单没有商品");
        }
        JsonObject first = items.get(0).getAsJsonObject();
        JsonArray lines = new JsonArray();
        int id = 0;
        for (JsonElement p : store.table("plans")) {
            id += p.getAsJsonObject().getAsJsonArray("lines").size();
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (d(item, "orders_jihua_number") == 0) {
                continue;
            }
            if (store.find("goods", "goods_id", s(item, "goods_id")) == null) {
                return failure("商品不存在: " + s(item, "goods_id"));
            }
            lines.add(obj("f_HG_ID", ++id, "goods_id", s(item, "goods_id"), "price_id", s(item, "good_price_id"),
                    "f_HG_SL", (int) d(item, "orders_jihua_number"), "f_HG_QHSL", 0, "f_HG_YXD", 0, "f_HG_YTH", 0,
                    "f_HG_ZDQLD", (int) d(item, "goods_zdqdl"), "f_HG_CNGYSL", "0", "f_HG_GYCNJQ", "",
                    "f_HG_JSON", s(item, "goods_json"), "f_HG_AZ_JSON", s(item, "goods_AZ_json"), "f_HG_HStatus", "未关闭"));
        }
        if (lines.size() == 0) {
            return failure("计划单没有商品");
        }
        JsonObject plan = obj("fbillno", newBillNo(store), "FOrg", s(first, "client_org"), "FNumber", s(first, "client_no"),
                "f_HG_DATE", Store.today(), "f_HG_Status", "待确认", "isnew", "OLD", "cart_mark", "", "lines", lines);
        store.table("plans").add(plan);
        return obj("status", "200", "msg", "保存成功", "fbillno", s(plan, "fbillno"));
    }

    /** NewPlanOrderUrl save: the cart (CartResultOwn data) becomes a new-style plan. */
    private static JsonObject saveNew(Store store, JsonObject cart) {
        JsonArray lines = new JsonArray();
        int id = 0;
        for (JsonElement p : store.table("plans")) {
            id += p.getAsJsonObject().getAsJsonArray("lines").size();
        }
        for (JsonElement e : cart.has("list") ? cart.getAsJsonArray("list") : new JsonArray()) {
            JsonObject goods = e.getAsJsonObject();
            for (JsonElement o : goods.has("option_data") ? goods.getAsJsonArray("option_data") : new JsonArray()) {
                JsonObject option = o.getAsJsonObject();
                if (!"F".equals(s(option, "is_selected"))) {
                    lines.add(obj("f_HG_ID", ++id, "goods_id", s(goods, "goods_id"), "price_id", s(option, "price_id"),
                            "f_HG_SL", (int) d(option, "number"), "f_HG_QHSL", 0, "f_HG_YXD", 0, "f_HG_YTH", 0, "f_HG_ZDQLD", 0,
                            "f_HG_CNGYSL", "0", "f_HG_GYCNJQ", "", "f_HG_JSON", "", "f_HG_AZ_JSON", "", "f_HG_HStatus", "未关闭"));
                }
            }
        }
        if (lines.size() == 0) {
            return failure("计划单没有商品");
        }
        JsonObject plan = obj("fbillno", newBillNo(store), "FOrg", s(cart, "client_org"), "FNumber", s(cart, "client_no"),
                "f_HG_DATE", Store.today(), "f_HG_Status", "待确认", "isnew", "NEW", "cart_mark", s(cart, "cart_mark"), "lines", lines);
        store.table("plans").add(plan);
        return obj("status", "200", "msg", "保存成功", "fbillno", s(plan, "fbillno"));
    }
}
