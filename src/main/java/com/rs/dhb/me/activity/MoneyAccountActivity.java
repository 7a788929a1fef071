/*
 * Hosts the money-account pages in one container and moves the user between them. onCreate picks
 * the first page from the "from" extra: the account summary when it is empty, otherwise the budget
 * list. Pages report taps through onCallback with a type code, and showFragment then stacks the
 * new page and pushes its title onto titleStack. The back key and back button pop both and restore
 * the previous title and the right-hand button. The right-hand button shows only for list pages
 * and forwards its click to a list fragment found in the fragment manager. On exit the account
 * extra is saved to preferences, and a "push" launch reopens the home screen.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.pay.activity.OfflinePayFragment;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 资金账户页
 */
public class MoneyAccountActivity extends DHBActivity implements View.OnClickListener, Callback2 {

    private static final String TAG = "MoneyAccountActivity";

    @BindView(R.id.m_account_back)
    ImageButton backBtn;
    @BindView(R.id.m_account_title)
    TextView titleV;
    @BindView(R.id.m_account_right)
    TextView rightV;
    /**
     * Static, so it is shared by every instance of this activity; it is written and read only
     * inside showFragment, where 5 marks a list page that shows the right-hand button.
     */
    private static int currentPageType;

    /**
     * From the "from" extra: empty picks the summary as first page, and the value "push" makes
     * leaving open HomeActivity.
     */
    private String from;
    /**
     * From the "account" extra; written to preferences under C.accountMoney on every exit, even
     * when it is null.
     */
    private String account;

    /**
     * One title per shown page, index 0 being the first page, so its size stays one more than the
     * back-stack entry count; the back handler depends on that to find the previous title.
     */
    private List<String> titleStack;
    /**
     * From the "balance_account" extra and passed to the summary page so a balance can show before
     * the network reply.
     */
    private String balanceAccount;

