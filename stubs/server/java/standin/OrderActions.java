/*
 * Stand-in for the app's vendor backend: the client's orders (lists, detail, follow, messages,
 * rating, cancel, shipments, logistics), returns, order messages, coupons, points and sign-in.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static standin.StandInServer.on;
import static standin.Store.d;
import static standin.Store.obj;
import static standin.Store.s;

final class OrderActions {

    static final String CANCELLED = "已取消";
    static final String PENDING = "待审核";
    static final String RECEIVED = "已收货";
    static final String RATED = "已评价";
    static final String UNPAID = "未付款";

    private OrderActions() {
    }

    static void register() {
        on("DingHuo", "ordersList", call -> page(call, orders(call, false)));
        on("DingHuo", "ordersScreening", call -> {
            JsonArray status = new JsonArray();
            for (String name : new String[]{PENDING, "待发货", "已发货", RECEIVED, RATED, CANCELLED}) {
                status.add(obj("name", name, "value", name));
            }
            JsonArray pay = new JsonArray();
            for (String name : new String[]{UNPAID, "部分付款", "已付款"}) {
                pay.add(obj("name", name, "value", name));
            }
            return obj("status", status, "pay_status", pay);
        });
        on("DingHuo", "getCombinedStatistics", call -> {
            List<JsonObject> unpaid = orders(call, true);
            return obj("payment", obj("is_clicked", unpaid.size() > 1, "oblig_count", String.valueOf(unpaid.size()),
                    "account_notpaid", Store.amount(notPaid(unpaid))));
        });
        on("DingHuo", "getUnpaidOrderLists", call -> {
            List<JsonObject> unpaid = orders(call, true);
            JsonObject page = page(call, unpaid);
            page.addProperty("account_notpaid", Store.amount(notPaid(unpaid)));
            page.addProperty("is_end", "T".equals(s(page, "is_end")));
            return page;
        });
        on("DingHuo", "getPayCombinedStatistics", call -> {
            // is_select "2": every unpaid order of the filter but those in orders_num; "1": only
            // those in orders_num; empty: every unpaid order of the filter
            List<String> listed = new ArrayList<>();
            for (String num : call.str("orders_num").split(",")) {
                listed.add(num.trim());
            }
            List<JsonObject> chosen = new ArrayList<>();
            List<String> numbers = new ArrayList<>();
            for (JsonObject order : orders(call, true)) {
                boolean inList = listed.contains(s(order, "orders_num"));
                if ("1".equals(call.str("is_select")) ? inList : !"2".equals(call.str("is_select")) || !inList) {
                    chosen.add(order);
                    numbers.add(s(order, "orders_num"));
                }
            }
            return obj("payment", obj("oblig_count", String.valueOf(chosen.size()), "account_notpaid", Store.amount(notPaid(chosen)),
                    "orders_num", String.join(",", numbers)));
        });
        on("DingHuo", "ordersContent", call -> detail(call, order(call, call.str("orders_id"))));
        on("DingHuo", "followOrder", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            order.addProperty("is_follow", "T".equals(s(order, "is_follow")) ? "F" : "T");
            return obj("is_follow", s(order, "is_follow"));
        });
        on("DingHuo", "leaveMsgOnOrder", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            if (call.str("remark").trim().isEmpty()) {
                throw Call.fail("留言内容不能为空");
            }
            JsonObject message = obj("content", call.str("remark"), "create_date", Store.now(), "from", "client");
            order.getAsJsonArray("messages").add(message);
            log(order, "message", "订单留言", call.str("remark"));
            return message;
        });
        on("DingHuo", "ordersRateSubmitNew", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            if (!RECEIVED.equals(s(order, "status"))) {
                throw Call.fail("订单收货后才能评价");
            }
            JsonObject rating = new JsonObject();
            for (String key : new String[]{"rate_customer", "rate_salesman", "log_service", "after_sale_service"}) {
                int value = call.num(key, 0);
                if (value < 1 || value > 5) {
                    throw Call.fail("评分应为1到5星");
                }
                rating.addProperty(key, value);
            }
            order.add("rating", rating);
            order.addProperty("status", RATED);
            log(order, "rate", "订单评价", "");
            return rating;
        });
        on("DingHuo", "getOrderCancelReasonList", call -> call.store.table("cancel_reasons"));
        on("DingHuo", "cancelOrder", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            if (!PENDING.equals(s(order, "status")) || d(order, "account_paid") > 0) {
                throw Call.fail("该订单已在处理中，不能取消");
            }
            JsonObject reason = call.store.find("cancel_reasons", "reason_id", call.str("reason_id"));
            order.addProperty("status", CANCELLED);
            order.addProperty("account_notpaid", "0");
            for (JsonElement e : order.getAsJsonArray("lines")) {
                JsonObject price = ShopActions.price(call, s(e.getAsJsonObject(), "price_id"));
                price.addProperty("stock", Store.amount(d(price, "stock") + d(e.getAsJsonObject(), "orders_number")));
            }
            for (JsonObject grant : call.store.where("coupon_grants", "orders_id", s(order, "orders_id"))) {
                grant.addProperty("status", "unused");
                grant.addProperty("orders_id", "");
            }
            log(order, "cancel", "取消订单", (reason == null ? "" : s(reason, "contents") + " ") + call.str("remark"));
            return obj("orders_id", s(order, "orders_id"), "status", CANCELLED);
        });
        on("DingHuo", "getLogistics", call -> {
            for (JsonElement e : call.store.table("logistics")) {
                JsonObject l = e.getAsJsonObject();
                if (s(l, "express_num").equals(call.str("express_number"))
                        && (call.str("express_name").isEmpty() || s(l, "logistics_code").equals(call.str("express_name")))) {
                    JsonArray traces = new JsonArray();
                    for (JsonElement t : l.getAsJsonArray("traces")) {
                        traces.add(t);
                    }
                    return traces;
                }
            }
            throw Call.fail("暂无物流信息");
        });
        on("DingHuo", "getOrderUnComment", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : call.store.where("orders", "client_id", call.clientId())) {
                if (RECEIVED.equals(s(order, "status"))) {
                    list.add(row(call, order));
                }
            }
            return obj("count", list.size(), "list", list);
        });
        on("DingHuo", "orderConfirmShip", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            if (order.getAsJsonArray("ships").size() == 0 || CANCELLED.equals(s(order, "status"))) {
                throw Call.fail("订单尚未发货");
            }
            order.addProperty("status", RECEIVED);
            log(order, "receive", "确认收货", "");
            return obj("orders_id", s(order, "orders_id"), "status", RECEIVED);
        });
        on("DingHuo", "orderShipList", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            JsonArray ships = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("ships")) {
                JsonObject ship = e.getAsJsonObject().deepCopy();
                JsonArray shipLines = new JsonArray();
                for (JsonElement id : ship.remove("lines").getAsJsonArray()) {
                    for (JsonElement l : order.getAsJsonArray("lines")) {
                        if (id.getAsString().equals(s(l.getAsJsonObject(), "orders_list_id"))) {
                            JsonObject line = orderLine(call, l.getAsJsonObject());
                            line.addProperty("ships_id", s(ship, "ships_id"));
                            shipLines.add(line);
                        }
                    }
                }
                ship.addProperty("orders_id", s(order, "orders_id"));
                ship.addProperty("goods_count", String.valueOf(shipLines.size()));
                ship.add("goodslist", obj("count", shipLines.size(), "shipslist", shipLines));
                ships.add(ship);
            }
            JsonArray waiting = new JsonArray();
            for (JsonElement l : order.getAsJsonArray("lines")) {
                boolean shipped = false;
                for (JsonElement e : order.getAsJsonArray("ships")) {
                    shipped |= e.getAsJsonObject().getAsJsonArray("lines").contains(l.getAsJsonObject().get("orders_list_id"));
                }
                if (!shipped) {
                    waiting.add(orderLine(call, l.getAsJsonObject()));
                }
            }
            for (JsonElement e : ships) {
                e.getAsJsonObject().addProperty("status", RECEIVED.equals(s(order, "status")) || RATED.equals(s(order, "status")) ? "已收货" : "待收货");
            }
            return obj("ships", obj("goodscount", String.valueOf(waiting.size()), "goodslist", waiting, "shipslist", ships));
        });
        on("DingHuo", "ordersGoodsList", call -> {
            if (!call.str("ships_id").isEmpty()) {
                for (JsonObject order : call.store.where("orders", "client_id", call.clientId())) {
                    for (JsonElement e : order.getAsJsonArray("ships")) {
                        if (s(e.getAsJsonObject(), "ships_id").equals(call.str("ships_id"))) {
                            JsonArray shipped = shipLines(call, order, e.getAsJsonObject());
                            return obj("orderslist", shipped, "count", String.valueOf(shipped.size()));
                        }
                    }
                }
                throw Call.fail("发货单不存在");
            }
            JsonObject order = order(call, call.str("orders_id"));
            return obj("orderslist", lines(call, order), "count", String.valueOf(order.getAsJsonArray("lines").size()));
        });
        on("DingHuo", "ordersStatus", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            JsonArray steps = new JsonArray();
            String[][] flow = {{"submit", "提交订单"}, {"audit", "订单审核"}, {"ship", "订单发货"}, {"receive", "确认收货"}};
            for (String[] step : flow) {
                String date = "";
                for (JsonElement e : order.getAsJsonArray("log_orders")) {
                    if (step[0].equals(s(e.getAsJsonObject(), "operation"))) {
                        date = s(e.getAsJsonObject(), "create_date");
                    }
                }
                steps.add(obj("status_name", step[1], "create_date", date));
            }
            if (CANCELLED.equals(s(order, "status"))) {
                steps.add(obj("status_name", CANCELLED, "create_date", logDate(order, "cancel")));
            }
            return obj("status", s(order, "status"), "status_list", steps);
        });
        on("DingHuo", "ordersPaymentContent", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject payment : call.store.where("payments", "client_id", call.clientId())) {
                if (s(payment, "orders_num").equals(call.str("orders_num"))) {
                    list.add(payment.deepCopy());
                }
            }
            return obj("list", list);
        });
        on("DingHuo", "myPayinfoContent", call -> {
            JsonObject payment = call.store.find("payments", "payinfo_id", call.str("payinfo_id"));
            if (payment == null || !s(payment, "client_id").equals(call.clientId())) {
                throw Call.fail("付款记录不存在");
            }
            return payment.deepCopy();
        });
        on("DingHuo", "paytypeList", call -> obj("list", call.store.table("pay_types")));
        on("DingHuo", "ordersPayment", call -> pay(call));
        on("DingHuo", "getOrderAttachment", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            return obj("list", order.has("attachments") ? order.get("attachments") : new JsonArray());
        });
        on("DingHuo", "afterPayRed", call -> {
            JsonObject order = null;
            for (JsonObject o : call.store.where("orders", "client_id", call.clientId())) {
                order = s(o, "orders_num").equals(call.str("orders_num")) ? o : order;
            }
            if (order == null || d(order, "account_notpaid") > 0) {
                throw Call.fail("该订单没有可领取的红包");
            }
            return obj("is_follow", "T", "nickname", s(call.store.object("company"), "company_name"));
        });
        on("DingHuo", "ordersReturnGoods", call -> {
            JsonObject order = order(call, call.str("orders_id"));
            if (CANCELLED.equals(s(order, "status")) || PENDING.equals(s(order, "status"))) {
                throw Call.fail("该订单当前不能退货");
            }
            return obj("orderslist", lines(call, order), "giftlist", new JsonArray(), "promotion_list", new JsonArray(),
                    "package_list", new JsonArray(), "goods_count", String.valueOf(order.getAsJsonArray("lines").size()),
                    "orders_total", s(order, "orders_total"), "count", String.valueOf(order.getAsJsonArray("lines").size()),
                    "client_id", s(order, "client_id"));
        });
        ReturnActions.register();
    }

    // ---- orders ----

    private static String logDate(JsonObject order, String operation) {
        String date = "";
        for (JsonElement e : order.getAsJsonArray("log_orders")) {
            date = operation.equals(s(e.getAsJsonObject(), "operation")) ? s(e.getAsJsonObject(), "create_date") : date;
        }
        return date;
    }

    private static JsonArray shipLines(Call call, JsonObject order, JsonObject ship) {
        JsonArray shipped = new JsonArray();
        for (JsonElement l : order.getAsJsonArray("lines")) {
            if (ship.getAsJsonArray("lines").contains(l.getAsJsonObject().get("orders_list_id"))) {
                shipped.add(orderLine(call, l.getAsJsonObject()));
            }
        }
        return shipped;
    }

    /**
     * Pays the orders named in orders_num (comma separated) in full, oldest first, up to amount:
     * "deposit" from the client's balance, any other type as a payment to be confirmed offline.
     */
    private static Object pay(Call call) {
        JsonObject payType = call.store.find("pay_types", "type", call.str("pay_type"));
        if (payType == null) {
            throw Call.fail("请选择支付方式");
        }
        double amount = Double.parseDouble(call.str("amount", "0").replace(",", ""));
        List<JsonObject> orders = new ArrayList<>();
        double due = 0;
        for (String num : call.str("orders_num").split(",")) {
            for (JsonObject order : call.store.where("orders", "client_id", call.clientId())) {
                if (s(order, "orders_num").equals(num.trim()) && d(order, "account_notpaid") > 0 && !CANCELLED.equals(s(order, "status"))) {
                    orders.add(order);
                    due += d(order, "account_notpaid");
                }
            }
        }
        if (orders.isEmpty() || amount <= 0 || amount > due + 0.001) {
            throw Call.fail("支付金额有误");
        }
        JsonObject client = call.client();
        boolean deposit = "deposit".equals(s(payType, "type"));
        if (deposit && d(client, "balance") < amount) {
            throw Call.fail("可支付金额不足");
        }
        if (deposit) {
            client.addProperty("balance", Store.amount(d(client, "balance") - amount));
        }
        double left = amount;
        for (JsonObject order : orders) {
            double part = Math.min(left, d(order, "account_notpaid"));
            left -= part;
            if (part <= 0) {
                continue;
            }
            if (deposit) {
                // only the balance pays here; any other pay type waits for the supplier to confirm it
                order.addProperty("account_paid", Store.amount(d(order, "account_paid") + part));
                order.addProperty("account_notpaid", Store.amount(d(order, "account_notpaid") - part));
                order.addProperty("pay_status", d(order, "account_notpaid") > 0 ? "部分付款" : "已付款");
            }
            call.store.table("payments").add(obj("payinfo_id", call.store.nextId("payments", "payinfo_id"), "client_id", call.clientId(),
                    "orders_id", s(order, "orders_id"), "orders_num", s(order, "orders_num"), "amount", Store.amount(part),
                    "pay_type", s(payType, "name"), "status", deposit ? "已确认" : "待确认", "create_date", Store.now(), "remark", "",
                    "pictures", new JsonArray()));
            log(order, "pay", "订单付款", s(payType, "name") + " " + Store.amount(part));
        }
        call.message = deposit ? "支付成功" : "已提交，等待商家确认";
        return obj("orders_num", call.str("orders_num"), "amount", Store.amount(amount), "pay_type", s(payType, "type"));
    }

    static JsonObject order(Call call, String ordersId) {
        JsonObject order = call.store.find("orders", "orders_id", ordersId);
        if (order == null || !s(order, "client_id").equals(call.clientId())) {
            throw Call.fail("订单不存在");
        }
        return order;
    }

    static void log(JsonObject order, String operation, String name, String remark) {
        order.getAsJsonArray("log_orders").add(obj("orders_id", s(order, "orders_id"), "operation", operation,
                "operation_name", name, "remark", remark, "create_date", Store.now()));
    }

    private static double notPaid(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject order : orders) {
            total += d(order, "account_notpaid");
        }
        return total;
    }

    /** The client's orders, newest first, filtered by content, begin_date/end_date, status and pay_status. */
    private static List<JsonObject> orders(Call call, boolean unpaidOnly) {
        List<JsonObject> list = new ArrayList<>();
        String content = call.str("content");
        for (JsonObject order : call.store.where("orders", "client_id", call.clientId())) {
            String day = s(order, "create_date").substring(0, 10);
            boolean textHit = content.isEmpty() || s(order, "orders_num").contains(content);
            for (JsonElement l : order.getAsJsonArray("lines")) {
                textHit |= s(ShopActions.goods(call, s(l.getAsJsonObject(), "goods_id")), "goods_name").contains(content);
            }
            if (textHit
                    && (call.str("begin_date").isEmpty() || day.compareTo(date(call.str("begin_date"))) >= 0)
                    && (call.str("end_date").isEmpty() || day.compareTo(date(call.str("end_date"))) <= 0)
                    && (call.str("status").isEmpty() || call.str("status").equals(s(order, "status")))
                    && (call.str("pay_status").isEmpty() || call.str("pay_status").equals(s(order, "pay_status")))
                    && (!unpaidOnly || (d(order, "account_notpaid") > 0 && !CANCELLED.equals(s(order, "status"))))) {
                list.add(order);
            }
        }
        list.sort((a, b) -> s(b, "create_date").compareTo(s(a, "create_date")));
        return list;
    }

    /** A date as the app sends it ("2026-1-5" or "2026-01-05") in the yyyy-MM-dd form of the state. */
    private static String date(String text) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(SellerActions.parse("yyyy-M-d", text)));
    }

    private static JsonObject row(Call call, JsonObject order) {
        return obj("orders_id", s(order, "orders_id"), "orders_num", s(order, "orders_num"), "create_date", s(order, "create_date"),
                "status", s(order, "status"), "pay_status", s(order, "pay_status"), "orders_type", s(order, "orders_type"),
                "goods_count", String.valueOf(order.getAsJsonArray("lines").size()), "discount_total", s(order, "discount_total"),
                "orders_total", s(order, "orders_total"), "account_notpaid", s(order, "account_notpaid"),
                "consignee", s(order, "consignee"), "delivery_date", s(order, "delivery_date"), "is_red", "F", "red_describle", "",
                "is_pay", d(order, "account_notpaid") > 0 && !CANCELLED.equals(s(order, "status")) ? "T" : "F");
    }

    private static JsonObject page(Call call, List<JsonObject> orders) {
        int step = call.num("step", 10);
        int page = Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * step; i < Math.min(orders.size(), page * step); i++) {
            list.add(row(call, orders.get(i)));
        }
        return obj("count", String.valueOf(orders.size()), "list", list, "is_end", page * step >= orders.size() ? "T" : "F");
    }

    static JsonObject orderLine(Call call, JsonObject line) {
        JsonObject l = line.deepCopy();
        JsonObject goods = ShopActions.goodsItem(call, ShopActions.goods(call, s(line, "goods_id")));
        JsonObject price = ShopActions.price(call, s(line, "price_id"));
        JsonArray multi = new JsonArray();
        multi.add(obj("options_id", s(price, "options_id"), "options_name", s(price, "options_name")));
        goods.add("multi_data", multi);
        goods.addProperty("options_name", s(price, "options_name"));
        l.addProperty("discount", "0");
        l.addProperty("list_type", "goods");
        l.add("goods", goods);
        return l;
    }

    private static JsonArray lines(Call call, JsonObject order) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("lines")) {
            lines.add(orderLine(call, e.getAsJsonObject()));
        }
        return lines;
    }

    /** The goods at the prices they were ordered at: the order's amount less this is the seller's price adjustment. */
    private static double goodsSum(JsonObject order) {
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("lines")) {
            sum += d(e.getAsJsonObject(), "orders_number") * d(e.getAsJsonObject(), "orders_price");
        }
        return sum;
    }

    private static Object detail(Call call, JsonObject order) {
        JsonObject data = order.deepCopy();
        data.remove("lines");
        data.remove("ships");
        data.remove("messages");
        double returned = 0;
        for (JsonObject r : call.store.where("returns", "orders_id", s(order, "orders_id"))) {
            returned += CANCELLED.equals(s(r, "status")) ? 0 : d(r, "returns_total");
        }
        boolean shipped = order.getAsJsonArray("ships").size() > 0;
        data.addProperty("goods_count", String.valueOf(order.getAsJsonArray("lines").size()));
        data.addProperty("attcount", "0");
        data.addProperty("shipscount", String.valueOf(order.getAsJsonArray("ships").size()));
        data.addProperty("is_ship", shipped ? "T" : "F");
        data.addProperty("can_return", shipped && !CANCELLED.equals(s(order, "status")) ? "T" : "F");
        data.addProperty("apply_total", Store.amount(returned));
        data.addProperty("is_red", "F");
        data.addProperty("red_describle", "");
        JsonObject invoice = data.getAsJsonObject("invoice");
        if (invoice != null && invoice.size() > 0) {
            // the invoice page shows the tax point with the invoice; the order keeps it
            invoice.addProperty("invoice_tax", s(order, "invoice_tax"));
        }
        data.addProperty("price_right", Store.amount(d(order, "orders_total") - goodsSum(order)));
        data.addProperty("coupon_gift_price", "0");
        data.add("return_address", call.store.object("company").get("return_address"));
        return data;
    }
}

