/*
 * Builds the account screen: it binds the views, wires their clicks to the detail screens, and
 * fills balances, counts and feature switches from a "myInfo" server call. loadMyInfo and logout
 * post through HttpRequests with tags 901 and 902, and networkSuccess and networkFailure branch on
 * those tags. The 901 branch rewrites the shared iconItems list behind the icon grid, so
 * initIconList must have run before a response is handled. Two broadcast receivers, live from
 * onCreateView to onDestroyView, either update labels in place or trigger a reload. Logout and
 * role switching both finish the host activity after starting another one.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.login.activity.RegistH5Activity;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.verification.CheckIdCardActivity;
import com.rs.dhb.verification.CheckLicenseActivity;
import com.rs.dhb.view.CodeInputDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import rs.dhb.manager.util.DialogManager;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.view.DHBDialog;

public class MeFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MeFragment";
    /*设置页请求码*/
    private static final int REQUEST_CODE_SETTING = 200;
    /*收货地址、发票跳转请求码*/
    private static final int REQUEST_CODE_RESULT = 201;
    public static final int REQUEST_CODE_ACCOUNT = 104;
    /**
     * Extra key that accountReceiver reads to choose which label the broadcast "account" text goes
     * to; senders pair it with ACCOUNT_TYPE_USER or ACCOUNT_TYPE_INTEGRAL.
     */
    public static final String CHANGE_ACCOUNT_TYPE_KEY = "changAccountType";
    public static final int ACCOUNT_TYPE_USER = 1;
    public static final int ACCOUNT_TYPE_INTEGRAL = 2;
    @BindView(R.id.me_info_layout)
    TextView meLayout;
    @BindView(R.id.me_user_account)
    TextView userAccountV;
    @BindView(R.id.me_ready_money_tv)
    TextView blanceV;
    @BindView(R.id.me_quik_fct)
    TextView quickV;
    @BindView(R.id.rv_icons)
    RecyclerView rvIcons;
    @BindView(R.id.me_return_goods_list_btn)
    Button returnGoodsBtn;
    @BindView(R.id.me_ready_money)
    LinearLayout accountMoneyLayout;
    @BindView(R.id.me_about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.me_contact_provider)
    RelativeLayout meContactProvider;
    @BindView(R.id.me_fadeback_layout)
    RelativeLayout fadebackLayout;
    @BindView(R.id.check_account_btn)
    Button checkBtn;
    @BindView(R.id.me_help_layout)
    RelativeLayout helpLayout;
    @BindView(R.id.me_dhb_support)
    TextView dhbSupport;
    @BindView(R.id.tv_discounts_count)
    TextView mTvDiscountsCount;
    @BindView(R.id.me_pay)
    RelativeLayout mePayLayout;
    @BindView(R.id.me_pay_line)
    TextView mePayLine;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_red_pack_count)
    TextView tvRedPackCount;
    @BindView(R.id.me_red_pack_record)
    LinearLayout redPackRecord;
    /*积分商城*/
    @BindView(R.id.me_integral_mall)
    LinearLayout IntegralLayout;
    @BindView(R.id.me_integral_mall_tv)
    TextView IntegralTv;
    @BindView(R.id.ll_me_discounts)
    LinearLayout mRlMeDiscounts;//优惠券
    @BindView(R.id.me_switch)
    TextView changeRole;
    @BindView(R.id.me_authentication)
    RelativeLayout me_authentication;
    @BindView(R.id.me_attestation)
    TextView me_attestation;
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.me_business_authentication)
    RelativeLayout meBusinessAuthentication;
    @BindView(R.id.tv_business_authentication)
    TextView tvBusinessAuthentication;

    /**
     * Set from the "is_quick" flag of each myInfo response and passed to the quick-pay screen as
     * "isopenquickpay".
     */
    private boolean isQuickPayOpen;
    /**
     * Becomes true when a myInfo response inserts the loan icon and false when the response flag
     * is "F"; it is forwarded to ADActivity as "isOpenShansu".
     */
    private boolean isShansuOpen;
    /**
     * Holds the last parsed myInfo data; it stays null until the first 901 response, and the store
     * icon click reads its store URL.
     */
    private MyInfoResult.MyInfoData myInfo;
    /**
     * Kept so that the cancel button of the logout confirmation can dismiss the same dialog that
     * check_account_btn showed.
     */
    private DHBDialog dialog;
    /**
     * Created in initIconList over iconItems; networkSuccess calls notifyDataSetChanged on it
     * after inserting icons.
     */
    private IconAdapter iconAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_me, null);
        ButterKnife.bind(this, v);
        // The info request is sent before initIconList runs, yet its handler indexes iconItems and
        // calls iconAdapter, so the reply must be delivered only after this method has finished
        // setting both up.
        loadMyInfo();
        initViews();
        initIconList();
        /*注册账户改变Receiver*/
        getActivity().registerReceiver(accountReceiver, new IntentFilter("com.me.change.account"));
        /*注册优惠券Receiver*/
        getActivity().registerReceiver(discountReceiver, new IntentFilter("com.me.change.discounts"));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 账户金额有变更时，刷新账户数据 */
        if (SpUtils.getString(getActivity(), C.accountMoney) != null) {
            // A non-null C.accountMoney preference marks a balance change made elsewhere; the data
            // is reloaded and the marker reset to null, so the reload runs once per change rather
            // than on every resume.
            loadMyInfo();
            SpUtils.putString(getActivity(), C.accountMoney, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the two receivers registered in onCreateView; the pairing must stay
        // symmetric, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(accountReceiver);
        getActivity().unregisterReceiver(discountReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the loading dialog and posts c=DingHuo, a=myInfo, with val holding a JSON object that
     * carries only the session skey.
     */
    public void loadMyInfo() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppGlobals.skey);
        Map<String, String> m = new HashMap<>();
        m.put("c", "DingHuo");
        m.put("a", "myInfo");
        m.put("val", JsonUtil.toJson(p));
        // The fragment itself is the NetworkCallback, and 901 is the tag networkSuccess uses to
        // route this reply.
        HttpRequests.postFragmentCallback(this, url, 901, m);
    }

    private void initViews() {
        // One shared listener serves every clickable view below and dispatches on the view id, so
        // any view added here also needs a matching case in ClickHandler.
        ClickHandler clickHandler = new ClickHandler();

        mRlMeDiscounts.setOnClickListener(clickHandler);
        returnGoodsBtn.setOnClickListener(clickHandler);
        meLayout.setOnClickListener(clickHandler);
        mePayLayout.setOnClickListener(clickHandler);
        aboutLayout.setOnClickListener(clickHandler);
        fadebackLayout.setOnClickListener(clickHandler);
        checkBtn.setOnClickListener(clickHandler);
        meContactProvider.setOnClickListener(clickHandler);
        accountMoneyLayout.setOnClickListener(clickHandler);
        IntegralLayout.setOnClickListener(clickHandler);
        redPackRecord.setOnClickListener(clickHandler);
        helpLayout.setOnClickListener(clickHandler);
        mIvShop.setOnClickListener(clickHandler);
        changeRole.setOnClickListener(clickHandler);
        me_authentication.setOnClickListener(clickHandler);
        meBusinessAuthentication.setOnClickListener(clickHandler);

        // The account label keeps its layout text unless the global config exists and carries a
        // non-empty accounts name.
        if (DhbApplication.config != null && !StringUtils.isEmptyString(DhbApplication.config.getAccounts_name())) {
            userAccountV.setText(DhbApplication.config.getAccounts_name());
        }

        SpUtils.remove(getActivity(), "hometitleimg");

        // Edits the params object the button already holds, setting left and right margins to
        // dimen_29_dip and top and bottom to 0; the cast requires the button's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBtn.getLayoutParams();
        int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        layoutParams.setMargins(margin, 0, margin, 0);
        dhbSupport.setVisibility(View.GONE);
        //非直营的隐藏实名认证和公司实名认证
        if (DhbApplication.config != null && !DhbApplication.config.getCompany_direct_new().equals("non-direct")) {
            me_authentication.setVisibility(View.VISIBLE);
            meBusinessAuthentication.setVisibility(View.VISIBLE);
        } else {
            me_authentication.setVisibility(View.GONE);
            meBusinessAuthentication.setVisibility(View.GONE);
        }
        //实名认证
        if (DhbApplication.config != null && DhbApplication.config.getIs_audit().equals("T")) {
            me_attestation.setVisibility(View.VISIBLE);
            tv_authentication.setText("已认证");
            tv_authentication.setTextColor(getResources().getColor(R.color.logo_color7));
        } else {
            tv_authentication.setTextColor(getResources().getColor(R.color.red));
        }
        //企业实名认证
        if (DhbApplication.config != null && DhbApplication.config.getIs_company_audit().equals("T")) {
            tvBusinessAuthentication.setText("已认证");
            tvBusinessAuthentication.setTextColor(getResources().getColor(R.color.logo_color7));
        } else {
            tvBusinessAuthentication.setTextColor(getResources().getColor(R.color.red));
        }
    }

    private void initIconList() {
        // Clearing first means a repeated call rebuilds the four base entries instead of appending
        // duplicates.
        iconItems.clear();
        iconItems.add(new IconItem(getString(R.string.shouhuodizhi_nmg), R.drawable.ic_me_location));
        iconItems.add(new IconItem(getString(R.string.tuihuodan_iqo), R.drawable.ic_me_rejected));
        iconItems.add(new IconItem(getString(R.string.my_invoice), R.drawable.ic_me_invoice));
        iconItems.add(new IconItem(getString(R.string.wodeshoucang_l77), R.drawable.ic_me_collection));

        // The adapter gets this same list instance, so insertions made later by networkSuccess
        // appear once notifyDataSetChanged is called.
        iconAdapter = new IconAdapter(iconItems);
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the visible title, not the position, because networkSuccess may
                // insert icons at the front or before the last entry. The case labels are fixed
                // literals, so they match only while the string resources render the same text;
                // getTitle never returns null, which keeps this string switch from throwing.
                switch (iconItems.get(position).getTitle()) {
                    case "收货地址":
                        // The address list and the invoice screen are both started for a result
                        // with REQUEST_CODE_RESULT.
                        AppGlobals.startFragmentActivityForResult(new Intent(getActivity(), ReceiveAddrListActivityNew.class), MeFragment.this, REQUEST_CODE_RESULT);
                        break;
                    case "退货单":
                        AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), ReturnGoodsActivity.class), getActivity());
                        break;
                    case "我的发票":
                        Intent invoice = new Intent(getActivity(), ClientMyInvoiceActivity.class);
                        /*用于区分加载的是A,B类型发票*/
                        invoice.putExtra("invoice_type", "A");
                        AppGlobals.startFragmentActivityForResult(invoice, MeFragment.this, REQUEST_CODE_RESULT);
                        break;
                    case "我的收藏":
                        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                        // The collection screen reuses the goods list, passing the fixed tag_id
                        // "-2" and the tapped item's title as its page title.
                        intent.putExtra("tag_id", "-2");
                        intent.putExtra("title", iconItems.get(position).getTitle());
                        startActivity(intent);
                        break;
                    case "邀请有奖":
                        Intent startInvite = new Intent(getActivity(), InviteActivity.class);
                        startActivity(startInvite);
                        break;
                    case "闪速贷":
                        Intent loan = new Intent(getActivity(), ADActivity.class);
                        // The loan page URL carries the session skey as a query parameter and
                        // marks the caller as android.
                        loan.putExtra("adUrl", C.H5Url + "/html/common/ssd_reg.html?from=android&skey=" + AppGlobals.skey);
                        loan.putExtra("isOpenShansu", isShansuOpen);
                        startActivity(loan);
                        break;
                    default:
                        break;
                }
            }
        });
        // Four columns, so the four base icons fill one row and any inserted icon wraps to a new
        // row.
        rvIcons.setLayoutManager(new DHBGridLayoutManager(getContext(), 4));
        rvIcons.setAdapter(iconAdapter);
    }

    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each case matches an id bound in initViews; an id without a case is ignored.
            switch (v.getId()) {
                case R.id.me_ready_money:
                    Intent moneyAccount = new Intent(getActivity(), MoneyAccountActivity.class);
                    // The balance screen receives the displayed total as text plus the plain
                    // balance that networkSuccess keeps in the view tag; before the first reply
                    // the tag is null and an empty string is sent.
                    moneyAccount.putExtra("account", blanceV.getText());
                    moneyAccount.putExtra("balance_account", blanceV.getTag() != null ? blanceV.getTag().toString() : "");
                    AppGlobals.startActivityWithSlideIn(moneyAccount, getActivity());
                    break;
                case R.id.me_integral_mall:
                    Intent integral = new Intent(getActivity(), PointsActivity.class);
                    AppGlobals.startActivityWithSlideIn(integral, getActivity());
                    break;
                case R.id.me_info_layout:
                    AppGlobals.startFragmentActivityForResult(new Intent(getActivity(), SettingActivity.class), MeFragment.this, REQUEST_CODE_SETTING);
                    break;
                case R.id.me_about_layout:
                    AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), AboutDhbActivity.class), getActivity());
                    break;
                case R.id.me_contact_provider:
                    AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), ContactProviderActivity.class), getActivity());
                    break;
                case R.id.me_fadeback_layout:
                    AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), FeedbackAddActivity.class), getActivity());
                    break;
                case R.id.me_help_layout:
                    Intent helpIntent = new Intent(getActivity(), RegistH5Activity.class);
                    helpIntent.putExtra("action", "help");
                    startActivity(helpIntent);
                    break;
                case R.id.check_account_btn:
                    // Confirming calls logout through dialogListener; the dialog is kept in the
                    // field so that cancel can dismiss it.
                    dialog = DialogManager.createConfirmDialog(getContext(), dialogListener, getString(R.string.querentui_yzr));
                    dialog.show();
                    break;
                case R.id.me_pay:
                    //开通快捷支付
                    Intent quickPay = new Intent(getActivity(), NotifyQuikPayActivity.class);
                    quickPay.putExtra("isopenquickpay", isQuickPayOpen);
                    AppGlobals.startActivityWithSlideIn(quickPay, getActivity());
                    break;
                case R.id.iv_shop:
                    Intent shopIntent = new Intent(getActivity(), ADActivity.class);
                    // Reads myInfo, which only a 901 reply fills; "&from=android" is appended, so
                    // the store URL is expected to already contain a query string.
                    shopIntent.putExtra("adUrl", myInfo.getStore_url() + "&from=android");
                    startActivity(shopIntent);
                    break;
                case R.id.me_red_pack_record://红包记录
                    Intent redPackIntent = new Intent(getActivity(), RedPackRecordActivity.class);
                    AppGlobals.startActivityWithSlideIn(redPackIntent, getActivity());
                    break;
                case R.id.me_switch://切换角色
                    // Asks for the password in a dialog bound to the current skey. The callback
                    // ignores anything but a String array, then reads its first two entries as the
                    // key and company value passed to startHomeActivity.
                    new CodeInputDialog.Builder(getContext()).setType(CodeInputDialog.DialogType.PASSWORD_CHECK).setTitle(getString(R.string.mimashu_v2o)).setMessage(getString(R.string.dengludao_jnj)).setHint(getString(R.string.qingshuru_ht9)).setSkey(AppGlobals.skey).setCallback(new ResultCallback() {
                        @Override
                        public void callBack(int requestCode, Object bean) {
                            if (bean == null || !(bean instanceof String[])) return;
                            String[] data = (String[]) bean;
                            try {
                                startHomeActivity(data[0], data[1]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).build().show();
                    break;
                case R.id.ll_me_discounts://优惠券
                    Intent discountIntent = new Intent(getActivity(), DiscountActivity.class);
                    startActivity(discountIntent);
                    break;
                case R.id.me_authentication://实名认证
                    // Opens the ID-card check only when the config flag is exactly "F"; for any
                    // other value, or a null config, the tap does nothing.
                    if (DhbApplication.config != null && DhbApplication.config.getIs_audit().equals("F")) {
                        AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), CheckIdCardActivity.class), getActivity());
                    }
                    break;
                case R.id.me_business_authentication://营业执照
                    // Same rule for the business license check, keyed on the company audit flag.
                    if (DhbApplication.config != null && DhbApplication.config.getIs_company_audit().equals("F")) {
                        AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), CheckLicenseActivity.class), getActivity());
                    }
                    break;
            }
        }
    }

    private DHBDialog.OnButtonClickListener dialogListener = new DHBDialog.OnButtonClickListener() {
        @Override
        public void onConfirm(DHBDialog dhbDialog, View view, Object param) {
            // Confirm only starts the logout request; the session is cleared and the screen
            // changes later, in the 902 success branch.
            logout();
        }

        @Override
        public void onCancel(DHBDialog dhbDialog, View view, Object param) {
            // Dismisses the stored dialog field rather than the dhbDialog argument; both refer to
            // the dialog created in ClickHandler.
            dialog.dismiss();
        }
    };

    private BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String account = intent.getStringExtra("account");
            // A missing type defaults to -1, which matches no case, and an empty account returns
            // early; in either case the broadcast changes nothing.
            int type = intent.getIntExtra(CHANGE_ACCOUNT_TYPE_KEY, -1);
            if (StringUtils.isEmptyString(account)) return;
            switch (type) {
                case ACCOUNT_TYPE_USER:
                    userAccountV.setText(account);
                    break;
                case ACCOUNT_TYPE_INTEGRAL:
                    IntegralTv.setText(account);
                    break;
            }
        }
    };
    private BroadcastReceiver discountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads all info only when the sender sets "discount_account" to true; a missing
            // extra counts as false.
            boolean isDiscountChange = intent.getBooleanExtra("discount_account", false);
            if (isDiscountChange) {
                loadMyInfo();
            }
        }
    };

    /**
     * Mirrors loadMyInfo with action outLogin and tag 902. Local session data is cleared only in
     * the success branch, so a failed call leaves the user logged in and shows a toast.
     */
    private void logout() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppGlobals.skey);
        Map<String, String> m = new HashMap<>();
        m.put("c", "DingHuo");
        m.put("a", "outLogin");
        m.put("val", JsonUtil.toJson(p));
        HttpRequests.postFragmentCallback(this, url, 902, m);
    }

    /**
     * Backs the icon grid; the field initializer runs before onCreateView, so the list already
     * exists when initIconList fills it.
     */
    private ArrayList<IconItem> iconItems = new ArrayList<>();

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == 901) {
            // If parsing yields null, nothing on screen changes and the earlier values stay.
            MyInfoResult info = JsonUtil.parseObject(result.toString(), MyInfoResult.class);

            if (info != null) {
                myInfo = info.getData();
                blanceV.setText(myInfo.getTotal_balance());
                // The tag keeps the plain balance next to the displayed total, for the balance
                // screen's extras.
                blanceV.setTag(myInfo.getBalance());
                if ("T".equals(myInfo.getIs_quick())) {
                    quickV.setText(getString(R.string.yikaitong_p3a));
                    isQuickPayOpen = true;
                } else {
                    quickV.setText(getString(R.string.weikaitong_rc6));
                    isQuickPayOpen = false;
                }
                if ("T".equals(myInfo.getShow_Invite())) {
                    // The invite icon goes to index 0 only when that slot does not already hold
                    // it, so repeated loads from resume or the discount broadcast never duplicate
                    // it.
                    if (!getString(R.string.yaoqingyoujiang_ode).equals(iconItems.get(0).getTitle())) {
                        iconItems.add(0, new IconItem(getString(R.string.yaoqingyoujiang_ode), R.drawable.me_icon01));
                        iconAdapter.notifyDataSetChanged();
                    }
                }
                mTvDiscountsCount.setText(myInfo.getCoupon_count());
                if ("F".equals(myInfo.getIs_shansudai())) {
                    isShansuOpen = false;
                } else {
                    // The loan icon is inserted just before the last entry, at size-1, so
                    // afterwards it sits at size-2, which is the slot this guard checks. Example:
                    // four base icons plus invite make five; inserting at index 4 gives invite,
                    // address, return, invoice, loan, collection, and the next load checks index
                    // 6-2=4, finds the loan title and skips.
                    if (!getString(R.string.shansudai_ocv).equals(iconItems.get(iconItems.size() - 2).getTitle())) {
                        iconItems.add(iconItems.size() - 1, new IconItem(getString(R.string.shansudai_ocv), R.drawable.me_icon05));
                        isShansuOpen = true;
                        iconAdapter.notifyDataSetChanged();
                    }
                }
                //是否超级管理员
                if (!"T".equals(myInfo.getIs_manager())) {
                    mePayLayout.setVisibility(View.GONE);
                    mePayLine.setVisibility(View.GONE);
                }
                if ("T".equals(myInfo.getIs_show_store())) {
                    mIvShop.setVisibility(View.VISIBLE);
                } else {
                    mIvShop.setVisibility(View.GONE);
                }
                if ("T".equals(myInfo.getIs_show_swap()))//开启角色切换功能
                    changeRole.setVisibility(View.VISIBLE);
                else
                    changeRole.setVisibility(View.GONE);
                tvRedPackCount.setText(myInfo.getRed_count());
                // The points balance is shown only when the config and its app_set both exist and
                // points are enabled.
                if (DhbApplication.config != null && DhbApplication.config.getApp_set() != null && DhbApplication.config.getApp_set().isIntegral_open()) {
                    IntegralTv.setText(myInfo.getIntegral_surplus());
                    // The first time the points block becomes visible, it and the balance block
                    // get width 0 with weight 3 each, so they split the row equally; the
                    // visibility check keeps this from running again.
                    if (IntegralLayout.getVisibility() != View.VISIBLE) {
                        IntegralLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                        IntegralLayout.setLayoutParams(linearParams);
                        accountMoneyLayout.setLayoutParams(linearParams);
                    }
                }
            }

        } else if (requestCode == 902) {
            // On logout success, unbinds push, clears the stored filters, the version marker and
            // the saved skey, nulls the global skey, then opens login and finishes the host
            // activity so that back cannot return here.
            PushManager.unbind();
            SpUtils.putString(getContext(), "budgetFilter", null);
            SpUtils.putString(getContext(), "order_screening", null);
            SpUtils.putString(getContext(), "paymentrecordFilter", null);
            SpUtils.putString(getContext(), "newversion", null);

            SpUtils.putString(getContext(), "p_skey", null);
            AppGlobals.skey = null;

            AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), LoginActivity.class), getActivity());
            getActivity().finish();
        }
    }

    /**
     * One grid cell: a title and a drawable resource id, read by IconAdapter and by the click
     * dispatch.
     */
    private static class IconItem {
        String title;
        int iconRes;

        public IconItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public String getTitle() {
            // Returns an empty string instead of null, so the string switch and the equals checks
            // on titles never throw.
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }

    private static class IconAdapter extends BaseQuickAdapter<IconItem, BaseViewHolder> {
        public IconAdapter(@Nullable List<IconItem> data) {
            super(R.layout.item_me_icon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IconItem item) {
            // Binds one grid cell by putting the title into tv_icon and the drawable into iv_icon
            // of item_me_icon.
            helper.setText(R.id.tv_icon, item.getTitle()).setImageResource(R.id.iv_icon, item.getIconRes());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object msg) {
        // Only logout failures are reported to the user; a failed info load keeps whatever values
        // were shown before.
        if (requestCode == 902) {
            ToastUtil.show(getContext(), getString(R.string.tuichushi_d4c));
        }
    }

    /**
     * Switches to the manager home: clears the user cache, starts MHomeActivity with the key and
     * company, stores both, and finishes the current activity.
     */
    private void startHomeActivity(final String mskey, final String company) throws JSONException {
        CommonUtil.clearUserCache(getContext(),true);
        Intent intent = new Intent(getActivity(), MHomeActivity.class);
        intent.putExtra("p_mskey", mskey);
        intent.putExtra("company_var", company);
        startActivity(intent);
        // The key and company go both into the intent and into preferences, so they outlast this
        // activity once it is finished.
        SpUtils.saveString(getContext(), "p_mskey", mskey);
        SpUtils.saveString(getContext(), "company_var", company);
        getActivity().finish();
    }
}
