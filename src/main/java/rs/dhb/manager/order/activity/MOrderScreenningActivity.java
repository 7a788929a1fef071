/*
 * Builds one entry field per key in KEYS, filled from the incoming screen map. On OK it returns a
 * new map with each field's trimmed text under the same keys, then finishes. Leaving by back sets
 * no result map.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Screening of the seller's order list: a search text (order number or client name) and a status,
 * prefilled from the "screen_map" extra and returned under the same extra.
 */
public class MOrderScreenningActivity extends DHBActivity {

    /**
     * KEYS and the hints array in onCreate are matched by index, so a new key needs a hint at the
     * same position.
     */
    private static final String[] KEYS = {"search_content", "status"};
    private final EditText[] fields = new EditText[KEYS.length];

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> screenMap = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int[] hints = {R.string.screen_search_hint, R.string.screen_status_hint};
        for (int i = 0; i < KEYS.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            // A missing map or key leaves the field empty, showing its hint.
            if (screenMap != null && screenMap.get(KEYS[i]) != null) {
                fields[i].setText(screenMap.get(KEYS[i]));
            }
            root.addView(fields[i]);
        }
        Button okV = new Button(this);
        okV.setText(R.string.queding_mqj);
        okV.setOnClickListener(v -> {
            HashMap<String, String> result = new HashMap<>();
            for (int i = 0; i < KEYS.length; i++) {
                // Every key is returned even when empty: a cleared status field yields status = ""
                // rather than dropping the key.
                result.put(KEYS[i], fields[i].getText().toString().trim());
            }
            setResult(RESULT_OK, new Intent().putExtra("screen_map", (Serializable) result));
            finish();
        });
        root.addView(okV);
        setContentView(root);
    }
}
