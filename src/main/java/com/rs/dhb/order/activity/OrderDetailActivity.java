/*
 * Hosts an order's detail screen and stacks child screens such as shipping, goods, payment
 * records, attachments, returns and after-sale on top of it in one container. Child fragments
 * report through onCallback with an integer key, which selects the fragment to add, its title and
 * a state code stored in the static currentState. The header back button and the hardware back key
 * both pop the back stack and call handleBack, which uses currentState to restore the title and
 * state of the screen underneath or of the root. The header's right-hand label toggles following
 * the order through a form post whose reply flips the label.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.BudgetDetailFragment;
import com.rs.dhb.me.activity.BudgetPictureDetailFragment;
import com.rs.dhb.me.activity.BudgetPictureListFragment;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.model.AfterSaleBean;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情界面
 *
 */

public class OrderDetailActivity extends DHBActivity implements Callback2, NetworkCallback {

    private static final String TAG = "OrderDetailActivity";

    /**
     * State codes for the screen on top, with 0 meaning the root detail fragment. REQUEST_CODE
     * shares this numbering but is public and is not used as a state here.
     */
    private static final int STATE_SHIPS = 1;
    private static final int STATE_STATUS = 2;
    private static final int STATE_GOODS = 3;
    private static final int STATE_INVOICE = 4;
    private static final int STATE_PAY_RECORD = 5;
    private static final int STATE_OUT_STORE = 6;
    private static final int STATE_GOODS_LIST = 7;
    private static final int STATE_GOODS_ITEM = 8;
    private static final int STATE_SHIPS_ITEM = 9;
    private static final int STATE_ATTACHMENT = 10;
    private static final int STATE_OPERATE_LOG = 11;
    private static final int STATE_RETURN_GOODS = 12;
    private static final int STATE_RETURN_CONFIRM = 13;
    public static final int REQUEST_CODE = 14;
    private static final int STATE_UPDATE = 15;
    private static final int STATE_SHOW_EXTRA = 16;
    private static final int STATE_PICTURE_LIST = 17;
    private static final int STATE_PICTURE_DETAIL = 18;
    private static final int STATE_BUDGET_DETAIL = 19;
    private static final int STATE_AFTER_SALE = 20;

    /**
     * Static, so every instance of this activity shares it; onCreate resets it to 0 when the root
     * fragment is shown.
     */
    private static int currentState;//用于处理finish的逻辑
    /**
     * Set through setOrderDetail. Key 300 reads the return address from it, so it must be set
     * before that key arrives.
     */
    private OrderDetailResult.OrderDetailData orderDetail;

    @BindView(R.id.order_detail_sch)
    TextView navTitleV;
    @BindView(R.id.order_detail_back)
    ImageButton backBtn;
    @BindView(R.id.order_detail_right)
    TextView likeV;
    @BindView(R.id.im_container)
    FrameLayout imContainer;

    private IMIconController imController;

