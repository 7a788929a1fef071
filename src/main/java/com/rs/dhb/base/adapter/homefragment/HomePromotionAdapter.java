/*
 * Each adapter item is a group of promotions of one type. convert rebuilds the row's inner
 * LinearLayout with one text row per promotion. The group's label is taken from its first
 * promotion.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.sale.activity.SaleDetailActivity;

import java.util.List;

/**
 * The home page's promotions, one row per promotion type: the type's name, then each promotion
 * with its dates; a tap opens the promotion (SaleDetailActivity).
 */
public class HomePromotionAdapter extends BaseQuickAdapter<List<HomeMidBean.PromotionBean.PromotionListBean>, BaseViewHolder> {
    private final Context context;

    public HomePromotionAdapter(List<List<HomeMidBean.PromotionBean.PromotionListBean>> data, Context context) {
        super(R.layout.item_home_promotion, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<HomeMidBean.PromotionBean.PromotionListBean> item) {
        // An empty group gets a blank type name and no rows.
        helper.setText(R.id.tv_promotion_type, item.isEmpty() ? "" : item.get(0).getPromotion_type_zh());
        LinearLayout list = helper.getView(R.id.ll_promotion_list);
        // Rows are recycled, so without this a reused row would keep the previous group's
        // promotions and add the new ones after them.
        list.removeAllViews();
        // 6 dp of top and bottom padding; at a density of 3.0 this is 18 px.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (HomeMidBean.PromotionBean.PromotionListBean promotion : item) {
            TextView row = new TextView(context);
            row.setPadding(0, pad, 0, pad);
            row.setText(promotion.getPromotion_name() + "  " + promotion.getBegin_date() + " ~ " + promotion.getEnd_date());
            // Each row opens SaleDetailActivity with its own promotion's id under "promotion_id",
            // started through the context passed to the constructor.
            row.setOnClickListener(v -> {
                Intent intent = new Intent(context, SaleDetailActivity.class);
                intent.putExtra("promotion_id", promotion.getPromotion_id());
                context.startActivity(intent);
            });
            list.addView(row);
        }
    }
}
