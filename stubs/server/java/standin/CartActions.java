/*
 * Stand-in for the app's vendor backend: the client's server-side cart, its check, freight,
 * offline account and order submission.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ShopActions.goods;
import static standin.ShopActions.picture;
import static standin.ShopActions.unitPrice;
import static standin.StandInServer.on;
import static standin.Store.d;
import static standin.Store.obj;
import static standin.Store.s;

final class CartActions {

    private CartActions() {
    }

    static void register() {
        on("DingHuo", "cartSubmit", call -> {
            for (JsonElement e : call.list("cart")) {
                put(call, e.getAsJsonObject());
            }
            return obj("count", call.store.where("cart", "client_id", call.clientId()).size());
        });
        on("DingHuo", "cartListGoods", call -> {
            // the posted rows merge into the server's cart: lines the app did not post (a plan's) stay
            for (JsonElement e : call.list("cart")) {
                put(call, e.getAsJsonObject());
            }
            if (call.val.has("cart_package")) {
                keepPackages(call);
            }
            return cart(call);
        });
        on("DingHuo", "cartSubmitCheck", CartActions::check);
        on("DingHuo", "cartClearInvalidGoods", call -> {
            for (JsonObject line : call.store.where("cart", "client_id", call.clientId())) {
                if (!valid(call, line)) {
                    call.store.remove("cart", line);
                }
            }
            return cart(call);
        });
        on("DingHuo", "cartReadMark", call -> obj("remark", s(line(call, call.str("price_id")), "remark")));
        on("DingHuo", "cartSaveMark", call -> {
            line(call, call.str("price_id")).addProperty("remark", call.str("remark"));
            return obj("remark", call.str("remark"));
        });
        on("DingHuo", "getFreight", call -> freight(call, call.str("distrib_mode"),
                selectedTotal(call, lines(call)) + packagesTotal(call, selectedPackages(call, null))));
        on("DingHuo", "offlineList", call -> {
            JsonArray accounts = new JsonArray();
            accounts.add(call.store.object("company").get("offline_account"));
            return obj("offlineList", accounts);
        });
        on("DingHuo", "orderSubmit", call -> submit(call, lines(call), null));
        on("DingHuo", "promotionOrderSubmit", call -> {
            JsonObject promotion = call.store.find("promotions", "promotion_id", call.str("promotion_id"));
            if (promotion == null) {
                throw Call.fail("活动不存在或已结束");
            }
            JsonArray lines = call.list("cart");
            JsonArray own = new JsonArray();
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.addProperty("is_selected", "T");
                own.add(line);
            }
            return submit(call, own, promotion);
        });
    }

    // ---- cart lines ----

    /** The client's cart lines, as stored. */
    static JsonArray lines(Call call) {
        return Store.array(call.store.where("cart", "client_id", call.clientId()));
    }

    private static JsonObject line(Call call, String priceId) {
        for (JsonObject line : call.store.where("cart", "client_id", call.clientId())) {
            if (priceId.equals(s(line, "price_id"))) {
                return line;
            }
        }
        throw Call.fail("购物车中没有该商品");
    }

    /** Sets one line from a row the app sends; number 0 removes it. Unknown goods fail. */
    private static void put(Call call, JsonObject row) {
        JsonObject price = ShopActions.price(call, s(row, "price_id"));
        String clientId = call.clientId();
        JsonObject line = null;
        for (JsonObject l : call.store.where("cart", "client_id", clientId)) {
            line = s(row, "price_id").equals(s(l, "price_id")) ? l : line;
        }
        if (d(row, "number") <= 0) {
            if (line != null) {
                call.store.remove("cart", line);
            }
            return;
        }
        if (line == null) {
            line = obj("client_id", clientId, "price_id", s(row, "price_id"), "remark", "");
            call.store.table("cart").add(line);
        }
        line.addProperty("goods_id", s(price, "goods_id"));
        line.addProperty("options_id", s(price, "options_id"));
        line.addProperty("number", s(row, "number"));
        line.addProperty("units", s(row, "units").isEmpty() ? "base_units" : s(row, "units"));
        line.addProperty("is_selected", s(row, "is_selected").isEmpty() ? "T" : s(row, "is_selected"));
    }

    /** The cart's packages as the app keeps them: their key, number, selection and goods. */
    private static void keepPackages(Call call) {
        for (JsonObject row : call.store.where("cart_packages", "client_id", call.clientId())) {
            call.store.remove("cart_packages", row);
        }
        for (JsonElement e : call.list("cart_package")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (d(row, "number") <= 0) {
                continue;
            }
            row.addProperty("client_id", call.clientId());
            call.store.table("cart_packages").add(row);
        }
    }

    private static boolean valid(Call call, JsonObject line) {
        JsonObject goods = call.store.find("goods", "goods_id", s(line, "goods_id"));
        return goods != null && d(ShopActions.price(call, s(line, "price_id")), "stock") > 0;
    }

    /** Quantity in base units: a line in container units counts conversion_number each. */
    private static double baseNumber(Call call, JsonObject line) {
        double factor = "container_units".equals(s(line, "units")) ? d(goods(call, s(line, "goods_id")), "conversion_number") : 1;
        return d(line, "number") * factor;
    }

    private static double lineTotal(Call call, JsonObject line) {
        JsonObject price = ShopActions.price(call, s(line, "price_id"));
        double number = baseNumber(call, line);
        return unitPrice(price, number) * number;
    }

    private static double selectedTotal(Call call, JsonArray lines) {
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if (!"F".equals(s(line, "is_selected")) && valid(call, line)) {
                total += lineTotal(call, line);
            }
        }
        return total;
    }

    /** The selected packages with a number among rows the app sends, or (rows null) among the client's cart packages. */
    private static JsonArray selectedPackages(Call call, JsonArray rows) {
        JsonArray selected = new JsonArray();
        for (JsonElement e : rows != null ? rows : Store.array(call.store.where("cart_packages", "client_id", call.clientId()))) {
            JsonObject row = e.getAsJsonObject();
            if (!"F".equals(s(row, "is_selected")) && d(row, "number") > 0 && call.store.find("packages", "package_id", s(row, "package_id")) != null) {
                selected.add(row);
            }
        }
        return selected;
    }

    private static double packagesTotal(Call call, JsonArray packages) {
        double total = 0;
        for (JsonElement e : packages) {
            total += d(call.store.find("packages", "package_id", s(e.getAsJsonObject(), "package_id")), "package_amount") * d(e.getAsJsonObject(), "number");
        }
        return total;
    }

    /** The cart as OCartResult / CartResultOwn read it: lines grouped per goods. */
    static JsonObject cart(Call call) {
        JsonObject client = call.client();
        Map<String, JsonObject> valid = new LinkedHashMap<>();
        Map<String, JsonObject> invalid = new LinkedHashMap<>();
        JsonArray lines = lines(call);
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = goods(call, s(line, "goods_id"));
            JsonObject price = ShopActions.price(call, s(line, "price_id"));
            Map<String, JsonObject> into = valid(call, line) ? valid : invalid;
            JsonObject order = into.get(s(goods, "goods_id"));
            if (order == null) {
                order = ShopActions.goodsItem(call, goods);
                order.addProperty("type", "goods");
                order.addProperty("is_selected", "F");
                order.addProperty("limit_ok", "T");
                order.addProperty("limit_notice", "");
                order.addProperty("collaborator_ok", "T");
                // all goods come from the company itself, which sets no minimum order amount
                order.addProperty("collaborator_id", "0");
                order.addProperty("collaborator_name", s(call.store.object("company"), "company_name"));
                order.addProperty("collaborator_money", "0");
                order.add("promotion", new JsonArray());
                order.add("option_data", new JsonArray());
                into.put(s(goods, "goods_id"), order);
            }
            double number = baseNumber(call, line);
            order.addProperty("total_number", Store.amount(d(order, "total_number") + number));
            double stock = d(price, "stock");
            if ("T".equals(s(line, "is_selected"))) {
                order.addProperty("is_selected", "T");
            }
            order.getAsJsonArray("option_data").add(obj("goods_id", s(goods, "goods_id"), "price_id", Integer.parseInt(s(price, "price_id")),
                    "options_id", s(price, "options_id"), "options_name", s(price, "options_name"),
                    "options_goods_num", s(price, "options_num"), "number", Store.amount(d(line, "number")), "units", s(line, "units"), "whole_price", s(price, "whole_price"),
                    "goods_price", Store.amount(unitPrice(price, number)), "offer_whole_price", s(price, "offer_whole_price"),
                    "selling_price", s(price, "selling_price"), "is_selected", s(line, "is_selected"),
                    "is_remark", s(line, "remark").isEmpty() ? "F" : "T", "remark", s(line, "remark"),
                    "stock", s(price, "stock"), "inventory_number", s(price, "stock"), "available_number", s(price, "stock"),
                    "available_ok", number <= stock ? "T" : "F", "min_ok", number >= d(goods, "min_order") ? "T" : "F",
                    "conversion_number", s(goods, "conversion_number"), "base_units", s(goods, "base_units"),
                    "container_units", s(goods, "container_units"), "order_units", s(goods, "order_units"),
                    "number_price", price.get("number_price"), "promotion_note", ""));
        }
        JsonArray list = Store.array(valid.values());
        for (JsonObject row : call.store.where("cart_packages", "client_id", call.clientId())) {
            JsonObject pkg = call.store.find("packages", "package_id", s(row, "package_id"));
            JsonArray packageGoods = new JsonArray();
            for (JsonElement e : row.getAsJsonArray("packages")) {
                JsonObject goods = ShopActions.goodsItem(call, goods(call, s(e.getAsJsonObject(), "goods_id")));
                JsonObject price = ShopActions.price(call, s(e.getAsJsonObject(), "price_id"));
                packageGoods.add(obj("goods_id", s(goods, "goods_id"), "price_id", s(price, "price_id"), "goods_name", s(goods, "goods_name"),
                        "goods_picture", s(goods, "goods_picture"), "options_name", s(price, "options_name"), "goods_number", "1",
                        "base_units", s(goods, "base_units"), "is_out_of_stock", d(price, "stock") <= 0 ? "T" : "F"));
            }
            list.add(obj("type", "package", "package_id", s(row, "package_id"), "package_key", s(row, "package_key"),
                    "package_name", s(pkg, "package_name"), "package_amount", s(pkg, "package_amount"), "save_money", s(pkg, "save_money"),
                    "number", s(row, "number"), "is_selected", s(row, "is_selected"), "limit_ok", "T", "collaborator_ok", "T",
                    "collaborator_id", "0", "collaborator_name", s(call.store.object("company"), "company_name"), "collaborator_money", "0",
                    "promotion", new JsonArray(), "package_goods", packageGoods));
        }
        return obj("count", lines.size(), "total_price", Store.amount(selectedTotal(call, lines)),
                "cart_mark", s(client, "cart_mark"), "notice", "", "collaborator", "",
                "client_org", s(client, "org_code"), "client_name", s(client, "client_name"), "client_no", s(client, "client_num"),
                "list", list, "invalid_list", Store.array(invalid.values()));
    }

    private static Object check(Call call) {
        // the app leaves out an empty list: either list sent names the whole selection
        boolean sent = call.val.has("cart") || call.val.has("cart_package");
        JsonArray lines = sent ? call.list("cart") : lines(call);
        JsonArray packages = selectedPackages(call, sent ? call.list("cart_package") : null);
        if (sent) {
            // the check also saves the cart as the app shows it (CartActivity.saveCart): its numbers
            // and selection, a line it left out unselected, are what orderSubmit orders
            for (JsonObject line : call.store.where("cart", "client_id", call.clientId())) {
                line.addProperty("is_selected", "F");
            }
            for (JsonElement e : lines) {
                put(call, e.getAsJsonObject());
            }
            keepPackages(call);
        }
        JsonArray selected = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            ShopActions.price(call, s(line, "price_id"));
            if (!"F".equals(s(line, "is_selected"))) {
                selected.add(line);
            }
        }
        if (selected.size() + packages.size() == 0) {
            throw Call.fail("购物车为空，请先选择商品");
        }
        JsonArray pictures = new JsonArray();
        for (JsonElement e : selected) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = goods(call, s(line, "goods_id").isEmpty() ? s(ShopActions.price(call, s(line, "price_id")), "goods_id") : s(line, "goods_id"));
            JsonObject price = ShopActions.price(call, s(line, "price_id"));
            if (baseNumber(call, line) > d(price, "stock") && !"T".equals(call.str("is_ignore"))) {
                throw Call.fail(s(goods, "goods_name") + " 库存不足");
            }
            pictures.add(obj("goods_id", s(goods, "goods_id"), "goods_picture", picture(s(goods, "goods_picture")),
                    "goods_name", s(goods, "goods_name"), "options_name", s(price, "options_name"), "number", s(line, "number"),
                    "units", s(line, "units"), "goods_price", Store.amount(unitPrice(price, baseNumber(call, line)))));
        }
        for (JsonElement e : packages) {
            JsonObject pkg = call.store.find("packages", "package_id", s(e.getAsJsonObject(), "package_id"));
            pictures.add(obj("goods_id", "", "goods_picture", picture(s(goods(call, pkg.getAsJsonArray("goods").get(0).getAsString()), "goods_picture")),
                    "goods_name", s(pkg, "package_name"), "options_name", "", "number", s(e.getAsJsonObject(), "number"),
                    "units", "", "goods_price", s(pkg, "package_amount")));
        }
        double total = selectedTotal(call, selected) + packagesTotal(call, packages);
        JsonArray coupons = usableCoupons(call, total);
        JsonObject company = call.store.object("company");
        JsonObject client = call.client();
        JsonObject orderSet = company.getAsJsonObject("order_set");
        JsonArray addresses = Store.array(call.store.where("addresses", "client_id", s(client, "client_id")));
        JsonArray delivery = company.getAsJsonArray("delivery");
        // sale_price is the promotion discount (none here); coupon and grant_coupon_id are the
        // amount and id of the coupon applied by default, the largest usable one.
        JsonObject best = coupons.size() > 0 ? coupons.get(0).getAsJsonObject() : null;
        return obj("total_price", Store.amount(total), "sale_price", "0",
                "coupon", best == null ? 0 : (int) d(best, "value"), "grant_coupon_id", best == null ? "-1" : s(best, "grant_coupon_id"),
                "coupon_list", coupons, "delivery", delivery, "delivery_default", delivery.get(0).getAsString(), "delivery_date", Store.today(),
                "common_set", obj("freight_set", "T", "plain_invoice_point", s(orderSet, "plain_invoice_point"),
                        "added_tax_invoice_point", s(orderSet, "added_tax_invoice_point")),
                "client", obj("invoiceType", "F", "invoice_type", "F", "invoice_title", s(client, "client_name"), "invoiceContent", "",
                        "invoice_content", "", "bank", "", "bank_account", "", "account_name", "", "taxpayer_number", "",
                        "register_address", "", "register_tel", "", "address", addresses),
                "goods", obj("type_count", String.valueOf(selected.size() + packages.size()), "goodsList", pictures));
    }

    /** The client's unused coupons whose threshold the amount reaches, largest first. */
    private static JsonArray usableCoupons(Call call, double total) {
        JsonArray coupons = new JsonArray();
        List<JsonObject> grants = call.store.where("coupon_grants", "client_id", call.clientId());
        grants.sort((a, b) -> Double.compare(d(coupon(call, b), "value"), d(coupon(call, a), "value")));
        for (JsonObject grant : grants) {
            JsonObject coupon = coupon(call, grant);
            if ("unused".equals(s(grant, "status")) && total >= d(coupon, "threshold") && Store.today().compareTo(s(coupon, "end_date")) <= 0) {
                coupons.add(obj("grant_coupon_id", s(grant, "grant_coupon_id"), "value", s(coupon, "value"),
                        "coupon_name", s(coupon, "coupon_name"), "threshold", s(coupon, "threshold"), "end_date", s(coupon, "end_date"), "status", "未使用"));
            }
        }
        return coupons;
    }

    static JsonObject coupon(Call call, JsonObject grant) {
        return call.store.find("coupons", "coupon_id", s(grant, "coupon_id"));
    }

    private static JsonObject freight(Call call, String mode, double total) {
        JsonObject set = call.store.object("company").getAsJsonObject("freight");
        boolean free = total >= d(set, "free") || "客户自提".equals(mode);
        return obj("freight", free ? "0" : s(set, "freight"), "free", s(set, "free"), "free_type", s(set, "free_type"));
    }

    /** The company's tax point of an invoice type: P plain, Z added-tax, any other none. */
    static double taxPoint(Call call, String invoiceType) {
        JsonObject orderSet = call.store.object("company").getAsJsonObject("order_set");
        return "P".equals(invoiceType) ? d(orderSet, "plain_invoice_point") : "Z".equals(invoiceType) ? d(orderSet, "added_tax_invoice_point") : 0;
    }

    /** Turns the selected lines and packages into an order: prices, freight, invoice tax, coupon; stock and cart follow. */
    private static Object submit(Call call, JsonArray lines, JsonObject promotion) {
        JsonObject client = call.client();
        JsonArray selected = new JsonArray();
        for (JsonElement e : lines) {
            if (!"F".equals(s(e.getAsJsonObject(), "is_selected")) && valid(call, e.getAsJsonObject())) {
                selected.add(e);
            }
        }
        JsonArray packages = promotion == null ? selectedPackages(call, null) : new JsonArray();
        if (selected.size() + packages.size() == 0) {
            throw Call.fail("购物车为空，请先选择商品");
        }
        JsonObject address = call.store.find("addresses", "address_id", call.str("address_id"));
        if (!call.str("address_id").isEmpty() && (address == null || !s(address, "client_id").equals(s(client, "client_id")))) {
            throw Call.fail("收货地址不存在");
        }
        String ordersId = call.store.nextId("orders", "orders_id");
        JsonArray orderLines = new JsonArray();
        double goodsTotal = 0;
        int listId = 0;
        for (JsonElement o : call.store.table("orders")) {
            for (JsonElement l : o.getAsJsonObject().getAsJsonArray("lines")) {
                listId = Math.max(listId, Integer.parseInt(s(l.getAsJsonObject(), "orders_list_id")));
            }
        }
        for (JsonElement e : selected) {
            JsonObject line = e.getAsJsonObject();
            JsonObject price = ShopActions.price(call, s(line, "price_id"));
            double number = baseNumber(call, line);
            if (number > d(price, "stock")) {
                throw Call.fail(s(goods(call, s(price, "goods_id")), "goods_name") + " 库存不足");
            }
            double unit = promotion != null && s(promotion, "goods_id").equals(s(price, "goods_id"))
                    ? d(promotion, "promotion_price") : unitPrice(price, number);
            goodsTotal += unit * number;
            orderLines.add(obj("orders_list_id", String.valueOf(++listId), "goods_id", s(price, "goods_id"), "price_id", s(price, "price_id"),
                    "options_id", s(price, "options_id"), "orders_number", Store.amount(number), "orders_price", Store.amount(unit)));
        }
        for (JsonElement e : packages) {
            // one of each goods a package: the package's amount shared by the goods' prices, the last taking the rest
            JsonObject row = e.getAsJsonObject();
            double amount = d(call.store.find("packages", "package_id", s(row, "package_id")), "package_amount");
            JsonArray goods = row.getAsJsonArray("packages");
            double full = 0;
            for (JsonElement g : goods) {
                full += d(ShopActions.price(call, s(g.getAsJsonObject(), "price_id")), "whole_price");
            }
            double left = amount;
            for (int i = 0; i < goods.size(); i++) {
                JsonObject price = ShopActions.price(call, s(goods.get(i).getAsJsonObject(), "price_id"));
                double unit = i == goods.size() - 1 ? left : Math.round(amount * d(price, "whole_price") / full * 100) / 100.0;
                left -= unit;
                orderLines.add(obj("orders_list_id", String.valueOf(++listId), "goods_id", s(price, "goods_id"), "price_id", s(price, "price_id"),
                        "options_id", s(price, "options_id"), "package_id", s(row, "package_id"), "orders_number", s(row, "number"),
                        "orders_price", Store.amount(unit)));
            }
            goodsTotal += amount * d(row, "number");
        }
        for (JsonElement e : orderLines) {
            JsonObject price = ShopActions.price(call, s(e.getAsJsonObject(), "price_id"));
            price.addProperty("stock", Store.amount(d(price, "stock") - d(e.getAsJsonObject(), "orders_number")));
        }
        String invoiceType = call.str("invoice_type", "F");
        double taxPoint = taxPoint(call, invoiceType);
        double tax = goodsTotal * taxPoint / 100;
        double couponValue = 0;
        if (!call.str("grant_coupon_id").isEmpty()) {
            JsonObject grant = call.store.find("coupon_grants", "grant_coupon_id", call.str("grant_coupon_id"));
            JsonObject coupon = grant == null ? null : coupon(call, grant);
            if (grant == null || !s(grant, "client_id").equals(s(client, "client_id")) || !"unused".equals(s(grant, "status"))
                    || goodsTotal < d(coupon, "threshold")) {
                throw Call.fail("优惠券不可用");
            }
            couponValue = d(coupon, "value");
            grant.addProperty("status", "used");
            grant.addProperty("orders_id", ordersId);
        }
        double freight = d(freight(call, call.str("distrib_mode"), goodsTotal), "freight");
        double total = goodsTotal + freight + tax - couponValue;
        String now = Store.now();
        String ordersNum = "DH" + now.replaceAll("\\D", "").substring(0, 8) + String.format("%04d", Integer.parseInt(ordersId));
        JsonObject invoice = "F".equals(invoiceType) || "N".equals(invoiceType) ? new JsonObject() : obj("invoice_type", invoiceType, "invoice_title", call.str("invoice_title"),
                "invoice_content", call.str("invoice_content"), "bank", call.str("bank"), "bank_account", call.str("bank_account"),
                "taxpayer_number", call.str("taxpayer_number"), "register_address", call.str("register_address"), "register_tel", call.str("register_tel"));
        JsonArray log = new JsonArray();
        log.add(obj("operation", "submit", "operation_name", "提交订单", "remark", "", "create_date", now));
        JsonObject order = obj("orders_id", ordersId, "orders_num", ordersNum, "client_id", s(client, "client_id"),
                "status", "待审核", "pay_status", "未付款", "orders_type", promotion == null ? "" : s(promotion, "promotion_type_zh"), "create_date", now,
                "consignee", address != null ? s(address, "consignee") : call.str("consignee"),
                "consignee_contact", address != null ? s(address, "contact") : call.str("consignee_contact"),
                "consignee_phone", address != null ? s(address, "phone") : call.str("consignee_phone"),
                "consignee_address", address != null ? s(address, "address") + " " + s(address, "address_detail") : call.str("consignee_address"),
                "address_id", call.str("address_id"), "city_id", call.str("city_id"), "distrib_mode", call.str("distrib_mode"),
                "delivery_date", call.str("delivery_date"), "invoice_type", invoiceType, "invoice", invoice,
                "invoice_tax", Store.amount(taxPoint), "invoice_price", Store.amount(tax), "remark", call.str("remark"),
                "orders_total", Store.amount(goodsTotal), "discount_total", Store.amount(total), "freight", Store.amount(freight),
                "coupon_price", Store.amount(couponValue), "account_paid", "0", "account_notpaid", Store.amount(total),
                "is_follow", "F", "rating", new JsonObject(), "source_device", call.str("source_device"),
                "orders_jihua_num", call.str("orders_jihua_num"), "cart_mark", call.str("cart_mark"),
                "lines", orderLines, "ships", new JsonArray(), "log_orders", log, "messages", new JsonArray());
        call.store.table("orders").add(order);
        call.store.table("messages").add(obj("message_id", call.store.nextId("messages", "message_id"), "client_id", s(client, "client_id"),
                "content_type", "order", "content_id", ordersId, "title", "订单已提交", "content", "您的订单" + ordersNum + "已提交，等待审核",
                "create_date", now, "is_read", "F"));
        client.addProperty("last_order_date", now);
        if (promotion == null) {
            for (JsonElement e : selected) {
                JsonObject line = line(call, s(e.getAsJsonObject(), "price_id"));
                call.store.remove("cart", line);
            }
            for (JsonElement e : packages) {
                call.store.remove("cart_packages", e.getAsJsonObject());
            }
        }
        JsonArray remaining = new JsonArray();
        for (JsonElement e : lines(call)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject price = ShopActions.price(call, s(line, "price_id"));
            remaining.add(obj("goods_id", s(line, "goods_id"), "options_id", s(line, "options_id"), "price_id", s(line, "price_id"),
                    "number", s(line, "number"), "units", s(line, "units"), "whole_price", s(price, "whole_price"),
                    "is_selected", s(line, "is_selected"), "is_invalid", valid(call, line) ? "F" : "T",
                    "conversion_number", s(goods(call, s(line, "goods_id")), "conversion_number"), "number_price", price.get("number_price")));
        }
        double balance = d(client, "balance");
        return obj("orders_id", ordersId, "orders_num", ordersNum, "orders_total", Store.amount(goodsTotal), "discount_total", Store.amount(total),
                "account_notpaid", Store.amount(total), "balance", Store.amount(balance), "enough", balance >= total, "cart", remaining);
    }
}
