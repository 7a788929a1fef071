/*
 * Lists one order's or return's attachments through the inherited OrderSubListFragment helpers and
 * forwards clicks to the host activity. onPageCreated reads the id and flag, shows the add button
 * and sends request 106. networkSuccess replaces files and shows one row per file, and onRowClick
 * maps a row position back into files. The host must implement Callback2, or both kinds of click
 * throw ClassCastException.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.Callback2;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附件：订单（或退货单）的附件（DingHuo/getOrderAttachment 或 getReturnAttachment）。点一个附件由
 * 宿主显示它（键 910，带地址）；“新增附件”由宿主打开上传页（键 909，带 {类型, id}）。
 */
public class OrderExtraFileFragment extends OrderSubListFragment {
    private String id;
    private boolean isReturn;
    /**
     * Starts empty and is replaced on each reply; row positions index into it, so rows and files
     * must come from the same list in the same order.
     */
    private List<Attachment> files = new ArrayList<>();

    /** isReturn: the attachments of the return id instead of the order id. */
    public static OrderExtraFileFragment newInstance(String id, boolean isReturn) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("isReturn", isReturn);
        OrderExtraFileFragment fragment = new OrderExtraFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPageCreated() {
        id = getArguments().getString("id");
        isReturn = getArguments().getBoolean("isReturn");
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.xinzengfujian_cu1);
        button.setOnClickListener(v -> ((Callback2) getActivity()).onCallback(909, 0, new String[]{isReturn ? "1" : "0", id}));
        Map<String, String> val = new HashMap<>();
        // The id goes under returns_id for a return and under orders_id for an order, matching the
        // method chosen on the next line.
        val.put(isReturn ? "returns_id" : "orders_id", id);
        request(106, isReturn ? "getReturnAttachment" : "getOrderAttachment", val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        AttachmentResult reply = JsonUtil.fromJson(result.toString(), AttachmentResult.class);
        // A missing reply, data or list gives an empty list, so files and the rows built from it
        // are empty rather than failing.
        files = reply == null || reply.data == null || reply.data.list == null ? new ArrayList<Attachment>() : reply.data.list;
        List<String[]> rows = new ArrayList<>();
        for (Attachment file : files) {
            // Row slots are file name, a null middle text and the creation date.
            rows.add(new String[]{file.file_name, null, file.create_date});
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        ((Callback2) getActivity()).onCallback(910, 0, files.get(position).file_url);
    }

    /** Reply of DingHuo/getOrderAttachment. */
    static class AttachmentResult {
        AttachmentData data;
    }

    static class AttachmentData {
        List<Attachment> list;
    }

    static class Attachment {
        String file_name;
        String file_url;
        String create_date;
    }
}
