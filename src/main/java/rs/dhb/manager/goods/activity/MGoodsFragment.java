/*
 * Shows the company's goods as text rows of name and price, loaded from GoodsManager/goodsList.
 * The list can be narrowed to one category through applyCategory, which stores the id and reloads.
 * refresh is called from onCreateView, applyCategory and outside callers. It does nothing while
 * the fragment has no context. Each successful reply replaces all rows.
 */
package rs.dhb.manager.goods.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seller home's goods tab: the company's goods (GoodsManager/goodsList), of one category once
 * applyCategory is given {name, id} from MCategoryActivity.
 */
public class MGoodsFragment extends DHBFragment implements NetworkCallback {

    /**
     * Request code passed to postFragment and handed back in networkSuccess.
     */
    private static final int REQUEST_LIST = 3201;
    /**
     * A null value means no category filter is sent.
     */
    private String categoryId;
    private ListView listView;
    private final List<String> rows = new ArrayList<>();

    /** @param isChoose whether the list is opened to pick goods rather than to browse them */
    public static MGoodsFragment newInstance(boolean isChoose) {
        MGoodsFragment fragment = new MGoodsFragment();
        Bundle args = new Bundle();
        // Stored in the fragment arguments under "is_choose". The argument is kept if the system
        // recreates the fragment.
        args.putBoolean("is_choose", isChoose);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        refresh();
        return listView;
    }

    public void applyCategory(String[] category) {
        // Takes element 1 of the pair. For example, {"Drinks", "12"} gives "12". A null array or
        // one with fewer than 2 entries clears the filter.
        categoryId = category == null || category.length < 2 ? null : category[1];
        refresh();
    }

    public void refresh() {
        // With no context, nothing is sent, and the stored categoryId is applied by the next load
        // in onCreateView.
        if (getContext() == null) {
            return;
        }
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        // category_id is added only when a category is chosen; otherwise the full list is
        // requested.
        if (categoryId != null) {
            valMap.put("category_id", categoryId);
        }
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.COntrollerGM);
        params.put(C.Action, C.ActionGL);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postFragment(this, this, C.BaseUrl, REQUEST_LIST, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // Expects the reply's "data" to be an object. A missing or non-array "list" empties the
        // rows.
        JsonElement list = new JsonParser().parse(data.toString()).getAsJsonObject().getAsJsonObject("data").get("list");
        rows.clear();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                // goods_name and whole_price are read with no check. A row reads, for example,
                // "Tea  12.00".
                rows.add(row.get("goods_name").getAsString() + "  " + row.get("whole_price").getAsString());
            }
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
