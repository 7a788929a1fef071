/*
 * Stand-in for the app's vendor backend: the buyer home's notices, promotions and the supplier's
 * customer-service contacts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.StandInServer.on;
import static standin.Store.obj;
import static standin.Store.s;

final class HomeActions {

    private HomeActions() {
    }

    static void register() {
        on("DingHuo", "msgAfficheList", call -> {
            JsonArray list = new JsonArray();
            JsonArray notices = call.store.table("notices");
            for (int i = 0; i < notices.size(); i++) {
                list.add(notice(notices, i));
            }
            return obj("count", String.valueOf(list.size()), "list", list);
        });
        on("DingHuo", "msgAfficheContent", call -> {
            JsonArray notices = call.store.table("notices");
            int index = call.num("affiche_notice_id", 0) - 1;
            if (index < 0 || index >= notices.size()) {
                throw Call.fail("公告不存在");
            }
            return notice(notices, index);
        });
        on("DingHuo", "salePromotionList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : call.store.table("promotions")) {
                list.add(e.getAsJsonObject().deepCopy());
            }
            return obj("count", String.valueOf(list.size()), "list", list);
        });
        on("DingHuo", "salePromotionContent", call -> {
            JsonObject promotion = call.store.find("promotions", "promotion_id", call.str("promotion_id"));
            if (promotion == null) {
                throw Call.fail("活动不存在");
            }
            JsonObject data = promotion.deepCopy();
            JsonArray goods = new JsonArray();
            JsonObject item = ShopActions.goodsItem(call, ShopActions.goods(call, s(promotion, "goods_id")));
            item.addProperty("promotion_price", s(promotion, "promotion_price"));
            goods.add(item);
            data.add("goods_list", goods);
            return data;
        });
        on("DingHuo", "customServiceList", call -> {
            JsonObject company = call.store.object("company");
            JsonArray contacts = new JsonArray();
            JsonElement service = company.get("customer_service");
            if (service != null) {
                for (JsonElement e : service.getAsJsonArray()) {
                    contacts.add(e.getAsJsonObject().deepCopy());
                }
            }
            return obj("title", s(company, "company_name"), "list", contacts);
        });
    }

    /** Notices are stored as their text; the id is the 1-based position. */
    private static JsonObject notice(JsonArray notices, int index) {
        String text = notices.get(index).getAsString();
        return obj("affiche_notice_id", String.valueOf(index + 1), "title", text, "content", text,
                "create_date", Store.today());
    }
}
