/*
 * Runs the valet order in three strands that meet through clientId and the local cart table. The
 * client comes from the intent or the chooser result, and the goods come from the offline cache
 * through goodsHandler. Each quantity change rewrites the MCartitem rows keyed by price and
 * client. Choosing a client also sends the invoice check, whose answer mounts the invoice
 * fragment; submit collects the client's cart rows, needs that fragment and its parameters, and
 * posts the order. A successful submit deletes the client's cart rows and closes the screen.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ClientSingleNoOptionsAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.DhbRxHelper;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.MCartitem;
import rs.dhb.manager.adapter.MCartSubAdapter2;
import rs.dhb.manager.adapter.MGoodsListAdapter;
import rs.dhb.manager.goods.model.MGoodsListResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.activity.MInvoiceEditFragment;
import rs.dhb.manager.placeod.model.MBaseCache;
import rs.dhb.manager.placeod.model.MCartResult;
import rs.dhb.manager.placeod.model.MCheckResult;
import rs.dhb.manager.placeod.model.MOptionsResult;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.view.RoundedLabelSpan;

/**
 * Valet ordering for a client ("client_id", "client_name" extras; without them the client is
 * chosen first): the goods of the seller's offline cache (MGoodsListAdapter); a tapped goods shows
 * its options (MCartSubAdapter2) or its single price (ClientSingleNoOptionsAdapter), whose
 * quantities go into the client's valet cart (MCartitem rows); the cart is submitted with the invoice chosen
 * in MInvoiceEditFragment (none at first) as the client's order (SynManager/synOrders).
 */
public class MOrderValetActivity extends DHBActivity implements NetworkCallback {

    /** Goods order in their own order units; when off, every goods orders in base units. */
    public static boolean multiUnitEnabled = true;

    /**
     * Request code of the client chooser; a result other than OK from it closes this screen.
     */
    private static final int REQUEST_CLIENT = 1;

    /**
     * Set from the intent or from the chooser's result; every cart query and the invoice check are
     * keyed by it.
     */
    private String clientId;
    /**
     * Null until goodsHandler delivers the cache; goods taps can only happen after that, because
     * the goods adapter is set in showGoods.
     */
    private MBaseCache cache;
    private TextView clientV;
    private ListView goodsV;
    private ListView optionsV;
    private RecyclerView singleV;
    /**
     * Null until the invoice check answers; submit treats null as not ready.
     */
    private MInvoiceEditFragment invoice;

