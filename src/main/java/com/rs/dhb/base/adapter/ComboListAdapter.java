/*
 * Binds combo package entries into list rows, showing the saving, package price, goods count,
 * name, a date range whose color and icon depend on the status, and a horizontal strip of goods
 * thumbnails joined by plus icons. Picture lists are stored per position in goodsPictures by the
 * constructor and updatePictures, and bindImages reads them back by the holder's layout position.
 * That map must therefore be refreshed whenever the item order changes, or rows show another
 * item's pictures. Taps on a row's root layout go to an optional AdapterViewListener along with
 * the package id.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.promotion.model.ComboListResult;
import com.rs.dhb.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboListAdapter extends BaseQuickAdapter{
    private AdapterViewListener listener;
    /**
     * Keyed by item index rather than package id, so each entry stays valid only while the
     * adapter's list keeps the same order.
     */
    private Map<Integer, List<String>> goodsPictures = new HashMap<>();

    /**
     * Every element of data is cast to ListBean, so the list must hold only that type.
     */
    public ComboListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        for (int i = 0; i < data.size(); i++) {
            ComboListResult.DataBean.ListBean listBean = (ComboListResult.DataBean.ListBean) data.get(i);
            goodsPictures.put(i,listBean.getGoods_picture());
        }
    }

    public void setAdapterViewClickListener(AdapterViewListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites keys 0 to size-1 and then redraws, but keys at or above the new size keep their
     * old lists. It does not change the adapter's own item list, so the caller must update that
     * separately.
     */
    public void updatePictures(List<ComboListResult.DataBean.ListBean> pdlist){
        for (int i = 0; i < pdlist.size(); i++) {
            ComboListResult.DataBean.ListBean listBean = pdlist.get(i);
            goodsPictures.put(i,listBean.getGoods_picture());
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPackage(helper, (ComboListResult.DataBean.ListBean) item);
    }

    protected void bindPackage(BaseViewHolder holder, ComboListResult.DataBean.ListBean package_detail) {
        // The layout position at bind time selects the picture list, and it must match the index
        // used when the map was filled.
        int position =holder.getLayoutPosition();
        bindImages(holder, position);
        //立省
        TextView tv_save_price = holder.getView(R.id.save_price);
        // The saving gets a "$" prefix and is passed with a size resource, which CommonUtil uses
        // to build a sized span.
        tv_save_price.setText(CommonUtil
                .makeDecimalSizeSpan("$" + package_detail.getSave_money(), R.dimen.dimen_22_dip));
        //套餐价
        TextView tv_tc_price = holder.getView(R.id.tc_price);
        tv_tc_price.setText("$" + package_detail.getPackage_amount());
        //商品数量
        TextView tv_goods_count = holder.getView(R.id.goods_count);
        tv_goods_count.setText(AppGlobals.appContext.getString(R.string.gong_djc) + package_detail.getGoods_counts() + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3));
        //套餐名字
        TextView tv_tc_name = holder.getView(R.id.tc_name);
        tv_tc_name.setText(package_detail.getPackage_name());
        //套餐时间与状态
        TextView tv_time = holder.getView(R.id.time);
        tv_time.setText(package_detail.getBegin_date() + " - " + package_detail.getEnd_date() + "  " + package_detail.getPackage_status());
        Drawable drawable;
        // The status is compared with localized resource strings, and any status that matches
        // neither falls through to the third color and icon.
        if (AppGlobals.appContext.getString(R.string.jinxingzhong_kwa).equals(package_detail.getPackage_status())) {
            tv_time.setTextColor(Color.parseColor("#FF6645"));
            drawable = tv_time.getContext().getResources().getDrawable(R.drawable.tc_time);
        } else if (AppGlobals.appContext.getString(R.string.weikaishi_ih9).equals(package_detail.getPackage_status())) {
            tv_time.setTextColor(Color.parseColor("#191919"));
            drawable = tv_time.getContext().getResources().getDrawable(R.drawable.tc_time2);
        } else {
            tv_time.setTextColor(Color.parseColor("#4C4C4C"));
            drawable = tv_time.getContext().getResources().getDrawable(R.drawable.tc_time3);
        }
        // setCompoundDrawables draws nothing until the drawable has bounds, so the bounds are set
        // here from its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_time.setCompoundDrawables(drawable, null, null, null);


        // The listener field and the position are read at click time. A listener set after binding
        // still fires, and the position reported is the current one.
        holder.getView(R.id.root_layout)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if (listener != null) {
                          int position = holder.getLayoutPosition();
                          listener.adapterViewClicked(position, v,
                                  package_detail.getPackage_id());
                      }
                  }
              });


    }

    private void bindImages(BaseViewHolder holder, int layoutPosition) {
        LinearLayout imageLayout = holder.getView(R.id.img_layout);
        // A recycled holder still holds the previous row's thumbnails, so they are cleared before
        // new ones are added.
        imageLayout.removeAllViews();
        List<String> goodsPicture = goodsPictures.get(layoutPosition);
        int endIndex;
        // With fewer than 5 pictures all are drawn, otherwise one fewer. For example, 4 pictures
        // give 4 thumbnails, 5 give 4 and 7 give 6.
        if (goodsPicture.size() < 5) {
            endIndex = goodsPicture.size();
        } else {
            endIndex = goodsPicture.size() - 1;
        }

        for (int i = 0; i < endIndex; i++) {
            // The last drawn thumbnail is flagged so that no plus icon follows it.
            boolean isEnd = i == (endIndex - 1);
            addImageView(imageLayout, goodsPicture.get(i), isEnd);
        }


        ImageView imageView = holder.getView(R.id.ddd);

        // The indicator shows exactly when a picture was left out, which is at 5 or more.
        // INVISIBLE keeps its space in the layout, so rows line up.
        if (goodsPicture.size() > 4) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Builds one square 135dip thumbnail with 2px rounded corners, a placeholder and a gray
     * border. The 1px padding leaves the border visible around the image. Unless this is the last
     * thumbnail, a plus icon is appended after it.
     */
    private void addImageView(LinearLayout imageLayout, String s, boolean isEnd) {
        Context context = imageLayout.getContext();
        int dimensionPixelSize = (int) context.getResources()
                                              .getDimension(R.dimen.dimen_135_dip);
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        simpleDraweeView.setBackgroundResource(R.drawable.img_border_gray);
        simpleDraweeView.setPadding(1, 1, 1, 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setImageURI(Uri.parse(s));
        imageLayout.addView(simpleDraweeView);


        // Plus icons appear only between thumbnails, never after the last one.
        if (isEnd) {
            return;
        }
        // The plus icon is a 17dip square with a 5dip margin on each side.
        int dimensionPixelSize1 = (int) context.getResources()
                                               .getDimension(R.dimen.dimen_17_dip);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimensionPixelSize1, dimensionPixelSize1);
        params.leftMargin = (int) context.getResources()
                                         .getDimension(R.dimen.dimen_5_dip);
        params.rightMargin = (int) context.getResources()
                                          .getDimension(R.dimen.dimen_5_dip);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.tc_add);
        imageLayout.addView(imageView);


    }
}
