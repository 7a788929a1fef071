/*
 * Builds a two-row list in code showing the current union company and the union goods company,
 * both read from the shared MHomeActivity.systemInfo. Tapping a row opens the company picker and
 * passes the row's position as the picker's mode. Because of this, showRows must keep orders first
 * and goods second. On RESULT_OK the rows are rebuilt from systemInfo.
 */
package rs.dhb.manager.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The union (collaborating companies) page of the seller: the company whose orders and the
 * company whose goods are shown; a row opens MChooseCompanyActivity ("fragmentPosition" 0 for
 * orders, 1 for goods), which writes the pick into MHomeActivity.systemInfo.
 */
public class MUnionActivity extends DHBActivity {

    /**
     * Request code that ties the picker's result back to this screen in onActivityResult.
     */
    private static final int REQUEST_CHOOSE = 100;
    /**
     * The adapter's backing list. It is changed in place, so the adapter never needs a new list.
     */
    private final List<String> rows = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MChooseCompanyActivity.class);
            // Row 0 or 1 goes through unchanged as fragmentPosition, so the list order decides
            // which company the picker edits.
            intent.putExtra("fragmentPosition", position);
            startActivityForResult(intent, REQUEST_CHOOSE);
        });
        setContentView(listView);
        // Runs after setAdapter, because showRows calls notifyDataSetChanged on the adapter.
        showRows();
    }

    private void showRows() {
        // Cleared first so each call leaves exactly two rows rather than appending more.
        rows.clear();
        // systemInfo may be null. A null object or a null name shows the label followed by an
        // empty value.
        String union = MHomeActivity.systemInfo == null ? null : MHomeActivity.systemInfo.getCompany_union_name();
        String goods = MHomeActivity.systemInfo == null ? null : MHomeActivity.systemInfo.getCompany_union_goods_name();
        rows.add(getString(R.string.union_company) + ": " + (union == null ? "" : union));
        rows.add(getString(R.string.union_goods_company) + ": " + (goods == null ? "" : goods));
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the rows as they were.
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            showRows();
        }
    }
}