/** Returns, order messages, coupons and points (also the client's side). */
final class ReturnActions {

    private ReturnActions() {
    }

    static void register() {
        on("DingHuo", "returnsList", call -> {
            List<JsonObject> returns = call.store.where("returns", "client_id", call.clientId());
            returns.sort((a, b) -> s(b, "create_date").compareTo(s(a, "create_date")));
            int step = call.num("step", 10);
            int page = Math.max(1, call.num("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * step; i < Math.min(returns.size(), page * step); i++) {
                JsonObject r = returns.get(i);
                list.add(obj("returns_id", s(r, "returns_id"), "returns_num", s(r, "returns_num"), "orders_id", s(r, "orders_id"),
                        "orders_num", s(r, "orders_num"), "status", s(r, "status"), "create_date", s(r, "create_date"),
                        "returns_total", s(r, "returns_total"), "goods_count", String.valueOf(r.getAsJsonArray("lines").size()),
                        "remark", s(r, "remark")));
            }
            return obj("count", String.valueOf(returns.size()), "list", list);
        });
        on("DingHuo", "cancelReturns", call -> {
            JsonObject r = returns(call);
            if (!OrderActions.PENDING.equals(s(r, "status"))) {
                throw Call.fail("退货单已在处理中，不能取消");
            }
            r.addProperty("status", OrderActions.CANCELLED);
            r.getAsJsonArray("returns_flow").add(obj("flow_name", "取消申请 " + call.str("remark"), "create_date", Store.now()));
            return obj("returns_id", s(r, "returns_id"), "status", s(r, "status"));
        });
        on("DingHuo", "returnsGoodsList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : returns(call).getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject goods = ShopActions.goods(call, s(line, "goods_id"));
                JsonObject price = ShopActions.price(call, s(line, "price_id"));
                JsonObject row = line.deepCopy();
                row.addProperty("goods_name", s(goods, "goods_name"));
                row.addProperty("goods_num", s(goods, "goods_num"));
                row.addProperty("goods_picture", ShopActions.picture(s(goods, "goods_picture")));
                row.addProperty("options_name", s(price, "options_name"));
                row.addProperty("base_units", s(goods, "base_units"));
                list.add(row);
            }
            return obj("returnslist", list);
        });
        on("DingHuo", "returnsGoodsSubmit", call -> {
            JsonObject order = null;
            for (JsonObject o : call.store.where("orders", "client_id", call.clientId())) {
                order = s(o, "orders_num").equals(call.str("orders_num")) ? o : order;
            }
            if (order == null || OrderActions.CANCELLED.equals(s(order, "status")) || OrderActions.PENDING.equals(s(order, "status"))) {
                throw Call.fail("该订单当前不能退货");
            }
            JsonArray lines = new JsonArray();
            double total = 0;
            for (JsonElement e : call.list("goods")) {
                JsonObject chosen = e.getAsJsonObject();
                JsonObject line = null;
                for (JsonElement l : order.getAsJsonArray("lines")) {
                    line = s(l.getAsJsonObject(), "orders_list_id").equals(s(chosen, "orders_list_id")) ? l.getAsJsonObject() : line;
                }
                double count = d(chosen, "returns_number");
                if (line == null || count <= 0 || count > d(line, "orders_number")) {
                    throw Call.fail("退货数量有误");
                }
                lines.add(obj("orders_list_id", s(line, "orders_list_id"), "goods_id", s(line, "goods_id"), "price_id", s(line, "price_id"),
                        "options_id", s(line, "options_id"), "returns_number", s(chosen, "returns_number"), "returns_price", s(line, "orders_price")));
                total += count * d(line, "orders_price");
            }
            if (lines.size() == 0) {
                throw Call.fail("请选择退货商品");
            }
            String id = call.store.nextId("returns", "returns_id");
            JsonArray flow = new JsonArray();
            flow.add(obj("flow_name", "提交申请", "create_date", Store.now()));
            for (String step : new String[]{"审核", "退货入库", "退款"}) {
                flow.add(obj("flow_name", step, "create_date", ""));
            }
            JsonObject r = obj("returns_id", id, "returns_num", "TH" + Store.now().replaceAll("\\D", "").substring(0, 8) + String.format("%04d", Integer.parseInt(id)),
                    "orders_id", s(order, "orders_id"), "orders_num", s(order, "orders_num"), "client_id", call.clientId(),
                    "status", OrderActions.PENDING, "create_date", Store.now(), "remark", call.str("remark"),
                    "returns_total", Store.amount(total), "lines", lines, "returns_flow", flow);
            call.store.table("returns").add(r);
            return obj("returns_id", id, "returns_num", s(r, "returns_num"));
        });
        on("DingHuo", "getReturnAttachment", call -> {
            JsonObject r = returns(call);
            return obj("list", r.has("attachments") ? r.get("attachments") : new JsonArray());
        });
        on("DingHuo", "returnsStatus", call -> obj("returns_flow", returns(call).get("returns_flow")));
        on("DingHuo", "msgOrdersList", call -> {
            List<JsonObject> messages = call.store.where("messages", "client_id", call.clientId());
            messages.sort((a, b) -> s(b, "create_date").compareTo(s(a, "create_date")));
            int step = call.num("step", 10);
            int page = Math.max(1, call.num("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * step; i < Math.min(messages.size(), page * step); i++) {
                list.add(messages.get(i).deepCopy());
                messages.get(i).addProperty("is_read", "T");
            }
            return obj("count", String.valueOf(messages.size()), "msgOrders", list);
        });
        registerCoupons();
        registerPoints();
    }

