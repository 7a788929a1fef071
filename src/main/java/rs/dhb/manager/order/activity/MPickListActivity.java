/*
 * Shows names in a single list, optionally under a search box, and on a tap ends with RESULT_OK
 * and the row's id and name as extras named by idKey and nameKey. A subclass supplies load, whose
 * reply must reach onNetworkSuccess. That callback parses the reply's data object, reads the array
 * under listKey and rebuilds the row lists behind the adapter. onCreate builds the views and asks
 * for the first rows with an empty search.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.daggerbase.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A seller's pick list: an optional search box over a list that the presenter loads; tapping a
 * row returns its id and name extras (under the reply's own keys) to the caller.
 */
public abstract class MPickListActivity extends BasePresenterActivity {
    private final String listKey;
    private final String idKey;
    private final String nameKey;
    private final boolean searchable;
    /**
     * ids and names are parallel: the entries at one position in each belong to the same row,
     * which the click handler relies on when it reads both by position.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    EditText searchV;
    ListView listV;

    protected MPickListActivity(String listKey, String idKey, String nameKey, boolean searchable) {
        this.listKey = listKey;
        this.idKey = idKey;
        this.nameKey = nameKey;
        this.searchable = searchable;
    }

    /** Asks the presenter for the rows that hold the search text. */
    protected abstract void load(String search);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchV = new EditText(this);
        searchV.setSingleLine();
        searchV.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The listener is set even when the box is not shown; pressing search reloads with the
        // box's full text.
        searchV.setOnEditorActionListener((v, actionId, event) -> {
            load(searchV.getText().toString());
            return true;
        });
        if (searchable) {
            root.addView(searchV);
        }
        listV = new ListView(this);
        // The adapter is built over names itself, so refilling that list and notifying the adapter
        // is all a reload needs.
        listV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listV.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(idKey, ids.get(position));
            data.putExtra(nameKey, names.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(listV);
        setContentView(root);
        load("");
    }

    @Override
    public void onNetworkSuccess(int requestCode, Object data) {
        JsonElement list = new JsonParser().parse(data.toString()).getAsJsonObject().getAsJsonObject("data").get(listKey);
        // Both lists are emptied first, so a reply without an array under listKey leaves the list
        // empty rather than stale.
        names.clear();
        ids.clear();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                ids.add(row.get(idKey).getAsString());
                names.add(row.get(nameKey).getAsString());
            }
        }
        ((ArrayAdapter<?>) listV.getAdapter()).notifyDataSetChanged();
    }
}
