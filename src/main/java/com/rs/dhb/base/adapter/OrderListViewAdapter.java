/*
 * Binds order summaries to ListView rows, one inflated row per order showing its number, status,
 * type badge, price, goods count and date. The constructor indexes the orders by order number into
 * orderMap. The click listeners are attached once per new row view; they read the row's order
 * number and position back from the orderNumV text and tag, which getView rewrites on every bind,
 * and resolve the order through that map. Row clicks and pay-button clicks both go to the
 * AdapterViewListener, the first with the order id and the second with the whole order.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.order.model.SimpleOrderItem.OrderData;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListViewAdapter extends BaseAdapter {
	public static final String TAG = "OrderListViewAdapter";
	private Activity activity;
	private LayoutInflater inflater;
	private List<OrderData> orders;
	/**
	 * Maps order number to order. A duplicate number keeps the last order in list order, and the
	 * map matches the list only as of the last indexOrders call.
	 */
	private Map<String, OrderData> orderMap = new HashMap<>();
	private AdapterViewListener listener;

	public OrderListViewAdapter(Activity activity, List<OrderData> orders, AdapterViewListener listener) {
		this.activity = activity;
		this.orders = orders;
		this.listener = listener;
		indexOrders();

		try {
			inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds or overwrites one entry per order and never removes any, so orders dropped from the
	 * list keep their entries.
	 */
	public void indexOrders() {
		for (OrderData order : orders) {
			orderMap.put(order.getOrders_num(), order);
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int i) {
		return orders.get(i);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		final OrderData order = orders.get(position);

		Holder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.order_lv_layout, null);
			holder = new Holder(view);
			// These listeners are created once per inflated view and outlive rebinds, so they
			// capture neither position nor order; they read both from orderNumV, which getView
			// updates further down.
			final Holder boundHolder = holder;

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (int) boundHolder.orderNumV.getTag();
					notifyOrderClicked(position, orderMap.get(boundHolder.orderNumV.getText().toString()), false);
				}
			});

			holder.pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (int) boundHolder.orderNumV.getTag();
					notifyOrderClicked(position, orderMap.get(boundHolder.orderNumV.getText().toString()), true);
				}
			});

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		if (StringUtils.isEmptyString(order.getOrders_type())) {
			holder.tagImgV.setVisibility(View.GONE);
		} else {
			if (AppGlobals.appContext.getString(R.string.tepijia_rfb).equals(order.getOrders_type())) {
				holder.tagImgV.setImageResource(R.drawable.label);
				holder.tagImgV.setVisibility(View.VISIBLE);

			} else if (AppGlobals.appContext.getString(R.string.tuangou_q1r).equals(order.getOrders_type())) {
				holder.tagImgV.setImageResource(R.drawable.tg02);
				holder.tagImgV.setVisibility(View.VISIBLE);

			} else {
				holder.tagImgV.setVisibility(View.GONE);
			}
		}


		// Pay is made visible only for orders needing payment, and only when the stored companyid
		// is none of the three listed ids; in that last case this branch leaves the button's
		// current visibility unchanged.
		if (order.isNeedPay()) {
			if (!SpUtils.getString(activity, "companyid").equals("139825") && !SpUtils.getString(activity, "companyid").equals("139827") && !SpUtils.getString(activity, "companyid").equals("139829")) {
				holder.pay.setVisibility(View.VISIBLE);
			}
		} else {
			holder.pay.setVisibility(View.GONE);
		}
		if (order.isRed()) {
			// A new listener is set on each bind because the order number it carries changes when
			// the row view is reused.
			holder.redPack.setVisibility(View.VISIBLE);
			//领取红包
			holder.redPack.setOnClickListener(new RedPackClickListener(activity, order.getOrders_num(), holder.redPack));
		} else {
			holder.redPack.setVisibility(View.GONE);
		}
		holder.orderNumV.setText(order.getOrders_num());
		holder.orderNumV.setTag(position);
		// Runs after the pay block, so an empty or cancelled status hides pay even for an order
		// that needs payment; an empty status is displayed as cancelled.
		if (StringUtils.isEmptyString(order.getStatus()) || AppGlobals.appContext.getString(R.string.yiquxiao_gqz).equals(order.getStatus())) {
			holder.status.setText(AppGlobals.appContext.getString(R.string.yiquxiao_gqz));
			holder.pay.setVisibility(View.GONE);
		} else {
			holder.status.setText(order.getStatus());
		}
		holder.price.setText(CommonUtil.makeDecimalSizeSpan(order.getDiscount_total(), R.dimen.dimen_25_dip));
		holder.price.getPaint().setFakeBoldText(true);
		holder.count.setText(order.getGoods_count() + AppGlobals.appContext.getString(R.string.zhong_lui));
		holder.time.setText(order.getCreate_date());
		return view;
	}

	/**
	 * Pay clicks hand over the whole OrderData and row clicks only its id; the view argument is
	 * always null.
	 */
	private void notifyOrderClicked(int position, OrderData order, boolean isPayClicked) {
		if (isPayClicked) {
			listener.adapterViewClicked(position, null, order);
		} else {
			listener.adapterViewClicked(position, null, order.getOrders_id());
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	class Holder {
		@BindView(R.id.order_lv_order)
		TextView orderNumV;
		@BindView(R.id.order_lv_tag)
		ImageView tagImgV;
		@BindView(R.id.order_lv_status)
		TextView status;
		@BindView(R.id.order_lv_price)
		TextView price;
		@BindView(R.id.order_lv_count)
		TextView count;
		@BindView(R.id.order_lv_time)
		TextView time;
		@BindView(R.id.order_lv_pay)
		Button pay;
		@BindView(R.id.order_lv_red_pack)
		ImageView redPack;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
