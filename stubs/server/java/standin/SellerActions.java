/*
 * Stand-in for the app's vendor backend: the seller ("manager") side: its settings, service
 * dates and sync mark, customers (list data, detail, add, update, audit), tasks, and the home
 * statistics and rankings, all computed from the orders, clients, staff and visits in the state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import static standin.StandInServer.on;
import static standin.Store.d;
import static standin.Store.obj;
import static standin.Store.s;

final class SellerActions {

    private static final String[] CLIENT_FIELDS = {"mobile", "client_num", "client_name", "contact", "type_id", "area_id", "remark",
            "clearing_form", "phone", "email", "staff_id", "address", "city_id", "district_id", "longitude", "latitude", "status"};

    private SellerActions() {
    }

    /** Whether a row holds the screening's search text in one of the fields and has its status (both optional). */
    private static boolean matches(Call call, JsonObject row, String... fields) {
        String status = call.str("status");
        if (!status.isEmpty() && !status.equals(s(row, "status"))) {
            return false;
        }
        String search = call.str("search_content");
        for (String field : fields) {
            if (s(row, field).contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** The seller's orders or returns, newest first, each with its client's name, screened. */
    private static Object sellerList(Call call, String table, String numKey) {
        staff(call);
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.table(table)) {
            JsonObject row = Store.copy(e.getAsJsonObject());
            row.addProperty("client_name", s(call.store.find("clients", "client_id", s(row, "client_id")), "client_name"));
            if (matches(call, row, numKey, "client_name")) {
                list.add(row);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return obj("list", newestFirst);
    }

    /** The staff member behind a seller session. */
    static JsonObject staff(Call call) {
        JsonObject staff = call.store.find("staff", "staff_id", s(call.account(), "staff_id"));
        if (!"M".equals(s(call.account(), "type")) || staff == null) {
            throw Call.fail("该账号不是管理端账号");
        }
        return staff;
    }

    static void register() {
        on("Manager", "systemSet", call -> {
            JsonObject staff = staff(call);
            JsonObject company = call.store.object("company");
            return obj("system_name", s(company, "company_name"), "company_name", s(company, "company_name"),
                    "accounts_id", s(call.account(), "accounts_id"), "staff_id", s(staff, "staff_id"), "staff_name", s(staff, "staff_name"),
                    "need_verificate", s(company, "need_verificate"), "im_set", company.get("im_set"),
                    "goods_set", obj("price_accuracy", s(company.getAsJsonObject("goods_set"), "price_accuracy"),
                            "quantitative_accuracy", s(company.getAsJsonObject("goods_set"), "quantitative_accuracy")),
                    "order_set", obj("order_rights", s(staff, "order_rights"), "returns_rights", s(staff, "returns_rights")),
                    "inventory_set", obj("inventory_control", s(company.getAsJsonObject("inventory_set"), "inventory_control")),
                    "client_manager", obj("add_client", s(staff, "add_client")), "is_salesman", s(staff, "is_salesman"));
        });
        on("Manager", "getCompanyDate", call -> {
            staff(call);
            long end = parse("yyyy-MM-dd", s(call.store.object("company"), "service_end_date"));
            int day = (int) Math.max(0, TimeUnit.MILLISECONDS.toDays(end - parse("yyyy-MM-dd", Store.today())));
            return obj("result", day <= 30, "day", day, "end_date", s(call.store.object("company"), "service_end_date"));
        });
        on("SynManager", "synNewData", call -> {
            staff(call);
            String last = s(call.store.object("sync"), "last_change");
            String sent = call.str("last_time");
            // the app's last sync time, as a date-time or as unix seconds
            long since = sent.matches("\\d+") ? Long.parseLong(sent) * 1000 : sent.isEmpty() ? 0 : parse("yyyy-MM-dd HH:mm:ss", sent);
            // the rows of the seller's offline cache: goods, their prices, clients, categories and addresses
            JsonArray goods = new JsonArray();
            JsonArray prices = new JsonArray();
            for (JsonElement e : call.store.table("goods")) {
                JsonObject row = Store.copy(e.getAsJsonObject());
                for (JsonElement p : row.remove("prices").getAsJsonArray()) {
                    JsonObject price = Store.copy(p.getAsJsonObject());
                    price.addProperty("goods_id", s(row, "goods_id"));
                    prices.add(price);
                }
                goods.add(row);
            }
            return obj("is_need", since < parse("yyyy-MM-dd HH:mm:ss", last), "last_time", last, "goods", goods, "goods_price", prices,
                    "client", call.store.table("clients"), "category", call.store.table("categories"), "address", call.store.table("addresses"));
        });
        on("OrderManager", "cartSubmitCheck", call -> {
            // a valet order's invoice choice: the company's invoice settings and the client's invoice details
            staff(call);
            JsonObject client = call.store.find("clients", "client_id", call.str("client_id"));
            if (client == null) {
                throw Call.fail("没有该客户的权限");
            }
            JsonObject orderSet = call.store.object("company").getAsJsonObject("order_set");
            return obj("common_set", obj("plain_invoice", s(orderSet, "plain_invoice"), "added_tax_invoice", s(orderSet, "added_tax_invoice"),
                    "plain_invoice_point", s(orderSet, "plain_invoice_point"), "added_tax_invoice_point", s(orderSet, "added_tax_invoice_point")),
                    "client", obj("invoice_title", s(client, "client_name"), "bank", s(client, "bank"), "bank_account", s(client, "bank_account"),
                            "taxpayer_number", s(client, "taxpayer_number")));
        });
        on("SynManager", "synOrders", call -> {
            // a valet order: the seller's cart lines (price_id, number, units) as an order of the client
            staff(call);
            JsonObject client = call.store.find("clients", "client_id", call.str("client_id"));
            if (client == null) {
                throw Call.fail("没有该客户的权限");
            }
            int listId = 0;
            for (JsonElement o : call.store.table("orders")) {
                for (JsonElement l : o.getAsJsonObject().getAsJsonArray("lines")) {
                    listId = Math.max(listId, Integer.parseInt(s(l.getAsJsonObject(), "orders_list_id")));
                }
            }
            JsonArray lines = new JsonArray();
            double total = 0;
            for (JsonElement e : call.list("goods")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject price = ShopActions.price(call, s(row, "price_id"));
                JsonObject goods = call.store.find("goods", "goods_id", s(price, "goods_id"));
                double number = d(row, "number") * ("container_units".equals(s(row, "units")) ? d(goods, "conversion_number") : 1);
                if (number > d(price, "stock")) {
                    throw Call.fail(s(goods, "goods_name") + " 库存不足");
                }
                double unit = ShopActions.unitPrice(price, number);
                total += unit * number;
                lines.add(obj("orders_list_id", String.valueOf(++listId), "goods_id", s(price, "goods_id"), "price_id", s(price, "price_id"),
                        "options_id", s(price, "options_id"), "orders_number", Store.amount(number), "orders_price", Store.amount(unit)));
            }
            if (lines.size() == 0) {
                throw Call.fail("请先选择商品");
            }
            for (JsonElement e : lines) {
                JsonObject price = ShopActions.price(call, s(e.getAsJsonObject(), "price_id"));
                price.addProperty("stock", Store.amount(d(price, "stock") - d(e.getAsJsonObject(), "orders_number")));
            }
            String invoiceType = call.str("invoicetype", "F");
            double taxPoint = CartActions.taxPoint(call, invoiceType);
            double tax = total * taxPoint / 100;
            JsonObject invoice = "F".equals(invoiceType) ? new JsonObject() : obj("invoice_type", invoiceType, "invoice_title", call.str("invoice_title"),
                    "invoice_content", call.str("invoicecontent"), "bank", call.str("bank"), "bank_account", call.str("bank_account"),
                    "taxpayer_number", call.str("taxpayer_number"));
            String ordersId = call.store.nextId("orders", "orders_id");
            String now = Store.now();
            String ordersNum = "DH" + now.replaceAll("\\D", "").substring(0, 8) + String.format("%04d", Integer.parseInt(ordersId));
            JsonArray log = new JsonArray();
            log.add(obj("operation", "submit", "operation_name", "提交订单", "remark", "", "create_date", now));
            call.store.table("orders").add(obj("orders_id", ordersId, "orders_num", ordersNum, "client_id", s(client, "client_id"),
                    "status", "待审核", "pay_status", "未付款", "orders_type", "", "create_date", now, "consignee", s(client, "contact"),
                    "consignee_contact", s(client, "contact"), "consignee_phone", s(client, "mobile"), "consignee_address", s(client, "address"),
                    "address_id", "", "city_id", s(client, "city_id"), "distrib_mode", "", "delivery_date", "", "invoice_type", invoiceType,
                    "invoice", invoice, "invoice_tax", Store.amount(taxPoint), "invoice_price", Store.amount(tax), "remark", "",
                    "orders_total", Store.amount(total), "discount_total", Store.amount(total + tax), "freight", "0", "coupon_price", "0",
                    "account_paid", "0", "account_notpaid", Store.amount(total + tax), "is_follow", "F", "rating", new JsonObject(),
                    "source_device", "android", "lines", lines, "ships", new JsonArray(), "log_orders", log, "messages", new JsonArray()));
            client.addProperty("last_order_date", now);
            return obj("orders_id", ordersId, "orders_num", ordersNum, "orders_total", Store.amount(total), "discount_total", Store.amount(total + tax));
        });
        on("ClientManager", "getClientList", call -> {
            staff(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : call.store.table("clients")) {
                JsonObject client = e.getAsJsonObject();
                if (matches(call, client, "client_name", "contact", "mobile")) {
                    list.add(obj("client_id", s(client, "client_id"), "client_name", s(client, "client_name"),
                            "contact", s(client, "contact"), "mobile", s(client, "mobile"), "status", s(client, "status")));
                }
            }
            return obj("list", list);
        });
        on("OrderManager", "ordersList", call -> sellerList(call, "orders", "orders_num"));
        on("OrderManager", "returnsList", call -> sellerList(call, "returns", "returns_num"));
        on("GoodsManager", "goodsList", call -> {
            staff(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : call.store.table("goods")) {
                JsonObject goods = e.getAsJsonObject();
                String category = call.str("category_id");
                // a category holds its own goods and those of its sub-categories
                if ((category.isEmpty() || category.equals(s(goods, "category_id"))
                        || category.equals(s(call.store.find("categories", "category_id", s(goods, "category_id")), "parent_id")))
                        && s(goods, "goods_name").contains(call.str("search_content"))) {
                    list.add(obj("goods_id", s(goods, "goods_id"), "goods_name", s(goods, "goods_name"),
                            "whole_price", s(ShopActions.firstPrice(goods), "whole_price")));
                }
            }
            return obj("list", list);
        });
        on("GoodsManager", "goodsCategory", call -> {
            staff(call);
            return call.store.table("categories");
        });
        on("GoodsManager", "addGoods", call -> {
            staff(call);
            if (call.str("goods_name").trim().isEmpty() || !call.str("whole_price").matches("\\d+(\\.\\d+)?")) {
                throw Call.fail("请填写商品名称和价格");
            }
            String goodsId = call.store.nextId("goods", "goods_id");
            JsonArray prices = new JsonArray();
            prices.add(obj("price_id", goodsId + "01", "options_id", "0", "options_name", "", "whole_price", call.str("whole_price"),
                    "selling_price", call.str("whole_price"), "offer_whole_price", call.str("whole_price"), "stock", "0", "number_price", new JsonArray()));
            call.store.table("goods").add(obj("goods_id", goodsId, "goods_num", "", "goods_name", call.str("goods_name").trim(), "category_id", "",
                    "base_units", "", "container_units", "", "conversion_number", "1", "order_units", "base_units", "min_order", "1",
                    "options", "F", "prices", prices));
            return obj("goods_id", goodsId);
        });
        on("MsgManager", "msgSystemList", call -> {
            staff(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : call.store.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                list.add(obj("message_id", s(m, "message_id"), "title", s(m, "title"), "content", s(m, "content"), "create_date", s(m, "create_date")));
            }
            return obj("list", list);
        });
        on("ClientManager", "getCollaborateList", call -> {
            staff(call);
            call.root.add("company_info", call.store.table("collaborators"));
            return null;
        });
        on("ClientManager", "getClientContent", call -> clientDetail(call, client(call, call.str("base_client_id"))));
        on("ClientManager", "getClientType", call -> {
            staff(call);
            return obj("type", call.store.table("client_types"));
        });
        on("ClientManager", "getAreaInfo", call -> {
            staff(call);
            return obj("area", call.store.table("areas"));
        });
        on("ClientManager", "getCityInfo", call -> {
            staff(call);
            String version = s(call.store.db, "city_version");
            return obj("city_version", version, "is_new", !version.equals(call.str("city_version")), "city", call.store.table("cities"));
        });
        on("ClientManager", "getStaffList", call -> {
            staff(call);
            return obj("staff", call.store.table("staff"));
        });
        on("ClientManager", "getClearList", call -> {
            staff(call);
            return obj("clearing", call.store.table("clearing"));
        });
        on("ClientManager", "getClientDefault", call -> {
            JsonObject staff = staff(call);
            JsonObject type = call.store.table("client_types").get(0).getAsJsonObject();
            JsonObject area = call.store.find("areas", "area_id", s(staff, "area_id"));
            return obj("client_num", String.format("KH%04d", Integer.parseInt(call.store.nextId("clients", "client_id"))),
                    "type_id", s(type, "type_id"), "type_name", s(type, "type_name"), "area_id", s(area, "area_id"),
                    "area_name", s(area, "area_name"), "area_pnum", s(area, "area_pnum"),
                    "staff_id", s(staff, "staff_id"), "staff_name", s(staff, "staff_name"));
        });
        on("ClientManager", "addClient", call -> {
            staff(call);
            String mobile = call.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw Call.fail("请输入正确的手机号");
            }
            if (call.str("client_name").trim().isEmpty()) {
                throw Call.fail("客户名称不能为空");
            }
            if (call.store.find("clients", "mobile", mobile) != null || call.store.find("accounts", "accounts_name", mobile) != null) {
                throw Call.fail("该手机号已被使用");
            }
            String clientId = call.store.nextId("clients", "client_id");
            JsonObject client = obj("client_id", clientId, "org_code", "ORG01", "status", "T", "audit", "T", "company_audit", "F", "balance", "0",
                    "rebate_amount", "0", "integral_surplus", "0", "cart_mark", "", "create_date", Store.now(),
                    "last_login_date", "", "last_order_date", "", "card_image_arr", new JsonArray());
            copyFields(call, client);
            if (s(client, "client_num").isEmpty()) {
                client.addProperty("client_num", String.format("KH%04d", Integer.parseInt(clientId)));
            }
            call.store.table("clients").add(client);
            call.store.table("accounts").add(obj("accounts_id", call.store.nextId("accounts", "accounts_id"), "accounts_name", mobile,
                    "password", call.str("accounts_pass", mobile.substring(5)), "area_num_id", "1", "type", "C", "client_id", clientId,
                    "is_more", "F", "company_var", "", "invite_code", ""));
            changed(call);
            return obj("client_id", clientId);
        });
        on("ClientManager", "updateClient", call -> {
            JsonObject client = client(call, call.str("client_id"));
            JsonObject other = call.store.find("clients", "mobile", call.str("mobile"));
            if (other != null && other != client) {
                throw Call.fail("该手机号已被使用");
            }
            copyFields(call, client);
            changed(call);
            return obj("client_id", s(client, "client_id"));
        });
        on("ClientManager", "auditClient", call -> {
            JsonObject client = client(call, call.str("client_id"));
            copyFields(call, client);
            client.addProperty("audit", "T");
            client.addProperty("status", "T");
            changed(call);
            return obj("client_id", s(client, "client_id"), "status", "T");
        });
        on("ClientManager", "auditFail", call -> {
            JsonObject client = client(call, call.str("client_id"));
            client.addProperty("audit", "fail");
            client.addProperty("status", "F");
            changed(call);
            return obj("client_id", s(client, "client_id"), "status", "F");
        });
        on("ClientManager", "modifyPwd", call -> {
            JsonObject client = client(call, call.str("client_id"));
            if (call.str("new_pwd").isEmpty()) {
                throw Call.fail("新密码不能为空");
            }
            call.store.find("accounts", "client_id", s(client, "client_id")).addProperty("password", call.str("new_pwd"));
            return null;
        });
        on("HomeManager", "getQuestList", call -> {
            JsonObject staff = staff(call);
            boolean finished = "finished".equals(call.str("type"));
            JsonArray items = new JsonArray();
            for (JsonObject quest : call.store.where("quests", "staff_id", s(staff, "staff_id"))) {
                if (finished == "1".equals(s(quest, "finishState"))) {
                    items.add(quest);
                }
            }
            call.root.add("items", items);
            return null;
        });
        on("HomeManager", "takeQuest", call -> {
            JsonObject quest = call.store.find("quests", "id", call.str("quest_id"));
            if (quest == null || !s(quest, "staff_id").equals(s(staff(call), "staff_id"))) {
                throw Call.fail("任务不存在");
            }
            if ("1".equals(s(quest, "receiveState"))) {
                throw Call.fail("任务已领取");
            }
            quest.addProperty("receiveState", "1");
            return quest;
        });
        Statistics.register();
    }

    private static JsonObject client(Call call, String clientId) {
        staff(call);
        JsonObject client = call.store.find("clients", "client_id", clientId);
        if (client == null) {
            throw Call.fail("客户不存在");
        }
        return client;
    }

    private static void copyFields(Call call, JsonObject client) {
        for (String field : CLIENT_FIELDS) {
            if (call.val.has(field) && !call.val.get(field).isJsonNull()) {
                client.addProperty(field, call.str(field));
            }
        }
        if (!call.str("card_image").isEmpty()) {
            client.addProperty("card_image", call.str("card_image"));
        }
    }

    private static void changed(Call call) {
        call.store.object("sync").addProperty("last_change", Store.now());
    }

    private static Object clientDetail(Call call, JsonObject client) {
        JsonObject data = client.deepCopy();
        JsonObject type = call.store.find("client_types", "type_id", s(client, "type_id"));
        JsonObject area = call.store.find("areas", "area_id", s(client, "area_id"));
        JsonObject city = call.store.find("cities", "city_id", s(client, "city_id"));
        JsonObject staff = call.store.find("staff", "staff_id", s(client, "staff_id"));
        JsonObject clearing = call.store.find("clearing", "clearing_form", s(client, "clearing_form"));
        data.addProperty("type_name", s(type, "type_name"));
        data.addProperty("area_name", s(area, "area_name"));
        data.addProperty("area_pnum", s(area, "area_pnum"));
        data.addProperty("city_name", s(city, "city_name"));
        data.addProperty("staff_name", s(staff, "staff_name"));
        data.addProperty("clearing_name", s(clearing, "clearing_name"));
        data.addProperty("status_name", "T".equals(s(client, "status")) ? "启用" : "F".equals(s(client, "audit")) ? "待审核" : "停用");
        data.addProperty("resetPassword", "F");
        return data;
    }

    static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw Call.fail("日期格式不正确");
        }
    }

    /** Home statistics and rankings of the seller, computed from the orders that are not cancelled. */
    static final class Statistics {

        private Statistics() {
        }

        static void register() {
            on("HomeManager", "ordersAmount", call -> series(call, "元", o -> d(o, "discount_total")));
            on("HomeManager", "ordersCount", call -> series(call, "单", o -> 1.0));
            on("HomeManager", "amountStatistics", call -> {
                // the payments by their status: confirmed, waiting for confirmation
                staff(call);
                List<JsonObject> payments = new ArrayList<>();
                for (JsonElement e : call.store.table("payments")) {
                    payments.add(e.getAsJsonObject());
                }
                List<String> periods = periods(call.str("type"));
                return twoSeries(periods, "元", points(periods, payments, "create_date", p -> "已确认".equals(s(p, "status")) ? d(p, "amount") : 0),
                        points(periods, payments, "create_date", p -> "待确认".equals(s(p, "status")) ? d(p, "amount") : 0));
            });
            on("HomeManager", "clientStatistics", call -> {
                // per period the clients who ordered in it, and those there by then who did not
                List<JsonObject> orders = orders(call);
                List<String> periods = periods(call.str("type"));
                JsonArray ordered = new JsonArray();
                JsonArray notOrdered = new JsonArray();
                for (String period : periods) {
                    java.util.Set<String> buyers = new java.util.HashSet<>();
                    for (JsonObject order : orders) {
                        if (s(order, "create_date").startsWith(period)) {
                            buyers.add(s(order, "client_id"));
                        }
                    }
                    int others = 0;
                    for (JsonElement e : call.store.table("clients")) {
                        String created = s(e.getAsJsonObject(), "create_date");
                        if (!buyers.contains(s(e.getAsJsonObject(), "client_id"))
                                && created.substring(0, Math.min(created.length(), period.length())).compareTo(period) <= 0) {
                            others++;
                        }
                    }
                    ordered.add(obj("x", period, "y", String.valueOf(buyers.size())));
                    notOrdered.add(obj("x", period, "y", String.valueOf(others)));
                }
                return twoSeries(periods, "家", ordered, notOrdered);
            });
            on("HomeManager", "clientRanking", call -> ranking(call, false, line -> s(line, "client_id"),
                    id -> s(call.store.find("clients", "client_id", id), "client_name")));
            on("HomeManager", "goodsRanking", call -> ranking(call, false, line -> s(line, "goods_id"),
                    id -> s(call.store.find("goods", "goods_id", id), "goods_name")));
            on("HomeManager", "areaRanking", call -> ranking(call, false, line -> s(call.store.find("clients", "client_id", s(line, "client_id")), "area_id"),
                    id -> s(call.store.find("areas", "area_id", id), "area_name")));
            on("HomeManager", "staffRanking", call -> ranking(call, true, line -> s(call.store.find("clients", "client_id", s(line, "client_id")), "staff_id"),
                    id -> s(call.store.find("staff", "staff_id", id), "staff_name")));
            on("HomeManager", "customerServiceRanking", call -> ranking(call, true, line -> s(call.store.find("clients", "client_id", s(line, "client_id")), "staff_id"),
                    id -> s(call.store.find("staff", "staff_id", id), "staff_name")));
            for (String kind : new String[]{"client", "goods", "area", "staff", "customerService"}) {
                on("HomeManager", kind + "RankingPic", call -> picture(call, kind));
            }
            on("HomeManager", "goodsDeliveryDelayRanking", call -> {
                // delayed deliveries: orders shipped after their delivery date, by days late and by goods
                Map<String, Integer> byDays = new LinkedHashMap<>();
                JsonArray data = new JsonArray();
                for (JsonObject order : orders(call)) {
                    JsonArray ships = order.getAsJsonArray("ships");
                    if (ships.size() > 0 && s(ships.get(0).getAsJsonObject(), "ships_date").compareTo(s(order, "delivery_date")) > 0) {
                        long days = TimeUnit.MILLISECONDS.toDays(parse("yyyy-MM-dd", s(ships.get(0).getAsJsonObject(), "ships_date").substring(0, 10))
                                - parse("yyyy-MM-dd", s(order, "delivery_date")));
                        byDays.merge(String.valueOf(days), 1, Integer::sum);
                        for (JsonElement l : order.getAsJsonArray("lines")) {
                            data.add(obj("goods_name", s(call.store.find("goods", "goods_id", s(l.getAsJsonObject(), "goods_id")), "goods_name"),
                                    "delayDays", String.valueOf(days), "delayNumber", s(l.getAsJsonObject(), "orders_number")));
                        }
                    }
                }
                JsonArray pie = new JsonArray();
                byDays.forEach((days, count) -> pie.add(obj("delay_days", days, "delay_count", String.valueOf(count))));
                return obj("showPicture", pie, "showData", data);
            });
            on("HomeManager", "goodsClientSaleRanking", call -> {
                Map<String, Double> byCategory = new LinkedHashMap<>();
                Map<String, Double> numbers = new LinkedHashMap<>();
                double total = 0;
                for (JsonObject line : lines(call)) {
                    JsonObject goods = call.store.find("goods", "goods_id", s(line, "goods_id"));
                    double amount = d(line, "orders_number") * d(line, "orders_price");
                    byCategory.merge(s(goods, "category_id"), amount, Double::sum);
                    numbers.merge(s(goods, "category_id"), d(line, "orders_number"), Double::sum);
                    total += amount;
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Double> e : byCategory.entrySet()) {
                    list.add(obj("category_id", e.getKey(), "category_name", s(call.store.find("categories", "category_id", e.getKey()), "category_name"),
                            "goods_number", Store.amount(numbers.get(e.getKey())), "goods_amounts", Store.amount(e.getValue()),
                            "rate", Store.amount(total == 0 ? 0 : e.getValue() * 100 / total)));
                }
                return obj("list", list);
            });
            on("HomeManager", "goodsClientSaleRankingPic", call -> {
                JsonArray points = new JsonArray();
                for (JsonObject line : lines(call)) {
                    JsonObject goods = call.store.find("goods", "goods_id", s(line, "goods_id"));
                    if (s(goods, "category_id").equals(call.str("value_id"))) {
                        points.add(obj("x", s(goods, "goods_name"), "y", Store.amount(d(line, "orders_number") * d(line, "orders_price"))));
                    }
                }
                return obj("showPicture", points, "unit", "元");
            });
            on("HomeManager", "staffVisitRanking", call -> {
                Map<String, Integer> visits = new LinkedHashMap<>();
                Map<String, java.util.Set<String>> clients = new LinkedHashMap<>();
                for (JsonElement e : call.store.table("visits")) {
                    visits.merge(s(e.getAsJsonObject(), "staff_id"), 1, Integer::sum);
                    clients.computeIfAbsent(s(e.getAsJsonObject(), "staff_id"), k -> new java.util.HashSet<>()).add(s(e.getAsJsonObject(), "client_id"));
                }
                int all = call.store.table("clients").size();
                JsonArray data = new JsonArray();
                for (Map.Entry<String, Integer> e : visits.entrySet()) {
                    int visited = clients.get(e.getKey()).size();
                    data.add(obj("staff_id", e.getKey(), "staff_name", s(call.store.find("staff", "staff_id", e.getKey()), "staff_name"),
                            "visit_count", String.valueOf(e.getValue()), "client_count", String.valueOf(visited),
                            "rate", (all == 0 ? 0 : visited * 100 / all) + "%"));
                }
                return obj("showData", data);
            });
            on("HomeManager", "staffVisitRankingPic", call -> {
                JsonObject staff = call.store.find("staff", "staff_name", call.str("staff_name"));
                Map<String, Integer> byDay = new LinkedHashMap<>();
                for (JsonObject visit : call.store.where("visits", "staff_id", s(staff, "staff_id"))) {
                    byDay.merge(s(visit, "date"), 1, Integer::sum);
                }
                JsonArray points = new JsonArray();
                byDay.forEach((day, count) -> points.add(obj("x", day, "y", String.valueOf(count))));
                return obj("showPicture", points, "unit", "次");
            });
            on("HomeManager", "goodsXianhuoRanking", call -> {
                // the goods ranked by their in-stock rate: the share of their prices that have stock
                Map<String, Double> rates = new LinkedHashMap<>();
                for (JsonElement e : call.store.table("goods")) {
                    JsonArray prices = e.getAsJsonObject().getAsJsonArray("prices");
                    double inStock = 0;
                    for (JsonElement p : prices) {
                        inStock += d(p.getAsJsonObject(), "stock") > 0 ? 1 : 0;
                    }
                    rates.put(s(e.getAsJsonObject(), "goods_id"), prices.size() == 0 ? 0 : inStock * 100 / prices.size());
                }
                List<String> ids = new ArrayList<>(rates.keySet());
                ids.sort((a, b) -> Double.compare(rates.get(b), rates.get(a)));
                JsonArray data = new JsonArray();
                JsonArray points = new JsonArray();
                for (int i = 0; i < ids.size(); i++) {
                    String name = s(call.store.find("goods", "goods_id", ids.get(i)), "goods_name");
                    data.add(obj("rank_num", String.valueOf(i + 1), "value_name", name, "amount", Store.amount(rates.get(ids.get(i))),
                            "change", "持平0", "value_id", ids.get(i), "self", "F"));
                    points.add(obj("x", name, "y", Store.amount(rates.get(ids.get(i)))));
                }
                return obj("showPicture", points, "unit", "%", "showData", data, "showClientData", new JsonArray());
            });
            on("HomeManager", "areaRankingSel", call -> {
                staff(call);
                return obj("area", call.store.table("areas"));
            });
        }

        private static List<JsonObject> orders(Call call) {
            staff(call);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : call.store.table("orders")) {
                if (!OrderActions.CANCELLED.equals(s(e.getAsJsonObject(), "status"))) {
                    orders.add(e.getAsJsonObject());
                }
            }
            return orders;
        }

        /** Order lines with their order's client_id and create_date. */
        private static List<JsonObject> lines(Call call) {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject order : orders(call)) {
                for (JsonElement l : order.getAsJsonArray("lines")) {
                    JsonObject line = l.getAsJsonObject().deepCopy();
                    line.addProperty("client_id", s(order, "client_id"));
                    line.addProperty("create_date", s(order, "create_date"));
                    lines.add(line);
                }
            }
            return lines;
        }

        /** The period labels for type day (last 7 days), month (last 12 months) or year (last 3 years). */
        private static List<String> periods(String type) {
            return periods(type, 0);
        }

        /** The same periods with as many before them. */
        private static List<String> periods(String type, int before) {
            Calendar c = Calendar.getInstance();
            int field = "year".equals(type) ? Calendar.YEAR : "month".equals(type) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
            int count = ("year".equals(type) ? 3 : "month".equals(type) ? 12 : 7) + before;
            String pattern = "year".equals(type) ? "yyyy" : "month".equals(type) ? "yyyy-MM" : "yyyy-MM-dd";
            List<String> labels = new ArrayList<>();
            c.add(field, 1 - count);
            for (int i = 0; i < count; i++, c.add(field, 1)) {
                labels.add(new SimpleDateFormat(pattern, Locale.US).format(c.getTime()));
            }
            return labels;
        }

        private static JsonArray points(List<String> periods, List<JsonObject> rows, String dateKey, Function<JsonObject, Double> value) {
            JsonArray points = new JsonArray();
            for (String period : periods) {
                double sum = 0;
                for (JsonObject row : rows) {
                    sum += s(row, dateKey).startsWith(period) ? value.apply(row) : 0;
                }
                points.add(obj("x", period, "y", Store.amount(sum)));
            }
            return points;
        }

        /** One line of the periods; each row's value2 is its change on the period before it ("+60", "-156", "0"). */
        private static Object series(Call call, String unit, Function<JsonObject, Double> value) {
            List<String> periods = periods(call.str("type"), 1);
            JsonArray withBefore = points(periods, orders(call), "create_date", value);
            JsonArray points = new JsonArray();
            JsonArray data = new JsonArray();
            for (int i = 1; i < withBefore.size(); i++) {
                JsonObject p = withBefore.get(i).getAsJsonObject();
                double change = d(p, "y") - d(withBefore.get(i - 1).getAsJsonObject(), "y");
                points.add(p);
                data.add(obj("title", s(p, "x"), "value", s(p, "y"), "value2", (change > 0 ? "+" : "") + Store.amount(change)));
            }
            return obj("showPicture", points, "showData", data, "unit", unit);
        }

        /** Two lines over the periods, each row with both values. */
        private static Object twoSeries(List<String> periods, String unit, JsonArray first, JsonArray second) {
            JsonArray pictures = new JsonArray();
            pictures.add(first);
            pictures.add(second);
            JsonArray data = new JsonArray();
            for (int i = 0; i < periods.size(); i++) {
                data.add(obj("title", periods.get(i), "value", s(pictures.get(0).getAsJsonArray().get(i).getAsJsonObject(), "y"),
                        "value2", s(pictures.get(1).getAsJsonArray().get(i).getAsJsonObject(), "y")));
            }
            return obj("showPicture", pictures, "showData", data, "unit", unit);
        }

        /** Sales amount per key, this month against last month; rank changes come from the two. */
        private static Object ranking(Call call, boolean byStaff, Function<JsonObject, String> key, Function<String, String> name) {
            String self = byStaff ? s(staff(call), "staff_id") : null;
            Calendar c = Calendar.getInstance();
            String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime());
            c.add(Calendar.MONTH, -1);
            String lastMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime());
            Map<String, Double> now = new LinkedHashMap<>();
            Map<String, Double> before = new LinkedHashMap<>();
            Map<String, JsonObject> clientsOf = new LinkedHashMap<>();
            for (JsonObject line : lines(call)) {
                String id = key.apply(line);
                double amount = d(line, "orders_number") * d(line, "orders_price");
                now.merge(id, s(line, "create_date").startsWith(thisMonth) ? amount : 0, Double::sum);
                before.merge(id, s(line, "create_date").startsWith(lastMonth) ? amount : 0, Double::sum);
                JsonObject client = clientsOf.computeIfAbsent(id + "/" + s(line, "client_id"), k -> obj("client_name",
                        s(call.store.find("clients", "client_id", s(line, "client_id")), "client_name"), "amount", "0", "nums", "0", "key", id));
                client.addProperty("amount", Store.amount(d(client, "amount") + amount));
                client.addProperty("nums", Store.amount(d(client, "nums") + d(line, "orders_number")));
            }
            List<String> ids = new ArrayList<>(now.keySet());
            ids.sort((a, b) -> Double.compare(now.get(b), now.get(a)));
            List<String> previous = new ArrayList<>(before.keySet());
            previous.sort((a, b) -> Double.compare(before.get(b), before.get(a)));
            String valueId = call.str("value_id");
            JsonArray data = new JsonArray();
            JsonArray points = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                int move = previous.indexOf(id) - i;
                data.add(obj("rank_num", String.valueOf(i + 1), "value_name", name.apply(id), "amount", Store.amount(now.get(id)),
                        "change", (move > 0 ? "上升" : move < 0 ? "下降" : "持平") + Math.abs(move), "value_id", id,
                        "self", id.equals(self) ? "T" : "F"));
                points.add(obj("x", name.apply(id), "y", Store.amount(now.get(id))));
            }
            JsonArray clients = new JsonArray();
            for (JsonObject client : clientsOf.values()) {
                if (valueId.isEmpty() ? !ids.isEmpty() && ids.get(0).equals(s(client, "key")) : valueId.equals(s(client, "key"))) {
                    clients.add(client);
                }
            }
            return obj("showPicture", points, "unit", "元", "showData", data, "showClientData", clients);
        }

        /** One ranked entity's monthly sales over the last 12 months. */
        private static Object picture(Call call, String kind) {
            String valueId = call.str("value_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject line : lines(call)) {
                JsonObject client = call.store.find("clients", "client_id", s(line, "client_id"));
                String id = "client".equals(kind) ? s(line, "client_id") : "goods".equals(kind) ? s(line, "goods_id")
                        : "area".equals(kind) ? s(client, "area_id") : s(client, "staff_id");
                if (id.equals(valueId) || ("T".equals(call.str("self")) && id.equals(s(staff(call), "staff_id")))) {
                    rows.add(line);
                }
            }
            return obj("showPicture", points(periods("month"), rows, "create_date", l -> d(l, "orders_number") * d(l, "orders_price")), "unit", "元");
        }
    }
}