    private String orderId;
    /**
     * When empty or missing, back at the root simply finishes; "push" makes back open HomeActivity
     * first.
     */
    private String from;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.title_bg).statusBarDarkFont(true).init();
        imController = new IMIconController(this);
        from = getIntent().getStringExtra("from");
        orderId = getIntent().getStringExtra("orderid");

        currentState = 0;
        // The root detail fragment replaces the container without a back stack entry, so a count
        // of zero means the root is showing.
        showFragment(OrderDetailFragment.newInstance(orderId), true);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logic as onKeyUp. At the root it either finishes or leaves the decision to
                // handleBack; above the root it pops the top fragment and then updates the title
                // and state.
                if (currentState == 0) {//从订单详情页点击back
                    if (StringUtils.isEmptyString(from)) {
                        finish();
                    } else {
                        handleBack();
                    }
                } else {//从其他页点击back
                    getSupportFragmentManager().popBackStack();
                    handleBack();
                }
            }
        });
        likeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestFollowOrder();
            }
        });
        // Posted so the IM icon is shown only after the container is attached, and only when IM is
        // turned on.
        imContainer.post(new Runnable() {
            @Override
            public void run() {
                if (CommonUtil.isImOpen()) {
                    imController.show(imContainer);
                }
            }
        });
        // Passes two loader options to QbSdk's settings each time this screen is created.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    public void setNavTitle(String title) {
        navTitleV.setText(title);
    }

    /**
     * 收藏订单
     */
    private void requestFollowOrder() {
        // Follow request: the form carries controller and action names plus a JSON "val" that
        // holds skey and the order id. Request code 552 links the reply to networkSuccess and
        // networkFailure.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> v = new HashMap<>();
        v.put("skey", AppGlobals.skey);
        v.put("orders_id", orderId);
        Map<String, String> r = new HashMap<>();
        r.put("c", "DingHuo");
        r.put("a", "followOrder");
        r.put("val", JsonUtil.toJson(v));
        HttpRequests.postForm(this, url, 552, r);
    }

    /**
     * 根据参数替换根fragment或叠加显示新的fragment
     */
    private void showFragment(Fragment fragment, boolean isRoot) {
        // The root replaces whatever is in the container. Other screens are added on top with
        // slide animations and a back stack entry, and the IM icon is hidden. Because children are
        // added rather than replaced, the fragments underneath stay in the manager, and handleBack
        // relies on this when it looks up ReturnGoodsFragment or AfterSaleFragment.
        if (isRoot) {
            getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_l, fragment).commit();
        } else {
            imController.hide();
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left,
                    R.anim.in_from_left, R.anim.out_to_right).add(R.id.order_detail_l, fragment).addToBackStack("back").commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking is paired: start and resume here, end and pause in onPause under
        // the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCallback(int key, int code, Object obj) {
        // Each key picks the fragment to push, sets its title and records the state code that
        // handleBack later unwinds. The type of obj depends on the key, e.g. a Map for 101 and
        // 104, a List for 405 and 107, and a String array for 108 and 909.
        switch (key) {
            case 100://物流信息列表，代表物流信息在this的container里
                setNavTitle(getString(R.string.wuliuxinxi_tz6));
                currentState = STATE_SHIPS;
                showFragment(ShipsInfoFragment.newInstance(null), false);
                break;
            case 101://订单状态，代表该状态在this的container里
                setNavTitle(getString(R.string.dingdanzhuangtai_ede));
                currentState = STATE_STATUS;
                showFragment(OrderStatusFragment.newInstance((Map) obj), false);
                break;
            case 102://订单商品列表，代表商品列表在this的container里
                setNavTitle(getString(R.string.shangpinqingdan_awi));
                currentState = STATE_GOODS;
                showFragment(OrderGoodsFragment.newInstance(true, obj.toString(), null, null), false);
                break;
            case 103:
                // Key 103 leaves the title unchanged.
                currentState = STATE_INVOICE;
                showFragment(InvoiceFragment.newInstance((OrderDetailResult.OrderInvoice) obj), false);
                break;
            case 104://支付记录，代表支付记录在this的container里
                setNavTitle(getString(R.string.fukuanjilu_yks));
                currentState = STATE_PAY_RECORD;
                showFragment(PayRecordFragment.newInstance(this, (Map) obj), false);
                break;
            case 105://出库单，代表出库单在this的container里
                setNavTitle(getString(R.string.chukufa_mwl));
                currentState = STATE_OUT_STORE;
                showFragment(OutStoreFragment.newInstance(obj.toString()), false);
                break;
            case 405://订单全部商品
                setNavTitle(getString(R.string.shangpinqingdan_awi));
                currentState = STATE_GOODS_LIST;
                showFragment(OrderGoodsFragment.newInstance(false, null, null, (List) obj), false);
                break;
            case 407:
                setNavTitle(getString(R.string.shangpinqingdan_awi));
                currentState = STATE_GOODS_ITEM;
                showFragment(OrderGoodsFragment.newInstance(false, null, obj.toString(), null), false);
                break;
            case 406:
                setNavTitle(getString(R.string.wuliuxinxi_tz6));
                currentState = STATE_SHIPS_ITEM;
                showFragment(ShipsInfoFragment.newInstance((OrderDetailResult.OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX) obj), false);
                break;
            case 106:
                setNavTitle(getString(R.string.fujian_bm0));
                currentState = STATE_ATTACHMENT;
                showFragment(OrderExtraFileFragment.newInstance(obj.toString(), false), false);
                break;
            case 107:
                setNavTitle(getString(R.string.caozuorizhi_wnq));
                currentState = STATE_OPERATE_LOG;
                List logList = (List) obj;
                OperateLogFragment operateLogFragment = new OperateLogFragment();
                operateLogFragment.setLogs(logList);
                showFragment(operateLogFragment, false);
                break;
            case 108:
                setNavTitle("选择商品");
                currentState = STATE_RETURN_GOODS;
                String[] param = (String[]) obj;
                showFragment(ReturnGoodsFragment.newInstance(param[0], param[1]), false);
                break;
            case 109:
                setNavTitle("订单售后");
                currentState = STATE_AFTER_SALE;
                showFragment(new AfterSaleFragment(), false);
                break;
            case 300:
                setNavTitle(getString(R.string.querentuihuo_ojx));
                currentState = STATE_RETURN_CONFIRM;
                // The incoming array is copied to length five, and slots 2 to 4 are filled with
                // the return contact, phone and address. For example, [a, b] becomes [a, b,
                // contact, phone, address]. Arrays.copyOf pads with null, so a one-element array
                // leaves slot 1 null.
                Object[] params = Arrays.copyOf((Object[]) obj, 5);
                params[2] = orderDetail.getReturn_address().getContact();
                params[3] = orderDetail.getReturn_address().getPhone();
                params[4] = orderDetail.getReturn_address().getAddress();
                ReOkReturnGoodsFragment reOkReturnGoodsFragment = new ReOkReturnGoodsFragment();
                reOkReturnGoodsFragment.setData(params,0);
                showFragment(reOkReturnGoodsFragment,false);
                break;
            case 909:
                setNavTitle(getString(R.string.xinzengfujian_cu1));
                currentState = STATE_UPDATE;
                String[] orderInfo = (String[]) obj;
                // orderInfo[0] must hold an integer string, since it is parsed before the fragment
                // is built.
                showFragment(OrderUpdateFragment.newInstance(Integer.parseInt(orderInfo[0]),orderInfo[1]),false);
                break;
            case 910:
                setNavTitle(getString(R.string.fujianxiangqing_zc8));
                currentState = STATE_SHOW_EXTRA;
                showFragment(ShowExtraFragment.newInstance(obj.toString()), false);
                break;
            case 111:
                List picList = (List) obj;
                setNavTitle(getString(R.string.pingzhengtupian_zpl));
                currentState = STATE_PICTURE_LIST;
                showFragment(new BudgetPictureListFragment(picList, false), false);
                break;
            case 222:
                setNavTitle(getString(R.string.tupianxiangqing_vkl));
                currentState = STATE_PICTURE_DETAIL;
                showFragment(BudgetPictureDetailFragment.newInstance(obj.toString()), false);
                break;
            case 900:
                String budgetId = obj.toString();
                currentState = STATE_BUDGET_DETAIL;
                setNavTitle(getString(R.string.xiangqing_uqu));
                BudgetDetailFragment fragment = BudgetDetailFragment.newInstance(budgetId, 0);
                // The budget detail fragment reports back through this same onCallback.
                fragment.setCallback(this);
                showFragment(fragment, false);
                break;
            // Key 500 pushes nothing, but the follow label below is still hidden.
            case 500:
                break;
            case 999://订单售后，带入客户和商品信息
                setNavTitle("订单售后");
                currentState = STATE_AFTER_SALE;
                AfterSaleFragment afterSaleFragment=new AfterSaleFragment();
                // Without data the after-sale screen opens with no bean. Otherwise o[0] is the
                // order id and o[1] the list of ordered goods.
                if(obj!=null){
                    Object o[] = (Object[]) obj;
                    AfterSaleBean bean=new AfterSaleBean();
                    bean.setCustomer(SpUtils.getString(this,"clientname"));
                    bean.setPhone(DhbApplication.config.getAccounts_name());
                    String goods_list="";
                    List<OrderDetailResult.OrderList> list= (List<OrderDetailResult.OrderList>) o[1];
                    for(OrderDetailResult.OrderList orderList:list){
                        // Each goods entry is the number, the name and "x" with the count followed
                        // by "个", then two spaces. A trailing zero fraction is stripped: "3.00"
                        // becomes "3" while "2.50" stays, because the pattern needs a dot followed
                        // only by zeros up to the end.
                        goods_list+=orderList.getGoods().getGoods_num()+" "+orderList.getGoods().getGoods_name()+" "+"x"+orderList.getSelCount().replaceAll("\\.0+?$","")+"个"+"  ";
                    }
                    bean.setGoodsList(goods_list);
                    bean.setOrderID(((String) o[0]));
                    afterSaleFragment.setBean(bean);
                }
                showFragment(afterSaleFragment,false);
                break;
            default:
                break;
        }
        // Every key, including 500 and unknown ones, hides the follow label; handleBack shows it
        // again when returning to the root.
        likeV.setVisibility(View.GONE);
    }

    /**
     * 返回键的统一处理
     */
    @SuppressLint("RestrictedApi")
    private void handleBack() {
        // At the root, a "push" source opens HomeActivity and finishes this page.
        if (currentState == 0 && from != null && from.equals("push")) {
            AppGlobals.startActivityWithSlideIn(new Intent(this, HomeActivity.class), OrderDetailActivity.this);
            finish();
        }
        // popBackStack only queues the pop, so when handleBack runs the entry being removed is
        // still counted. A count of 1 therefore means the root is about to show again, and its
        // title, follow label, state 0 and IM icon are restored.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            setNavTitle(getString(R.string.dingdanxiangqing_t43));
            likeV.setVisibility(View.VISIBLE);
            currentState = 0;
            if (CommonUtil.isImOpen()) {
                imController.show(imContainer);
            }
        } else if (currentState == STATE_RETURN_CONFIRM) {
            setNavTitle(getString(R.string.tuihuo_c5k));
            currentState = STATE_RETURN_GOODS;
            List<Fragment> lists = getSupportFragmentManager().getFragments();
            for (Fragment fragment : lists) {
                if (fragment instanceof ReturnGoodsFragment) {
                    ((ReturnGoodsFragment) fragment).setRootHidden(false);
                    break;
                }
            }
        } else {
            // Each case maps the state being left to the screen that was under it: picture detail
            // to picture list, picture list to budget detail, budget detail to payment record, and
            // goods list or goods item to the outbound order.
            switch (currentState) {
                case STATE_PICTURE_LIST:
                    setNavTitle(getString(R.string.xiangqing_uqu));
                    currentState = STATE_BUDGET_DETAIL;
                    break;
                case STATE_PICTURE_DETAIL:
                    currentState = STATE_PICTURE_LIST;
                    setNavTitle(getString(R.string.pingzhengtupian_zpl));
                    break;
                case STATE_BUDGET_DETAIL:
                    setNavTitle(getString(R.string.fukuanjilu_yks));
                    currentState = STATE_PAY_RECORD;
                    break;
                case STATE_GOODS_LIST:
                    setNavTitle(getString(R.string.chukufa_mwl));
                    currentState = STATE_OUT_STORE;
                    break;
                case STATE_GOODS_ITEM:
                    setNavTitle(getString(R.string.chukufa_mwl));
                    currentState = STATE_OUT_STORE;
                    break;
                // Leaving after-sale sets the return-goods state and hides the attached
                // AfterSaleFragment's root view.
                case STATE_AFTER_SALE:
                    setNavTitle("订单售后");
                    currentState = STATE_RETURN_GOODS;
                    List<Fragment> lists = getSupportFragmentManager().getFragments();
                    for(Fragment fragment:lists){
                        if(fragment instanceof AfterSaleFragment){
                            ((AfterSaleFragment) fragment).setRootVisible(false);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled the same way as the header back button. Returning true keeps the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentState == 0) {
                if (StringUtils.isEmptyString(from)) {
                    finish();
                } else {
                    handleBack();
                }
            } else {
                getSupportFragmentManager().popBackStack();
                handleBack();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onContainerClick(View v) {
    }

    /**
     * 设置收藏和取消收藏的文字
     */
    public void setFavoriteText(String text) {
        likeV.setText(text);
    }

    public void setOrderDetail(OrderDetailResult.OrderDetailData data) {
        this.orderDetail = data;
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        if (requestCode == 552) {
            String text = likeV.getText().toString();
            if (!StringUtils.isEmptyString(text)) {
                // Toggles based on the current label. If it reads the followed text, the label
                // goes back to the follow text with an unfollow toast; any other non-empty label
                // becomes the followed text. An empty label is left alone.
                if (text.equals(getString(R.string.yishoucang_wp0))) {
                    likeV.setText(getString(R.string.shoucang_h79));
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.quxiaoshoucang_c3e));
                } else {
                    likeV.setText(getString(R.string.yishoucang_wp0));
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.shoucangchenggong_yws));
                }
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object obj) {
        // Only the follow request (552) produces a failure toast here.
        if (requestCode == 552) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.shoucangshibai_ldz));
        }
    }
}
