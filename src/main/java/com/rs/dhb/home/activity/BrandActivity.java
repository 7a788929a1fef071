/*
 * Shows a brand page built from a sticky BrandDataEvent: a header banner, a second ad image, one
 * featured promotion and a three-column grid of goods. onCreate binds the views and then registers
 * for events. onBrandDataEvent turns the event payload into BrandData and fills every view, using
 * loadImage for both the page images and each grid cell. Tapping the promotion image or a grid
 * item opens NewGoodsDetailActivity with that goods id, and onDestroy unregisters from the event
 * bus.
 */
package com.rs.dhb.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.home.model.BrandData;
import com.rs.dhb.home.model.BrandDataEvent;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.zenvidex.dhbplugin.utils.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandActivity extends DHBActivity {

    /**
     * ButterKnife fills these fields in bindViews, and they stay null until then.
     */
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_brand_top)
    ImageView ivBrandTop;
    @BindView(R.id.iv_item_brand)
    ImageView ivItemBrand;
    @BindView(R.id.rv_brand_category)
    ImageView rvBrandCategory;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_category_price)
    TextView tvCategoryPrice;
    @BindView(R.id.rv_brand_good_list)
    RecyclerView rvBrandGoodList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        bindViews();
    }

    private void bindViews() {
        // Binding comes before registration so the fields are set before a sticky BrandDataEvent
        // can reach onBrandDataEvent.
        ButterKnife.bind(this);
        AppGlobals.loadScreenSize(getWindowManager());
        EventBusHelper.register(this);
    }

    /**
     * 加载图片
     *
     * @param type 0: 底部留出 70dp; 2: 不留边距; 其他: 不改布局
     */
    private void loadImage(String url, ImageView imageView,int type) {
        // Caching is off both on disk and in memory, so every call loads the URL again, and the
        // invalid drawable shows until the image arrives.
        Glide.with(BrandActivity.this).load(url).placeholder(R.drawable.invalid).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        switch (type) {
            case 0:
                imageView.setLayoutParams(CommonUtil.createLinearLayoutParams(BrandActivity.this, LinearLayout.VERTICAL, 0.5, 0, DensityUtil.dp2px(BrandActivity.this,70f)));
                break;
            case 2:
                imageView.setLayoutParams(CommonUtil.createLinearLayoutParams(BrandActivity.this, LinearLayout.VERTICAL, 0.5, 0, 0));
                break;
        }
        // Every type, including those the switch ignores, stretches the image to the view's bounds
        // without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Being sticky, this also receives the latest BrandDataEvent posted before registration, and
     * it runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBrandDataEvent(BrandDataEvent brandDataEvent) {
        // Serialises the event's payload with Gson and parses that JSON back as BrandData through
        // JsonUtil. The code below needs at least one entry in promotion_list and two in ad_list,
        // or get throws IndexOutOfBoundsException.
        final BrandData brandData = JsonUtil.parseObject(new Gson().toJson(brandDataEvent.getBrandData()), BrandData.class);
        tvCategoryName.setText(brandData.getData().getPromotion_list().get(0).getGoods_detail().getGoods_name());
        tvCategoryPrice.setText(brandData.getData().getPromotion_list().get(0).getGoods_detail().getSelling_price());
        loadImage(brandData.getData().getAd_list().get(0).getImg(), ivBrandTop,2);
        // Type 1 matches no case in loadImage, so this view keeps its layout params.
        loadImage(brandData.getData().getAd_list().get(1).getImg(), ivItemBrand,1);
        loadImage(brandData.getData().getPromotion_list().get(0).getPicture_url(), rvBrandCategory,0);
        // The listener captures this event's brandData, so a later event replaces it with one for
        // the new data.
        rvBrandCategory.setOnClickListener(view -> onCategoryClick(brandData,view));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvBrandGoodList.setLayoutManager(gridLayoutManager);
        // The adapter inflates item_brand_goods for each entry of goods_list and fills it in
        // convert.
        rvBrandGoodList.setAdapter(new CommonAdapter<BrandData.DataBean.GoodsListBean>(BrandActivity.this, R.layout.item_brand_goods, brandData.getData().getGoods_list()) {
            @Override
            protected void convert(ViewHolder holder, BrandData.DataBean.GoodsListBean goodsListBean, int position) {
                holder.setText(R.id.tv_brand_goods_name, goodsListBean.getGoods_name());
                holder.setText(R.id.tv_brand_goods_price, goodsListBean.getSelling_price());
                ImageView view=holder.getView(R.id.iv_brand_goods);
                loadImage(goodsListBean.getGoods_picture(),view,1);
                // The whole ll_content row takes the tap, not only the picture.
                holder.setOnClickListener(R.id.ll_content, view1 -> onGoodsClick(goodsListBean,view1));
            }

            /**
             * 监听事件
             */
            private void onGoodsClick(BrandData.DataBean.GoodsListBean data,View view) {
                Intent intent = new Intent(BrandActivity.this, NewGoodsDetailActivity.class);
                // Both click paths pass the goods id under the same goodsItemId key.
                intent.putExtra("goodsItemId", data.getGoods_id());
                AppGlobals.startActivityWithSlideIn(intent,BrandActivity.this);
            }

        });
    }

    /**
     * 监听事件
     */
    private void onCategoryClick(BrandData data,View view) {
        Intent intent = new Intent(BrandActivity.this, NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", data.getData().getPromotion_list().get(0).getGoods_detail().getGoods_id());
        AppGlobals.startActivityWithSlideIn(intent,BrandActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews, so no further events reach this activity once
        // it is destroyed.
        EventBusHelper.unregister(this);
    }

}
