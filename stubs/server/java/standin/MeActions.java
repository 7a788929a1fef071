/*
 * Stand-in for the app's vendor backend: the buyer's own account and settings (password, login
 * name, contact details, feedback, unregistering), the default address, and the invoice titles
 * (controller FinanceInfo).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.on;
import static standin.Store.obj;
import static standin.Store.s;

final class MeActions {

    private MeActions() {
    }

    static void register() {
        on("DingHuo", "modifyPasswordSave", call -> {
            JsonObject account = call.account();
            if (!s(account, "password").equals(call.str("old_pwd"))) {
                throw Call.fail("原密码不正确");
            }
            if (call.str("new_pwd").isEmpty()) {
                throw Call.fail("新密码不能为空");
            }
            account.addProperty("password", call.str("new_pwd"));
            return null;
        });
        on("DingHuo", "saveMyAccount", call -> {
            JsonObject account = call.account();
            String name = call.str("accounts_name").replace(" ", "");
            JsonObject owner = call.store.find("accounts", "accounts_name", name);
            if (name.isEmpty() || owner != null && owner != account) {
                throw Call.fail("该账号已被使用");
            }
            account.addProperty("accounts_name", name);
            return obj("accounts_name", name);
        });
        on("DingHuo", "myAccount", call -> {
            JsonObject client = call.client();
            return obj("accounts_name", s(call.account(), "accounts_name"), "client_name", s(client, "client_name"),
                    "contact", s(client, "contact"), "phone", s(client, "phone"), "email", s(client, "email"),
                    "address", s(client, "address"));
        });
        on("DingHuo", "myAccountSubmit", call -> {
            JsonObject client = call.client();
            for (String key : new String[]{"contact", "phone", "email", "address"}) {
                client.addProperty(key, call.str(key));
            }
            return null;
        });
        on("DingHuo", "feedBack", call -> {
            if (call.str("content").isEmpty()) {
                throw Call.fail("请输入反馈内容");
            }
            JsonObject feedback = obj("feedback_id", call.store.nextId("feedbacks", "feedback_id"), "client_id", s(call.account(), "client_id"),
                    "accounts_id", s(call.account(), "accounts_id"), "content", call.str("content"), "create_date", Store.now());
            call.store.table("feedbacks").add(feedback);
            return obj("feedback_id", s(feedback, "feedback_id"));
        });
        // the account is gone: its login and its sessions no longer work
        on("DingHuo", "unRegister", call -> {
            call.store.remove("accounts", call.account());
            call.store.endSession(call.skey);
            return null;
        });
        // the buyer's role switch: the seller account linked to it (swap_accounts_id), after its password
        on("DingHuo", "swapManager", call -> {
            JsonObject account = call.account();
            if (!s(account, "password").equals(call.str("accounts_pass"))) {
                throw Call.fail("密码不正确");
            }
            JsonObject seller = call.store.find("accounts", "swap_accounts_id", s(account, "accounts_id"));
            if (seller == null) {
                throw Call.fail("该账号没有可切换的管理端账号");
            }
            return obj("skey", call.store.newSession(s(seller, "accounts_id")), "company_var", s(seller, "company_var"));
        });
        on("DingHuo", "synCommonAddress", call -> {
            JsonObject address = call.store.find("addresses", "address_id", call.str("address_id"));
            if (address == null || !call.clientId().equals(s(address, "client_id"))) {
                throw Call.fail("收货地址不存在");
            }
            for (JsonObject other : call.store.where("addresses", "client_id", call.clientId())) {
                other.addProperty("is_default", other == address ? "T" : "F");
            }
            return obj("address_id", s(address, "address_id"));
        });
        on("FinanceInfo", "getList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject invoice : call.store.where("invoices", "client_id", call.clientId())) {
                if (call.str("invoice_type").isEmpty() || call.str("invoice_type").equals(s(invoice, "invoice_type"))) {
                    rows.add(invoice);
                }
            }
            return obj("list", Store.array(rows));
        });
        on("FinanceInfo", "updateDefault", call -> {
            JsonObject invoice = invoice(call);
            for (JsonObject other : call.store.where("invoices", "client_id", call.clientId())) {
                if (s(other, "invoice_type").equals(s(invoice, "invoice_type"))) {
                    other.addProperty("is_default", other == invoice ? "T" : "F");
                }
            }
            return null;
        });
        on("FinanceInfo", "deleteOne", call -> {
            call.store.remove("invoices", invoice(call));
            return null;
        });
    }

    private static JsonObject invoice(Call call) {
        JsonObject invoice = call.store.find("invoices", "invoice_id", call.str("invoice_id"));
        if (invoice == null || !call.clientId().equals(s(invoice, "client_id"))) {
            throw Call.fail("发票信息不存在");
        }
        return invoice;
    }
}
