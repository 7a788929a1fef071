/*
 * Stand-in for the vendor's H5 pages (plain HTML of its own, opened by the app's WebViews under
 * C.H5Url), plus the files uploaded through MyManager/uploadAttachment (/files/<id>), the update
 * package named by the seed's version (package_url) and a solid grey placeholder for every picture URL the server hands out (/img/<name>).
 * The quick-pay page takes no payment: the stand-in answers unpaid.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static standin.Store.obj;
import static standin.Store.s;

final class Pages {

    private static byte[] placeholder;

    private Pages() {
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        StandInServer.parseForm(ex.getRequestURI().getRawQuery(), query);
        if ("POST".equals(ex.getRequestMethod())) {
            StandInServer.parseForm(new String(StandInServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8), query);
        }
        Store store = StandInServer.store;
        if (path.startsWith("/img/")) {
            StandInServer.send(ex, 200, "image/png", placeholder());
            return;
        }
        if (path.substring(1).equals(s(store.object("company").getAsJsonObject("version"), "package_url"))) {
            StandInServer.send(ex, 200, "application/vnd.android.package-archive", AccountActions.updatePackage(store));
            return;
        }
        if (path.startsWith("/files/")) {
            byte[] file = store.files.get(path.substring("/files/".length()));
            if (file != null) {
                StandInServer.send(ex, 200, "image/jpeg", file);
                return;
            }
        }
        String body;
        synchronized (store) {
            switch (path) {
                case "/html/common/reg_dealer.html":
                    body = "POST".equals(ex.getRequestMethod()) ? register(store, query) : registerForm(store, "");
                    break;
                case "/html/common/help_document.html":
                    body = page("帮助中心", "<h3>如何下单</h3><p>在商品列表选择商品加入购物车，进入购物车结算，确认收货地址后提交订单。</p>"
                            + "<h3>如何退货</h3><p>在订单详情中点击退货，选择商品与数量后提交申请，等待审核。</p>"
                            + "<h3>积分</h3><p>" + s(store.object("company"), "integral_rule") + "</p>");
                    break;
                case "/html/common/ssd_reg.html":
                    body = page("信用贷款", "<p>本环境未开通信用贷款服务。</p><button onclick=\"window.backapp&&backapp.back()\">返回</button>");
                    break;
                case "/html/common/yijifu.html":
                    body = quickPay(store, query);
                    break;
                case "/html/common/agreement.html":
                    body = page("平台服务协议", "<p>" + s(store.object("company"), "company_name") + "通过本平台向客户提供订货服务。</p>");
                    break;
                case "/html/common/contract.html":
                    body = page("客户服务协议", "<p>客户在本平台下单即视为同意按订单约定的价格、数量与交货日期交易。</p>");
                    break;
                case "/html/common/privacy.html":
                    body = page("隐私政策", "<p>本平台仅为处理订单保存您的账号、联系人与收货地址。</p>");
                    break;
                case "/html/common/live.html":
                    body = page("直播", "<p>暂无直播，敬请期待。</p>");
                    break;
                case "/html/common/goods.html":
                    JsonObject goods = store.find("goods", "goods_id", query.getOrDefault("goods_id", ""));
                    body = goods == null ? null : page(s(goods, "goods_name"), s(goods, "content")
                            + "<p>价格：" + s(ShopActions.firstPrice(goods), "whole_price") + " 元/" + s(goods, "base_units") + "</p>");
                    break;
                case "/html/common/store.html":
                    StringBuilder shelf = new StringBuilder();
                    for (com.google.gson.JsonElement e : store.table("goods")) {
                        shelf.append("<p>").append(s(e.getAsJsonObject(), "goods_name")).append("：")
                                .append(s(ShopActions.firstPrice(e.getAsJsonObject()), "whole_price")).append(" 元</p>");
                    }
                    body = page(s(store.object("company"), "company_name") + "商城", shelf.toString());
                    break;
                default:
                    body = null;
            }
        }
        if (body == null) {
            StandInServer.send(ex, 404, "text/html; charset=utf-8", page("404", "<p>页面不存在</p>"));
        } else {
            StandInServer.send(ex, 200, "text/html; charset=utf-8", body);
        }
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + content + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String registerForm(Store store, String error) {
        return page("经销商注册", (error.isEmpty() ? "" : "<p style=\"color:#c00\">" + escape(error) + "</p>")
                + "<p>" + s(store.object("company"), "company_name") + "</p>"
                + "<form method=\"post\" action=\"/html/common/reg_dealer.html\">"
                + "<p>店铺名称 <input name=\"client_name\"></p><p>联系人 <input name=\"contact\"></p>"
                + "<p>手机号 <input name=\"mobile\"></p><p>密码 <input name=\"password\" type=\"password\"></p>"
                + "<p><button type=\"submit\">注册</button> <button type=\"button\" onclick=\"window.backapp&&backapp.back()\">返回</button></p></form>");
    }

    /** Creates a client waiting for the seller's audit, and its buyer account. */
    private static String register(Store store, Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "").trim();
        String name = form.getOrDefault("client_name", "").trim();
        String password = form.getOrDefault("password", "");
        if (!mobile.matches("1\\d{10}") || name.isEmpty() || password.length() < 6) {
            return registerForm(store, "请填写店铺名称、11位手机号和至少6位的密码");
        }
        if (store.find("accounts", "accounts_name", mobile) != null) {
            return registerForm(store, "该手机号已注册");
        }
        String clientId = store.nextId("clients", "client_id");
        store.table("clients").add(obj("client_id", clientId, "client_num", String.format("KH%04d", Integer.parseInt(clientId)),
                "client_name", name, "org_code", "ORG01", "contact", form.getOrDefault("contact", ""), "mobile", mobile, "phone", "", "email", "",
                "type_id", "1", "area_id", "", "city_id", "", "district_id", "", "staff_id", "", "clearing_form", "1", "status", "F",
                "audit", "F", "company_audit", "F", "address", "", "remark", "H5注册", "balance", "0", "rebate_amount", "0", "integral_surplus", "0",
                "cart_mark", "", "create_date", Store.now(), "last_login_date", "", "last_order_date", "", "card_image_arr", new com.google.gson.JsonArray()));
        store.table("accounts").add(obj("accounts_id", store.nextId("accounts", "accounts_id"), "accounts_name", mobile, "password", password,
                "area_num_id", "1", "type", "C", "client_id", clientId, "is_more", "F", "company_var", "", "invite_code", ""));
        store.object("sync").addProperty("last_change", Store.now());
        return page("注册成功", "<p>注册成功，等待审核。</p><script>window.backapp&&backapp.finishReg(\"" + mobile + "\");</script>");
    }

    private static String quickPay(Store store, Map<String, String> query) {
        JsonObject val = new JsonParser().parse(query.getOrDefault("val", "{}")).getAsJsonObject();
        JsonObject order = store.find("orders", "orders_num", s(val, "orders_num"));
        String what = order == null ? "账户充值" : "订单 " + s(order, "orders_num");
        return page("快捷支付", "<p>" + escape(what) + "</p><p>金额：" + escape(s(val, "amount")) + " 元</p>"
                + "<p>本环境未接入支付通道，款项未支付。</p>"
                + "<button onclick=\"window.backapp&&backapp.finishReg('false')\">完成</button> "
                + "<button onclick=\"window.backapp&&backapp.back()\">返回</button>");
    }

    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xCCCCCC));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
