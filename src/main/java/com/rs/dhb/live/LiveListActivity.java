/*
 * Fetches the list of live streams when the screen opens and shows them as cards, each opening the
 * live player on tap. requestLiveList posts a form request with request code 7001. The network
 * layer answers through networkSuccess, which parses the JSON reply into LiveList and builds the
 * list, or networkFailure, which touches only the loading dialog. The dialog is created before the
 * request is sent so both handlers can use it.
 */
package com.rs.dhb.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.LiveActivity;
import com.rs.dhb.live.model.LiveList;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.Map;

public class LiveListActivity extends DHBActivity implements NetworkCallback {


    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_live_list)
    RecyclerView rvLiveList;

    private ZLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        AppGlobals.loadScreenSize(getWindowManager());
        // The dialog must exist before requestLiveList, which uses it straight away.
        initLoadingDialog();
        requestLiveList();
    }

    private void initLoadingDialog() {
        loadingDialog = new ZLoadingDialog(this);
        loadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .a(Color.parseColor("#199FFF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16.0F)
                .b(Color.GRAY)
                .setDurationTime(0.8)
                .c(Color.parseColor("#ffffff"));
    }


    private void showLiveList(LiveList liveList) {
        // A fresh layout manager and adapter are created on each successful response, replacing
        // any list shown before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvLiveList.setLayoutManager(layoutManager);
        rvLiveList.setHasFixedSize(true);
        CommonAdapter adapter = new CommonAdapter<LiveList.DataBean>(this, R.layout.item_live_list, liveList.getData()) {

            @Override
            protected void convert(ViewHolder holder, LiveList.DataBean dataBean, int position) {
                bindItem(holder, dataBean, position);
            }


            protected void bindItem(ViewHolder holder, LiveList.DataBean dataBean, int position) {
                ImageView ivLive = holder.getView(R.id.iv_live);
                // Cover images get corners rounded with an 8-pixel radius.
                RequestOptions roundedCornersOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
                // Nothing is stored in the disk cache, so cover images are not read back from disk
                // on later binds.
                Glide.with(LiveListActivity.this)
                        .load(dataBean.getLive_img())
                        .apply(roundedCornersOptions)
                        .placeholder(R.drawable.invalid)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivLive);
                holder.setText(R.id.tv_title, dataBean.getLive_title());
                holder.setText(R.id.tv_content, dataBean.getLive_content());
                holder.setText(R.id.tv_play, dataBean.getLive_btn_text());
                // Status codes map to labels: 101 not yet live, 102 live now, 103 replay; any
                // other value sets no text on the label.
                switch (dataBean.getLive_status()) {
                    case "101":
                        holder.setText(R.id.tv_play_statue, "未开播");
                        break;
                    case "102":
                        holder.setText(R.id.tv_play_statue, "开播中");
                        break;
                    case "103":
                        holder.setText(R.id.tv_play_statue, "回放");
                        break;
                }
                // Tapping anywhere on the row opens that item's stream, passing only its URL under
                // the key live_url.
                holder.setOnClickListener(R.id.rv_item, view -> {//item的点击事件
                    openLive(dataBean, view);
                });

            }

            private void openLive(LiveList.DataBean dataBean, View view) {
                Intent intent = new Intent(LiveListActivity.this, LiveActivity.class);
                intent.putExtra("live_url", dataBean.getLive_url());
                AppGlobals.startActivityWithSlideIn(intent, LiveListActivity.this);
            }
        };
        rvLiveList.setAdapter(adapter);
    }


    private void requestLiveList() {
        loadingDialog.b();//loading先显示
        //查询Url
        String baseUrl = C.BaseUrl;

        // The session key is wrapped in a JSON object and sent as the val form field, alongside
        // the c and a fields.
        Map skeyMap = new HashMap();
        skeyMap.put("skey", AppGlobals.skey);

        Map params = new HashMap();
        params.put("c", "DingHuo");
        params.put("a", " getLiveList");
        params.put("val", JsonUtil.toJson(skeyMap));
        // Both network handlers ignore the request code, since this is the only request the screen
        // sends.
        HttpRequests.postForm(this, baseUrl, 7001, params);
    }


    @Override
    public void networkSuccess(int requestCode, Object result) {
        loadingDialog.d();
        LiveList liveList = JsonUtil.fromJson(result.toString(), LiveList.class);
        showLiveList(liveList);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        loadingDialog.d();
    }
}
