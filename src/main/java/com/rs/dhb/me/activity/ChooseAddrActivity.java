/*
 * Lets the user type a street and pick a city from a list fetched on open, then returns both.
 * onCreate builds the page and posts the city request with request code 1006. networkSuccess fills
 * two parallel lists, names and ids, and refreshes the list. A tap reads both lists at the tapped
 * index, adds the typed street and finishes with RESULT_OK. Until the reply arrives the list is
 * empty, and on failure it stays so.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a client's address for the seller: the street typed above, then a tap on its city
 * (ClientManager/getCityInfo, sent with the "manager_skey" to the "manager_url"). Returns the
 * "addr" map: city_id, area_name and address_detail.
 */
public class ChooseAddrActivity extends DHBActivity implements NetworkCallback {
    /**
     * names backs the adapter directly and ids is kept index for index beside it, so the two must
     * always be appended together.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private EditText detailV;
    private ListView listV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        detailV = new EditText(this);
        detailV.setHint(R.string.me_address);
        root.addView(detailV);
        listV = new ListView(this);
        // The ArrayAdapter keeps a reference to names itself, which is why networkSuccess can
        // append to that list and then only call notifyDataSetChanged.
        listV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listV.setOnItemClickListener((parent, view, position, id) -> {
            HashMap<String, String> addr = new HashMap<>();
            addr.put("city_id", ids.get(position));
            addr.put("area_name", names.get(position));
            // The street is trimmed and may be empty; it is returned as is, without a check.
            addr.put("address_detail", detailV.getText().toString().trim());
            // HashMap is Serializable, so the whole map travels as one "addr" extra, and the
            // caller reads back the three keys.
            setResult(RESULT_OK, new Intent().putExtra("addr", addr));
            finish();
        });
        root.addView(listV);
        setContentView(root);

        Map<String, String> val = new HashMap<>();
        val.put("skey", getIntent().getStringExtra("manager_skey"));
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerCM);
        params.put(C.Action, C.ActionGetCityInfo);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFormWithCallback(this, this, getIntent().getStringExtra("manager_url"), 1006, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Expects {"data":{"city":[{"city_id":…,"city_name":…},…]}}. Each city adds its name and
        // id at the same index, so the third city becomes row 2 and ids.get(2).
        for (JsonElement e : new JsonParser().parse(result.toString()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("city")) {
            JsonObject city = e.getAsJsonObject();
            names.add(city.get("city_name").getAsString());
            ids.add(city.get("city_id").getAsString());
        }
        ((ArrayAdapter<?>) listV.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
