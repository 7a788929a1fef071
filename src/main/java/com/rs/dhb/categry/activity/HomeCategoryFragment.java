/*
 * Product home screen: a collapsing header with an auto-scrolling banner and a search bar, above a
 * tabbed pager of child fragments. onCreateView binds the views, registers on the event bus and
 * builds a pager with one "分类" tab that holds a CategoryFragment. Tapping the search bar opens
 * SearchActivity. When a sticky CategoryEvent reaches showBanner on the main thread, the banner
 * items become image URLs, an indicator is tied to the banner pager, and auto scroll starts.
 * onDestroyView unregisters from the event bus.
 */
package com.rs.dhb.categry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.homefragment.HomeBannerAdapter;
import com.rs.dhb.categry.adapter.HomeCategoryAdapter;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.home.model.CategoryEvent;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.MyLinePagerIndicator;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.rs.dhb.view.textview.mSimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品主页
 */
public class HomeCategoryFragment extends DHBFragment {
    @BindView(R.id.vp_banner)
    AutoScrollViewPager vp_banner;
    @BindView(R.id.indicator_banner)
    MagicIndicator indicator_banner;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.vw_bar)
    View vw_bar;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Created anew by setupTabs each time the view is built.
     */
    private HomeCategoryAdapter adapter;
    /**
     * titles and fragments are parallel lists, so title i labels page i. They must stay the same
     * length when the adapter is built.
     */
    ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @RequiresApi(api = VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_category_new, null);
        ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        // The fragment instance and its lists can outlive the view. Without clearing them, each
        // recreated view would add a duplicate tab.
        fragments.clear();
        titles.clear();
        fragments.add(new CategoryFragment());
        titles.add("分类");
        setupTabs(fragments);
        rl_search.setOnClickListener(v -> openSearch(v));
        return view;
    }

    private void openSearch(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    //初始化界面集和标题加载进viewpager
    private void setupTabs(ArrayList<Fragment> list) {
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not inside the activity.
        adapter = new HomeCategoryAdapter(getChildFragmentManager(), list,
                titles.toArray(new String[]{}));
        vpFragment.setAdapter(adapter);
        tabLayout.setViewPager(vpFragment);
        // Always opens on the first tab, which is currently the only one.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showBanner(CategoryEvent event) {

        //数据源
        List<String> imageList = new ArrayList<>();
        // Copies each banner item's image URL in order. The event must carry a non-null banner
        // list.
        for (CategoryResult.BannerItem item : event.getData().getBanner_list()) {
            imageList.add(item.getImg());
        }
        vp_banner.setAdapter(new HomeBannerAdapter(getActivity(), HomeCategoryFragment::onBannerClick,
                imageList.toArray(new String[]{})));
        // 开启自动翻页
        vp_banner.setInterval(5000);              //5s 切换一次
        // The loop on the banner list is not tied to the pager, so a new event replaces the banner
        // adapter and indicator completely.
        vp_banner.setAutoScrollDurationFactor(3); //翻页动画时间设置长一点
        //适配器
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The indicator has one slot fewer than there are images. For example, 4 images
                // give 3 slots.
                return imageList.size() - 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                mSimplePagerTitleView simplePagerTitleView = new mSimplePagerTitleView(context);
                // Slot 0 gets zero width and is marked as the first position, and every later slot
                // is 35dip wide. With 3 slots, that leaves slots 1 and 2 visible.
                if (imageList.size() > 0) {
                    if (index == 0) {
                        simplePagerTitleView.setWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_0_dip));
                        simplePagerTitleView.setFirstPosition(true);
                    } else {
                        simplePagerTitleView.setWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_35_dip));
                    }
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                // The indicator is a 5dip-high line with a 5dip horizontal offset and a 2dip
                // corner radius. It uses different colours for the selected and unselected states.
                indicator.setXOffset(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_5_dip));
                indicator.setLineHeight(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_5_dip));
                indicator.setSelectColor(Color.parseColor("#f5f5f5"));//选中的指示器颜色
                indicator.setRoundRadius(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_2_dip));//讲指示器做成圆角
                indicator.setUnSelectColor(Color.parseColor("#77A0A0A0"));
                return indicator;
            }
        });
        indicator_banner.setNavigator(navigator);
        // Passes the banner pager's scroll and selection changes to the indicator so the two move
        // together.
        ViewPagerHelper.bind(indicator_banner, vp_banner);

        //开启自动轮播
        if (vp_banner.getAdapter().getCount() > 1) {
            // The banner returns to the first page only when there is more than one page.
            vp_banner.setCurrentItem(0);
        }
        vp_banner.startAutoScroll(3500);

        vp_banner.setLayoutParams(CommonUtil.createRelativeLayoutParams(getActivity(),
                1, 0.6, 0));
    }

    /**
     * Because the method is static, the method reference handed to the banner adapter holds no
     * reference to this fragment.
     */
    private static void onBannerClick(int position) {

    }
}
