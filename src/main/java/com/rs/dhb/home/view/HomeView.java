/*
 * Declares the callbacks through which home-screen data and state reach a view. They cover loading
 * and error state, refresh and paging signals, and one show method per data section, such as
 * banners, categories, brands, cart items, promotions and configuration. loadCoupons is the only
 * method with a default body, so implementers may omit it.
 */
package com.rs.dhb.home.view;

import android.graphics.Bitmap;

import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.model.BrandData;
import com.rs.dhb.home.model.CheckMenuShow;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.model.NotEvaluateBean;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.me.bean.MyInfoResult;

import java.util.List;

public interface HomeView {
    void setLoadingState(boolean hasMore);

    void showError(String err);

    void onRefreshDone();

    void showMessage(String msg);

    /** A coupon link of the new home's feed; the legacy home has none. */
    default void loadCoupons(String item) {
    }

    void onLoadComplete();

    void onNetworkRetry();

    void onPageReset();

    void showEmptyView();

    void showBottomData(HomeBottomBean.HomeBottomData bottomData);


    void showBanners(List<HomeTopBean.HomeTopData.BannerBean> banners);

    void showCategoryList(List<HomeTopBean.HomeTopData.CategoryListBean> categoryList);

    void showTags(List<HomeTopBean.HomeTopData.TagsBean> tags);

    void showMessageList(List<HomeTopBean.HomeTopData.MsgListBean> msgList);

    void showBrandList(List<HomeTopBean.HomeTopData.BrandListBean> brandList);

    void showNewBrandList(List<HomeTopBean.HomeTopData.NewBrandListBean> newBrandList);

    void hideLoading();

    void showMyInfo(MyInfoResult myInfoResult);

    void showAboutData(AboutDHBResult.AboutDHBData aboutData);

    /**
     * Receives the same bean type that HomeCenterPopup's first constructor takes for its review
     * reminder.
     */
    void showNotEvaluate(NotEvaluateBean notEvaluateBean);

    /**
     * The advert arrives with an already built Bitmap, so the view can show the image without
     * loading it itself.
     */
    void showAdvertImage(HomeMultiResult.HomeMultiData.Advert advert, Bitmap bitmap);

    void showDiscounts(DiscountsModel.DataBean dataBean);

    void showCartGoods(List<HomeBottomBean.HomeBottomData.CartGoods> cartGoods);

    void showCartPackages(List<HomeBottomBean.HomeBottomData.CartPackage> cartPackages);

    void resetScroll();

    void showBrand(BrandData brandData);

    void showCategories(CategoryResult.CategoryData categoryData);

    void showOptions(NOptionsResult.NOptionsData optionsData);

    void showAppConfig(APPConfigResult.APPConfigData appConfigData);

    void showCheckMenu(CheckMenuShow checkMenuShow);

    /**
     * Each inner list holds PromotionListBean entries; how the outer list is grouped is up to the
     * caller.
     */
    void showPromotionLists(List<List<HomeMidBean.PromotionBean.PromotionListBean>> promotionLists);

    /**
     * The caller passes the button click listener along with the combos, so click handling stays
     * outside the view.
     */
    void showComboList(List<HomeMidBean.PromotionBean.ComboListBean> comboList, AdapterViewListener btnClickListener);
}
