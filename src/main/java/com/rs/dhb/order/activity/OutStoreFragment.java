/*
 * Lists the shipments of one order. onPageCreated reads the order id and posts orderShipList; the
 * reply puts an OutStoreAdapter in place of the base list adapter, and that adapter reports its
 * clicks to shipsListener. The listener either hands the click data to the hosting activity
 * through Callback2 with key 405, 406 or 407, or posts orderConfirmShip; a confirm reply shows a
 * toast, sends a broadcast and loads the list again. The hosting activity must implement
 * Callback2, since the listener casts it.
 */
package com.rs.dhb.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.base.adapter.OutStoreAdapter;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.order.model.OrderDetailResult;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库/发货单：订单的发货单（DingHuo/orderShipList）。点待出库行看未发的商品（键 405），点发货单看
 * 它的商品（407），物流按钮看物流（406），确认按钮确认收到这次发货（DingHuo/orderConfirmShip）。
 */
public class OutStoreFragment extends OrderSubListFragment {
    /**
     * Request codes; networkSuccess uses them to tell a list reply from a confirm reply.
     */
    private static final int LOAD = 105;
    private static final int CONFIRM = 557;
    private String orderId;

    public static OutStoreFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        OutStoreFragment fragment = new OutStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPageCreated() {
        // Kept in a field because both load and the confirm request send it.
        orderId = getArguments().getString("orderId");
        load();
    }

    private void load() {
        Map<String, String> val = new HashMap<>();
        val.put("orders_id", orderId);
        request(LOAD, "orderShipList", val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == LOAD) {
            OrderDetailResult.OrderShipsResult ships = JsonUtil.fromJson(result.toString(), OrderDetailResult.OrderShipsResult.class);
            // A missing reply at any level shows the empty text, and the list keeps whatever
            // adapter it already has.
            if (ships == null || ships.getData() == null || ships.getData().getShips() == null) {
                emptyV.setVisibility(View.VISIBLE);
                return;
            }
            // Setting this adapter bypasses showRows, so the base rows and the empty text are not
            // touched here.
            listV.setAdapter(new OutStoreAdapter(getContext(), ships.getData().getShips(), shipsListener));
        } else if (requestCode == CONFIRM) {
            ToastUtil.show(getContext(), getString(R.string.yishouhuo_uyy));
            Intent intent = new Intent("com.order.confirm.receive.good");
            // The broadcast carries the received text as its status extra.
            intent.putExtra("status", getString(R.string.yishouhuo_uyy));
            getActivity().sendBroadcast(intent);
            // Reloads so the confirmed shipment shows its new state.
            load();
        }
    }

    private final AdapterViewListener shipsListener = new AdapterViewListener() {
        @Override
        public void adapterViewClicked(int position, View view, Object data) {
            Callback2 host = (Callback2) getActivity();
            // position carries the action: 200 is the logistics button and 300 the confirm button,
            // with data as the shipment id; any other value is a row tap, where List data means
            // the pending goods and anything else a shipment.
            if (position == 200) {
                host.onCallback(406, 0, data);
            } else if (position == 300) {
                Map<String, String> val = new HashMap<>();
                val.put("orders_id", orderId);
                val.put("ships_id", (String) data);
                request(CONFIRM, "orderConfirmShip", val);
            } else if (data instanceof List) {
                host.onCallback(405, 0, data);
            } else {
                host.onCallback(407, 0, data);
            }
        }
    };
}
