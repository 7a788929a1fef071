/*
 * Shows a product's option variants with quantity pickers, keeps a running price and count, and
 * writes the chosen quantities to the local cart. The constructor copies the goods order, first
 * options, the second-option map and promotions, and onCreate binds views before initViews builds
 * the header and the option pages. Each SpecificationFragment reports quantity changes through
 * specificationListener, which calls refreshTotals to rebuild cartItems, the total price and the
 * tab badges from every entry of secondOptions. Dismissing the dialog clicks addBtn when it is
 * enabled, which runs addToCart: correct flagged quantities, refresh, save through CartDao, then
 * return cartItems to the callback. The follow and share buttons post form requests whose replies
 * reach networkCallback by request code.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.SpecificationAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.SpecificationFragment;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.share.activity.ShareGoodsActivity;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpecificationDialog extends Dialog {
    @BindView(R.id.close) ImageButton closeBtn;
    @BindView(R.id.order_filter_layout) RelativeLayout layout;
    @BindView(R.id.order_filter_layout2) RelativeLayout content_layout;
    @BindView(R.id.goods_img) SimpleDraweeView goodsImgV;
    @BindView(R.id.goods_name) TextView goodsNameV;
    @BindView(R.id.order_num_unit) TextView goodsStartNumUnitV;
    /**
     * Total price label, formatted in refreshTotals with the configured number of decimals.
     */
    @BindView(R.id.price) TextView priceV;//总金额
    @BindView(R.id.totle_goods) TextView selectNumV;
    @BindView(R.id.love) TextView loveBtn;
    @BindView(R.id.share) TextView shareBtn;
    @BindView(R.id.vp_goods) ViewPager vp_goods;
    @BindView(R.id.tab_layout) SlidingTabLayout tab_layout;
    @BindView(R.id.tv_anim) TextView mTvAnim;
    @BindView(R.id.addBtn) Button addBtn;
    @BindView(R.id.dialog_new_goods_add_confirm_btn) Button confirmBtn;
    /**
     * Goods-level data: units, conversion number, minimum order and stock rules read by every
     * calculation below.
     */
    private NOptionsResult.GoodsOrder goodsOrder;
    private List<NOptionsResult.FirstOption> firstOptions; //分类
    /**
     * Option lists keyed by first-option id, with "-1" and "-2" as special keys that initViews
     * checks; refreshTotals and addToCart walk every entry.
     */
    private Map<String, List<NOptionsResult.NOptions>> secondOptions;
    /**
     * Appended after a full-width comma to each option name cached in optionNames.
     */
    private String goodsId, optionsSuffix = "";
    private AppCompatActivity activity;
    private boolean selectable = true; //是否可选
    /**
     * Holds the one list shown when the dialog uses a single page instead of tabs.
     */
    private List<NOptionsResult.NOptions> optionList = new ArrayList<>();
    private ResultCallback callback;
    /**
     * Read by refreshTotals by index alongside secondOptions; rows are looked up by position and
     * matched on their tag.
     */
    private List<RelativeLayout> promotionLayouts = new ArrayList<>();
    private List<NGoodsDetailResult.Promotion> promotions = new ArrayList<>();
    /**
     * One map per priced option, rebuilt from scratch on each refreshTotals; saveCartItems reads
     * it and addToCart hands it to the callback.
     */
    private List<Map<String, String>> cartItems = new ArrayList<>();
    /**
     * Cache of display names keyed by price_id; the first name stored for a price_id is kept on
     * later refreshes.
     */
    private LinkedHashMap<String, String> optionNames = new LinkedHashMap<>();
    @BindView(R.id.prom_layout) LinearLayout promLayout;
    /**
     * Set on every inflated promotion row so ButtonClickListener can route their clicks; the
     * promotion id rides in the row's tag.
     */
    private static final int PROMOTION_LAYOUT_ID = 100;
    @BindView(R.id.line2)    TextView line2;

    /**
     * Kept parallel to fragments: title i belongs to the page at adapter position i.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private SpecificationAdapter specificationAdapter;
    /**
     * Leaves the goods data unset; only the other constructor fills the fields that initViews
     * reads.
     */
    public SpecificationDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The int is passed to Dialog as its theme resource. data must carry a goods order, since the
     * goods id and promotions are read from it directly.
     */
    public SpecificationDialog(NOptionsResult.NOptionsData data, ResultCallback callback,
                               AppCompatActivity activity, int layoutId, boolean addOrBuying) {
        super(activity, layoutId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        goodsOrder = data.getGoods_order();
        firstOptions = data.getFirst_option();
        secondOptions = data.getSecond_option();
        promotions = data.getGoods_order().getPromotion_list();
        this.callback = callback;
        goodsId = data.getGoods_order().getGoods_id();
        this.activity = activity;
        selectable = addOrBuying;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initViews, because
        // initViews uses every bound view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_goods_add);
        ButterKnife.bind(this);
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        layout.setOnClickListener(buttonClickListener);
        loveBtn.setOnClickListener(buttonClickListener);
        shareBtn.setOnClickListener(buttonClickListener);
        // The inner layout gets a listener with no matching case, so taps on the content are
        // consumed and do not reach the backdrop's dismiss.
        content_layout.setOnClickListener(buttonClickListener);
        closeBtn.setOnClickListener(buttonClickListener);
        confirmBtn.setOnClickListener(buttonClickListener);
        // Falls back to a bundled image when there is no goods order or no picture URL.
        if (goodsOrder != null && !StringUtils.isEmptyString(goodsOrder.getGoods_picture())) {
            goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        } else {
            goodsImgV.setImageResource(R.drawable.invalid2);
        }
        StringBuilder spanBuilder = new StringBuilder();
        // With a model the name reads e.g. "Tea（500g）"; without one, just "Tea". Tag spans for
        // goods type and new type are then added.
        if (StringUtils.isEmptyString(goodsOrder.getGoods_model())) {
            spanBuilder.append(goodsOrder.getGoods_name());
        } else {
            spanBuilder.append(goodsOrder.getGoods_name()).append("（").append(goodsOrder.getGoods_model()).append("）");
        }
        goodsNameV.setText(CommonUtil.buildTagSpansDefault(activity, spanBuilder, goodsOrder.getGoods_type(), goodsOrder.getGoods_new_type()));

        // The unit shown beside the minimum order follows order_units: base units for
        // "base_units", otherwise container units.
        String units;
        if (goodsOrder.getOrder_units().equals("base_units"))
            units = goodsOrder.getBase_units();
        else
            units = goodsOrder.getContainer_units();

        // Shown only when container units exist; container "box", conversion 12 and base "pcs"
        // give "    (1box=12pcs)".
        String conversionNote = "";
        if (!StringUtils.isEmptyString(goodsOrder.getContainer_units())) {
            conversionNote = "    (1" + goodsOrder.getContainer_units() + "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units() + ")";
        }
        goodsStartNumUnitV.setText(AppGlobals.appContext.getString(R.string.qiding_zli) + goodsOrder.getMin_order() + units + conversionNote);



        // Key "-2" wins over everything; with no first options key "-1" is used. Both give one
        // untitled page, so setupTabs sees a filled list and skips its loop.
        if (secondOptions.get("-2") != null) {
            line2.setVisibility(View.GONE);
            optionList.addAll(secondOptions.get("-2"));
            fragments.add(SpecificationFragment.newInstance(optionList, goodsOrder, 1, "F", specificationListener));
            tabTitles.add("");
            setupTabs(fragments);
        } else {
            if (firstOptions == null||firstOptions.size() == 0) {
                line2.setVisibility(View.GONE);
                optionList.addAll(secondOptions.get("-1"));
                fragments.add(SpecificationFragment.newInstance(optionList, goodsOrder, 1, "F", specificationListener));
                tabTitles.add("");
                setupTabs(fragments);
            } else {
                showTabs();
            }
        }
        addBtn.setOnClickListener(buttonClickListener);
        // Disabling the add button also stops dismiss from adding anything, since dismiss clicks
        // it only when enabled.
        if (goodsOrder.getIs_out_of_stock().equals("true")) {
            addBtn.setEnabled(false);
            addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
            addBtn.setTextColor(Color.parseColor("#757575"));
        }
        addPromotionViews();
    }

    /**
     * Called only when fragments is still empty, so setupTabs builds one tab per first option.
     */
    private void showTabs() {
        setupTabs(fragments);
    }

    private void setupTabs(ArrayList<Fragment> fragments) {
        ArrayList<OptionPair> titlePairs = new ArrayList<>();
        // When no fragment was prepared, one tab and one fragment per first option, each given the
        // second-option list stored under that option's id. Titles and fragments are added in the
        // same order, so adapter position i matches tab title i.
        if (fragments.isEmpty()) {
            for (NOptionsResult.FirstOption opt : firstOptions) {
                tabTitles.add(opt.getOptions_name());
                titlePairs.add(new OptionPair(opt.getOptions_id(), opt.getOptions_num()));
                Fragment fragment = SpecificationFragment.newInstance(secondOptions.get(opt.getOptions_id()), goodsOrder, 1, "F", specificationListener);
                fragments.add(fragment);
            }
        }
        // The adapter receives the same list and title array, and tab 0 is selected after the tab
        // layout is linked to the pager.
        specificationAdapter = new SpecificationAdapter(activity.getSupportFragmentManager(),fragments,tabTitles.toArray(new String[0]));
        vp_goods.setAdapter(specificationAdapter);
        tab_layout.setViewPager(vp_goods);
        tab_layout.setCurrentTab(0);

    }

    /**
     * Only promotions of type "buy_present" get a row; the prom layout becomes visible once the
     * first such row is added.
     */
    private void addPromotionViews() {
        if (!CollectionUtil.isEmpty(promotions)) {
            for (NGoodsDetailResult.Promotion promotion : promotions) {
                if (promotion.getPromotion_type().equals("buy_present")) {
                    // Each row gets its own listener instance, and the tag holds the promotion id
                    // that openSaleDetail receives.
                    RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_promot_layout, null);
                    itemView.setId(PROMOTION_LAYOUT_ID);
                    itemView.setTag(promotion.getPromotion_id());
                    itemView.setOnClickListener(new ButtonClickListener());
                    TextView totView = (TextView) itemView.findViewById(R.id.tag);
                    TextView nameView = (TextView) itemView.findViewById(R.id.promt_name);
                    totView.setText(AppGlobals.appContext.getString(R.string.maizeng_z2u));
                    nameView.setText(promotion.getPromotion_name());
                    promLayout.addView(itemView);
                    promLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Both callbacks end in refreshTotals with a view, which lets a grown total play the add
     * animation from that view.
     */
    private AdapterViewListener specificationListener = new AdapterViewListener() {
        @Override
        public void valueChange(int viewId, Object obj) {
            // obj must be an Object[] whose element 1 is the view that changed; a null obj is
            // ignored.
            if (obj != null) {
                Object[] array = (Object[]) obj;
                View v = (View) array[1];
                refreshTotals(v);
            }
        }

        @Override
        public void adapterViewClicked(int position, View v, Object obj) {
            // v must be a NewMinusPlusEditView, or the cast throws.
            if (StringUtils.isNumeric(((NewMinusPlusEditView) v).getNum())) {
                String[] array = (String[]) obj;
            }
            refreshTotals(v);
        }
    };

    /**
     * 打开促销详情
     *
     * @param promotionId
     */
    private void openSaleDetail(String promotionId) {
        Intent intent = new Intent(activity, SaleDetailActivity.class);
        // SaleDetailActivity reads the promotion under the "promotion_id" key.
        intent.putExtra("promotion_id", promotionId);
        AppGlobals.startActivityWithSlideIn(intent, activity);
    }

    /**
     * Quantities flagged isNotOK are corrected first so that the rows rebuilt and saved afterwards
     * carry the corrected numbers. refreshTotals gets null so no animation runs, and the callback
     * receives request code 9999 with the rebuilt list.
     */
    private void addToCart() {
        for (String key : secondOptions.keySet()) {
            List<NOptionsResult.NOptions> optionsList = secondOptions.get(key);
            for (NOptionsResult.NOptions e : optionsList) {
                if (e.isNotOK())
                    adjustOptionQuantity(e);
            }
        }
        refreshTotals(null);
        saveCartItems();
        if (callback != null) {
            callback.callBack(9999, cartItems);
        }
    }
    /**
     * 调整购物车数量：小于起订量时清零，超出库存时改为库存数量
     */
    private void adjustOptionQuantity(NOptionsResult.NOptions e) {
        // Double.valueOf throws NumberFormatException if the cart number, minimum order or
        // conversion number is not numeric. Stock that is not numeric becomes 99999999, so the
        // stock check cannot trigger.
        double cartNum = Double.valueOf(e.getCalculate_cart_num());
        double min_order = Double.valueOf(goodsOrder.getMin_order());
        double conversionNumber = Double.valueOf(goodsOrder.getConversion_number());
        double storeNum = StringUtils.isNumeric(e.getAvailable_number())
                ? Double.valueOf(e.getAvailable_number()) : 99999999;
        // Everything is compared in base units. With conversion 12, one container is 12.
        if ("container_units".equals(e.getUnits()))
            cartNum *= conversionNumber;

        // Example: minimum 2 in container units with conversion 12 gives 24; an order of 1
        // container (12) is below it, so the quantity becomes "0" and the flag is cleared.
        double compareMinOrder = min_order;
        if (!goodsOrder.getOrder_units().equals("base_units")) {
            compareMinOrder *= conversionNumber;
        }
        if (cartNum < compareMinOrder) {
            e.setNotOK(false);
            e.setCar_num("0");
        }

        // Applies only when available stock is not ignored and inventory_control is "N". Example:
        // stock 30, order of 3 containers (36) with conversion 12 gives (int)(30 / 12) = 2
        // containers; base units take the stock figure itself.
        if (!goodsOrder.isIgnore_available()
                && goodsOrder.getInventory_control().equals("N")
                && cartNum > storeNum) { // 是否可以下单过量
            if ("container_units".equals(e.getUnits())) {
                e.setCar_num("" + (int) (Double.valueOf(e.getAvailable_number()) / conversionNumber));
            } else {
                e.setCar_num(e.getAvailable_number());
            }
            e.setNotOK(false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshTotals(View v) {
        // Starts from an empty list each time, so cartItems always mirrors the current quantities
        // and never gathers duplicates.
        cartItems.clear();
        double pri = 0;
        double totalGoodsNum = 0; //总数量
        int totalSKU = 0; //SKU个数
        // Counts the keys of secondOptions in iteration order and serves as the tab position for
        // badges and the index into promotionLayouts.
        int index = 0;
        for (String key : secondOptions.keySet()) {
            List<NOptionsResult.NOptions> optionsList = secondOptions.get(key);
            double oneFcount = 0;
            for (NOptionsResult.NOptions e : optionsList) {
                // Each option with a numeric quantity adds one row and one SKU, whatever the
                // quantity; other options are skipped.
                if (StringUtils.isNumeric(e.getCalculate_cart_num())) {

                    String conversionNumber = goodsOrder.getConversion_number();
                    double cvsNumber = 1;
                    if (!StringUtils.isEmptyString(e.getUnits()) && e.getUnits().equals("container_units"))
                        cvsNumber = Double.valueOf(conversionNumber);
                    double cartNum = Double.valueOf(e.getCalculate_cart_num());//购物车的数量
                    // Quantity in base units: 2 containers with conversion 12 give 24, and
                    // base-unit options stay unchanged.
                    double realNum = cvsNumber == 1 ? cartNum : cartNum * cvsNumber;
                    double price = Double.valueOf(e.getWhole_price()); //基本单位的单位价
                    // The tier price is looked up with the base-unit quantity, so tiers are in
                    // base units.
                    double calculatePrice = getUnitPrice(price, realNum, e);
                    String offer_whole_price = e.getOffer_whole_price();
                    // With an offer per container, full containers cost the offer price and the
                    // rest the unit price. Example: 30 base units, conversion 12, offer 100, unit
                    // 9 give 2 × 100 + 6 × 9 = 254. Without an offer, 2 containers × 12 × 9 = 216.
                    if (StringUtils.isNumeric(offer_whole_price) && StringUtils.isNumeric(conversionNumber) && Double.valueOf(conversionNumber) != 0) {
                        double offerPrice = Double.valueOf(offer_whole_price);
                        pri += (int) (realNum / Double.valueOf(conversionNumber)) * offerPrice
                                + realNum % Double.valueOf(conversionNumber) * calculatePrice;
                    } else {
                        pri += cvsNumber * cartNum * calculatePrice;
                    }
                    /**  购物车放入购物车临时表, 购物车列表界面需要使用的数据  **/
                    Map<String, String> data = new HashMap<>();
                    data.put("price_id", e.getPrice_id());
                    data.put("goods_id", goodsOrder.getGoods_id());
                    data.put("number", e.getCalculate_cart_num());
                    data.put("units", e.getUnits());
                    data.put("options_id", e.getOptions_id());
                    data.put("offer_whole_price", offer_whole_price);
                    // Difference between a container at the whole price and the offer price: 12 ×
                    // 9 − 100 = 8.
                    if (StringUtils.isNumeric(offer_whole_price)) {
                        double offer_price = Double.valueOf(goodsOrder.getConversion_number())
                                * Double.valueOf(e.getWhole_price())
                                - Double.valueOf(offer_whole_price);
                        data.put("offer_price", String.valueOf(offer_price));
                    }
                    data.put("whole_price", goodsOrder.getWhole_price());
                    data.put("goods_name", goodsOrder.getGoods_name());
                    data.put("min_order", goodsOrder.getMin_order());
                    data.put("goods_num", goodsOrder.getGoods_num());
                    data.put("order_units", goodsOrder.getOrder_units());
                    data.put("base_units", goodsOrder.getBase_units());
                    data.put("barcode", e.getOptions_barcode());
                    data.put("container_units", goodsOrder.getContainer_units());
                    data.put("goods_picture", goodsOrder.getGoods_picture());
                    // "price" holds the option's whole price, which saveCartItems stores, while
                    // "whole_price" holds the goods-level one.
                    data.put("price", e.getWhole_price());
                    data.put("cvsNumber", conversionNumber);
                    if (optionNames.get(e.getPrice_id()) == null) {
                        optionNames.put(e.getPrice_id(), e.getOptions_name() + "，" + optionsSuffix);
                    }
                    data.put("options_name", optionNames.get(e.getPrice_id()));

                    /*--阶梯价--*/
                    data.put("hasStgPrice", e.getNumber_price() == null || e.getNumber_price().size() == 0
                            ? "F" : "T");
                    try {
                        data.put("stgPrice", StringUtils.serializeToString(e.getNumber_price()));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                /*--阶梯价-*/
                    cartItems.add(data);
                    totalSKU++;

                    /** 更新分类的数量提示 **/
                    if (StringUtils.isNumeric(e.getCalculate_cart_num())) {
                        oneFcount = oneFcount + Double.valueOf(e.getCalculate_cart_num());
                        if (((int) (oneFcount)) != 0) {
                            tab_layout.showMsg(index, ((int) (oneFcount)));
                        } else {
                            tab_layout.hideMsg(index);
                        }
                    }
                }
            }

            // A row is updated only when its tag equals the current key; its second child then
            // shows this key's count or is made invisible at zero.
            if (promotionLayouts != null && promotionLayouts.size() > 0) {
                RelativeLayout currentView = promotionLayouts.get(index);
                TextView countView = (TextView) currentView.getChildAt(1);
                if (currentView.getTag().toString().equals(key)) {
                    if (oneFcount == 0) {
                        countView.setVisibility(View.INVISIBLE);
                    } else {
                        countView.setVisibility(View.VISIBLE);
                        countView.setText(String.valueOf(oneFcount));
                    }
                }
            }
            // The summary adds these raw per-key counts, so containers and base units are added
            // together as they are.
            totalGoodsNum = totalGoodsNum + oneFcount;
            index++;
        }

        // Defaults to 2 decimals when there is no config or no price_accuracy; otherwise
        // Integer.valueOf parses the setting.
        int accuracy = DhbApplication.config == null || StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getPrice_accuracy()) ? 2
                : Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
        String priceString = NumberFormatUtil.format(pri, accuracy);
        priceV.setText(CommonUtil.makeDecimalSizeSpan(priceString, R.dimen.dimen_26_dip));

        // The first call only records the current total as the baseline, so even a call with a
        // view then takes the no-animation branch.
        if (lastSelectedCount == 0 && initialSelectionPending) {
            lastSelectedCount = totalGoodsNum;
            initialSelectionPending = false;
        }
        // A null view (from addToCart) updates the label and baseline at once, with no animation.
        if (v == null) {
            selectNumV.setText(AppGlobals.appContext.getString(R.string.gong_djc)+totalSKU+ AppGlobals.appContext.getString(R.string.zhongshangpin_sx3) +totalGoodsNum
                    +AppGlobals.appContext.getString(R.string.ge_e3c));
            lastSelectedCount = totalGoodsNum;
        } else {
            // Animation runs only when at least one SKU exists and the total grew. Otherwise the
            // baseline and label are updated at once.
            if (totalSKU == 0 || lastSelectedCount >= totalGoodsNum) {
                lastSelectedCount = totalGoodsNum;
                selectNumV.setText(AppGlobals.appContext.getString(R.string.gong_djc)+totalSKU+ AppGlobals.appContext.getString(R.string.zhongshangpin_sx3) +totalGoodsNum
                        +AppGlobals.appContext.getString(R.string.ge_e3c));
                return;
            }
            // Copied into finals for the listener, which sets the baseline and label only when the
            // animation ends.
            final double selectedCount = totalGoodsNum;
            final int skuCount = totalSKU;
            CartDao.playAddAnimation(v, mTvAnim, layout, getContext(), new CartDao.AnimationEndListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void finish() {
                    lastSelectedCount = selectedCount;
                    selectNumV.setText(AppGlobals.appContext.getString(R.string.gong_djc)+skuCount+ AppGlobals.appContext.getString(R.string.zhongshangpin_sx3) +selectedCount
                            +AppGlobals.appContext.getString(R.string.ge_e3c));
                }
            });
        }
    }
    /**
     * 获取单价
     */
    private double getUnitPrice(double wholePrice, double realNum, NOptionsResult.NOptions option) {
        double price;
        List<NOptionsResult.NumberPrice> stgPrice = option.getNumber_price();
        if (stgPrice == null || stgPrice.size() <= 0)
            return wholePrice;
        for (int i = 0; i < stgPrice.size(); i++) {
            NOptionsResult.NumberPrice itemPrice = stgPrice.get(i);
            double start, end;
            // An empty start counts as 0 and an empty end as 0, which marks the tier as
            // open-ended.
            if (StringUtils.isEmptyString(itemPrice.getStart()))
                start = 0;
            else
                start = Double.valueOf(itemPrice.getStart());
            if (StringUtils.isEmptyString(itemPrice.getEnd()))
                end = 0;
            else
                end = Double.valueOf(itemPrice.getEnd());

            // Only the first tier can send a quantity back to the plain whole price, and only when
            // that tier starts above 0.
            if (i == 0 && start > 0 && realNum < start) {
                price = Double.valueOf(option.getWhole_price());
                return price;
            }
            if (end == 0 && realNum >= start) {
                price = Double.valueOf(itemPrice.getPrice());
                return price;
            }
            if (realNum >= start && realNum <= end) {
                price = Double.valueOf(itemPrice.getPrice());
                return price;
            }
        }
        return wholePrice;
    }

    /**
     * 保存购物车数据
     */
    private void saveCartItems() {
        // Nothing is written when no rows were built.
        if (cartItems == null || cartItems.isEmpty())
            return;

        SimpleCartItem cartItem;
        for (Map<String, String> cartRow : cartItems) {
            cartItem = new SimpleCartItem();
            cartItem.setGoodsId(cartRow.get("goods_id"));
            cartItem.setPriceId(cartRow.get("price_id"));
            cartItem.setOptionsId(cartRow.get("options_id"));
            cartItem.setNumber(cartRow.get("number"));
            cartItem.setOfferWholePrice(cartRow.get("offer_whole_price"));
            cartItem.setUnits(cartRow.get("units"));
            cartItem.setWholePrice(cartRow.get("price"));
            // Each row is stored unsubmitted under the current account; the count in config is
            // then refreshed from CartDao, cut to an int.
            cartItem.setIsSubmit("F");
            cartItem.setConversionNumber(cartRow.get("cvsNumber"));
            cartItem.setHasStagePrice(cartRow.get("hasStgPrice"));
            cartItem.setStgPrice(cartRow.get("stgPrice"));
            cartItem.setAccountId(AppGlobals.accountId);
            CartDao.saveCartItem(cartItem, 2);
        }
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf((int) CartDao.getCartCount(AppGlobals.accountId)));
        }

    }

    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestCode, Object object) {
            switch (requestCode) {
                // Flips the selected state and toasts; the same icon is used either way. setBounds
                // is needed because setCompoundDrawables draws with the bounds it is given.
                case 420: //收藏
                    Drawable icon;
                    if (loveBtn.isSelected()) {
                        icon = getContext().getResources().getDrawable(R.drawable.topbar_fav);
                        loveBtn.setSelected(false);
                        ToastUtil.show(getContext(), AppGlobals.appContext.getString(R.string.quxiaoshoucang_c3e));
                    } else {
                        icon = getContext().getResources().getDrawable(R.drawable.topbar_fav);
                        loveBtn.setSelected(true);
                        ToastUtil.show(getContext(), AppGlobals.appContext.getString(R.string.shoucangchenggong_yws));
                    }
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    loveBtn.setCompoundDrawables(icon, null, null, null);
                    break;
                case 465: //分享
                    // Reads data.is_diy, data.share_title and data.price from the reply and passes
                    // them with the goods id to ShareGoodsActivity; HashMap can be sent as
                    // Serializable.
                    String is_diy = JsonUtil.getValue(object.toString(), "data", "is_diy").toString();
                    String share_title = JsonUtil.getValue(object.toString(), "data", "share_title").toString();
                    String price = JsonUtil.getValue(object.toString(), "data", "price").toString();

                    Map<String, String> value = new HashMap<>();
                    value.put("is_diy", is_diy);
                    value.put("share_title", share_title);
                    value.put("price", price);
                    Intent intent = new Intent(getContext(), ShareGoodsActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    intent.putExtra("values", (Serializable) value);
                    getContext().startActivity(intent);
                    break;
            }
        }
        // Failures get no handling here.
        @Override
        public void networkFailure(int requestCode, Object response) {
        }
    };
    /**
     * 是否为首次计算选中数量
     */
    private boolean initialSelectionPending = true;
    /**
     * 上一次成功选中的数量
     */
    private double lastSelectedCount;

    /**
     * 点击事件
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The backdrop, close and confirm all dismiss, and dismiss in turn clicks the add
            // button when it is enabled.
            switch (view.getId()) {
                case R.id.order_filter_layout:
                case R.id.close:
                case R.id.dialog_new_goods_add_confirm_btn:
                    dismiss();
                    break;
                // All promotion rows share this id; the tag tells them apart.
                case PROMOTION_LAYOUT_ID: //打开促销详情
                    openSaleDetail(view.getTag().toString());
                    break;
                case R.id.love://关注
                    followGoods();
                    break;
                case R.id.share://分享
                    shareGoods();
                    break;
                // Adds without dismissing; the backdrop, close and confirm paths reach this too,
                // through dismiss.
                case R.id.addBtn: //加入购物车
                    addToCart();
                    break;
            }
        }
    }

    /**
     * 关注
     */
    private void followGoods() {
        // The request carries skey and goods_id as JSON in "val"; code 420 routes the reply to the
        // follow branch of networkCallback.
        LoadingDialog.show(getContext(), "加载中...");
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("goods_id", goodsId);
        Map<String, String> values = new HashMap<>();
        values.put("c", "DingHuo");
        values.put("a", "followGoods");
        values.put("val", JsonUtil.toJson(params));
        HttpRequests.postFormWithCallback(getContext(), networkCallback, baseUrl, 420, values);
    }

    /**
     * 分享
     */
    private void shareGoods() {
        // Same form as followGoods, with action shareGoods; code 465 routes the reply to the share
        // branch.
        LoadingDialog.show(getContext(), "加载中...");
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("goods_id", goodsId);
        Map<String, String> values = new HashMap<>();
        values.put("c", "DingHuo");
        values.put("a", "shareGoods");
        values.put("val", JsonUtil.toJson(params));
        HttpRequests.postFormWithCallback(getContext(), networkCallback, baseUrl, 465, values);
    }
    @Override
    public void dismiss() {
        // Dialog cancel also ends here, so touching outside or pressing back saves the quantities
        // when the add button is enabled.
        super.dismiss();
        if (addBtn.isEnabled()) {
            addBtn.performClick();
        }
        // Restores the activity window from the 0.4 dim set by show.
        animateWindowAlpha(0.4f, 1f);
    }

    @Override
    public void show() {
        super.show();
        // Dims the owning activity's window, not the dialog's, over 200 ms.
        animateWindowAlpha(1f, 0.4f);
    }

    /**
     * 改变当前的屏幕窗口透明度
     *
     * @param fromAlpha 开始透明度
     * @param toAlpha   结束透明度
     */
    private void animateWindowAlpha(float fromAlpha, float toAlpha) {
        // dialogWindow holds the activity's window, and each animation frame writes the animated
        // value into its alpha attribute.
        final Window dialogWindow = activity.getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                dialogWindow.setAttributes(params);
            }
        });
        valueAnimator.start();
    }

    /**
     * Pins the dialog's window to the top-left and sets its enter and exit animation style;
     * setAttributes writes the params back to the window.
     */
    public void applyWindowStyle(int animationId) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(animationId);
        window.setAttributes(params);
    }

}
