/*
 * Builds a list of city names from a JSON reply and reports the one tapped. The constructor reads
 * every city, prefixes a city's name with the name of any city whose id equals its parent_id, and
 * keeps names and ids in two lists at matching positions. onCreate shows the names in a plain
 * white ListView. A tap sends the name and id joined by an underscore, then closes.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.base.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city from a ClientManager/getCityInfo reply (data.city[]); a city under another one is
 * shown after its parent's name. The pick goes to the callback as "name_id" under the dialog's code.
 */
public class CityPickerDialog extends Dialog {
    private final ResultCallback callback;
    private final int code;
    private final List<String> names = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();

    public CityPickerDialog(Activity activity, int themeResId, ResultCallback callback, Object cityResult, int code) {
        super(activity, themeResId);
        this.callback = callback;
        this.code = code;
        List<JsonObject> cities = new ArrayList<>();
        // Throws if data or city is missing. cityResult's toString must be the reply's JSON text.
        for (JsonElement e : new JsonParser().parse(cityResult.toString()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("city")) {
            cities.add(e.getAsJsonObject());
        }
        for (JsonObject city : cities) {
            String name = city.get("city_name").getAsString();
            // Compares every city with every other. The prefix is the parent's own city_name, not
            // its composed name, so only one level is added, with no separator. A parent_id that
            // matches no listed city leaves the name unchanged.
            for (JsonObject parent : cities) {
                if (parent.get("city_id").getAsString().equals(city.get("parent_id").getAsString())) {
                    name = parent.get("city_name").getAsString() + name;
                }
            }
            // names and ids must stay index-aligned, because the click handler pairs them by
            // position.
            names.add(name);
            ids.add(city.get("city_id").getAsString());
        }
    }

    public void setAnimStyle(int styleResId) {
        // getWindow can be null, and the style is then not applied.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(styleResId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listV = new ListView(getContext());
        listV.setBackgroundColor(Color.WHITE);
        listV.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listV.setOnItemClickListener((parent, view, position, id) -> {
            // For example, city "Y" with id 2, whose parent with id 1 is named "X", is shown as
            // "XY" and reported as "XY_2".
            callback.callBack(code, names.get(position) + "_" + ids.get(position));
            dismiss();
        });
        setContentView(listV);
    }
}
