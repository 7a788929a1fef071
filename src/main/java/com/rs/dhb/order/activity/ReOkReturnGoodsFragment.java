/*
 * Confirms a return of chosen order lines. setData must be called before the view is created,
 * because onPageCreated reads params at once. The page shows the return address as title, contact
 * and phone as info, and one row per line with its name and "count x price". The button opens
 * ConfirmDialog2 asking for a reason; its callback posts returnsGoodsSubmit with the order number,
 * reason and goods, and the reply opens the return list and closes this activity.
 */
package com.rs.dhb.order.activity;

import android.content.Intent;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.view.ConfirmDialog2;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认退货：退货地址和选中的商品及数量；“确认退货”要一个原因，然后提交退货申请
 * （DingHuo/returnsGoodsSubmit），成功后打开退货单列表。
 */
public class ReOkReturnGoodsFragment extends OrderSubListFragment {
    /**
     * Holds the five values described on setData, read by index 0 to 4.
     */
    private Object[] params;

    /**
     * params: {order number, the chosen OrderDetailResult.OrderList lines with their counts, return
     * contact, phone, address}; type 0 is a return of an order's goods.
     */
    public void setData(Object[] params, int type) {
        this.params = params;
    }

    @Override
    protected void onPageCreated() {
        // Index 4 is the address; index 2 and 3 are contact and phone.
        titleV.setText(text(params[4]));
        infoV.setText(text(params[2]) + "  " + text(params[3]));
        List<String[]> rows = new ArrayList<>();
        for (OrderDetailResult.OrderList line : lines()) {
            // A line without goods gets a null title, which the base row hides.
            rows.add(new String[]{line.getGoods() == null ? null : line.getGoods().getGoods_name(),
                    line.getSelCount() + " x " + line.getOrders_price(), null});
        }
        showRows(rows);
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.querentuihuo_ojx);
        button.setOnClickListener(v -> new ConfirmDialog2(getContext(), R.style.Translucent_NoTitle, getString(R.string.querentuihuo_ojx),
                "请填写退货原因", (code, reason) -> submit(reason.toString()), 0).show());
    }

    private List<OrderDetailResult.OrderList> lines() {
        // A null entry gives an empty list, so the page shows the empty text and submit sends no
        // goods.
        return params[1] == null ? new ArrayList<OrderDetailResult.OrderList>() : (List<OrderDetailResult.OrderList>) params[1];
    }

    private static String text(Object value) {
        // Shows a null value as an empty string.
        return value == null ? "" : value.toString();
    }

    private void submit(String reason) {
        List<Map<String, String>> goods = new ArrayList<>();
        for (OrderDetailResult.OrderList line : lines()) {
            Map<String, String> item = new HashMap<>();
            item.put("orders_list_id", line.getOrders_list_id());
            // The selected count of each line is sent as its return quantity.
            item.put("returns_number", line.getSelCount());
            goods.add(item);
        }
        Map<String, String> val = new HashMap<>();
        val.put("orders_num", text(params[0]));
        val.put("remark", reason);
        // goods is sent as a JSON string inside val, which is itself turned into JSON.
        val.put("goods", JsonUtil.toJson(goods));
        request(300, "returnsGoodsSubmit", val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Shows the submitted toast, opens the return list with a slide-in and finishes the
        // hosting activity.
        ToastUtil.show(getContext(), "退货申请已提交");
        AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), ReturnGoodsActivity.class), getActivity());
        getActivity().finish();
    }
}
