package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * Valet ordering for a client ("client_id", "client_name" extras, both optional): the client and
 * the goods of the seller's offline valet cart (MHomeActivity.cartGoods) with their options,
 * counts and units.
 */
public class MOrderValetActivity extends DHBActivity {

    /** Goods order in their own order units; when off, every goods orders in base units. */
    public static boolean multiUnitEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        TextView clientV = new TextView(this);
        String clientName = getIntent().getStringExtra("client_name");
        clientV.setText(clientName == null ? "" : clientName);
        listView.addHeaderView(clientV, null, false);
        List<String> rows = new ArrayList<>();
        for (MCartOfflineGoodsModel goods : MHomeActivity.cartGoods.values()) {
            for (MCartOfflineOptionsModel option : goods.optionsList) {
                String name = option.options_name == null || option.options_name.isEmpty() ? goods.goods_name : goods.goods_name + " " + option.options_name;
                rows.add(name + "  x" + option.options_count + " " + (option.unit_cn == null ? "" : option.unit_cn));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
