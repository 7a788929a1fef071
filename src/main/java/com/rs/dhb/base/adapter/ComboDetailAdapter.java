/*
 * Binds each goods entry of a combo detail into a row: picture, name, package price, quantity with
 * base unit, the whole price struck through, and an options label. Taps on the picture, the name
 * or the option area go through dispatchClick to an optional AdapterViewListener with the row
 * position, the tapped view and the goods id. The option area is hidden when the inventory-control
 * name equals one particular string resource or options is "F". The out-of-stock label appears
 * only in the first of those cases.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.List;

public class ComboDetailAdapter extends BaseQuickAdapter<ComboDetailResult.DataBean.ListBean.GoodsListBean, BaseViewHolder> {
    /**
     * Optional; dispatchClick does nothing while it is unset.
     */
    private AdapterViewListener listener;

    public void setListener(AdapterViewListener listener) {
        this.listener = listener;
    }

    public ComboDetailAdapter(int layoutResId, @Nullable List<ComboDetailResult.DataBean.ListBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ComboDetailResult.DataBean.ListBean.GoodsListBean goods) {
        bindGoods(holder, goods);
    }

    protected void bindGoods(final BaseViewHolder holder, final ComboDetailResult.DataBean.ListBean.GoodsListBean goods) {
        //商品图片
        SimpleDraweeView sdv = holder.getView(R.id.img);
        sdv.setImageURI(Uri.parse(goods.getGoods_picture()));
        sdv.setBackgroundResource(R.drawable.img_border_gray);
        //商品名称
        TextView name = holder.getView(R.id.name);
        name.setText(goods.getGoods_name());
        //套餐价格
        TextView price = holder.getView(R.id.price);
        price.setText(CommonUtil.makeDecimalSizeSpan(goods.getPackage_price(), R.dimen.dimen_22_dip));
        //数量
        TextView unit = holder.getView(R.id.unit);
        // Quantity, base unit and a fixed suffix string are joined with no separator.
        unit.setText(goods.getGoods_number() + goods.getBase_units() + AppGlobals.appContext.getString(R.string.tao_c3n));
        //原始价格

        TextView old_price = holder.getView(R.id.old_price);
        old_price.setText(AppGlobals.appContext.getString(R.string.yuanjia_y83) + goods.getWhole_price());
        // ORs the strike-through flag into the existing paint flags, so flags already set are
        // kept.
        old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        //商品规格
        TextView options = holder.getView(R.id.options);
        // Without a price id, a generic options label is shown instead of the option name.
        if (StringUtils.isEmptyString(goods.getPrice_id())) {
            options.setText(AppGlobals.appContext.getString(R.string.shangpinguige_hz3));
        } else {
            options.setText(goods.getOptions_name());

        }
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects where the row sits now rather
                // than where it was bound.
                dispatchClick(holder.getLayoutPosition(), v, goods.getGoods_id());
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(holder.getLayoutPosition(), v, goods.getGoods_id());
            }
        });
        holder.getView(R.id.option_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(holder.getLayoutPosition(), v, goods.getGoods_id());
            }
        });

        TextView tv_out_stock = holder.getView(R.id.out_stock);
        // The option area is hidden for either condition. The out-of-stock label is shown only for
        // the inventory-control match, with that name as its text.
        if (AppGlobals.appContext.getString(R.string.shouqing_oj6).equals(goods.getInventory_control_name()) || "F".equals(goods.getOptions())) {
            holder.getView(R.id.option_layout).setVisibility(View.GONE);
            if (AppGlobals.appContext.getString(R.string.shouqing_oj6).equals(goods.getInventory_control_name())) {
                tv_out_stock.setText(goods.getInventory_control_name());
                tv_out_stock.setVisibility(View.VISIBLE);
            } else {
                tv_out_stock.setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.option_layout).setVisibility(View.VISIBLE);
            tv_out_stock.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the row position, the tapped view and the goods id to the listener.
     */
    private void dispatchClick(int position, View view, String obj) {
        if (listener != null) {
            listener.adapterViewClicked(position, view, obj);
        }
    }
}