    /**
     * Bound to the main looper, so showGoods updates the views on the UI thread whichever thread
     * the loader posts from; only messages with what == 1 carry the cache.
     */
    private final Handler goodsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                showGoods((MBaseCache) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_order_valet);
        clientV = findViewById(R.id.valet_client);
        goodsV = findViewById(R.id.valet_goods);
        optionsV = findViewById(R.id.valet_options);
        singleV = findViewById(R.id.valet_single);
        singleV.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.valet_submit).setOnClickListener(v -> submit());
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        clientId = getIntent().getStringExtra("client_id");
        if (clientId == null) {
            // Without a client the chooser opens first, while the goods load below still starts at
            // once.
            startActivityForResult(new Intent(this, MCustomChooseActivity.class), REQUEST_CLIENT);
        } else {
            showClient(getIntent().getStringExtra("client_name"));
        }
        // Starts the goods load alongside the client choice; the result reaches showGoods through
        // goodsHandler.
        DhbRxHelper.loadGoodsWithHandler(null, null, null, null, null, goodsHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLIENT) {
            // Cancelling the chooser leaves no client, so the valet screen closes rather than
            // showing goods without one.
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }
            // With RESULT_OK, data is expected to be non-null and to carry client_id and
            // client_name.
            clientId = data.getStringExtra("client_id");
            showClient(data.getStringExtra("client_name"));
        }
    }

    private void showClient(String name) {
        // Called first, so the invoice check goes out as soon as the client is known, whether it
        // came from the intent or the chooser.
        requestInvoiceCheck();
        String label = getString(R.string.valet_client);
        SpannableString text = new SpannableString(label + " " + (name == null ? "" : name));
        // The rounded span covers only the label: with a six-character label and the name "Ann",
        // characters 0 to 6 are styled and " Ann" stays plain.
        text.setSpan(new RoundedLabelSpan(Color.parseColor("#33bbff"), Color.WHITE), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clientV.setText(text);
    }

    private void showGoods(MBaseCache cache) {
        this.cache = cache;
        // Each cached goods is turned into a JSON row and back into the adapter's item type, so
        // only the properties listed below are set on each item.
        List<MGoodsListResult.MGoodsListItem> rows = new ArrayList<>();
        for (BaseGoods goods : cache.goods) {
            List<BaseGoodsPrice> prices = prices(goods.getGoods_id());
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", goods.getGoods_id());
            row.addProperty("goods_num", goods.goods_num);
            row.addProperty("goods_name", goods.goods_name);
            row.addProperty("options", goods.options);
            // price_count is the number of cached prices, and whole_price is the first price's or
            // empty when there is none. Example: prices 9.5 and 12 give price_count "2" and
            // whole_price "9.5".
            row.addProperty("price_count", String.valueOf(prices.size()));
            row.addProperty("base_units", goods.base_units);
            row.addProperty("whole_price", prices.isEmpty() ? "" : prices.get(0).whole_price);
            row.addProperty("translation", "");
            rows.add(JsonUtil.fromJson(row.toString(), MGoodsListResult.MGoodsListItem.class));
        }
        // The tap position indexes cache.goods, which holds because rows was built from it in the
        // same order.
        goodsV.setAdapter(new MGoodsListAdapter(rows, this, (position, view, data) -> showQuantities(cache.goods.get(position))));
    }

    private List<BaseGoodsPrice> prices(String goodsId) {
        List<BaseGoodsPrice> prices = cache.prices.get(goodsId);
        // Goods without cached prices get an empty list, so callers need no null check.
        return prices == null ? Collections.emptyList() : prices;
    }

    /** The client's valet cart row of a price, or null. */
    private MCartitem cartItem(String priceId) {
        List<MCartitem> items = SugarRecord.find(MCartitem.class, "price_id = ? and client_id = ?", priceId, clientId);
        // Only the first match is returned. putCartItem deletes before it saves, so rows written
        // by this class are at most one per price and client.
        return items.isEmpty() ? null : items.get(0);
    }

    private void putCartItem(String priceId, String number, String unit, String wholePrice) {
        // Delete-then-insert makes each call replace the row, and a zero, empty or null number
        // just removes it. Example: "0" deletes the row and saves nothing, while "2" saves a row
        // with number "2". A non-empty number must parse as a double, or parseDouble throws.
        SugarRecord.deleteAll(MCartitem.class, "price_id = ? and client_id = ?", priceId, clientId);
        if (number != null && !number.isEmpty() && Double.parseDouble(number) > 0) {
            MCartitem item = new MCartitem();
            item.clientId = clientId;
            item.priceId = priceId;
            item.number = number;
            item.unit = unit;
            item.wholePrice = wholePrice;
            item.modifyPrice = -1;
            item.save();
        }
    }

    private String inventoryControl() {
        // Reads MHomeActivity's static systemInfo, so that must be set before goods are tapped.
        return MHomeActivity.systemInfo.getInventory_set().getInventory_control();
    }

    private void showQuantities(BaseGoods goods) {
        List<BaseGoodsPrice> prices = prices(goods.getGoods_id());
        // Goods with options list one line per price, other goods use only their first price, and
        // goods with neither options nor prices leave both panels as they were.
        if ("T".equals(goods.options)) {
            JsonArray options = new JsonArray();
            for (BaseGoodsPrice price : prices) {
                MCartitem stored = cartItem(price.price_id);
                JsonObject option = new JsonObject();
                option.addProperty("price_id", price.price_id);
                option.addProperty("options_name", price.options_name);
                option.addProperty("available_number", price.stock);
                // A stored row's unit and number take precedence, so reopening a goods shows what
                // is already in the cart; otherwise the order unit and 0 are shown.
                option.addProperty("units", stored != null && stored.unit != null ? stored.unit : goods.getOrder_units());
                option.addProperty("whole_price", price.whole_price);
                option.addProperty("number", stored != null ? stored.number : "0");
                options.add(option);
            }
            JsonObject order = new JsonObject();
            order.addProperty("goods_id", goods.getGoods_id());
            order.addProperty("container_units", goods.container_units);
            order.addProperty("conversion_number", goods.conversion_number);
            order.addProperty("base_units", goods.base_units);
            order.addProperty("min_order", goods.min_order);
            order.addProperty("inventory_control", inventoryControl());
            order.add("option_data", options);
            // The listener below reads quantities from goodsOrder, so it relies on the adapter
            // editing this same object.
            MOptionsResult.GoodsOrder goodsOrder = JsonUtil.fromJson(order.toString(), MOptionsResult.GoodsOrder.class);
            optionsV.setAdapter(new MCartSubAdapter2(goodsOrder, this, new AdapterViewListener() {
                @Override
                public void adapterViewClicked(int position, View view, Object data) {
                }

                @Override
                public void valueChange(int position, Object value) {
                    // Every option of the goods is rewritten on any change, not only the one at
                    // position, and options set to 0 are removed from the cart.
                    for (MCartResult.MCartoption option : goodsOrder.getOption_data()) {
                        putCartItem(option.getPrice_id(), option.getNumber(), option.getUnits(), option.getWhole_price());
                    }
                }
            }));
            optionsV.setVisibility(View.VISIBLE);
            singleV.setVisibility(View.GONE);
        } else if (!prices.isEmpty()) {
            BaseGoodsPrice price = prices.get(0);
            MCartitem stored = cartItem(price.price_id);
            JsonObject row = new JsonObject();
            row.addProperty("goods_num", goods.goods_num);
            row.addProperty("goods_name", goods.goods_name);
            row.addProperty("base_units", goods.base_units);
            row.addProperty("container_units", goods.container_units);
            row.addProperty("order_units", goods.getOrder_units());
            row.addProperty("conversion_number", goods.conversion_number);
            row.addProperty("min_order", goods.min_order);
            row.addProperty("whole_price", price.whole_price);
            row.addProperty("available_number", price.stock);
            row.addProperty("stock", price.stock);
            row.addProperty("inventory_control", inventoryControl());
            if (price.number_price != null) {
                // number_price is kept as JSON text and parsed back here, so the row carries it as
                // a nested value.
                row.add("number_price", JsonParser.parseString(price.number_price));
            }
            // Without a cart row, cart_num and cart_units are left out and the adapter decides
            // what it shows.
            if (stored != null) {
                row.addProperty("cart_num", stored.number);
                row.addProperty("cart_units", stored.unit);
            }
            List<MPLGoodsListResult.MPLGoodsList> rows = new ArrayList<>();
            rows.add(JsonUtil.fromJson(row.toString(), MPLGoodsListResult.MPLGoodsList.class));
            ClientSingleNoOptionsAdapter adapter = new ClientSingleNoOptionsAdapter(this, R.layout.item_m_valet_single, rows);
            adapter.setListener((action, position, data, extra) -> {
                // Only action 2 is handled; it carries the changed row, whose cart quantity and
                // unit are written for this price.
                if (action == 2) {
                    MPLGoodsListResult.MPLGoodsList changed = (MPLGoodsListResult.MPLGoodsList) data;
                    putCartItem(price.price_id, changed.getCart_num(), changed.getCart_units(), price.whole_price);
                }
            });
            singleV.setAdapter(adapter);
            // the row shows the goods at its cart or minimum quantity once bound: that is what goes into the cart
            singleV.post(() -> putCartItem(price.price_id, rows.get(0).getCart_num(), rows.get(0).getCart_units(), price.whole_price));
            singleV.setVisibility(View.VISIBLE);
            optionsV.setVisibility(View.GONE);
        }
    }

    /** The company's invoice settings and the client's invoice details, for the invoice choice. */
    private void requestInvoiceCheck() {
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        valMap.put("client_id", clientId);
        Map<String, String> submitMap = new HashMap<>();
        submitMap.put(C.Controller, C.ControllerOM);
        submitMap.put(C.Action, C.ActionCSC);
        submitMap.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postForm(this, C.BaseUrl, 2009, submitMap);
    }

    /** Submits the client's valet cart as the client's order. */
    private void submit() {
        JsonArray goods = new JsonArray();
        // Every cart row of the client goes out, including rows left from earlier visits that were
        // never submitted.
        for (MCartitem item : SugarRecord.find(MCartitem.class, "client_id = ?", clientId)) {
            JsonObject line = new JsonObject();
            line.addProperty("price_id", item.priceId);
            line.addProperty("number", item.number);
            line.addProperty("units", item.unit);
            goods.add(line);
        }
        // With goods but no invoice fragment yet, the check is sent again and the seller must tap
        // submit once more after it answers.
        if (invoice == null && goods.size() > 0) {
            requestInvoiceCheck();
            return;
        }
        // Reached with no goods, either with or without an invoice; both cases show the no-goods
        // toast.
        if (invoice == null || goods.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.valet_no_goods));
            return;
        }
        Map<String, String> invoiceParams = invoice.collectParams();
        // A null map from collectParams stops the submit, and nothing is sent.
        if (invoiceParams == null) {
            return;
        }
        // The invoice parameters go in first, so skey, client_id and goods override any entries
        // with the same names; goods travels as a JSON string inside val.
        Map<String, String> valMap = new HashMap<>(invoiceParams);
        valMap.put("skey", AppGlobals.skey);
        valMap.put("client_id", clientId);
        valMap.put("goods", goods.toString());
        Map<String, String> submitMap = new HashMap<>();
        submitMap.put(C.Controller, C.ControllerOMSYN);
        submitMap.put(C.Action, C.ActionOSSYN);
        submitMap.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postForm(this, C.BaseUrl, 2008, submitMap);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // 2009 is the invoice check; any other code reaching here is the order submit (2008).
        if (requestCode == 2009) {
            HashMap<String, String> noInvoice = new HashMap<>();
            // Passed as the fragment's initial invoice values; each check answer replaces the
            // fragment with a new one.
            noInvoice.put("invoicetype", "F");
            invoice = MInvoiceEditFragment.newInstance(JsonUtil.fromJson(data.toString(), MCheckResult.class).getData(), noInvoice);
            getSupportFragmentManager().beginTransaction().replace(R.id.valet_invoice, invoice).commit();
            return;
        }
        // Only the submitted client's rows are deleted, so other clients' carts stay.
        SugarRecord.deleteAll(MCartitem.class, "client_id = ?", clientId);
        ToastUtil.showToast(this, getString(R.string.tijiaochenggong_csk));
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
