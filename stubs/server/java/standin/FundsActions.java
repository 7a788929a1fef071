/*
 * Stand-in for the app's vendor backend: the buyer's funds account (balance ledger, payment
 * records, rebate grants and their use, moving rebate into the balance), offline transfers
 * reported for confirmation, and the points ledger pages.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.on;
import static standin.Store.d;
import static standin.Store.obj;
import static standin.Store.s;

final class FundsActions {
    private static final String DEPOSIT = "余额支付";

    private FundsActions() {
    }

    static void register() {
        on("DingHuo", "myFinance", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : call.store.where("finance", "client_id", call.clientId())) {
                list.add(entry("", s(row, "title"), s(row, "amount"), "1", s(row, "create_date")));
            }
            for (JsonObject payment : call.store.where("payments", "client_id", call.clientId())) {
                if (DEPOSIT.equals(s(payment, "pay_type"))) {
                    list.add(entry(s(payment, "payinfo_id"), "订单付款 " + s(payment, "orders_num"),
                            "-" + s(payment, "amount"), "2", s(payment, "create_date")));
                }
            }
            return obj("list", newestFirst(list));
        });
        on("DingHuo", "myFinancePayinfo", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject payment : call.store.where("payments", "client_id", call.clientId())) {
                list.add(entry(s(payment, "payinfo_id"), s(payment, "orders_num") + " " + s(payment, "pay_type"),
                        s(payment, "amount"), "已确认".equals(s(payment, "status")) ? "1" : "2", s(payment, "create_date")));
            }
            return obj("list", newestFirst(list));
        });
        on("DingHuo", "rebateList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rebate : call.store.where("rebates", "client_id", call.clientId())) {
                for (JsonElement e : rebate.getAsJsonArray("logs")) {
                    JsonObject log = e.getAsJsonObject();
                    list.add(entry(s(rebate, "rebate_id"), s(log, "operation") + " " + s(rebate, "title"), s(log, "amount"),
                            s(log, "amount").startsWith("-") ? "2" : "1", s(log, "create_date")));
                }
            }
            return obj("list", newestFirst(list));
        });
        on("DingHuo", "rebateRecordList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rebate : call.store.where("rebates", "client_id", call.clientId())) {
                list.add(entry(s(rebate, "rebate_id"), s(rebate, "title"), s(rebate, "amount"),
                        d(rebate, "surplus") > 0 ? "1" : "2", s(rebate, "create_date")));
            }
            return obj("list", newestFirst(list));
        });
        on("DingHuo", "rebateContent", call -> {
            JsonObject rebate = rebate(call).deepCopy();
            rebate.remove("logs");
            return rebate;
        });
        on("DingHuo", "rebateCtrlList", call -> obj("list", rebate(call).get("logs")));
        on("DingHuo", "rebateTransfer", call -> {
            JsonObject client = call.client();
            double amount = Double.parseDouble(call.str("amount", "0"));
            if (amount <= 0 || amount > d(client, "rebate_amount") + 0.001) {
                throw Call.fail("转入金额有误");
            }
            double left = amount;
            for (JsonObject rebate : call.store.where("rebates", "client_id", call.clientId())) {
                double part = Math.min(left, d(rebate, "surplus"));
                if (part > 0) {
                    left -= part;
                    rebate.addProperty("surplus", Store.amount(d(rebate, "surplus") - part));
                    rebate.getAsJsonArray("logs").add(obj("operation", "转入余额", "amount", "-" + Store.amount(part), "create_date", Store.now()));
                }
            }
            client.addProperty("rebate_amount", Store.amount(d(client, "rebate_amount") - amount));
            client.addProperty("balance", Store.amount(d(client, "balance") + amount));
            call.store.table("finance").add(obj("finance_id", call.store.nextId("finance", "finance_id"), "client_id", call.clientId(),
                    "title", "返利转入", "amount", "+" + Store.amount(amount), "create_date", Store.now()));
            return obj("balance", s(client, "balance"), "rebate_amount", s(client, "rebate_amount"));
        });
        on("DingHuo", "offlineSubmit", call -> {
            double amount = Double.parseDouble(call.str("amount", "0").replace(",", ""));
            JsonObject order = null;
            for (JsonObject o : call.store.where("orders", "client_id", call.clientId())) {
                order = s(o, "orders_num").equals(call.str("orders_num")) ? o : order;
            }
            if (order == null || amount <= 0 || amount > d(order, "account_notpaid") + 0.001) {
                throw Call.fail("支付金额有误");
            }
            // Recorded for the supplier to confirm; the order stays unpaid until then.
            JsonObject payment = obj("payinfo_id", call.store.nextId("payments", "payinfo_id"), "client_id", call.clientId(),
                    "orders_id", s(order, "orders_id"), "orders_num", s(order, "orders_num"), "amount", Store.amount(amount),
                    "pay_type", "转账支付", "status", "待确认", "create_date", Store.now(), "remark", call.str("remark"),
                    "pictures", new JsonArray());
            call.store.table("payments").add(payment);
            return obj("payinfo_id", s(payment, "payinfo_id"));
        });
    }

    private static JsonObject rebate(Call call) {
        JsonObject rebate = call.store.find("rebates", "rebate_id", call.str("rebate_id"));
        if (rebate == null || !s(rebate, "client_id").equals(call.clientId())) {
            throw Call.fail("返利不存在");
        }
        return rebate;
    }

    private static JsonObject entry(String id, String title, String amount, String type, String date) {
        return obj("id", id, "title", title, "amount", amount, "type", type, "create_date", date);
    }

    private static JsonArray newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> s(b, "create_date").compareTo(s(a, "create_date")));
        return Store.array(list);
    }
}
