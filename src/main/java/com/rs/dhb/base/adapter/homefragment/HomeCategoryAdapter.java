package com.rs.dhb.base.adapter.homefragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.home.model.HomeTopBean;

import java.util.List;

/**
 * The home page's category grid: each category's picture and name.
 */
public class HomeCategoryAdapter extends BaseQuickAdapter<HomeTopBean.HomeTopData.CategoryListBean, BaseViewHolder> {

    public HomeCategoryAdapter(List<HomeTopBean.HomeTopData.CategoryListBean> data) {
        super(R.layout.item_home_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopBean.HomeTopData.CategoryListBean item) {
        helper.setText(R.id.tv_home_category, item.getCategory_name());
        // A null picture clears the image a reused row still shows.
        ((SimpleDraweeView) helper.getView(R.id.iv_home_category)).setImageURI(item.getGoods_picture());
    }
}
