/*
 * Shows one product's detail screen and lets the user put it into a locally stored cart. onCreate
 * reads the goods id from the intent and asks GoodsDetailPresenter for the detail. The presenter
 * answers through the GoodsDetailView callbacks (showGoodsDetail, showGoodsItems, showOptions,
 * showAddresses, showOrderReceive and others), and bindGoodsDetail draws that data into the bound
 * views. Cart writes go through CartDao; after each write the badge and the related-goods grid are
 * recounted from the stored rows, and EventIMData plus EventInfo are posted on the event bus. The
 * goodsDetail field is the shared state that most handlers read, and the tag of unitChangeBtn
 * ("base_units" or "container_units") holds the chosen unit for price display, limit checks and
 * saving.
 */
package com.rs.dhb.goods.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.rollviewpager.RollPagerView;
import com.lxj.xpopup.XPopup;
import com.netease.nimlib.sdk.StatusCode;
import com.orhanobut.logger.d;
import com.rs.dhb.ImListeners;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.FieldDataAdapter;
import com.rs.dhb.base.adapter.GoodsBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.PromotionAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GetOrderReceive;
import com.rs.dhb.goods.model.GetOrderReceivedTimeEvent;
import com.rs.dhb.goods.model.GoodsDetail;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.goods.presenter.GoodsDetailPresenter;
import com.rs.dhb.goods.view.GoodsDetailView;
import com.rs.dhb.goods.view.SelectAddressDailog;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.share.activity.ShareTitleSetActivity;
import com.rs.dhb.share.view.ShareDialog;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.rs.dhb.utils.AppStateUtil;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.SobotChatHelper;
import com.rs.dhb.view.ImagePreviewPopup;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.RecyclerScrollView;
import com.rs.dhb.view.TextBgHintView;
import com.rs.dhb.view.other.FullyGridLayoutManager;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.ObservableScrollView;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.sobot.chat.api.model.ConsultingContent;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import rs.dhb.manager.view.SharePopupDialog;

public class NewGoodsDetailActivity extends DHBActivity implements GoodsDetailView {
    /**
     * Used as the analytics page name in onResume and onPause, and as the log tag in
     * refreshCartBadge.
     */
    public final static String TAG = "NewGoodsDetailActivity";

    /**
     * Taken from the "goodsItemId" extra, or from the "goodsItem" ShoppingCarItem extra when that
     * is empty; passed to every presenter request and to the combo and share screens.
     */
    private String goodsId;
    /**
     * From the "name" extra; shown before the detail arrives and used as the title of the
     * customer-service chat content.
     */
    private String goodsName;
    /**
     * Quantity last written to the cart by addToCart(200); the fly-to-cart animation plays only
     * when a new quantity is larger. Example: cart holds 2 and the user enters 5, so the animation
     * runs and 5 is stored when it ends; a later 3 refreshes the badge directly.
     */
    private double cartQuantity; // 购物车商品数量

    /**
     * Photo URLs only, without the video, in banner order; the preview popup indexes this array,
     * so banner positions are shifted by one when hasVideo is true.
     */
    private String[] photoUrls;
    /**
     * Created on first use in showPhotoDialog, then reused; set to null in onDestroy.
     */
    private ImagePreviewPopup photoDialog;
    /**
     * Holds the splash bitmap inside the banner from onCreate until initBanner removes it.
     */
    private SimpleDraweeView placeholderImage;
    /**
     * Adapter of the related-goods grid, replaced on every showGoodsItems call; refreshCartBadge
     * skips the grid while it is still null.
     */
    private GoodsListBigImgAdapter relatedAdapter;
    /**
     * Related goods, with cart numbers filled in by fillCartNumbers; an index here is the same as
     * a grid position passed to relatedItemListener.
     */
    private List<GoodsItem> goodsItems;
    private String imageUrl;

    @BindView(R.id.cart) RelativeLayout jp2cartBtn;
    @BindView(R.id.gds_dtl_extra_lv) RealHeightListView extraLV;
    @BindView(R.id.gds_detail_num) TextView goodsNumberV;
    @BindView(R.id.gds_detail_price) TextView markPriceV;
    @BindView(R.id.gds_sets_price) TextView setsPriceV;
    @BindView(R.id.gds_goods_type) TextView goodsType;
    @BindView(R.id.min_num) TextView orderNumV;
    @BindView(R.id.cvt) TextView conversionNumV;
    @BindView(R.id.gds_dtl_a_price) TextView wholePriceV;
    @BindView(R.id.oldPrice) TextView sgOldPriceV;
    @BindView(R.id.storeNumV) TextView stockV;
    @BindView(R.id.change_unit) TextView unitChangeBtn;
    @BindView(R.id.multi_opts_layout) RelativeLayout multiLayout;
    @BindView(R.id.gds_dtl_a_price2) TextView multiPriceV;
    @BindView(R.id.single_layout) LinearLayout singleLayout;
    @BindView(R.id.single_price_layout) LinearLayout singlePriceLayout;
    @BindView(R.id.m_price_layout) LinearLayout stagePriceLayout;
    @BindView(R.id.opts_num) TextView opsNumV;
    @BindView(R.id.choise_num) TextView choiseNumV;
    @BindView(R.id.gds_dtl_content_wv) WebView contentV;
    @BindView(R.id.love) TextView loveBtn;
    @BindView(R.id.share) TextView shareBtn;
    @BindView(R.id.chat) TextView chatBtn;
    @BindView(R.id.btn_l3) RelativeLayout btn_l3;
    @BindView(R.id.btn_l2) RelativeLayout shareLayout;
    @BindView(R.id.addBtn) TextView cartBtn2;
    @BindView(R.id.selecte_btn) Button cartBtn1;
    @BindView(R.id.fgm_goods_act) RollPagerView goodsPictrue;
    @BindView(R.id.gds_dtl_rl_lv) RecyclerView rltvGoodsRV;
    @BindView(R.id.gds_detail_name) TextView goodsNameV;
    @BindView(R.id.number) TextView cartNumV;
    @BindView(R.id.n_goods_l_num_unit_l_et) InputView inputV;
    @BindView(R.id.scrollView) RecyclerScrollView scrollView;
    @BindView(R.id.back_top) ImageView back2UpBtn;
    @BindView(R.id.full_promotion1) TextView TvFullPromotion1;
    @BindView(R.id.full_promotion2) TextView TvFullPromotion2;
    @BindView(R.id.tips_v) TextView tipsV;
    @BindView(R.id.text_rl) TextView rltV;
    @BindView(R.id.prom_list) RealHeightListView promotionLV;
    @BindView(R.id.goodsdetail_back) RelativeLayout backBtn;
    @BindView(R.id.rl_all) RelativeLayout rl_all;
    @BindView(R.id.rl_shop_car) RelativeLayout rl_shop_car;
    @BindView(R.id.bt_customer_service)
    FloatingActionButton bt_customer_service;
    @BindView(R.id.ll_address) LinearLayout ll_address;
    @BindView(R.id.rl_service) RelativeLayout rl_service;
    @BindView(R.id.tv_address) TextView tv_address;
    @BindView(R.id.tv_delivery_date) TextView tv_delivery_date;
    @BindView(R.id.cx_lv_layout_l)
    RelativeLayout mCxLvLayoutL;
    @BindView(R.id.cx_lv_layout_tv)
    TextView mCxLvLayoutTv;
    @BindView(R.id.cx_lv_layout_img) TextView mCxLvLayoutImg;
    @BindView(R.id.tc_sub_layout) RelativeLayout mTcTitleLayout;
    @BindView(R.id.tc_sv) LinearLayout mScrollView;
    @BindView(R.id.tc_money_tv) TextView mTcMoneyV;
    @BindView(R.id.tc_count_tv) TextView mTcCountV;
    @BindView(R.id.tc_promotion) LinearLayout mTcPromotionLayout;
    @BindView(R.id.ib_back) ImageButton mIbBack;
    @BindView(R.id.lys_layout)
    RelativeLayout lysLayout;
    @BindView(R.id.lys_name)
    TextView lysNameV;


    //----------档含价梯度价------------

    @BindView(R.id.m1_num) TextView stage1NumV;
    @BindView(R.id.m1_price_layout) LinearLayout stage1PriceLayout;
    @BindView(R.id.m1_priceV) TextView stage1PriceV;
    @BindView(R.id.m1_unitV) TextView stage1UnitV;
    @BindView(R.id.m1_oldPrice) TextView stage1OldV;

    @BindView(R.id.m2_num) TextView stage2NumV;
    @BindView(R.id.m2_price_layout) LinearLayout stage2PriceLayout;
    @BindView(R.id.m2_priceV) TextView stage2PriceV;
    @BindView(R.id.m2_unitV) TextView stage2UnitV;
    @BindView(R.id.m2_oldPrice) TextView stage2OldV;

    @BindView(R.id.m3_num) TextView stage3NumV;
    @BindView(R.id.m3_price_layout) LinearLayout stage3PriceLayout;
    @BindView(R.id.m3_priceV) TextView stage3PriceV;
    @BindView(R.id.m3_unitV) TextView stage3UnitV;
    @BindView(R.id.m3_oldPrice) TextView stage3OldV;

    //----------档含价梯度价------------

    private GoodsDetailPresenter goodsPresenter;
    /**
     * Set only by showGoodsDetail; setPriceTexts, checkInputLimit, hideLoading and several click
     * handlers dereference it without a null check.
     */
    private NGoodsDetailResult.NGoodsDetailData goodsDetail;
    /**
     * From the "is_from_plan" extra; when true, initListeners hides the input and the main cart
     * button and disables the second one.
     */
    private boolean isFromPlan = false;
    /**
     * Set by initBanner when goods_video is non-empty; it puts the video at banner index 0, so
     * code that wants the first photo uses index 1.
     */
    private boolean hasVideo = false; // 是否有视频

