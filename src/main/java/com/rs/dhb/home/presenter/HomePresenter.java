/*
 * Home screen presenter that forwards each load or submit request to a HomeModel and turns the
 * model's network replies into HomeView calls. The model is given one shared callback, which
 * receives replies with an integer action code that picks the JSON type to parse and the view
 * method to call. The home page loads in a chain: a top-data reply starts the middle load, and a
 * middle reply starts the bottom load at page 1. After each successful reply the loading dialog is
 * dismissed; a failure only tells the view that loading has completed.
 */
package com.rs.dhb.home.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.model.BrandData;
import com.rs.dhb.home.model.CheckMenuShow;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeModel;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.model.NotEvaluateBean;
import com.rs.dhb.home.model.PostCurrency;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePresenter {
    private HomeView view;

    private HomeModel model;

    public HomePresenter(HomeView view) {
        this.view = view;
        // HomeView must be a Fragment here, or the cast throws ClassCastException. homeListener is
        // already set at this point, because field initializers run before the constructor body
        // even though it is declared below.
        model = new HomeModel((Fragment) view, homeListener);
    }

    public void logout() {
        model.logout();

    }

    public void loadNotEvaluateOrder(String shopId) {
        model.getNotEvaluateOrder(shopId);
    }

    public void postCurrency(String userId, String currency, String lang) {
        model.postCurrency(userId, currency, lang);
    }

    public void checkMenuShow(String shopId) {
        model.checkMenuShow(shopId);

    }

    /**
     * Entry point of the home page chain: its reply (action 2021) triggers loadHomeMidData, whose
     * reply (2020) triggers loadHomeBottomData(null, 1).
     */
    public void loadHomeTopData() {
        model.loadHomeTopData();
    }

    public void loadMultiOptions(String module_name) {
        model.loadMultiOptions(module_name);
    }

    public void loadVersion() {
        model.loadVersion();
    }

    public void loadSystemSet() {
        model.loadSystemSet();
    }

    public void loadInfo() {
        model.loadInfo();
    }

    public void openPush() {
        model.openPush();
    }

    /**
     * 购物车加购
     */
    public void submitCart( List<Map<String, String>> input) {
        // Null or empty input is dropped silently: no request is made and no callback reaches the
        // view.
        if (input == null || input.size() == 0) {
            return;
        }
        model.submitCart(input);
    }
    /**
     * 购物车结算
     */
    public void submit( List<Map<String, String>> input) {
        // Same guard as submitCart: nothing is sent for null or empty input.
        if (input == null || input.size() == 0) {
            return;
        }
        model.submit(input);
    }
    public void loadHomeMidData() {
        model.loadHomeMidData();
    }

    public void loadCategory() {
        model.loadCategory();
    }

    /**
     * Also called from the middle-data reply with a null brand_id and page 1 to load the first
     * bottom page.
     */
    public void loadHomeBottomData(String brand_id, int page) {
        model.loadHomeBottomData(brand_id, page);
    }

    public void postGoodsNotice(String type, String phone, String mode) {
        model.postGoodsNotice(type, phone, mode);
    }


    public void getBrandData(String type,String index) {
        model.getBrandData(type,index);
    }

    public void checkAuditPhone() {
        model.checkAuditPhone();
    }

    public void loadDiscounts() {
        model.loadDiscounts();
    }

    /**
     * Shared by the model's requests; action decides how result is parsed. Codes with no case fall
     * through the switch and only dismiss the loading dialog.
     */
    private NetworkCallback homeListener = new NetworkCallback() {
        @Override
        public void networkSuccess(int action, Object result) {
            switch (action) {
                case 100://登陆、
                    CommonUtil.logLong("看看登录信息", result.toString());
                    APPConfigResult configResult = JsonUtil.parseJson(result.toString(), APPConfigResult.class);
                    // The config is shown and the unread flag is passed to setLoadingState only
                    // when both the parsed result and its data exist.
                    if (configResult != null && configResult.getData() != null) {
                        view.showAppConfig(configResult.getData());
                        view.setLoadingState(configResult.getData().isIs_noread());
                    }
                    // A need_verificate value of exactly "T" asks the view to retry; any other
                    // value, or a missing config, skips it.
                    if (configResult!=null&&configResult.getData()!=null&&configResult.getData().getNeed_verificate().equals("T")){
                        view.onNetworkRetry();
                    }
                    break;
                case 303:  //分类
                    CategoryResult categoryResult = JsonUtil.parseJson(result.toString(), CategoryResult.class);
                    if (categoryResult != null && categoryResult.data != null) {
                        view.showCategories(categoryResult.data);
                    }
                    break;
                case 404:
                    NOptionsResult optionsResult = JsonUtil.parseJson(result.toString(), NOptionsResult.class);
                    if (optionsResult != null && optionsResult.getData() != null) {
                        view.showOptions(optionsResult.getData());
                    }
                    break;
                case 407:
                    view.hideLoading();
                    break;
                case 516://获取未评价的订单列表
                    NotEvaluateBean notEvaluateBean = JsonUtil.parseJson(result.toString(), NotEvaluateBean.class);
                    // The bean goes to showNotEvaluate without a null check, so a failed parse
                    // reaches the view as null.
                    view.showNotEvaluate(notEvaluateBean);
                    break;
                case 7002:
                    CommonUtil.logLong("看看实名认证：",result.toString());
                    break;
                case 423:
                    // The raw result text is shown as a message without parsing.
                    view.showMessage(result.toString());
                    break;
                case 424:
                    view.resetScroll();
                    break;
                case 463:
                    BrandData brandData = JsonUtil.parseJson(result.toString(), BrandData.class);
                    view.showBrand(brandData);
                    break;
                case 608://关于
                    AboutDHBResult aboutDHBResult = JsonUtil.parseJson(result.toString(), AboutDHBResult.class);
                    view.showAboutData(aboutDHBResult.getData());
                    break;
                case 7006:
                    PostCurrency currency = JsonUtil.parseJson(result.toString(), PostCurrency.class);
                    break;
                case 901://账户信息
                    MyInfoResult myInfoResult = JsonUtil.parseJson(result.toString(), MyInfoResult.class);
                    view.showMyInfo(myInfoResult);
                    break;
                case 902:
                    view.showEmptyView();
                    break;
                case 5002:
                    view.onPageReset();
                    break;
                case 7007:
                    CheckMenuShow menuShow = JsonUtil.parseJson(result.toString(), CheckMenuShow.class);
                    view.showCheckMenu(menuShow);
                    break;
                case 2020://首页中部数据
                    //加载底部数据
                    loadHomeBottomData(null, 1);
                    HomeMidBean homeMidBean = JsonUtil.parseJson(result.toString(), HomeMidBean.class);
                    if (homeMidBean != null && homeMidBean.getData() != null) {
                        HomeMidBean.PromotionBean promotionBean = homeMidBean.getData();
                        // Tabs keep only non-empty lists, in the order group, special, buy, full.
                        // For example, with group empty, special holding 3 and full holding 2, the
                        // view gets two tabs, special then full, so a tab index does not fix its
                        // promotion type.
                        List<List<HomeMidBean.PromotionBean.PromotionListBean>> tabListBeans = new ArrayList<>();
                        if (promotionBean.getPromotion_group_list()!=null&&promotionBean.getPromotion_group_list().size()>0){
                            tabListBeans.add(promotionBean.getPromotion_group_list());
                        }
                        if (promotionBean.getPromotion_special_list()!=null&&promotionBean.getPromotion_special_list().size()>0){
                            tabListBeans.add(promotionBean.getPromotion_special_list());
                        }
                        if (promotionBean.getPromotion_buy_list()!=null&&promotionBean.getPromotion_buy_list().size()>0){
                            tabListBeans.add(promotionBean.getPromotion_buy_list());
                        }
                        if (promotionBean.getPromotion_full_list()!=null&&promotionBean.getPromotion_full_list().size()>0){
                            tabListBeans.add(promotionBean.getPromotion_full_list());
                        }
                        view.showPromotionLists(tabListBeans);
                        // The combo list gets adapterListener for its item clicks; without combos
                        // the refresh is ended here instead.
                        if (!CollectionUtil.isEmpty(promotionBean.getPromotion_package_list())) {
                            view.showComboList(promotionBean.getPromotion_package_list(), adapterListener);
                        } else {
                            view.onRefreshDone();
                        }
                    }
                    break;
                case 2021://首页头部数据
                    //加载中部数据
                    loadHomeMidData();
                    CommonUtil.logLong("看看头部", result.toString());
                    HomeTopBean homeTopBean = JsonUtil.parseJson(result.toString(), HomeTopBean.class);
                    if (homeTopBean != null && homeTopBean.getData() != null) {
                        HomeTopBean.HomeTopData topBeans = homeTopBean.getData();
                        view.showBanners(topBeans.getBanner());
                        view.showMessageList(topBeans.getMsg_list());
                        view.showTags(topBeans.getTags());
                        view.showCategoryList(topBeans.getCategory_list());
                        view.showBrandList(topBeans.getBrand_list());
                        view.showNewBrandList(topBeans.getBrand_list_new());
                    } else {
                        // A null banner list is the only signal of missing top data; the other top
                        // sections are not called.
                        view.showBanners(null);
                    }
                    break;
                case 2022:
                    HomeBottomBean homeBottomBean = JsonUtil.parseJson(result.toString(), HomeBottomBean.class);
                    // Bottom data is passed on only after a non-null parse; its data field may
                    // still be null.
                    if (homeBottomBean != null) {
                        view.showBottomData(homeBottomBean.getData());
                    }
                    break;
                case 2010:
                    DiscountsModel discountsModel = JsonUtil.parseJson(result.toString(), DiscountsModel.class);
                    if (discountsModel != null && discountsModel.getData() != null) {
                        view.showDiscounts(discountsModel.getData());
                    }
                    break;
            }
            // Runs after every successful action, whether a case matched or not.
            LoadingDialog.dismissLoading();
        }

        @Override
        public void networkFailure(int action, Object errorMsg) {
            // Failures for every action end the same way; the error text is not passed to the
            // view.
            view.onLoadComplete();
        }
    };
    /**
     * Click handler handed to the combo list. A clicked item's object text is shown as an error,
     * or an empty string when the object is null.
     */
    private AdapterViewListener adapterListener = new AdapterViewListener() {
        @Override
        public void adapterViewClicked(int position, View view, Object object) {
            // Qualified with HomePresenter.this because the parameter named view shadows the
            // field.
            HomePresenter.this.view.showError(object != null ? object.toString() : "");
        }

        @Override
        public void valueChange(int position, Object object) {

        }

    };
}
