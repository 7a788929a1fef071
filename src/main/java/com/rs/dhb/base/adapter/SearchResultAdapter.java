/*
 * Binds a list of GoodsItem objects into RecyclerView search-result rows, with an optional
 * trailing footer row. Each row shows picture, name and price, plus either a cart button (multi_id
 * not "0") or an inline quantity input with a unit switch. User actions are not handled here: they
 * go to an OnGoodsActionListener with an action code, the row position and a payload. The last
 * committed quantity per position lives in inputNumbers, which the input callback,
 * updateCartNumber and the tip check all consult. onCreateViewHolder must run before any binding,
 * because it captures the Context that binding, the footer and the badge use.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Backing list, stored by reference. Positions from the RecyclerView index it directly, so
	 * callers must notify the adapter after changing it.
	 */
	private List<GoodsItem> goods;
	/**
	 * When true, the row at layout position 1 shows the relation dividers and label.
	 */
	private boolean showRelation;
	
	/**
	 * Last committed quantity string per adapter position. A new entry is compared with it so that
	 * an unchanged value sends no action, and it feeds the tip check when a row is bound. Keys are
	 * positions, so entries do not move when items shift.
	 */
	private Map<Integer, String> inputNumbers = new HashMap<>();
	private OnGoodsActionListener goodsListener;
	private OnBackTopListener backTopListener;
	
	public static final int TYPE_ITEM   = 1;
	public static final int TYPE_FOOTER = 2;
	/**
	 * The footer is counted and typed only when both this and backTopEnabled are true.
	 */
	private             boolean footerEnabled;
	private             boolean backTopEnabled = false;
	/**
	 * Captured from the parent in onCreateViewHolder; null until the first holder is created.
	 */
	private Context context;
	/**
	 * Footer view from the latest onCreateViewHolder call. The Holder constructor compares against
	 * it to recognise the footer.
	 */
	private View    footerView;
	
	public static final int MODE_NONE   = 0;
	public static final int MODE_ITEM   = 1;
	public static final int MODE_FOOTER = 2;
	
	public SearchResultAdapter(List<GoodsItem> goods, boolean showRelation) {
		this.goods = goods;
		this.showRelation = showRelation;
	}
	
	public void setBackTopEnabled(boolean backTopEnabled) {
		this.backTopEnabled = backTopEnabled;
	}
	
	public void setFooterEnabled(boolean footerEnabled) {
		this.footerEnabled = footerEnabled;
	}
	
	public void setGoodsListener(OnGoodsActionListener goodsListener) {
		this.goodsListener = goodsListener;
	}
	
	public void setBackTopListener(OnBackTopListener backTopListener) {
		this.backTopListener = backTopListener;
	}
	
	private void putInputNumber(
			int position, String number) {
		inputNumbers.put(position, number);
	}
	
	public void setShowRelation(boolean showRelation) {
		this.showRelation = showRelation;
	}
	
	/**
	 * Inflates the footer without a parent, so layout params are set by hand to fill the width.
	 * Its back_top view calls onBackTop on the listener, if one is set.
	 */
	private View createFooterView() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);
		view.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backTopListener != null)
					backTopListener.onBackTop();
			}
		});
		return view;
	}
	
	@Override
	public int getItemCount() {
		// Example: 20 goods with both flags on gives 21, the last being the footer. With either
		// flag off the count is just the number of goods.
		if (footerEnabled && backTopEnabled)
			return goods.size() + 1;
		return goods.size();
	}
	
	/**
	 * Left empty because RecyclerView calls the payload overload below, which does all the binding
	 * and ignores payloads.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position, List<Object> list) {
		// The footer holder has no bound views, so it must return before any field is touched.
		if (getItemViewType(position) == TYPE_FOOTER) {
			return;
		}
		// Uses the holder's layout position, not the position argument. The same index is tagged
		// on the title and keyed in inputNumbers.
		final GoodsItem goodsItem = goods.get(holder1.getLayoutPosition());
		final Holder holder = (Holder) holder1;
		bindGoodsItem(goodsItem, holder);
		// Every other row hides the relation views again, since a recycled holder keeps its
		// earlier visibility.
		if (showRelation && holder1.getLayoutPosition() == 1) {
			holder.lineRelation1.setVisibility(View.VISIBLE);
			holder.lineRelation.setVisibility(View.VISIBLE);
			holder.tvRelation.setVisibility(View.VISIBLE);
		} else {
			holder.lineRelation1.setVisibility(View.GONE);
			holder.lineRelation.setVisibility(View.GONE);
			holder.tvRelation.setVisibility(View.GONE);
		}
		
		// Image and title clicks send action 300 with the position from the title's tag, the goods
		// name and the image view.
		holder.imgV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (goodsListener != null)
					goodsListener.onGoodsAction(300, (Integer) holder.titleV.getTag(), goodsItem.getGoods_name(), holder.imgV);
			}
		});
		holder.titleV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (goodsListener != null)
					goodsListener.onGoodsAction(300, (Integer) holder.titleV.getTag(), goodsItem.getGoods_name(), holder.imgV);
			}
		});
		// Sets the row background on every bind, so a recycled holder never keeps another colour.
		holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
	}
	
	/**
	 * Refreshes a row after a quantity change. With cartChanged, the badge shows result when
	 * isInput is set, or else the number string; a non-numeric or zero number sets the badge to 0
	 * and resets the cart button background. Values above 999 are cast straight to int, while
	 * smaller ones pass through CommonUtil.formatQuantity and must parse as an int; for example,
	 * 1500.0 shows 1500. Without cartChanged but with isInput, the input, unit button, item units
	 * and price follow result and units. Every isInput call records result as the committed
	 * number.
	 */
	public void updateCartNumber(
			boolean cartChanged, boolean isInput, Holder holder, int position, String number, double result, String units) {
		if (cartChanged) {
			if (isInput) {
				if (result == 0) {
					holder.badgeView.setBadgeNumber(0);
				} else if (result > 999) {
					holder.badgeView.setBadgeNumber((int) result);
				} else {
					holder.badgeView.setBadgeNumber(Integer.parseInt(CommonUtil.formatQuantity(String.valueOf(result))));
				}
			} else {
				if (!StringUtils.isNumeric(number) || Double.valueOf(number) == 0) {
					holder.badgeView.setBadgeNumber(0);
					holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
				} else {
					if (Double.valueOf(number) > 999) {
						holder.badgeView.setBadgeNumber(Double.valueOf(number).intValue());
					} else {
						holder.badgeView.setBadgeNumber(Integer.parseInt(CommonUtil.formatQuantity(number)));
					}
				}
			}
		} else {
			if (isInput) {
				// The first branch corrects a numeric input that differs from result. Otherwise a
				// visible input is still overwritten, so a non-numeric entry is replaced too.
				if (holder.inputV != null && StringUtils.isNumeric(holder.inputV.getNum()) && Double.valueOf(holder.inputV.getNum()) != result) {
					holder.inputV.setNum(result + "");
				} else if (holder.inputV != null && holder.inputV.getVisibility() == View.VISIBLE) {
					holder.inputV.setNum(result + "");
				}
				if (units != null) {
					// Any units value other than "base_units" is treated as container units. The
					// tag set here is what buildAddParams and checkOrderNumber later read.
					GoodsItem goods = this.goods.get(position);
					if (units.equals("base_units")) {
						holder.unitsChangeBtn.setText(goods.getBase_units());
						holder.unitsChangeBtn.setTag("base_units");
					} else {
						holder.unitsChangeBtn.setText(goods.getContainer_units());
						holder.unitsChangeBtn.setTag("container_units");
					}
					goods.setUnits(units);
					bindPrice(holder.wholePriceBV, holder.unitsV, goods);
				}
			}
		}
		if (isInput)
			putInputNumber(position, String.valueOf(result));
	}
	
	/**
	 * Fills one row from the item and wires its listeners. Rows whose multi_id is not "0" take the
	 * cart-button path, where a click sends action 100 with the goods id. Other rows get the
	 * quantity input, unit switch, stock line and order tips, and committed edits are sent as
	 * action 200 with buildAddParams output. The listeners capture this call's position, so a
	 * holder must be rebound after its position changes.
	 */
	@SuppressLint("")
	private void bindGoodsItem(final GoodsItem item, final Holder holder) {
		// A null picture clears the image, so a recycled row does not keep the previous item's
		// picture.
		if (item.getGoods_picture() != null) {
			holder.imgV.setImageURI(Uri.parse(item.getGoods_picture()));
		} else {
			holder.imgV.setImageURI((Uri) null);
		}
		final int position = holder.getLayoutPosition();
		// The position tag is read back by the image and title click handlers.
		holder.titleV.setTag(position);
		StringBuilder builder = new StringBuilder(item.getGoods_name());
		holder.titleV.setText(CommonUtil.buildTagSpansDefault(context, builder, item.getGoods_type(), item.getGoods_new_type()));
		if (SpUtils.getString(context, "companyid").equals("") || SpUtils.getString(context, "companyid").equals("")) {
			holder.ll_ex_date.setVisibility(View.VISIBLE);
			holder.tv_delivery_date.setText("" + item.getDelivery_date());
			holder.tv_order_date.setText("" + item.getCutoff_date());
		}
		
		// The promotion line appears only when offer_single_price is numeric. It is hidden
		// otherwise, so recycled rows do not keep it.
		if (StringUtils.isNumeric(item.getOffer_single_price())) {
			holder.TvFullPromotion.setVisibility(View.VISIBLE);
			holder.TvFullPromotion.setText(AppGlobals.appContext.getString(R.string.mei_gpu) + item.getContainer_units() +
					AppGlobals.appContext.getString(R.string.sheng_wz7) + item.getOffer_single_price());
		} else {
			holder.TvFullPromotion.setVisibility(View.GONE);
		}
		bindPrice(holder.wholePriceBV, holder.unitsV, item);
		if (!"0".equals(item.getMulti_id())) {
			updateCartNumber(true, false, holder, position, item.getNumber(), 0, null);
			
			// Out-of-stock items hide the cart button and show inventory_control_name instead.
			// getIs_out_of_stock must not return null, or equals throws.
			if (item.getIs_out_of_stock().equals("true")) {
				holder.cartBtn.setVisibility(View.GONE);
				holder.singleLayout.setVisibility(View.GONE);
				holder.stopV.setVisibility(View.VISIBLE);
				holder.stopV.setText(item.getInventory_control_name());
			} else {
				holder.cartBtn.setVisibility(View.VISIBLE);
				holder.singleLayout.setVisibility(View.GONE);
				holder.stopV.setVisibility(View.GONE);
			}
			// This tag is what the click handler reports as the position.
			holder.cartBtn.setTag(position);
			holder.cartBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (goodsListener != null)
						goodsListener.onGoodsAction(100, (Integer) v.getTag(), item.getGoods_id(), null);
				}
			});
		} else {
			
			// The stock line is shown only when available_number is non-empty.
			if (!StringUtils.isEmptyString(item.getAvailable_number())) {
				holder.stockV.setVisibility(View.VISIBLE);
				holder.stockV.setText(AppGlobals.appContext.getString(R.string.kucun_ih8) + item.getAvailable_number());
			} else {
				holder.stockV.setVisibility(View.GONE);
			}
			if (item.getIs_out_of_stock().equals("true")) {
				holder.cartBtn.setVisibility(View.GONE);
				holder.singleLayout.setVisibility(View.GONE);
				
				holder.stopV.setVisibility(View.VISIBLE);
				holder.stopV.setText(item.getInventory_control_name());
			} else {
				holder.cartBtn.setVisibility(View.GONE);
				holder.singleLayout.setVisibility(View.VISIBLE);
				holder.stopV.setVisibility(View.GONE);
			}
			
			holder.unitsChangeBtn.setVisibility(View.VISIBLE);
			// A null item unit defaults to base units. The tag is the unit that the price,
			// parameter and tip code later read.
			holder.unitsChangeBtn.setTag(item.getUnits() == null ? "base_units" : item.getUnits());
			holder.unitsChangeBtn.setText("base_units".equals(holder.unitsChangeBtn.getTag()) ? item.getBase_units() : item.getContainer_units());
			// Switching is allowed only when base and container units differ, the container unit
			// is non-empty and the order unit is base units. Otherwise the button gets a no-op
			// listener, which replaces any toggle left from a recycled row, and no background. It
			// is hidden altogether when the order unit is base units, e.g. when both unit names
			// are equal.
			if (item.getBase_units().equals(item.getContainer_units()) || StringUtils.isEmptyString(item.getContainer_units()) || !item.getOrder_units().equals("base_units")) {
				
				holder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					
					}
				});
				holder.unitsChangeBtn.setBackgroundDrawable(null);
				if (item.getOrder_units().equals("base_units")) {
					holder.unitsChangeBtn.setVisibility(View.GONE);
				}
			} else {
				
				holder.unitsChangeBtn.setBackgroundResource(R.drawable.n_qie);
				// Toggling flips text, tag and the item's units together. It then resends the
				// current input under the new unit as action 200 and redraws the price; a
				// non-numeric input sends nothing.
				holder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView view = (TextView) v;
						if (v.getTag().equals("base_units")) {
							view.setText(item.getContainer_units());
							view.setTag("container_units");
							item.setUnits("container_units");
						} else {
							view.setText(item.getBase_units());
							view.setTag("base_units");
							item.setUnits("base_units");
						}
						String number = holder.inputV.getNum();
						if (goodsListener != null && StringUtils.isNumeric(number)) {
							Map<String, String> params = buildAddParams(holder, item, number);
							if (params != null) {
								goodsListener.onGoodsAction(200, position, params, holder.inputV);
							}
						}
						bindPrice(holder.wholePriceBV, holder.unitsV, item);
					}
				});
			}
			if (StringUtils.isEmptyString(item.getBase_multi_name())) {
				holder.cvsTextV.setVisibility(View.GONE);
			} else {
				holder.cvsTextV.setVisibility(View.VISIBLE);
				holder.cvsTextV.setText(item.getBase_multi_name());
			}
			// Seeds the committed value from the item before the callback is wired, so a first
			// report of the same value sends nothing.
			inputNumbers.put(position, item.getNumber());
			holder.inputV.setTag(position);
			holder.inputV.setNum(item.getNumber());
			// The edit item is built only when the input view asks for it, so it reflects the unit
			// shown at that moment.
			holder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
				@Override
				public void onLoad() {
					holder.inputV.bindEditItem(buildEditItem(item, holder), new int[0]);
				}
			});
			// Empty stored or new values count as "0", and the two are compared as doubles, so
			// "2.0" after "2" sends nothing. A real change is stored first and then sent as action
			// 200.
			holder.inputV.setValueChanged(new InputView.InputValueListener() {
				@Override
				public void onValueChanged(String s) {
					// 输入结束
					if (StringUtils.isEmptyString(inputNumbers.get(position))) {
						inputNumbers.put(position, "0");
					}
					if (StringUtils.isEmptyString(s)) {
						s = "0";
					}
					if (Double.valueOf(inputNumbers.get(position)).doubleValue() == Double.valueOf(s).doubleValue()) {
						return;
					}
					inputNumbers.put(position, s);
					if (goodsListener != null) {
						Map<String, String> params = buildAddParams(holder, item, s);
						if (params != null) {
							goodsListener.onGoodsAction(200, position, params, holder.inputV);
						}
					}
				}
			});
			// Re-evaluates the tip on every bind from the committed number and the current unit
			// tag.
			int status = checkOrderNumber(item, StringUtils.isEmptyString(inputNumbers.get(position)) ? "0" : inputNumbers.get(position), holder.unitsChangeBtn.getTag().toString());
			if (status == 1) {
				holder.tipsV.setVisibility(View.VISIBLE);
				holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
			} else if (status == 2) {
				holder.tipsV.setVisibility(View.VISIBLE);
				holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
			} else {
				holder.tipsV.setVisibility(View.GONE);
			}
		}
	}
	
	private String getCurrentDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		return format.format(curDate);
	}
	
	/**
	 * Writes the price and unit label. Base units use whole_price as is. Container units, unless
	 * ConfigHelper.showSmallUnitPrice() is on, use a numeric offer_whole_price, or else
	 * whole_price times conversion_number; for example, 2.5 × 12 is formatted from 30.0. A
	 * non-empty multi_whole_price appends a string-resource suffix before the text is sized.
	 */
	private void bindPrice(TextView wholePriceBV, TextView unitsV, GoodsItem item) {
		String units = item.getBase_units();
		String price = item.getWhole_price();
		if ("container_units".equals(item.getUnits())
				&& !ConfigHelper.showSmallUnitPrice()) {
			//增加店铺配置判断
			if (StringUtils.isNumeric(item.getOffer_whole_price())) {
				price = CommonUtil.formatPrice(Double.valueOf(item.getOffer_whole_price()));
			} else {
				price = CommonUtil.formatPrice(Double.valueOf(item.getWhole_price()) * Double.valueOf(item.getConversion_number()));
			}
			units = item.getContainer_units();
		}
		CharSequence multPrice;
		//判断阶梯价
		if (item.getMulti_whole_price() != null && !item.getMulti_whole_price().isEmpty()) {
			price = price + AppGlobals.appContext.getString(R.string.qi_qwj);
		}
		multPrice = CommonUtil.makeDecimalSizeSpan(price, R.dimen.dimen_22_dip);
		wholePriceBV.setText(multPrice);
		
		unitsV.setText(" /" + units);
	}
	
	/**
	 * Builds the parameter map for action 200. As a side effect, it updates the row's tip from
	 * checkOrderNumber for the same number and unit tag, so number must parse as a double. If
	 * serializing number_price fails, the stack trace is printed and stgPrice is left out.
	 */
	private Map<String, String> buildAddParams(Holder holder, GoodsItem goods, String number) {
		String units = holder.unitsChangeBtn.getTag().toString();
		int status = checkOrderNumber(goods, number, units);
		
		if (status == 1) {
			holder.tipsV.setVisibility(View.VISIBLE);
			holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
		} else if (status == 2) {
			holder.tipsV.setVisibility(View.VISIBLE);
			holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
		} else {
			holder.tipsV.setVisibility(View.GONE);
		}
		
		Map<String, String> addParams = new HashMap<>();
		addParams.put("goodsId", goods.getGoods_id());
		addParams.put("priceId", goods.getPrice_id());
		addParams.put("optionsId", "0");
		// units comes from the button tag, not the item, so it matches what the row shows.
		addParams.put("units", units);
		addParams.put("offer_whole_price", goods.getOffer_whole_price());
		addParams.put("number", number);
		addParams.put("price", goods.getWhole_price());
		addParams.put("cvsNumber", goods.getConversion_number());
		addParams.put("hasStgPrice", (goods.getNumber_price() != null && goods.getNumber_price().size() != 0) ? "" : "");
		try {
			addParams.put("stgPrice", StringUtils.serializeToString(goods.getNumber_price()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return addParams;
	}
	
	/**
	 * Builds the limits and info text handed to the input view. The maximum defaults to 99999999,
	 * and minOrder falls back to 1 when min_order is not numeric. chosenUnit is filled only while
	 * the unit button is on screen and stays empty otherwise. info joins the minimum order, its
	 * order unit and a resource label. It then adds the conversion when that is not 1 (units box
	 * and pc with conversion 12 add "1box=12pc"), and finally the available number when present.
	 */
	private SimpleEditItem buildEditItem(
			GoodsItem item, final Holder holder) {
		double maxNumber = 99999999;
		
		if ("".equals(item.getInventory_control())) {
			maxNumber = Double.valueOf(item.getStock());
		} else if ("".equals(item.getInventory_control())) {
		
		}
		double minOrder = StringUtils.isNumeric(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1;
		String baseUnit = item.getBase_units();
		String info = "";
		String chosenUnit = "";
		String unit = "";
		if (holder.unitsChangeBtn.isShown()) {
			chosenUnit = holder.unitsChangeBtn.getTag().toString();
			unit = holder.unitsChangeBtn.getText().toString();
			info = (item.getMin_order() + (item.getOrder_units().equals("base_units") ? item.getBase_units() : item.getContainer_units())) + AppGlobals.appContext.getString(R.string.qiding_zli);
		} else {
			unit = item.getBase_units();
			info = (item.getMin_order() + (item.getOrder_units().equals("base_units") ? item.getBase_units() : item.getContainer_units())) + AppGlobals.appContext.getString(R.string.qiding_zli);
		}
		if (item.getConversion_number() != null && Double.valueOf(item.getConversion_number()) != 1) {
			info += "        1" + item.getContainer_units() + "=" + item.getConversion_number() + item.getBase_units();
		}
		if (!StringUtils.isEmptyString(item.getAvailable_number())) {
			info = info + AppGlobals.appContext.getString(R.string._rwh) + item.getAvailable_number();
		}
		
		SimpleEditItem editItem = new SimpleEditItem();
		editItem.maxStock = maxNumber;
		editItem.minOrder = minOrder;
		editItem.limitNumber = maxNumber;
		// A null conversion is treated as 1.
		editItem.cvsNumber = item.getConversion_number() != null ? Double.valueOf(item.getConversion_number()) : 1;
		editItem.orderUnit = item.getOrder_units();
		editItem.chosenUnit = chosenUnit;
		editItem.baseUnit = item.getBase_units();
		editItem.info = info;
		editItem.inputNumber = holder.inputV.getNum();
		editItem.unit = unit;
		
		return editItem;
	}
	
	/**
	 * Returns 1 when a non-zero quantity, converted to base units, is below the minimum order in
	 * base units. Returns 2 when it exceeds stock and the inventory-control check holds, and 0
	 * otherwise, including over-stock without that check. Example: min_order 2 in container units
	 * with conversion 12 gives a base minimum of 24, so entering 1 container (12) gives 1.
	 * Entering 10 containers (120) with stock 100 exceeds stock. number and stock must parse as
	 * doubles, or NumberFormatException is thrown.
	 */
	private int checkOrderNumber(GoodsItem goods, String number, String units) {
		double minOrder = StringUtils.isNumeric(goods.getMin_order()) ? Double.valueOf(goods.getMin_order()) : 1;
		double maxStock = Double.valueOf(goods.getStock());
		double convertNumber = 1;
		if (!units.equals("base_units")) {
			convertNumber = Double.valueOf(goods.getConversion_number());
		}
		double baseOrderNumber = goods.getOrder_units().equals("base_units") ?
				minOrder : minOrder * Double.valueOf(goods.getConversion_number());
				
		if (Double.parseDouble(number) != 0 && Double.parseDouble(number) * convertNumber < baseOrderNumber) {
			return 1;
		} else if (Double.parseDouble(number) * convertNumber > maxStock) {
			if (goods.getInventory_control().equals("")) {
				return 2;
			} else {
				return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Refreshes context and recreates the footer on every call, so footerView always holds the
	 * newest footer. context must be set first because the inflation uses it. Item rows are
	 * inflated without a parent.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		footerView = createFooterView();
		if (footerView != null && viewType == TYPE_FOOTER) {
			return new Holder(footerView);
		}
		return new Holder(LayoutInflater.from(context).inflate(R.layout.item_new_gds_list2, null));
	}
	
	/**
	 * The last position is the footer only when both flags are on and a footer view exists.
	 * footerView is first set in onCreateViewHolder, so the footer type is not reported before a
	 * holder has been created.
	 */
	@Override
	public int getItemViewType(int position) {
		if (footerEnabled && backTopEnabled && position == getItemCount() - 1 && footerView != null) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}
	
	/**
	 * Holds the views of one row. The footer holder returns before binding, so all its view fields
	 * and the badge stay null.
	 */
	public class Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.my_image_view)
		SimpleDraweeView imgV;
		@BindView(R.id.name)
		TextView titleV;
		@BindView(R.id.ll_ex_date)
		LinearLayout ll_ex_date;
		@BindView(R.id.tv_order_date)
		TextView tv_order_date;
		@BindView(R.id.tv_delivery_date)
		TextView tv_delivery_date;
		@BindView(R.id.cvs)
		TextView cvsTextV;
		@BindView(R.id.tips)
		TextView tipsV;
		
		@BindView(R.id.stock)
		TextView stockV;
		@BindView(R.id.new_price)
		TextView wholePriceBV;
		@BindView(R.id.units)
		TextView unitsV;
		@BindView(R.id.add_btn)
		TextView cartBtn;
		@BindView(R.id.ll_msg)
		LinearLayout ll_msg;
		@BindView(R.id.stop)
		TextView stopV;
		@BindView(R.id.single_layout)
		LinearLayout singleLayout;
		@BindView(R.id.tv_relation)
		TextView tvRelation;
		@BindView(R.id.line_relative_rv)
		TextView lineRelation;
		@BindView(R.id.line_relative_rv1)
		TextView lineRelation1;
		@BindView(R.id.q_unit)
		TextView unitsChangeBtn;
		@BindView(R.id.input)
		InputView inputV;
		@BindView(R.id.full_promotion)
		TextView TvFullPromotion;
		/**
		 * The row's root view; the item layout's root must be a LinearLayout, or the cast in the
		 * constructor fails.
		 */
		LinearLayout                  itemLayout;
		private Badge badgeView;//购物车数量角标
		
		public Holder(final View itemView) {
			super(itemView);
			// Identity check against the footer just created in onCreateViewHolder, which is why
			// footerView must be assigned before the holder is built.
			if (itemView == footerView) {
				return;
			}
			itemLayout = (LinearLayout) itemView;
			ButterKnife.bind(this, itemView);
			// The badge attaches to ll_msg at its top end with text size 12; updateCartNumber sets
			// its count.
			badgeView = new QBadgeView(context).bindTarget(ll_msg);
			badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
			badgeView.setBadgeTextSize(12.0f, true);
			badgeView.setBadgeBackgroundColor(Color.parseColor("#FF3333"));
			
		}
		
		
	}
	
	/**
	 * Codes sent in this adapter: 300 with the goods name and image view, 100 with the goods id
	 * and no view, and 200 with the add-parameter map and the input view.
	 */
	public interface OnGoodsActionListener {
		void onGoodsAction(int action, int position, Object object, View view);
	}
	
	/**
	 * Called from the footer's back_top view.
	 */
	public interface OnBackTopListener {
		void onBackTop();
	}
}
