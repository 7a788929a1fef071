/*
 * Keeps the per-account local cart and the synced offline tables for ordering in Sugar ORM, and
 * plays the add-to-cart fly animation. Cart and package saves first look up the stored row with
 * the same account and price_id or combo key and reuse its id, so save updates that row instead of
 * adding a second one. Synced tables are refreshed by deleting the rows with each incoming key and
 * then inserting the whole list in one transaction. Searches combine a SQL like match with filters
 * applied in Java. The animation adds a dot to the given root, moves it, and removes it before
 * calling back.
 */
package data.dhb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.orm.SugarRecord;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartitem;
import data.dhb.db.MOrderLocalBean;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;
import rs.dhb.manager.placeod.model.MBaseCache;

/**
 * 本地购物车 (Sugar ORM)：商品行 SimpleCartItem 与套餐行 PackageItem 按账号保存，
 * 同一账号下同一 price_id 只有一行、同一套餐键只有一行；代客下单的价格行 MCartitem；
 * 以及加入购物车的飞入动画。
 */
public class CartDao {
    /** 加购数量：1 在传入的数量上加一，3 减一 (不低于 0)，2 按传入的数量保存。 */
    private static final int TYPE_ADD = 1;
    /**
     * Any type other than 1 and 3, this one included, keeps the number on the item as passed.
     */
    private static final int TYPE_SET = 2;
    private static final int TYPE_MINUS = 3;

    /**
     * Where clauses for SugarRecord find, count and deleteAll; the ? marks bind in order, with the
     * account first.
     */
    private static final String BY_ACCOUNT = "account_id = ?";
    private static final String BY_PRICE = "account_id = ? and price_id = ?";
    private static final String BY_GOODS = "account_id = ? and goods_id = ?";
    /**
     * Appended to a where clause, the cast compares the stored text as a number, so rows holding
     * "0" or "0.00" are left out while "0.5" counts.
     */
    private static final String IN_CART = " and CAST(number AS REAL) > 0";

    /** 动画结束的回调。 */
    public interface AnimationEndListener {
        void finish();
    }

    /**
     * 保存一个商品规格的数量。已有同一账号、同一 price_id 的行时更新该行，否则新增一行。
     * 数量为 0 的行保留，提交给服务器后由服务器删除。
     */
    public static void saveCartItem(SimpleCartItem item, int type) {
        // Example: an item with number "2" becomes the formatted 3 with type 1 and 1 with type 3;
        // an item with "0" and type 3 stays at 0 through the max.
        double number = NumberFormatUtil.parseDouble(item.getNumber());
        if (type == TYPE_ADD) {
            item.setNumber(NumberFormatUtil.format(number + 1));
        } else if (type == TYPE_MINUS) {
            item.setNumber(NumberFormatUtil.format(Math.max(number - 1, 0)));
        }
        SimpleCartItem stored = getItemByPriceId(item.getPriceId(), item.getAccountId());
        // A null id makes save insert a new row, and the stored id makes it overwrite that row,
        // which keeps one row per account and price_id even if the passed item carries some other
        // id.
        item.setId(stored == null ? null : stored.getId());
        item.save();
    }

    public static List<SimpleCartItem> getCartItems(String accountId) {
        // Before the home has loaded the account (no account id yet) there are no rows to read.
        if (accountId == null) {
            return new ArrayList<>();
        }
        return SugarRecord.find(SimpleCartItem.class, BY_ACCOUNT, accountId);
    }

    public static List<SimpleCartItem> getCartItems(String goodsId, String accountId) {
        // The placeholders bind account first and goods second, so the arguments go in the reverse
        // of the method's parameter order.
        return SugarRecord.find(SimpleCartItem.class, BY_GOODS, accountId, goodsId);
    }

    public static SimpleCartItem getItemByPriceId(String priceId, String accountId) {
        List<SimpleCartItem> items = SugarRecord.find(SimpleCartItem.class, BY_PRICE, accountId, priceId);
        // Only the first match is returned; saveCartItem reuses that same first match's id, so the
        // two agree on which row counts.
        return items.isEmpty() ? null : items.get(0);
    }

    /** 该规格在购物车中的数量，不在购物车时为 null。 */
    public static String getNumberByPriceId(String priceId, String accountId) {
        SimpleCartItem item = getItemByPriceId(priceId, accountId);
        return item == null ? null : item.getNumber();
    }

