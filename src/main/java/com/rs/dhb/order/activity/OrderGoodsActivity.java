/*
 * Builds its list in code, with one two-line entry per goods item read from the "goods" extra and
 * shown in the platform's simple_list_item_1 layout.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the order being confirmed, one line each (name, option, quantity, price); started
 * by ConfirmOrderActivity with the CheckResult goods as "goods".
 */
public class OrderGoodsActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckResult.Goods goods = (CheckResult.Goods) getIntent().getSerializableExtra("goods");
        List<String> lines = new ArrayList<>();
        // A missing extra or goods list leaves lines empty, giving an empty list instead of a
        // crash.
        if (goods != null && goods.getGoodsList() != null) {
            for (CheckResult.Goods.ListBean item : goods.getGoodsList()) {
                // Name and option go on the first line, then quantity, unit and price. For
                // example, "Tea", a null option, "2", "box" and "5.00" give "Tea  " and "2box
                // $5.00".
                lines.add(text(item.getGoods_name()) + "  " + text(item.getOptions_name()) + "\n"
                        + text(item.getNumber()) + text(item.getUnits()) + "  $" + text(item.getGoods_price()));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        setContentView(list);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
