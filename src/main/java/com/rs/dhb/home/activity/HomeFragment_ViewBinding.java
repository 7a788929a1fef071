/*
 * Wires a HomeFragment to the views of its inflated home layout and later releases them. The
 * constructor looks up each required id in the supplied root and assigns it to the fragment's
 * field with the expected class. It also attaches a debounced click listener to twelve views, and
 * all of them forward to the fragment's single onViewClicked(View) handler. The clickable views
 * are also kept in this object's own fields, so that unbind() can detach their listeners after
 * nulling every fragment field it set. The constructor must run once the layout exists, and
 * unbind() can run only once after it.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;
import com.rs.dhb.view.HomeScrollView;
import com.rs.dhb.view.MarqueeTextView;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment it filled in plus one reference per clickable view; these are its only state,
 * and unbind() consumes both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); unbind() sets it to null and uses that
   * null as its already-unbound marker.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind() can remove the click listener; the same view is also stored on the
   * fragment as mSearchLayout, but unbind() nulls that field before it reaches this one.
   */
  private View searchLayoutView;

  private View discountsView;

  private View quickBuyView;

  private View addOrderView;

  private View backTopView;

  private View tcAllView;

  /**
   * ll_all, ll_promotion, ll_new, ll_recommend, ll_hot and ll_order get no fragment field, so
   * these six references are the only handles unbind() has for detaching their listeners.
   */
  private View allView;

  private View promotionView;

  private View newView;

  private View recommendView;

  private View hotView;

  private View orderView;

  /**
   * Must run on the UI thread with source being the fragment's inflated root. If an id is missing
   * or its view is of another class, the lookup throws an IllegalStateException carrying the
   * quoted description. A layout edit that drops or retypes any of these ids therefore fails here
   * at bind time, not later as a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch reference reused by every view that needs a listener; each block overwrites it
    // before use.
    View view;
    // Plain field bindings find the view by id and cast it to the declared class in one step; for
    // example, tv_warning below must be a MarqueeTextView, not just any TextView.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.fgm_goods_act, "field 'vpBanner'", AutoScrollViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mBannerIndicator'", MagicIndicator.class);
    target.fgm_new_goods = Utils.findRequiredViewAsType(source, R.id.fgm_new_goods, "field 'fgm_new_goods'", AutoScrollViewPager.class);
    target.indicator_banner_new = Utils.findRequiredViewAsType(source, R.id.indicator_banner_new, "field 'indicator_banner_new'", MagicIndicator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_sv, "field 'scrollView'", HomeScrollView.class);
    // Clickable fields take two steps: the view is found untyped first so the same instance can
    // receive the listener, then cast for the field. The description names both the field and the
    // method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.home_sch_sch, "field 'mSearchLayout' and method 'onViewClicked'");
    target.mSearchLayout = Utils.castView(view, R.id.home_sch_sch, "field 'mSearchLayout'", FrameLayout.class);
    searchLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled, so a rapid double tap reaches the fragment once. The
    // anonymous listener captures the final target parameter, so while it is attached the view
    // keeps the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the tapped view, so the handler only has that
        // view, for example its id, to tell which of the twelve sources fired; a tap on back_top
        // passes the same instance as mIvBackTop.
        target.onViewClicked(v);
      }
    });
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discounts, "field 'll_discounts' and method 'onViewClicked'");
    target.ll_discounts = Utils.castView(view, R.id.ll_discounts, "field 'll_discounts'", LinearLayout.class);
    discountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_discounts = Utils.findRequiredViewAsType(source, R.id.iv_discounts, "field 'iv_discounts'", SimpleDraweeView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
    // rootView is looked up without a class check, so any view type at that id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.iv_promotion = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'iv_promotion'", SimpleDraweeView.class);
    target.rv_shop_category = Utils.findRequiredViewAsType(source, R.id.rv_shop_category, "field 'rv_shop_category'", RecyclerView.class);
    target.sb_indicator = Utils.findRequiredViewAsType(source, R.id.sb_indicator, "field 'sb_indicator'", SeekBar.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.mTvQuickBuy = Utils.findRequiredViewAsType(source, R.id.tv_quick_buy, "field 'mTvQuickBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quick_buy, "field 'll_quick_buy' and method 'onViewClicked'");
    target.ll_quick_buy = Utils.castView(view, R.id.ll_quick_buy, "field 'll_quick_buy'", LinearLayout.class);
    quickBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_quick_buy = Utils.findRequiredViewAsType(source, R.id.iv_quick_buy, "field 'iv_quick_buy'", SimpleDraweeView.class);
    target.tv_add_order = Utils.findRequiredViewAsType(source, R.id.tv_add_order, "field 'tv_add_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_order, "field 'll_add_order' and method 'onViewClicked'");
    target.ll_add_order = Utils.castView(view, R.id.ll_add_order, "field 'll_add_order'", LinearLayout.class);
    addOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_add_order = Utils.findRequiredViewAsType(source, R.id.iv_add_order, "field 'iv_add_order'", SimpleDraweeView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", SimpleDraweeView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", SimpleDraweeView.class);
    target.iv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_recommend'", SimpleDraweeView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", SimpleDraweeView.class);
    target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", SimpleDraweeView.class);
    // back_top is both a field and a click source; if the layout changes it to something other
    // than an ImageView, castView fails even though findRequiredView succeeded.
    view = Utils.findRequiredView(source, R.id.back_top, "field 'mIvBackTop' and method 'onViewClicked'");
    target.mIvBackTop = Utils.castView(view, R.id.back_top, "field 'mIvBackTop'", ImageView.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mScrollFilter = Utils.findRequiredViewAsType(source, R.id.h_scroll_view_filter, "field 'mScrollFilter'", HorizontalScrollView.class);
    target.mRvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'mRvBrand'", RecyclerView.class);
    target.rv_brand_new = Utils.findRequiredViewAsType(source, R.id.rv_brand_new, "field 'rv_brand_new'", RecyclerView.class);
    target.mRvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'mRvPromotion'", RecyclerView.class);
    target.mFlipperNotice = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'mFlipperNotice'", ViewFlipper.class);
    target.mTabLayoutGoods = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods, "field 'mTabLayoutGoods'", XTabLayout.class);
    target.mTabLayoutGoodsFloat = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods_float, "field 'mTabLayoutGoodsFloat'", XTabLayout.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
    target.mTvNameFloat = Utils.findRequiredViewAsType(source, R.id.tv_name_float, "field 'mTvNameFloat'", TextView.class);
    target.mLlFloat = Utils.findRequiredViewAsType(source, R.id.rl_float, "field 'mLlFloat'", RelativeLayout.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", TextView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", TextView.class);
    target.mLine4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'mLine4'", TextView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.home_sch_sch_hint, "field 'mTvSearch'", TextView.class);
    target.mTvNoticeMore = Utils.findRequiredViewAsType(source, R.id.home_notice_more_tv, "field 'mTvNoticeMore'", TextView.class);
    target.mTcRv = Utils.findRequiredViewAsType(source, R.id.rv_tc, "field 'mTcRv'", RecyclerView.class);
    // tv_tc_all is stored as a TextView field and also forwards clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_tc_all, "field 'mTcAllBtn' and method 'onViewClicked'");
    target.mTcAllBtn = Utils.castView(view, R.id.tv_tc_all, "field 'mTcAllBtn'", TextView.class);
    tcAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mComboLayout = Utils.findRequiredViewAsType(source, R.id.combo_layout, "field 'mComboLayout'", RelativeLayout.class);
    target.mLine6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'mLine6'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", MarqueeTextView.class);
    target.rl_warning = Utils.findRequiredViewAsType(source, R.id.rl_warning, "field 'rl_warning'", RelativeLayout.class);
    // From here the description names only the method, because these six views are bound for
    // clicks alone and the fragment never holds them.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion, "method 'onViewClicked'");
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onViewClicked'");
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onViewClicked'");
    hotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes everything the constructor set: the fragment's view fields first, then the listeners on
   * the twelve kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading and then clearing this.target makes unbind single use: the first call proceeds, and
    // any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each fragment field set in the constructor, so the fragment stops holding views once
    // they are released. Fragment code that touches these fields afterwards sees null.
    target.vpBanner = null;
    target.mBannerIndicator = null;
    target.fgm_new_goods = null;
    target.indicator_banner_new = null;
    target.scrollView = null;
    target.mSearchLayout = null;
    target.tvDiscounts = null;
    target.ll_discounts = null;
    target.iv_discounts = null;
    target.noticeLayout = null;
    target.rootView = null;
    target.tvPromotion = null;
    target.iv_promotion = null;
    target.rv_shop_category = null;
    target.sb_indicator = null;
    target.mRvGoods = null;
    target.mLineBottom = null;
    target.refreshLayout = null;
    target.mTvQuickBuy = null;
    target.ll_quick_buy = null;
    target.iv_quick_buy = null;
    target.tv_add_order = null;
    target.ll_add_order = null;
    target.iv_add_order = null;
    target.mTvAll = null;
    target.iv_all = null;
    target.iv_new = null;
    target.iv_recommend = null;
    target.iv_hot = null;
    target.iv_order = null;
    target.mIvBackTop = null;
    target.mRvCategory = null;
    target.mScrollFilter = null;
    target.mRvBrand = null;
    target.rv_brand_new = null;
    target.mRvPromotion = null;
    target.mFlipperNotice = null;
    target.mTabLayoutGoods = null;
    target.mTabLayoutGoodsFloat = null;
    target.mLine1 = null;
    target.mTvNameFloat = null;
    target.mLlFloat = null;
    target.mRlTab = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine4 = null;
    target.mTvCategoryName = null;
    target.mTvBrandName = null;
    target.mTvSearch = null;
    target.mTvNoticeMore = null;
    target.mTcRv = null;
    target.mTcAllBtn = null;
    target.mComboLayout = null;
    target.mLine6 = null;
    target.tv_order = null;
    target.tv_warning = null;
    target.rl_warning = null;

    // Removing each listener cuts the view-to-fragment link through the captured target, and then
    // the reference is dropped. All twelve references are non-null here, because the constructor
    // either set each one or threw.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    discountsView.setOnClickListener(null);
    discountsView = null;
    quickBuyView.setOnClickListener(null);
    quickBuyView = null;
    addOrderView.setOnClickListener(null);
    addOrderView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    tcAllView.setOnClickListener(null);
    tcAllView = null;
    allView.setOnClickListener(null);
    allView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
    newView.setOnClickListener(null);
    newView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    hotView.setOnClickListener(null);
    hotView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
