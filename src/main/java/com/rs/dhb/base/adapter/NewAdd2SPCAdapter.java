/*
 * Lists product options, each row showing prices and taking an order quantity that is written back
 * into the shared NOptions objects. getView binds new or recycled rows through Holder: name,
 * stock, tier or single prices, order unit with an optional unit toggle, stock state and stored
 * quantity. A text watcher attached once per row saves each edit to the option at the position in
 * the input's tag, reruns updateTips to check minimum order and stock, and sends the option and
 * price ids to the listener. The caller reads quantities, units and the notOK flag from the same
 * list.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.NOptionsResult.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.List;

/**
 * - 加入进货单的adapter
 * 
 */
public class NewAdd2SPCAdapter extends BaseAdapter {

	/**
	 * Backing list whose NOptions are changed in place (units, car_num, show_price, notOK,
	 * calculate_cart_num, canNotReadNum), so they carry row state between binds and back to the
	 * caller.
	 */
	private List<NOptions> options;
	/**
	 * Goods-level settings shared by every row: unit names, default order unit, minimum order,
	 * conversion number and stock rules.
	 */
	private GoodsOrder order;
	AdapterViewListener listener;
	private int mode = 1;//为2时加号使用购买样式，且默认不限库存
	/**
	 * Copied into each SimpleEditItem as is_double_sell. It is null when the three-argument
	 * constructor is used, which also leaves mode at 1.
	 */
	private String doubleSell;
	
