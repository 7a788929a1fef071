package com.rs.dhb.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the plain pages of the order detail host (status, goods, pay records, shipments,
 * attachments, payment record): two header lines, an optional button and a list of rows, each row
 * a title, a text and a time. A subclass sends its request in onPageCreated and fills the page
 * from the reply.
 */
public abstract class OrderSubListFragment extends DHBFragment implements NetworkCallback {
    protected TextView titleV;
    protected TextView infoV;
    protected Button button;
    protected ListView listV;
    protected TextView emptyV;
    private final List<String[]> rows = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fgm_order_sub_list, container, false);
        titleV = root.findViewById(R.id.sub_title);
        infoV = root.findViewById(R.id.sub_info);
        button = root.findViewById(R.id.sub_button);
        listV = root.findViewById(R.id.sub_list);
        emptyV = root.findViewById(R.id.sub_empty);
        listV.setAdapter(adapter);
        listV.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        onPageCreated();
        return root;
    }

    /** Fills the page or sends its request; the views are bound. */
    protected abstract void onPageCreated();

    protected void onRowClick(int position) {
    }

    /** Posts c=DingHuo, a=action, val=the values with the session key; the reply comes as requestCode. */
    protected void request(int requestCode, String action, Map<String, String> values) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>(values);
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, action);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragmentCallback(this, C.BaseUrl, requestCode, params);
    }

    /** Shows the rows ({title, text, time}, any may be null); none shows the empty text. */
    protected void showRows(List<String[]> newRows) {
        rows.clear();
        rows.addAll(newRows);
        adapter.notifyDataSetChanged();
        emptyV.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        LoadingDialog.dismiss();
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_text_row, parent, false);
            }
            String[] row = rows.get(position);
            int[] ids = {R.id.row_title, R.id.row_content, R.id.row_time};
            for (int i = 0; i < ids.length; i++) {
                TextView text = view.findViewById(ids[i]);
                String value = i < row.length ? row[i] : null;
                text.setText(value);
                text.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
            }
            return view;
        }
    };
}
