/*
 * Binds each brand to item_home_brand through BaseQuickAdapter, which creates and recycles the
 * rows and calls convert once per row.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.home.model.HomeTopBean;

import java.util.List;

/**
 * The home page's brand grid: each brand's thumbnail and name.
 */
public class HomeBrandAdapter extends BaseQuickAdapter<HomeTopBean.HomeTopData.BrandListBean, BaseViewHolder> {

    public HomeBrandAdapter(List<HomeTopBean.HomeTopData.BrandListBean> data) {
        super(R.layout.item_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopBean.HomeTopData.BrandListBean item) {
        helper.setText(R.id.tv_home_brand, item.getBrand_name());
        // With no thumbnail the image is set to null, so a recycled row does not keep showing
        // another brand's picture.
        if (item.getThumb() != null) {
            ((SimpleDraweeView) helper.getView(R.id.iv_home_brand)).setImageURI(item.getThumb());
        } else {
            ((SimpleDraweeView) helper.getView(R.id.iv_home_brand)).setImageURI((Uri) null);
        }
    }
}
