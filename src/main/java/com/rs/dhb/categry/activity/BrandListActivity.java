/*
 * Screen that lists brands in a single vertical column and asks the server for the banner for that
 * list. onCreate sets the layout, binds the views, registers on the event bus and posts the banner
 * request with code 6001. The reply comes back through networkSuccess, which only logs it. The
 * brand rows come from a sticky NewBrandEvent that showBrandList handles on the main thread. The
 * activity stays registered until onDestroy.
 */
package com.rs.dhb.categry.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.model.NewBrandEvent;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.zenvidex.dhbplugin.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandListActivity extends DHBActivity implements NetworkCallback {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.list_sale_title)
    TextView listSaleTitle;
    @BindView(R.id.dtl_msg_nav)
    RelativeLayout dtlMsgNav;
    @BindView(R.id.vp_banner)
    AutoScrollViewPager vpBanner;
    @BindView(R.id.mi_banner)
    MagicIndicator miBanner;
    @BindView(R.id.rf_layout)
    TwinklingRefreshLayout rfLayout;
    @BindView(R.id.rv_brand_list)
    RecyclerView rv_brand_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        ButterKnife.bind(this);
        // Registration follows binding because a sticky event delivered during register already
        // needs rv_brand_list.
        EventBusHelper.register(this);
        loadBrandBanner();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a screen that is
        // being destroyed.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * NetworkCallback的方法
     */
    @Override
    public void networkSuccess(int requestCode, Object object) {
        // 6001 is the code that loadBrandBanner passes, so replies to any other code are ignored
        // here.
        if (requestCode == 6001) {//请求品牌廊横幅
            CommonUtil.logLong("看看报表", object.toString());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {

    }

    private void loadBrandBanner() {
        Map<String, String> val = new HashMap<String, String>();
        // The request has three form fields. "c" and "a" select the server action, and "val" is a
        // JSON string built from the client id and skey in AppGlobals.
        String url = C.BaseUrl;
        val.put("client_id", AppGlobals.clientId);
        val.put("skey", AppGlobals.skey);
        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "getBrandListBanner");
        map.put("val", JsonUtil.toJson(val));
        // The result is reported back to this activity through NetworkCallback under request code
        // 6001.
        HttpRequests.postActivity(this, this, url, 6001, map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showBrandList(NewBrandEvent event) {
        // Logs the received brand list, serialized to JSON with Gson.
        CommonUtil.logLong("看看传过来数据", new Gson().toJson(event.getNewBrandData()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_brand_list.setLayoutManager(layoutManager);
        CommonAdapter<HomeTopBean.HomeTopData.NewBrandListBean> adapter = new
                CommonAdapter<HomeTopBean.HomeTopData.NewBrandListBean>(this, R.layout.item_brand_list,
                event.getNewBrandData()) {
                    @Override
                    protected void convert(ViewHolder holder, HomeTopBean.HomeTopData.NewBrandListBean bean, int position) {
                        bindBrandItem(holder, bean, position);
                    }

                    protected void bindBrandItem(ViewHolder holder, HomeTopBean
                            .HomeTopData.NewBrandListBean bean, int position) {
                        CardView cardView = holder.getView(R.id.cv_content);
                        // The cast requires cv_content's parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                        // Each card's height is a third of the screen width less 30dp. For
                        // example, a 1080px-wide screen at density 3 gives 360 − 90 = 270px.
                        int w = CommonUtil.getScreenWidth(BrandListActivity.this) / 3 - DensityUtil.dpToPx(BrandListActivity.this, 30f);
                        layoutParams.height = w;
                        cardView.setLayoutParams(layoutParams);
                        ImageView iv_brand = holder.getView(R.id.iv_brand);
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(3));
                        // This list loads getBrand_logo_h rather than the logo used by
                        // BrandFragment, and caching is off, so every bind fetches the image
                        // again.
                        Glide.with(BrandListActivity.this)
                                .load(bean.getBrand_logo_h())
                                .apply(requestOptions)
                                .placeholder(R.drawable.invalid)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(iv_brand);
                    }
                };
        rv_brand_list.setAdapter(adapter);
    }
}
