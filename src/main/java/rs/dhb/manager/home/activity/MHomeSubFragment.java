/*
 * Displays sales and receipts figures for a current and a previous period, with change text and up
 * or down arrows. It does not load data itself: a host pushes a HomeInfo and a period constant
 * into showInfo, and pull-to-refresh only notifies the host through the stored Callback2. The
 * refresh spinner is closed after a fixed 500 ms whether or not new data has arrived. Page start
 * and end are reported to the analytics agent from onResume and onPause under TAG.
 */
package rs.dhb.manager.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.home.model.HomeInfoResult;

public class MHomeSubFragment extends DHBFragment {


    /**
     * Period constants are passed to showInfo to choose the pair of period titles. Any other value
     * leaves the titles unchanged.
     */
    public static final int PERIOD_DAY = 0;
    public static final int PERIOD_WEEK = 1;
    public static final int PERIOD_MONTH = 2;

    /**
     * Page name reported to the analytics agent.
     */
    private static final String TAG = "MHomeSubFragment";

    /**
     * Views prefixed zr_ show the previous period's amounts and title. The others show the current
     * period.
     */
    @BindView(R.id.zr_xsyj_tv)
    TextView zr_xsTitleV;
    @BindView(R.id.zr_yj_money_tv)
    TextView zr_xsMoneyV;
    @BindView(R.id.zr_hkyj_tv)
    TextView zr_hkTitleV;
    @BindView(R.id.zr_hk_money_tv)
    TextView zr_hkMoneyV;
    @BindView(R.id.zr_yj_tv)
    TextView zr_yjTitleV;
    @BindView(R.id.yj_tv)
    TextView yjTitleV;
    @BindView(R.id.xsyj_tv)
    TextView xsTitleV;
    @BindView(R.id.hkyj_tv)
    TextView hkTitleV;

    @BindView(R.id.yj_money_tv)
    TextView xsMoneyV;
    @BindView(R.id.tbss_tv)
    TextView xsValueV;
    @BindView(R.id.tbjd_tv)
    TextView hkValueV;
    @BindView(R.id.hk_money_tv)
    TextView hkMoneyV;

    @BindView(R.id.scrollv)
    PullToRefreshScrollView scrollView;

    /**
     * Supplied by the host through setCallback. While it is null, a refresh only updates the label
     * and closes the spinner.
     */
    private Callback2 callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not taken from the
        // container.
        View view = inflater.inflate(R.layout.fgm_m_home_sub, null);
        // Binding must come before setupRefresh, because the listener is attached to the bound
        // scrollView.
        ButterKnife.bind(this, view);
        this.setupRefresh();
        return view;
    }

    private void setupRefresh() {
        this.scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (callback != null) {
                    // Signals the host to reload. The host answers by calling showInfo.
                    callback.onCallback(0, 0, null);
                }
                // Spinner closes 500 ms after the pull, with no link to when the host's data
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.onRefreshComplete();

                    }
                }, 500);
            }
        });
    }


    /**
     * Takes no arguments; all data comes later through setCallback and showInfo.
     */
    public static MHomeSubFragment newInstance() {
        return new MHomeSubFragment();
    }


    /**
     * A "-" anywhere in a change string marks a decline. The minus is removed and the decline
     * label is prefixed; otherwise the rise label is prefixed. For example, "-12.5%" becomes the
     * decline label plus "12.5%" and gets a down arrow.
     */
    public void showInfo(HomeInfoResult.HomeInfo info, int period) {
        boolean xsUp = true;
        boolean hkUp = true;
        String xsValue = info.getOrderC();
        String hkValue = info.getReceiptsC();

        if (xsValue.contains("-")) {
            xsUp = false;
            xsValue =getString(R.string.tongbixiajiang_wbv) + xsValue.replace("-", "");
        } else {
            xsValue = getString(R.string.tongbishangsheng_tkm) + xsValue;
        }

        if (hkValue.contains("-")) {
            hkUp = false;
            hkValue = getString(R.string.tongbixiajiang_wbv) + hkValue.replace("-", "");
        } else {
            hkValue = getString(R.string.tongbishangsheng_tkm) + hkValue;
        }

        // Formatting above runs even when the views are not bound yet; only the view updates are
        // skipped.
        if (xsValueV == null) return;
        xsValueV.setText(xsValue);
        // Amounts are shown as received, with "$" prefixed and no number formatting.
        xsMoneyV.setText("$" + info.getSumToday());
        hkValueV.setText(hkValue);
        hkMoneyV.setText("$" + info.getSumReToday());

        zr_xsMoneyV.setText("$" + info.getSumYesterday());
        zr_hkMoneyV.setText("$" + info.getSumReYesterday());
        Drawable xsD = null;
        Drawable hkD = null;
        // no arrow when the change is exactly zero
        if(xsUp){
            // After "%" is stripped, an empty string counts as 0. For example, "0%" gives 0, so no
            // arrow is drawn even though the rise label is shown.
            String percent= info.getOrderC().replace("%","");
            Float change=Float.valueOf(StringUtils.isEmptyString(percent)?"0": percent);
            xsD= change == 0 ? null:getResources().getDrawable(R.drawable.up);
        }else{
            xsD =getResources().getDrawable(R.drawable.down);
        }

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first, or the icon would not appear.
        if(xsD!=null)xsD.setBounds(0,0,xsD.getMinimumWidth(),xsD.getMinimumHeight());
        xsTitleV.setCompoundDrawables(null, null, xsD, null);
        if(hkUp){
            String percent= info.getReceiptsC().replace("%","");
            Float change=Float.valueOf(StringUtils.isEmptyString(percent)?"0": percent);
            hkD=change==0? null: getResources().getDrawable(R.drawable.up);
        }else {
            hkD = getResources().getDrawable(R.drawable.down);
        }
        if(hkD!=null)hkD.setBounds(0, 0, hkD.getMinimumWidth(), hkD.getMinimumHeight());
        hkTitleV.setCompoundDrawables(null, null, hkD, null);
        switch (period){
            case PERIOD_DAY:
                yjTitleV.setText(getString(R.string.jinriyeji_au8));
                zr_yjTitleV.setText(getString(R.string.zuoriyeji_o8d));
                break;
            case PERIOD_WEEK:
                yjTitleV.setText(getString(R.string.benzhouyeji_w1h));
                zr_yjTitleV.setText(getString(R.string.shangzhouyeji_fcr));
                break;
            case PERIOD_MONTH:
                yjTitleV.setText(getString(R.string.benyueyeji_sy3));
                zr_yjTitleV.setText(getString(R.string.shangyueyeji_pyp));
                break;
        }

    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Pairs with onPageStart in onResume, so each visible stretch of the page is recorded
        // once.
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}