    /** 购物车中数量大于 0 的规格种数。 */
    public static long getCartCount(String accountId) {
        // Counts rows, not quantities: two specs holding 3 and 0 give 1.
        return SugarRecord.count(SimpleCartItem.class, BY_ACCOUNT + IN_CART, new String[]{accountId});
    }

    /** 一个商品在购物车中数量大于 0 的规格种数。 */
    public static String getOptionCount(String goodsId, String accountId) {
        return String.valueOf(SugarRecord.count(SimpleCartItem.class, BY_GOODS + IN_CART,
                new String[]{accountId, goodsId}));
    }

    /** 账号的购物车行，按提交购物车 (cartSubmit / cartListGoods) 的字段。 */
    public static List<Map<String, String>> queryCartData(String accountId) {
        // One new HashMap per stored row with six fixed keys; rows at quantity 0 are included,
        // unlike in getCartCount.
        List<Map<String, String>> rows = new ArrayList<>();
        for (SimpleCartItem item : getCartItems(accountId)) {
            Map<String, String> row = new HashMap<>();
            row.put("price_id", item.getPriceId());
            row.put("goods_id", item.getGoodsId());
            row.put("options_id", item.getOptionsId());
            row.put("number", item.getNumber());
            row.put("units", item.getUnits());
            row.put("is_selected", item.getIsSelected());
            rows.add(row);
        }
        return rows;
    }

    public static void deleteByPriceId(String accountId, String priceId) {
        SugarRecord.deleteAll(SimpleCartItem.class, BY_PRICE, accountId, priceId);
    }

    /** 删除账号的全部商品行 (套餐行不动)。 */
    public static void clearCart(String accountId) {
        SugarRecord.deleteAll(SimpleCartItem.class, BY_ACCOUNT, accountId);
    }

    public static List<PackageItem> getPackageItems(String accountId) {
        // as getCartItems: before the home has loaded the account there are no rows to read
        if (accountId == null) {
            return new ArrayList<>();
        }
        return SugarRecord.find(PackageItem.class, BY_ACCOUNT, accountId);
    }

    public static List<PackageItem> getPackageItems(String accountId, String comboId) {
        return SugarRecord.find(PackageItem.class, "account_id = ? and combo_id = ?", accountId, comboId);
    }

    /** 保存套餐：同一账号、同一套餐键已有时更新该行。 */
    public static void saveCartPackages(List<PackageItem> packages) {
        for (PackageItem item : packages) {
            List<PackageItem> stored = getPackageItems(item.getAccountId(), item.getComboId());
            // Only the first stored row for the key gives its id; a new key gets a null id and is
            // inserted.
            item.setId(stored.isEmpty() ? null : stored.get(0).getId());
            item.save();
        }
    }

    /** 删除账号的全部套餐行。 */
    public static void deleteAllByAccount(String accountId) {
        SugarRecord.deleteAll(PackageItem.class, BY_ACCOUNT, accountId);
    }

    /** 换账号登录时清除同步下来的离线数据。 */
    public static void clearAll() {
        // Only the synced tables are cleared; cart, package, MCartitem and order rows stay.
        SugarRecord.deleteAll(BaseGoods.class);
        SugarRecord.deleteAll(BaseGoodsPrice.class);
        SugarRecord.deleteAll(BaseCategory.class);
        SugarRecord.deleteAll(BaseClient.class);
        SugarRecord.deleteAll(CommonAddress.class);
    }

    /** 代客下单：用这些价格行替换原有的全部价格行。 */
    public static void saveCartItems(List<MCartitem> items) {
        // Deletes the MCartitem rows of every account before inserting, so an empty list leaves
        // the table empty.
        SugarRecord.deleteAll(MCartitem.class);
        SugarRecord.saveInTx(items);
    }

    /** 同步下来的商品：替换同一 goods_id 的旧行。 */
    public static void saveGoods(List<BaseGoods> goods) {
        for (BaseGoods item : goods) {
            // All deletes run before the transactional insert, so two incoming rows with the same
            // goods_id both end up stored.
            deleteGoods(item.getGoods_id());
        }
        SugarRecord.saveInTx(goods);
    }

