/*
 * Shows one of three kinds of points records in a single RecyclerView: points history rows, task
 * orders, or task goods in a two-column grid. Each static factory fills exactly one list, and
 * onCreateView then calls loadItems. loadItems checks the lists in the order points, orders,
 * goods. Each branch that applies installs its own layout manager and CommonAdapter, so a later
 * non-empty list replaces an earlier adapter. Tapping an order row opens the order detail screen,
 * and tapping a goods card opens the goods detail screen flagged as a points item.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rs.dhb.R;
import com.rs.dhb.base.helper.BaseHelper;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.me.bean.GetTaskGoodsList;
import com.rs.dhb.me.bean.GetTaskOrdersList;
import com.rs.dhb.me.bean.PointsDetailList;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.zenvidex.dhbplugin.utils.DensityUtil;

public class PointsDetailFragment extends Fragment {
    private RecyclerView recyclerView;
    private BaseHelper adapter;

    /**
     * All three lists start empty rather than null; a factory replaces just one of them, so the
     * other two stay empty and non-null.
     */
    private List<PointsDetailList.DataBean> points = new ArrayList<>();
    private List<GetTaskOrdersList.ListBean> orders = new ArrayList<>();
    private List<GetTaskGoodsList.DataBean.ListBean> goods = new ArrayList<>();

    /**
     * Keeps the caller's list reference itself; passing null leaves points null, and loadItems
     * then skips the points branch.
     */
    public static PointsDetailFragment newPointsInstance(List<PointsDetailList.DataBean> data) {
        PointsDetailFragment fragment = new PointsDetailFragment();
        fragment.points = data;
        return fragment;
    }

    public static PointsDetailFragment newOrdersInstance(List<GetTaskOrdersList.ListBean> data) {
        PointsDetailFragment fragment = new PointsDetailFragment();
        fragment.orders = data;
        return fragment;
    }

    public static PointsDetailFragment newGoodsInstance(List<GetTaskGoodsList.DataBean.ListBean> data) {
        PointsDetailFragment fragment = new PointsDetailFragment();
        fragment.goods = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the layout's root view are not
        // resolved against the container; recyclerView must be found before loadItems uses it.
        View inflate = inflater.inflate(R.layout.fgm_points_detail, null);
        recyclerView = inflate.findViewById(R.id.list_detail);
        loadItems();

        return inflate;
    }

    /**
     * The points check tests only for null, so that branch runs even for an orders-only or
     * goods-only fragment and sets an empty points adapter; the orders and goods branches need a
     * non-empty list and then overwrite it. Example: newOrdersInstance with two orders first
     * installs the empty points list, then swaps in the two-row orders adapter; with zero orders
     * the empty points adapter stays.
     */
    private void loadItems() {
        if (points != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new CommonAdapter<PointsDetailList.DataBean>(getActivity(), R.layout.item_points_detail, points) {
                @Override
                protected void convert(ViewHolder holder, PointsDetailList.DataBean bean, int position) {
                    bindPointsItem(holder, bean, position);
                }

                protected void bindPointsItem(ViewHolder holder, PointsDetailList.DataBean bean, int position) {
                    holder.setText(R.id.tv_detail, bean.getIntegral_type_name());
                    holder.setText(R.id.tv_date, bean.getPay_time());
                    //1：积分获得  2：积分使用
                    if (bean.getData_type().equals("1")) {
                        holder.d(R.id.tv_points, Color.parseColor("#5BC6FD"));
                        // Shows an amount of 20 as +20; the next line clears any right-hand icon,
                        // since a recycled holder that last showed a spending row would otherwise
                        // keep it.
                        holder.setText(R.id.tv_points, "+" + bean.getAmount());
                        ((TextView) holder.getView(R.id.tv_points)).setCompoundDrawables(null, null, null, null);

                    } else {
                        TextView tvChange = holder.getView(R.id.tv_points);
                        holder.d(R.id.tv_points, Color.parseColor("#FF804E"));
                        holder.setText(R.id.tv_points, "-" + bean.getAmount());
                        Drawable ic = getResources().getDrawable(R.drawable.ic_points_detail_change);
                        // setCompoundDrawables uses the drawable's bounds as given, so the icon is
                        // sized to its minimum width and height first.
                        ic.setBounds(0, 0, ic.getMinimumWidth(), ic.getMinimumHeight());
                        tvChange.setCompoundDrawables(null, null, ic, null);
                    }


                }
            });
        }
        if (orders != null && orders.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new CommonAdapter<GetTaskOrdersList.ListBean>(getActivity(), R.layout.item_points_order, orders) {
                @Override
                protected void convert(ViewHolder holder, GetTaskOrdersList.ListBean bean, int position) {
                    bindOrderItem(holder, bean, position);
                }

                protected void bindOrderItem(ViewHolder holder, GetTaskOrdersList.ListBean bean, int position) {
                    holder.setText(R.id.tv_points_order, bean.getOrders_num());
                    holder.setText(R.id.tv_date, bean.getCreate_date());
                    // Only the evaluate view reacts to taps; the rest of the row gets no listener
                    // here.
                    holder.setOnClickListener(R.id.tv_points_evaluate, view -> {
                        openOrderDetail(bean, view);
                    });
                }

                private void openOrderDetail(GetTaskOrdersList.ListBean bean, View v) {
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    // The order detail screen receives the order id under the key "orderid".
                    intent.putExtra("orderid", bean.getOrders_id());
                    AppGlobals.startActivityWithSlideIn(intent, getActivity());
                }

            });
        }
        if (goods != null && goods.size() != 0) {
            // Goods show as a two-column grid instead of the linear list used for points and
            // orders.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new CommonAdapter<GetTaskGoodsList.DataBean.ListBean>(getActivity(), R.layout.item_points_goods, goods) {
                @SuppressLint("CheckResult")
                @Override
                protected void convert(ViewHolder holder, GetTaskGoodsList.DataBean.ListBean bean, int position) {
                    bindGoodsItem(holder, bean, position);
                }

                @SuppressLint("CheckResult")
                protected void bindGoodsItem(ViewHolder holder, GetTaskGoodsList.DataBean.ListBean bean, int position) {
                    ImageView ivGoods = holder.getView(R.id.iv_points_good);
                    // Each bind crops the picture to the view and rounds its corners by 15dp
                    // converted to pixels, showing the placeholder until loading finishes. With
                    // both disk and memory caching off, every bind fetches the image again.
                    Glide.with(getActivity()).load(bean.getGoods_picture())
                            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new RoundedCorners(DensityUtil.dip2px(getActivity(), 15.0F))
                            )
                            .placeholder(R.drawable.item_points_goods_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(ivGoods);
                    holder.setText(R.id.tv_points_goods_name, bean.getGoods_name());
                    // Builds, for example, "￥12.5/box" from a whole price of 12.5 and a base unit
                    // of box.
                    holder.setText(R.id.tv_points_goods_price, "￥" + bean.getWhole_price() + "/" + bean.getBase_units());

                    // The whole goods card takes the tap, not a single field.
                    holder.setOnClickListener(R.id.ll_points_goods, view -> {
                        openGoodsDetail(bean, view);
                    });

                }

                private void openGoodsDetail(GetTaskGoodsList.DataBean.ListBean bean, View v) {
                    Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
                    // Launched for a result with this fragment and request code 0, carrying the
                    // goods id and a flag marking it as a points item.
                    intent.putExtra("goodsItemId", bean.getGoods_id());
                    intent.putExtra("is_points", true);
                    AppGlobals.startFragmentActivityForResult(intent, PointsDetailFragment.this, 0);
                }
            });
        }

    }
}