    public void onContainerClick(View view) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_account);
        // Binding must run before initViews, which uses backBtn. initViews must run before
        // showFragment, which adds to titleStack. readIntentExtras must run before from is tested.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        initViews();
        readIntentExtras();
        setRightButtonListener();
        // Empty from opens the summary as type 1 with the right button hidden; otherwise the
        // budget list opens as type 5 with it shown.
        if (StringUtils.isEmptyString(from)) {
            MoneyAccountFragment fragment = MoneyAccountFragment.newInstance(balanceAccount);
            fragment.setCallback(this);
            showFragment(fragment, true, 1, getString(R.string.zijinzhanghu_yqo));
        } else {
            BudgetListFragment fragment = new BudgetListFragment();
            fragment.setCallback(this);
            showFragment(fragment, true, 5, getString(R.string.shouzhimingxi_fto));
        }

    }

    private void initViews() {
        backBtn.setOnClickListener(this);
        titleStack = new ArrayList<>();
    }

    private void setRightButtonListener() {
        // Scans getFragments in the order that list returns and stops at the first fragment of any
        // of the four list types, then calls its onRightButtonClick. If none is present, the click
        // does nothing.
        rightV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BudgetListFragment budgetFragment = null;
                PaymentListFragment paymentFragment = null;
                RebateListFragment rebateFragment = null;
                RebateRecordListFragment rebateRecordFragment = null;

                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof  BudgetListFragment) {
                        budgetFragment = ((BudgetListFragment) fragment);
                        break;
                    } else if (fragment instanceof PaymentListFragment) {
                        paymentFragment = ((PaymentListFragment) fragment);
                        break;
                    } else if (fragment instanceof RebateListFragment) {
                        rebateFragment = (RebateListFragment) fragment;
                        break;
                    } else if (fragment instanceof RebateRecordListFragment) {
                        rebateRecordFragment = (RebateRecordListFragment) fragment;
                        break;
                    }
                }
                if (budgetFragment != null) {
                    budgetFragment.onRightButtonClick();
                } else if (paymentFragment != null) {
                    paymentFragment.onRightButtonClick();
                } else if (rebateFragment != null) {
                    rebateFragment.onRightButtonClick();
                } else if (rebateRecordFragment != null) {
                    rebateRecordFragment.onRightButtonClick();
                }
            }
        });
    }

    private void updateTitle(String title) {
        titleV.setText(title);
    }

    /**
     * With first set, the page replaces the container's content without a back-stack entry, so it
     * can never be popped. Otherwise it is added over the current page with slide animations and a
     * "back" entry, so the earlier page stays underneath. For example, summary then payment list
     * gives one back-stack entry and titleStack of two titles.
     */
    private void showFragment(Fragment fragment, boolean first, int type, String title) {
        currentPageType = type;
        updateTitle(title);
        // 记录Title变迁
        titleStack.add(title);

        // Type 5 pages are the lists; types 1, 3, 6, 7 and 8 hide the button.
        if (currentPageType == 5) {
            rightV.setVisibility(View.VISIBLE);
        } else {
            rightV.setVisibility(View.GONE);
        }

        if (first) {
            getSupportFragmentManager().beginTransaction().replace(R.id.m_account_framel, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                    .add(R.id.m_account_framel, fragment)
                    .addToBackStack("back").commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MoneyAccountActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoneyAccountActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCallback(int type, int page, Object data) {
        switch (type) {
            case MoneyAccountFragment.TYPE_RECHARGE:
                // jump to recharge activity
                Intent intentToPayMethod = new Intent(this, PayMethodChoiceActivity.class);
                intentToPayMethod.putExtra("type", "cz");
                AppGlobals.startActivityWithSlideIn(intentToPayMethod, this);
                break;
            case MoneyAccountFragment.TYPE_PAYMENT_LIST:
                // jump to payment list
                PaymentListFragment paymentFragment = new PaymentListFragment();
                paymentFragment.setCallback(this);
                showFragment(paymentFragment, false, 5, getString(R.string.zhifujilu_y0k));
                break;
            case MoneyAccountFragment.TYPE_REBATE_LIST:
                // jump to rebate list
                RebateListFragment rebateFragment = RebateListFragment.newInstance();
                rebateFragment.setCallback(this);
                showFragment(rebateFragment, false, 5, getString(R.string.fanlimingxi_ui7));
                break;
            case MoneyAccountFragment.TYPE_REBATE_RECORD:
                // jump to rebate record list
                RebateRecordListFragment rebateRecordFragment = RebateRecordListFragment.newInstance();
                rebateRecordFragment.setCallback(this);
                showFragment(rebateRecordFragment, false, 5, getString(R.string.fanlidan_a02));
                break;
            case 8:
                // jump to budget detail
                BudgetDetailFragment payFragment = BudgetDetailFragment.newInstance(data.toString(), 1);
                payFragment.setCallback(this);
                showFragment(payFragment, false, 6, getString(R.string.shouzhixiangqing_jth));
                break;
            case 9:
                // jump to budget detail
                BudgetDetailFragment rebateDetailFragment = BudgetDetailFragment.newInstance(data.toString(), 2);
                rebateDetailFragment.setCallback(this);
                showFragment(rebateDetailFragment, false, 6, getString(R.string.zhifuxiangqing_yi5));
                break;
            case 56:
                // jump to rebate control log
                RebateCtrlListFragment rebCtrlFragment = RebateCtrlListFragment.newInstance(data != null ? data.toString() : "");
                showFragment(rebCtrlFragment, false, 6, getString(R.string.caozuorizhi_wnq));
                break;
            case 111:
                // jump to budget picture gallery
                List<String> images = (List<String>) data;
                BudgetPictureListFragment pictureFragment = new BudgetPictureListFragment(images, false);
                showFragment(pictureFragment, false, 7, getString(R.string.pingzhengtupian_zpl));
                break;
            case 222:
                // jump to budget picture detail
                BudgetPictureDetailFragment pictureDetailFragment = BudgetPictureDetailFragment.newInstance(data.toString());
                showFragment(pictureDetailFragment, false, 8, getString(R.string.tupianxiangqing_vkl));
                break;
            case 40:
                // jump to rebate detail
                Map<String, String> rebateMap = (Map<String, String>) data;
                RebateDetailFragment rebateDetail = RebateDetailFragment.newInstance(
                        rebateMap.get("rebateId"),
                        rebateMap.get("type"),
                        rebateMap.get("rebateMoney"));
                rebateDetail.setCallback(this);
                showFragment(rebateDetail, false, 6, getString(R.string.xiangqing_uqu));
                break;
            case 48:
                // jump to rebate record detail
                Map<String, String> rebateRecordMap = (Map<String, String>) data;
                RebateRecordDetailFragment rebateRecordDetail = RebateRecordDetailFragment.newInstance(
                        rebateRecordMap.get("rebateId"),
                        rebateRecordMap.get("type"),
                        rebateRecordMap.get("rebateMoney"));
                rebateRecordDetail.setCallback(this);
                showFragment(rebateRecordDetail, false, 6, getString(R.string.fanlixiangqing_exk));
                break;
            case MoneyAccountFragment.REQUEST_TRANSFER:
                // jump to budget list
                BudgetListFragment fragment = new BudgetListFragment();
                fragment.setCallback(this);
                showFragment(fragment, false, 5, getString(R.string.shouzhimingxi_fto));
                break;
            case 600:
                // jump to offline transfer payment
                PayMethodsResult.PayMethods payMethods = (PayMethodsResult.PayMethods) data;
                // The amount due and order count come from the PayMethods object; a null data
                // would throw here.
                OfflinePayFragment offLineFrag = OfflinePayFragment.newInstance(payMethods.getShouldPay(), payMethods.getOrdersNum());
                offLineFrag.setCallback(MoneyAccountActivity.this);
                showFragment(offLineFrag, false, 3, getString(R.string.zhuanzhangzhifu_ze3));
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backBtn.performClick();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void exitWithLog() {
        // Both paths save account before finishing. The "push" path also starts HomeActivity, so
        // leaving does not close the app from a notification launch.
        if (from != null && from.equals("push")) {
            Intent intent = new Intent(this, HomeActivity.class);
            SpUtils.saveString(this, C.accountMoney, account);
            AppGlobals.startActivityWithSlideIn(intent, this);
            finish();
        } else {
            SpUtils.saveString(this, C.accountMoney, account);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_account_back:
                // Read before popBackStack, and the pop is not applied until later, so stackSize
                // is still the old count. Example: summary, payment list, detail gives stackSize
                // 2. titleStack shrinks to summary and payment list, and get(1) restores the
                // payment list title.
                int stackSize = getSupportFragmentManager().getBackStackEntryCount();
                if (stackSize > 0) {
                    // 判断后退的Fragment是否是明细/支付记录/返利明细/返利单, 将“明细”按钮复原
                    getSupportFragmentManager().popBackStack();
                    titleStack.remove(titleStack.size() - 1);
                    String title = titleStack.get(stackSize - 1);
                    updateTitle(title);

                    // Matched against literal Chinese titles, so these must equal the text of the
                    // list pages' title resources or the button state will be wrong after going
                    // back.
                    switch (title) {
                        case "收支明细":
                        case "支付记录":
                        case "返利明细":
                        case "返利单":
                            rightV.setVisibility(View.VISIBLE);
                            break;
                        default:
                            rightV.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    // Nothing is stacked, so back leaves the activity.
                    exitWithLog();
                }
                // Leaving the last added page shows the first page's title and resets the stack to
                // that single entry.
                if (stackSize == 1) {
                    String firstTitle = titleStack.get(0);
                    updateTitle(firstTitle);
                    titleStack.clear();
                    titleStack.add(firstTitle);
                }
                break;
            default:
                break;
        }
    }

    private void readIntentExtras() {
        // Any of these extras may be absent and then reads as null.
        account = getIntent().getStringExtra("account");
        from = getIntent().getStringExtra("from");
        balanceAccount = getIntent().getStringExtra("balance_account");
    }
}
