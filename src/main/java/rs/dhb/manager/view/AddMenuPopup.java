/*
 * Builds a dropdown list from fixed string resources. When a row is tapped, the popup closes and
 * the row's position goes to the callback, so each caller tells the entries apart by their index
 * alone.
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

/**
 * The dashboard's add menu: the statistics and rankings the home can show, in the home's own
 * order; a pick reports its index to the callback under action 0.
 */
public class AddMenuPopup extends PopupWindow {

    /**
     * The index in this array is the value the callback receives, so reordering or inserting
     * entries changes what every existing position means to callers.
     */
    private static final int[] TITLES = {R.string.dingdanjine_c1j, R.string.kehutongji_fcn, R.string.zijintongji_blf,
            R.string.dingdanshu_aq4, R.string.kehupaiming_e7h, R.string.shangpinpaiming_uhs, R.string.diqupaiming_sny,
            R.string.yewuyuan_qhe, R.string.kefu_qhe, R.string.delayed_qhe, R.string.goods_sale_qhe, R.string.xianhuolu_qhe};

    public AddMenuPopup(Context context, final ResultCallback callback) {
        super(context);
        String[] names = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            names[i] = context.getString(TITLES[i]);
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The popup is closed before the callback runs, so it is already gone if the callback
        // opens another screen.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            callback.callBack(0, position);
        });
        setContentView(listView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A focusable, outside-touchable popup with a background drawable set closes when the user
        // taps outside it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }
}
