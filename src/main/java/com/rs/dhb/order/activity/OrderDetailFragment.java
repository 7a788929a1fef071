/*
 * Loads one order from the server by its id and fills the bound views from the reply, deciding
 * which rows, buttons and prices to show from the order's status, amounts and the app's config.
 * Every server call puts skey and its own fields into a map, JSON-encodes it under "val" next to
 * the "c" and "a" keys, and posts it with a numeric request code that networkSuccess switches on.
 * Row and button clicks either pass a REQ_* code and a payload to the host activity through
 * Callback2, or start a server call such as a message, a rating or a cancellation. A broadcast
 * receiver and an EventBus subscriber update the status text and run the cancellation from outside
 * events. The host activity must implement Callback2 and must be an OrderDetailActivity, because
 * the fragment casts it to both.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.model.OrderCancleReason;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.PostCancelOrderEvent;
import com.rs.dhb.order.view.RatingBarPopup;
import com.rs.dhb.order.view.SelectReasonDailog;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.SobotChatHelper;
import com.rs.dhb.view.ConfirmDialog2;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.sobot.chat.api.model.ConsultingContent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailFragment extends DHBFragment implements NetworkCallback {

    /**
     * Action codes passed as the first argument of callback.onCallback. The third argument's type
     * depends on the code: the order id string, a Map, the invoice, the log list, or a String
     * array of id and number.
     */
    public static final int REQ_REMARK = 100;
    public static final int REQ_STATUS = 101;
    public static final int REQ_GOODS = 102;
    public static final int REQ_INVOICE = 103;
    public static final int REQ_PAY_RECORD = 104;
    public static final int REQ_OUT_STORE = 105;
    public static final int REQ_EXTRA_FILE = 106;
    public static final int REQ_OPERATE = 107;
    public static final int REQ_RETURN_GOODS = 108;
    public static final int REQ_OTHER = 109;

    /**
     * Page name given to MobclickAgent.onPageStart in onResume and to onPageEnd in onPause, so the
     * two calls pair up on the same page.
     */
    private static final String PAGE_NAME = "OrderDetailFragment";

    View rootView;
    /**
     * Last status text received by statusReceiver. It is read only inside the receiver.
     */
    private String status;

    @BindView(R.id.order_detail_od_time2)
    TextView orderCreateTime;
    @BindView(R.id.order_detail_od_g_count)
    TextView goodsCount;
    @BindView(R.id.order_detail_od_get_time)
    TextView getGoodsTime;
    @BindView(R.id.order_detail_rcv_person_name)
    TextView contactName;
    @BindView(R.id.order_detail_rcv_person_phone)
    TextView contactPhone;
    @BindView(R.id.order_detail_gds_rcv_addr)
    TextView address;
    @BindView(R.id.order_detail_od_number2)
    TextView orderNum;
    @BindView(R.id.order_detail_coupon_price)
    TextView couponV;
    @BindView(R.id.order_detail_remark)
    TextView remark;
    @BindView(R.id.order_detail_gd_price)
    TextView goodsPrice;
    @BindView(R.id.order_detail_special_price)
    TextView specialPriceV;
    @BindView(R.id.order_detail_sd_price)
    TextView sendPrice;
    @BindView(R.id.order_detail_pay_status2)
    TextView payStatus;
    @BindView(R.id.order_detail_has_pay2)
    TextView hasPay;
    @BindView(R.id.order_detail_need_pay2)
    TextView needPay;
    @BindView(R.id.order_detail_od_sp)
    TextView teJia;
    @BindView(R.id.order_detail_od_sd_method)
    TextView sendMethod;
    @BindView(R.id.order_detail_od_price)
    TextView orderPrice;
    @BindView(R.id.order_detail_invoice)
    TextView invoiceV;
    @BindView(R.id.order_detail_extra)
    TextView extraFileV;
    @BindView(R.id.order_detail_od_get_remark)
    TextView remark_no;
    @BindView(R.id.order_detail_recv_ok)
    Button recvOKBtn;
    @BindView(R.id.order_detail_back)
    Button backGoods;
    @BindView(R.id.order_detail_let_msg)
    Button letMsgV;
    @BindView(R.id.order_detail_cancle)
    Button cancleOrder;
    @BindView(R.id.order_detail_pay_btn)
    Button payBtn;

    @BindView(R.id.order_detail_coupon_price_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.order_detail_rcv_add_l)
    RelativeLayout recvView;
    @BindView(R.id.order_detail_od_status2)
    TextView orderStatus;
    @BindView(R.id.order_detail_sale_price)
    TextView salePriceV;
    @BindView(R.id.order_detail_pay_rcd_layout)
    RelativeLayout payRcdLayout;
    @BindView(R.id.order_detail_has_pay1)
    TextView hasPayTitle;
    @BindView(R.id.order_detail_need_pay1)
    TextView needPayTitle;
    @BindView(R.id.order_detail_has_pay1_layout)
    RelativeLayout payInfoLayout;
    @BindView(R.id.order_detail_tax_price)
    TextView taxPrice;

    @BindView(R.id.order_detail_whole_v_layout)
    ScrollView wholeLayout;
    @BindView(R.id.order_detail_sale_price_layout)
    RelativeLayout saleLayout;
    @BindView(R.id.order_detail_tax_price_layout)
    RelativeLayout taxPriceLayout;
    @BindView(R.id.order_detail_sd_price_layout)
    RelativeLayout shipsPriceLayout;
    @BindView(R.id.order_detail_special_price_layout)
    RelativeLayout specialPriceLayout;
    @BindView(R.id.order_detail_od_status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.order_detail_od_gds_l)
    RelativeLayout ooGdsLayout;
    @BindView(R.id.order_detail_invoice_layout)
    RelativeLayout invoiceLayout;
    @BindView(R.id.order_detail_opr_layout)
    RelativeLayout operateLayout;
    @BindView(R.id.order_detail_invoice_aw)
    ImageView invoiceAW;
    @BindView(R.id.order_detail_sd_aw)
    ImageView oiRecordAwV;
    @BindView(R.id.order_detail_outstore_layout)
    LinearLayout outStoreLayout;
    @BindView(R.id.order_detail_od_sd_record)
    TextView openSendV;
    @BindView(R.id.order_detail_extra_aw)
    ImageView extraFileAwV;
    @BindView(R.id.order_detail_extra_layout)
    LinearLayout extraLayout;
    @BindView(R.id.order_detail_od_get_timeimg_layout)
    LinearLayout getGoodsTimeLayout;
    @BindView(R.id.order_detail_evaluate)
    Button order_detail_evaluate;
    @BindView(R.id.bt_customer_service)
    FloatingActionButton bt_customer_service;
    @BindView(R.id.order_remark_line)
    TextView orderRemarkLine;

    /**
     * Created and registered on the activity in onCreateView, and unregistered in onDestroy.
     */
    private BroadcastReceiver statusReceiver;
    /**
     * Set by newInstance, read back from the arguments if the field is null, and replaced by the
     * server's orders_id once the detail arrives with a non-empty one.
     */
    private String orderId;
    /**
     * Order number from the loaded detail. The pay intent, the return-goods payload and payParams
     * all use it.
     */
    private String orderNumber;

    private CacheManager helper;
    /**
     * Null until the 413 response has been shown. The click cases that read it expect the detail
     * to be loaded.
     */
    private OrderDetailResult.OrderDetailData orderDetail;
    private OrderDetailResult.OrderInvoice invoice;
    private List<OrderDetailResult.OrderLog> orderLogs;
    /**
     * Filled by showOrderDetail and handed whole to the host with REQ_PAY_RECORD. Each reload puts
     * the same keys again, overwriting earlier values, but delivery_date is put only when a real
     * date is present.
     */
    private Map<String, String> payParams = new HashMap<>();

    /**
     * The host activity, cast in onCreateView. Every REQ_* action is routed through it.
     */
    private Callback2 callback;

    /**
     * orderId is held in a field and also kept in the arguments Bundle.
     */
    public static OrderDetailFragment newInstance(String orderId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.orderId = orderId;
        // The Bundle copy lets onCreateView recover the id when the system recreates the fragment
        // through its no-argument constructor, which leaves the field null.
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fmg_order_detail, null);
        ButterKnife.bind(this, rootView);
        // Registers for PostCancelOrderEvent so onCancelOrderEvent can run. onDestroy removes it.
        EventBus.getDefault().register(this);
        // Throws ClassCastException if the host activity does not implement Callback2.
        callback = (Callback2) getActivity();
        if (orderId == null && getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        // Only sends the request. The views are filled later by showOrderDetail, called from
        // networkSuccess with code 413.
        loadOrderDetail();
        setupViews();
        registerStatusReceiver();
        helper = CacheManager.getInstance(getActivity());
        return rootView;
    }

    @SuppressLint("RestrictedApi")
    private void setupViews() {
        if (CommonUtil.isSpecialCompany(getActivity())) {
            payBtn.setVisibility(View.GONE);
            payRcdLayout.setClickable(false);
        }
        // A "non-direct" company type hides the customer-service button, and the two listed
        // company ids force it visible. Any other case keeps the layout's own visibility.
        if (SpUtils.get(getActivity(), "companytype").equals("non-direct")) {
            bt_customer_service.setVisibility(View.GONE);
        } else if (SpUtils.get(getActivity(), "companyid").equals("139833") || SpUtils.get(getActivity(), "companyid").equals("139613")) {
            bt_customer_service.setVisibility(View.VISIBLE);
        }
        // Keeps the customer-service label in step with whatever visibility the button ended up
        // with.
        rootView.findViewById(R.id.tv_customer_service).setVisibility(bt_customer_service.getVisibility());
        // Each view gets its own OrderDetailClickListener instance, but all of them dispatch the
        // same way, on the clicked view's id.
        statusLayout.setOnClickListener(new OrderDetailClickListener());
        ooGdsLayout.setOnClickListener(new OrderDetailClickListener());
        invoiceLayout.setOnClickListener(new OrderDetailClickListener());
        payRcdLayout.setOnClickListener(new OrderDetailClickListener());
        outStoreLayout.setOnClickListener(new OrderDetailClickListener());
        extraLayout.setOnClickListener(new OrderDetailClickListener());
        operateLayout.setOnClickListener(new OrderDetailClickListener());
        backGoods.setOnClickListener(new OrderDetailClickListener());
        order_detail_evaluate.setOnClickListener(new OrderDetailClickListener());
        letMsgV.setOnClickListener(new OrderDetailClickListener());
        cancleOrder.setOnClickListener(new OrderDetailClickListener());
        payBtn.setOnClickListener(new OrderDetailClickListener());
        recvOKBtn.setOnClickListener(new OrderDetailClickListener());
        orderNum.setOnLongClickListener(this::copyOrderNum);
        bt_customer_service.setOnClickListener(new OrderDetailClickListener());
    }

    /**
     * Returns true to consume the long press, so no ordinary click is delivered after the copy.
     */
    private boolean copyOrderNum(View v) {
        StringUtils.copyToClipboard(getContext(), orderNum.getText().toString());
        ToastUtil.show(getContext(), getString(R.string.fuzhichenggong_h4g));
        return true;
    }

    private void registerStatusReceiver() {
        // Listens for the same action that networkSuccess broadcasts after a successful cancel, so
        // this fragment also receives its own cancel broadcast, carrying status yiquxiao_gqz.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                status = intent.getStringExtra("status");
                // When the status equals yishouhuo_uyy, the confirm-receive button is swapped for
                // the evaluate button. Any other status only updates the status text.
                if (status.equals(getString(R.string.yishouhuo_uyy))) {
                    recvOKBtn.setVisibility(View.GONE);
                    order_detail_evaluate.setVisibility(View.VISIBLE);
                }
                orderStatus.setText(status);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.order.confirm.receive.good");
        getActivity().registerReceiver(statusReceiver, filter);
    }

    private void showOrderDetail(OrderDetailResult.OrderDetailData data) {
        // Kept for the click handlers and also pushed to the host. That cast requires the host to
        // be an OrderDetailActivity.
        orderDetail = data;
        ((OrderDetailActivity) getActivity()).setOrderDetail(data);
        // The whole scroll area is shown only once data exists, so an unloaded order shows an
        // empty page, not blank fields.
        wholeLayout.setVisibility(View.VISIBLE);
        orderNumber = data.getOrders_num();
        // The server id replaces orderId only when it is non-empty. A blank field keeps the id
        // from newInstance.
        if (!StringUtils.isEmptyString(data.getOrders_id())) {
            orderId = data.getOrders_id();
        }
        orderStatus.setText(data.getStatus());
        // Chooses buttons by status text. Empty or yiquxiao_gqz shows as cancelled and hides
        // cancel; daishenhe_rjk shows cancel; yishouhuo_uyy shows return and evaluate; "已评价" hides
        // cancel and evaluate. Other statuses keep layout defaults.
        if (StringUtils.isEmptyString(data.getStatus()) || getString(R.string.yiquxiao_gqz).equals(data.getStatus())) {
            orderStatus.setText(getString(R.string.yiquxiao_gqz));
            cancleOrder.setVisibility(View.GONE);
        } else if (getString(R.string.daishenhe_rjk).equals(data.getStatus())) {
            cancleOrder.setVisibility(View.VISIBLE);
        } else if (getString(R.string.yishouhuo_uyy).equals(data.getStatus())) {
            backGoods.setVisibility(View.VISIBLE);
            order_detail_evaluate.setVisibility(View.VISIBLE);
            cancleOrder.setVisibility(View.GONE);
        } else if ("已评价".equals(data.getStatus())) {
            cancleOrder.setVisibility(View.GONE);
            order_detail_evaluate.setVisibility(View.GONE);
        }

        // Only an is_ship of exactly "T" shows the confirm-receive button. No other branch here
        // hides it.
        if (!StringUtils.isEmptyString(data.getIs_ship()) && data.getIs_ship().equals("T")) {
            recvOKBtn.setVisibility(View.VISIBLE);
        }

        orderNum.setText(data.getOrders_num());//订单编号
        orderCreateTime.setText(data.getCreate_date());//订单生成时间
        if (!StringUtils.isEmptyString(data.getCoupon_price())) {
            couponV.setText(data.getCoupon_price());
        }
        if (!StringUtils.isEmptyString(data.getGoods_count())) {
            goodsCount.setText(data.getGoods_count() + getString(R.string.zhong_lui));
        }
        // With no remark text, the placeholder view replaces the remark view.
        if (StringUtils.isEmptyString(data.getRemark())) {
            remark_no.setVisibility(View.VISIBLE);
            remark.setVisibility(View.GONE);
        } else {
            remark.setText(data.getRemark());
        }

        // The receiver block is hidden only when name, phone and address are all empty. If any one
        // is present, all three are set, including the empty ones.
        if (StringUtils.isEmptyString(data.getConsignee_contact()) &&
                StringUtils.isEmptyString(data.getConsignee_phone()) &&
                StringUtils.isEmptyString(data.getConsignee_address())) {
            recvView.setVisibility(View.GONE);
        } else {//收货人信息
            contactName.setText(data.getConsignee_contact());//收货人名称
            contactPhone.setText(data.getConsignee_phone());//收货人手机号
            address.setText(data.getConsignee_address());//收货人地址
        }
        orderPrice.setText(data.getDiscount_total());//调价后金额

        payParams.put("red_describle", data.getRedDescrible());
        payParams.put("is_red", data.getIsRed());
        payParams.put("should_pay", data.getDiscount_total());

        // Decided from the raw status text alone. Only a status equal to yiquxiao_gqz gives
        // "false".
        payParams.put("canPay", getString(R.string.yiquxiao_gqz).equals(data.getStatus()) ? "false" : "true");

        goodsPrice.setText(data.getOrders_total());//商品总计
        // The empty check comes first because Double.parseDouble throws on an empty string. For
        // example, "0.00" parses to 0.0 and hides the row, while "12.5" shows it.
        if (StringUtils.isEmptyString(data.getApply_total()) || (Double.parseDouble(data.getApply_total()) == 0)) {
            specialPriceLayout.setVisibility(View.GONE);
        } else {
            specialPriceV.setText(data.getApply_total());
        }
        // price_right is only checked for emptiness, unlike the other amounts, so "0" still shows
        // its row.
        if (StringUtils.isEmptyString(data.getPrice_right())) {
            saleLayout.setVisibility(View.GONE);
        } else {
            salePriceV.setText(data.getPrice_right());
        }
        if (StringUtils.isEmptyString(data.getInvoice_price()) || (Double.parseDouble(data.getInvoice_price()) == 0)) {
            taxPriceLayout.setVisibility(View.GONE);
        } else {
            taxPrice.setText(data.getInvoice_price());
        }

        if (StringUtils.isEmptyString(data.getFreight()) || (Double.parseDouble(data.getFreight()) == 0)) {
            shipsPriceLayout.setVisibility(View.GONE);
        } else {
            sendPrice.setText(data.getFreight());
        }

        payStatus.setText(data.getPay_status());//付款状态

        // Three cases. A cancelled order hides the pay block and moves the message button right by
        // dimen_29_dip. Some amount paid shows both amounts, unless nothing is unpaid. Nothing
        // paid hides the paid row and keeps only the unpaid one.
        if (getString(R.string.yiquxiao_gqz).equals(data.getStatus())) {
            payInfoLayout.setVisibility(View.GONE);
            // The cast needs letMsgV's parent to be a LinearLayout. Otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) letMsgV.getLayoutParams();
            params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dimen_29_dip);
            letMsgV.setLayoutParams(params);
        } else if (!StringUtils.isEmptyString(data.getAccount_paid()) && Double.valueOf(data.getAccount_paid()) != 0) {

            // For example, paid "50" with unpaid "0" counts as fully paid and hides the block,
            // while paid "50" with unpaid "20" shows both amounts.
            if (StringUtils.isEmptyString(data.getAccount_notpaid()) || Double.valueOf(data.getAccount_notpaid()) == 0) {
                payInfoLayout.setVisibility(View.GONE);
            } else {
                hasPay.setText(data.getAccount_paid());
                needPay.setText(data.getAccount_notpaid());
            }

        } else {
            hasPay.setVisibility(View.GONE);
            hasPayTitle.setVisibility(View.GONE);
            needPay.setText(data.getAccount_notpaid());
            // For example, paid "0" with unpaid "120" shows only the unpaid 120, while unpaid "0"
            // hides the whole block.
            if (StringUtils.isEmptyString(data.getAccount_notpaid()) || Double.valueOf(data.getAccount_notpaid()) == 0) {
                payInfoLayout.setVisibility(View.GONE);
            }
        }

        // Stored raw, whatever rows were shown, so the payment record screen gets the server's
        // values even when they are empty.
        payParams.put("has_pay", data.getAccount_paid());
        payParams.put("need_pay", data.getAccount_notpaid());

        if (StringUtils.isEmptyString(data.getOrders_type())) {
            teJia.setVisibility(View.GONE);
        } else {
            teJia.setText(data.getOrders_type());
        }

        sendMethod.setText(data.getDistrib_mode());

        // "0000-00-00" counts as no date, the same as an empty string.
        if (StringUtils.isEmptyString(data.getDelivery_date()) || "0000-00-00".equals(data.getDelivery_date())) {
            getGoodsTimeLayout.setVisibility(View.GONE);
        } else {
            getGoodsTime.setText(data.getDelivery_date());
            payParams.put("delivery_date", data.getDelivery_date());
        }

        OrderDetailActivity orderDetailActivity = ((OrderDetailActivity) getActivity());
        // Any non-empty is_follow other than "F" counts as followed.
        if (!StringUtils.isEmptyString(data.getIs_follow()) && !"F".equals(data.getIs_follow())) {
            orderDetailActivity.setFavoriteText(getString(R.string.yishoucang_wp0));
        } else {
            orderDetailActivity.setFavoriteText(getString(R.string.shoucang_h79));
        }
        invoice = data.getmInvoice();
        // With no invoice, the arrow image is cleared and right padding makes up for it. The null
        // invoice also keeps the invoice row's click from going to the host.
        if (invoice == null) {
            invoiceV.setText(getString(R.string.buxuyao_m25));
            invoiceV.setPadding(0, 0, 15, 0);
            invoiceAW.setImageDrawable(null);
        } else {
            // "P" and "Z" choose the two invoice texts, and any other type falls back to
            // buxuyao_m25. The label is the type text, "(", the tax, then the shuidian_aiq suffix.
            String s = invoice.getInvoice_type().equals("P") ? getString(R.string.putongfapiao_wqj) :
                    invoice.getInvoice_type().equals("Z") ? getString(R.string.zengzhishui_oai) : getString(R.string.buxuyao_m25);
            invoiceV.setText(s + "(" + invoice.getInvoice_tax() + getString(R.string.shuidian_aiq));
        }

        orderLogs = data.getLog_orders();

        // A missing or zero attachment count shows wu_ote with extra padding. Otherwise the count
        // is shown with the ge_e3c suffix.
        if (!StringUtils.isEmptyString(data.getAttcount()) && Double.valueOf(data.getAttcount()) != 0) {
            extraFileV.setText(data.getAttcount() + getString(R.string.ge_e3c));
        } else {
            extraFileV.setPadding(0, 0, 15, 0);
            extraFileV.setText(getString(R.string.wu_ote));
        }
        String count = data.getShipscount();
        // With no shipment records, the out-store row is disabled and its arrow hidden, so its
        // REQ_OUT_STORE click cannot fire.
        if (StringUtils.isEmptyString(count) || Double.valueOf(count) == 0) {
            openSendV.setText(getString(R.string.wu_ote));
            oiRecordAwV.setVisibility(View.GONE);
            outStoreLayout.setEnabled(false);
            openSendV.setPadding(0, 0, 15, 0);
        } else {
            openSendV.setText(count + getString(R.string.tiao_d9b));
        }

        // Runs after the status branch, so a missing or "F" can_return hides the return button
        // even when yishouhuo_uyy made it visible.
        if (StringUtils.isEmptyString(data.getCan_return()) || "F".equals(data.getCan_return())) {//是否开启退货功能
            backGoods.setVisibility(View.GONE);
        }

        // The invoice row and remark line are hidden only when config is loaded and both invoice
        // kinds are "F". Any null along the chain leaves them visible.
        if (DhbApplication.config != null
                && DhbApplication.config.getOrder_set() != null
                && DhbApplication.config.getOrder_set().getPlain_invoice() != null
                && DhbApplication.config.getOrder_set().getAdded_tax_invoice() != null
                && "F".equals(DhbApplication.config.getOrder_set().getPlain_invoice())
                && "F".equals(DhbApplication.config.getOrder_set().getAdded_tax_invoice())) {
            invoiceLayout.setVisibility(View.GONE);
            orderRemarkLine.setVisibility(View.GONE);
        }

        // Config can hide the delivery-date row even when the order has a real date, overriding
        // the choice made above.
        if (DhbApplication.config != null
                && DhbApplication.config.getOrder_set() != null
                && DhbApplication.config.getOrder_set().getDelivery_date() != null
                && "F".equals(DhbApplication.config.getOrder_set().getDelivery_date())) {
            getGoodsTimeLayout.setVisibility(View.GONE);
        }

        // Put last, so each load of the detail refreshes these two keys.
        payParams.put("orderNum", orderNumber);
        payParams.put("orders_type", data.getOrders_type());

    }

    private void leaveMessage(String msg) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        // Same request shape as the other calls: skey plus fields, JSON-encoded under "val". Code
        // 551 makes networkSuccess show the message-sent toast.
        params.put("skey", AppGlobals.skey);
        params.put("orders_id", orderId);
        params.put("remark", msg);
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("c", "DingHuo");
        baseParams.put("a", "leaveMsgOnOrder");
        baseParams.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, url, 551, baseParams);
    }

    /**
     * Gets the four scores from RatingBarPopup through the method reference in showRatingPopup.
     * They are sent as decimal strings under request code 4006.
     */
    private void submitRating(int rate_customer, int rate_salesman, int log_service, int after_sale_service) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("orders_id", orderId);
        params.put("rate_customer", rate_customer + "");
        params.put("rate_salesman", rate_salesman + "");
        params.put("log_service", log_service + "");
        params.put("after_sale_service", after_sale_service + "");

        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("c", "DingHuo");
        baseParams.put("a", "ordersRateSubmitNew");
        baseParams.put("val", JsonUtil.toJson(params));

        HttpRequests.postFragmentCallback(this, url, 4006, baseParams);
    }

    /**
     * Sends only skey, not the order id. The 4007 reply carries the reason list for
     * SelectReasonDailog.
     */
    private void requestCancelReasons() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);

        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("c", "DingHuo");
        baseParams.put("a", "getOrderCancelReasonList");
        baseParams.put("val", JsonUtil.toJson(params));

        HttpRequests.postFragmentCallback(this, url, 4007, baseParams);
    }

    /**
     * Called two ways: from requestCallback type 1, with a remark and an empty reason id, and from
     * onCancelOrderEvent, with an empty remark and a reason id. Code 708 handles the reply.
     */
    private void cancelOrder(String remark, String reason_id) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("orders_id", orderId);
        params.put("remark", remark);
        params.put("reason_id", reason_id);
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("c", "DingHuo");
        baseParams.put("a", "cancelOrder");
        baseParams.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, url, 708, baseParams);
    }

    /**
     * Public so the host can reload the order. Each 413 reply runs showOrderDetail again over the
     * same views.
     */
    public void loadOrderDetail() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("orders_id", orderId);
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("c", "DingHuo");
        baseParams.put("a", "ordersContent");
        baseParams.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, url, 413, baseParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreateView: the activity-level receiver and the
        // EventBus subscriber.
        getActivity().unregisterReceiver(statusReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single listener class for all the clickable views. Each case either calls the host with a
     * REQ_* code or starts a dialog or a server call.
     */
    private class OrderDetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.order_detail_recv_ok:
                    // The confirm-receive button sends the same REQ_OUT_STORE code and order id as
                    // the out-store row.
                    callback.onCallback(REQ_OUT_STORE, 0, orderId);
                    break;
                case R.id.order_detail_let_msg:
                    // The typed message comes back through requestCallback, whose type 0 branch
                    // posts it with leaveMessage.
                    new ConfirmDialog2(getContext(), R.style.Translucent_NoTitle, getString(R.string.dingdanliuyan_f8o),
                            "请输入给供货商的留言内容", requestCallback, 0, REQ_REMARK).show();
                    break;
                case R.id.order_detail_od_status_layout:
                    // The status screen gets the id, the number and the creation time in one map.
                    Map<String, String> params = new HashMap<>();
                    params.put("orderid", orderId);
                    params.put("orderNum", orderDetail.getOrders_num());
                    params.put("ordertime", orderDetail.getCreate_date());
                    callback.onCallback(REQ_STATUS, 0, params);
                    break;
                case R.id.order_detail_cancle:
                    // Does not cancel at once. It first loads the reasons, and the cancel itself
                    // runs later from onCancelOrderEvent or requestCallback.
                    requestCancelReasons();
                    break;
                case R.id.order_detail_od_gds_l:
                    if (orderDetail != null) {
                        callback.onCallback(REQ_GOODS, 0, orderDetail.getOrders_id());
                    }
                    break;
                case R.id.order_detail_invoice_layout:
                    if (invoice != null) {
                        callback.onCallback(REQ_INVOICE, 0, invoice);
                    }
                    break;
                case R.id.order_detail_pay_btn:
                    // The amount is read from the needPay view's displayed text, not from the
                    // detail data.
                    Intent payIntent = new Intent(getActivity(), PayMethodChoiceActivity.class);
                    payIntent.putExtra("from", "OrderFragment");
                    payIntent.putExtra("type", "pay");
                    payIntent.putExtra("orderNum", orderNumber);
                    payIntent.putExtra("price", needPay.getText());
                    payIntent.putExtra("is_red", orderDetail.isRed());
                    payIntent.putExtra("delivery_date", orderDetail.getDelivery_date());
                    payIntent.putExtra("red_describle", orderDetail.getRedDescrible());
                    payIntent.putExtra("orders_type", orderDetail.getOrders_type());
                    AppGlobals.startFragmentActivityForResult(payIntent, OrderDetailFragment.this, 110);
                    break;
                case R.id.order_detail_pay_rcd_layout:
                    callback.onCallback(REQ_PAY_RECORD, 0, payParams);
                    break;
                case R.id.order_detail_outstore_layout:
                    callback.onCallback(REQ_OUT_STORE, 0, orderId);
                    break;
                case R.id.order_detail_extra_layout:
                    callback.onCallback(REQ_EXTRA_FILE, 0, orderId);
                    break;
                case R.id.order_detail_opr_layout:
                    // Passes the log list saved by showOrderDetail. Before the detail has loaded,
                    // this is null.
                    callback.onCallback(REQ_OPERATE, 0, orderLogs);
                    break;
                case R.id.order_detail_back:
                    // The return screen gets a two-element array: the order id first, then the
                    // order number.
                    callback.onCallback(REQ_RETURN_GOODS, 0, new String[]{orderId, orderNumber});
                    break;
                case R.id.order_detail_evaluate:
                    showRatingPopup();
                    break;
                case R.id.bt_customer_service:
                    // Builds a consulting card from the order number, status and creation time.
                    // setAutoSend(true) sends it into the chat as it opens.
                    ConsultingContent content = new ConsultingContent();
                    content.setSobotGoodsTitle("订单号:" + orderDetail.getOrders_num());
                    content.setSobotGoodsFromUrl("https://m.shop.example/#/Manager/Sale/viewAgency?id=" + orderDetail.getOrders_num() + "&tab=0");
                    content.setSobotGoodsDescribe("Order status:" + orderDetail.getStatus());
                    content.setSobotGoodsLable("Time of order:" + orderDetail.getCreate_date());
                    content.setAutoSend(true);
                    SobotChatHelper.openChat(getActivity(), content);
                    break;
            }
        }
    }

    private void showRatingPopup() {
        new XPopup.Builder(getContext())
                .b(true)
                .e(true)
                .asCustom(new RatingBarPopup(getContext(), this::submitRating)).show();
    }

    private ResultCallback requestCallback = new ResultCallback() {
        @Override
        public void callBack(int type, Object data) {
            // data.toString() is the dialog's text. Type 0 leaves a message, type 1 cancels with
            // that text as the remark and no reason id, and any other type is ignored.
            String content = data.toString();
            if (type == 0) {
                leaveMessage(content);
            }else if (type == 1){
                cancelOrder(content , "");
            }
        }
    };

    @Override
    public void networkFailure(int requestCode, Object error) {

    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 413:
                // The reply is parsed into OrderDetailResult, and its data object drives all the
                // view filling in showOrderDetail.
                OrderDetailResult detailResult = JsonUtil.fromJson(result.toString(), OrderDetailResult.class);
                showOrderDetail(detailResult.getData());
                break;
            case 551:
                ToastUtil.show(getContext().getApplicationContext(), getString(R.string.liuyanchenggong_kiy));
                break;
            case 708:
                // The toast, broadcast and view changes run only when JsonUtil.isSuccess accepts
                // the body. The broadcast carries yiquxiao_gqz, which other receivers and this
                // fragment's own receiver then show.
                if (JsonUtil.isSuccess(result.toString())) {
                    ToastUtil.show(getContext().getApplicationContext(), getString(R.string.quxiaochenggong_r6i));
                    Intent intent = new Intent("com.order.confirm.receive.good");
                    intent.putExtra("status", getString(R.string.yiquxiao_gqz));
                    getActivity().sendBroadcast(intent);
                    cancleOrder.setVisibility(View.GONE);
                    orderStatus.setText(getString(R.string.yiquxiao_gqz));

                }
                break;
            case 4006:
                // As with 708, the body is checked with JsonUtil.isSuccess before counting as a
                // rating success.
                if (JsonUtil.isSuccess(result.toString())) {
                    ToastUtil.show(getContext().getApplicationContext(), "评价成功");
                    order_detail_evaluate.setVisibility(View.GONE);
                }
                break;
            case 4007:
                // The parsed reason list goes to SelectReasonDailog. The cancel request runs
                // later, from the reason event or requestCallback, not here.
                OrderCancleReason cancleReason = JsonUtil.fromJson(result.toString() , OrderCancleReason.class);
                new XPopup.Builder(getActivity())
                        .f(false)
                        .asCustom(new SelectReasonDailog(getActivity() , cancleReason.getData())).show();
                break;
        }
    }

    // 作废
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrderEvent(PostCancelOrderEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so cancelOrder can show its
        // loading dialog. The remark is empty and only the chosen reason id is sent.
        cancelOrder("" , event.getReason_id());
    }

}
