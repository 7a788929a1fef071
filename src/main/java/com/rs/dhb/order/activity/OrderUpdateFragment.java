/*
 * Lets the user pick any openable file with the system picker, copies it into one file in the app
 * cache, then uploads that file with the session key and a JSON content naming the target table
 * and record id. The picker result reaches onActivityResult, which calls upload; the upload reply
 * reaches networkSuccess or networkFailure, and both close the loading dialog that upload opened.
 * On success the returned file address is shown in the state text, and every failure shows the
 * same toast. The fragment must be made by newInstance, since upload reads type and id from its
 * arguments.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 新增附件：选一个文件，上传为订单（type 0）或退货单（type 1）的附件（MyManager/uploadAttachment）。
 */
public class OrderUpdateFragment extends DHBFragment implements NetworkCallback {
    /**
     * Request code of the picker; onActivityResult acts only on a result with this code.
     */
    private static final int PICK_FILE = 1;
    /**
     * Shows the file_url of the last successful upload and stays empty until then.
     */
    private TextView stateV;

    /**
     * Keeps type and id in the arguments, so they are still there when the system recreates the
     * fragment and upload reads them back.
     */
    public static OrderUpdateFragment newInstance(int type, String id) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);
        OrderUpdateFragment fragment = new OrderUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Converts 16 dp to pixels, e.g. a density of 2.0 gives 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        Button pick = new Button(getContext());
        pick.setText(R.string.xinzengfujian_cu1);
        pick.setOnClickListener(v -> {
            // Any MIME type may be chosen, but CATEGORY_OPENABLE limits the picker to items that
            // can be opened as a stream, which upload needs for openInputStream.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK_FILE);
        });
        root.addView(pick);
        stateV = new TextView(getContext());
        root.addView(stateV);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no URI is ignored, so nothing is copied or sent.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        // The same cache file name is used each time, so each pick overwrites the previous copy.
        File file = new File(getContext().getCacheDir(), "DHBupload_attachment");
        // Both streams are closed by try-with-resources; any exception while opening or copying
        // shows the failure toast and returns before the request is built.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ToastUtil.show(getContext(), getString(R.string.fujianshang_t6t));
            return;
        }
        Map<String, String> content = new HashMap<>();
        // type 1 gives the returns table; any other value, including 0, gives orders.
        content.put("content_table", getArguments().getInt("type") == 1 ? "returns" : "orders");
        content.put("content_id", getArguments().getString("id"));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        // The content map is sent as a JSON string inside val, which is itself turned into JSON
        // for params, so it is nested two levels deep.
        val.put("content", JsonUtil.toJsonString(content));
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, "MyManager");
        params.put(C.Action, C.ActionUploadAttachment);
        params.put("val", JsonUtil.toJson(val));
        // The dialog is opened only after the copy has succeeded, so a copy failure never leaves
        // it showing.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        FileHelper.uploadFile(C.BaseUrl, "0", file, params, this);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        // A String array reply is read from its second element; any other reply is used in its
        // string form.
        String body = result instanceof String[] ? ((String[]) result)[1] : String.valueOf(result);
        if (JsonUtil.isSuccess(body)) {
            // Reads data.file_url from the reply body.
            stateV.setText(String.valueOf(JsonUtil.getValue(body, "data", "file_url")));
        } else {
            ToastUtil.show(getContext(), getString(R.string.fujianshang_t6t));
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        LoadingDialog.dismiss();
        ToastUtil.show(getContext(), getString(R.string.fujianshang_t6t));
    }
}
