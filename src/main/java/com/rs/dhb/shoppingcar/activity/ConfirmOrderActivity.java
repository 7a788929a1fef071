package com.rs.dhb.shoppingcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.activity.OrderGoodsActivity;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.requirement.model.FromPlanEvent;
import com.rs.dhb.requirement.model.TransformPlanBean;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.FreightBean;
import com.rs.dhb.shoppingcar.model.FreightType;
import com.rs.dhb.shoppingcar.model.OffLineList;
import com.rs.dhb.shoppingcar.model.SubmitItem;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.DateSelectDialog;
import com.rs.dhb.view.ListSelectDialog;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import rs.dhb.manager.util.DialogManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

	/** 处理 Activity */
	public static final int REQUEST_NONE = 0x0;
	/** Dialog 关闭 */
	public static final int CALLBACK_DISMISS = 0x1;
	/** 选择送货时间 */
	public static final int CALLBACK_SEND_TIME = 0x2;
	/** 选择配送 */
	public static final int CALLBACK_SEND_METHOD = 0x3;

	/** 选择收件人 */
	public static final int RESULT_ADDRESS = 0x4;
	/** 选择发票 */
	public static final int RESULT_CHECK_ITEM = 0x5;
	/** 选择优惠券 */
	public static final int RESULT_DISCOUNT = 0x6;
	// 备注
	private final String remarkKey = "str_remark";

	@BindView(R.id.ib_back)
	ImageButton ibBack;
	@BindView(R.id.rl_submit)
	RelativeLayout rl_submit;
	/**
	 * This view and the beneficiary and bank views below it, down to tv_bank_address_detail, are
	 * filled from the first entry of the 801 offline-list response; if that list is empty they
	 * keep whatever the layout put there.
	 */
	@BindView(R.id.tv_company_name)
	TextView tv_company_name;
	@BindView(R.id.beneficiary_account_number)
	TextView tv_beneficiary_account_number;
	@BindView(R.id.tv_beneficiary_address)
	TextView tv_beneficiary_address;
	@BindView(R.id.tv_beneficiary_address_detail)
	TextView tv_beneficiary_address_detail;
	@BindView(R.id.tv_bank_routing_num)
	TextView tv_bank_routing_num;
	@BindView(R.id.tv_swift_code)
	TextView tv_swift_code;
	@BindView(R.id.tv_bank_name)
	TextView tv_bank_name;
	@BindView(R.id.tv_bank_address)
	TextView tv_bank_address;
	@BindView(R.id.tv_bank_address_detail)
	TextView tv_bank_address_detail;

	/** 标题 */
	@BindView(R.id.tv_title)
	TextView tvTitle;
	/** 产品列表 */
	@BindView(R.id.order_list)
	RelativeLayout rvOrderList;
	/** 底部 提交订单按钮 */
	@BindView(R.id.addBtn)
	Button subMitBtn;
	/** 底部 总金额 */
	@BindView(R.id.order_total_price)
	TextView wholePrice;
	/** 配送方式 */
	@BindView(R.id.send_method)
	TextView sdMethod;
	/** 送货时间 */
	@BindView(R.id.delivery_time)
	TextView timeV;
	// 数量
	@BindView(R.id.tv_list_number)
	TextView totalCount;

	/**
	 * Holds the goods thumbnails and their spacer views; bindOrderInfo clears it and rebuilds it
	 * on every bind, so thumbnails never pile up across rebinds.
	 */
	@BindView(R.id.img_container)
	LinearLayout imgContainer;
	/**
	 * Tapping this strip opens the same goods list screen as tapping rvOrderList.
	 */
	@BindView(R.id.ll_list)
	LinearLayout llList;

	/** 选择地址 */
	@BindView(R.id.order_addr)
	RelativeLayout addr;
	/** 显示收件人信息 */
	@BindView(R.id.addod_rcv_add)
	TextView choisePerson;

	/** 选择配送 */
	@BindView(R.id.order_dispatch)
	RelativeLayout dipatch;

	/** 送货时间 */
	@BindView(R.id.order_delivery)
	RelativeLayout delivery;

	/** 选择发票 */
	@BindView(R.id.order_invoice)
	RelativeLayout invoice;

	/** 总价格，结算的价格 */
	@BindView(R.id.addod_all_price_price)
	TextView realPrice;

	/**
	 * These three views are shown only when a default address is found; otherwise choisePerson
	 * replaces them. personAddr also carries the address detail as its tag, and that tag is what
	 * the submit sends as consignee_address.
	 */
	@BindView(R.id.addod_rcv_person_name)
	TextView personName;
	@BindView(R.id.addod_rcv_person_phone)
	TextView personPhone;
	@BindView(R.id.addod_gds_rcv_addr)
	TextView personAddr;
	/** 优惠满足提示 */
	@BindView(R.id.order_promotion_tip)
	TextView orderRromotionTip;

	/** 发票 */
	@BindView(R.id.addod_gds_tax)
	TextView billType;

	/** 超出显示 */
	@BindView(R.id.ll_show_more)
	LinearLayout llShowMore;

	/**
	 * Hidden when sale_price plus coupon is zero or less, and hidden for every group-buy order
	 * whatever the amounts.
	 */
	@BindView(R.id.rl_promotion)
	RelativeLayout rlPromotion;

	/**
	 * Shown only for invoice types "P" and "Z", together with lineTaxes.
	 */
	@BindView(R.id.rl_taxes)
	RelativeLayout rlTaxes;

	@BindView(R.id.line_promotion)
	TextView linePromotion;

	@BindView(R.id.line_taxes)
	TextView lineTaxes;

	/** 商品总价 */
	@BindView(R.id.tv_page_total)
	TextView tv_page_total;
	/** 优惠 */
	@BindView(R.id.order_promotion)
	TextView tvPromotion;

	/**
	 * Shows the tax added by a "P" or "Z" invoice, prefixed with "+ ".
	 */
	@BindView(R.id.order_taxes)
	TextView orderTaxes;

	/**
	 * Its text is sent unchanged as the order's remark field.
	 */
	@BindView(R.id.extra_info)
	ClearEditText extraInfo;

	/**
	 * Opens DiscountActivity; the chosen coupon returns through onActivityResult under
	 * RESULT_DISCOUNT.
	 */
	@BindView(R.id.rl_discounts)
	RelativeLayout rlDiscounts;
	/** 优惠券 */
	@BindView(R.id.tv_discounts)
	TextView tvDiscounts;

	/**
	 * Visible only when the common settings' freight_set is "T"; the freight amount shown in
	 * mTvFreight comes from the 2016 response.
	 */
	@BindView(R.id.rl_freight)
	RelativeLayout mRlFreight;
	/** 运费 */
	@BindView(R.id.line_freight)
	TextView lineFreight;
	/** 运费 */
	@BindView(R.id.tv_freight)
	TextView mTvFreight;
	/** 运费提示 */
	@BindView(R.id.tv_freight_tip)
	TextView mTvFreightTip;

	/**
	 * The order snapshot from the Intent. Binding, submit and the freight rules all read it, and
	 * the invoice, address and discount results mutate it in place rather than replacing it.
	 */
	private CheckResult.CheckItem checkItem;
	/**
	 * Created anew each time the dispatch row is tapped; the shared callback dismisses it, which
	 * works because the callback fires only from a dialog that already exists.
	 */
	private ListSelectDialog sendMethodDialog;
	/**
	 * Created anew for each tap on the delivery row; the callback dismisses it on a close or on an
	 * accepted date.
	 */
	private DateSelectDialog deliveryTimeDialog;
	// 选择的送货地址
	private String addressId;
	// 配送方式
	private String deliveryMode;

	/**
	 * Filled by onFromPlanEvent; submitOrder takes the plan number from its first element's
	 * Fbillno and falls back to the cached "Fbillno" when this list is null, empty or that Fbillno
	 * is empty.
	 */
	private ArrayList<TransformPlanBean> cartItems;

	/**
	 * Holds the cached plan number under "Fbillno"; submitOrder reads it as a fallback and removes
	 * it once the plan check passes.
	 */
	private CacheManager dataCache;
	// 收货人
	private String consignee;
	// 优惠券id 默认值-1
	private int grantCouponId = -1;
	// 购物车标识
	private String cartMark;
	// 是否团购
	private boolean isGroupBuy;
	// 购物车数据
	private String cartJson;
	// 是否从计划转换下单
	private boolean isFromPlan;
	/**
	 * Shared by both selection dialogs; the position argument picks the action and o carries the
	 * chosen value as a String.
	 */
	private ResultCallback callback = new ResultCallback() {

		@Override
		public void callBack(int position, Object o) {
			switch (position) {
				case CALLBACK_DISMISS:
					deliveryTimeDialog.dismiss();
					break;
				case CALLBACK_SEND_TIME:// 送货时间
					String time = (String) o;
					// The picked date is compared with today's date in yyyy-MM-dd form; a result
					// of -1 shows the R.string.jiaohuori_i3o toast, keeps the dialog open and
					// leaves the previous time in place.
					int compareDateTime = DateUtil.compareDate(time, DateUtil.currentDate("yyyy-MM-dd"));
					if (compareDateTime == -1) {
						ToastUtil.show(ConfirmOrderActivity.this, getString(R.string.jiaohuori_i3o));
					} else {
						// An empty or "ok" value does not overwrite the shown time, yet it is
						// still saved under "str_sendTime" and the dialog is closed.
						if (null != time && !time.equals("") && !time.equals("ok")) {
							timeV.setText(time);
						}
						deliveryTimeDialog.dismiss();
						SpUtils.putString(ConfirmOrderActivity.this, "str_sendTime", time);
					}
					break;
				case CALLBACK_SEND_METHOD:
					// deliveryMode is both the shown text and the distrib_mode used by the freight
					// request, so it is updated before requestFreight runs.
					deliveryMode = (String) o;
					sdMethod.setText(deliveryMode);
					sendMethodDialog.dismiss();
					SpUtils.putString(ConfirmOrderActivity.this, "str_sendMethod", deliveryMode);

					// 开启运费时重新获取运费
					if("T".equals(checkItem.getCommon_set().getFreight_set())){
						// The total is hidden until the freight reply or failure reveals it, so a
						// total without freight never flashes on screen.
						realPrice.setVisibility(View.INVISIBLE);
						requestFreight();
					}
					break;
			}
		}
	};
	/**
	 * The page name reported to MobclickAgent in the paired onResume and onPause calls.
	 */
	private String pageName = "ConfirmOrderActivity";


	/**
	 * The views must be bound before bindListeners and bindOrderInfo touch them. EventBus is
	 * registered first, so a sticky FromPlanEvent can arrive while register runs, before any
	 * submit reads isFromPlan. bindOrderInfo(true) adopts the server's default delivery mode and
	 * address id, and loadOfflineList starts the 801 request.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_confirm_order);
		ImmersionBar.with(this).statusBarColor(R.color.title_bg).statusBarDarkFont(true).init();
		EventBusHelper.register(this);
		ButterKnife.bind(this);
		dataCache = CacheManager.getInstance(this);
		checkItem = (CheckResult.CheckItem) getIntent().getSerializableExtra("checkItem");
		isGroupBuy = getIntent().getBooleanExtra("isGroupBuy", false);
		cartMark = getIntent().getStringExtra("cart_mark");
		cartJson = getIntent().getStringExtra("cart");
		bindListeners();
		bindOrderInfo(true);
		loadOfflineList();
	}

	/**
	 * Renders every order figure from checkItem. Worked example: total_price "100", sale_price
	 * "10", coupon 5 and invoice "P" with plain_invoice_point "6" give saleAmount 10, a discounted
	 * total of 100 − 10 − 5 = 85, a tax base of 100 − 10 = 90 (the coupon is not taken off the tax
	 * base), taxes 0.06 × 90 = 5.4 and payableAmount 85 + 5.4 = 90.4. isFirst decides whether the
	 * server defaults for delivery mode and address id replace the current choices.
	 */
	@SuppressLint("SetTextI18n")
	private void bindOrderInfo(boolean isFirst) {
		// realPrice is made visible again by the non-freight branch below, by requestFreight
		// returning early, or by the freight reply or failure.
		realPrice.setVisibility(View.INVISIBLE);//防止闪现
		if (checkItem != null && checkItem.getGoods() != null) {
			bindDiscountAndPromotion();
			double saleAmount = 0; //优惠
			// 判断是否选择优惠券
			if (Double.parseDouble(checkItem.getSale_price()) + checkItem.getCoupon() <= 0) {
				saleAmount = 0;
			} else {
				saleAmount = Double.parseDouble(checkItem.getSale_price());
			}

			// Calling toString on the span keeps only the plain digits, which are then prefixed
			// with "$" for both the bottom bar and the goods total.
			String amount = CommonUtil.makeDecimalSizeSpan(checkItem.getTotal_price(), R.dimen.dimen_18_dip).toString();
			totalCount.setText(checkItem.getGoods().getType_count() + getString(R.string.zhong_lui));
			wholePrice.setText("$" + amount);
			tv_page_total.setText("$" + amount);
			//切换发票类型 重新绑定价格
			//总价减优惠减优惠券，得出折上总额
			double total_price = Double.parseDouble(checkItem.getTotal_price()) - saleAmount - checkItem.getCoupon();

			// A missing client, a null or empty invoice type, or "F" means no invoice: the tax
			// rows are hidden and payableAmount equals the discounted total.
			if(checkItem.getClient()==null||checkItem.getClient().getInvoiceType()==null||checkItem.getClient().getInvoiceType().equals("")||checkItem.getClient().getInvoiceType().equals("F")){
				//没有发票类型
				rlTaxes.setVisibility(View.GONE);
				lineTaxes.setVisibility(View.GONE);
				billType.setText(getString(R.string.buxuyao_m25));
				payableAmount = total_price;
			}else{
				// "P" uses plain_invoice_point and "Z" uses added_tax_invoice_point; both are
				// percentages divided by 100 and applied to the total minus the sale amount.
				if (checkItem.getClient().getInvoiceType().equals("P")) {
					//普通发票，xx%
					double ivoice_rate = Double.valueOf(checkItem.getCommon_set().getPlain_invoice_point()) / 100;
					double taxable_amount = (Double.valueOf(checkItem.getTotal_price()) - saleAmount);
					double taxes = ivoice_rate * taxable_amount;
					payableAmount = (total_price + taxes);
					billType.setText(getString(R.string.putongfapiao_wqj) + "("+checkItem.getCommon_set().getPlain_invoice_point() + getString(R.string.shuidian_aoe) + CommonUtil.formatPrice(taxes) + ")");

					rlTaxes.setVisibility(View.VISIBLE);
					lineTaxes.setVisibility(View.VISIBLE);
					orderTaxes.setText(CommonUtil.makeDecimalSizeSpan("+ " + CommonUtil.formatPrice(taxes), R.dimen.dimen_23_dip));
				} else if (checkItem.getClient().getInvoiceType().equals("Z")) {
					//增值税
					double ivoice_rate = Double.valueOf(checkItem.getCommon_set().getAdded_tax_invoice_point()) / 100;
					double taxable_amount = (Double.valueOf(checkItem.getTotal_price()) - saleAmount);
					double taxes = ivoice_rate * taxable_amount;
					payableAmount = (total_price + taxes);
					billType.setText(getString(R.string.zengzhishui_oai) + "("+checkItem.getCommon_set().getAdded_tax_invoice_point() + getString(R.string.shuidian_aoe) + CommonUtil.formatPrice(taxes) + ")");
					rlTaxes.setVisibility(View.VISIBLE);
					lineTaxes.setVisibility(View.VISIBLE);
					orderTaxes.setText(CommonUtil.makeDecimalSizeSpan("+ " + CommonUtil.formatPrice(taxes), R.dimen.dimen_23_dip));
				}

			}
			// Clamps the amount at 0, so a coupon of 120 on a discounted total of 100 shows 0
			// rather than −20.
			if (payableAmount < 0) {
				payableAmount=0;
			}
			realPrice.setText(CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPrice(payableAmount), R.dimen.dimen_23_dip));

			// 配送
			if (isGroupBuy) {
				rlPromotion.setVisibility(View.GONE);
				if (checkItem.getDelivery_date() != null) {
					timeV.setText(checkItem.getDelivery_date());
					delivery.setOnClickListener(null);
				}
			}

			// The server default applies only on the first bind, so a method picked in the dialog
			// survives onRestart and 408 rebinds.
			if (!StringUtils.isEmptyString(checkItem.getDelivery_default()) && isFirst) { // 仅首次加载时取默认配送方式
				sdMethod.setText(checkItem.getDelivery_default());
				deliveryMode = checkItem.getDelivery_default();
			}
			CheckResult.CheckAddress checkAddress = null;
			// The first address whose is_default is "T" wins. consignee follows it on every bind,
			// but addressId is taken only on the first bind, because later binds must keep the id
			// set by the address screen.
			if (checkItem.getClient() != null && checkItem.getClient().getAddress() != null && checkItem.getClient().getAddress().size() > 0) {
				choisePerson.setVisibility(View.GONE);
				personName.setVisibility(View.VISIBLE);
				personPhone.setVisibility(View.VISIBLE);
				personAddr.setVisibility(View.VISIBLE);
				for (CheckResult.CheckAddress address : checkItem.getClient().getAddress()) {
					if (address.getIs_default().equals("T")) {
						checkAddress = address;
						consignee = address.getConsignee();
						if (isFirst) {
							addressId = address.getAddress_id();
						}
						break;
					}
				}
				// 判断获取到的地址是否存在
				if(checkAddress!=null){
				personName.setText(checkAddress.getContact());
				personPhone.setText(checkAddress.getPhone());
				// The shown text joins address and detail with a space, while the tag keeps only
				// the detail for the submit.
				String addr = checkAddress.getAddress() + " " + checkAddress.getAddress_detail();
				personAddr.setText(addr);
				personAddr.setTag(checkAddress.getAddress_detail());
				}else{
					choisePerson.setVisibility(View.VISIBLE);
					personName.setVisibility(View.GONE);
					personPhone.setVisibility(View.GONE);
					personAddr.setVisibility(View.GONE);
				}

			} else {
				choisePerson.setVisibility(View.VISIBLE);
				personName.setVisibility(View.GONE);
				personPhone.setVisibility(View.GONE);
				personAddr.setVisibility(View.GONE);
			}
			//后台控制是否显示送货时间
			if (DhbApplication.config != null && !StringUtils.isEmptyString(DhbApplication.config.getOrder_set().getDelivery_date())) {
				if ("F".equals(DhbApplication.config.getOrder_set().getDelivery_date())) {
					delivery.setVisibility(View.GONE);
				}
			}

			//后台控制运费
			if ("T".equals(checkItem.getCommon_set().getFreight_set())) {
				mRlFreight.setVisibility(View.VISIBLE);
				lineFreight.setVisibility(View.VISIBLE);
				requestFreight();
			} else {
				//未开启运费时直接显示总价
				realPrice.setVisibility(View.VISIBLE);
				mRlFreight.setVisibility(View.GONE);
				lineFreight.setVisibility(View.GONE);
			}
			// 产品列表设置
			List<CheckResult.Goods.ListBean> list = checkItem.getGoods().getGoodsList();
			float sideMargins = CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip);
			int totalWidth = (int) (AppGlobals.screenWidth - CommonUtil.getDimenPixelSizeById(R.dimen.dimen_20_dip) * 2 + sideMargins);

			int max = (int) (totalWidth / (sideMargins + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_104_dip)));
			int imgSize = CommonUtil.getDimenPixelSizeById(R.dimen.dimen_104_dip);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imgSize, imgSize);
			ViewGroup.LayoutParams margParams = new ViewGroup.LayoutParams(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip), imgSize);
			imgContainer.removeAllViews();
			// 因为添加了一个可滑动的按钮所以 统一处理数据减一
			if (list.size() >= (max - 1) && (list.size() != max)) {
				for (int i = 0; i < (max - 1); i++) {
					SimpleDraweeView draweeView = new SimpleDraweeView(this);
					draweeView.setLayoutParams(params);
					if (StringUtils.isEmptyString(list.get(i).getGoods_picture())) {
						draweeView.setImageResource(R.drawable.invalid);
					} else {
						draweeView.setImageURI(Uri.parse(list.get(i).getGoods_picture()));
					}
					imgContainer.addView(draweeView);
					// A white spacer as wide as the 8 dimen follows each thumbnail; it is the gap
					// counted into max above.
					View margin = new View(this);
					margin.setLayoutParams(margParams);
					margin.setBackgroundColor(getResources().getColor(R.color.white));
					imgContainer.addView(margin);
				}
			}
			//数量不足或正好占满的情况
			else {
				for (int i = 0; i < list.size(); i++) {
					SimpleDraweeView draweeView = new SimpleDraweeView(this);
					draweeView.setLayoutParams(params);
					if (StringUtils.isEmptyString(list.get(i).getGoods_picture())) {
						draweeView.setImageResource(R.drawable.invalid2);
					} else {
						draweeView.setImageURI(Uri.parse(list.get(i).getGoods_picture()));
					}
					imgContainer.addView(draweeView);
					View margin = new View(this);
					margin.setLayoutParams(margParams);
					margin.setBackgroundColor(getResources().getColor(R.color.white));
					// Each pass of this branch hides llShowMore, because every thumbnail fits; the
					// branch above leaves its visibility unchanged.
					llShowMore.setVisibility(View.GONE);
					imgContainer.addView(margin);
				}
			}

		} else {
			// A null checkItem or null goods only shows the R.string.shujuwuxiao_mdn toast; no
			// figures are bound.
			ToastUtil.show(this, getString(R.string.shujuwuxiao_mdn));
		}
	}

	/**
	 * 绑定优惠券信息
	 */
	private void bindDiscountAndPromotion() {
		// A positive coupon is shown in orange as "-" plus the coupon and selects its grant id.
		// Otherwise the grey placeholder is shown and grantCouponId goes back to -1, the value
		// submitOrder treats as no coupon.
		if (checkItem.getCoupon() > 0) {
			tvDiscounts.setTextColor(Color.parseColor("#ff5500"));
			tvDiscounts.setText("-" + checkItem.getCoupon());
			grantCouponId = checkItem.getGrant_coupon_id();
		} else {
			tvDiscounts.setTextColor(Color.parseColor("#999999"));
			tvDiscounts.setText(getString(R.string.zanwuyouhui_ffh));
			grantCouponId = -1;
		}
		String sale_price = checkItem.getSale_price();
		// The promotion row shows sale and coupon together: sale_price "10" with coupon 5 gives
		// the double 15.0, shown as "-15.0". The tip below appears only when a coupon is part of
		// that sum.
		if (Double.parseDouble(sale_price) + checkItem.getCoupon() <= 0) {
			linePromotion.setVisibility(View.GONE);
			rlPromotion.setVisibility(View.GONE);
		} else {
			linePromotion.setVisibility(View.VISIBLE);
			rlPromotion.setVisibility(View.VISIBLE);
			tvPromotion.setText(CommonUtil.makeDecimalSizeSpan("-" + (Double.parseDouble(sale_price) + checkItem.getCoupon()), R.dimen.dimen_23_dip));
			if (checkItem.getCoupon() > 0) {
				orderRromotionTip.setVisibility(View.VISIBLE);
			} else {
				orderRromotionTip.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Asks for the offline payment accounts with only the session key; the 801 reply fills the
	 * bank detail views.
	 */
	private void loadOfflineList() {
		String url = C.BaseUrl;
		Map<String, String> map = new HashMap<>();
		map.put("skey", AppGlobals.skey);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "offlineList");
		params.put("val", JsonUtil.toJson(map));
		HttpRequests.postForm(this, url, 801, params);
	}

	/**
	 * Freight needs both a chosen address and a delivery mode. Without either, the price is
	 * revealed at once without freight and no request is sent. For a group buy the cart JSON is
	 * sent too, and the reply comes back as request code 2016.
	 */
	private void requestFreight() {
		if (addressId == null || deliveryMode == null) {
			realPrice.setVisibility(View.VISIBLE);
			return;
		}
		String url = C.BaseUrl;
		Map<String, String> map = new HashMap<>();
		map.put("skey", AppGlobals.skey);
		map.put("address_id", addressId);
		map.put("distrib_mode", deliveryMode);
		if (isGroupBuy) {
			map.put("cart", cartJson);
		}
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "getFreight");
		params.put("val", JsonUtil.toJson(map));
		HttpRequests.postForm(this, url, 2016, params);
	}

	/**
	 * Both rl_submit and the bottom button route to the same submit case in onClick.
	 */
	private void bindListeners() {
		extraInfo.initClear();
		rvOrderList.setOnClickListener(this);
		addr.setOnClickListener(this);
		dipatch.setOnClickListener(this);
		invoice.setOnClickListener(this);
		delivery.setOnClickListener(this);
		subMitBtn.setOnClickListener(this);
		rl_submit.setOnClickListener(this);
		llList.setOnClickListener(this);
		ibBack.setOnClickListener(this);
		rlDiscounts.setOnClickListener(this);
	}

	/**
	 * Submitting checks three things in order: a delivery date when the backend marks it required
	 * (delivery_date "T" and an option other than "optional"), an address unless the shipping text
	 * equals R.string.shangmenziqu_pie, and a shipping method other than the
	 * R.string.qingxuanze_l1b placeholder. Each failure shows a toast and returns before anything
	 * is sent.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_submit:
			case R.id.addBtn: // 提交订单按钮
				SubmitItem item = new SubmitItem();
				if (checkItem.getClient() != null && checkItem.getClient().getInvoiceType() != null && !checkItem.getClient().getInvoiceType().equals("")) {
					item.setInvoice_type(checkItem.getClient().getInvoiceType());
				} else {
					//后台如果没有返回发票类型，默认不需要
					item.setInvoice_type("F");
				}

				if (DhbApplication.config != null && !StringUtils.isEmptyString(DhbApplication.config.getOrder_set().getDelivery_date()) && "T".equals(DhbApplication.config.getOrder_set().getDelivery_date())) {
					if (!StringUtils.isEmptyString(DhbApplication.config.getOrder_set().getDelivery_date_option()) && !"optional".equals(DhbApplication.config.getOrder_set().getDelivery_date_option())) {
						if (StringUtils.isEmptyString(timeV.getText().toString())||getString(R.string.qingxuanze_l1b).equals(timeV.getText().toString())) {
							ToastUtil.show(this, getString(R.string.qingxuanze_qs5));
							return;
						}
					}
				}

				// An empty time view sends an empty delivery_date.
				if (StringUtils.isEmptyString(timeV.getText().toString())) {
					item.setDelivery_date("");  //后台如果没有返回送货时间 默认不需要送货时间
				} else {
					item.setDelivery_date(timeV.getText().toString());// 送货时间
				}

				//判断配送方式,只有配送模式选择自提，可不填配送地址
				boolean can_self = false;
				if (!StringUtils.isEmptyString(sdMethod.getText().toString()) && getString(R.string.shangmenziqu_pie).equals(sdMethod.getText().toString())) {
					can_self = true;
				}
				if (!can_self && StringUtils.isEmptyString(personAddr.getText().toString())) {
					ToastUtil.show(this, getString(R.string.qingxuanze_rod));
					return;
				}

				if (getString(R.string.qingxuanze_l1b).equals(sdMethod.getText().toString())) {
					ToastUtil.show(this, getString(R.string.qingxuanze_qlh));
					return;
				}

				// Prefers the address detail stored in the tag over the shown combined text.
				String address;
				if (personAddr.getTag() == null) {
					address = personAddr.getText().toString();
				} else {
					address = personAddr.getTag().toString();
				}
				item.setConsignee(consignee); // 收货人
				item.setConsignee_contact(personName.getText().toString());
				item.setConsignee_phone(personPhone.getText().toString());
				item.setConsignee_address(address);

				item.setRemark(extraInfo.getText().toString());
				item.setShips_type(sdMethod.getText().toString());

				// The invoice fields come from checkItem's client, which the invoice screen may
				// have replaced through onActivityResult.
				item.setInvoice_title(checkItem.getClient().getInvoice_title());
				item.setInvoice_content(checkItem.getClient().getInvoiceContent());
				item.setBank(checkItem.getClient().getBank());
				item.setBank_account(checkItem.getClient().getBank_account());
				item.setAccount_name(checkItem.getClient().getAccount_name());
				item.setTaxpayer_number(checkItem.getClient().getTaxpayer_number());
				item.setRegister_address(checkItem.getClient().getRegister_address());
				item.setRegister_tel(checkItem.getClient().getRegister_tel());
				//取第一个地址的城市
				if (null != checkItem.getClient().getAddress() && checkItem.getClient().getAddress().size() > 0) {
					item.setCity_id(checkItem.getClient().getAddress().get(0).getCity_id());

				}
				submitOrder(item);
				break;
			case R.id.ib_back: //返回按钮
				ConfirmOrderActivity.this.finish();
				break;
			case R.id.ll_list: // 横向滑动产品条目
			case R.id.order_list: // 产品列表
				Intent list = new Intent(this, OrderGoodsActivity.class);
				list.putExtra("goods", checkItem.getGoods());
				startActivity(list);
				break;
			case R.id.order_addr: // 选择地址
				// Every sub-screen is started with request code 0; onActivityResult tells the
				// results apart only by resultCode.
				Intent intent = new Intent(this, ReceiveAddrListActivityNew.class);
				intent.putExtra("type", ReceiveAddrListActivityNew.AddrListMode.Choose);
				startActivityForResult(intent, 0);
				break;
			case R.id.order_delivery: // 送货时间
			case R.id.order_dispatch: // 配送方式
				this.showSelectDialog(v.getId());
				break;
			case R.id.order_invoice:
				//选择发票
				Intent invoiceIntent = new Intent(this, InvoiceChoiceActivity.class);
				// The invoice screen receives the whole checkItem under "type" and returns one
				// under "checkItem"; only its client is copied back.
				invoiceIntent.putExtra("type", checkItem);
				this.startActivityForResult(invoiceIntent, 0);
				break;
			case R.id.rl_discounts:
				Intent discountIntent = new Intent(this, DiscountActivity.class);
				// DISCOUNT_ACTION 3 and the current grantCouponId let the discount screen
				// preselect the coupon already in use.
				discountIntent.putExtra("DISCOUNT_ACTION", 3);
				discountIntent.putExtra("discounts", (Serializable) checkItem.getCoupon_list());
				discountIntent.putExtra("defaultDiscountsId", grantCouponId);
				startActivityForResult(discountIntent, 0);
				break;
		}

	}

	/**
	 * Builds the val JSON from the validated item plus the addressId field, not an id carried in
	 * the item. A plan-converted order must have a non-empty plan number, or it aborts with a
	 * toast before the cache is cleared and before anything is sent.
	 */
	private void submitOrder(SubmitItem item) {
		String url = C.BaseUrl;
		Map<String, String> map = new HashMap<>();
		Map<String, String> params = new HashMap<>();
		map.put("skey", AppGlobals.skey);

		map.put("invoice_type", item.getInvoice_type());// 发票 P普通 Z增票 F不需要
		map.put("address_id", addressId); // 收货人地址 ID
		map.put("delivery_date", item.getDelivery_date()); // 送货时间
		map.put("distrib_mode", item.getShips_type()); // 送货方式

		map.put("city_id", item.getCity_id()); // 城市ID
		map.put("consignee", item.getConsignee()); // 收货人
		map.put("consignee_contact", item.getConsignee_contact());
		map.put("consignee_phone", item.getConsignee_phone());
		map.put("consignee_address", item.getConsignee_address());

		map.put("invoice_title", item.getInvoice_title());// 发票抬头
		map.put("invoice_content", item.getInvoice_content());// 发票内容
		map.put("register_address", item.getRegister_address());// 注册地址
		map.put("register_tel", item.getRegister_tel());// 注册电话
		map.put("bank", item.getBank());// 开户行
		map.put("bank_account", item.getBank_account());// 银行账号
		map.put("account_name", item.getAccount_name());// 开户名
		map.put("taxpayer_number", item.getTaxpayer_number());// 纳税人识别号
		map.put("remark", item.getRemark());
		map.put("source_device", "android");
		map.put("cart_mark", this.cartMark);
		// The plan number is the first plan bean's Fbillno when present, otherwise the cached
		// "Fbillno".
		if (isFromPlan) {
			String mFbillno;
			if (cartItems == null || cartItems.size() == 0) {
				mFbillno = dataCache.getString("Fbillno");
				map.put("orders_jihua_num", mFbillno);
			} else {
				if (cartItems.get(0).getFbillno().isEmpty()) {
					mFbillno = dataCache.getString("Fbillno");
					map.put("orders_jihua_num", mFbillno);
				} else {
					mFbillno = cartItems.get(0).getFbillno();
					map.put("orders_jihua_num", mFbillno);
				}
			}
			if (mFbillno.equals("")) {
				Toast.makeText(this, "下单失败，请返回订单列表重新操作！", Toast.LENGTH_LONG).show();
				return;
			}
		}
		//清除缓存的计划单号
		dataCache.remove("Fbillno");
		//优惠券为默认状态 不传
		if (grantCouponId != -1) {
			map.put("grant_coupon_id", String.valueOf(grantCouponId));
		}
		// A group buy goes to promotionOrderSubmit with the Intent's promotion_id and the cart
		// JSON; a normal order goes to orderSubmit.
		if (isGroupBuy) {
			params.put("a", "promotionOrderSubmit");
			map.put("promotion_id", getIntent().getStringExtra("promotion_id"));
			map.put("cart", cartJson);
		} else {
			params.put("a", "orderSubmit");
		}
		params.put("c", "DingHuo");
		params.put("val", JsonUtil.toJson(map));
		LoadingDialog.show(this, getString(R.string.tijiaozhong_u7e));
		// The reply arrives as request code 411 in networkSuccess.
		HttpRequests.postForm(this, url, 411, params);
	}

	/**
	 * The dispatch dialog lists checkItem's delivery options; both dialogs report to the shared
	 * callback.
	 */
	private void showSelectDialog(int id) {
		switch (id) {
			case R.id.order_dispatch: // 配送方式
				sendMethodDialog = new ListSelectDialog(this, R.style.Translucent_NoTitle, callback, checkItem.getDelivery().toArray(new String[0]), 0);
				sendMethodDialog.setAnimation(R.style.dialog_up_anim);
				sendMethodDialog.show();
				break;
			case R.id.order_delivery: // 送货时间
				deliveryTimeDialog = new DateSelectDialog(this, R.style.Translucent_NoTitle, callback, null, 0);
				deliveryTimeDialog.setAnimation(R.style.dialog_up_anim);
				deliveryTimeDialog.show();
				break;
		}
	}

	/**
	 * Discounted total plus invoice tax, clamped at 0 and set by bindOrderInfo. Freight is added
	 * only for display in updateFreightPrice, so repeated freight replies never accumulate, and
	 * the free-freight threshold is compared against this value.
	 */
	private double payableAmount; //应付金额

	/**
	 * Results are matched by resultCode alone, and the views are not rebound here; the changed
	 * checkItem and addressId show on the next bindOrderInfo. A chosen address either becomes a
	 * new default entry in an empty list or overwrites entry 0 and marks it default, so the
	 * default search in bindOrderInfo finds it first.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理收货地址返回
		if (resultCode == RESULT_ADDRESS) {
			if (null == data) {
				return;
			}
			if (data.getSerializableExtra("addressmodel") == null) {
				return;
			}
			AddressModel model = (AddressModel) data.getSerializableExtra("addressmodel");
			addressId = model.getAddress_id();
			if (checkItem.getClient().getAddress().size() == 0) {
				CheckResult.CheckAddress temp = new CheckResult.CheckAddress();
				temp.setAddress_id(addressId);
				temp.setCity_id(model.getCity_id());
				temp.setAddress(model.getAddress());
				temp.setAddress_detail(model.getAddress_detail());
				temp.setConsignee(model.getConsignee());
				temp.setContact(model.getContact());
				temp.setIs_default("T");
				temp.setPhone(model.getPhone());
				checkItem.getClient().getAddress().add(temp);
			} else {

				checkItem.getClient().getAddress().get(0).setAddress_id(addressId);
				checkItem.getClient().getAddress().get(0).setAddress(model.getAddress());
				checkItem.getClient().getAddress().get(0).setAddress_detail(model.getAddress_detail());
				checkItem.getClient().getAddress().get(0).setConsignee(model.getConsignee());
				checkItem.getClient().getAddress().get(0).setContact(model.getContact());
				checkItem.getClient().getAddress().get(0).setIs_default("T");
				checkItem.getClient().getAddress().get(0).setPhone(model.getPhone());
				checkItem.getClient().getAddress().get(0).setCity_id(model.getCity_id());
			}
		}

		// 处理选择发票返回
		if (resultCode == RESULT_CHECK_ITEM) {
			if (null == data) {
				return;
			}
			if (data.getSerializableExtra("checkItem") == null) {
				return;
			}
			CheckResult.CheckItem item = (CheckResult.CheckItem) data.getSerializableExtra("checkItem");
			checkItem.setClient(item.getClient());
		}
		// 处理优惠券
		if (resultCode == RESULT_DISCOUNT) {
			if (null == data) {
				return;
			}
			CheckResult.CouponListBean selectedDiscount = (CheckResult.CouponListBean) data.getSerializableExtra("discounts");
			if (data.getSerializableExtra("discounts") == null) {
				checkItem.setCoupon(0);
				checkItem.setGrant_coupon_id(String.valueOf(-1));
				return;
			} else {
				if (!selectedDiscount.getValue().equals("")) {
					checkItem.setCoupon(Integer.parseInt(selectedDiscount.getValue()));
				}
				checkItem.setGrant_coupon_id(String.valueOf(selectedDiscount.getGrant_coupon_id()));
			}
		}
	}

	/**
	 * Rebinds with isFirst false, so the user's address id and delivery mode stay and the server
	 * defaults are not applied again.
	 */
	@Override
	protected void onRestart() {
		bindOrderInfo(false);
		super.onRestart();
	}

	/**
	 * On a successful 411 submit, a normal order replaces the local cart with the cart lines the
	 * server returned, a used coupon triggers the "com.me.change.discounts" broadcast, and the
	 * flow then goes home for a special company or to payment method choice otherwise.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void networkSuccess(int requestCode, Object result) {
		switch (requestCode) {
			case 411: //提交订单结果
				boolean enough = false;
				//查看是否可以完成支付
				try {
					// Only data.enough decides the outcome; false shows an alert and stays on this
					// page. A JSONException is printed and shows the invalid data message.
					JSONObject object = new JSONObject(result.toString());
					JSONObject data = object.getJSONObject("data");
					enough = data.getBoolean("enough");
					if (enough) {
						//可支付
						CartRerurnBackResult submitResult = JsonUtil.fromJson(result.toString(), CartRerurnBackResult.class);

						if (!isGroupBuy) {
							//IM 同步数据
							CartDao.clearCart(AppGlobals.accountId);
							// the ordered packages left the server's cart: the local cart posts them no more
							CartDao.deleteAllByAccount(AppGlobals.accountId);
							saveCartToDb(submitResult);
						}

						if (checkItem.getCoupon() > 0) {
							Intent refreshDiscount = new Intent("com.me.change.discounts");
							refreshDiscount.putExtra("discount_account", true);
							sendBroadcast(refreshDiscount);
						}
						//满足条件时回到首页，否则去支付
						if (CommonUtil.isSpecialCompany(this)) {
							Intent home = new Intent(this, HomeActivity.class);
							home.putExtra("loadDiscounts", true);
							AppGlobals.startActivityWithSlideIn(home, ConfirmOrderActivity.this);
						} else {
							//去支付
							Intent payIntent = new Intent(ConfirmOrderActivity.this, PayMethodChoiceActivity.class);
							payIntent.putExtra("payData", submitResult.getData());
							payIntent.putExtra("type", "pay");
							payIntent.putExtra("from", "submit_order");
							startActivity(payIntent);

						}
					} else {
						//不可支付
						DialogManager.createMessageDialog(this, null, getString(R.string.kezhifu_wpk)).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(this, getString(R.string.shujuwuxiao_mdn));
				}
				break;
			// Rebinds without taking the server defaults again.
			case 408:
				bindOrderInfo(false);
				break;
			// Only the first offline account is shown; an empty list leaves the bank views
			// unchanged.
			case 801:
				final OffLineList offLineList;
				offLineList = JsonUtil.fromJson(result.toString(), OffLineList.class);
				if (offLineList.getData().getOfflineList().isEmpty()) {
					break;
				}
				tv_company_name.setText(offLineList.getData().getOfflineList().get(0).getAccount_name());
				tv_beneficiary_account_number.setText("Beneficiary Account Number:" + offLineList.getData().getOfflineList().get(0).getAccount_number());
				tv_beneficiary_address.setText(offLineList.getData().getOfflineList().get(0).getBeneficiary_address());
				tv_beneficiary_address_detail.setText(offLineList.getData().getOfflineList().get(0).getBeneficiary_address_detailed());
				tv_bank_routing_num.setText("Bank Routing Number (USA Domestic wires):" + offLineList.getData().getOfflineList().get(0).getRouting_number());
				tv_swift_code.setText("Bank SWIFT Code (International wires):" + offLineList.getData().getOfflineList().get(0).getSwift_code());
				tv_bank_name.setText(offLineList.getData().getOfflineList().get(0).getBank_name());
				tv_bank_address.setText(offLineList.getData().getOfflineList().get(0).getReceiver_bank_address());
				tv_bank_address_detail.setText("Receiver Bank Address (City, State, ZIP Country):" + offLineList.getData().getOfflineList().get(0).getReceiver_bank_address_detailed());
				break;
			// Price-type thresholds, or an empty type, waive freight when payableAmount reaches
			// free. With free 200 and freight 15, a payable of 150 shows 165 and a payable of 250
			// shows 250. Count and weight types, or free ≤ 0, charge the returned freight as is.
			// The total is revealed even when the data is null.
			case 2016:
				FreightBean.Freight freightBean = JsonUtil.fromJson(result.toString(), FreightBean.class).getData();
				if (freightBean != null) {
					Double totalPrice = freightBean.getFreight();
					//判断运费模式，有的要配合应付款
					if (freightBean.getFree() > 0) {
						showFreightTip(freightBean);
						if (TextUtils.isEmpty(freightBean.getType()) || FreightType.PRICE.getDesc().equals(freightBean.getType())) {
							if (payableAmount < freightBean.getFree()) {
								updateFreightPrice(totalPrice);
							} else {
								updateFreightPrice(0.0);
							}
						} else {
							updateFreightPrice(totalPrice);
						}
					} else {
						updateFreightPrice(totalPrice);
						mTvFreightTip.setVisibility(View.GONE);

					}
				}
				realPrice.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Shows the freight and payableAmount plus freight; payableAmount itself is left unchanged.
	 */
	private void updateFreightPrice(Double money) {
		mTvFreight.setText(CommonUtil.formatPrice(money));
		realPrice.setText(CommonUtil.makeDecimalSizeSpan("" + CommonUtil.formatPrice(payableAmount + money), R.dimen.dimen_23_dip));
	}

	/**
	 * The tip appears only when the freight reply names a type.
	 */
	private void showFreightTip(FreightBean.Freight freightBean) {
		if (!TextUtils.isEmpty(freightBean.getType())) {
			mTvFreightTip.setVisibility(View.VISIBLE);
			mTvFreightTip.setText(buildFreightTipText(freightBean));
		} else {
			mTvFreightTip.setVisibility(View.GONE);
		}
	}

	/**
	 * The threshold is formatted with formatDecimal at 1 place. Price, count and weight types each
	 * get their own wording, and an unrecognised type falls back to the price wording.
	 */
	private String buildFreightTipText(FreightBean.Freight freightBean) {
		String type = freightBean.getType();
		String free = CommonUtil.formatDecimal("" + freightBean.getFree(), 1);
		return FreightType.PRICE.getDesc().equals(type) ? getString(R.string.man_miq) + free + getString(R.string.yuanmianyun_zk9) :
				FreightType.COUNT.getDesc().equals(type) ? getString(R.string.shuliangman_y6d) + free + getString(R.string.mianyunfei_vkf) :
						FreightType.WEIGHT.getDesc().equals(type) ? getString(R.string.man_miq) + free + "kg" + getString(R.string.mianyunfei_vkf) :
								getString(R.string.man_miq) + free + getString(R.string.yuanmianyun_zk9);
	}

	// 提交订单成功, 通知IM 保存购物车至数据库
	private void saveCartToDb(CartRerurnBackResult header) {
		//通过eventBus同步im
		EventIMData eventData = new EventIMData(null);
		// First posts an IM sync event and an EventInfo, then one SimpleCartItem per returned cart
		// line is saved as submitted. Each line is also posted as its own one-item goods list, and
		// the app config's cart count is set to the number of lines.
		eventData.setTypeFrom(1);
		EventBusHelper.post(eventData);
		EventBusHelper.post(new EventInfo(null));
		int size = 0;
		for (CartRerurnBackResult.ReturnData.ReturnCartData bean : header.getData().getCart()) {
			SimpleCartItem item = new SimpleCartItem();
			item.setGoodsId(bean.getGoods_id());//商品id
			item.setOptionsId(bean.getOptions_id());  //商品规格id
			item.setPriceId(bean.getPrice_id() + "");
			item.setNumber(bean.getNumber());
			item.setUnits(bean.getUnits());
			item.setWholePrice(bean.getWhole_price());
			item.setIsSubmit("T");
			item.setIsSelected(bean.getIs_selected()); //是否选中
			item.setIsInvalid(bean.getIs_invalid());//是否有效
			item.setConversionNumber(bean.getConversion_number());
			//是否有阶梯价
			if (bean.getNumber_price() == null || bean.getNumber_price().size() == 0) {
				item.setHasStagePrice("F");
			} else {
				item.setHasStagePrice("T");
			}
			item.setAccountId(AppGlobals.accountId);
			// If serialising the stage prices throws, the trace is printed and the item is saved
			// without stgPrice.
			try {
				item.setStgPrice(StringUtils.serializeToString(bean.getNumber_price()));
			} catch (IOException e) {
				e.printStackTrace();
			}
			CartDao.saveCartItem(item, 2);
			//组装商品数据
			List<Map<String, String>> goodslist = new ArrayList<>();
			Map<String, String> good = new HashMap<>();
			good.put("price_id", bean.getPrice_id() + "");
			good.put("goods_id", bean.getGoods_id());
			good.put("number", bean.getNumber());
			good.put("units", bean.getUnits());
			good.put("options_id", bean.getOptions_id());
			good.put("price", bean.getWhole_price());
			good.put("cvsNumber", bean.getConversion_number());  //换算比例
			if (bean.getNumber_price() != null && bean.getNumber_price().size() > 0) {
				good.put("hasStgPrice", "T");
			} else {
				good.put("hasStgPrice", "F");
			}
			try {
				good.put("stgPrice", StringUtils.serializeToString(bean.getNumber_price()));
			} catch (IOException e) {
				e.printStackTrace();
			}
			goodslist.add(good);
			EventIMData shopData = new EventIMData(goodslist);
			shopData.setTypeControl(2);
			shopData.setTypeFrom(2);
			if (!goodslist.isEmpty()) {
				shopData.setGoodsId(goodslist.get(0).get("goods_id"));
			}
			EventBusHelper.post(shopData);
			EventBusHelper.post(new EventInfo(null));
			size++;
		}
		// The count is written only when the global config has been loaded.
		if (DhbApplication.config != null) {
			DhbApplication.config.setCart_count("" + size);
		}
	}

	/**
	 * A freight failure still reveals the total, without freight; failures for the other request
	 * codes change nothing on screen.
	 */
	@Override
	public void networkFailure(int requestCode, Object result) {
		switch (requestCode) {
			case 450:
				break;
			case 2016://运费拉取失败
				realPrice.setVisibility(View.VISIBLE);
				break;
		}
	}

    /**
     * Starts page tracking under pageName; onPause ends it, keeping the pair balanced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);

    }

    /**
     * Sticky, so the plan conversion is received even when it was posted before this activity
     * registered. An empty bean list leaves cartItems empty, and submitOrder then falls back to
     * the cached plan number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onFromPlanEvent(FromPlanEvent event) {
		isFromPlan = true;
		cartItems = new ArrayList<>();
		if (!event.getTransformPlanBeanList().isEmpty()) {
			cartItems = event.getTransformPlanBeanList();
		}
	}
}
