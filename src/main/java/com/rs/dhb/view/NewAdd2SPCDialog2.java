/*
 * Presents a dialog where the user enters quantities for each specification option of one goods
 * item, prices the selection live, and hands the resulting cart rows to a ResultCallback and, in
 * single mode, to the local cart store. The constructors copy the goods order, the first-level
 * options and a map of second-level option lists. initViews then builds either a flat list (keys
 * "-2" or "-1") or a row of first-level tabs; selecting a tab refills the shared currentOptions
 * list behind a new list adapter and ViewPager fragment. Every quantity change reported by the
 * adapters calls refreshPrices, which rebuilds cartItems, the total price, the tab badges and the
 * count summary. Every dismiss clicks the add button when it is enabled, so submitOrder clamps
 * quantities, recalculates and delivers the rows. The follow and share buttons post form requests
 * whose replies return through networkCallback by request code, and show and dismiss fade the host
 * activity's window.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.NewAdd2SPCAdapter;
import com.rs.dhb.base.adapter.SpecificationAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.SpecificationFragment;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.share.activity.ShareGoodsActivity;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewAdd2SPCDialog2 extends Dialog {
	/**
	 * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be used
	 * before the dialog is created.
	 */
	@BindView(R.id.close)
	ImageButton closeBtn;
	@BindView(R.id.dialog_new_goods_add_confirm_btn)    Button confirmBtn;
	@BindView(R.id.list_sub_v)          ListView           listView;
	@BindView(R.id.goods_img)           SimpleDraweeView   goodsImgV;
	@BindView(R.id.goods_name)          TextView           goodsNameV;
	@BindView(R.id.order_num_unit)      TextView           goodsStartNumUnitV;
	@BindView(R.id.totle_goods)         TextView           selectNumV;
	@BindView(R.id.addBtn)              Button             addBtn;
	@BindView(R.id.price)               TextView           priceV;
	@BindView(R.id.prom_layout)         LinearLayout       promLayout;
	@BindView(R.id.scrollview)          HorizontalScrollView scrollview;
	@BindView(R.id.order_filter_layout) RelativeLayout     layout;
	@BindView(R.id.order_filter_layout2) RelativeLayout     content_layout;
	@BindView(R.id.love)                TextView           loveBtn;
	@BindView(R.id.share)               TextView           shareBtn;
	@BindView(R.id.tv_anim)             TextView           mTvAnim;

	/**
	 * Tab strip bound to vp_list; in tab mode its badges are indexed by the same counter
	 * refreshPrices uses while walking the secondOptions keys.
	 */
	@BindView(R.id.tab_layout)
	SlidingTabLayout tab_layout;
	@BindView(R.id.vp_goods)
	ViewPager        vp_list;
	@BindView(R.id.line2)
	TextView         line2;

	private NewAdd2SPCAdapter     adapter;
	//规格item的标题
	private String                selectedTitle    = "";
	private NOptionsResult.GoodsOrder             goodsOrder;
	private List<NOptionsResult.FirstOption>      firstOptions;
	/**
	 * Second-level option lists keyed by first-level options id, or by "-2" or "-1" for a single
	 * flat list; refreshPrices and submitOrder walk every list, not only the visible one.
	 */
	private Map<String, List<NOptionsResult.NOptions>> secondOptions;
	/**
	 * One list instance handed to every adapter and fragment; loadSecondOptions clears and refills
	 * it rather than replacing it, so holders of the reference see the new tab's options.
	 */
	private List<NOptionsResult.NOptions>          currentOptions = new ArrayList<>();
	/**
	 * Custom tab views in the horizontal scroller, in firstOptions order; empty in the flat-list
	 * modes.
	 */
	private List<RelativeLayout>                   tabLayouts     = new ArrayList<>();
	private List<NGoodsDetailResult.Promotion>     promotions     = new ArrayList<>();
	/**
	 * Rebuilt from scratch by each refreshPrices call, one map per option with a numeric cart
	 * quantity; this is what saveToCart stores and what the callback receives.
	 */
	private List<Map<String, String>>             cartItems      = new ArrayList<>();
	private String                                goodsId;
	private Context context;
	/**
	 * Baseline total quantity for the add animation: refreshPrices animates only when the new
	 * total exceeds it, and firstCalc makes the first calculation just set the baseline.
	 */
	private double  lastTotal;
	/**
	 * Set by the list scroll listener; while true, quantity changes update the summary at once
	 * instead of animating.
	 */
	private boolean isScrolling = false;
	private boolean firstCalc   = true;
	private SpecificationAdapter specificationAdapter;
	private ArrayList<Fragment> fragments = new ArrayList<>();


	/**
	 * Back and outside touches cancel the dialog, which goes through the overridden dismiss and so
	 * also runs the submit path. data.getGoods_order() is dereferenced here and must not be null.
	 */
	public NewAdd2SPCDialog2(NOptionsResult.NOptionsData data, ResultCallback callback, AppCompatActivity context, int themeResId) {
		super(context, themeResId);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.goodsOrder = data.getGoods_order();
		this.firstOptions = data.getFirst_option();
		this.secondOptions = data.getSecond_option();
		this.promotions = data.getGoods_order().getPromotion_list();
		this.callback = callback;
		this.goodsId = data.getGoods_order().getGoods_id();
		this.context = context;

	}

	/**
	 * Same field setup as the AppCompatActivity variant.
	 */
	public NewAdd2SPCDialog2(NOptionsResult.NOptionsData data, ResultCallback callback, FragmentActivity context, int themeResId) {
		super(context, themeResId);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.goodsOrder = data.getGoods_order();
		this.firstOptions = data.getFirst_option();
		this.secondOptions = data.getSecond_option();
		this.promotions = data.getGoods_order().getPromotion_list();
		this.callback = callback;
		this.goodsId = data.getGoods_order().getGoods_id();
		this.context = context;

	}

	/**
	 * Overwrites stock for every option in all lists from a map keyed by options_id. An option
	 * absent from the map gets null as its available and shown number. A numeric value of 0 or
	 * less also marks the option out of stock ("T"); for example, {"12": "0"} sets option 12 to 0
	 * available and out of stock. Afterwards, ignore_available false and inventory_control "N"
	 * make checkOptionStock cap quantities at these numbers.
	 */
	public void updateStock(Map<String, String> optionsMap) {
		if (secondOptions != null
				&& !secondOptions.isEmpty() && optionsMap != null && !optionsMap.isEmpty()) {
			for (String k : secondOptions.keySet()) {
				for (NOptionsResult.NOptions o : secondOptions.get(k)) {
					String num = optionsMap.get(o.getOptions_id());
					o.setAvailable_number(num);
					if (StringUtils.isNumeric(num)) {
						if (Double.valueOf(num) <= 0) {
							o.setIs_out_of_stock("T");
						}
					}
					o.setShow_number(num);
				}
			}
			this.goodsOrder.setIgnore_available(false);
			this.goodsOrder.setInventory_control("N");
		}
	}

	/**
	 * Sets only the context through super; goodsOrder, the option maps and the callback stay null.
	 */
	public NewAdd2SPCDialog2(Context context) {
		super(context);
	}

	/**
	 * When true, adapters and fragments use mode 1 and submitOrder also writes the rows to the
	 * local cart. When false, they use mode 2 with "F" and the rows only go to the callback. Set
	 * it before the first show, because initViews reads it during onCreate.
	 */
	private boolean singleMode = true;

	public void setSingleMode(boolean singleMode) {
		this.singleMode = singleMode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bind must follow setContentView so the annotated views exist, and initViews needs the
		// bound fields.
		setContentView(R.layout.dialog_new_goods_add);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		layout.setOnClickListener(new ButtonClickListener());
		loveBtn.setOnClickListener(new ButtonClickListener());
		shareBtn.setOnClickListener(new ButtonClickListener());
		content_layout.setOnClickListener(new ButtonClickListener());
		closeBtn.setOnClickListener(new ButtonClickListener());
		confirmBtn.setOnClickListener(new ButtonClickListener());
		// Tracks whether the list is moving, so that refreshPrices skips the add animation during
		// a scroll.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					isScrolling = false;
				} else {
					isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		// An empty picture path falls back to a local placeholder drawable.
		if (goodsOrder != null && !StringUtils.isEmptyString(goodsOrder.getGoods_picture())) {
			goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
		} else {
			goodsImgV.setImageResource(R.drawable.invalid2);
		}
		// The title is the name, or the name followed by the model in full-width parentheses.
		StringBuilder goodsTitle = new StringBuilder();
		if (StringUtils.isEmptyString(goodsOrder.getGoods_model())) {
			goodsTitle.append(goodsOrder.getGoods_name());
		} else {
			goodsTitle.append(goodsOrder.getGoods_name());
			goodsTitle.append("（");
			goodsTitle.append(goodsOrder.getGoods_model());
			goodsTitle.append("）");
		}
		SpannableStringBuilder spannableString = CommonUtil.buildTagSpansDefault(context, goodsTitle, goodsOrder.getGoods_type(), goodsOrder.getGoods_new_type());
		goodsNameV.setText(spannableString);
		// The start-quantity line uses base units when order_units is "base_units" and container
		// units otherwise. When a container unit exists it appends the conversion, for example "
		// (1box=12piece)".
		String unit = "";
		String base_units = goodsOrder.getBase_units();
		if (goodsOrder.getOrder_units().equals("base_units")) {
			unit = base_units;
		} else {
			unit = goodsOrder.getContainer_units();
		}
		String containerUnit = "";
		if (!StringUtils.isEmptyString(goodsOrder.getContainer_units())) {
			containerUnit = "    (1" + goodsOrder.getContainer_units() + "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units() + ")";
		}
		goodsStartNumUnitV.setText(AppGlobals.appContext.getString(R.string.qiding_zli) + goodsOrder.getMin_order() + unit + containerUnit);
		// Flat-list modes: key "-2" is checked before any first-level tabs, and "-1" is the
		// fallback when there are no first-level options. Both hide scrollview and line2 and use a
		// single fragment and list adapter over currentOptions.
		if (secondOptions.get("-2") != null) {
			scrollview.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			currentOptions.addAll(secondOptions.get("-2"));
			if (singleMode) {
				fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 1, "F", adapterCallback));
				adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, adapterCallback);
			} else {
				fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 2, "F", adapterCallback));
				adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, 2, "F", adapterCallback);
			}
			setFragments(fragments);
			listView.setAdapter(adapter);
		} else if (firstOptions != null && firstOptions.size() != 0) {
			initFirstOptionTabs();
		} else {
			scrollview.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			currentOptions.addAll(secondOptions.get("-1"));
			if (singleMode) {
				fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 1, "F", adapterCallback));
				adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, adapterCallback);
			} else {
				fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 2, "F", adapterCallback));
				adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, 2, "F", adapterCallback);
			}
			listView.setAdapter(adapter);
			setFragments(fragments);
		}
		addBtn.setOnClickListener(new ButtonClickListener());
		// Out-of-stock goods get a disabled, greyed add button; dismiss clicks the add button only
		// when it is enabled, so closing submits nothing in this case.
		if (goodsOrder.getIs_out_of_stock().equals("true")) {
			addBtn.setEnabled(false);
			addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
			addBtn.setTextColor(Color.parseColor("#757575"));
		}
		// Only "buy_present" promotions get a row. Each row uses PROMOTION_ID as its view id, so
		// ButtonClickListener routes its click to openSaleDetail with the promotion id taken from
		// the tag.
		if (!CollectionUtil.isEmpty(promotions)) {
			for (NGoodsDetailResult.Promotion p : promotions) {
				if (p.getPromotion_type().equals("buy_present")) {
					RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_promot_layout, null);
					view.setId(PROMOTION_ID);
					view.setTag(p.getPromotion_id());
					view.setOnClickListener(new ButtonClickListener());
					TextView tagV = (TextView) view.findViewById(R.id.tag);
					TextView nameV = (TextView) view.findViewById(R.id.promt_name);
					tagV.setText(AppGlobals.appContext.getString(R.string.maizeng_z2u));
					nameV.setText(p.getPromotion_name());
					promLayout.addView(view);
					promLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Prepends the label for one tag code at index 0, so when several codes are applied in order,
	 * the last one ends up first.
	 */
	private void appendTag(StringBuilder sb, String tag) {
		switch (tag) {
			case "1":
				sb.insert(0, AppGlobals.appContext.getString(R.string.xin_o5t));
				break;
			case "2":
				sb.insert(0, AppGlobals.appContext.getString(R.string.re_mij));
				break;
			case "3":
				sb.insert(0, AppGlobals.appContext.getString(R.string.tui_q62));
				break;
			// PROMOTION_ID + "" is a compile-time constant string, which lets the int id serve as
			// a tag code in a string switch.
			case PROMOTION_ID + "":
				sb.insert(0, AppGlobals.appContext.getString(R.string.cu_iez));
				break;
		}
	}

	/**
	 * Builds the prefixed text, then lays one TagSpan image over each tag slot. Slot i covers
	 * characters i*6 up to i*6+5 exclusive, so each label is taken to occupy six characters; with
	 * tags "1,3" the spans cover 0–5 and 6–11.
	 */
	private SpannableStringBuilder buildTagText(StringBuilder sb, String tags) {
		if (!StringUtils.isEmptyString(tags)) {
			String[] split = tags.split(",");
			for (int i = 0; i < split.length; i++) {
				String tag = split[i];
				appendTag(sb, tag);
			}
		}
		SpannableStringBuilder spannableString = new SpannableStringBuilder(sb.toString());
		if (!StringUtils.isEmptyString(tags)) {
			String[] split = tags.split(",");
			int resId = 0;
			for (int i = 0; i < split.length; i++) {
				String tag = split[i];
				switch (tag) {
					case "1":
						resId = R.drawable.tag04;
						break;
					case "2":
						resId = R.drawable.tag03;
						break;
					case "3":
						resId = R.drawable.tag01;
						break;
					case PROMOTION_ID + "":
						resId = R.drawable.tag02;
						break;
				}
				spannableString.setSpan(new TagSpan(getContext(), resId), i * 6, i * 6 + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}
		return spannableString;
	}


	/**
	 * View id given to promotion rows, and also the tag code that appendTag and buildTagText map
	 * to the promotion label and image.
	 */
	private static final int PROMOTION_ID = 100;

	/**
	 * context must be an Activity for the slide-in start; the promotion id travels as the
	 * "promotion_id" extra.
	 */
	private void openSaleDetail(String id) {
		Intent intent = new Intent(context, SaleDetailActivity.class);
		intent.putExtra("promotion_id", id);
		AppGlobals.startActivityWithSlideIn(intent, ((Activity) context));
	}

	/**
	 * Recomputes everything derived from the entered quantities. For group i of secondOptions,
	 * each option with a numeric calculate_cart_num is converted to base units, priced with the
	 * tier and box-offer rules, and recorded as one cart row. Tab i's badges then show that
	 * group's quantity, and finally the total price and the summary are updated. A null view (from
	 * submitOrder) updates the summary at once; a non-null view is the changed quantity widget and
	 * the start point of the add animation.
	 */
	private void refreshPrices(View view) {
		// Rows are rebuilt each time, so an option whose quantity is no longer numeric drops out.
		cartItems.clear();
		double total = 0;
		double totalNum = 0;
		// count is the number of options with a numeric quantity across all groups; i is the
		// position of the current key, shared with tab_layout and tabLayouts.
		int count = 0;
		int i = 0;
		for (String key : secondOptions.keySet()) {
			double num = 0;
			for (NOptionsResult.NOptions option : secondOptions.get(key)) {
				String calculateNum = option.getCalculate_cart_num();
				if (StringUtils.isNumeric(calculateNum)) {
					// Container-unit quantities are multiplied by conversion_number so that tier
					// lookup and pricing work in base units; for example, 3 containers at
					// conversion 12 become 36.
					double cvt = 1;
					String conversionNum = goodsOrder.getConversion_number();
					if (!StringUtils.isEmptyString(option.getUnits()) &&
							option.getUnits().equals("container_units")) {
						cvt = Double.valueOf(conversionNum);
					}
					double n = Double.valueOf(calculateNum);
					n = cvt == 1 ? n : n * cvt;
					// Tier price for the base quantity; getWholePriceFor falls back to the
					// option's whole_price.
					double wholePrice = getWholePriceFor(Double.valueOf(option.getWhole_price()), n, option);
					String offWholePrice = option.getOffer_whole_price();
					// Box offer: each whole container is charged offer_whole_price and the
					// leftover base units are charged the tier price. Example: 25 units,
					// conversion 12, offer 100 and tier price 10 give 2 × 100 + 1 × 10 = 210.
					// Without an offer, 36 units at 10 give 360. A zero conversion takes the plain
					// branch, so the division never sees zero.
					if (StringUtils.isNumeric(offWholePrice) && StringUtils.isNumeric(conversionNum) &&
							Double.valueOf(conversionNum) != 0) {
						double offNum = Double.valueOf(offWholePrice);
						// 整箱数量按优惠整箱价计算，剩余部分按单价计算
						double containers = (int) (n / Double.valueOf(conversionNum));
						double boxTotal = containers * offNum;
						double remainder = n % Double.valueOf(conversionNum);
						n = boxTotal + remainder * (wholePrice);
					} else {
						n = n * wholePrice;
					}
					total += n;
					// These keys are read back by saveToCart and by the callback's receiver;
					// "number" keeps the quantity in the option's own unit, not the base units
					// used for pricing.
					Map<String, String> itemMap = new HashMap<>();
					itemMap.put("price_id", option.getPrice_id());
					itemMap.put("goods_id", goodsOrder.getGoods_id());
					itemMap.put("number", option.getCalculate_cart_num());
					// 单位（base_units:基本单位  container_units:整箱单位）
					itemMap.put("units", option.getUnits());
					itemMap.put("options_id", option.getOptions_id());
					itemMap.put("offer_whole_price", offWholePrice);
					// offer_price is the saving per container, conversion × unit price − offer;
					// for example, 12 × 10 − 100 = 20.
					if (StringUtils.isNumeric(offWholePrice)) {
						double price = Double.valueOf(goodsOrder.getConversion_number())
								* Double.valueOf(option.getWhole_price()) -
								Double.valueOf(offWholePrice);
						itemMap.put("offer_price", String.valueOf(price));
					}
					// "whole_price" is the goods-level price, while "price" is the option's own
					// price; saveToCart stores "price".
					itemMap.put("whole_price", goodsOrder.getWhole_price());
					itemMap.put("goods_name", goodsOrder.getGoods_name());
					itemMap.put("min_order", goodsOrder.getMin_order());
					itemMap.put("goods_num", goodsOrder.getGoods_num());
					itemMap.put("order_units", goodsOrder.getOrder_units());
					itemMap.put("base_units", goodsOrder.getBase_units());
					itemMap.put("barcode", option.getOptions_barcode());
					itemMap.put("container_units", goodsOrder.getContainer_units());
					itemMap.put("goods_picture", goodsOrder.getGoods_picture());
					itemMap.put("price", option.getWhole_price());
					itemMap.put("cvsNumber", conversionNum);
					// The display name is cached per price_id with the tab title current at the
					// first calculation, so later recalculations made from another tab keep that
					// first pairing.
					if (optionNames.get(option.getPrice_id()) == null) {
						optionNames.put(option.getPrice_id(), option.getOptions_name() + "，" + selectedTitle);
					}
					itemMap.put("options_name", optionNames.get(option.getPrice_id()));
					// Tier prices travel with the row as a serialized string; if serialization
					// throws, the row is still added without "stgPrice".
					itemMap.put("hasStgPrice", (option.getNumber_price() == null || option.getNumber_price().size() == 0) ? "F" : "T");
					try {
						itemMap.put("stgPrice", StringUtils.serializeToString(option.getNumber_price()));
					} catch (IOException e) {
						e.printStackTrace();
					}
					cartItems.add(itemMap);
					count++;
					// num is the group's running sum of raw quantities in their own units. Tab i's
					// badge shows its integer part, or is hidden when that truncates to 0; for
					// example, 0.5 hides the badge.
					if (StringUtils.isNumeric(option.getCalculate_cart_num())) {
						num += Double.valueOf(option.getCalculate_cart_num());
						int number = (int) num;
						if (number != 0) {
							tab_layout.showMsg(i, number);
						} else {
							tab_layout.hideMsg(i);
						}
					}
				}
			}
			// Custom tabs exist only in tab mode. Tab i's count view (child 1) is updated only
			// when its tag equals the current key, so the counts show only if secondOptions
			// iterates in the same order as the tabs.
			if (tabLayouts != null && tabLayouts.size() > 0) {
				RelativeLayout tabLayout = tabLayouts.get(i);
				TextView tagV = (TextView) tabLayout.getChildAt(1);
				String tag = tabLayout.getTag().toString();
				if (tag.equals(key)) {
					if (num == 0) {
						tagV.setVisibility(View.INVISIBLE);
					} else {
						tagV.setVisibility(View.VISIBLE);
						tagV.setText(String.valueOf(num));
					}
				}
			}
			totalNum += num;
			i++;
		}
		// Decimal places come from the goods settings when configured, otherwise 2; the configured
		// value must parse as an integer.
		int price_accuracy = 2;
		if (DhbApplication.config != null && !StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
			price_accuracy = Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
		}
		String text = NumberFormatUtil.format(total, price_accuracy);
		priceV.setText(CommonUtil.makeDecimalSizeSpan(text, R.dimen.dimen_26_dip));
		// On the first calculation the baseline takes this total, so opening with existing
		// quantities does not animate.
		if (lastTotal == 0 && firstCalc == true) {
			lastTotal = totalNum;
			firstCalc = false;
		}
		// The summary reads as total quantity, "of", then the option count; totalNum is a double,
		// so it prints like "3.0of2".
		if (view == null) {
			selectNumV.setText(totalNum + "of" + count + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3));
			lastTotal = totalNum;
		} else {
			// Animate only when something is counted, the total rose and the list is not
			// scrolling; otherwise move the baseline and update the summary at once. In the
			// animated branch the baseline and summary change only when the animation ends.
			if ((count == 0) || ((!(lastTotal < totalNum)) || isScrolling)) {
				lastTotal = totalNum;
				selectNumV.setText(totalNum + "of" + count + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3));
			} else {
				// Final copies for the listener, which applies them only when the animation ends.
				final double t = totalNum;
				final int c = count;
				CartDao.playAddAnimation(view, mTvAnim, layout, getContext(), new CartDao.AnimationEndListener() {
					@Override
					public void finish() {
						lastTotal = t;
						selectNumV.setText(t + "of" + c + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3));
					}
				});
			}
		}
	}

	/**
	 * Picks the tier price for base quantity n from the number_price ranges, in list order. If the
	 * first tier starts above n, the option's whole_price is returned. A tier with an empty or
	 * zero end is open-ended and matches any n at or above its start; other tiers match start ≤ n
	 * ≤ end, and empty bounds read as 0. With no tiers or no match, the passed price is returned.
	 * Example with tiers 10–49 at 9 and 50–(empty) at 8: n=5 gives whole_price, n=20 gives 9 and
	 * n=60 gives 8.
	 */
	private double getWholePriceFor(double whole_price, double n, NOptionsResult.NOptions option) {
		List<NOptionsResult.NumberPrice> numberPrices = option.getNumber_price();
		if (numberPrices != null && numberPrices.size() > 0) {
			for (int i = 0; i < numberPrices.size(); i++) {
				NOptionsResult.NumberPrice temp = numberPrices.get(i);
				double start = StringUtils.isEmptyString(temp.getStart()) ?
						0.0 : Double.valueOf(temp.getStart());
				double end = StringUtils.isEmptyString(temp.getEnd()) ?
						0.0 : Double.valueOf(temp.getEnd());
				if (i == 0) {
					if (start > 0 && n < start) {
						return Double.valueOf(option.getWhole_price());
					}
				}
				if (end == 0 && n >= start) {
					whole_price = Double.valueOf(temp.getPrice());
					return whole_price;
				}
				if (n >= start && n <= end) {
					whole_price = Double.valueOf(temp.getPrice());
					return whole_price;
				}
			}
		}
		return whole_price;
	}

	/**
	 * Option display names by price_id, filled in refreshPrices and not cleared there.
	 */
	private LinkedHashMap<String, String> optionNames = new LinkedHashMap<>();

	/**
	 * Submit path, run by the add button and by the click that dismiss performs. Options flagged
	 * not OK are first adjusted by checkOptionStock. Then refreshPrices(null) rebuilds cartItems
	 * without animation, and single mode stores the rows locally. Finally the callback gets code
	 * 9999 with cartItems.
	 */
	private void submitOrder() {
		for (String k : secondOptions.keySet()) {
			for (NOptionsResult.NOptions o : secondOptions.get(k)) {
				if (o.isNotOK()) {
					checkOptionStock(o);
				}
			}
		}
		refreshPrices(null);
		if(singleMode) {
			saveToCart();
		}
		if (callback != null) {
			callback.callBack(9999,cartItems);
		}
	}

	/**
	 * Adjusts one option's cart quantity against the minimum order and the stock, and clears its
	 * not-OK flag when it changes anything. Comparisons are in base units: container quantities
	 * are multiplied by conversion_number. The minimum is in order units, so with container
	 * ordering, a min of 2 at conversion 12 means 24 base units; below that the quantity becomes
	 * "0".
	 */
	private void checkOptionStock(NOptionsResult.NOptions o) {
		// The quantity, min_order and conversion_number must be numeric strings, or Double.valueOf
		// throws NumberFormatException; a non-numeric available number counts as 99999999.
		double n = Double.valueOf(o.getCalculate_cart_num());
		double min = Double.valueOf(goodsOrder.getMin_order());
		double conv = Double.valueOf(goodsOrder.getConversion_number());
		// 可用库存不是数字时视为不限
		double max = StringUtils.isNumeric(o.getAvailable_number()) ? Double.valueOf(o.getAvailable_number()) : 99999999;
		if ("container_units".equals(o.getUnits())) {
			n = n * conv;
		}
		if (n < (!goodsOrder.getOrder_units().equals("base_units") ? min * conv : min)) {
			o.setNotOK(false);
			o.setCar_num("0");

		}
		// Stock caps apply only when ignore_available is false and inventory_control is "N". Over
		// stock, the quantity becomes the available amount, converted to whole containers for
		// container units: 30 available at conversion 12 gives "2".
		if (!goodsOrder.isIgnore_available() && goodsOrder.getInventory_control().equals("N")) {
			if (n > max) {
				if ("container_units".equals(o.getUnits())) {
					o.setCar_num((int) (Double.valueOf(o.getAvailable_number()) / conv) + "");

				} else {
					o.setCar_num(o.getAvailable_number());

				}
				o.setNotOK(false);
			}

		}
	}

	/**
	 * Writes each cart row as a SimpleCartItem for the current account, with the option's price as
	 * its whole price. An empty list returns before the cart count is touched.
	 */
	private void saveToCart() {
		if (cartItems == null || cartItems.isEmpty()) {
			return;
		}
		for (Map<String, String> m : cartItems) {
			SimpleCartItem item = new SimpleCartItem();
			item.setGoodsId(m.get("goods_id"));
			item.setPriceId(m.get("price_id"));
			item.setOptionsId(m.get("options_id"));
			item.setNumber(m.get("number"));
			item.setOfferWholePrice(m.get("offer_whole_price"));
			item.setUnits(m.get("units"));
			item.setWholePrice(m.get("price"));
			item.setIsSubmit("F");
			item.setConversionNumber(m.get("cvsNumber"));
			item.setHasStagePrice(m.get("hasStgPrice"));
			item.setStgPrice(m.get("stgPrice"));
			item.setAccountId(AppGlobals.accountId);
			CartDao.saveCartItem(item, 2);
		}
		// Refreshes the cached cart count from the store after all rows are saved.
		if (DhbApplication.config != null) {
			int count = (int) CartDao.getCartCount(AppGlobals.accountId);
			DhbApplication.config.setCart_count(String.valueOf(count));
		}
	}

	/**
	 * Receives request code 9999 with cartItems on each submit; null skips delivery.
	 */
	private ResultCallback callback;

	/**
	 * Builds two tab UIs from firstOptions: the SlidingTabLayout bound to vp_list, whose selection
	 * loads that option's list, and a row of custom tabs in scrollview tagged with the option ids.
	 * Both follow firstOptions order, so a position indexes titles, optionsIdPairs and tabLayouts
	 * alike. The method ends by selecting the first custom tab, which needs the non-empty
	 * firstOptions that initViews checks.
	 */
	private void initFirstOptionTabs() {
		List<TabEntity> tabEntities = new ArrayList<>();
		final List<OptionPair> optionsIdPairs = new ArrayList<>();
		final List<String> titles = new ArrayList<>();
		LinearLayout tabContainer = new LinearLayout(getContext());
		// The container takes its height from a dimension resource and wraps its width, so the
		// horizontal scroller can scroll it.
		int height = (int) getContext().getResources().getDimension(R.dimen.dimen_108_dip);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
		tabContainer.setBackgroundColor(Color.parseColor("#FBFBFB"));
		tabContainer.setLayoutParams(params);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		float left = getContext().getResources().getDimension(R.dimen.dimen_63_dip);
		for (NOptionsResult.FirstOption firstOption : firstOptions) {
			titles.add(firstOption.getOptions_name());
			tabEntities.add(new TabEntity(firstOption.getOptions_name(), R.drawable.bg_null, R.drawable.bg_null));
			OptionPair p = new OptionPair(firstOption.getOptions_id(), firstOption.getOptions_num());
			optionsIdPairs.add(p);
			addTitleView(tabContainer, firstOption.getOptions_name(), firstOption.getOptions_num(), firstOption.getOptions_id(), left);
		}
		tab_layout.setViewPager(vp_list, titles.toArray(new String[0]), ((FragmentActivity) context), fragments);

		// Badges start from the per-option counts in the data; any value other than "0" must parse
		// as an int.
		for (int index = 0; index < optionsIdPairs.size(); index++) {
			if (!optionsIdPairs.get(index).getOptionsNum().equals("0")) {
				tab_layout.showMsg(index, Integer.parseInt(optionsIdPairs.get(index).getOptionsNum()));
			}

		}

		// On this path from initViews, currentOptions is still empty, so these loops add no
		// fragments; selectTab below loads the real list and rebuilds the fragment and adapter.
		if (singleMode) {
			for (int i = 0; i < currentOptions.size(); i++) {
				fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 1, "F", adapterCallback));
			}
			adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, adapterCallback);
		} else {
			for (int i = 0; i < currentOptions.size(); i++) {
				fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 2, "F", adapterCallback));
			}
			adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder,  2, "F", adapterCallback);
		}

		setFragments(fragments);


		// Pager tab positions map to option ids through optionsIdPairs.
		tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				loadSecondOptions(optionsIdPairs.get(position).getOptionsId());
			}

			@Override
			public void onTabReselect(int position) {

			}

		});
		scrollview.addView(tabContainer);
		// selectTab marks the first custom tab and loads its options; tabLayouts was filled by
		// addTitleView in the loop above.
		selectTab(tabLayouts.get(0));
	}

	/**
	 * Inflates one custom tab and shows its count when that is non-empty and not "0". Otherwise
	 * the count is INVISIBLE, so the tab keeps its width. The tab is tagged with the option id for
	 * selectTab and refreshPrices. The LinearLayout.LayoutParams cast holds because the view was
	 * inflated against the LinearLayout container.
	 */
	private void addTitleView(LinearLayout container, String name, String num,
	                          String id, float left) {
		RelativeLayout child = (RelativeLayout) LayoutInflater.from(getContext()).
				inflate(R.layout.item_add_title_layout, container, false);
		TextView titleV = (TextView) child.findViewById(R.id.title);
		TextView countV = (TextView) child.findViewById(R.id.count);
		//显示数量,如果数量为0或者空，则隐藏
		if (!StringUtils.isEmptyString(num)) {
			if (!num.equals("0")) {
				countV.setVisibility(View.VISIBLE);
				countV.setText(num);
			} else {
				countV.setVisibility(View.INVISIBLE);
			}
		} else {
			countV.setVisibility(View.INVISIBLE);
		}
		titleV.setText(name);
		child.setTag(id);
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab((RelativeLayout) v);
			}
		});
		container.addView(child);
		tabLayouts.add(child);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
		params.leftMargin = (int) left;
		child.setLayoutParams(params);
	}

	/**
	 * Selects tabView and shows its underline (child 2); every other tab is deselected with its
	 * underline hidden. The underline width matches the title (child 0), or the title text
	 * measured at 16sp when the title reports width 0 before layout. The method also records
	 * selectedTitle for option names, scrolls the strip and loads the tab's options by its tag.
	 */
	private void selectTab(RelativeLayout tabView) {
		for (RelativeLayout t : tabLayouts) {
			TextView desV = (TextView) t.getChildAt(2);
			TextView titleV = (TextView) t.getChildAt(0);
			int textWidth = (int) measureTextWidth(getContext(), titleV.getText().toString(),
					16);
			if (tabView == t) {
				t.setSelected(true);
				desV.setVisibility(View.VISIBLE);
				if (titleV.getText() != null) {
					selectedTitle = titleV.getText().toString();
				}
				ViewGroup.LayoutParams layoutParams = desV.getLayoutParams();
				layoutParams.width = titleV.getWidth() == 0 ? textWidth : titleV.getWidth();
				desV.setLayoutParams(layoutParams);
				Log.d("setSelected", titleV.getText().toString());
			} else {
				t.setSelected(false);
				desV.setVisibility(View.INVISIBLE);
			}
		}
		scrollToTab(tabView);
		loadSecondOptions(tabView.getTag().toString());
	}

	//根据选中标签在窗口中的位置滚动标签栏
	private void scrollToTab(RelativeLayout tabView) {
		// When the tab's window x plus its width passes the screen width, the strip scrolls to the
		// tab's right edge. Otherwise it scrolls to one tab width before the tab's left edge; for
		// example, left 300 and width 100 give 200.
		int width = AppGlobals.screenWidth;
		int itemLeftOffset = tabView.getLeft() + tabView.getWidth();
		int itemRightOffset = tabView.getLeft();
		int itemWidth = tabView.getWidth();
		int location[] = new int[2];
		tabView.getLocationInWindow(location);
		if (location[0] + itemWidth > width) {
			scrollview.smoothScrollTo(itemLeftOffset, 0);
		} else if (location[0] - itemWidth < width) {
			scrollview.smoothScrollTo(itemRightOffset - tabView.getWidth(), 0);
		}
	}


	/**
	 * Swaps the list to a first-level option id: refills the shared currentOptions, rebuilds one
	 * fragment and a new list adapter, and resets the pager. The id must be a key of
	 * secondOptions, since addAll with null throws.
	 */
	private void loadSecondOptions(String id) {
		fragments.clear();
		currentOptions.clear();
		currentOptions.addAll(secondOptions.get(id));
		if (singleMode) {
			fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 1, "F", adapterCallback));
			adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, adapterCallback);
		} else {
			fragments.add(SpecificationFragment.newInstance(currentOptions, goodsOrder, 2, "F", adapterCallback));
			adapter = new NewAdd2SPCAdapter(currentOptions, goodsOrder, 2, "F", adapterCallback);
		}
		listView.setAdapter(adapter);
		setFragments(fragments);
	}

	/**
	 * Creates a new pager adapter on every call from the activity's support fragment manager;
	 * context must be an AppCompatActivity.
	 */
	private void setFragments(ArrayList<Fragment> fragments) {

		specificationAdapter = new SpecificationAdapter(((AppCompatActivity) context).getSupportFragmentManager(), fragments);
		vp_list.setAdapter(specificationAdapter);

	}

	/**
	 * Anchors the dialog window at the top-left and applies the given window animation style.
	 */
	public void setWindowAnimation(int anim) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setWindowAnimations(anim);//设置新的动画
		window.setAttributes(params);
	}

	/**
	 * Quantity widgets report changes here; both paths call refreshPrices with the changed view so
	 * the add animation can start from it.
	 */
	private AdapterViewListener adapterCallback = new AdapterViewListener() {
		@Override
		public void adapterViewClicked(int position, View view, Object data) {
			// view must be a NewMinusPlusEditView; data is cast to String[] only when the widget's
			// text is numeric.
			NewMinusPlusEditView editV = (NewMinusPlusEditView) view;
			String text = editV.getNum();
			if (StringUtils.isNumeric(text)) {
				String[] nStrings = (String[]) data;
			}
			refreshPrices(view);
		}

		@Override
		public void valueChange(int position, Object data) {

			// data is an Object[] whose element 1 is the changed view; null data changes nothing.
			if (data != null) {
				Object[] ds = (Object[]) data;
				View view = (View) ds[1];
				refreshPrices(view);
			}
		}
	};

	/**
	 * Converts textSize from sp to pixels with the display's scaledDensity and returns the
	 * rendered width; for example, 16sp at scaledDensity 2 is a 32px paint size.
	 */
	private float measureTextWidth(Context context, String str, int textSize) {
		TextPaint paint = new TextPaint();
		paint.setTextSize(getContext().getResources().getDisplayMetrics().scaledDensity *
				textSize);
		return paint.measureText(str);
	}


	/**
	 * Posts shareGoods with the session skey and goodsId as a JSON "val" field; the reply arrives
	 * in networkCallback under request code 465.
	 */
	private void shareGoods() {
		LoadingDialog.show(getContext(), "加载中...");
		String url = C.BaseUrl;
		Map<String, String> urlMap = new HashMap<>();
		urlMap.put("skey", AppGlobals.skey);
		urlMap.put("goods_id", goodsId);
		Map<String, String> map = new HashMap<>();
		map.put("c", "DingHuo");
		map.put("a", "shareGoods");
		map.put("val", JsonUtil.mapToJson(urlMap));
		HttpRequests.postFormWithCallback(getContext(), networkCallback, url, 465, map);
	}

	/**
	 * Posts followGoods in the same form under code 420; the reply flips the follow state.
	 */
	private void followGoods() {
		LoadingDialog.show(getContext(), "加载中...");
		String url = C.BaseUrl;
		Map<String, String> urlMap = new HashMap<>();
		urlMap.put("skey", AppGlobals.skey);
		urlMap.put("goods_id", goodsId);
		Map<String, String> map = new HashMap<>();
		map.put("c", "DingHuo");
		map.put("a", "followGoods");
		map.put("val", JsonUtil.mapToJson(urlMap));
		HttpRequests.postFormWithCallback(getContext(), networkCallback, url, 420, map);
	}

	/**
	 * One listener class for every clickable view, dispatched by view id. The backdrop, confirm
	 * and close views only dismiss, and dismiss itself runs the submit path.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.order_filter_layout:
				case R.id.dialog_new_goods_add_confirm_btn:
				case R.id.close:
					dismiss();
					break;
				case R.id.love:
					followGoods();
					break;
				case R.id.share:
					shareGoods();
					break;
				// Promotion rows carry this id, and their tag holds the promotion id.
				case PROMOTION_ID:
					openSaleDetail(v.getTag().toString());
					break;
				case R.id.addBtn:
					submitOrder();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Handles replies by the request codes set in followGoods (420) and shareGoods (465); failures
	 * do nothing.
	 */
	private NetworkCallback networkCallback = new NetworkCallback() {
		@Override
		public void networkSuccess(int requestCode, Object result) {
			switch (requestCode) {
				case 420:
					Drawable img;
					//是否已关注
					boolean isFollow = loveBtn.isSelected();
					if (isFollow) {
						//已收藏，点击取消收藏
						img = getContext().getResources().getDrawable(R.drawable.topbar_fav);
						loveBtn.setSelected(false);
						ToastUtil.show(getContext(), AppGlobals.appContext.getString(R.string.quxiaoshoucang_c3e));
					} else {
						//未收藏，点击收藏
						img = getContext().getResources().getDrawable(R.drawable.topbar_fav);
						loveBtn.setSelected(true);
						ToastUtil.show(getContext(), AppGlobals.appContext.getString(R.string.shoucangchenggong_yws));
					}
					// 这一步必须要做,否则不会显示.
					img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
					loveBtn.setCompoundDrawables(img, null, null, null);
					break;
				case 465:
					Map<String, String> values = new HashMap<>();
					// Takes is_diy, share_title and price from the reply's data object and passes
					// them with goodsId to ShareGoodsActivity as a serializable HashMap.
					String isDiy = JsonUtil.getNestedValue(result.toString(), "data", "is_diy").toString();
					String share_title = JsonUtil.getNestedValue(result.toString(), "data", "share_title").toString();
					String price = JsonUtil.getNestedValue(result.toString(), "data", "price").toString();
					values.put("is_diy", isDiy);
					values.put("share_title", share_title);
					values.put("price", price);
					Intent intent = new Intent(getContext(), ShareGoodsActivity.class);
					intent.putExtra("goodsId", goodsId);
					intent.putExtra("values", ((Serializable) values));
					getContext().startActivity(intent);
					break;
			}
		}

		@Override
		public void networkFailure(int requestCode, Object error) {
		}
	};


	/**
	 * Fades the host activity's window, not the dialog's, between the given alphas over
	 * DEFAULT_DIALOG_DARKEN_ANIM_TIME ms by rewriting its attributes on each frame; context must
	 * be an Activity.
	 */
	private void animateWindowAlpha(float alphaFrom, float alphaTo) {
		final Window window = ((Activity) context).getWindow();
		ValueAnimator alpha = ValueAnimator.ofFloat(alphaFrom, alphaTo);
		alpha.setDuration(DEFAULT_DIALOG_DARKEN_ANIM_TIME);
		alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = (Float) animation.getAnimatedValue();
				window.setAttributes(lp);
			}
		});
		alpha.start();
	}

	@Override
	public void show() {
		super.show();
		// Darkens the activity behind the dialog down to DEFAULT_DIALOG_DARKEN_DEGREE after the
		// dialog appears.
		animateWindowAlpha(1f, DEFAULT_DIALOG_DARKEN_DEGREE);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Closing also fires the enabled add button's click after the window goes, so the close
		// button, the confirm button and the backdrop layout all run submitOrder and deliver
		// cartItems to the callback. Removing this turns them into a plain close.
		if (addBtn.isEnabled()) {
			addBtn.performClick();
		}
		// Restores full opacity after the submit click has run.
		animateWindowAlpha(DEFAULT_DIALOG_DARKEN_DEGREE, 1f);
	}

	private final static float DEFAULT_DIALOG_DARKEN_DEGREE = 0.4f;//  遮罩的灰度，越小窗口后面越灰。
	/**
	 * Length in milliseconds of both the darken and the restore fades.
	 */
	private final static long  DEFAULT_DIALOG_DARKEN_ANIM_TIME = 200;

}
