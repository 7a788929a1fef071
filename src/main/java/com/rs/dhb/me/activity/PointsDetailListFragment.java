/*
 * Bottom-anchored, full-width dialog that shows a points total and a tabbed pager of
 * PointsDetailFragment pages, in one of two modes chosen by the "is_Detail" argument. In detail
 * mode it sends three integral requests at once and builds the pager with detailTitles only after
 * all three have answered, whether they succeed or fail. Otherwise it chains two requests, task
 * orders and then task goods, and builds the pager with earnTitles once the second answers. All
 * replies reach requestCallback, which routes them by request tag. The pages list, the detailPages
 * slots, integralSlot and loadedCount are the state shared between the senders, the callback and
 * setupPager.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.me.adapter.PointsDetailAdapter;
import com.rs.dhb.me.bean.GetTaskGoodsList;
import com.rs.dhb.me.bean.GetTaskOrdersList;
import com.rs.dhb.me.bean.PointsDetailList;
import com.zenvidex.dhbplugin.util.PluginUtils;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class PointsDetailListFragment extends DialogFragment {
    private Bundle arguments;
    private PointsDetailAdapter pagerAdapter;

    /**
     * Tab titles in page order: the three detail titles line up with slots 0, 1 and 2 of
     * detailPages, and the two earn titles with the orders page and then the goods page.
     */
    private String detailTitles[] = {"全部明细", "已获取", "已使用"};

    private String earnTitles[] = {"评论赚积分", "浏览商品赚积分"};

    /**
     * Pages handed to the pager adapter; the orders reply rebuilds this list in earn mode, and
     * detailPages fills it in detail mode.
     */
    private ArrayList<Fragment> pages = new ArrayList<>();

    /**
     * Detail pages kept at the position of the request that made them.
     */
    private Fragment[] detailPages = new Fragment[3];

    /**
     * Next slot to hand out when an integral request is sent; reset to 0 before the three sends so
     * they get slots 0, 1 and 2.
     */
    private int sentCount = 0;

    /**
     * Slot of the integral reply being handled. The per-request callback writes it just before
     * delegating to requestCallback, and integralPageLoaded reads it.
     */
    private int integralSlot = 0;

    /**
     * Counts answered integral requests; the pager is built when it reaches 3.
     */
    private int loadedCount = 0;

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    ImageButton backButton;
    TextView pointsText;

    private NetworkCallback requestCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestTag, Object response) {
            switch (requestTag) {
                // All three integral requests share tag 8006; each page is stored at the position
                // of the request that made it.
                case 8006:
                    // A reply whose data is null still yields an empty page, so its slot is filled
                    // and the count still advances.
                    PointsDetailList pointsList = PluginUtils.parseJson(response.toString(), PointsDetailList.class);
                    if (pointsList.getData() != null) {
                        integralPageLoaded(PointsDetailFragment.newPointsInstance(pointsList.getData()));
                    } else {
                        integralPageLoaded(new PointsDetailFragment());
                    }
                    break;
                case 8007:
                    // The orders reply starts a fresh page list so the orders page lands at index
                    // 0, under the first earn title, before the goods request is sent.
                    loadedCount = 0;
                    pages = new ArrayList<>();
                    GetTaskOrdersList orderList = PluginUtils.parseJson(response.toString(), GetTaskOrdersList.class);
                    pages.add(PointsDetailFragment.newOrdersInstance(orderList.getList()));
                    requestTaskGoods();
                    break;
                case 8008:
                    GetTaskGoodsList list = PluginUtils.parseJson(response.toString(), GetTaskGoodsList.class);
                    // The goods page is appended second, after the orders page, and completes the
                    // earn-mode pager.
                    pages.add(PointsDetailFragment.newGoodsInstance(list.getData().getList()));
                    setupPager(false);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void networkFailure(int requestTag, Object err) {
            switch (requestTag) {
                // A failed integral request still fills its slot with an empty page; otherwise
                // loadedCount would never reach 3 and no pager would appear.
                case 8006:
                    integralPageLoaded(new PointsDetailFragment());
                    break;
                case 8007:
                    // Failure mirrors success with an empty orders page, so the goods request
                    // still goes out and the two tabs keep their order.
                    loadedCount = 0;
                    pages = new ArrayList<>();
                    pages.add(new PointsDetailFragment());
                    requestTaskGoods();
                    break;
                case 8008:
                    pages.add(new PointsDetailFragment());
                    setupPager(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores an integral page at its request's slot. A failed request counts too, so the pager is
     * built once all three have returned.
     */
    private void integralPageLoaded(Fragment page) {
        // Arrival order does not matter. If the type "2" reply arrives first, it goes to slot 2
        // and loadedCount becomes 1, and the pager waits for the other two.
        loadedCount++;
        detailPages[integralSlot] = page;
        if (loadedCount == 3) {
            // Slots are appended as 0, 1, 2, so page order follows send order rather than arrival
            // order.
            pages.addAll(Arrays.asList(detailPages));
            setupPager(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置窗口大小  Dialog宽度占满屏幕
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Sizes the window to the screen width while keeping the height already set in its
        // attributes, then replaces the dialog background with white.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //取得窗口属性
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow()
                .getAttributes().height);
        //背景白色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#ffffff")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //获取Dialog的Window对象
        Window window = getDialog().getWindow();

        //用setAttributes()方法设置Dialog内容的布局
        WindowManager.LayoutParams wl = window.getAttributes();
        //窗口显示在底部居中
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Gravity and animation are set on the window before the view is inflated; onStart later
        // applies the full-width size.
        wl.windowAnimations = R.style.PopupWindow;
        getDialog().getWindow().setAttributes(wl);
        //将属性设置给窗体

        View view = inflater.inflate(R.layout.dialog_points_detail, null);

        // The arguments are expected to hold "points" and "is_Detail"; initViews reads both.
        // getBoolean returns false when "is_Detail" is absent, which selects earn mode.
        arguments = getArguments();

        initViews(view);

        return view;
    }

    private void initViews(View v) {
        tabLayout = v.findViewById(R.id.tab_layout);
        viewPager = v.findViewById(R.id.vp_points);
        backButton = v.findViewById(R.id.ib_back);
        pointsText = v.findViewById(R.id.tv_points);
        pointsText.setText(arguments.getString("points"));
        if (arguments.getBoolean("is_Detail")) {
            // The three calls share one callback tag; each is told apart by its send position.
            sentCount = 0;
            // Sent in the order "3", "1", "2", these take slots 0, 1 and 2. So the type "3" page
            // sits under the first title, "1" under the second and "2" under the third.
            requestIntegral("3");
            requestIntegral("1");
            requestIntegral("2");
        } else {
            // Only the orders request is sent here; the goods request follows from the orders
            // reply.
            requestTaskOrders();
        }

        backButton.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        dismiss();
    }

    private void setupPager(boolean is_detail) {
        if (is_detail) {
            // pages must already hold every page before this runs, since the adapter is built once
            // from it.
            pagerAdapter = new PointsDetailAdapter(getChildFragmentManager(), pages, detailTitles);
        } else {
            pagerAdapter = new PointsDetailAdapter(getChildFragmentManager(), pages, earnTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Tab selection starts on the first page.
        tabLayout.setCurrentTab(0);
    }

    private void requestIntegral(String type) {
        String url = C.BaseUrl;
        //$skey,$client_id,$type
        Map<String, String> valMaps = new HashMap<>();
        // These values travel only inside the encrypted "val" parameter, while "c" and "a" are
        // sent as plain form fields.
        valMaps.put("skey", com.rs.dhb.base.app.AppGlobals.skey);
        valMaps.put("client_id", com.rs.dhb.base.app.AppGlobals.clientId);
        valMaps.put("type", type);
        Map<String, String> params = new HashMap<>();
        params.put("c", "IntegralManager");
        params.put("a", "getClientFinanceIntegral");
        params.put("val", PluginUtils.encrypt(valMaps));
        // Post-increment gives the first call slot 0. The slot is captured in this call's own
        // callback, so each reply keeps its position even though all three share tag 8006.
        final int slot = sentCount++;
        NetworkCallback slotCallback = new NetworkCallback() {
            @Override
            public void networkSuccess(int requestTag, Object response) {
                // Set just before delegating so integralPageLoaded stores the page under this
                // request's slot.
                integralSlot = slot;
                requestCallback.networkSuccess(requestTag, response);
            }

            @Override
            public void networkFailure(int requestTag, Object err) {
                integralSlot = slot;
                requestCallback.networkFailure(requestTag, err);
            }
        };
        HttpRequests.postFormWithCallback(getActivity(), slotCallback, url, 8006, params);
    }

    private void requestTaskOrders() {
        String url = C.BaseUrl;
        //$skey,$client_id
        Map<String, String> valMaps = new HashMap<>();
        valMaps.put("skey", com.rs.dhb.base.app.AppGlobals.skey);
        valMaps.put("client_id", com.rs.dhb.base.app.AppGlobals.clientId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "IntegralManager");
        params.put("a", "getTaskOrdersList");
        params.put("val", PluginUtils.encrypt(valMaps));
        // Tag 8007 routes the reply to the orders case, which then sends the goods request.
        HttpRequests.postFormWithCallback(getActivity(), requestCallback, url, 8007, params);
    }

    private void requestTaskGoods() {
        String url = C.BaseUrl;
        //$skey,$client_id
        Map<String, String> valMaps = new HashMap<>();
        valMaps.put("skey", com.rs.dhb.base.app.AppGlobals.skey);
        valMaps.put("client_id", com.rs.dhb.base.app.AppGlobals.clientId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "IntegralManager");
        params.put("a", "getTaskGoodsList");
        params.put("val", PluginUtils.encrypt(valMaps));
        // Tag 8008 routes the reply to the goods case, which builds the earn-mode pager.
        HttpRequests.postFormWithCallback(getActivity(), requestCallback, url, 8008, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            // Once a pager exists, asks the adapter to refresh its pages whenever the dialog
            // resumes.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