    public static void deleteGoods(String goodsId) {
        SugarRecord.deleteAll(BaseGoods.class, "goods_id = ?", goodsId);
    }

    public static void saveGoodsPrices(List<BaseGoodsPrice> prices) {
        for (BaseGoodsPrice item : prices) {
            SugarRecord.deleteAll(BaseGoodsPrice.class, "price_id = ?", item.price_id);
        }
        SugarRecord.saveInTx(prices);
    }

    public static void saveCategories(List<BaseCategory> categories) {
        for (BaseCategory item : categories) {
            SugarRecord.deleteAll(BaseCategory.class, "category_id = ?", item.category_id);
        }
        SugarRecord.saveInTx(categories);
    }

    public static void saveClients(List<BaseClient> clients) {
        for (BaseClient item : clients) {
            deleteClient(item.client_id);
        }
        SugarRecord.saveInTx(clients);
    }

    public static void deleteClient(String clientId) {
        SugarRecord.deleteAll(BaseClient.class, "client_id = ?", clientId);
    }

    public static void saveAddresses(List<CommonAddress> addresses) {
        for (CommonAddress item : addresses) {
            SugarRecord.deleteAll(CommonAddress.class, "address_id = ?", item.address_id);
        }
        SugarRecord.saveInTx(addresses);
    }

    /** 离线商品：名称含 goodsName，分类、品牌为空时不限 (缓存中没有供应商，supplierId 与 sortType 不限)。 */
    public static List<BaseGoods> queryGoods(String goodsName, String categoryId, String brandId, String supplierId, String sortType) {
        // goodsName is bound as a like pattern between percent signs. A null name becomes "%%",
        // which matches every non-null name, and a % or _ typed in the name acts as a wildcard.
        StringBuilder where = new StringBuilder("goods_name like ?");
        List<String> args = new ArrayList<>();
        args.add("%" + (goodsName == null ? "" : goodsName) + "%");
        if (categoryId != null && !categoryId.isEmpty()) {
            where.append(" and category_id = ?");
            args.add(categoryId);
        }
        if (brandId != null && !brandId.isEmpty()) {
            where.append(" and brand_id = ?");
            args.add(brandId);
        }
        return SugarRecord.find(BaseGoods.class, where.toString(), args.toArray(new String[0]));
    }

    /** 按名称或编号搜索离线商品。 */
    public static List<BaseGoods> searchGoods(String goodsName, String categoryId, String brandId, String supplierId, String sortType) {
        String key = "%" + (goodsName == null ? "" : goodsName) + "%";
        List<BaseGoods> found = new ArrayList<>();
        // The SQL matches the name or the number; category and brand are then checked in Java,
        // where null or empty means no limit.
        for (BaseGoods goods : SugarRecord.find(BaseGoods.class, "goods_name like ? or goods_num like ?", key, key)) {
            if ((categoryId == null || categoryId.isEmpty() || categoryId.equals(goods.category_id))
                    && (brandId == null || brandId.isEmpty() || brandId.equals(goods.brand_id))) {
                found.add(goods);
            }
        }
        return found;
    }

    /** 商品与其规格价格；ids 为 "'7','9'" 形式的 goods_id 列表。 */
    public static MBaseCache buildGoodsCache(String ids, List<BaseGoods> goods) {
        // Example: "'7','9'" loses its quotes and splits into 7 and 9, giving the clause goods_id
        // in (?,?).
        String[] args = ids.replace("'", "").split(",");
        String marks = String.join(",", Collections.nCopies(args.length, "?"));
        MBaseCache cache = new MBaseCache();
        cache.goods = goods;
        cache.prices = new LinkedHashMap<>();
        // Prices are grouped under their goods_id in the order found, and goods with no price get
        // no key. The goods list is stored as passed, without being matched against the ids.
        for (BaseGoodsPrice price : SugarRecord.find(BaseGoodsPrice.class, "goods_id in (" + marks + ")", args)) {
            if (!cache.prices.containsKey(price.goods_id)) {
                cache.prices.put(price.goods_id, new ArrayList<>());
            }
            cache.prices.get(price.goods_id).add(price);
        }
        return cache;
    }

    public static List<BaseCategory> queryCategories() {
        return SugarRecord.listAll(BaseCategory.class);
    }

