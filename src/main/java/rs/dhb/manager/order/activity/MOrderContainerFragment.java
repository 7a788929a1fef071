/*
 * Keeps one plain list of order lines. It reloads the list with a single form post each time the
 * fragment resumes, the screening map changes or returns mode is switched on. The screening map
 * comes first as a fragment argument and later through applyScreen; its entries go out with the
 * session key. Each response replaces every row with the order or return number, the client name
 * and the status.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seller home's order tab: the company's orders (OrderManager/ordersList), or its returns
 * (OrderManager/returnsList) once showReturnOrder is called, narrowed by the screening map of
 * MOrderScreenningActivity.
 */
public class MOrderContainerFragment extends DHBFragment implements NetworkCallback {

    private static final int REQUEST_LIST = 3001;
    /**
     * Null when no screening was given; refresh then sends only the session key.
     */
    private Map<String, String> screenMap;
    /**
     * Only showReturnOrder sets it and nothing in this class clears it, so once it is set the tab
     * lists returns for the rest of the fragment's life.
     */
    private boolean showReturns;
    private ListView listView;
    private final List<String> rows = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static MOrderContainerFragment newInstance(Map<String, String> screenMap) {
        MOrderContainerFragment fragment = new MOrderContainerFragment();
        Bundle args = new Bundle();
        // A HashMap is Serializable; a Map type that isn't makes this cast throw
        // ClassCastException.
        args.putSerializable("screen_map", (Serializable) screenMap);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Re-read from the arguments each time the view is created; the arguments hold only
            // the initial map.
            screenMap = (Map<String, String>) getArguments().getSerializable("screen_map");
        }
        listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return listView;
    }

    /** Each time the seller comes back to the tab (a valet order may have been sent meanwhile). */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** The list the screening applies to: the orders shown in this tab. */
    public MOrderContainerFragment getOrderFragment() {
        return this;
    }

    public void applyScreen(Map<String, String> screenMap) {
        this.screenMap = screenMap;
        refresh();
    }

    public void showReturnOrder() {
        showReturns = true;
        refresh();
    }

    public void refresh() {
        // applyScreen or showReturnOrder may run before the fragment is attached; then no request
        // goes out, and onResume loads the list later.
        if (getContext() == null) {
            return;
        }
        Map<String, String> valMap = new HashMap<>();
        if (screenMap != null) {
            valMap.putAll(screenMap);
        }
        // Put after the screening entries, so a screening key named skey can't replace the session
        // key.
        valMap.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerOM);
        // Example: after showReturnOrder() the same screening goes to returnsList instead of
        // ordersList.
        params.put(C.Action, showReturns ? C.ActionRNL : C.ActionODL);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postFragment(this, this, C.BaseUrl, REQUEST_LIST, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        JsonElement list = new JsonParser().parse(data.toString()).getAsJsonObject().getAsJsonObject("data").get("list");
        // Rows are cleared before the list is read, so a response without a list empties the tab
        // instead of keeping the old lines.
        rows.clear();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                JsonObject row = e.getAsJsonObject();
                // Returns carry returns_num and orders carry orders_num. For example, {orders_num:
                // 1001, client_name: X, status: paid} shows as "1001  X  paid".
                String num = showReturns ? row.get("returns_num").getAsString() : row.get("orders_num").getAsString();
                rows.add(num + "  " + row.get("client_name").getAsString() + "  " + row.get("status").getAsString());
            }
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
