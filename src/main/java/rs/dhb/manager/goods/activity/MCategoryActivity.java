/*
 * Lists goods categories with an "All" entry first, then the categories from
 * GoodsManager/goodsCategory. A tap restarts MHomeActivity with flags that reuse the existing
 * instance and then closes this screen. The pick goes in the "category" extra as {name, id}, or
 * null for "All". names and ids are parallel lists that share the adapter's positions.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Picks a goods category (GoodsManager/goodsCategory) for the seller home: the pick goes back to
 * MHomeActivity as the "category" extra {name, id} (null for "all"), which hands it to the
 * current tab.
 */
public class MCategoryActivity extends DHBActivity implements NetworkCallback {

    /**
     * Display names, one per list row. The adapter wraps this list, so appends show after
     * notifyDataSetChanged.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * Category ids, aligned with names. A null id marks the "All" row.
     */
    private final List<String> ids = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        // Added before the request, so "All" is always at position 0 and every category from the
        // server sits one place lower.
        names.add(getString(R.string.quanbu_jps));
        ids.add(null);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MHomeActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing MHomeActivity in the task is brought back
            // and receives the intent, and the screens above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The "All" row sends a null extra. Any other row sends {name, id}, for example
            // {"Drinks", "12"}.
            intent.putExtra("category", ids.get(position) == null ? null : new String[]{names.get(position), ids.get(position)});
            startActivity(intent);
            finish();
        });
        setContentView(listView);
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.COntrollerGM);
        params.put(C.Action, C.ActionCT);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postForm(this, C.BaseUrl, 3301, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // Here "data" is the array itself, unlike the goods list, which nests it under data.list.
        JsonElement list = new JsonParser().parse(data.toString()).getAsJsonObject().get("data");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                // category_name and category_id are read with no check, so each element must carry
                // both. Rows are appended after "All" and are never cleared.
                names.add(row.get("category_name").getAsString());
                ids.add(row.get("category_id").getAsString());
            }
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
