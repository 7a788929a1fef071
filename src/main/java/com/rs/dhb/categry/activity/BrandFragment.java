/*
 * Shows the brands carried by a sticky NewBrandEvent as a two-column grid of logos. onCreateView
 * inflates the layout, binds rvBrand through ButterKnife and registers with the event bus. Because
 * the subscriber is sticky, EventBus also delivers a NewBrandEvent that was posted as sticky
 * before registration. showBrands then runs on the main thread and builds a fresh layout manager
 * and adapter for each event.
 */
package com.rs.dhb.categry.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rs.dhb.R;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.model.NewBrandEvent;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.zenvidex.dhbplugin.utils.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandFragment extends Fragment {

    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root of frg_brand is not measured against the container's layout
        // params.
        View view = inflater.inflate(R.layout.frg_brand, null);
        ButterKnife.bind(this, view);
        // Registration comes after binding because a sticky event can be delivered during
        // register, and showBrands needs rvBrand to be set by then.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so stop deliveries to showBrands until onCreateView registers again.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showBrands(NewBrandEvent event) {

        // Each event replaces the previous layout manager and adapter, so the grid always shows
        // only the latest brand list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvBrand.setLayoutManager(gridLayoutManager);

        CommonAdapter<HomeTopBean.HomeTopData.NewBrandListBean> adapter = new
                CommonAdapter<HomeTopBean.HomeTopData.NewBrandListBean>(getActivity(), R.layout.item_brand_list,
                event.getNewBrandData()) {
                    @Override
                    protected void convert(ViewHolder holder, HomeTopBean.HomeTopData.NewBrandListBean bean, int position) {
                        bindBrandItem(holder, bean, position);
                    }
                    protected void bindBrandItem(ViewHolder holder, HomeTopBean
                            .HomeTopData.NewBrandListBean bean, int position) {
                        LinearLayout linearLayout = holder.getView(R.id.ll_brand);
                        // The cast requires ll_brand's params to have been created by the grid
                        // layout manager, which means ll_brand must be the item's root view.
                        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
                        // Each cell is half the screen width less 30dp. For example, a 1080px-wide
                        // screen at density 3 gives 540 − 90 = 450px.
                        int w = CommonUtil.getScreenWidth(getActivity()) / 2 - DensityUtil.dpToPx(getActivity(), 30f);
                        layoutParams.width = w;
                        linearLayout.setLayoutParams(layoutParams);
                        ImageView iv_brand = holder.getView(R.id.iv_brand);
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(3));
                        // With both disk and memory caching turned off, every bind loads the logo
                        // again and shows the placeholder until it arrives.
                        Glide.with(getActivity())
                                .load(bean.getBrand_logo())
                                .apply(requestOptions)
                                .placeholder(R.drawable.invalid)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(iv_brand);
                        holder.getView(R.id.ll_brand).setOnClickListener(v -> onBrandItemClick(v));
                    }
                    private void onBrandItemClick(View view) {

                    }
                };
        rvBrand.setAdapter(adapter);
        // Lets an enclosing scrolling parent handle scrolling instead of this grid.
        rvBrand.setNestedScrollingEnabled(false);

    }

}
