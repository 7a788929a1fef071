/*
 * Drives a quick-buy screen with three sort tabs, a pager of product fragments with category
 * titles, and a bottom cart summary. onCreate builds the sort tabs and sorts once for the "type"
 * intent extra. Tab and header taps go to the injected presenter's selectSortType. selectSortTab
 * restyles the header and asks the presenter to sort, using a flag stored under "brand", "time" or
 * "count" when one exists. Back, search and cart actions find the fragment whose dataRequested is
 * set and hand work to it; goodsList and cartItems are static, so other code can reach them
 * without an activity reference.
 */
package com.rs.dhb.quickbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.QuickBuyPaggerAdapter;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.quickbuy.presenter.QuickBuyModel;
import com.rs.dhb.quickbuy.view.QuickBuyView2;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.TabEntity;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.collection.CollectionUtil;

import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class QuickBuyActivity extends BasePresenterActivity implements View.OnClickListener, QuickBuyView2 {

    /**
     * Sort-type indices in the same order as the three tabs added in onCreate, so a tab position
     * doubles as a sort type; onCreate moves the highlight only for a "type" within
     * TAB_BRAND..TAB_COUNT.
     */
    public static final int TAB_BRAND = 0;
    public static final int TAB_TIME  = 1;
    public static final int TAB_COUNT = 2;

    @BindView(R.id.ib_back)      ImageButton mIbBack;
    @BindView(R.id.tv_title)     TextView    mTvTitle;
    @BindView(R.id.tab_layout)   CommonTabLayout tab_layout;
    @BindView(R.id.tab_layout_little) SlidingTabLayout tab_layout_little;
    @BindView(R.id.ib_search)    ImageButton mIbSearch;

    @BindView(R.id.tv_tab1)       TextView      mTvTab1;
    @BindView(R.id.iv_line1)      ImageView     mIvBottomLine1;
    @BindView(R.id.rl_tag1)       RelativeLayout mRlTag1;

    @BindView(R.id.tv_tab2)       TextView      mTvTab2;
    @BindView(R.id.iv_line3)      ImageView     mIvLine3;
    @BindView(R.id.rl_tag2)       RelativeLayout mRlTag2;

    @BindView(R.id.tv_tab3)       TextView      mTvTab3;
    @BindView(R.id.iv_line5)      ImageView     mIvLine5;
    @BindView(R.id.rl_tag3)       RelativeLayout mRlTag3;

    @BindView(R.id.mi_category)  MagicIndicator mMiCategory;
    @BindView(R.id.vp_content)   ViewPager      mVpContent;
    @BindView(R.id.price)        TextView       mPrice;
    @BindView(R.id.totle_goods)  TextView       mTotleGoods;
    @BindView(R.id.ll_shop_car)  LinearLayout   ll_shop_car;
    @BindView(R.id.number)       TextView       mNumber;
    @BindView(R.id.add_layout)   RelativeLayout mAddLayout;


    @BindView(R.id.icon_layout)
    public LinearLayout iconLayout;
    @BindView(R.id.fl_root)
    public FrameLayout mFlRoot;
    @BindView(R.id.btn_layout)
    RelativeLayout BottomLayout;

    /**
     * Set through injectComponent; every sort path below calls it, so it must be set by the time
     * onCreate calls selectSortTab.
     */
    @Inject public QuickBuyModel            presenter;
    /**
     * Static, so it is shared by all instances; onCreate replaces it with an empty list and
     * onDestroy sets it to null.
     */
    public static List<GoodsItem>           goodsList;
    /**
     * Static and created once when the class loads; onDestroy sets it to null and onCreate does
     * not create it again.
     */
    public static Map<String, SimpleCartItem> cartItems = new HashMap<>();

    /**
     * Created on the first updateCartSummary call and bound to the cart area.
     */
    private Badge   badgeView;
    /**
     * Last sort type applied by selectSortTab; -1 means none yet, so the first call with any index
     * from 0 up always goes through.
     */
    private int     selectedSortIndex = -1;


    /**
     * Titles for the three sort tabs in TAB_* order, filled once in onCreate.
     */
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private ArrayList<CustomTabEntity> littleTabItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before listeners are attached and the tabs are set up, since both
        // use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickbuy_layout);
        ButterKnife.bind(this);

        setClickListeners();

        goodsList = new ArrayList<>();

        // 初始化 Tab
        int typeFlag = getIntent().getIntExtra("type", 0);
        // The "type" extra defaults to 0 (TAB_BRAND). With type 1 the second tab is highlighted
        // and selectSortTab(1) reads the "time" flag. With 5 the highlight stays at 0, yet
        // selectSortTab still runs, marks no header tab and calls sortItems with 5.
        tabItems.add(new TabEntity(getResources().getString(R.string.angoumai_uqv),R.drawable.bg_null,R.drawable.bg_null));
        tabItems.add(new TabEntity(getResources().getString(R.string.angoumai_jta),R.drawable.bg_null,R.drawable.bg_null));
        tabItems.add(new TabEntity(getResources().getString(R.string.angoumai_yn5),R.drawable.bg_null,R.drawable.bg_null));
        setupTabLayout(tabItems, tab_layout);
        if (typeFlag >= TAB_BRAND && typeFlag <= TAB_COUNT) tab_layout.setCurrentTab(typeFlag);

        // 触发首次排序
        selectSortTab(typeFlag);
    }
    /**
     * Clears both static references when the screen ends; any code reading them afterwards gets
     * null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartItems = null;
        goodsList = null;
    }

    private void setupTabLayout(ArrayList<CustomTabEntity> list, CommonTabLayout tabLayout){
        tabLayout.setTabData(list);
        // The tab highlight starts at index 0; onCreate then moves it to the "type" extra.
        tabLayout.setCurrentTab(0);
        // A selection goes through switchTab; tapping the tab that is already selected does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Positions 0–2 are sort types and go to the presenter together with whether the current
     * fragment is still loading; any other position turns the pager to that page instead.
     */
    private void switchTab(int position){
        switch (position) {
            case TAB_BRAND:
            case TAB_TIME:
            case TAB_COUNT:
                presenter.selectSortType(position,isCurrentFragmentReady());
                break;
            default:
                mVpContent.setCurrentItem(position);
                break;
        }
    }

    /**
     * The header sort tabs, back, search and the cart area all share onClick, which dispatches on
     * the view id.
     */
    private void setClickListeners() {
        mRlTag1.setOnClickListener(this);
        mRlTag2.setOnClickListener(this);
        mRlTag3.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mIbSearch.setOnClickListener(this);
        mAddLayout.setOnClickListener(this);
    }

    // ═══════════════════════════════════════════
    // QuickBuyView2 接口实现
    // ═══════════════════════════════════════════

    @Override
    public void showCategories(List<QuickBuyResult.QuickBuyCategory> categories) {
        // Titles come from each category's getPvalue in list order, so title i labels pager page
        // i; an empty list gives a strip with no titles.
        List<String> names = new ArrayList<>();
        for (QuickBuyResult.QuickBuyCategory c : categories) {
            names.add(c.getPvalue());
        }

        tab_layout_little.setViewPager(mVpContent,names.toArray(new String[0]));
        // Tapping a title turns the pager to the same index; tapping the current title again does
        // nothing.
        tab_layout_little.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void showFragments(List<QuickBuyFragment> fragments) {
        // The adapter uses the support FragmentManager, the same one getCurrentFragment scans, so
        // these pager fragments are the ones the back, search and cart actions reach.
        QuickBuyPaggerAdapter adapter = new QuickBuyPaggerAdapter(fragments, getSupportFragmentManager());
        mVpContent.setAdapter(adapter);
    }

    @Override
    public void injectComponent(ActivityComponent appComponent) {
        // Fills the @Inject presenter field from the given component.
        appComponent.inject(this);
    }

    @Override
    public void onEventStarted(int what, Object obj) {
    }

    @Override
    public void onEventEnded(int what, Object obj) {
    }



    // ═══════════════════════════════════════════
    // UI 事件处理
    // ═══════════════════════════════════════════

    public void hideBottomBar(){
        // GONE also removes the bar's layout space, not just its drawing.
        BottomLayout.setVisibility(View.GONE);
    }
    /**
     * 切换排序 Tab，联动 TextView 样式 + 下划线
     */

    @Override
    public void selectSortTab(int flagType) {
        // Asking for the type already shown returns at once, with no restyle and no re-sort; the
        // index is stored before sorting, so a repeat of the same type during the sort is ignored
        // as well.
        if (flagType == selectedSortIndex) return;
        selectedSortIndex = flagType;

        // For a type outside TAB_BRAND..TAB_COUNT, flag stays null and all three booleans stay
        // false, so every header tab is drawn unselected and sortItems is used.
        String flag = null;
        boolean tab1 = false, tab2 = false, tab3 = false;

        switch (flagType) {
            case TAB_BRAND:
                flag = SpUtils.getString(this, "brand");
                tab1 = true;
                break;
            case TAB_TIME:
                flag = SpUtils.getString(this, "time");
                tab2 = true;
                break;
            case TAB_COUNT:
                flag = SpUtils.getString(this, "count");
                tab3 = true;
                break;
        }

        // 下划线可见性
        mIvBottomLine1.setVisibility(tab1 ? View.GONE : View.VISIBLE);
        mIvLine3.setVisibility(tab2 ? View.GONE : View.VISIBLE);
        mIvLine5.setVisibility(tab3 ? View.GONE : View.VISIBLE);

        // The selected tab gets dark text on white; the others get hint-coloured text on light
        // grey. For flagType 1, tab2 is dark on white, tabs 1 and 3 are grey, and only mIvLine3 is
        // hidden.
        mTvTab1.setTextColor(tab1 ? getResources().getColor(R.color.new_black_text_color) : getResources().getColor(R.color.search_hint));
        mTvTab2.setTextColor(tab2 ? getResources().getColor(R.color.new_black_text_color) : getResources().getColor(R.color.search_hint));
        mTvTab3.setTextColor(tab3 ? getResources().getColor(R.color.new_black_text_color) : getResources().getColor(R.color.search_hint));

        mRlTag1.setBackgroundColor(tab1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.bg_Gray_light));
        mRlTag2.setBackgroundColor(tab2 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.bg_Gray_light));
        mRlTag3.setBackgroundColor(tab3 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.bg_Gray_light));

        // 通过 Presenter 执行数据排序
        if (flag != null) {
            // A stored flag under the type's key selects sortWithFlag; without one, sortItems runs
            // with a null last argument. handleBack removes all three keys.
            presenter.sortWithFlag(flag, flagType);
        } else {
            presenter.sortItems(this, flagType, null);
        }
    }

    /**
     * 刷新购物车汇总
     */
    public void updateCartSummary(String number, int size, int number2, double price, int flag) {
        // An empty number is shown as 0; a null number throws at equals, and any other non-integer
        // text throws NumberFormatException in parseInt.
        if (number.equals("")) number = "0";
        // The badge view is built on the first call and reused after that.
        if (badgeView == null) badgeView = new QBadgeView(this).bindTarget(ll_shop_car);
        badgeView.setBadgeNumber(Integer.parseInt(number)).setBadgeGravity(8388661);
        // Text joins resource strings around size and number2; for size 2 and number2 7 it is
        // gong_djc, "2", zhongshangpin_sx3, "7", ge_e3c.
        mTotleGoods.setText(getString(R.string.gong_djc) + size + getString(R.string.zhongshangpin_sx3) + number2 + getString(R.string.ge_e3c));
        mPrice.setText(CommonUtil.formatPrice(price));
    }

    public void setNumberBackground(int drawable){
        // Takes a drawable resource id, not a colour.
        mNumber.setBackgroundResource(drawable);
    }

    private QuickBuyFragment getCurrentFragment() {
        // Scans the fragments attached to the support FragmentManager in order and returns the
        // first with dataRequested set. It returns null when there are none or none has requested
        // data. Every non-null fragment is cast, so any other fragment type attached here throws
        // ClassCastException.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (CollectionUtil.isEmpty(fragments)) {
            return null;
        }
        QuickBuyFragment currentFragment = null;
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                QuickBuyFragment theFragment = (QuickBuyFragment) fragment;
                if(theFragment.dataRequested){
                    currentFragment = theFragment;
                    break;
                }
            }
        }
        return currentFragment;
    }

    private void handleBack() {
        // The three stored sort flags are removed first, so the next sort for each type goes
        // through sortItems. If a fragment has requested data, back only calls its loadCart and
        // the activity stays open; finish runs only when there is no such fragment.
        SpUtils.remove(this.getApplicationContext(), "count");
        SpUtils.remove(this.getApplicationContext(), "time");
        SpUtils.remove(this.getApplicationContext(), "brand");
        if(getCurrentFragment()!=null)
            getCurrentFragment().loadCart();
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs; closing happens only
        // through handleBack.
        handleBack();
    }


    private boolean isCurrentFragmentReady(){
        // True only when a data-requesting fragment exists and its isLoading returns true.
        if(getCurrentFragment()==null || !getCurrentFragment().isLoading())
            return false;
        else
            return true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tag1:
                // Header sort tabs take the same presenter path as the top tab layout in
                // switchTab.
                presenter.selectSortType(TAB_BRAND,isCurrentFragmentReady());
                break;
            case R.id.rl_tag2:
                presenter.selectSortType(TAB_TIME,isCurrentFragmentReady());
                break;
            case R.id.rl_tag3:
                presenter.selectSortType(TAB_COUNT,isCurrentFragmentReady());
                break;
            case R.id.ib_back:
                handleBack();
                break;
            case R.id.ib_search:
                // Search and cart first call resetDbData on the current fragment, if there is one,
                // then open the next screen; this activity is not finished.
                if(getCurrentFragment()!=null)
                    getCurrentFragment().resetDbData();
                startActivity(new Intent(this,SearchActivity.class));
                break;
            case R.id.add_layout:
                if(getCurrentFragment()!=null)
                    getCurrentFragment().resetDbData();
                startActivity(new Intent(this,CartActivity.class));
                break;
            default:
                break;
        }
    }
}