    /** 业务员 userId (为空时不限) 的离线客户，名称、联系人或手机含 query。 */
    public static List<BaseClient> queryClients(String userId, String query) {
        String key = "%" + (query == null ? "" : query) + "%";
        List<BaseClient> found = new ArrayList<>();
        // Matches any of the three columns in SQL, then keeps only the clients whose staff_id
        // equals userId.
        for (BaseClient client : SugarRecord.find(BaseClient.class, "client_name like ? or contact like ? or mobile like ?", key, key, key)) {
            if (userId == null || userId.isEmpty() || userId.equals(client.staff_id)) {
                found.add(client);
            }
        }
        return found;
    }

    public static BaseClient queryClient(String clientId) {
        List<BaseClient> clients = SugarRecord.find(BaseClient.class, "client_id = ?", clientId);
        return clients.isEmpty() ? null : clients.get(0);
    }

    public static List<CommonAddress> queryAddresses(String clientId) {
        return SugarRecord.find(CommonAddress.class, "client_id = ?", clientId);
    }

    /** 代客下单购物车中删除一个规格价格。 */
    public static void removeItem(String priceId) {
        SugarRecord.deleteAll(MCartitem.class, "price_id = ?", priceId);
    }

    public static boolean saveOrder(MOrderLocalBean order) {
        // Sugar's save returns the row id, so a positive value means the order was written.
        return order.save() > 0;
    }

    /** 客户是否在同步下来的客户中。 */
    public static boolean isClientAvailable(String clientId) {
        return SugarRecord.count(BaseClient.class, "client_id = ?", new String[]{clientId}) > 0;
    }

    /** 从 from 飞入 target 的加购动画，target 的位置现取。 */
    public static void playAddAnimation(View from, View target, ViewGroup root, Context context,
                                        AnimationEndListener listener) {
        int[] targetLocation = new int[2];
        // Reads the target's window position at call time and passes it on, with target as the
        // icon that sets the end size.
        target.getLocationInWindow(targetLocation);
        playAddCartAnimation(targetLocation, from, target, root, context, listener);
    }

    /**
     * 一个圆点从 from 沿抛物线飞到购物车图标 (窗口坐标 iconLocation、大小取 icon)，
     * 加在 root 上，落下后移除并回调 listener。
     */
    public static void playAddCartAnimation(int[] iconLocation, View from, View icon, final ViewGroup root,
                                            Context context, final AnimationEndListener listener) {
        // The dot is 16 dp wide, which is 48 px at density 3.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        int[] rootLocation = new int[2];
        int[] fromLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        from.getLocationInWindow(fromLocation);
        // Subtracting root's window position gives positions relative to root, and half the size
        // difference centres the dot. Example: from at (100, 400) sized 200 by 100, root at (0,
        // 50) and size 48 give a start of (176, 376).
        final float startX = fromLocation[0] - rootLocation[0] + (from.getWidth() - size) / 2f;
        final float startY = fromLocation[1] - rootLocation[1] + (from.getHeight() - size) / 2f;
        final float endX = iconLocation[0] - rootLocation[0] + (icon.getWidth() - size) / 2f;
        final float endY = iconLocation[1] - rootLocation[1] + (icon.getHeight() - size) / 2f;
        // 控制点在起点上方，圆点先上扬再落下
        final float controlX = (startX + endX) / 2f;
        // Lies 4 * size above the higher of the two points: with start y 376 and end y 100,
        // control y is 100 - 192 = -92.
        final float controlY = Math.min(startY, endY) - 4 * size;

        final View dot = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFFFF6645);
        dot.setBackground(shape);
        // The translations below hold root-relative positions, so they land right when root lays
        // the dot out at its top-left corner.
        root.addView(dot, new ViewGroup.LayoutParams(size, size));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // A quadratic Bezier in t from 0 to 1 over 500 ms: at t = 0.5 the dot is at a quarter
            // of start plus half of control plus a quarter of end.
            dot.setTranslationX(u * u * startX + 2 * t * u * controlX + t * t * endX);
            dot.setTranslationY(u * u * startY + 2 * t * u * controlY + t * t * endY);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dot is removed before the listener runs, so the callback sees the root as it
                // was.
                root.removeView(dot);
                if (listener != null) {
                    listener.finish();
                }
            }
        });
        animator.start();
    }
}
