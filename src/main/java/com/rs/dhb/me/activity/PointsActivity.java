/*
 * Shows a user's points page: a daily sign-in calendar, the points balance and consecutive-day
 * count, and entry points to the rule, exchange, detail and task views. On create it binds views
 * and fires three form posts to C.BaseUrl, each tagged with a request code (8001 rule, 8002 points
 * info, 8003 sign list), and networkSuccess switches on that code to fill fields and views. The
 * expanded flag and monthOffset are shared state: the expand toggle and the month arrows change
 * them and then re-request the sign list, whose response rebuilds the RecyclerView as a one-row
 * week strip or a five-row month grid. Signing posts request 8004, and its success re-requests the
 * list and the points info so the calendar and balance refresh.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.home.view.horizontalpage.HorizontalPageLayoutManager;
import com.rs.dhb.me.bean.GetPointInfo;
import com.rs.dhb.me.bean.SignList;
import com.rs.dhb.me.view.PointsRuleDialog;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.DensityUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsActivity extends DHBActivity implements NetworkCallback {

    /**
     * Check-in icons indexed by points earned minus one: index 0 is for 1 point, and any award
     * above 6 reuses the last icon (see convert).
     */
    int[] signIcons = {R.drawable.ic_sign_1, R.drawable.ic_sign_2, R.drawable.ic_sign_3, R.drawable.ic_sign_4, R.drawable.ic_sign_5, R.drawable.ic_sign_6};

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.pay_choise_title)
    TextView payChoiseTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.pay_choise_nav)
    RelativeLayout payChoiseNav;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rv_points_date)
    RecyclerView rvPointsDate;
    @BindView(R.id.rv_points_t)
    TextView rvPointsT;
    @BindView(R.id.ll_sign)
    RelativeLayout llSign;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_continuity)
    TextView tvContinuity;
    @BindView(R.id.ll_points_change)
    LinearLayout llPointsChange;
    @BindView(R.id.ll_points_mission)
    LinearLayout llPointsMission;
    @BindView(R.id.ll_select_month)
    LinearLayout ll_select_month;//选择月份
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.rl_points_detail)
    RelativeLayout rl_points_detail;


    /**
     * Holds the entries from the latest 8003 response; it is replaced, not merged, on each
     * response.
     */
    private List<SignList.DataBean.ListBean> signDays;
    /**
     * Months relative to the base month (yesterday's month), sent only in collapsed mode; each
     * arrow changes it by one, and the right arrow hides once it equals 1.
     */
    private int monthOffset = 0;
    /**
     * Rule text from the 8001 response; it stays null until that response arrives, so the rule
     * dialog shows whatever has been stored when it is tapped.
     */
    private String ruleContent;
    /**
     * true shows a single week row and false the month grid with the month selector; it starts
     * true to match the first requestSignList(true).
     */
    private Boolean expanded = true;

    /**
     * Empty until the 8002 response, and passed as the points argument to both detail fragments.
     */
    private String remainingPoints = "";  //剩余多少积分
    /**
     * Set in getMonthStartTimestamp as the 1-based month plus offset, so it can fall outside 1..12
     * before Calendar normalises it.
     */
    private int month;

    /**
     * Recreated on every sign-list response rather than updated in place.
     */
    private CommonAdapter<SignList.DataBean.ListBean> signAdapter;

    /**
     * Shown over positions 0-6 in expanded mode, so position 0 is labelled Monday.
     */
    private String[] weekNames = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        initViews();
    }

    private void initViews() {
        // Binding must come first, because every listener and response handler below writes to the
        // bound fields.
        ButterKnife.bind(this);
        AppGlobals.loadScreenSize(getWindowManager());
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

        signDays = new ArrayList<>();

        // Passing true omits the time parameter, loading the list for the expanded week view.
        requestSignList(true);
        requestPointsInfo();
        requestRule();

        // Shows the current calendar month; getMonthStartTimestamp overwrites the label whenever a
        // collapsed-mode request is built.
        setCurrentMonth();

        ivExpand.setOnClickListener(v -> {
            //展开收起
            expanded = !expanded;
            // Toggling reloads the list in the new mode, since the collapsed request carries a
            // month timestamp and the expanded one does not.
            requestSignList(expanded);

        });
        tvMore.setOnClickListener(v -> {
            //积分规则
            new XPopup.Builder(this).asCustom(new PointsRuleDialog(this, ruleContent)).show();
        });
        //上个月
        iv_left.setOnClickListener(v -> {
            monthOffset--;
            // Only reloads; the month label is updated inside getMonthStartTimestamp while the
            // request is built.
            requestSignList(expanded);
        });
        //下个月
        iv_right.setOnClickListener(v -> {
            monthOffset++;
            requestSignList(expanded);
        });

        //积分兑换
        llPointsChange.setOnClickListener(v -> {
            new ExchangeFragment().show(getSupportFragmentManager(), "");
        });

        //积分收支
        rl_points_detail.setOnClickListener(v -> {
            // Both fragments get the balance as last set by the 8002 response; is_Detail is true
            // for the income and expense list and false for the task list.
            PointsDetailListFragment fragment = new PointsDetailListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("points", remainingPoints);
            bundle.putBoolean("is_Detail", true);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "");
        });
        //积分任务
        llPointsMission.setOnClickListener(v -> {
            PointsDetailListFragment fragment = new PointsDetailListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("points", remainingPoints);
            bundle.putBoolean("is_Detail", false);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "");
        });

        ibBack.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    /**
     * 日期，和签到情况
     */
    private void showSignDates(List<SignList.DataBean.ListBean> listBeans) {

        final HorizontalPageLayoutManager manager;

        // Expanded uses a 1x7 page with the month picker hidden; collapsed uses a 5x7 page with
        // the picker shown, and updateListHeight follows the same flag.
        if (expanded) {
            manager = new HorizontalPageLayoutManager(1, 7);
            ll_select_month.setVisibility(View.GONE);
        } else {
            manager = new HorizontalPageLayoutManager(5, 7);
            ll_select_month.setVisibility(View.VISIBLE);
        }
        signAdapter = new CommonAdapter<SignList.DataBean.ListBean>(this, R.layout.item_sign_date, listBeans) {
            @Override
            protected void convert(ViewHolder holder, SignList.DataBean.ListBean listBean, int position) {
                // Weekday labels appear only in expanded mode and only for the first seven
                // positions; every other cell hides the label.
                if (expanded && position < weekNames.length) {
                    holder.setText(R.id.tv_week, weekNames[position]);
                } else {
                    holder.setVisible(R.id.tv_week, false);
                }
                holder.setText(R.id.tv_date, listBean.getDate().substring(5));
                // Statuses 0 and 1 each pass a fixed drawable for iv_state to holder.a; status 2
                // also writes the points earned into tv_date_point.
                switch (listBean.getStatus()) {
                    case 0:
                        //未签到
                        holder.a(R.id.iv_state, R.drawable.ic_sign_n);
                        break;
                    case 1:
                        //未到
                        holder.a(R.id.iv_state, R.drawable.ic_sign_c);
                        break;
                    case 2:
                        //已签到
                        if (signIcons.length >= listBean.getIntegral()) {
                            holder.a(R.id.iv_state, signIcons[listBean.getIntegral() - 1]);
                        } else {
                            holder.a(R.id.iv_state, signIcons[signIcons.length - 1]);
                        }
                        holder.setText(R.id.tv_date_point, "+" + listBean.getIntegral());
                        break;
                }
            }
        };
        rvPointsDate.setNestedScrollingEnabled(false);

        rvPointsDate.setLayoutManager(manager);//设置布局管理器
        rvPointsDate.setNestedScrollingEnabled(false);
        // Keeps a cached view for every entry, so all cells stay built while the grid pages.
        rvPointsDate.setItemViewCacheSize(listBeans.size());
        rvPointsDate.setAdapter(signAdapter);//设置适配器

        updateListHeight(expanded);//更新高度
    }

    /**
     * Sets the list height to 80dp for the single week row or 300dp for the five-row grid,
     * converted to pixels for this device.
     */
    private void updateListHeight(boolean expanded) {
        ViewGroup.LayoutParams layoutParams = rvPointsDate.getLayoutParams();
        if (expanded) {
            layoutParams.height = DensityUtil.dip2px(this, 80.0F);
        } else {
            layoutParams.height = DensityUtil.dip2px(this, 300.0F);
        }

        rvPointsDate.setLayoutParams(layoutParams);
    }


    //签到列表请求
    private void requestSignList(Boolean position) {
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        // position carries the expanded flag; only in collapsed mode does the request add time,
        // the start of the selected month in seconds.
        if (!position) {
            // The base date is yesterday, so on the first day of a month an offset of 0 selects
            // the previous month.
            Date date = getYesterdayDate();
            String timestamp = getMonthStartTimestamp(date);//获取指定月份第一天的时间戳
            map.put("time", timestamp);
        }
        map.put("client_id", AppGlobals.clientId);
        // The outer form names controller c and action a and JSON-encodes the inner parameters
        // into val; the other request methods share this shape.
        Map<String, String> pm = new HashMap<>();
        pm.put("c", "IntegralManager");
        pm.put("a", "getSignList");
        pm.put("val", JsonUtil.toJson(map));
        // 8003 is the code networkSuccess switches on for this response.
        HttpRequests.postForm(this, url, 8003, pm);
    }

    //请求积分信息
    private void requestPointsInfo() {
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        map.put("client_id", AppGlobals.clientId);
        Map<String, String> pm = new HashMap<>();
        pm.put("c", "IntegralManager");
        pm.put("a", "getIntegralInfo");
        pm.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, url, 8002, pm);
    }

    //签到
    private void requestSign() {
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        map.put("client_id", AppGlobals.clientId);
        Map<String, String> pm = new HashMap<>();
        pm.put("c", "IntegralManager");
        pm.put("a", "sign");
        pm.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, url, 8004, pm);
    }

    //积分规则
    private void requestRule() {
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        // Unlike the other requests, this one sends no client_id.
        Map<String, String> pm = new HashMap<>();
        pm.put("c", "IntegralManager");
        pm.put("a", "getRule");
        pm.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, url, 8001, pm);
    }

    //积分任务请求
    private void requestTaskGoodsList() {
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        // client_id here comes from DhbApplication.config rather than AppGlobals.clientId as in
        // the other requests.
        map.put("client_id", DhbApplication.config.getClient_id());
        Map<String, String> pm = new HashMap<>();
        pm.put("c", "IntegralManager");
        pm.put("a", "getTaskGoodsList");
        pm.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, url, 8005, pm);
    }

    @Override
    public void networkSuccess(int tab, Object pm) {
        switch (tab) {
            case 8001:
                //积分规则
                try {
                    // A missing data or content key is caught and logged, leaving ruleContent
                    // unchanged.
                    ruleContent = new JSONObject(pm.toString()).getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8002:
                //积分信息
                GetPointInfo pointInfo = JsonUtil.fromJson(pm.toString(), GetPointInfo.class);
                remainingPoints = pointInfo.getData().getIntegral_surplus();
                tvPoints.setText(remainingPoints);
                tvContinuity.setText(pointInfo.getData().getContinuation());
                break;
            case 8003:
                //签到列表
                if (monthOffset == 1) {
                    iv_right.setVisibility(View.INVISIBLE);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                }
                SignList signList = JsonUtil.fromJson(pm.toString(), SignList.class);
                // signDays becomes the response's list in both branches; the first branch only
                // empties the previous list before replacing it.
                if (signDays != null && signDays.size() != 0) {
                    signDays.clear();
                    signDays = signList.getData().getList();
                } else {
                    signDays = signList.getData().getList();
                }
                showSignDates(signList.getData().getList());

                // isIs_sign true means signing is still possible, so the reward is shown and the
                // click handler attached; otherwise the sign area is dimmed and disabled and the
                // reward text hidden.
                if (signList.getData().isIs_sign()) {
                    //可签到
                    rvPointsT.setText("+" + signList.getData().getIntegral() + "积分");
                    llSign.setOnClickListener(v -> onSignClick(v));
                } else {
                    llSign.setClickable(false);
                    llSign.setFocusable(false);
                    llSign.setEnabled(false);
                    // An alpha of 100 out of 255 dims the background to mark the area as used.
                    llSign.getBackground().setAlpha(100);
                    rvPointsT.setVisibility(View.GONE);
                }
                break;
            case 8004:
                //签到
                ToastUtil.showToast(this, "签到成功");
                // Reloads both the list and the balance so the calendar and totals show the new
                // check-in.
                requestSignList(expanded);//请求签到列表
                requestPointsInfo();//请求积分
                break;
            default:
                break;
        }
    }

    /**
     * 获取指定月份第一天的时间戳
     *
     * @param yesterdayDate 一个昨天的日期
     */
    @SuppressLint("SetTextI18n")
    public String getMonthStartTimestamp(Date yesterdayDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(yesterdayDate);
        int firstDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);//该月的第一天
        CommonUtil.logLong("看看currentPoint", monthOffset + "");
        // Calendar months are 0-based, so month holds the 1-based month plus offset; for example,
        // January with offset -1 gives month 0, and setting MONTH to -1 rolls back to December of
        // the previous year.
        month = cal.get(Calendar.MONTH) + 1 + monthOffset;
        // The day is set to the first before the month changes, so a date such as the 31st cannot
        // roll over when moved into a shorter month.
        cal.set(Calendar.DAY_OF_MONTH, firstDay);//该月第一天的日期
        cal.set(Calendar.MONTH, month - 1);//该月的时间设置为当前日期偏移月份的时间
        // The label is read from the normalised calendar, so it matches the month being requested,
        // including year rollover.
        tv_month.setText(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        Date firstDayOfTheMonth = cal.getTime();
        // Milliseconds become seconds by keeping the first ten digits of the decimal string, which
        // for a 13-digit value equals dividing by 1000.
        String timestamp = String.valueOf(firstDayOfTheMonth.getTime()).substring(0, 10);
        return timestamp;
    }

    /**
     * The sign area is disabled at tap time, before any response, so further taps cannot send
     * another sign request; the 8004 success handler then reloads the list and the points.
     */
    private void onSignClick(View v) {
        requestSign();
        llSign.setClickable(false);
        llSign.setFocusable(false);
        llSign.setEnabled(false);
        llSign.getBackground().setAlpha(100);
        rvPointsT.setVisibility(View.GONE);
    }

    /**
     * 获得当前月份
     */
    @SuppressLint("SetTextI18n")
    public void setCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1.
        tv_month.setText(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");
    }

    @Override
    public void networkFailure(int tab, Object pm) {

    }

    /**
     * 获得上一个日期
     */
    public Date getYesterdayDate() {
        try {
            // Subtracting one from DATE crosses month and year boundaries, so on the first of a
            // month it gives the last day of the previous month.
            Calendar cal = Calendar.getInstance();
            //得到前一天
            cal.add(Calendar.DATE, -1);
            return cal.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
