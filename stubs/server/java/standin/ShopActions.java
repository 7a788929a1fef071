/*
 * Stand-in for the app's vendor backend: home, goods, categories, brands, the server-side cart
 * and checkout (order submission turns the client's selected cart lines into an order).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.on;
import static standin.Store.d;
import static standin.Store.obj;
import static standin.Store.s;

final class ShopActions {

    private ShopActions() {
    }

    static void register() {
        on("DingHuo", "getIndexPageTop", ShopActions::indexTop);
        on("DingHuo", "getIndexPageMiddle", call -> {
            JsonObject data = obj();
            for (String type : new String[]{"group", "special", "buy", "full"}) {
                JsonArray list = new JsonArray();
                for (JsonObject p : call.store.where("promotions", "promotion_type", type)) {
                    JsonObject promotion = p.deepCopy();
                    promotion.addProperty("picture_url", picture(s(p, "picture_url")));
                    list.add(promotion);
                }
                data.add("promotion_" + type + "_list", list);
            }
            JsonArray packages = new JsonArray();
            for (JsonElement e : call.store.table("packages")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                JsonArray pictures = new JsonArray();
                for (JsonElement goodsId : p.remove("goods").getAsJsonArray()) {
                    pictures.add(picture(s(goods(call, goodsId.getAsString()), "goods_picture")));
                }
                p.add("goods_picture", pictures);
                packages.add(p);
            }
            data.add("promotion_package_list", packages);
            return data;
        });
        on("DingHuo", "getIndexTopicGoods", call -> {
            JsonArray topics = call.store.table("topics");
            String topicId = call.str("topic_id", topics.size() > 0 ? s(topics.get(0).getAsJsonObject(), "topic_id") : "");
            JsonObject page = page(call, matching(call, "topic_id", topicId), 10);
            JsonArray cart = new JsonArray();
            for (JsonObject line : call.store.where("cart", "client_id", call.clientId())) {
                JsonObject price = price(call, s(line, "price_id"));
                JsonObject goods = goods(call, s(line, "goods_id"));
                cart.add(obj("goods_id", s(line, "goods_id"), "options_id", s(line, "options_id"), "price_id", s(line, "price_id"),
                        "number", s(line, "number"), "units", s(line, "units"), "whole_price", s(price, "whole_price"),
                        "conversion_number", s(goods, "conversion_number"), "number_price", price.get("number_price")));
            }
            return obj("list", page.get("list"), "topic_list", topics, "topic_id", topicId, "cpage", page.get("cpage"),
                    "is_end", "T".equals(s(page, "is_end")), "cart", cart, "cart_package", new JsonArray());
        });
        on("DingHuo", "getBrandIndexPage", call -> {
            String brandId = call.str("brand_id");
            JsonArray ads = new JsonArray();
            for (JsonElement e : call.store.find("brands", "brand_id", brandId).getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                ads.add(obj("id", s(ad, "id"), "img", picture(s(ad, "img")), "item", s(ad, "item"), "link", s(ad, "link")));
            }
            JsonArray goods = new JsonArray();
            for (JsonObject row : matching(call, "brand_id", brandId)) {
                JsonObject item = goodsItem(call, row);
                item.addProperty("is_out_of_stock", "true".equals(s(item, "is_out_of_stock")));
                goods.add(item);
            }
            JsonArray promotions = new JsonArray();
            for (JsonObject p : call.store.where("promotions", "brand_id", brandId)) {
                JsonObject promotion = p.deepCopy();
                promotion.addProperty("picture_url", picture(s(p, "picture_url")));
                JsonObject detail = goodsItem(call, goods(call, s(p, "goods_id")));
                detail.addProperty("is_out_of_stock", "true".equals(s(detail, "is_out_of_stock")));
                detail.addProperty("promotion_price", s(p, "promotion_price"));
                promotion.add("goods_detail", detail);
                promotions.add(promotion);
            }
            return obj("ad_list", ads, "goods_list", goods, "promotion_list", promotions);
        });
        on("DingHuo", "getBrandListBanner", call -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : call.store.table("brands")) {
                JsonObject brand = e.getAsJsonObject();
                banners.add(obj("brand_id", s(brand, "brand_id"), "brand_name", s(brand, "brand_name"), "img", picture(s(brand, "brand_logo"))));
            }
            return banners;
        });
        on("DingHuo", "goodsNewCategory", ShopActions::categories);
        on("DingHuo", "quickOrderGoods", ShopActions::quickBuy);
        on("DingHuo", "getPackageDetail", ShopActions::packageDetail);
        on("DingHuo", "goodsList", call -> {
            List<JsonObject> rows = search(call);
            JsonObject page = page(call, rows, call.num("step", 10));
            // a search that found one goods also lists the other goods of its top category;
            // searches carry the goods names as hot words
            JsonArray related = new JsonArray();
            JsonArray hot = new JsonArray();
            boolean searching = !call.str("search_content").isEmpty() || !call.str("barcode").isEmpty();
            if (searching && rows.size() == 1) {
                String top = topCategory(call, s(rows.get(0), "category_id"));
                for (JsonElement e : call.store.table("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g != rows.get(0) && top.equals(topCategory(call, s(g, "category_id")))) {
                        related.add(goodsItem(call, g));
                    }
                }
            }
            if (searching) {
                for (JsonElement e : call.store.table("goods")) {
                    if (hot.size() < 3) {
                        hot.add(s(e.getAsJsonObject(), "goods_name"));
                    }
                }
            }
            page.add("relation_list", related);
            page.add("hot_search", hot);
            return page;
        });
        on("DingHuo", "goodsScreening", call -> {
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            Map<String, JsonObject> tags = new LinkedHashMap<>();
            for (JsonObject g : search(call)) {
                for (JsonElement t : g.getAsJsonArray("goods_type")) {
                    tags.put(s(t.getAsJsonObject(), "tags_id"), obj("id", s(t.getAsJsonObject(), "tags_id"), "name", s(t.getAsJsonObject(), "tags_name")));
                }
                JsonObject brand = call.store.find("brands", "brand_id", s(g, "brand_id"));
                brands.put(s(g, "brand_id"), obj("brand_id", s(brand, "brand_id"), "brand_name", s(brand, "brand_name")));
                JsonObject category = call.store.find("categories", "category_id", s(g, "category_id"));
                categories.put(s(g, "category_id"), obj("category_id", s(category, "category_id"), "category_name", s(category, "category_name")));
            }
            return obj("brand", Store.array(brands.values()), "category", Store.array(categories.values()),
                    "goods_type", Store.array(tags.values()));
        });
        on("DingHuo", "goodsMultiOptions", call -> {
            JsonObject goods = goods(call, call.str("goods_id"));
            JsonArray first = new JsonArray();
            JsonObject second = new JsonObject();
            for (JsonElement e : goods.getAsJsonArray("prices")) {
                JsonObject price = e.getAsJsonObject();
                first.add(obj("options_id", s(price, "options_id"), "options_name", s(price, "options_name"), "options_num", cartNumber(call, s(price, "price_id"))));
                JsonObject option = price.deepCopy();
                option.addProperty("available_number", s(price, "stock"));
                option.addProperty("show_number", s(price, "stock"));
                option.addProperty("is_out_of_stock", d(price, "stock") <= 0 ? "T" : "F");
                option.addProperty("units", "base_units");
                option.addProperty("number", cartNumber(call, s(price, "price_id")));
                JsonArray options = new JsonArray();
                options.add(option);
                second.add(s(price, "options_id"), options);
            }
            return obj("goods_order", goodsItem(call, goods), "first_option", first, "second_option", second);
        });
        on("DingHuo", "followGoods", call -> {
            String goodsId = goods(call, call.str("goods_id")).get("goods_id").getAsString();
            return obj("is_follow", toggleFollow(call, goodsId) ? "T" : "F");
        });
        on("DingHuo", "cartfollowGoods", call -> {
            for (String goodsId : call.str("goods_id").split(",")) {
                if (!goodsId.isEmpty() && !isFollowed(call, goods(call, goodsId.trim()).get("goods_id").getAsString())) {
                    call.store.table("follows").add(obj("client_id", call.clientId(), "goods_id", goodsId.trim()));
                }
            }
            return null;
        });
        on("DingHuo", "shareGoods", call -> {
            JsonObject goods = goods(call, call.str("goods_id"));
            return obj("is_diy", "F", "share_title", s(goods, "goods_name"), "price", s(firstPrice(goods), "whole_price"));
        });
        on("DingHuo", "shareContent", call -> {
            JsonObject goods = goods(call, call.str("goods_id"));
            JsonObject company = call.store.object("company");
            return obj("title", s(goods, "goods_name"), "subtitle", s(goods, "goods_model"),
                    "share_link", StandInServer.url("html/common/goods.html?goods_id=" + s(goods, "goods_id")),
                    "picture", picture(s(goods, "goods_picture")), "end_date", "", "store_name", s(company, "company_name"),
                    "contact", "", "phone", "", "base_units", s(goods, "base_units"), "price", s(firstPrice(goods), "whole_price"));
        });
        on("DingHuo", "addArrivalNotification", call -> {
            JsonObject goods = goods(call, call.str("goods_id"));
            JsonObject notice = obj("client_id", call.clientId(), "goods_id", s(goods, "goods_id"), "buy_number", call.str("buy_number"));
            call.store.table("notifications").add(notice);
            return notice;
        });
        on("DingHuo", "goodsDetail", ShopActions::detail);
        on("DingHuo", "getRelationGoods", call -> {
            JsonObject goods = goods(call, call.str("goods_id"));
            JsonArray list = new JsonArray();
            for (JsonObject g : matching(call, "category_id", s(goods, "category_id"))) {
                if (g != goods) {
                    list.add(goodsItem(call, g));
                }
            }
            return obj("list", list);
        });
        on("DingHuo", "getOrderReceivedTime", call -> obj("delivery_date", Store.today(), "cutoff_date", "17:00",
                "days", Store.today() + " 17:00前下单，当日送达"));
        on("DingHuo", "getImAccount", call -> {
            JsonObject im = call.store.object("company").getAsJsonObject("im_set");
            JsonObject staff = call.store.find("staff", "staff_id", s(call.client(), "staff_id"));
            return obj("im_account", s(im, "im_account"), "im_password", s(im, "im_password"),
                    "im_staff_account", staff == null ? "" : s(staff, "mobile"));
        });
        CartActions.register();
    }

    // ---- goods ----

    static JsonObject goods(Call call, String goodsId) {
        JsonObject goods = call.store.find("goods", "goods_id", goodsId);
        if (goods == null) {
            throw Call.fail("商品不存在");
        }
        return goods;
    }

    static JsonObject firstPrice(JsonObject goods) {
        return goods.getAsJsonArray("prices").get(0).getAsJsonObject();
    }

    /** A price (spec) row by price_id; its goods_id is added. */
    static JsonObject price(Call call, String priceId) {
        for (JsonElement g : call.store.table("goods")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("prices")) {
                if (priceId.equals(s(p.getAsJsonObject(), "price_id"))) {
                    JsonObject price = p.getAsJsonObject();
                    price.addProperty("goods_id", s(g.getAsJsonObject(), "goods_id"));
                    return price;
                }
            }
        }
        throw Call.fail("商品规格不存在");
    }

    /** The unit price for a quantity: the number_price tier that holds it, else the whole price. */
    static double unitPrice(JsonObject price, double number) {
        for (JsonElement e : price.getAsJsonArray("number_price")) {
            JsonObject tier = e.getAsJsonObject();
            if (number >= d(tier, "start") && (s(tier, "end").isEmpty() || number <= d(tier, "end"))) {
                return d(tier, "price");
            }
        }
        return d(price, "whole_price");
    }

    static String picture(String name) {
        return name.isEmpty() ? "" : StandInServer.url("img/" + name);
    }

    private static String cartNumber(Call call, String priceId) {
        for (JsonObject line : call.store.where("cart", "client_id", call.clientId())) {
            if (priceId.equals(s(line, "price_id"))) {
                return s(line, "number");
            }
        }
        return "0";
    }

    private static boolean isFollowed(Call call, String goodsId) {
        for (JsonObject f : call.store.where("follows", "client_id", call.clientId())) {
            if (goodsId.equals(s(f, "goods_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean toggleFollow(Call call, String goodsId) {
        for (JsonObject f : call.store.where("follows", "client_id", call.clientId())) {
            if (goodsId.equals(s(f, "goods_id"))) {
                call.store.remove("follows", f);
                return false;
            }
        }
        call.store.table("follows").add(obj("client_id", call.clientId(), "goods_id", goodsId));
        return true;
    }

    /** A goods row as the lists show it (GoodsItem), priced for the client's cart. */
    static JsonObject goodsItem(Call call, JsonObject goods) {
        JsonObject price = firstPrice(goods);
        JsonObject category = call.store.find("categories", "category_id", s(goods, "category_id"));
        JsonArray prices = goods.getAsJsonArray("prices");
        JsonArray multiPrices = new JsonArray();
        double stock = 0;
        double inCart = 0;
        for (JsonElement e : prices) {
            multiPrices.add(s(e.getAsJsonObject(), "whole_price"));
            stock += d(e.getAsJsonObject(), "stock");
            inCart += Double.parseDouble(cartNumber(call, s(e.getAsJsonObject(), "price_id")));
        }
        JsonObject item = goods.deepCopy();
        item.remove("prices");
        item.remove("content");
        item.remove("goods_type");
        item.add("goods_new_type", goods.get("goods_type"));
        item.addProperty("goods_type", "");
        item.addProperty("goods_picture", picture(s(goods, "goods_picture")));
        item.addProperty("goods_video", "");
        item.addProperty("price_id", s(price, "price_id"));
        item.addProperty("multi_id", s(price, "options_id"));
        item.addProperty("multi_price_id", s(price, "price_id"));
        item.addProperty("base_multi_name", s(price, "options_name"));
        item.addProperty("price_count", String.valueOf(prices.size()));
        item.addProperty("number", Store.amount(inCart));
        item.addProperty("in_cart", inCart > 0 ? "T" : "F");
        item.addProperty("units", "base_units");
        item.addProperty("whole_price", s(price, "whole_price"));
        item.addProperty("selling_price", s(price, "selling_price"));
        item.addProperty("offer_whole_price", s(price, "offer_whole_price"));
        item.addProperty("offer_single_price", s(price, "offer_whole_price"));
        item.add("multi_whole_price", multiPrices);
        item.add("number_price", price.get("number_price"));
        item.addProperty("stock", Store.amount(stock));
        item.addProperty("available_number", Store.amount(stock));
        item.addProperty("is_out_of_stock", stock <= 0 ? "true" : "false");
        item.addProperty("is_double_sell", "F");
        item.addProperty("inventory_control", "T");
        item.addProperty("inventory_control_name", stock <= 0 ? "缺货" : "有货");
        item.addProperty("category_name", s(category, "category_name"));
        item.addProperty("category_pnum", Integer.parseInt(s(category, "parent_id").isEmpty() ? "0" : s(category, "parent_id")));
        item.addProperty("delivery_date", "");
        item.addProperty("cutoff_date", "");
        item.addProperty("is_follow", isFollowed(call, s(goods, "goods_id")) ? "T" : "F");
        return item;
    }

    static List<JsonObject> matching(Call call, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.store.table("goods")) {
            if (value.isEmpty() || value.equals(s(e.getAsJsonObject(), key))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The top-level category above a category (itself when it has no parent). */
    private static String topCategory(Call call, String categoryId) {
        JsonObject category = call.store.find("categories", "category_id", categoryId);
        while (category != null && !"0".equals(s(category, "parent_id"))) {
            category = call.store.find("categories", "category_id", s(category, "parent_id"));
        }
        return category == null ? categoryId : s(category, "category_id");
    }

    /** goodsList filters: search_content, barcode, category_id (with its children), brand_id, topic_id,
     *  goods_type (a tag id; -2 the client's followed goods), prices, sort. */
    private static List<JsonObject> search(Call call) {
        String text = call.str("search_content").toLowerCase();
        String barcode = call.str("barcode");
        String category = call.str("category_id");
        String tag = call.str("goods_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : matching(call, "brand_id", call.str("brand_id"))) {
            JsonObject price = firstPrice(g);
            boolean barcodeHit = barcode.isEmpty();
            for (JsonElement p : g.getAsJsonArray("prices")) {
                barcodeHit |= barcode.equals(s(p.getAsJsonObject(), "options_barcode"));
            }
            JsonObject cat = call.store.find("categories", "category_id", s(g, "category_id"));
            boolean tagHit = tag.isEmpty() || "-2".equals(tag) && isFollowed(call, s(g, "goods_id"));
            for (JsonElement t : g.getAsJsonArray("goods_type")) {
                tagHit |= tag.equals(s(t.getAsJsonObject(), "tags_id"));
            }
            if ((text.isEmpty() || (s(g, "goods_name") + s(g, "goods_num")).toLowerCase().contains(text))
                    && barcodeHit && tagHit
                    && (category.isEmpty() || category.equals(s(g, "category_id")) || category.equals(s(cat, "parent_id")))
                    && (call.str("topic_id").isEmpty() || call.str("topic_id").equals(s(g, "topic_id")))
                    && (call.str("min_price").isEmpty() || d(price, "whole_price") >= call.num("min_price", 0))
                    && (call.str("max_price").isEmpty() || d(price, "whole_price") <= call.num("max_price", Integer.MAX_VALUE))) {
                rows.add(g);
            }
        }
        // sort is "field,direction": whole_price or sale_num (quantity ordered), else the list order
        String sort = call.str("sort");
        int direction = sort.endsWith("desc") ? -1 : 1;
        if (sort.startsWith("whole_price")) {
            rows.sort((a, b) -> Double.compare(d(firstPrice(a), "whole_price"), d(firstPrice(b), "whole_price")) * direction);
        } else if (sort.startsWith("sale_num")) {
            Map<String, Double> sold = new LinkedHashMap<>();
            for (JsonElement o : call.store.table("orders")) {
                for (JsonElement l : o.getAsJsonObject().getAsJsonArray("lines")) {
                    sold.merge(s(l.getAsJsonObject(), "goods_id"), d(l.getAsJsonObject(), "orders_number"), Double::sum);
                }
            }
            rows.sort((a, b) -> Double.compare(sold.getOrDefault(s(a, "goods_id"), 0.0), sold.getOrDefault(s(b, "goods_id"), 0.0)) * direction);
        }
        return rows;
    }

    /** One page (page, step) of goods rows: {list, cpage, is_end}. */
    private static JsonObject page(Call call, List<JsonObject> rows, int step) {
        int page = Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * step; i < Math.min(rows.size(), page * step); i++) {
            list.add(goodsItem(call, rows.get(i)));
        }
        return obj("list", list, "cpage", String.valueOf(page), "is_end", page * step >= rows.size() ? "T" : "F",
                "count", String.valueOf(rows.size()));
    }

    private static Object indexTop(Call call) {
        JsonArray banners = new JsonArray();
        for (JsonElement e : call.store.table("banners")) {
            banners.add(obj("img", picture(s(e.getAsJsonObject(), "img")), "link", s(e.getAsJsonObject(), "link"), "item", s(e.getAsJsonObject(), "item")));
        }
        JsonArray messages = new JsonArray();
        for (JsonElement notice : call.store.table("notices")) {
            messages.add(obj("title", notice.getAsString(), "content", notice.getAsString()));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement e : call.store.table("home_tags")) {
            JsonObject tag = e.getAsJsonObject().deepCopy();
            tag.addProperty("image", picture(s(tag, "image")));
            tags.add(tag);
        }
        JsonArray brands = new JsonArray();
        JsonArray brandsNew = new JsonArray();
        for (JsonElement e : call.store.table("brands")) {
            JsonObject b = e.getAsJsonObject();
            brands.add(obj("brand_id", s(b, "brand_id"), "brand_name", s(b, "brand_name"), "thumb", picture(s(b, "thumb"))));
            brandsNew.add(obj("brand_id", s(b, "brand_id"), "brand_logo", picture(s(b, "brand_logo")), "brand_logo_h", picture(s(b, "brand_logo"))));
        }
        return obj("banner", banners, "msg_list", messages, "tags", tags,
                "category_list", Store.array(categoryItems(call, "0")), "brand_list", brands, "brand_list_new", brandsNew);
    }

    private static List<JsonObject> categoryItems(Call call, String parentId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : call.store.where("categories", "parent_id", parentId)) {
            JsonObject item = c.deepCopy();
            int children = call.store.where("categories", "parent_id", s(c, "category_id")).size();
            int count = 0;
            for (JsonElement g : call.store.table("goods")) {
                JsonObject cat = call.store.find("categories", "category_id", s(g.getAsJsonObject(), "category_id"));
                count += s(c, "category_id").equals(s(cat, "category_id")) || s(c, "category_id").equals(s(cat, "parent_id")) ? 1 : 0;
            }
            item.addProperty("goods_picture", picture(s(c, "goods_picture")));
            item.addProperty("has_child", children > 0 ? "T" : "F");
            item.addProperty("child_num", children);
            item.addProperty("goods_count", String.valueOf(count));
            item.addProperty("category_pnum", s(c, "parent_id"));
            items.add(item);
        }
        return items;
    }

    private static Object categories(Call call) {
        JsonObject data = obj("banner_list", new JsonArray(), "level_num", "2", "banner", "",
                "first_category", Store.array(categoryItems(call, "0")));
        String[] levels = {"second_category", "third_category", "four_category", "five_category"};
        List<JsonObject> parents = categoryItems(call, "0");
        for (String level : levels) {
            JsonObject byParent = new JsonObject();
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject parent : parents) {
                List<JsonObject> children = categoryItems(call, s(parent, "category_id"));
                if (!children.isEmpty()) {
                    byParent.add(s(parent, "category_id"), Store.array(children));
                    next.addAll(children);
                }
            }
            data.add(level, byParent);
            parents = next;
        }
        JsonArray banners = new JsonArray();
        for (JsonElement e : call.store.table("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(obj("img", picture(s(b, "img")), "link", s(b, "link"), "item", s(b, "item"), "id", s(b, "id")));
        }
        data.add("banner_list", banners);
        return data;
    }

    private static Object detail(Call call) {
        JsonObject goods = goods(call, call.str("goods_id"));
        JsonObject item = goodsItem(call, goods);
        JsonObject price = firstPrice(goods);
        JsonObject brand = call.store.find("brands", "brand_id", s(goods, "brand_id"));
        JsonObject company = call.store.object("company");
        JsonArray fields = new JsonArray();
        JsonObject goodsSet = company.getAsJsonObject("goods_set");
        for (int i = 1; i <= 2; i++) {
            fields.add(obj("name", s(goodsSet, "goods_field_" + i), "original_name", "field_" + i, "original_value", s(goods, "field_" + i)));
        }
        JsonArray resource = new JsonArray();
        resource.add(picture(s(goods, "goods_picture")));
        item.addProperty("content", s(goods, "content"));
        item.add("resource", resource);
        item.addProperty("brand_name", s(brand, "brand_name"));
        item.addProperty("options_id", s(price, "options_id"));
        item.addProperty("unit_price", s(price, "whole_price"));
        item.addProperty("sets_price", Store.amount(d(price, "whole_price") * d(goods, "conversion_number")));
        item.addProperty("is_share", "T");
        item.addProperty("show_number", s(item, "available_number"));
        item.add("field_data", fields);
        item.add("promotion_list", Store.array(call.store.where("promotions", "goods_id", s(goods, "goods_id"))));
        JsonArray packages = new JsonArray();
        double saveMoney = 0;
        for (JsonElement e : call.store.table("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("goods").contains(goods.get("goods_id"))) {
                JsonArray pictures = new JsonArray();
                for (JsonElement goodsId : p.getAsJsonArray("goods")) {
                    pictures.add(picture(s(goods(call, goodsId.getAsString()), "goods_picture")));
                }
                packages.add(obj("package_id", s(p, "package_id"), "goods_picture", pictures));
                saveMoney = Math.max(saveMoney, d(p, "save_money"));
            }
        }
        if (packages.size() > 0) {
            item.add("package_list", obj("save_money", Store.amount(saveMoney), "count", String.valueOf(packages.size()), "list", packages));
        }
        item.addProperty("origin_type", "");
        item.addProperty("origin_type_name", "");
        return item;
    }

    /**
     * Quick restock: the goods this client ordered before, with the quantity and last date bought;
     * type "brand" groups them by brand (the group name on the first row), "time" puts the latest
     * bought first, "count" the most bought. category: the top categories they belong to (pnum, pvalue);
     * pnum narrows the list to one of them.
     */
    private static Object quickBuy(Call call) {
        Map<String, Double> bought = new LinkedHashMap<>();
        Map<String, String> lastDate = new LinkedHashMap<>();
        for (JsonObject order : call.store.where("orders", "client_id", call.clientId())) {
            for (JsonElement l : order.getAsJsonArray("lines")) {
                String goodsId = s(l.getAsJsonObject(), "goods_id");
                bought.merge(goodsId, d(l.getAsJsonObject(), "orders_number"), Double::sum);
                String date = s(order, "create_date").length() >= 10 ? s(order, "create_date").substring(0, 10) : s(order, "create_date");
                if (date.compareTo(lastDate.getOrDefault(goodsId, "")) > 0) {
                    lastDate.put(goodsId, date);
                }
            }
        }
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (String goodsId : bought.keySet()) {
            JsonObject g = call.store.find("goods", "goods_id", goodsId);
            if (g == null) {
                continue;
            }
            String top = topCategory(call, s(g, "category_id"));
            JsonObject category = call.store.find("categories", "category_id", top);
            categories.put(top, obj("pnum", top, "pvalue", s(category, "category_name")));
            if (call.str("pnum").isEmpty() || call.str("pnum").equals(top)) {
                rows.add(g);
            }
        }
        String type = call.str("type");
        if ("brand".equals(type)) {
            rows.sort((a, b) -> s(a, "brand_id").compareTo(s(b, "brand_id")));
        } else if ("time".equals(type)) {
            rows.sort((a, b) -> lastDate.get(s(b, "goods_id")).compareTo(lastDate.get(s(a, "goods_id"))));
        } else if ("count".equals(type)) {
            rows.sort((a, b) -> Double.compare(bought.get(s(b, "goods_id")), bought.get(s(a, "goods_id"))));
        }
        JsonObject page = page(call, rows, call.num("step", 30));
        String group = null;
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            String goodsId = s(item, "goods_id");
            item.addProperty("buy_number", Store.amount(bought.get(goodsId)));
            item.addProperty("buy_units", s(item, "base_units"));
            item.addProperty("buy_date", lastDate.get(goodsId));
            String brand = "brand".equals(type) ? s(call.store.find("brands", "brand_id", s(item, "brand_id")), "brand_name") : "";
            item.addProperty("buy_group", brand.equals(group) ? "" : brand);
            group = brand;
        }
        page.add("category", Store.array(categories.values()));
        return page;
    }

    /**
     * The packages (combos) of package_id (comma-separated ids) or, without it, those holding
     * goods_id; each lists its goods at the package price (the package amount shared by price).
     */
    private static Object packageDetail(Call call) {
        List<String> ids = java.util.Arrays.asList(call.str("package_id").split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.table("packages")) {
            JsonObject pkg = e.getAsJsonObject();
            boolean holdsGoods = false;
            for (JsonElement g : pkg.getAsJsonArray("goods")) {
                holdsGoods |= g.getAsString().equals(call.str("goods_id"));
            }
            if (call.str("package_id").isEmpty() ? !holdsGoods : !ids.contains(s(pkg, "package_id"))) {
                continue;
            }
            double whole = 0;
            for (JsonElement g : pkg.getAsJsonArray("goods")) {
                whole += d(firstPrice(goods(call, g.getAsString())), "whole_price");
            }
            JsonArray goodsList = new JsonArray();
            for (JsonElement g : pkg.getAsJsonArray("goods")) {
                JsonObject goods = goods(call, g.getAsString());
                JsonObject price = firstPrice(goods);
                double share = whole == 0 ? 0 : d(pkg, "package_amount") * d(price, "whole_price") / whole;
                goodsList.add(obj("goods_id", s(goods, "goods_id"), "goods_name", s(goods, "goods_name"),
                        "goods_picture", picture(s(goods, "goods_picture")), "price_id", s(price, "price_id"),
                        "options_name", s(price, "options_name"), "options", goods.getAsJsonArray("prices").size() > 1 ? "T" : "F",
                        "whole_price", s(price, "whole_price"), "package_price", Store.amount(share), "goods_number", "1",
                        "base_units", s(goods, "base_units"), "inventory_control_name", d(price, "stock") <= 0 ? "售罄" : ""));
            }
            JsonObject item = pkg.deepCopy();
            item.remove("goods");
            item.add("goods_list", goodsList);
            list.add(item);
        }
        return obj("list", list);
    }
}
