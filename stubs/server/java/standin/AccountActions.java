/*
 * Stand-in for the app's vendor backend: session and bootstrap, config and "me" actions
 * (login with a one-time key, sessions, system settings, account info, addresses, audits,
 * attachment upload).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import static standin.StandInServer.on;
import static standin.Store.obj;
import static standin.Store.s;

final class AccountActions {

    private AccountActions() {
    }

    static void register() {
        on("DingHuo", "getLoadAppAd", call -> {
            JsonArray ads = new JsonArray();
            for (JsonElement banner : call.store.table("banners")) {
                ads.add(obj("img_url", StandInServer.url("img/" + s(banner.getAsJsonObject(), "img")), "link", s(banner.getAsJsonObject(), "link")));
            }
            return ads;
        });
        on("DingHuo", "saveLogLogin", call -> {
            JsonObject client = call.store.find("clients", "client_id", s(call.account(), "client_id"));
            if (client != null) {
                client.addProperty("last_login_date", Store.now());
            }
            return null;
        });
        on("DingHuo", "getInternationalAreaNum", call -> call.store.table("area_nums"));
        on("DingHuo", "getCurrencySet", call -> call.store.table("currencies"));
        on("DingHuo", "aboutDHBnoSkey", AccountActions::version);
        on("DingHuo", "aboutDHB", AccountActions::version);
        on("DingHuo", "getSkeyValue", AccountActions::login);
        // forgot password: no SMS service here, the code is printed to the server's output
        on("DingHuo", "verificationCode", call -> {
            JsonObject account = call.store.find("accounts", "accounts_name", call.str("accounts_name"));
            if (account == null) {
                throw Call.fail("该账号不存在");
            }
            String code = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
            account.addProperty("verification_code", code);
            System.out.println("stand-in: verification code for " + s(account, "accounts_name") + " is " + code);
            return null;
        });
        on("DingHuo", "retrievePassword", call -> {
            JsonObject account = call.store.find("accounts", "accounts_name", call.str("accounts_name"));
            if (account == null || s(account, "verification_code").isEmpty()
                    || !s(account, "verification_code").equals(call.str("verification_code"))) {
                throw Call.fail("验证码错误");
            }
            if (call.str("accounts_pass").isEmpty()) {
                throw Call.fail("请输入新密码");
            }
            account.addProperty("password", call.str("accounts_pass"));
            account.remove("verification_code");
            return null;
        });
        // the suppliers a buyer orders from: this stand-in holds one company
        on("DingHuo", "getAllCompanyInfo", call -> {
            call.account();
            JsonObject company = call.store.object("company");
            JsonArray companies = new JsonArray();
            companies.add(obj("company_id", s(company, "company_id"), "company_name", s(company, "company_name")));
            return companies;
        });
        on("DingHuo", "chooseCompany", call -> {
            call.account();
            if (!s(call.store.object("company"), "company_id").equals(call.str("company_id"))) {
                throw Call.fail("供应商不存在");
            }
            return obj("skey", call.skey, "company_id", call.str("company_id"));
        });
        on("DingHuo", "outLogin", call -> {
            call.account();
            call.store.endSession(call.skey);
            return null;
        });
        on("DingHuo", "bindDevice", call -> {
            JsonObject binding = obj("accounts_id", s(call.account(), "accounts_id"), "device_only", call.str("device_only"));
            call.store.table("device_bindings").add(binding);
            JsonObject reply = binding.deepCopy();
            reply.addProperty("title", s(call.account(), "push_titles"));
            return reply;
        });
        // the trial account of the other side: "manager" gives the seller's, "agency" the buyer's
        on("Manager", "getTiyanSkey", call -> {
            String type = "manager".equals(call.str("type")) ? "M" : "C";
            JsonObject account = call.store.find("accounts", "type", type);
            return obj("skey", call.store.newSession(s(account, "accounts_id")), "type", type);
        });
        on("MyManager", "swapClient", call -> {
            JsonObject buyer = call.store.find("accounts", "accounts_id", s(call.account(), "swap_accounts_id"));
            if (buyer == null) {
                throw Call.fail("该账号没有可切换的客户端账号");
            }
            return obj("skey", call.store.newSession(s(buyer, "accounts_id")), "is_more", s(buyer, "is_more"));
        });
        on("ErrorCheckManager", "appCollapseInfo", call -> {
            JsonObject report = call.val.deepCopy();
            report.remove("skey");
            report.addProperty("create_date", Store.now());
            call.store.table("crash_reports").add(report);
            return null;
        });
        on("DingHuo", "systemSet", AccountActions::systemSet);
        on("DingHuo", "myInfo", call -> {
            JsonObject client = call.client();
            String clientId = s(client, "client_id");
            int coupons = 0;
            for (JsonObject grant : call.store.where("coupon_grants", "client_id", clientId)) {
                coupons += "unused".equals(s(grant, "status")) ? 1 : 0;
            }
            double total = Store.d(client, "balance") + Store.d(client, "rebate_amount");
            return obj("accounts_name", s(call.account(), "accounts_name"), "client_name", s(client, "client_name"),
                    "total_balance", Store.amount(total), "balance", s(client, "balance"), "rebate_amount", s(client, "rebate_amount"),
                    "is_quick", s(client, "is_quick"), "show_Invite", "T", "coupon_count", String.valueOf(coupons),
                    "is_shansudai", s(client, "is_shansudai"), "is_manager", s(client, "is_manager"), "is_show_store", s(client, "is_show_store"),
                    "store_url", s(client, "store_url").isEmpty() ? "" : StandInServer.url(s(client, "store_url")),
                    "is_show_swap", call.store.find("accounts", "swap_accounts_id", s(call.account(), "accounts_id")) == null ? "F" : "T",
                    "red_count", String.valueOf(call.store.where("red_packs", "client_id", clientId).size()),
                    "integral_surplus", s(client, "integral_surplus"));
        });
        on("MyManager", "myInfo", call -> {
            JsonObject account = call.account();
            JsonObject staff = call.store.find("staff", "staff_id", s(account, "staff_id"));
            return obj("invite_code", s(account, "invite_code"), "accounts_name", s(account, "accounts_name"),
                    "staff_name", s(staff, "staff_name"), "company_name", s(call.store.object("company"), "company_name"),
                    "is_show_swap", s(account, "swap_accounts_id").isEmpty() ? "F" : "T");
        });
        on("DingHuo", "useCurrencySet", call -> {
            call.client().addProperty("currency_code", call.str("currency_code"));
            return obj("currency_code", call.str("currency_code"));
        });
        on("DingHuo", "checkMenuShow", call -> obj("company_id", s(call.store.object("company"), "company_id"),
                "is_show", call.store.table("plans").size() > 0 ? "T" : "F"));
        on("DingHuo", "checkAuditPhone", call -> {
            String idcard = call.str("idcard");
            if (!idcard.matches("\\d{17}[\\dXx]|\\d{15}") || call.str("name").isEmpty()) {
                throw Call.fail("身份证号或姓名不正确");
            }
            JsonObject audit = obj("idcard", idcard, "name", call.str("name"), "phone", call.str("phone"), "status", "submitted");
            call.client().add("account_audit", audit);
            return audit;
        });
        on("DingHuo", "checkAuditCompany", call -> {
            if (call.str("company_code").isEmpty() || call.str("company_name").isEmpty()) {
                throw Call.fail("请填写完整的营业执照信息");
            }
            JsonObject audit = obj("company_code", call.str("company_code"), "company_name", call.str("company_name"),
                    "owner", call.str("owner"), "status", "submitted");
            call.client().add("account_company_audit", audit);
            return audit;
        });
        on("MyManager", "uploadAttachment", AccountActions::upload);
        on("DingHuo", "addressList", call -> obj("address", Store.array(call.store.where("addresses", "client_id", call.clientId()))));
        on("DingHuo", "addressSubmit", call -> {
            if (call.str("consignee").isEmpty() || call.str("phone").isEmpty() || call.str("address_detail").isEmpty()) {
                throw Call.fail("请填写完整的收货信息");
            }
            JsonObject address = call.str("address_id").isEmpty() ? null : call.store.find("addresses", "address_id", call.str("address_id"));
            if (address == null || !call.clientId().equals(s(address, "client_id"))) {
                address = obj("address_id", call.store.nextId("addresses", "address_id"), "client_id", call.clientId());
                call.store.table("addresses").add(address);
            }
            if ("T".equals(call.str("is_default"))) {
                for (JsonObject other : call.store.where("addresses", "client_id", call.clientId())) {
                    other.addProperty("is_default", "F");
                }
            }
            for (String key : new String[]{"consignee", "phone", "address", "address_detail", "city_id", "is_default"}) {
                address.addProperty(key, call.str(key, key.equals("is_default") ? "F" : ""));
            }
            address.addProperty("contact", call.str("consignee"));
            return obj("address_id", s(address, "address_id"));
        });
        on("DingHuo", "addressDelete", call -> {
            JsonObject address = call.store.find("addresses", "address_id", call.str("address_id"));
            if (address == null || !call.clientId().equals(s(address, "client_id"))) {
                throw Call.fail("收货地址不存在");
            }
            call.store.remove("addresses", address);
            return obj("address_id", s(address, "address_id"));
        });
        on("DingHuo", "getRedList", call -> Store.array(call.store.where("red_packs", "client_id", call.clientId())));
        on("DingHuo", "getLiveList", call -> {
            JsonArray lives = new JsonArray();
            for (JsonElement e : call.store.table("live_list")) {
                JsonObject live = e.getAsJsonObject().deepCopy();
                live.addProperty("live_url", StandInServer.url(s(live, "live_url").substring(1)));
                lives.add(live);
            }
            return lives;
        });
    }

    /** The newest version; its package_url is the path of the package this server hands out. */
    private static Object version(Call call) {
        JsonObject version = call.store.object("company").getAsJsonObject("version").deepCopy();
        version.addProperty("package_url", StandInServer.url(s(version, "package_url")));
        // The package is the small one-entry zip built below, not an app, so the size reported in
        // megabytes comes out as "0.00".
        version.addProperty("package_size", String.format("%.2f", updatePackage(call.store).length / 1048576.0));
        return version;
    }

    /** The update package: a zip whose one entry names the version (no real app package can be had here). */
    static byte[] updatePackage(Store store) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(s(store.object("company").getAsJsonObject("version"), "new_version").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Object login(Call call) {
        JsonObject account = call.store.find("accounts", "accounts_name", call.str("accounts_name").replace(" ", ""));
        if (account == null || !call.store.checkPassword(s(account, "password"), call.str("accounts_pass"))) {
            throw Call.fail("账号或密码错误");
        }
        return obj("skey", call.store.newSession(s(account, "accounts_id")), "type", s(account, "type"),
                "is_more", s(account, "is_more"), "company_var", s(account, "company_var"),
                "accounts_id", s(account, "accounts_id"), "client_id", s(account, "client_id"));
    }

    private static Object systemSet(Call call) {
        JsonObject company = call.store.object("company");
        JsonObject account = call.account();
        JsonObject client = call.client();
        String clientId = s(client, "client_id");
        boolean unread = false;
        for (JsonObject message : call.store.where("messages", "client_id", clientId)) {
            unread |= "F".equals(s(message, "is_read"));
        }
        JsonObject data = obj("accounts_id", s(account, "accounts_id"), "accounts_name", s(account, "accounts_name"),
                "client_id", clientId, "client_no", s(client, "client_num"), "client_name", s(client, "client_name"),
                "org_code", s(client, "org_code"), "company_id", s(company, "company_id"), "company_name", s(company, "company_name"),
                "is_more", s(account, "is_more"), "cart_count", String.valueOf(call.store.where("cart", "client_id", clientId).size()),
                "is_show_car", true, "is_noread", unread, "need_verificate", s(company, "need_verificate"),
                "company_direct", s(client.has("company_direct") ? client : company, "company_direct"),
                "company_direct_new", s(client.has("company_direct") ? client : company, "company_direct_new"),
                "company_warning", s(company, "company_warning"), "is_audit", s(client, "audit"),
                "account_audit_content", s(client, "account_audit_content"), "is_company_audit", s(client, "company_audit"),
                "app_warning_content", s(client, "app_warning_content"), "clearing_form", s(client, "clearing_form"), "show", s(company, "show"),
                "app_set", obj("integral_open", true));
        for (String set : new String[]{"open_set", "goods_set", "order_set", "inventory_set", "im_set"}) {
            data.add(set, company.get(set));
        }
        return data;
    }

    /** Stores the "file" part; content {content_table, content_id} says what it belongs to. */
    private static Object upload(Call call) {
        byte[] file = call.files.get("file");
        if (file == null || file.length == 0) {
            throw Call.fail("没有收到文件");
        }
        JsonObject content = call.str("content").isEmpty() ? new JsonObject() : new JsonParser().parse(call.str("content")).getAsJsonObject();
        String fileId = String.valueOf(call.store.files.size() + 1);
        call.store.files.put(fileId, file);
        String fileUrl = StandInServer.url("files/" + fileId);
        String table = s(content, "content_table");
        if ("base_client".equals(table)) {
            JsonObject client = call.store.find("clients", "client_id", s(content, "content_id"));
            if (client == null) {
                throw Call.fail("客户不存在");
            }
            client.getAsJsonArray("card_image_arr").add(obj("file_id", fileId, "fileurl", fileUrl));
        } else if ("orders".equals(table) || "returns".equals(table)) {
            JsonObject owner = call.store.find(table, table + "_id", s(content, "content_id"));
            if (owner == null || !s(owner, "client_id").equals(s(call.account(), "client_id"))) {
                throw Call.fail("单据不存在");
            }
            if (!owner.has("attachments")) {
                owner.add("attachments", new JsonArray());
            }
            owner.getAsJsonArray("attachments").add(obj("file_id", fileId, "file_name", "附件" + fileId, "file_url", fileUrl,
                    "create_date", Store.now()));
        } else if (!table.isEmpty()) {
            List<JsonObject> owners = call.store.where("clients", "client_id", s(call.account(), "client_id"));
            if (!owners.isEmpty()) {
                owners.get(0).addProperty(table + "_file", fileId);
            }
        }
        return obj("file_id", fileId, "file_url", fileUrl);
    }
}
