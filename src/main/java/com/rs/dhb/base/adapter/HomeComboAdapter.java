/*
 * Fills item_combo_layout rows for the home page's combo packages through BaseQuickAdapter's
 * convert: first the text fields, then one image per goods picture, then a click handler. A tap
 * starts ComboDetailActivity with package_id and only afterwards tells the listener.
 */
package com.rs.dhb.base.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.promotion.activity.ComboDetailActivity;

import java.util.List;

/**
 * The home page's combo packages (item_combo_layout): name, goods pictures, price, saving, goods
 * count and dates. A tap opens the package (ComboDetailActivity) and reports it to the listener.
 */
public class HomeComboAdapter extends BaseQuickAdapter<HomeMidBean.PromotionBean.ComboListBean, BaseViewHolder> {
    private AdapterViewListener listener;

    public HomeComboAdapter(int layoutResId, List<HomeMidBean.PromotionBean.ComboListBean> data) {
        super(layoutResId, data);
    }

    public void setListener(AdapterViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMidBean.PromotionBean.ComboListBean item) {
        // Both prices get a $ prefix, and the goods count is placed between two string resources.
        helper.setText(R.id.tc_name, item.getPackage_name())
                .setText(R.id.tc_price, "$" + item.getPackage_amount())
                .setText(R.id.save_price, "$" + item.getSave_money())
                .setText(R.id.goods_count, AppGlobals.appContext.getString(R.string.gong_djc) + item.getGoods_counts()
                        + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3))
                .setText(R.id.time, item.getBegin_date() + " ~ " + item.getEnd_date());
        LinearLayout images = helper.getView(R.id.img_layout);
        // Rows are recycled, so the old images are removed before this package's pictures are
        // added; otherwise images would pile up.
        images.removeAllViews();
        // Each picture is 60 dp square, for example 180 px at density 3.0.
        int size = (int) (60 * images.getResources().getDisplayMetrics().density);
        // An empty picture list leaves the strip blank.
        for (String picture : item.getGoods_picture()) {
            ImageView image = new ImageView(images.getContext());
            images.addView(image, new LinearLayout.LayoutParams(size, size));
            // The invalid drawable shows while the picture loads.
            Glide.with(images.getContext()).load(picture).placeholder(R.drawable.invalid).into(image);
        }
        helper.getView(R.id.root_layout).setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ComboDetailActivity.class);
            intent.putExtra("package_id", item.getPackage_id());
            v.getContext().startActivity(intent);
            if (listener != null) {
                // The position is read at tap time and can be -1 if the row is gone; the item is
                // the one captured at bind time.
                listener.valueChange(helper.getAdapterPosition(), item);
            }
        });
    }
}
