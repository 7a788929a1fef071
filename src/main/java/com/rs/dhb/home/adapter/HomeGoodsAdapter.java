/*
 * Binds goods items into home-goods rows: name, a price with its unit, the product picture and,
 * when there is one, a video player. setPrice picks the base or container price and unit, and
 * tapping the picture opens the goods detail screen. That screen is started through the fragment
 * passed to the constructor, so its result comes back to that fragment.
 */
package com.rs.dhb.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.image.ImageLoader;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

    private OnGoodsClickListener listener;
    private Fragment fragment;
    private Context context;

    public HomeGoodsAdapter(Context context, List<GoodsItem> items, Fragment fragment) {
        super(R.layout.item_home_goods,items);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsItem item) {
        bindGoods(helper, item);
    }
    protected void bindGoods(@NonNull BaseViewHolder helper, GoodsItem item) {
        SimpleDraweeView draweeView =  helper.getView(R.id.my_image_view);
        JzvdStd goodVideo = helper.getView(R.id.good_video);
        helper.setText(R.id.name,item.getGoods_name());
        // Price and unit are written on every bind, so a reused row never keeps the previous
        // item's price.
        setPrice(helper.getView(R.id.new_price), helper.getView(R.id.units), item);
        // When the picture URL is null, the image is cleared, so a reused holder does not keep
        // the previous item's image.
        if(null != item.getGoods_picture()){
            ImageLoader.loadImage(draweeView, Uri.parse(item.getGoods_picture()));
            draweeView.setImageURI(Uri.parse(item.getGoods_picture()));
        }else{
            draweeView.setImageURI((Uri) null);
        }
        // The player is shown only for a non-null, non-empty video URL; otherwise it is hidden so
        // a reused row does not show an old video.
        if (null != item.getGoods_video() && !item.getGoods_video().equals("")){

            goodVideo.setVisibility(View.VISIBLE);
            goodVideo.setUp(item.getGoods_video(),"",0);
            // The video thumbnail uses the goods picture URL, loaded by Glide.
            Glide.with(context).load(item.getGoods_picture()).into(goodVideo.thumbImageView);

        }else{
            goodVideo.setVisibility(View.GONE);
        }

        // The click comes from the SimpleDraweeView, which is an ImageView, so openGoodsDetail
        // captures its drawing cache.
        draweeView.setOnClickListener(v -> openGoodsDetail(item, v));
    }

    private void openGoodsDetail(GoodsItem item,View view) {
        Intent intent = new Intent(context, NewGoodsDetailActivity.class);
        intent.putExtra("name", item.getGoods_name());
        if (view instanceof ImageView){
            ImageView itemImg =(ImageView) view;
            itemImg.setDrawingCacheEnabled(true);
            // The picture's current drawing cache is stored in shared static state in AppGlobals
            // when the detail screen opens.
            AppGlobals.splashBitmap = itemImg.getDrawingCache();
        }
        intent.putExtra("goodsItemId", item.getGoods_id());
        intent.putExtra("isNoGoods", item.getIs_out_of_stock());
        // Request code 0, with the constructor's fragment receiving the result.
        AppGlobals.startFragmentActivityForResult(intent,fragment,0);
    }
    private void setPrice(TextView newPrice, TextView units, GoodsItem item) {
        String unit = "";
        String priceText = "";
        // This is a dimension resource id that makeDecimalSizeSpan uses for the decimal part of
        // the price.
        int decimalSize = R.dimen.dimen_18_dip;
        unit = item.getBase_units();
        priceText = item.getWhole_price();
        // The container price is used only when the item is sold in container units and the config
        // says not to show the small-unit price.
        if(item.getUnits()!=null&&item.getUnits().equals("container_units")&& !ConfigHelper.showSmallUnitPrice()){
            // A numeric offer price wins; otherwise whole price times conversion number, e.g. 2.5
            // × 12 = 30.0. Non-numeric whole price or conversion number throws
            // NumberFormatException.
            double price = StringUtils.isNumeric(item.getOffer_whole_price()) ? Double.parseDouble(item.getOffer_whole_price()):Double.parseDouble(item.getWhole_price())*Double.parseDouble(item.getConversion_number());
            unit = item.getContainer_units();
            priceText = CommonUtil.formatPrice(price);
        }
        if(item.getMulti_whole_price() != null && !item.getMulti_whole_price().isEmpty()){
            // Any non-empty multi-tier price appends the qi_qwj string to the price.
            priceText = priceText + AppGlobals.appContext.getString(R.string.qi_qwj);
        }
        newPrice.setText(CommonUtil.makeDecimalSizeSpan(priceText,decimalSize));
        // The unit is shown after " /", e.g. " /box".
        units.setText(" /" + unit);

    }
    public interface OnGoodsClickListener {
        void onItemClick(int type, int position, Object item, View view);
    }

}