    private static JsonObject returns(Call call) {
        JsonObject r = call.store.find("returns", "returns_id", call.str("returns_id"));
        if (r == null || !s(r, "client_id").equals(call.clientId())) {
            throw Call.fail("退货单不存在");
        }
        return r;
    }

    private static JsonObject couponRow(Call call, JsonObject coupon) {
        JsonObject row = coupon.deepCopy();
        boolean received = false;
        for (JsonObject grant : call.store.where("coupon_grants", "client_id", call.clientId())) {
            received |= s(grant, "coupon_id").equals(s(coupon, "coupon_id"));
        }
        row.addProperty("is_receive", received ? "T" : "F");
        return row;
    }

    private static JsonArray couponsOfKind(Call call, String kind, boolean notReceivedOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : call.store.where("coupons", "kind", kind)) {
            JsonObject row = couponRow(call, coupon);
            if (!notReceivedOnly || "F".equals(s(row, "is_receive"))) {
                list.add(row);
            }
        }
        return list;
    }

    private static void registerCoupons() {
        on("Coupon", "couponHome", call -> {
            JsonArray list = couponsOfKind(call, call.str("type", "gift"), true);
            return obj("count", list.size(), "list", list);
        });
        on("Coupon", "myCoupon", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject grant : call.store.where("coupon_grants", "client_id", call.clientId())) {
                JsonObject row = CartActions.coupon(call, grant).deepCopy();
                row.addProperty("grant_coupon_id", s(grant, "grant_coupon_id"));
                // the status in the words the coupon rows show
                row.addProperty("status", "used".equals(s(grant, "status")) ? "已使用" : Store.today().compareTo(s(row, "end_date")) > 0 ? "已过期" : "未使用");
                list.add(row);
            }
            return obj("count", list.size(), "list", list);
        });
        on("Coupon", "couponCenter", call -> {
            JsonArray list = couponsOfKind(call, "center", false);
            return obj("count", list.size(), "list", list);
        });
        on("Coupon", "couponReceive", call -> {
            JsonObject coupon = call.store.find("coupons", "coupon_id", call.str("coupon_id"));
            if (coupon == null || "invitation".equals(s(coupon, "kind"))) {
                throw Call.fail("优惠券不存在");
            }
            if ("T".equals(s(couponRow(call, coupon), "is_receive"))) {
                throw Call.fail("您已领取过该优惠券");
            }
            if (d(coupon, "stock") <= 0) {
                throw Call.fail("优惠券已领完");
            }
            coupon.addProperty("stock", Store.amount(d(coupon, "stock") - 1));
            JsonObject grant = obj("grant_coupon_id", call.store.nextId("coupon_grants", "grant_coupon_id"), "client_id", call.clientId(),
                    "coupon_id", s(coupon, "coupon_id"), "status", "unused", "orders_id", "");
            call.store.table("coupon_grants").add(grant);
            return grant;
        });
        on("Coupon", "couponInvitation", call -> {
            JsonObject account = call.account();
            return obj("invite_code", s(account, "invite_code").isEmpty() ? "C" + s(account, "accounts_id") : s(account, "invite_code"),
                    "share_link", StandInServer.url("html/common/reg_dealer.html?invite=" + s(account, "accounts_id")),
                    "list", couponsOfKind(call, "invitation", false));
        });
        on("Coupon", "couponReward", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject grant : call.store.where("coupon_grants", "client_id", call.clientId())) {
                JsonObject coupon = CartActions.coupon(call, grant);
                if ("invitation".equals(s(coupon, "kind"))) {
                    JsonObject row = coupon.deepCopy();
                    row.addProperty("grant_coupon_id", s(grant, "grant_coupon_id"));
                    row.addProperty("status", s(grant, "status"));
                    list.add(row);
                }
            }
            return obj("count", list.size(), "list", list);
        });
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static boolean signed(Call call, String day) {
        for (JsonObject sign : call.store.where("sign_days", "client_id", call.clientId())) {
            if (day.equals(s(sign, "date"))) {
                return true;
            }
        }
        return false;
    }

    /** Days signed in a row, ending today (or yesterday when today is not signed yet). */
    private static int continuation(Call call) {
        Calendar c = Calendar.getInstance();
        if (!signed(call, day(c))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int days = 0;
        while (signed(call, day(c))) {
            days++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }

    private static JsonArray pointEntries(Call call, String dataType) {
        JsonArray list = new JsonArray();
        List<JsonObject> entries = call.store.where("points", "client_id", call.clientId());
        entries.sort((a, b) -> s(b, "pay_time").compareTo(s(a, "pay_time")));
        for (JsonObject entry : entries) {
            if (dataType.isEmpty() || dataType.equals(s(entry, "data_type"))) {
                list.add(entry);
            }
        }
        return list;
    }

    private static void registerPoints() {
        on("IntegralManager", "getRule", call -> obj("content", s(call.store.object("company"), "integral_rule")));
        on("IntegralManager", "getIntegralInfo", call -> obj("integral_surplus", s(call.client(), "integral_surplus"),
                "continuation", String.valueOf(continuation(call))));
        on("IntegralManager", "getSignList", call -> {
            int points = call.store.object("company").get("sign_integral").getAsInt();
            Calendar c = Calendar.getInstance();
            String today = day(c);
            int days;
            if (call.str("time").isEmpty()) {
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                days = 7;
            } else {
                c.setTime(new Date(Long.parseLong(call.str("time")) * 1000));
                c.set(Calendar.DAY_OF_MONTH, 1);
                days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String day = day(c);
                int status = signed(call, day) ? 2 : day.compareTo(today) > 0 ? 1 : 0;
                list.add(obj("date", day, "status", status, "integral", points));
            }
            return obj("list", list, "is_sign", !signed(call, today), "integral", points);
        });
        on("IntegralManager", "sign", call -> {
            String today = Store.today();
            if (signed(call, today)) {
                throw Call.fail("今天已经签到过了");
            }
            JsonObject client = call.client();
            int points = call.store.object("company").get("sign_integral").getAsInt();
            call.store.table("sign_days").add(obj("client_id", call.clientId(), "date", today));
            call.store.table("points").add(obj("client_id", call.clientId(), "amount", String.valueOf(points), "data_type", "1",
                    "integral_type_name", "签到奖励", "pay_time", Store.now(), "orders_id", ""));
            client.addProperty("integral_surplus", Store.amount(Store.d(client, "integral_surplus") + points));
            return obj("integral", points, "integral_surplus", s(client, "integral_surplus"));
        });
        on("IntegralManager", "getTaskGoodsList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : call.store.table("goods")) {
                JsonObject goods = e.getAsJsonObject();
                list.add(obj("goods_id", s(goods, "goods_id"), "goods_name", s(goods, "goods_name"),
                        "whole_price", s(ShopActions.firstPrice(goods), "whole_price"), "base_units", s(goods, "base_units"),
                        "goods_picture", ShopActions.picture(s(goods, "goods_picture"))));
            }
            return obj("list", list);
        });
        on("IntegralManager", "getTaskOrdersList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : call.store.where("orders", "client_id", call.clientId())) {
                if (!OrderActions.CANCELLED.equals(s(order, "status"))) {
                    list.add(obj("orders_id", s(order, "orders_id"), "orders_num", s(order, "orders_num"),
                            "create_date", s(order, "create_date"), "orders_total", s(order, "orders_total")));
                }
            }
            call.root.add("list", list);
            return null;
        });
        on("IntegralManager", "getClientFinanceIntegral", call -> {
            String type = call.str("type", "3");
            return pointEntries(call, "3".equals(type) ? "" : type);
        });
        on("IntegralManager", "getClientIntegralRecordList", call -> {
            JsonArray all = pointEntries(call, call.str("type"));
            int step = Integer.parseInt(call.str("step", "20"));
            int page = Math.max(1, Integer.parseInt(call.str("page", "1")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * step; i < Math.min(all.size(), page * step); i++) {
                list.add(all.get(i));
            }
            return obj("cpage", page, "count", String.valueOf(all.size()), "integral_surplus", s(call.client(), "integral_surplus"),
                    "list", list);
        });
    }
}
