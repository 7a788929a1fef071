/*
 * Builds a single-choice dropdown from the screening data. Row 0 is always the "all areas" entry,
 * followed by the areas in the order they are given, each indented by its depth. The row for
 * selectedId starts checked, and a tap turns the row's area into a four-string array for the
 * callback.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.custom.model.MCustomScreenningResult;

/**
 * Picks an area below a bar: "all areas" first, then every area, indented by its depth. A pick
 * reports {area_id, area_name, area_pnum, area_id} to the callback under the dialog's action id
 * ("all" reports null ids).
 */
public class AreaFilterDialog extends PopupWindow {

    public AreaFilterDialog(Context context, MCustomScreenningResult.MScreenningData data, String selectedId,
                            final ResultCallback callback, final int actionId) {
        super(context);
        final List<MCustomScreenningResult.MArea> areas = new ArrayList<>();
        // A null entry at index 0 stands for "all areas", so the positions in areas and names stay
        // aligned and one click position indexes both lists.
        areas.add(null);
        if (data != null && data.getArea() != null) {
            areas.addAll(data.getArea());
        }
        List<String> names = new ArrayList<>();
        // Stays 0 (the "all" row) when selectedId is null or matches no area; if several areas
        // share the id, the last one wins.
        int checked = 0;
        for (MCustomScreenningResult.MArea area : areas) {
            if (area == null) {
                names.add(context.getString(R.string.area_all));
                continue;
            }
            // Depth is the number of commas in area_pnum: "0,3,17" splits into 3 parts, which
            // gives depth 2 and eight spaces. A null pnum gives depth 0.
            int depth = area.getArea_pnum() == null ? 0 : area.getArea_pnum().split(",").length - 1;
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                indent.append("    ");
            }
            names.add(indent + area.getArea_name());
            if (area.getArea_id() != null && area.getArea_id().equals(selectedId)) {
                checked = names.size() - 1;
            }
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        // Marks the current choice, so the list opens showing the area selected before.
        listView.setItemChecked(checked, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MCustomScreenningResult.MArea area = areas.get(position);
            // The "all" row sends null ids, its label and pnum "0"; any other row sends area_id in
            // both the first and the last slot.
            String[] pick = area == null ? new String[]{null, names.get(0), "0", null}
                    : new String[]{area.getArea_id(), area.getArea_name(), area.getArea_pnum(), area.getArea_id()};
            dismiss();
            callback.callBack(actionId, pick);
        });
        setContentView(listView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }
}