	public NewAdd2SPCAdapter(List<NOptionsResult.NOptions> options,NOptionsResult.GoodsOrder order,int mode,String doubleSell,AdapterViewListener listener){
		this.options = options;
		this.order = order;
		this.listener = listener;
		this.mode = mode;
		this.doubleSell = doubleSell;
	}
	public NewAdd2SPCAdapter(List<NOptionsResult.NOptions> options,NOptionsResult.GoodsOrder order,AdapterViewListener listener){
		this.options = options;
		this.order = order;
		this.listener = listener;
	}
	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int i) {
		return options.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup patent) {
		final Holder holder;
		final NOptionsResult.NOptions option = options.get(position);
		// Only a freshly inflated row gets the plus-button style and a text watcher. The watcher
		// stays with the view through recycling, so it reads position and option from view tags
		// set on every bind instead of capturing them.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) patent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_new_add_layout, patent,
					false);
			holder = new Holder(convertView);
			if(mode == 2){
				holder.inputV.setPlusWithBackground(R.drawable.buy);
			}else{
				holder.inputV.setPlusWithBackground(R.drawable.bg_add_new);
			}
			holder.inputV.getEditText().addTextChangedListener(new HolderTextWatcher(holder) {
				@Override
				public void onEdited(Editable s,Holder holder) {
					// A numeric value above zero is stored as typed. Zero or less clears both the
					// field and the stored quantity, and non-numeric text clears the stored
					// quantity only. For example "3" stores "3" and "0" stores null.
					if(StringUtils.isNumeric(s.toString())){
						double num = Double.parseDouble(s.toString());
						int pos = (Integer)(holder.inputV.getTag());
						if (num <= 0)
							holder.inputV.setNum(null);
						setCarNum(num <= 0 ? null : s.toString(),pos);
					}else{
						int carNumPos = (Integer) holder.inputV.getTag();
						setCarNum(null,carNumPos);
					}
					
					updateTips(s.toString(), (NOptions) holder.orderUnitV.getTag(), holder);
					NOptions current = (NOptions) holder.orderUnitV.getTag();
					// The listener is called with -1 as position, the input view, and the option
					// id and price id of the row's current option.
					listener.adapterViewClicked(-1, holder.inputV
							, new String[]{current.getOptions_id(),current.getPrice_id()});
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.optionsNameV.setText(option.getOptions_name());

		// Stock text appears only when show_number is non-empty. Otherwise it is cleared, so a
		// recycled row shows no old value.
		if (!StringUtils.isEmptyString(option.getShow_number()))
			holder.storeNumV.setText(AppGlobals.appContext
					.getString(R.string.kucun_tx2) + option.getShow_number());
		else {
			holder.storeNumV.setText("");
		}

		// A non-empty number_price list selects the tier block. Otherwise the single-price block
		// with its optional promotion line is used.
		if (option.getNumber_price() != null && !option.getNumber_price().isEmpty()) {// 如果是阶梯报价
			holder.priceLayout.setVisibility(View.GONE);
			holder.stagePriceLayout.setVisibility(View.VISIBLE);
			updateStagePrices(option.getNumber_price() == null ? 0 : option.getNumber_price().size(),
					option.getNumber_price(), order.getBase_units(), holder);

		} else {
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.stagePriceLayout.setVisibility(View.GONE);
			// The promotion line shows only when offer_single_price is numeric and not zero. It is
			// built from string resources, the container unit name and that amount.
			if(StringUtils.isNumeric(option.getOffer_single_price()) && NumberFormatUtil.toDouble(option.getOffer_single_price()).doubleValue() != 0.0d){
				holder.TvFullPromotion.setVisibility(View.VISIBLE);
				holder.TvFullPromotion.setText(AppGlobals.appContext.getString(R.string.mei_gpu)+order.getContainer_units()+AppGlobals.appContext.getString(R.string.sheng_wz7)+option.getOffer_single_price());
			}else{
				holder.TvFullPromotion.setVisibility(View.GONE);
			}
			
			
			updatePrices(holder.priceV, holder.oldPriceV, holder.unitV,
					option, order);//修改显示的单位或价格

			// The tag shows whenever a unit_price exists to be shown as the struck-through price.
			if (StringUtils.isEmptyString(option.getUnit_price()))
				holder.tagV.setVisibility(View.GONE);
			else
				holder.tagV.setVisibility(View.VISIBLE);
		}

		// An option without units takes the order's default unit, and the choice is saved on the
		// option so that later binds and the toggle start from it. With units already set,
		// base_units shows the base name and any other value shows the container name.
		if (StringUtils.isEmptyString(option.getUnits())) {
			if (order.getOrder_units().equals("base_units")) {
				holder.orderUnitV.setText(order.getBase_units());
				option.setUnits("base_units");
			} else {
				holder.orderUnitV.setText(order.getContainer_units());
				option.setUnits("container_units");
			}
		} else {
			holder.orderUnitV
			.setText(option.getUnits().equals("base_units") ? order
					.getBase_units() : order.getContainer_units());
			option.setUnits(option.getUnits());
		}

		// The toggle is offered only when a container unit exists that differs from the base unit
		// and the default unit is base_units. Otherwise the background is removed and an empty
		// listener replaces any toggle left over from a recycled row.
		if (!StringUtils.isEmptyString(order.getContainer_units())
				&& !order.getBase_units().equals(
						order.getContainer_units())
						&& order.getOrder_units().equals("base_units")) {// 如果起订可以多种单位
			holder.orderUnitV.setBackgroundResource(R.drawable.n_qie);
			holder.orderUnitV.setOnClickListener(new UnitToggleListener(option, holder));
		} else {
			holder.orderUnitV.setBackgroundDrawable(null);
			holder.orderUnitV.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}

		// Only "T" counts as out of stock. In that case the input, tips and stock lines are hidden
		// and the no-goods text is shown.
		if (option.getIs_out_of_stock().equals("T")) {// 无货
			holder.inputLayout.setVisibility(View.GONE);
			holder.tipsV.setVisibility(View.GONE);
			holder.storeNumV.setVisibility(View.GONE);
			holder.noGoodsV.setVisibility(View.VISIBLE);
		} else {
			holder.inputLayout.setVisibility(View.VISIBLE);
			holder.tipsV.setVisibility(View.VISIBLE);
			holder.storeNumV.setVisibility(View.VISIBLE);
			holder.noGoodsV.setVisibility(View.GONE);
		}

		// Read by the text watcher to know which option an edit belongs to.
		holder.inputV.setTag(position);
		holder.inputV.setValueLoader(new NewMinusPlusEditView.ValueLoader() {

			@Override
			public void loadValue() {
				// Upper limit: with inventory_control "N" it is available_number if numeric, else
				// 0 in mode 1 and 9.9999999e7 in mode 2. Any other control value keeps
				// 9.9999999e7. For example "N" with available "12" gives 12. min_order and
				// conversion_number must parse as numbers, or parseDouble throws.
				double max = 9.9999999e7;
				double defaultMax = mode == 2?9.9999999e7:0;
				if ("N".equals(order.getInventory_control())) {
					max = StringUtils.isNumeric(option.getAvailable_number()) ? Double
							.parseDouble(option.getAvailable_number()) : defaultMax;
				} else if ("Y".equals(order.getInventory_control())) {
					// 保持默认上限
				}
				SimpleEditItem item = new SimpleEditItem();
				item.maxStock = max;
				item.minOrder = Double.parseDouble(order.getMin_order());
				item.chosenUnit = option.getUnits();
				item.cvsNumber = Double.parseDouble(order.getConversion_number());
				item.is_double_sell = doubleSell;
				holder.inputV.setEditItem(item);
			}
		});

		// Set after the unit is settled. updateTips, the watcher and the listener call all read
		// the option from here.
		holder.orderUnitV.setTag(option);// 设置完单位后把该选项的单位提供使用

		// Restores this option's stored quantity so a recycled row does not keep another option's
		// input, then rechecks the tips for it.
		if (StringUtils.isEmptyString(option.getCar_num())) {
			holder.inputV.setNum("");
			updateTips(null, option,
					holder);
		} else {
			holder.inputV.setNum(option.getCar_num());
			updateTips(option.getCar_num(), option,
					holder);
		}

		holder.inputV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				com.orhanobut.logger.d.b("inputV","onClick");
			}
		});
		
		// Hides the tips line whenever it ended up empty.
		if(holder.tipsV.getText() != null){
			String tips = holder.tipsV.getText().toString();
			if(StringUtils.isEmptyString(tips))
				holder.tipsV.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Flips the unit text between the base and container names and saves the matching unit key on
	 * the option. It then reruns the quantity check and the single-price display for the new unit.
	 */
	private class UnitToggleListener implements OnClickListener {
		private NOptions option;
		private Holder holder;

		public UnitToggleListener(NOptions option, Holder holder) {
			this.option = option;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.goods_num_unit) {

				TextView unitV = (TextView) v;
				if (unitV.getText().toString()
						.equals(order.getBase_units())) {
					unitV.setText(order.getContainer_units());
				} else if (unitV.getText().toString()
						.equals(order.getContainer_units())) {
					unitV.setText(order.getBase_units());
				}
				if (holder.orderUnitV.getText().toString()
						.equals(order.getBase_units()))
					option.setUnits("base_units");
				else
					option.setUnits("container_units");
				updateTips(option.getCar_num(), option, holder);
				updatePrices(holder.priceV, holder.oldPriceV,
						holder.unitV, option, order);

			}
		}
	}
	
	
	/**
	 * 根据所选单位更新价格和单位显示
	 */
	private void updatePrices(TextView priceV, TextView oldPriceV,
			TextView unitV, NOptions option,
			GoodsOrder order) {
		String base_units = order.getBase_units(), 
				whole_price = option.getWhole_price(),
				unit_price = option.getUnit_price();
		// When the unit is container_units and showSmallUnitPrice() is false, price is
		// offer_whole_price if numeric, otherwise whole_price times conversion_number, and
		// unit_price is scaled by the same factor. For example whole_price "2.5", conversion "12"
		// and no offer give 30 per container name, and unit_price "3" gives 36. An offer value is
		// used as is, not multiplied. Other cases keep the base-unit values.
		if ("container_units".equals(option.getUnits())&&!ConfigHelper.showSmallUnitPrice()) {
			double price = StringUtils.isNumeric(option
					.getOffer_whole_price()) ? Double.parseDouble(option
					.getOffer_whole_price()) : Double.parseDouble(option
							.getWhole_price())
							* Double.parseDouble(order.getConversion_number());
							base_units = order.getContainer_units();
							whole_price = CommonUtil.formatPrice(price);
							if (StringUtils.isNumeric(unit_price))
								unit_price = CommonUtil.formatPrice(Double.parseDouble(unit_price)
										* Double.parseDouble(order.getConversion_number()));
		}
		// The displayed price is saved on the option as show_price. The old price is struck
		// through by adding the flag to its existing paint flags.
		option.setShow_price(whole_price);
		priceV.setText(TextUtils.concat("$",
				CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPriceText(whole_price),
						R.dimen.dimen_22_dip)));
		oldPriceV.setPaintFlags(oldPriceV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		oldPriceV.setText(unit_price);

		unitV.setText(" /" + base_units);
	}

	/**
	 * Shows at most three tiers from number_price, and extra entries are not shown. The tag
	 * follows the first tier's unit_price. Each tier row reads "≥start", the price, " /" plus the
	 * base unit, and a struck-through unit price.
	 */
	private void updateStagePrices(int size, List<NumberPrice> number_price,
			String baseUnit, Holder holder) {
		if(size > 0){
			if (StringUtils.isEmptyString(number_price.get(0).getUnit_price())){
				holder.tagV.setVisibility(View.GONE);
			}else{
				holder.tagV.setVisibility(View.VISIBLE);
			}
		}

		// No tiers hides all three rows. With one or two tiers the unused rows are INVISIBLE, so
		// they keep their space in the layout.
		if (size == 0) {// 没有
			holder.stageLayout1.setVisibility(View.GONE);
			holder.stageLayout2.setVisibility(View.GONE);
			holder.stageLayout3.setVisibility(View.GONE);
		} else if (size == 1) {
			holder.stageLayout1.setVisibility(View.VISIBLE);
			holder.stageLayout2.setVisibility(View.INVISIBLE);
			holder.stageLayout3.setVisibility(View.INVISIBLE);
			NumberPrice num = number_price.get(0);
			holder.stage1V.setText("≥" + num.getStart());
			holder.stage1PriceV.setText(num.getPrice());
			holder.stage1UnitsV.setText(" /" + baseUnit);
			holder.stage1OldPriceV.setText(num.getUnit_price());
			holder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		} else if (size == 2) {
			holder.stageLayout1.setVisibility(View.VISIBLE);
			holder.stageLayout2.setVisibility(View.VISIBLE);
			holder.stageLayout3.setVisibility(View.INVISIBLE);
			NumberPrice num = number_price.get(0);
			holder.stage1V.setText("≥" + num.getStart());
			holder.stage1PriceV.setText(num.getPrice());
			holder.stage1UnitsV.setText(" /" + baseUnit);
			holder.stage1OldPriceV.setText(num.getUnit_price());
			holder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			num = number_price.get(1);
			holder.stage2V.setText("≥" + num.getStart());
			holder.stage2PriceV.setText(num.getPrice());
			holder.stage2UnitsV.setText(" /" + baseUnit);
			holder.stage2OldPriceV.setText(num.getUnit_price());
			holder.stage2OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.stageLayout1.setVisibility(View.VISIBLE);
			holder.stageLayout2.setVisibility(View.VISIBLE);
			holder.stageLayout3.setVisibility(View.VISIBLE);
			NumberPrice num = number_price.get(0);
			holder.stage1V.setText("≥" + num.getStart());
			holder.stage1PriceV.setText(num.getPrice());
			holder.stage1UnitsV.setText(" /" + baseUnit);
			holder.stage1OldPriceV.setText(num.getUnit_price());
			holder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			num = number_price.get(1);
			holder.stage2V.setText("≥" + num.getStart());
			holder.stage2PriceV.setText(num.getPrice());
			holder.stage2UnitsV.setText(" /" + baseUnit);
			holder.stage2OldPriceV.setText(num.getUnit_price());
			holder.stage2OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			num = number_price.get(2);
			holder.stage3V.setText("≥" + num.getStart());
			holder.stage3PriceV.setText(num.getPrice());
			holder.stage3UnitsV.setText(" /" + baseUnit);
			holder.stage3OldPriceV.setText(num.getUnit_price());
			holder.stage3OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	/**
	 * 检查输入的数量是否合法
	 */
	final void updateTips(String s,
			NOptions option, Holder viewHolder) {
		// Empty or non-numeric input hides the tip and clears notOK. Exactly "0" returns early,
		// leaving the earlier tip and flag as they were.
		if (!StringUtils.isNumeric(s) || StringUtils.isEmptyString(s)) {
			viewHolder.tipsV.setVisibility(View.GONE);
			option.setNotOK(false);
			return;
		} else if (s.equals("0")) {// 输入为0时不做提示处理
			return;
		}

		// Both sides are compared in base units. For example min_order "2", order_units container
		// and conversion "12" give 24. Input "20" with the base name shown stays 20, so the
		// minimum tip appears and notOK is set. storeMax falls back to 9.9999999e7 when
		// available_number is not numeric.
		double sSize = Double.parseDouble(s);
		double orderNum = Double.parseDouble(order.getMin_order());
		double cNum = Double.parseDouble(order.getConversion_number());
		double storeMax = 9.9999999e7;
		if (StringUtils.isNumeric(option.getAvailable_number()))
			storeMax = Double.parseDouble(option.getAvailable_number());

		if (!StringUtils.isEmptyString(order.getContainer_units())
				&& viewHolder.orderUnitV.getText().toString()
				.equals(order.getContainer_units()))
			sSize = sSize * cNum;
		if (!order.getOrder_units().equals("base_units"))
			orderNum = orderNum * cNum;
		com.orhanobut.logger.d.b(AppGlobals.appContext.getString(R.string.shurude_kvd) + sSize + AppGlobals.appContext.getString(R.string.qi_f4j) + orderNum, new Object[0]);
		// The minimum check comes first, so its tip takes precedence over the stock tip.
		if (sSize < orderNum) {
			viewHolder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
			viewHolder.tipsV.setVisibility(View.VISIBLE);
			option.setNotOK(true);
			return;
		} else {
			viewHolder.tipsV.setVisibility(View.GONE);
			option.setNotOK(false);
		}
		// ignore_available skips all stock checks once the minimum is met.
		if (order.isIgnore_available()) {// 如果采购商设置外可定
			
			viewHolder.tipsV.setVisibility(View.GONE);
			option.setNotOK(false);
			
			return;// 不判断限制
		}
		// Control "N" compares against storeMax. "P" shows a fixed text and marks the option
		// invalid at any quantity. Other values hide the tip and keep the notOK false set above.
		if (order.getInventory_control().equals("N")) {
			if (sSize > storeMax) {
				viewHolder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
				viewHolder.tipsV.setVisibility(View.VISIBLE);
				option.setNotOK(true);
				return;
			} else {
				viewHolder.tipsV.setVisibility(View.GONE);
				option.setNotOK(false);
			}
		}else if(order.getInventory_control().equals("P")){
			viewHolder.tipsV.setText("售罄");
			viewHolder.tipsV.setVisibility(View.VISIBLE);
			option.setNotOK(true);
			return;
		}else {
			viewHolder.tipsV.setVisibility(View.GONE);
		}
	}
	/**
	 * Stores the quantity on the option at carNumPos. Clearing it also resets calculate_cart_num
	 * to "0" when that had a value, and sets canNotReadNum, which a set quantity clears.
	 */
	final void setCarNum(String carNum,int carNumPos){
		
		if(carNumPos > options.size())
			return;
		NOptions opt = options.get(carNumPos);
		opt.setCar_num(carNum);
		if(StringUtils.isEmptyString(carNum) && !StringUtils.isEmptyString(opt.getCalculate_cart_num())){//清空数量时将计算数量置为0
			opt.setCalculate_cart_num("0");
		}
		if(StringUtils.isEmptyString(carNum))
			opt.setCanNotReadNum(true);
		else
			opt.setCanNotReadNum(false);
	}

	/**
	 * Views of one row. ButterKnife.bind finds the NewAdd2SPCAdapter$Holder_ViewBinding class,
	 * which fills these fields by id.
	 */
	public class Holder {

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}

		@BindView(R.id.tag)
		/**
		 * 阶梯标签
		 */
		TextView tagV;
		/**
		 * 每项的名字
		 */
		@BindView(R.id.name_v)
		TextView optionsNameV;
		/**
		 * 数量提示
		 */
		@BindView(R.id.tips_v)
		TextView tipsV;

		/**
		 * 无货
		 */
		@BindView(R.id.goods_no)
		TextView noGoodsV;

		/**
		 * 库存
		 */
		@BindView(R.id.storeNumV)
		TextView storeNumV;

		/* 阶梯报价使用 */
		@BindView(R.id.m_price_layout)
		LinearLayout stagePriceLayout;

		@BindView(R.id.m1_price_layout)
		LinearLayout stageLayout1;
		@BindView(R.id.m1_num)
		TextView stage1V;
		@BindView(R.id.m1_priceV)
		TextView stage1PriceV;
		@BindView(R.id.m1_unitV)
		TextView stage1UnitsV;
		@BindView(R.id.m1_oldPrice)
		TextView stage1OldPriceV;

		@BindView(R.id.m2_price_layout)
		LinearLayout stageLayout2;
		@BindView(R.id.m2_num)
		TextView stage2V;
		@BindView(R.id.m2_priceV)
		TextView stage2PriceV;
		@BindView(R.id.m2_unitV)
		TextView stage2UnitsV;
		@BindView(R.id.m2_oldPrice)
		TextView stage2OldPriceV;

		@BindView(R.id.m3_price_layout)
		LinearLayout stageLayout3;
		@BindView(R.id.m3_num)
		TextView stage3V;
		@BindView(R.id.m3_priceV)
		TextView stage3PriceV;
		@BindView(R.id.m3_unitV)
		TextView stage3UnitsV;
		@BindView(R.id.m3_oldPrice)
		TextView stage3OldPriceV;

		/* 普通报价使用 */
		@BindView(R.id.s_price_layout)
		LinearLayout priceLayout;
		@BindView(R.id.priceV)
		TextView priceV;
		@BindView(R.id.unitV)
		TextView unitV;
		@BindView(R.id.oldPrice)
		TextView oldPriceV;

		/**
		 * Shows the chosen unit name, holds the current NOptions as its tag and may carry the unit
		 * toggle.
		 */
		@BindView(R.id.goods_num_unit)
		TextView orderUnitV;

		@BindView(R.id.n_goods_l_num_unit_l_et)
		NewMinusPlusEditView inputV;

		@BindView(R.id.input_layout)
		LinearLayout inputLayout;
		
		@BindView(R.id.full_promotion)
		TextView TvFullPromotion;//优惠提示
	}

	/**
	 * Forwards afterTextChanged to onEdited with the holder given at construction, and the other
	 * callbacks do nothing. One watcher is created per inflated row.
	 */
	abstract class HolderTextWatcher implements TextWatcher {
		
		public HolderTextWatcher(Holder holder){
			this.holder = holder;
		}
		private Holder holder;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			onEdited(s,holder);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		public abstract void onEdited(Editable s,Holder holder);
	}
}
