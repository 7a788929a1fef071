/*
 * Each row is built by hand in getView: new text views every time, with no inflated layout and no
 * reuse of convertView. The row and the edit link share one click handler that passes the
 * AddressModel. The default switch calls setDefault and then reports the position. setDefault only
 * posts the request and never changes is_default, so a row keeps its old look until the data
 * changes and the list is redrawn.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the receiving-address list: consignee and phone, the address, a "default" switch and an
 * edit link. Tapping the row or the edit link reports the address to the listener (choose or
 * edit); tapping "default" on another address makes it the default on the server (DingHuo
 * synCommonAddress, answered to the host under 508) and reports extra 0 so the host marks it.
 */
public class ReceiveAddrListAdapterNew extends BaseAdapter {
    private final Context context;
    private final List<AddressModel> addresses;
    private final AdapterViewListener listener;

    public ReceiveAddrListAdapterNew(Context context, List<AddressModel> addresses, AdapterViewListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Converts 12 dp to pixels with the screen density; for example, a density of 2.0 gives 24
        // px of padding on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        final AddressModel address = addresses.get(position);
        TextView name = new TextView(context);
        name.setText(address.getConsignee() + "  " + address.getPhone());
        name.setTextColor(Color.BLACK);
        row.addView(name);
        TextView place = new TextView(context);
        place.setText(address.getAddress() + " " + address.getAddress_detail());
        row.addView(place);
        LinearLayout actions = new LinearLayout(context);
        final TextView defaultV = new TextView(context);
        // An address counts as default only when is_default is exactly "T"; null or any other
        // value shows the "set default" text in grey.
        boolean isDefault = "T".equals(address.getIs_default());
        defaultV.setSelected(isDefault);
        defaultV.setText(isDefault ? R.string.me_default_address : R.string.me_set_default);
        defaultV.setTextColor(isDefault ? Color.parseColor("#FF6600") : Color.GRAY);
        defaultV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is checked again at click time, so tapping the entry that is already
                // default sends no request and calls no callback.
                if (!"T".equals(address.getIs_default())) {
                    setDefault(address);
                    // The extra 0 marks this tap as coming from the default switch; the row and
                    // edit handler passes the AddressModel instead.
                    listener.adapterViewClicked(position, v, 0);
                }
            }
        });
        // Zero width with weight 1 lets the default switch take all spare width, which pushes the
        // edit link to the end of the line.
        actions.addView(defaultV, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView edit = new TextView(context);
        edit.setText(R.string.bianji_aeh);
        edit.setPadding(pad, 0, 0, 0);
        // One listener serves both the edit link and the whole row, so the host can tell the two
        // apart only by the View argument.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adapterViewClicked(position, v, address);
            }
        };
        edit.setOnClickListener(open);
        row.setOnClickListener(open);
        actions.addView(edit);
        row.addView(actions);
        return row;
    }

    /**
     * Sends the address id and session key as JSON under "val", with the controller and action
     * keys beside it. The reply goes to HttpRequests under request code 508 and is not read here.
     */
    private void setDefault(AddressModel address) {
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);
        val.put("address_id", address.getAddress_id());
        Map<String, String> params = new HashMap<String, String>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionSCA);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postForm(context, C.BaseUrl, 508, params);
    }
}
