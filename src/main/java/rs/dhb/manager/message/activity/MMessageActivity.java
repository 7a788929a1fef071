/*
 * Posts one request for the seller's system messages when the activity is created and fills a
 * plain list from the response. Each message becomes one row with its title, content and creation
 * date on three lines. The adapter wraps rows, so adding to rows and notifying is enough to show
 * them.
 */
package rs.dhb.manager.message.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/** The seller's system messages (MsgManager/msgSystemList): title, text and date of each. */
public class MMessageActivity extends DHBActivity implements NetworkCallback {

    private final List<String> rows = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
        Map<String, String> valMap = new HashMap<>();
        // The session key is the only value sent.
        valMap.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerMM);
        params.put(C.Action, C.ActionMSYL);
        params.put("val", JsonUtil.toJson(valMap));
        // 3401 is only the request code handed back to networkSuccess, which doesn't check it.
        HttpRequests.postForm(this, C.BaseUrl, 3401, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // Expects {"data": {"list": [...]}}. A missing or non-object data member throws here,
        // while a missing or non-array list leaves the rows unchanged.
        JsonElement list = new JsonParser().parse(data.toString()).getAsJsonObject().getAsJsonObject("data").get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                // Each message needs title, content and create_date, or this line throws. Example:
                // {title: A, content: B, create_date: C} becomes the row "A\nB\nC".
                rows.add(row.get("title").getAsString() + "\n" + row.get("content").getAsString() + "\n" + row.get("create_date").getAsString());
            }
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