    /**
     * Callback shared by the share popup (codes 1 to 3) and the spec dialog opened from
     * showOptions (code 9999); screens started here with requests 100 and 200 report back through
     * onActivityResult.
     */
    private ResultCallback cartCallback = new ResultCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void callBack(int resultCode, Object obj) {
            switch (resultCode) {
                // Opens the title editor for request 100; onActivityResult later passes its
                // "title" extra to shareDialog.updateShareInfo.
                case 1:
                    Intent intentT = new Intent(NewGoodsDetailActivity.this, ShareTitleSetActivity.class);
                    intentT.putExtra("title", obj.toString());
                    AppGlobals.startActivityForResultWithSlide(intentT, NewGoodsDetailActivity.this, 100);
                    break;
                // Opens the share price screen for request 200; its "price" extra is passed back
                // to shareDialog in onActivityResult.
                case 2:
                    Intent intentP = new Intent(NewGoodsDetailActivity.this, GoodsShareActivity.class);
                    intentP.putExtra("goodsId", goodsId);
                    AppGlobals.startActivityForResultWithSlide(intentP, NewGoodsDetailActivity.this, 200);
                    break;
                case 3: // 提交shareTitle
                    // Both the title and the price fall back to null when no share popup has been
                    // created yet.
                    goodsPresenter.loadShareData(NewGoodsDetailActivity.this, goodsId, shareDialog != null ? shareDialog.getShareTitle() : null, shareDialog != null ? shareDialog.getSharePrice() : null);
                    break;
                // 购物车变化刷新
                case 9999:
                    // The spec dialog changed the cart: the badge and the "Choose N types" text
                    // (hideLoading) are both recomputed from the stored cart rows.
                    refreshCartBadge();
                    goodsPresenter.hideLoading();
                    // obj must be a list of maps; its first map supplies "goods_id", and a null or
                    // empty list still posts the event, only without a goods id.
                    List<Map<String, String>> infos = (List<Map<String, String>>) obj;
                    // 发送购物车消息
                    EventIMData eventIMData = new EventIMData(infos);
                    // Type control 2 matches addToCart(200); the related grid posts 1 for animated
                    // adds and 3 for adds without animation.
                    eventIMData.setTypeControl(2);
                    eventIMData.setTypeFrom(2);
                    if (infos != null && !infos.isEmpty()) {
                        eventIMData.setGoodsId(infos.get(0).get("goods_id"));
                    }
                    EventBusHelper.post(eventIMData);
                    // 发送更新购物车消息
                    EventBusHelper.post(new EventInfo(null));
                    break;
            }
        }
    };

    /**
     * Handles actions from the related-goods cards; position indexes goodsItems, and each branch
     * stores the tapped goods id in selectedGoodsId so that refreshCartBadge updates that card.
     */
    private GoodsListBigImgAdapter.ItemActionListener relatedItemListener = new GoodsListBigImgAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int resultCode, int position, Object resultObj, View view) {
            if (resultCode == 100) { // 多规格商品
                // resultObj.toString() is the goods id sent to loadOptionsData; the options come
                // back in showOptions, which opens the spec dialog.
                d.c("onBack", getString(R.string.dianjile_sdc) + position);
                selectedGoodsId = goodsItems.get(position).getGoods_id();
                goodsPresenter.loadOptionsData(NewGoodsDetailActivity.this, resultObj.toString());
            } else if (resultCode == 200) { // 添加到购物车
                d.c("onBack", getString(R.string.dianjile_jq0) + position);
                selectedGoodsId = goodsItems.get(position).getGoods_id();
                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>) resultObj;
                // The adapter's map carries goodsId, optionsId, priceId, number, units, price,
                // cvsNumber, hasStgPrice and stgPrice; they are copied into a cart row for the
                // current account, marked not submitted with "F".
                SimpleCartItem simpleCartItem = new SimpleCartItem();
                simpleCartItem.setGoodsId(map.get("goodsId"));
                simpleCartItem.setOptionsId(map.get("optionsId"));
                simpleCartItem.setPriceId(map.get("priceId"));
                simpleCartItem.setNumber(map.get("number"));
                d.c("cvsNumber.priceId--->", map.get("priceId") + ", " + map.get("cvsNumber"));
                simpleCartItem.setUnits(map.get("units"));
                simpleCartItem.setWholePrice(map.get("price"));
                simpleCartItem.setIsSubmit("F");
                simpleCartItem.setConversionNumber(map.get("cvsNumber"));
                simpleCartItem.setHasStagePrice(map.get("hasStgPrice"));
                simpleCartItem.setStgPrice(map.get("stgPrice"));
                simpleCartItem.setAccountId(AppGlobals.accountId);
                // Save mode 1 is used here, 3 in the 400 branch and 2 for this screen's own goods;
                // what each mode does is decided inside CartDao.
                if (relatedAdapter instanceof GoodsListBigImgAdapter) {
                    CartDao.saveCartItem(simpleCartItem, 1);
                } else {
                    CartDao.saveCartItem(simpleCartItem, 2);
                }
                // The badge and the config cart_count are updated only when the animation ends, so
                // the number changes as the item reaches the cart icon.
                CartDao.playAddAnimation(view, rl_shop_car, rl_all, getApplicationContext(), new CartDao.AnimationEndListener() {
                    @Override
                    public void finish() {
                        int cartNum = (int) CartDao.getCartCount(AppGlobals.accountId);
                        if (DhbApplication.config != null) {
                            DhbApplication.config.setCart_count(String.valueOf(cartNum));
                        }
                        refreshCartBadge();
                    }
                });
                // The event payload renames the id keys to price_id, goods_id, number, units and
                // options_id, while cvsNumber, hasStgPrice and stgPrice keep the adapter's names.
                List<Map<String, String>> infos = new ArrayList<>();
                Map<String, String> contentMap = new HashMap<>();
                contentMap.put("price_id", map.get("priceId"));
                contentMap.put("goods_id", map.get("goodsId"));
                contentMap.put("number", map.get("number"));
                contentMap.put("units", map.get("units"));
                contentMap.put("options_id", map.get("optionsId"));
                contentMap.put("price", map.get("price"));
                contentMap.put("cvsNumber", map.get("cvsNumber"));

                contentMap.put("hasStgPrice", map.get("hasStgPrice"));
                contentMap.put("stgPrice", map.get("stgPrice"));
                infos.add(contentMap);
                // 发送购物车消息
                EventIMData eventIMData = new EventIMData(infos);
                eventIMData.setTypeControl(1);
                eventIMData.setTypeFrom(2);
                eventIMData.setGoodsId(map.get("goodsId"));
                EventBusHelper.post(eventIMData);
                // 发送更新购物车消息
                EventBusHelper.post(new EventInfo(null));
            } else if (resultCode == 400) {
                // Same save as code 200 but with mode 3, no animation, an immediate count update
                // and type control 3.
                d.c("onBack", getString(R.string.dianjile_jq0) + position);
                selectedGoodsId = goodsItems.get(position).getGoods_id();
                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>) resultObj;
                SimpleCartItem simpleCartItem = new SimpleCartItem();
                simpleCartItem.setGoodsId(map.get("goodsId"));
                simpleCartItem.setOptionsId(map.get("optionsId"));
                simpleCartItem.setPriceId(map.get("priceId"));
                simpleCartItem.setNumber(map.get("number"));
                d.c("cvsNumber.priceId--->", map.get("priceId") + ", " + map.get("cvsNumber"));
                simpleCartItem.setUnits(map.get("units"));
                simpleCartItem.setWholePrice(map.get("price"));
                simpleCartItem.setIsSubmit("F");
                simpleCartItem.setConversionNumber(map.get("cvsNumber"));
                simpleCartItem.setHasStagePrice(map.get("hasStgPrice"));
                simpleCartItem.setStgPrice(map.get("stgPrice"));
                simpleCartItem.setAccountId(AppGlobals.accountId);
                if (relatedAdapter instanceof GoodsListBigImgAdapter) {
                    CartDao.saveCartItem(simpleCartItem, 3);
                } else {
                    CartDao.saveCartItem(simpleCartItem, 2);
                }
                int cartNum = (int) CartDao.getCartCount(AppGlobals.accountId);
                if (DhbApplication.config != null) {
                    DhbApplication.config.setCart_count(String.valueOf(cartNum));
                }
                refreshCartBadge();
                List<Map<String, String>> infos = new ArrayList<>();
                Map<String, String> contentMap = new HashMap<>();
                contentMap.put("price_id", map.get("priceId"));
                contentMap.put("goods_id", map.get("goodsId"));
                contentMap.put("number", map.get("number"));
                contentMap.put("units", map.get("units"));
                contentMap.put("options_id", map.get("optionsId"));
                contentMap.put("price", map.get("price"));
                contentMap.put("cvsNumber", map.get("cvsNumber"));

                contentMap.put("hasStgPrice", map.get("hasStgPrice"));
                contentMap.put("stgPrice", map.get("stgPrice"));
                infos.add(contentMap);
                // 发送购物车消息
                EventIMData eventIMData = new EventIMData(infos);
                eventIMData.setTypeControl(3);
                eventIMData.setTypeFrom(2);
                eventIMData.setGoodsId(map.get("goodsId"));
                EventBusHelper.post(eventIMData);
                // 发送更新购物车消息
                EventBusHelper.post(new EventInfo(null));
            } else if (resultCode == 300) { // 点击条目跳到商品详情
                // Opens another instance of this screen for the tapped goods with request 300;
                // onActivityResult refreshes the badge when it returns RESULT_OK (-1).
                selectedGoodsId = goodsItems.get(position).getGoods_id();
                GoodsItem goodsItem = goodsItems.get(position);
                Intent intent = new Intent(NewGoodsDetailActivity.this, NewGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", goodsItem.getGoods_id());
                intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
                AppGlobals.startActivityForResultWithSlide(intent, NewGoodsDetailActivity.this, 300);
            }
        }
    };
    /**
     * Goods id whose related card must be refreshed; the value "cart", set when the cart screen is
     * opened, makes refreshCartBadge refresh every card.
     */
    private String selectedGoodsId;
    /**
     * Badge built by initBadge on btn_l3; it shows the stored cart count plus
     * AppGlobals.packageNum.
     */
    private Badge badge;
    /**
     * Created by showPriceInfo; onActivityResult and callback code 3 read it and check for null
     * first.
     */
    private SharePopupDialog shareDialog;
    /**
     * Copied from the detail in showGoodsDetail and passed to the spec dialog in showOptions.
     */
    private String isDoubleSell;
    /**
     * Filled by showAddresses and handed to the address picker; null until the address list has
     * loaded.
     */
    List<AddressModel> addressList;
    /**
     * Banner items: all photos, with the video URL at index 0 when hasVideo; the chat buttons take
     * the goods image from this list.
     */
    private List<String> pictureList;
    private boolean reachedRelatedTitle = false;
    /**
     * Keeps GridItemDecoration from being added again, since showGoodsItems runs again on every
     * rebind from onResume.
     */
    private boolean relatedDecorationAdded = false;

    /**
     * Binds views first because everything after touches them, registers for bus events, reads the
     * extras, wires listeners, adapts the layout to the company mode and then requests the detail;
     * the screen is filled later, when showGoodsDetail is called.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goodsdetail);

        ButterKnife.bind(this);

        // Needed for onDeliveryTimeEvent; the matching unregister is in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .u()
                .statusBarDarkFont(true)
                .f(backBtn)
                .init();

        // The badge must exist before any refreshCartBadge call, which writes to it without a null
        // check.
        initBadge();
        isFromPlan = getIntent().getBooleanExtra("is_from_plan", false);
        goodsId = getIntent().getStringExtra("goodsItemId");
        Parcelable obj = getIntent().getParcelableExtra("image");

        if ((Object) obj instanceof String) {
            imageUrl = (String) (Object) obj;
        }


        goodsName = getIntent().getStringExtra("name");
        // A bitmap left in AppGlobals is shown as a banner placeholder, and the global is cleared
        // so it is used by one screen only.
        if (AppGlobals.splashBitmap != null) {
            placeholderImage = new SimpleDraweeView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            placeholderImage.setLayoutParams(layoutParams);
            placeholderImage.setImageBitmap(AppGlobals.splashBitmap);
            goodsPictrue.addView(placeholderImage);
            AppGlobals.splashBitmap = null;
        }
        if (goodsName != null) {
            goodsNameV.setText(goodsName);
        }

        // Without a goodsItemId the "goodsItem" extra must be present, since its goods id is read
        // with no null check.
        if (StringUtils.isEmptyString(goodsId)) {
            ShoppingCarItem shoppingCarItem = (ShoppingCarItem) getIntent().getSerializableExtra("goodsItem");

            goodsId = shoppingCarItem.getGoods_id();
        }
        // Runs after isFromPlan is read, because initListeners hides cart controls based on it.
        initListeners(); // 初始化事件

        // "direct" shows the address and service rows; the other three listed values hide them and
        // the floating service button, and any other value keeps the inflated layout. The switch
        // needs a non-null config and company_direct.
        switch (DhbApplication.config.getCompany_direct()) {
            case "direct":
                ll_address.setVisibility(View.VISIBLE);
                rl_service.setVisibility(View.VISIBLE);
                break;
            case "non-direct":
                bt_customer_service.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
                rl_service.setVisibility(View.GONE);
                break;
            case "direct-child":
                bt_customer_service.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
                rl_service.setVisibility(View.GONE);
                break;
            case "other-direct":
                bt_customer_service.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
                rl_service.setVisibility(View.GONE);
                break;
        }


        // The detail request also carries the optional "full_gift_id" extra.
        goodsPresenter = new GoodsDetailPresenter(this);
        goodsPresenter.loadDetailData(this, goodsId, getIntent().getStringExtra("full_gift_id"));
    }

    /**
     * The cart may have changed on another screen, so the badge is recounted when the screen comes
     * back.
     */
    @Override
    protected void onRestart() {
        refreshCartBadge();
        super.onRestart();
    }

    /**
     * Besides resuming the web view and analytics, a screen that already has its detail rebinds it
     * in full, so units, cart numbers and related goods reflect changes made elsewhere;
     * bindGoodsDetail also asks for the related goods again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        contentV.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        if (goodsDetail != null) {
            bindGoodsDetail();
        }
    }

    /**
     * The web view is paused before the activity, then the analytics page is closed.
     */
    @Override
    protected void onPause() {
        contentV.onPause();
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Destroys the web view, drops the preview popup, releases the share API instance and
     * unregisters from the bus registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        contentV.destroy();
        photoDialog = null;
        UMShareAPI.get(this).release();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * 加入购物车
     *
     * @param resultCode
     */
    private void addToCart(int resultCode) {
        // Code 100 asks for the options of a multi-spec product and shows them later in
        // showOptions; code 200 checks the typed quantity and writes a single-spec row.
        if (resultCode == 100) { // 多规格商品
            goodsPresenter.loadOptionsData(NewGoodsDetailActivity.this, goodsId);
        } else if (resultCode == 200) { // 添加单规格商品到购物车
            if (goodsDetail == null) return;
            String cnsNumber;
            // An empty input counts as "0"; a zero quantity passes every minimum check below and
            // is still saved.
            if (StringUtils.isEmptyString(inputV.getNum())) {
                cnsNumber = "0";
            } else {
                cnsNumber = inputV.getNum();
            }
            // A non-numeric input throws NumberFormatException here.
            double inputNumber = Double.valueOf(cnsNumber);
            String unit;
            if (goodsDetail.getOrder_units().equals("base_units")) {
                unit = goodsDetail.getBase_units();
            } else {
                unit = goodsDetail.getContainer_units();
            }
            // is_change is true when the chosen unit equals the order unit, so the input is
            // compared with min_order as typed; otherwise it is first converted into the order
            // unit.
            boolean is_change = unitChangeBtn.getTag().equals(goodsDetail.getOrder_units());
            boolean is_base_unit = unitChangeBtn.getTag().equals("base_units");
            // The unit tag must already be set, which bindGoodsDetail does in its single-spec
            // branch.
            double base_unit = is_base_unit ? 1 : Double.parseDouble(goodsDetail.getConversion_number());
            double min_order = Double.valueOf(goodsDetail.getMin_order());
            if (is_change) {
                if (inputNumber < min_order && inputNumber != 0) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.qidingliang_d8f) + min_order + unit);
                    return;
                }
            } else {
                if (goodsDetail.getOrder_units().equals("base_units")) {
                    // Order unit is the base unit, the input is in containers. Example: min 10,
                    // input 1 container, conversion 12, gives 12, which passes.
                    double org_number = inputNumber * base_unit;
                    if (org_number < min_order && org_number != 0) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.qidingliang_d8f) + min_order + unit);
                        return;
                    }
                } else {
                    // Order unit is the container, the input is in base units. Example: conversion
                    // 12, min 2, input 6 gives 0.5 containers, below 2, so the toast is shown.
                    double org_number = inputNumber / Double.parseDouble(goodsDetail.getConversion_number());
                    if (org_number < min_order && org_number != 0) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.qidingliang_d8f) + min_order + unit);
                        return;
                    }
                }
            }
            // Adding is refused when the config's client_view_goods_price is empty or "F"; the
            // check is skipped when config or open_set is null.
            if (DhbApplication.config != null&&
                    DhbApplication.config.getOpen_set()!=null
                    &&(StringUtils.isEmptyString
                        (DhbApplication.config.getOpen_set().getClient_view_goods_price())
                    ||"F".equals(DhbApplication.config.getOpen_set().getClient_view_goods_price()))){
                ToastUtil.showToast(getApplicationContext(),"无法查看商品订货价，禁止加入购物车");
                return;
            }
                    // The row takes ids and prices from the detail and the unit from the tag of
                    // unitChangeBtn, for the current account, marked not submitted.
                    SimpleCartItem simpleCartItem = new SimpleCartItem();
            simpleCartItem.setGoodsId(goodsDetail.getGoods_id());
            simpleCartItem.setPriceId(goodsDetail.getPrice_id());
            simpleCartItem.setOptionsId(goodsDetail.getOptions_id());
            simpleCartItem.setNumber(cnsNumber);
            simpleCartItem.setUnits(unitChangeBtn.getTag().toString());
            simpleCartItem.setWholePrice(goodsDetail.getWhole_price());
            simpleCartItem.setIsSubmit("F");
            // 替代换算数量
            simpleCartItem.setConversionNumber(goodsDetail.getConversion_number());
            // "T" when the detail has tier prices; the tier list is then serialized into stgPrice,
            // and on IOException stgPrice stays unset while the row is still saved.
            simpleCartItem.setHasStagePrice((goodsDetail.getNumber_price() != null && goodsDetail.getNumber_price().size() != 0) ? "T" : "F");
            simpleCartItem.setAccountId(AppGlobals.accountId);
            try {
                simpleCartItem.setStgPrice(StringUtils.serializeToString(goodsDetail.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Mode 2 is the mode used for this screen's own goods.
            CartDao.saveCartItem(simpleCartItem, 2);
            // 增加购物车商品数量
            double quantity = Double.valueOf(cnsNumber);
            // The animation runs only for a rise against the last saved quantity; otherwise the
            // badge is refreshed at once.
            if (cartQuantity < quantity) {

                CartDao.playAddAnimation(inputV, rl_shop_car,
                        rl_all, getApplicationContext(), new CartDao.AnimationEndListener() {
                            @Override
                            public void finish() {
                                refreshCartBadge();
                                cartQuantity = quantity;
                            }
                        });
            } else {
                refreshCartBadge();
                cartQuantity = quantity;
            }
            // Same payload keys as the related grid uses, built from the saved row so the event
            // matches what was stored.
            List<Map<String, String>> infos = new ArrayList<>();
            Map<String, String> contentMap = new HashMap<>();
            contentMap.put("price_id", simpleCartItem.getPriceId());
            contentMap.put("goods_id", simpleCartItem.getGoodsId());
            contentMap.put("number", simpleCartItem.getNumber());
            contentMap.put("units", simpleCartItem.getUnits());
            contentMap.put("options_id", simpleCartItem.getOptionsId());
            contentMap.put("price", simpleCartItem.getWholePrice());
            contentMap.put("cvsNumber", simpleCartItem.getConversionNumber());

            contentMap.put("hasStgPrice", simpleCartItem.getHasStagePrice());
            contentMap.put("stgPrice", simpleCartItem.getStgPrice());
            infos.add(contentMap);
            // 发送购物车消息
            EventIMData eventIMData = new EventIMData(infos);
            eventIMData.setTypeControl(2);
            eventIMData.setTypeFrom(2);
            eventIMData.setGoodsId(simpleCartItem.getGoodsId());
            EventBusHelper.post(eventIMData);
            // 发送更新购物车消息
            EventBusHelper.post(new EventInfo(null));
        }
    }

    /**
     * Request 100 returns a share title and 200 a share price, each given to shareDialog; 300 with
     * RESULT_OK (-1) recounts the badge. Every result is also passed to the share API.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null && shareDialog != null) {
            String title = data.getStringExtra("title");
            shareDialog.updateShareInfo(title, null);
        } else if (requestCode == 200 && data != null && shareDialog != null) {
            String price = data.getStringExtra("price");
            shareDialog.updateShareInfo(null, price);
        } else if (300 == requestCode && resultCode == -1) {
            refreshCartBadge();
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the purchase controls in plan mode, wires one shared click listener and, in some
     * cases, the scroll listener.
     */
    private void initListeners() {
        // 从计划页进入时隐藏购物操作
        if (isFromPlan) {
            inputV.setVisibility(View.GONE);
            cartBtn1.setVisibility(View.GONE);
            // The second cart button stays visible but is disabled and tinted grey.
            Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat
                    .getDrawable(NewGoodsDetailActivity.this, R.drawable.service_left_bg));
            DrawableCompat.setTint(wrappedDrawable,
                    ContextCompat.getColor(NewGoodsDetailActivity.this, R.color.new_gray_text_color));
            cartBtn2.setEnabled(false);
            cartBtn2.setBackground(wrappedDrawable);
        }

        // ButtonClickListener dispatches on the view id, so every view registered below needs a
        // case there.
        ButtonClickListener btnListener = new ButtonClickListener();
        unitChangeBtn.setOnClickListener(btnListener);
        cartBtn1.setOnClickListener(btnListener);
        cartBtn2.setOnClickListener(btnListener);
        back2UpBtn.setOnClickListener(btnListener);
        loveBtn.setOnClickListener(btnListener);
        shareBtn.setOnClickListener(btnListener);
        chatBtn.setOnClickListener(btnListener);
        mIbBack.setOnClickListener(btnListener);
        rl_shop_car.setOnClickListener(btnListener);
        lysLayout.setOnClickListener(btnListener);
        mCxLvLayoutL.setOnClickListener(btnListener);
        mTcTitleLayout.setOnClickListener(btnListener);
        rl_service.setOnClickListener(btnListener);
        ll_address.setOnClickListener(btnListener);
        // The title-bar fade and the service button dimming are set up only when there is no
        // "full_gift_id" extra and on API 26 or higher.
        if (StringUtils.isEmptyString(getIntent().getStringExtra("full_gift_id")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    if (y <= AppGlobals.titleBarHeight) {
                        // The fraction from the first check is always overwritten by the if/else
                        // that follows. Example: y = 300 gives alpha 100; y = 760 is still below
                        // 765, so alpha is 253; y at 765 or more gives 255; y at 0 or less is
                        // transparent.
                        float alpha = (float) y / (AppGlobals.titleBarHeight);
                        backBtn.setBackgroundColor(Color.argb(alpha * 255, 255, 255, 255));
                    }
                    if (y > 0 && y < 765) {
                        backBtn.setBackgroundColor(Color.argb(((int) (y / 3)), 255, 255, 255));
                    } else if (y >= 755) {
                        backBtn.setBackgroundColor(Color.argb(((int) 255), 255, 255, 255));
                    } else {
                        backBtn.setBackgroundColor(0);
                    }
                    // reachedRelatedTitle is latched once the related-goods title has scrolled
                    // above the title-bar height.
                    int[] location = new int[2];
                    rltV.getLocationOnScreen(location);
                    if (!reachedRelatedTitle && location[1] < (AppGlobals.titleBarHeight)) {
                        reachedRelatedTitle = true;
                    }
                }

                @Override
                public void onScrollDirectionChanged(boolean isScrollDown) {
                    // Dims the floating service button while scrolling down and restores it when
                    // scrolling up.
                    setServiceButtonAlpha(isScrollDown);
                }
            });
        }


    }

    /**
     * Alpha 150 of 255 while scrolling down, full opacity otherwise.
     */
    public void setServiceButtonAlpha(boolean isScrollDown) {
        if (isScrollDown) {
            bt_customer_service.getBackground().setAlpha(150);
        } else {
            // 底部联系客服按钮背景透明度
            bt_customer_service.getBackground().setAlpha(255);
        }
    }

    /**
     * Opens the combo screen for this goods; index is the zero-based package position, and the
     * header row opens index 0.
     */
    private void openComboDetail(int index) {
        Intent intent = new Intent(this, ComboDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("index", index);
        AppGlobals.startActivityWithSlideIn(intent, this);
    }

    /**
     * Adds one card per package into mScrollView and returns early when cards already exist, so a
     * rebind from onResume does not duplicate them; the first set of cards then stays until the
     * screen is recreated.
     */
    private void showPackages(List<NGoodsDetailResult.GoodsDetailPackage.DetailPackage> packages) {
        if (mScrollView.getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < packages.size(); i++) {
            NGoodsDetailResult.GoodsDetailPackage.DetailPackage tc = packages.get(i);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater
                    .from(this).inflate(R.layout.item_tc_layout, mScrollView, false);
            // Every card after the first gets a left margin to space the cards apart.
            if (i != 0) {
                LinearLayout.LayoutParams tcLp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                tcLp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_45_dip);
            }
            TextView titleV = (TextView) linearLayout.getChildAt(0);
            LinearLayout container = (LinearLayout) linearLayout.getChildAt(1);
            // Titles are numbered from 1, while the click passes the zero-based index.
            titleV.setText(getString(R.string.taocan_z7o) + (i + 1));
            fillPackageImages(container, tc.getGoods_picture());
            final int finalI = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComboDetail(finalI);
                }
            });
            mScrollView.addView(linearLayout);
        }
    }

    /**
     * Adds one rounded image tile (radius 10) per URL, with a placeholder that stays when the URL
     * is empty.
     */
    private void fillPackageImages(LinearLayout container, List<String> images) {
        for (int i = 0; i < images.size(); i++) {
            String imgUrl = images.get(i);
            LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_tc_sub_layout, container, false);
            SimpleDraweeView imageV = (SimpleDraweeView) view.getChildAt(0);
            RoundingParams rp = RoundingParams.fromCornersRadius(10);
            imageV.getHierarchy().setRoundingParams(rp);
            imageV.getHierarchy().setPlaceholderImage(R.drawable.invalid);
            if (!StringUtils.isEmptyString(imgUrl)) {
                imageV.setImageURI(Uri.parse(imgUrl));
            }
            // The tile's second child is hidden on the last image only.
            if (i == images.size() - 1) {
                ImageView add = (ImageView) view.getChildAt(1);
                add.setVisibility(View.GONE);
            }
            container.addView(view);
        }
    }

    /**
     * back finishes the screen directly; onBackPressed routes the system back key through it.
     */
    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        back(backBtn);
    }

    /**
     * Called with the share settings; builds a share popup from is_diy, share_title and price, and
     * its actions come back to cartCallback as codes 1 to 3.
     */
    @Override
    public void showPriceInfo(String is_diy, String shareTitle, String diyPrice) {
        Map<String, String> map = new HashMap<>();
        map.put("is_diy", is_diy);
        map.put("share_title", shareTitle);
        map.put("price", diyPrice);
        shareDialog = new SharePopupDialog(this, R.style.Translucent_NoTitle, false, map);
        shareDialog.setAnimation(R.anim.abc_slide_in_bottom);
        shareDialog.setResultCallback(cartCallback);
        shareDialog.show();
    }

    // 显示梯度价
    private void showStagePrices(List<NOptionsResult.NumberPrice> prices) {

        // Shows at most three tiers: counts 1 and 2 make unused rows INVISIBLE, so they keep their
        // space, and any count of 3 or more shows the first three and ignores the rest. An empty
        // list would throw at get(0); bindGoodsDetail only calls this with a non-empty list.
        int count = prices.size();
        switch (count) {
            case 1:
                stage1PriceLayout.setVisibility(View.VISIBLE);
                stage2PriceLayout.setVisibility(View.INVISIBLE);
                stage3PriceLayout.setVisibility(View.INVISIBLE);
                NOptionsResult.NumberPrice p10 = prices.get(0);
                // Each row shows "≥start", the tier price, " /" plus the base unit, and the unit
                // price struck through.
                stage1NumV.setText("≥" + p10.getStart());
                stage1PriceV.setText(p10.getPrice());
                stage1UnitV.setText(" /" + goodsDetail.getBase_units());
                stage1OldV.setText(p10.getUnit_price());
                stage1OldV.getPaint().setFlags(stage1OldV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                break;

            case 2:
                stage1PriceLayout.setVisibility(View.VISIBLE);
                stage2PriceLayout.setVisibility(View.VISIBLE);
                stage3PriceLayout.setVisibility(View.INVISIBLE);
                NOptionsResult.NumberPrice p20 = prices.get(0);
                stage1NumV.setText("≥" + p20.getStart());
                stage1PriceV.setText(p20.getPrice());
                stage1UnitV.setText(" /" + goodsDetail.getBase_units());
                stage1OldV.setText(p20.getUnit_price());
                stage1OldV.getPaint().setFlags(stage1OldV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                NOptionsResult.NumberPrice p21 = prices.get(1);
                stage2NumV.setText("≥" + p21.getStart());
                stage2PriceV.setText(p21.getPrice());
                stage2UnitV.setText(" /" + goodsDetail.getBase_units());
                stage2OldV.setText(p21.getUnit_price());
                stage2OldV.getPaint().setFlags(stage2OldV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                break;

            default:
                stage1PriceLayout.setVisibility(View.VISIBLE);
                stage2PriceLayout.setVisibility(View.VISIBLE);
                stage3PriceLayout.setVisibility(View.VISIBLE);
                NOptionsResult.NumberPrice p0 = prices.get(0);
                stage1NumV.setText("≥" + p0.getStart());
                stage1PriceV.setText(p0.getPrice());
                stage1UnitV.setText(" /" + goodsDetail.getBase_units());
                stage1OldV.setText(p0.getUnit_price());
                stage1OldV.getPaint().setFlags(stage1OldV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                NOptionsResult.NumberPrice p1 = prices.get(1);
                stage2NumV.setText("≥" + p1.getStart());
                stage2PriceV.setText(p1.getPrice());
                stage2UnitV.setText(" /" + goodsDetail.getBase_units());
                stage2OldV.setText(p1.getUnit_price());
                stage2OldV.getPaint().setFlags(stage2OldV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                NOptionsResult.NumberPrice p2 = prices.get(2);
                stage3NumV.setText("≥" + p2.getStart());
                stage3PriceV.setText(p2.getPrice());
                stage3UnitV.setText(" /" + goodsDetail.getBase_units());
                stage3OldV.setText(p2.getUnit_price());
                stage3OldV.getPaint().setFlags(stage3OldV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                break;
        }
    }

    /**
     * The popup is built once from photoUrls and kept, so later calls reuse the array it was
     * created with.
     */
    private void showPhotoDialog(int position) {
        if (photoDialog == null) {
            photoDialog = new ImagePreviewPopup(this, photoUrls);
            photoDialog.setAnimationStyle(R.style.DialogAnim);
        }

        photoDialog.showAt(rl_all, position);
    }

    // 初始化轮播图
    private void initBanner() {

        // Replaces the splash placeholder with the real banner and its page hint.
        TextBgHintView hintView = new TextBgHintView(this, CommonUtil.getDimenPixelSizeById(R.dimen.dimen_29_dip));
        goodsPictrue.removeView(placeholderImage);
        goodsPictrue.setHintView(hintView);
        // pictureList is a copy, so putting the video first leaves getResource and photoUrls
        // unchanged; getGoods_video must be non-null for the equals call.
        pictureList = new ArrayList<>(goodsDetail.getResource());
        photoUrls = goodsDetail.getResource().toArray(new String[0]);

        // 有视频时放在首位
        if (!goodsDetail.getGoods_video().equals("")) {
            hasVideo = true;
            pictureList.add(0, goodsDetail.getGoods_video());

        }
        // The adapter gets the hasVideo flag so it can treat item 0 as the video.
        goodsPictrue.setAdapter(new GoodsBigImgAdapter(this, pictureList, true, hasVideo));
        goodsPictrue.setOnItemClickListener((position) -> onBannerClick(position));
    }

    private void onBannerClick(int position) {
        // With a video, position 0 never opens the photo preview.
        if (hasVideo && position == 0) {
            goodsPictrue.a();
            return;
        }
        // With no photos a toast replaces the preview.
        if (photoUrls == null || photoUrls.length == 0) {
            ToastUtil.showToast(NewGoodsDetailActivity.this, getString(R.string.meiyoutu_j0i));
            return;
        }
        // Example: a video and three photos; tapping position 2 opens photo index 1.
        if (hasVideo) {
            showPhotoDialog(position - 1);
        } else {
            showPhotoDialog(position);
        }
    }

    /**
     * Opens the promotion detail; the id comes from the clicked promotion row.
     */
    private void openPromotion(String promotionId) {
        Intent intent = new Intent(this, SaleDetailActivity.class);
        intent.putExtra("promotion_id", promotionId);
        AppGlobals.startActivityWithSlideIn(intent, this);
    }

    /**
     * Scans goodsItems in order and keeps the last match; returns {-1, null} when the id is absent
     * or null. goodsItems must be non-null.
     */
    private Object[] findGoodsIndex(String goodsId) {
        GoodsItem goodsItem = null;
        int index = -1;
        for (int i = 0; i < goodsItems.size(); ++i) {
            GoodsItem item = goodsItems.get(i);
            if (item.getGoods_id().equals(goodsId)) {
                index = i;
                goodsItem = item;
            }
        }
        return new Object[]{index, goodsItem};
    }

    /**
     * Badge = stored cart count + AppGlobals.packageNum; if CartDao throws, the error is logged
     * and the count is 0. Then the related cards are updated.
     */
    private void refreshCartBadge() {
        int cartSum = 0;
        try {
            cartSum = (int) CartDao.getCartCount(AppGlobals.accountId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "A.accountId=" + null);
        }

        int allCartNumber = cartSum + AppGlobals.packageNum;
        badge.setBadgeNumber(allCartNumber);

        if (relatedAdapter != null) {
            // "cart" refreshes every card; any other id refreshes one card, and a null or unknown
            // id finds index -1 and changes nothing.
            if (!StringUtils.isEmptyString(selectedGoodsId) && "cart".equals(selectedGoodsId)) {
                for (GoodsItem goodsItem : goodsItems) {
                    String goods_id = goodsItem.getGoods_id();
                    refreshItemNumber(goods_id);
                }
            } else {
                refreshItemNumber(selectedGoodsId);
            }
        }
    }

    /**
     * Red badge with 12-size text at the top end of btn_l3.
     */
    private void initBadge() {
        badge = new QBadgeView(this).bindTarget(btn_l3)
                .setBadgeTextSize(12, true).setBadgeBackgroundColor(Color.parseColor("#FF3333"))
                .setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    /**
     * Sums the stored number of each cart row of the goods, skipping non-numeric values. Example:
     * rows of 3 and 2.5 give "5.5".
     */
    private void refreshItemNumber(String goodsId) {
        int index = (int) findGoodsIndex(goodsId)[0];
        GoodsItem goodsItem = (GoodsItem) findGoodsIndex(goodsId)[1];
        if (index != -1) {
            List<SimpleCartItem> itemList = CartDao.getCartItems(goodsId, AppGlobals.accountId);
            double number = 0;
            for (SimpleCartItem item : itemList) {
                String num = CartDao.getNumberByPriceId(item.getPriceId(), AppGlobals.accountId);
                if (StringUtils.isNumeric(num)) {
                    number += Double.valueOf(num);
                }
            }
            // The unit is copied only when the goods has exactly one cart row, since several rows
            // can use different units.
            if (itemList.size() == 1) {
                goodsItem.setUnits(itemList.get(0).getUnits());
            }
            goodsItem.setNumber(String.valueOf(number));
            // The model is always updated, but only a view holder already bound at that position
            // is redrawn.
            RecyclerView.ViewHolder holder = rltvGoodsRV.findViewHolderForLayoutPosition(index);
            if (holder != null && relatedAdapter instanceof GoodsListBigImgAdapter) {
                ((GoodsListBigImgAdapter) relatedAdapter).updateCartBadge((GoodsListBigImgAdapter.Holder) holder, String.valueOf(number));
            }
        }
    }

    /**
     * Click handling for every view registered in initListeners, chosen by view id.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Flips between base and container units; the tag and goodsDetail's units change
                // together because setPriceTexts reads the detail while addToCart and
                // checkInputLimit read the tag.
                case R.id.change_unit: // 切换单位
                    if (goodsDetail == null) {
                        return;
                    }
                    TextView unitV = (TextView) v;
                    if ("base_units".equals(v.getTag())) {
                        unitV.setText(goodsDetail.getContainer_units());
                        unitV.setTag("container_units");
                        goodsDetail.setUnits("container_units");
                    } else {
                        unitV.setText(goodsDetail.getBase_units());
                        unitV.setTag("base_units");
                        goodsDetail.setUnits("base_units");
                    }
                    setPriceTexts(wholePriceV, sgOldPriceV);

                    break;
                case R.id.addBtn: // 加入购物车
                case R.id.selecte_btn: // 加入购物车
                    // A missing detail or any is_out_of_stock other than "true" leads to the add
                    // path; out-of-stock goods go to presale chat instead.
                    if (goodsDetail == null || !goodsDetail.getIs_out_of_stock().equals("true")) {
                        int resultCode = 200;
                        // Single spec (multi_id "0") or no detail clicks the input's action
                        // button, scrolls to the top and calls addToCart(200); multi-spec uses
                        // code 100 and opens the options.
                        if (goodsDetail == null || "0".equals(goodsDetail.getMulti_id())) {
                            inputV.actionButton.performClick();
                            scrollView.scrollTo(0,0);
                        } else {
                            resultCode = 100;
                        }
                        addToCart(resultCode);
                    } else {
                        // Presale chat opens only when the stored "companyid" matches one of the
                        // two listed values; otherwise an out-of-stock click does nothing.
                        if(SpUtils.getString(NewGoodsDetailActivity.this, "companyid").equals("139833")
                        ||SpUtils.getString(NewGoodsDetailActivity.this, "companyid").equals("139613")){
                            // The chat content carries the presale title, the first banner entry
                            // as image, a goods link, the goods number and the selling price per
                            // base unit; it is sent on its own.
                            ConsultingContent content = new ConsultingContent();
                            content.setSobotGoodsTitle("预售登记：" + goodsName);
                            content.setSobotGoodsImgUrl(pictureList.get(0));
                            content.setSobotGoodsFromUrl("https://m.shop.example/#/Manager/Goods/goodsInfo?goods_id="+goodsDetail.getGoods_id());
                            content.setSobotGoodsDescribe(getString(R.string.shangpinbian_t0c) + goodsDetail.getGoods_num());
                            content.setSobotGoodsLable(DhbApplication.config.getGoods_set().getSell_price()+"："+goodsDetail.getSelling_price()+"/"+goodsDetail.getBase_units());

                            content.setAutoSend(true);
                            // 打开客服会话并发送商品信息
                            SobotChatHelper.openChat(NewGoodsDetailActivity.this, content);
                        }

                    }
                    break;
                case R.id.back_top: // 回到顶部
                    // Posted to the handler so the scroll runs after the current click has been
                    // handled.
                    new Handler().post(() -> scrollToTop());
                    break;
                case R.id.love: // 收藏
                    // The follow result shows through showLoading, which flips the favourite icon.
                    goodsPresenter.likeGoods(NewGoodsDetailActivity.this, goodsId);
                    break;
                case R.id.chat:
                    // The presenter answers with the chat account in showCartStatus.
                    goodsPresenter.getImAccount(NewGoodsDetailActivity.this, goodsId);
                    break;
                case R.id.share: // 分享
                    // The presenter answers in showPriceInfo, which opens the share popup.
                    goodsPresenter.loadShareInfo(NewGoodsDetailActivity.this, goodsId);
                    break;
                case R.id.ib_back:
                    finish();
                    break;
                case R.id.rl_shop_car: // 去购物车
                    // Marks "cart" so the next badge refresh updates every related card once the
                    // user returns.
                    selectedGoodsId = "cart";
                    Intent intent = new Intent(NewGoodsDetailActivity.this, CartActivity.class);
                    AppGlobals.startActivityWithSlideIn(intent, NewGoodsDetailActivity.this);
                    break;
                // Lists goods of the same collaborator; needs a loaded detail.
                case R.id.lys_layout:
                    Intent intentL = new Intent(NewGoodsDetailActivity.this, GoodsListActivity.class);
                    intentL.putExtra("collaborator_id", goodsDetail.getCollaborator_id());
                    intentL.putExtra("title", goodsDetail.getCollaborator_name());
                    AppGlobals.startActivityForResultWithSlide(intentL, NewGoodsDetailActivity.this, 0);

                    break;
                case R.id.cx_lv_layout_l:
                    // Opens the goods list of the full-gift promotion, only when the detail has
                    // one.
                    if (goodsDetail != null && goodsDetail.getFull_gift_id() != null) {
                        Intent intentZD = new Intent(NewGoodsDetailActivity.this, GoodsListActivity.class);
                        intentZD.putExtra("full_gift_id", goodsDetail.getFull_gift_id());
                        AppGlobals.startActivityForResultWithSlide(intentZD, NewGoodsDetailActivity.this, 0);
                    }

                    break;
                case R.id.tc_sub_layout:
                    openComboDetail(0);
                    break;
                case R.id.rl_service: // 联系客服
                    ConsultingContent content = new ConsultingContent();
                    content.setSobotGoodsTitle(goodsName);
                    // With a video, index 1 is the first photo, so the video URL is never sent as
                    // the image.
                    content.setSobotGoodsImgUrl(pictureList.get(hasVideo ? 1 : 0));
                    content.setSobotGoodsFromUrl("https://m.shop.example/#/Manager/Goods/goodsInfo?goods_id="+goodsDetail.getGoods_id());
                    content.setSobotGoodsDescribe(getString(R.string.shangpinbian_t0c) + goodsDetail.getGoods_num());
                    content.setSobotGoodsLable(DhbApplication.config.getGoods_set().getSell_price()+"："+goodsDetail.getSelling_price()+"/"+goodsDetail.getBase_units());

                    content.setAutoSend(true);
                    // 打开客服会话并发送商品信息
                    SobotChatHelper.openChat(NewGoodsDetailActivity.this, content);
                    break;
                case R.id.ll_address:

                    showAddressPicker();
                    break;
            }
        }

        private void scrollToTop() {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Writes the price with its unit into priceV and the struck-through unit price into oldV. The
     * base price is used unless the detail is in container units and small-unit prices are off;
     * then offer_whole_price is used, or whole price × conversion. Example: 2.5 × 12 = 30 and old
     * 3 × 12 = 36, both formatted.
     */
    private void setPriceTexts(TextView priceV, TextView oldV) {
        String goodsUnit = goodsDetail.getBase_units();
        String goodsPrice = goodsDetail.getWhole_price();
        String oldPrice = goodsDetail.getUnit_price();
        if ("container_units".equals(goodsDetail.getUnits()) && !ConfigHelper.showSmallUnitPrice()) {
            double price;
            if (StringUtils.isNumeric(goodsDetail.getOffer_whole_price())) {
                price = Double.parseDouble(goodsDetail.getOffer_whole_price());
            } else {
                price = Double.parseDouble(goodsDetail.getWhole_price()) * Double.parseDouble(goodsDetail.getConversion_number());
            }
            goodsPrice = CommonUtil.formatPrice(price);
            goodsUnit = goodsDetail.getContainer_units();
            if (StringUtils.isNumeric(oldPrice)) {
                oldPrice = Double.parseDouble(oldPrice) * Double.parseDouble(goodsDetail.getConversion_number()) + "";
                oldPrice = CommonUtil.formatPrice(Double.parseDouble(oldPrice));
            }
        }
        SpannableString dStr = CommonUtil.makeDecimalSizeSpan(goodsPrice + " /" + goodsUnit, R.dimen.dimen_22_dip);
        // Colours from the "/" to the end, so only the unit part changes colour.
        dStr.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), dStr.toString().indexOf("/"), dStr.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceV.setText(dStr);
        oldV.setPaintFlags(oldV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldV.setText(oldPrice);
    }

    // 绑定商品数据
    @SuppressLint("SetTextI18n")
    private void bindGoodsDetail() {
        // Called from showGoodsDetail and from every onResume once data exists, so each step here
        // runs again on each rebind.
        if (goodsDetail == null) {
            ToastUtil.showToast(this, "无该数据");
            return;
        }
        // Related goods are fetched again and arrive in showGoodsItems.
        goodsPresenter.loadRelationGoods(NewGoodsDetailActivity.this, goodsDetail.getGoods_id());
        refreshCartBadge();
        // 初始化轮播图
        initBanner();
        StringBuilder sb = new StringBuilder();

        // A model, when present, is added after the name in full-width brackets.
        if (StringUtils.isEmptyString(goodsDetail.getGoods_model())) {
            sb.append(goodsDetail.getGoods_name());
        } else {
            sb.append(goodsDetail.getGoods_name()).append("（")
                    .append(goodsDetail.getGoods_model()).append("）");
        }
        goodsNameV.setText(CommonUtil.buildTagSpansWithSize(this, sb,
                goodsDetail.getGoods_type(), goodsDetail.getGoods_new_type(), R.dimen.dimen_30_dip));
        goodsNumberV.setText(getString(R.string.shangpinbian_t0c) + goodsDetail.getGoods_num());

        // The origin row appears for any origin_type other than "0".
        if (!"0".equals(goodsDetail.getOrigin_type())) {
            goodsType.setVisibility(View.VISIBLE);
            goodsType.setText(getString(R.string.goods_origin_type) + goodsDetail.getOrigin_type_name());
        }
        // 显示订货量限制
        String order_unit = goodsDetail.getOrder_units().equals("base_units") ?
                goodsDetail.getBase_units() : goodsDetail.getContainer_units();
        // Example: container "box", conversion 12, base "pcs" gives "1box=12pcs"; empty when there
        // is no container unit.
        String other_unit = StringUtils.isEmptyString(goodsDetail.getContainer_units()) ?
                "" : ("1" + goodsDetail.getContainer_units() + "=" + goodsDetail.getConversion_number() + goodsDetail.getBase_units());
        //订货量限制等单位取填写的订货单位
        orderNumV.setText(getString(R.string.qiding_zli) + goodsDetail.getMin_order() + order_unit);
        conversionNumV.setText(other_unit);
        // Retail and drop-ship prices are per base unit and are shown only when config is loaded.
        if (DhbApplication.config != null) {
            markPriceV.setText("Retail Price：$" + goodsDetail.getSelling_price() + "/" + goodsDetail.getBase_units());
            setsPriceV.setText("Drop ship：$" + goodsDetail.getSets_price() + "/" + goodsDetail.getBase_units());
        }
        // Multi-spec goods hide the quantity input; units and quantity are chosen in the spec
        // dialog.
        if (!"0".equals(goodsDetail.getMulti_id())) { // 是多规格
            multiLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isNumeric(goodsDetail.getOffer_single_price())) {
                TvFullPromotion2.setVisibility(View.VISIBLE);
                TvFullPromotion2.setText(getString(R.string.mei_gpu) + goodsDetail.getContainer_units()
                        + getString(R.string.sheng_wz7) + goodsDetail.getOffer_single_price());
            } else {
                TvFullPromotion2.setVisibility(View.GONE);
            }
            // The unit button is collapsed to zero width with no margin instead of hidden.
            unitChangeBtn.getLayoutParams().width = 0;
            unitChangeBtn.requestLayout();
            setViewLeftMargin(unitChangeBtn, 0);
            // 声明是否可以预售登记
            if (goodsDetail.getIs_out_of_stock().equals("true")) {
                // Out of stock disables the big button and turns the second one into a presale
                // button.
                singleLayout.setVisibility(View.GONE);
                cartBtn1.setBackgroundResource(R.drawable.addtocart_big_none);
                cartBtn1.setEnabled(false);
                cartBtn2.setText("预售登记");
                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat
                        .getDrawable(NewGoodsDetailActivity.this, R.drawable.service_left_bg));
                DrawableCompat.setTint(wrappedDrawable,
                        ContextCompat.getColor(NewGoodsDetailActivity.this, R.color.new_logo_yushou));
                cartBtn2.setBackground(wrappedDrawable);
            } else {
                singleLayout.setVisibility(View.GONE);
            }
            // Shows the base whole price with a "$" prefix, without any unit conversion.
            SpannableString dStr = new SpannableString("$" + goodsDetail.getWhole_price() + " /" + goodsDetail.getBase_units());

            // Only the unit part from the slash on is greyed; the leading "$" is not.
            dStr.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),dStr.toString().indexOf("/") , dStr.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//使后面的单位颜色变灰
            multiPriceV.setText(dStr);
            // Fills in the "Choose N" and "Total N types" texts.
            goodsPresenter.hideLoading();
        } else { // 单规格
            multiLayout.setVisibility(View.GONE);
            if (goodsDetail.getIs_out_of_stock().equals("true")) {
                singleLayout.setVisibility(View.VISIBLE);
                inputV.setButtonBackground(R.drawable.addtocart_single_none);
                cartBtn2.setText("预售登记");
                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat
                        .getDrawable(NewGoodsDetailActivity.this, R.drawable.service_left_bg));
                DrawableCompat.setTint(wrappedDrawable,
                        ContextCompat.getColor(NewGoodsDetailActivity.this, R.color.new_logo_yushou));
                cartBtn2.setBackground(wrappedDrawable);
            } else {
                // In stock, the unit button is shown and the input row is visible.
                unitChangeBtn.setVisibility(View.VISIBLE);
                singleLayout.setVisibility(View.VISIBLE);

            }
            inputV.setTag(0);
            if (!StringUtils.isEmptyString(goodsDetail.getShow_number())) {
                stockV.setText(getString(R.string.kucun_ih8) + goodsDetail.getShow_number());
            }
            // An existing cart row for this price id restores its unit, number and cartQuantity; a
            // non-numeric stored number counts as 0.
            SimpleCartItem cartItem = CartDao.getItemByPriceId(goodsDetail.getPrice_id(), AppGlobals.accountId);
            if (cartItem != null) {
                goodsDetail.setUnits(cartItem.getUnits());
                if ("base_units".equals(goodsDetail.getUnits())) {
                    unitChangeBtn.setText(goodsDetail.getBase_units());
                    unitChangeBtn.setTag("base_units");
                } else {
                    unitChangeBtn.setText(goodsDetail.getContainer_units());
                    unitChangeBtn.setTag("container_units");
                }
                goodsDetail.setNumber(cartItem.getNumber());
                inputV.setNum(cartItem.getNumber());
                cartQuantity = StringUtils.isNumeric(cartItem.getNumber()) ? Double.parseDouble(cartItem.getNumber()) : 0;
            } else {
                // No cart row: quantity 0, and the unit comes from the detail's units field.
                goodsDetail.setNumber("0");
                inputV.setNum("0");
                cartQuantity = 0;
                if (goodsDetail.getUnits().equals("base_units")) {
                    unitChangeBtn.setText(goodsDetail.getBase_units());
                    unitChangeBtn.setTag("base_units");
                } else {
                    unitChangeBtn.setText(goodsDetail.getContainer_units());
                    unitChangeBtn.setTag("container_units");
                }
            }
            // Goods with tier prices show the tier rows instead of the single price.
            if (goodsDetail.getNumber_price() != null && goodsDetail.getNumber_price().size() > 0) {
                singlePriceLayout.setVisibility(View.GONE);
                stagePriceLayout.setVisibility(View.VISIBLE);
                showStagePrices(goodsDetail.getNumber_price());
            } else {
                if (StringUtils.isNumeric(goodsDetail.getOffer_single_price())) {
                    TvFullPromotion1.setVisibility(View.VISIBLE);
                    TvFullPromotion1.setText(getString(R.string.mei_gpu) + goodsDetail.getContainer_units()
                            + getString(R.string.sheng_wz7) + goodsDetail.getOffer_single_price());
                } else {
                    TvFullPromotion1.setVisibility(View.GONE);
                }
                singlePriceLayout.setVisibility(View.VISIBLE);
                stagePriceLayout.setVisibility(View.GONE);
                setPriceTexts(wholePriceV, sgOldPriceV);
            }
            // The input view builds its limits from buildEditItem when it loads, and re-checks
            // limits on every value change.
            inputV.setLoadCallback(new InputView.InputLoadCallback() {
                @Override
                public void onLoad() {
                    inputV.bindEditItem(buildEditItem(goodsDetail));
                }
            });
            inputV.setValueChanged(new InputView.InputValueListener() {
                @Override
                public void onValueChanged(String value) {
                    checkInputLimit();
                }
            });
            // First check at bind time; when the quantity is within limits it writes the current
            // number to the cart through addToCart(200). The unit tag must be set before this, as
            // done above.
            checkInputLimit();
        }

        // The unit switch is disabled and collapsed when there is no container unit, when it
        // equals the base unit, or when the order unit is not the base unit; otherwise it gets the
        // switch icon.
        if (StringUtils.isEmptyString(goodsDetail.getContainer_units())
                || goodsDetail.getBase_units().equals(goodsDetail.getContainer_units())
                || !goodsDetail.getOrder_units().equals("base_units")) {
            unitChangeBtn.getLayoutParams().width = 0;
            unitChangeBtn.requestLayout();
            unitChangeBtn.setEnabled(false);//若基本单位和订货单位相同不允许点击
        } else {
            unitChangeBtn.setBackgroundResource(R.drawable.n_qie);
        }

        // The promotion adapter's click passes the promotion id as obj; an empty list hides the
        // view.
        if (goodsDetail.getPromotion_list() != null
                && goodsDetail.getPromotion_list().size() > 0) {
            PromotionAdapter promotionAdapter = new PromotionAdapter(goodsDetail.getPromotion_list());
            promotionAdapter.setAdapterViewListener(new AdapterViewListener() {
                @Override
                public void valueChange(int position, Object obj) {
                }

                @Override
                public void adapterViewClicked(int position, View view,
                                               Object obj) {
                    openPromotion(obj.toString());
                }
            });
            promotionLV.setAdapter(promotionAdapter);
        } else {
            promotionLV.setVisibility(View.GONE);
        }

        // The full-gift row is shown only when the detail carries a full_gift_id.
        if (goodsDetail.getFull_gift_id() != null) {
            mCxLvLayoutL.setVisibility(View.VISIBLE);
            mCxLvLayoutTv.setText(goodsDetail.getFull_gift_name());
        } else {
            mCxLvLayoutL.setVisibility(View.GONE);
        }
        // 有品牌信息时显示合作商名称
        if (goodsDetail.getBrand_name() != null) {
            // The row is only ever made visible here, never hidden again.
            lysLayout.setVisibility(View.VISIBLE);
            lysNameV.setText(goodsDetail.getCollaborator_name());
        }

        // Extra field data is listed only when present.
        if (!CollectionUtil.isEmpty(goodsDetail.getField_data())) {
            extraLV.setAdapter(new FieldDataAdapter(this, goodsDetail.getField_data()));
        }

        // Applies the web view settings and loads the HTML description.
        initWebView(); // 加载图文详情
        // 判断是否显示分享按钮
        if (goodsDetail.getIs_share().equals("F")) {
            // The share button is hidden only for "F".
            shareLayout.setVisibility(View.GONE);
        }
        // 判断是否显示收藏按钮
        if (!StringUtils.isEmptyString(goodsDetail.getIs_follow())) {
            // "T" starts the favourite button as selected, so the next follow result toggles it
            // off.
            if ("T".equals(goodsDetail.getIs_follow())) {
                Drawable fav_active = getResources().getDrawable(R.drawable.topbar_fav_active);

                // setCompoundDrawables draws with the drawable's bounds, so they are set to its
                // minimum size first.
                fav_active.setBounds(0, 0, fav_active.getMinimumWidth(), fav_active.getMinimumHeight());
                loveBtn.setCompoundDrawables(fav_active, null, null, null);
                loveBtn.setSelected(true);
            }
        }
        // showPackages skips building when cards already exist from an earlier bind.
        if (goodsDetail.getPackage_list() != null) {
            mTcPromotionLayout.setVisibility(View.VISIBLE);
            mTcMoneyV.setText(getString(R.string.zuigaosheng_ki0)
                    + goodsDetail.getPackage_list().getSave_money()
                    + "元");
            mTcCountV.setText(getString(R.string.gong_djc)
                    + goodsDetail.getPackage_list().getCount()
                    + "个套餐");
            showPackages(goodsDetail.getPackage_list().getList());
        }
        // Jumps back to the top after binding, including rebinds from onResume.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Returns {min, max}. max defaults to 99,999,999; for "N" it becomes available_number and for
     * "Y" it keeps the default. min is min_order when numeric, else 1. Example: min "5", control
     * "N", available "30" gives {5, 30}.
     */
    private double[] getQuantityLimits() {
        double[] limits = new double[2];
        double quantity = 9.9999999E7;

        if ("N".equals(goodsDetail.getInventory_control())) {
            // 按可用库存限制最大数量
            quantity = Double.parseDouble(goodsDetail.getAvailable_number());
        } else if ("Y".equals(goodsDetail.getInventory_control())) {
        }
        double minQuantity;
        if (StringUtils.isNumeric(goodsDetail.getMin_order())) {
            minQuantity = Double.valueOf(goodsDetail.getMin_order());
        } else {
            minQuantity = 1;
        }
        limits[0] = minQuantity;
        limits[1] = quantity;
        return limits;
    }

    /**
     * Builds the model that the input view binds: limits, conversion, order and chosen unit, info
     * text and current number. The chosen unit is base_units unless the unit button has a tag, in
     * which case its tag and visible text are used.
     */
    private SimpleEditItem buildEditItem(NGoodsDetailResult.NGoodsDetailData goodsData) {
        double[] limits = getQuantityLimits();
        double min_order = limits[0];
        double max_stock = limits[1];

        String base_unit = goodsData.getBase_units();
        String selected_unit = "base_units"; // 默认选基本单位
        String selected_unit_v = base_unit;
        if (unitChangeBtn.getTag() != null) {
            selected_unit = unitChangeBtn.getTag().toString();
            selected_unit_v = unitChangeBtn.getText().toString();
        }
        String order_limit = goodsData.getOrder_units().equals("base_units") ?
                goodsData.getBase_units() : goodsData.getContainer_units();
        // Example: min "2", order unit "box", conversion 12, base "pcs", show_number "30" gives
        // "2box" + label + "        1box=12pcs" + stock label + "30".
        String quantity_limit = goodsData.getMin_order() + order_limit + getString(R.string.qiding_zli);

        // The conversion note is added only when the conversion is non-null and not 1.
        if (goodsData.getConversion_number() != null && Double.parseDouble(goodsData.getConversion_number()) != 1) {
            quantity_limit += "        1" + goodsData.getContainer_units()
                    + "=" + goodsData.getConversion_number() + goodsData.getBase_units();
        }
        if (!StringUtils.isEmptyString(goodsData.getShow_number())) {
            quantity_limit += getString(R.string._rwh) + goodsData.getShow_number();
        }
        SimpleEditItem item = new SimpleEditItem();
        // maxStock and limitNumber both get the same upper limit.
        item.maxStock = max_stock;
        item.minOrder = min_order;
        item.limitNumber = max_stock;
        item.cvsNumber = Double.parseDouble(goodsData.getConversion_number());
        item.orderUnit = goodsData.getOrder_units();
        item.chosenUnit = selected_unit;
        item.baseUnit = goodsData.getBase_units();
        item.info = quantity_limit;
        item.inputNumber = inputV.getNum();
        item.unit = selected_unit_v;
        item.is_double_sell = goodsData.getIs_double_sell();
        return item;
    }

    /**
     * Checks the typed quantity, converted into base units, against the limits; it shows a tip, or
     * hides it and saves the quantity.
     */
    private void checkInputLimit() {
        double[] limits = getQuantityLimits();
        double min_order = limits[0];
        double max_stock = limits[1];
        boolean is_base_unit = unitChangeBtn.getTag().equals("base_units");
        // Example: container unit, conversion 12, input 3 gives 36 base units.
        double base_order = is_base_unit ? 1 : Double.parseDouble(goodsDetail.getConversion_number());
        double input_quantity;
        if (StringUtils.isNumeric(inputV.getNum())) {
            input_quantity = base_order * Double.parseDouble(inputV.getNum());
        } else {
            input_quantity = 0;
        }
        // min_order is in order units, so container ordering multiplies it by the conversion.
        // Example: min 2 and conversion 12 give 24; 20 pieces shows the tip, while 2 boxes (24)
        // are saved.
        double min_number = 1;
        if (!goodsDetail.getOrder_units().equals("base_units")) {
            min_number = Double.parseDouble(goodsDetail.getConversion_number());
        }
        // The stock check comes first and compares in base units; a zero input skips both checks.
        if (max_stock < input_quantity && input_quantity != 0) {
            tipsV.setText(getString(R.string.kucunbuzu_qn7));
            tipsV.setVisibility(View.VISIBLE);
        } else if ((min_order * min_number) > input_quantity && input_quantity != 0) {
            tipsV.setText(getString(R.string.qidingliang_nzs));
            tipsV.setVisibility(View.VISIBLE);
        } else {
            // The else branch saves at once, so every accepted edit in the input view updates the
            // cart.
            tipsV.setVisibility(View.GONE);
            addToCart(200);
        }
    }

    // 加载图文详情
    private void initWebView() {
        // The settings are applied even when there is no content to load.
        WebSettings webSettings = contentV.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);

        // Empty or null content leaves the web view blank.
        if (goodsDetail.getContent() == null || goodsDetail.getContent().equals("")) {
            return;
        }

        String html = wrapHtml(goodsDetail.getContent());
        CommonUtil.logLong("看看content", goodsDetail.getContent());

        // Loaded as a string with no base URL, so relative links in the content have nothing to
        // resolve against.
        contentV.loadDataWithBaseURL(null, "" + html, "text/html", "UTF-8", null);
        // Lets web content switch the screen orientation when it enters or leaves full screen.
        contentV.setWebChromeClient(new FullScreenChromeClient());
        contentV.setWebViewClient(new WebViewClient() {
            // Links open inside the same view; returning true stops the system from handling the
            // URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // An SSL error cancels the load instead of going on.
                sslErrorHandler.cancel();
            }

        });

    }

    /**
     * Turns the screen to landscape when web content asks for a full-screen view, such as a video,
     * and back to portrait when it leaves; page titles are ignored.
     */
    public class FullScreenChromeClient extends WebChromeClient {

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            NewGoodsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onHideCustomView() {
            NewGoodsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

    }

    /**
     * Wraps the HTML in a page with a device-width viewport that cannot be zoomed, and makes
     * images shrink to the page width.
     */
    private String wrapHtml(String html) {
        StringBuilder sb = new StringBuilder()
                .append("<html>")
                .append(
                        "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>")
                .append("<body>").append(html)
                .append("</body></html>");
        return sb.toString();
    }

    /**
     * The detail is stored before binding because bindGoodsDetail reads the field; the address
     * list is then requested and arrives in showAddresses.
     */
    @Override
    public void showGoodsDetail(NGoodsDetailResult.NGoodsDetailData goodsDetail) {
        this.goodsDetail = goodsDetail;
        bindGoodsDetail();
        isDoubleSell = goodsDetail.getIs_double_sell();
        //获取地址列表
        goodsPresenter.loadAddressList(this);

    }

    /**
     * Keeps the list for the picker. For each address marked default "T", a non-empty address is
     * shown and its delivery time requested; an empty one hides the service button, address and
     * service rows. getIs_default must be non-null.
     */
    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    @Override
    public void showAddresses(List<AddressModel> list) {
        addressList = list;
        for (AddressModel address : list) {
            if (address.getIs_default().equals("T")) {
                if (address.getAddress() != null && !address.getAddress().equals("")) {

                    tv_address.setText(address.getAddress() + " " + address.getAddress_detail());
                    //获取送货时间
                    goodsPresenter.getOrderReceivedTime(NewGoodsDetailActivity.this, address.getAddress_id());
                } else {
                    bt_customer_service.setVisibility(View.GONE);
                    ll_address.setVisibility(View.GONE);
                    rl_service.setVisibility(View.GONE);
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    // 设置送货日期
    public void showOrderReceive(GetOrderReceive getOrderReceive) {
        // In stock shows "现货 | " plus the days; out of stock looks for the field named "field_3"
        // and shows its value as the expected shipping date, making the address row unclickable.
        // Needs a loaded detail.
        if (!goodsDetail.getIs_out_of_stock().equals("true")) {
            tv_delivery_date.setText("现货 | " + getOrderReceive.getData().getDays());
        } else if (goodsDetail.getField_data() != null) {
            for (GoodsDetail.FieldData data : goodsDetail.getField_data()) {
                if (data.getOriginal_name() != null) {
                    if (data.getOriginal_name().equals("field_3")) {
                        tv_delivery_date.setText("预售 | 预计" + data.getOriginal_value() + "开始发货");
                        ll_address.setClickable(false);
                    }
                }

            }
        }

    }

    //打开分享选项卡
    @Override
    public void showParams(Map<String, String> params) {
        // Opens the share sheet from the presenter's parameters; this dialog is local and is not
        // stored in the shareDialog field.
        ShareDialog shareDialog = new ShareDialog(this, R.style.Translucent_NoTitle, this, params);
        shareDialog.setAnimation(R.anim.dialog_out);
        shareDialog.show();
    }

    /**
     * Before the spec dialog opens, each second-level option takes its cart number and units from
     * the stored row with the same price id; options with no row keep the server values.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void showOptions(NOptionsResult.NOptionsData data) {

        for (String key : data.getSecond_option().keySet()) {
            // The raw List cast reads each map value as a list of options.
            for (NOptionsResult.NOptions options : (List<NOptionsResult.NOptions>) (List) data.getSecond_option().get(key)) {

                SimpleCartItem cartItem = CartDao.getItemByPriceId(options.getPrice_id(), AppGlobals.accountId);
                if (cartItem != null) {
                    options.setCar_num(cartItem.getNumber());
                    options.setUnits(cartItem.getUnits());
                }
            }
        }
        // The dialog reports cart changes to cartCallback as code 9999.
        SpecificateDialogFragment.newInstance(data, cartCallback, this, R.style.Dialog_Fullscreen, true, isDoubleSell).show(getSupportFragmentManager(), "");
    }

    /**
     * Toggles the favourite state: each call flips the selected flag, swaps the icon and shows the
     * matching toast.
     */
    @Override
    public void showLoading() {
        Drawable fav;
        if (loveBtn.isSelected()) {
            fav = getResources().getDrawable(R.drawable.topbar_fav);
            loveBtn.setSelected(false);
            ToastUtil.showToast(this, getString(R.string.quxiaoshoucang_c3e));
        } else {
            fav = getResources().getDrawable(R.drawable.topbar_fav_active);
            loveBtn.setSelected(true);
            ToastUtil.showToast(this, getString(R.string.shoucangchenggong_yws));
        }
        fav.setBounds(0, 0, fav.getMinimumWidth(), fav.getMinimumHeight());
        loveBtn.setCompoundDrawables(fav, null, null, null);

    }


    /**
     * Sets "Choose N types" from the stored option count of this goods and "Total N types" from
     * price_count, with the numbers coloured through Html.fromHtml; needs a loaded detail.
     */
    @Override
    public void hideLoading() {
        String cartNumber = CartDao.getOptionCount(goodsDetail.getGoods_id(), AppGlobals.accountId);
        String num = "Choose <font color='#ff6645'>" + cartNumber + "</font> types";
        choiseNumV.setText(Html.fromHtml(num));

        String totalType = "Total <font color='#ff6645'>" + goodsDetail.getPrice_count() + "</font> types";
        opsNumV.setText(Html.fromHtml(totalType));

    }

    /**
     * Opens the goods chat; when the chat service is not logged in, it logs in first and opens the
     * chat only for loginStatus 1, while any other status opens nothing.
     */
    @Override
    public void showCartStatus(String yongHuId, String goodsId, String goodsNum) {
        // 判断云信是否登陆
        if (AppStateUtil.getStatus() != StatusCode.LOGINED) {
            AppStateUtil.loginIm(this, yongHuId, goodsId, new ImListeners.ImCallback() {
                @Override
                public void onImLogin(IMLoginInfo value) throws RemoteException {
                    if (value.loginStatus == 1) {
                        AppStateUtil.openChat(NewGoodsDetailActivity.this, goodsNum, 0);
                    }
                }

                @Override
                public void onImStatus(int resultCode, long yxId, boolean isMe, float volume, double latitude, String path) throws RemoteException {

                }
            });

        } else {
            AppStateUtil.openChat(NewGoodsDetailActivity.this, goodsNum, 0);
        }
    }

    /**
     * An empty or null list hides the title and keeps the previous grid. Otherwise the cart
     * numbers are filled in, a two-column grid is set, the decoration is added once and a new
     * adapter is attached with relatedItemListener.
     */
    @Override
    public void showGoodsItems(List<GoodsItem> goodsItems) {
        if (goodsItems == null || goodsItems.size() == 0) {
            rltV.setVisibility(View.GONE);
            return;
        } else {
            rltV.setVisibility(View.VISIBLE);
        }

        // The field is replaced so that grid positions and goodsItems indexes match.
        this.goodsItems = fillCartNumbers(goodsItems);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2);
        rltvGoodsRV.setLayoutManager(layoutManager);
        if (!relatedDecorationAdded) {
            rltvGoodsRV.addItemDecoration(new GridItemDecoration());
            relatedDecorationAdded = true;
        }
        relatedAdapter = new GoodsListBigImgAdapter(this, goodsItems);
        relatedAdapter.setShowFooter(false);
        relatedAdapter.setActionListener(relatedItemListener);
        rltvGoodsRV.setAdapter(relatedAdapter);
    }

    /**
     * For each goods, sums the stored numbers of its cart rows, skipping non-numeric ones; the
     * unit comes from the last row, or stays the item's own when it has no rows. Also writes the
     * total cart count into config and returns the same list, changed in place.
     */
    private List<GoodsItem> fillCartNumbers(List<GoodsItem> goodsItems) {
        for (GoodsItem item : goodsItems) {
            List<SimpleCartItem> simpleCartItems = CartDao.getCartItems(item.getGoods_id(), AppGlobals.accountId);
            double number = 0;
            String type = item.getUnits();
            for (SimpleCartItem simpleCartItem : simpleCartItems) {
                String carNum = CartDao.getNumberByPriceId(simpleCartItem.getPriceId(), AppGlobals.accountId);
                if (StringUtils.isNumeric(carNum)) {
                    number += Double.parseDouble(carNum);
                }

                type = simpleCartItem.getUnits();
            }
            item.setNumber(String.valueOf(number));
            item.setUnits(type);
        }

        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf((int) CartDao.getCartCount(AppGlobals.accountId)));
        }
        return goodsItems;
    }

    /**
     * The picker shows addressList and writes the chosen address into tv_address; addressList is
     * null until showAddresses has run.
     */
    private void showAddressPicker() {
        new XPopup.Builder(this).f(false).asCustom(new SelectAddressDailog(this, addressList, tv_address)).show();
    }

    /**
     * The view must have RelativeLayout params, or the cast throws ClassCastException.
     */
    private void setViewLeftMargin(View view, int leftMargin) {
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        llp.leftMargin = leftMargin;
        view.setLayoutParams(llp);
    }

    /**
     * Delivered on the main thread; asks for the delivery time of the event's address id, which
     * comes back in showOrderReceive.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeliveryTimeEvent(GetOrderReceivedTimeEvent event) {
        //获取送货时间
        goodsPresenter.getOrderReceivedTime(NewGoodsDetailActivity.this, event.getAddress_id());
    }

    @OnClick(R.id.bt_customer_service)
    public void onViewClicked() {
    }
}
