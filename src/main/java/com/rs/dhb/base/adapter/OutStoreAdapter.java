/*
 * Shows the shipments of one order as ListView rows, with a pending-goods row placed in front of
 * them. The constructor prepends that row to the shipment list. getView then picks which sections,
 * buttons and icon a row shows from its status text, and fills in goods count, dates, carrier,
 * express number, collaborator and the joined goods numbers. Taps on the header or info area, the
 * logistics button and the confirm button are all reported through one AdapterViewListener, told
 * apart by the position argument and the object passed with it.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.order.model.OrderDetailResult.OrderShipsResult;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.List;

public class OutStoreAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the list returned by the bean with the placeholder added at index 0, so row positions
	 * count that row.
	 */
	private List<OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX> shipsList;
	private OrderShipsResult.DataBean.ShipsBean shipsBean;
	private LayoutInflater inflater;
	private AdapterViewListener listener;

	public OutStoreAdapter(Context context, OrderShipsResult.DataBean.ShipsBean shipsBean, AdapterViewListener listener) {
		this.context = context;
		this.shipsBean = shipsBean;
		this.listener = listener;
		this.shipsList = shipsBean.getShipslist();
		// A placeholder row is inserted at index 0 of shipsList, also for an empty or zero goodscount,
		// which getView shows without arrow. Its status comes from daichuku_g3s, and it only matches
		// the "待出库" case below if that resource has the same text.
		OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX shipslistBeanX = new OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX();
		shipslistBeanX.setShips_num(AppGlobals.appContext.getString(R.string.daichuku_p1h));
		shipslistBeanX.setStatus(AppGlobals.appContext.getString(R.string.daichuku_g3s));
		shipsList.add(0, shipslistBeanX);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return shipsList.size();
	}

	@Override
	public Object getItem(int i) {
		return shipsList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		Holder holder;

		// Listeners are set again on every bind, not only on inflation, because they capture this
		// call's position and ship, and the row view is reused for other positions.
		final OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX ship = shipsList.get(position);

		if (view == null) {
			view = inflater.inflate(R.layout.out_store_lv_layout, null);

			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.clickedLayout.setOnClickListener(new View
				.OnClickListener() {
			@Override
			public void onClick(View v) {
			//领货商品列表
				if (position == 0) {
					// Row 0 reports the bean's goods list only when goodscount is non-empty and
					// not "0"; otherwise the tap does nothing, matching the invisible arrow set in
					// the 待出库 case.
					if (StringUtils.isEmptyString(shipsBean.getGoodscount())
							|| shipsBean.getGoodscount().equals("0")) {
					} else {
					listener.adapterViewClicked(position, v, shipsBean.getGoodslist());
					}
				} else {
					// Other rows look the shipment up again through shipsBean.getShipslist() at
					// click time and pass its ships_id.
					listener.adapterViewClicked(position, v, shipsBean.getShipslist().get(position).getShips_id());
				}
			}
		});
		holder.infoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// first row opens the pending goods list, the other rows open the shipment by id
				if (position == 0) {
					// Unlike the header tap, this passes the goods list for row 0 without checking
					// goodscount, though the 待出库 case hides this layout.
					listener.adapterViewClicked(position, v, shipsBean.getGoodslist());
				} else {
					listener.adapterViewClicked(position, v, shipsBean.getShipslist().get(position).getShips_id());
				}
			}
		});
		holder.shipsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener gets 200 in place of a row position, together with the whole ship
				// object.
				listener.adapterViewClicked(200, view, ship);
			}
		});

		holder.okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The confirm button reports 300 with the shipment id.
				listener.adapterViewClicked(300, view, ship.getShips_id());
			}
		});


		holder.shipsNumV.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// An empty express number copies nothing and shows no toast, yet the long press is
				// still consumed by returning true.
				if (!StringUtils.isEmptyString(ship.getExpress_num())) {
					StringUtils.copyToClipboard(context, ship.getExpress_num());
					ToastUtil.show(context, AppGlobals.appContext.getString(R.string.fuzhichenggong_h4g));
				}
				return true;
			}
		});
		holder.titleV.setText("  " + ship.getShips_num());
		holder.statusV.setText(ship.getStatus());

		// The status string must be non-null, since a switch on a null String throws
		// NullPointerException. A status matching none of the cases changes no visibility or icon,
		// so the reused view keeps its previous state.
		switch (ship.getStatus()) {
			case "待出库":
				holder.infoLayout.setVisibility(View.GONE);
				holder.shipsBtn.setVisibility(View.GONE);
				holder.okBtn.setVisibility(View.GONE);
				holder.btnLayout.setVisibility(View.GONE);
				if (StringUtils.isEmptyString(shipsBean.getGoodscount()) || shipsBean.getGoodscount().equals("0")) {
					holder.arrowV.setVisibility(View.INVISIBLE);
				} else {
					holder.arrowV.setVisibility(View.VISIBLE);
				}
				// Replaces the status text set above with the bean's goods count followed by the
				// zhong_lui text. For example, goodscount "3" gives "3" then that suffix, and an
				// empty count yields the suffix alone.
				holder.statusV.setText(shipsBean.getGoodscount() + AppGlobals.appContext.getString(R.string.zhong_lui));
				Drawable drawable = context.getResources().getDrawable(R.drawable.dcksp);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first; without this the icon would not appear.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.titleV.setCompoundDrawables(drawable, null, null, null);
				break;
			case "待收货":
				// Awaiting receipt always shows the button bar because the confirm button is
				// visible; the logistics button appears only with an express number.
				holder.infoLayout.setVisibility(View.VISIBLE);
				holder.okBtn.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.btnLayout.setVisibility(View.VISIBLE);
				holder.arrowV.setVisibility(View.VISIBLE);
				holder.countV.setText(ship.getGoods_count() + AppGlobals.appContext.getString(R.string.zhong_lui));
				holder.sendTimeV.setText(ship.getShips_date());
				if (StringUtils.isEmptyString(ship.getLogistics_name())) {
					holder.shipsV.setText("/");
				} else {
					holder.shipsV.setText(ship.getLogistics_name());
				}
				if (StringUtils.isEmptyString(ship.getExpress_num())) {
					holder.shipsNumV.setText("/");
					holder.shipsBtn.setVisibility(View.GONE);
				} else {
					holder.shipsNumV.setText(ship.getExpress_num());
					holder.shipsBtn.setVisibility(View.VISIBLE);
				}
				Drawable drawable1 = context.getResources().getDrawable(R.drawable.ccrz);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
				holder.titleV.setCompoundDrawables(drawable1, null, null, null);

				break;
			case "已收货":
				holder.infoLayout.setVisibility(View.VISIBLE);
				holder.okBtn.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.arrowV.setVisibility(View.VISIBLE);
				holder.countV.setText(ship.getGoods_count() + AppGlobals.appContext.getString(R.string.zhong_lui));
				holder.sendTimeV.setText(ship.getShips_date());
				if (StringUtils.isEmptyString(ship.getLogistics_name())) {
					holder.shipsV.setText("/");
				} else {
					holder.shipsV.setText(ship.getLogistics_name());
				}
				// Here the whole button bar follows the express number, since the confirm button
				// is hidden and logistics is the only button left.
				if (StringUtils.isEmptyString(ship.getExpress_num())) {
					holder.shipsNumV.setText("/");
					holder.shipsBtn.setVisibility(View.GONE);
					holder.btnLayout.setVisibility(View.GONE);
				} else {
					holder.shipsNumV.setText(ship.getExpress_num());
					holder.shipsBtn.setVisibility(View.VISIBLE);
					holder.btnLayout.setVisibility(View.VISIBLE);
				}
				Drawable drawable2 = context.getResources().getDrawable(R.drawable.ccrz);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
				holder.titleV.setCompoundDrawables(drawable2, null, null, null);
				break;
			case "待发货":
				// Awaiting shipment shows only the goods count: the shipping details row and both
				// buttons are hidden.
				holder.infoLayout.setVisibility(View.VISIBLE);
				holder.shipsBtn.setVisibility(View.GONE);
				holder.okBtn.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				holder.btnLayout.setVisibility(View.GONE);
				holder.arrowV.setVisibility(View.VISIBLE);
				holder.countV.setText(ship.getGoods_count() + AppGlobals.appContext.getString(R.string.zhong_lui));
				Drawable drawable3 = context.getResources().getDrawable(R.drawable.ccrz);
				drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
				holder.titleV.setCompoundDrawables(drawable3, null, null, null);
				break;
			default:

				break;
		}
		// The divider is hidden under the last row only; with two shipments plus the placeholder,
		// that is row 2.
		if (position == shipsList.size() - 1) {
			holder.layLine.setVisibility(View.GONE);
		} else {
			holder.layLine.setVisibility(View.VISIBLE);
		}
		holder.name1.setText(ship.getCollaborator_type());
		holder.name2.setText(ship.getCollaborator_name());
		// Row 0 is skipped. Shipment rows join their goods numbers with "、", so A, B, C gives
		// "A、B、C", and an empty goods list gives an empty string.
		if (position != 0) {
			String num = "";
			for (int i = 0; i < ship.getGoodslist().getShipslist().size(); i++) {
				if (i == 0) {
					num = ship.getGoodslist().getShipslist().get(i).getGoods().getGoods_num();
				} else {
					num += "、" + ship.getGoodslist().getShipslist().get(i).getGoods().getGoods_num();
				}
			}
			holder.shopNum.setText(num);
		}

		return view;
	}

	class Holder {
		@BindView(R.id.out_st_num)
		TextView titleV;
		@BindView(R.id.out_st_num_status)
		TextView statusV;
		@BindView(R.id.out_st_record_layout)
		LinearLayout infoLayout;
		@BindView(R.id.out_st_record_price)
		TextView countV;
		@BindView(R.id.out_st_st_time)
		TextView outTimeV;
		@BindView(R.id.out_st_sd_time)
		TextView sendTimeV;
		@BindView(R.id.out_st_ships_name)
		TextView shipsV;
		@BindView(R.id.out_st_ships_num)
		TextView shipsNumV;
		@BindView(R.id.out_st_btn_wl)
		Button shipsBtn;
		@BindView(R.id.out_st_btn_ok)
		Button okBtn;
		@BindView(R.id.out_st_btn_layout)
		RelativeLayout btnLayout;
		@BindView(R.id.out_st_sd_layout2)
		LinearLayout layout2;
		@BindView(R.id.out_st_num_layout)
		RelativeLayout clickedLayout;
		@BindView(R.id.lay_line)
		RelativeLayout layLine;
		@BindView(R.id.out_st_num_aw)
		ImageView arrowV;
		@BindView(R.id.shop_name)
		TextView name1;
		@BindView(R.id.shop_name2)
		TextView name2;
		@BindView(R.id.out_st_record_goods_num)
		TextView shopNum;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
