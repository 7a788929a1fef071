/*
 * Shows the company's clients as a plain text list and reloads it whenever a new screening is
 * applied. Both onCreateView and applyScreen call load, which posts ClientManager/getClientList
 * with the screening fields and skey packed as JSON in "val". networkSuccess rebuilds two parallel
 * lists, rows for display and clientIds for navigation, from data.list. A tap opens the client at
 * that position.
 */
package rs.dhb.manager.custom.activity;

import android.content.Intent;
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
 * The seller home's customer tab: the company's clients (ClientManager/getClientList), narrowed by
 * the screening map; a row opens the client in MCustomActivity ("client_id").
 */
public class MCustomerFragment extends DHBFragment implements NetworkCallback {

    /**
     * Request code passed to postFragment with the client-list request and handed back in
     * networkSuccess.
     */
    private static final int REQUEST_LIST = 3101;
    private Map<String, String> screenMap;
    private ListView listView;
    /**
     * Display strings, one per client. The adapter wraps this list itself, so clearing and
     * refilling it and then notifying the adapter updates the screen.
     */
    private final List<String> rows = new ArrayList<>();
    /**
     * Kept index-aligned with rows, so a clicked position also indexes the client id here.
     */
    private final List<String> clientIds = new ArrayList<>();

    public static MCustomerFragment newInstance() {
        return new MCustomerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built in code and backed by rows, which stay empty until the first reply
        // arrives.
        listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), MCustomActivity.class);
            intent.putExtra("client_id", clientIds.get(position));
            AppGlobals.startActivityWithSlideIn(intent, getActivity());
        });
        // Runs after listView exists, so a reply can always reach its adapter.
        load();
        return listView;
    }

    /** Reloads the list with the given screening (null: unscreened, e.g. after adding a client). */
    public void applyScreen(Map<String, String> screenMap) {
        // Stored before loading, so a call made before the fragment has a context still takes
        // effect on the load in onCreateView.
        this.screenMap = screenMap;
        load();
    }

    private void load() {
        // A detached fragment has no context, so no request is sent; the stored screenMap is used
        // on the next load.
        if (getContext() == null) {
            return;
        }
        Map<String, String> valMap = new HashMap<>();
        // The screening is copied rather than sent as-is, so the caller's map never gains the skey
        // entry.
        if (screenMap != null) {
            valMap.putAll(screenMap);
        }
        // Put after the screening fields, so a "skey" key in the screening is overwritten. For
        // example, {"status":"1"} is sent as {"status":"1","skey":…}.
        valMap.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerCM);
        params.put(C.Action, C.ActionGetClientList);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postFragment(this, this, C.BaseUrl, REQUEST_LIST, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // Expects the reply's "data" to be an object. A missing or non-array "list" leaves both
        // lists empty.
        JsonElement list = new JsonParser().parse(data.toString()).getAsJsonObject().getAsJsonObject("data").get("list");
        // Both lists are cleared together, which keeps their indexes aligned.
        rows.clear();
        clientIds.clear();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                // client_id and client_name are read with no check, so every row must carry them.
                // contact and mobile go through text.
                clientIds.add(row.get("client_id").getAsString());
                // Row text is the name, contact and mobile joined by two spaces, for example "Shop
                // A  Li  138…". A missing contact gives "Shop A    138…".
                rows.add(row.get("client_name").getAsString() + "  " + text(row, "contact") + "  " + text(row, "mobile"));
            }
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Returns "" when the key is absent or JSON null, so optional fields never print as "null".
     */
    private static String text(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
