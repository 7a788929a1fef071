/*
 * Shows a bottom-anchored dialog where the user sets quantities for each option of one goods item,
 * keeps a running total of price and quantity, and writes the chosen lines to the local cart.
 * newInstance stores the goods data in fields, and onCreateView fills the header, promotion rows
 * and a ViewPager with one SpecificationFragment page per option group; every page shares
 * itemActionListener. Each quantity change calls refreshTotals, which walks every option list in
 * secondOptions, applies tier and offer prices, rebuilds cartMaps and updates the tab badges and
 * summary text. Pressing the add button, or any dismiss while that button is enabled, runs
 * submitCart: it clamps flagged options, recalculates, persists through CartDao and then hands
 * cartMaps to the callback. Favorite and share post form requests whose replies come back to
 * networkCallback, routed by tag 420 or 465.
 */
package com.rs.dhb.goods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.SpecificationAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.share.activity.ShareGoodsActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.rs.dhb.view.OptionPair;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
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

import org.jetbrains.annotations.Nullable;

public class SpecificateDialogFragment extends DialogFragment {
    /**
     * View id given to every inflated promotion row, so that ButtonClickListener's switch can send
     * the click to openSaleDetail with the promotion id stored in the row's tag.
     */
    private static final int PROMOTION_TAG_ID = 100;
    ViewPager viewPager;
    RelativeLayout orderFilterLayout;
    RelativeLayout orderFilterLayout2;
    SimpleDraweeView goodsImg;
    TextView goodsName;
    TextView orderNumUnit;
    SlidingTabLayout tabLayout;
    TextView priceText;
    TextView line2;

    TextView totalGoodsText;
    Button addButton;
    LinearLayout promLayout;
    TextView loveButton;
    TextView shareButton;
    ImageButton closeButton;
    Button confirmButton;
    TextView tvAnim;

    private Activity activity;
    /**
     * Goods-level data such as units, minimum order, conversion number and stock rules; when it is
     * null in onCreateView, the instance was not built by newInstance.
     */
    private NOptionsResult.GoodsOrder goodsOrder;
    private List<NOptionsResult.FirstOption> firstOptions;
    private ResultCallback callback;
    /**
     * Option lists keyed by first-level option id, or by the special keys "-1" and "-2" when there
     * is only one level; refreshTotals and submitCart walk every list in it.
     */
    private Map<String, List<NOptionsResult.NOptions>> secondOptions;
    private SpecificationAdapter adapter;
    /**
     * Appended after each option name in optionNames; nothing here changes it from empty.
     */
    private String separator = "";
    private boolean showPrice = true;
    private String source = "";
    /**
     * Total quantity from the last refreshTotals call, compared against the new total to decide
     * whether the summary text is rewritten.
     */
    private double maxTotal;
    private String goodsId;
    /**
     * Filled only in the single-page layouts, from the "-2" or "-1" list, and passed to that
     * single page.
     */
    private List<NOptionsResult.NOptions> options = new ArrayList<NOptionsResult.NOptions>();
    private List<RelativeLayout> tagLayouts = new ArrayList<RelativeLayout>();
    private List<NGoodsDetailResult.Promotion> promotions = new ArrayList<NGoodsDetailResult.Promotion>();// 所有的促销数据
    /**
     * Cart lines rebuilt from scratch on each refreshTotals, one map for each option with a
     * numeric cart number; saveCart and the callback both read it.
     */
    private List<Map<String, String>> cartMaps = new ArrayList<Map<String, String>>();
    /**
     * Caches the display name per price id on first sight, so later refreshes reuse the same text
     * for that price.
     */
    private LinkedHashMap<String, String> optionNames = new LinkedHashMap<String, String>();
    /**
     * Tab titles, kept parallel by index with fragments; each single-page layout starts it with
     * one empty title.
     */
    ArrayList<String> optionTitles = new ArrayList<String>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private boolean firstLoad=true;

    /**
     * All data goes into plain fields rather than a Bundle, so a system re-creation loses it.
     * data.getGoods_order() must not be null, because it is read several times here without a
     * check.
     */
    public static SpecificateDialogFragment newInstance(NOptionsResult.NOptionsData data,
            ResultCallback callback, Activity activity, int voucher_status,
            boolean showPrice, String source) {
        SpecificateDialogFragment dialogFragment = new SpecificateDialogFragment();
        dialogFragment.setCancelable(true);
        dialogFragment.goodsOrder = data.getGoods_order();
        dialogFragment.firstOptions = data.getFirst_option();
        dialogFragment.secondOptions = data.getSecond_option();
        dialogFragment.promotions = data.getGoods_order().getPromotion_list();
        dialogFragment.callback = callback;
        dialogFragment.goodsId = data.getGoods_order().getGoods_id();
        dialogFragment.activity = activity;
        dialogFragment.showPrice = showPrice;
        dialogFragment.source = source;
        return dialogFragment;
    }

    /**
     * Runs after onCreateView, once the dialog window exists: it widens the window to the full
     * screen width, keeps the current height, and clears the window background so the layout's own
     * drawing shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow()
                .setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Pins the dialog window to the bottom centre and applies the PopupWindow style as its
        // enter and exit animation, before the content view is inflated.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.PopupWindow;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_new_goods_add, null);

        orderFilterLayout = (RelativeLayout) view.findViewById(R.id.order_filter_layout);
        viewPager = (ViewPager) view.findViewById(R.id.vp_goods);
        orderFilterLayout2 = (RelativeLayout) view.findViewById(R.id.order_filter_layout2);
        goodsImg = (SimpleDraweeView) view.findViewById(R.id.goods_img);
        goodsName = (TextView) view.findViewById(R.id.goods_name);
        orderNumUnit = (TextView) view.findViewById(R.id.order_num_unit);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        priceText = (TextView) view.findViewById(R.id.price);
        line2 = (TextView) view.findViewById(R.id.line2);
        totalGoodsText = (TextView) view.findViewById(R.id.totle_goods);
        addButton = (Button) view.findViewById(R.id.addBtn);
        promLayout = (LinearLayout) view.findViewById(R.id.prom_layout);
        loveButton = (TextView) view.findViewById(R.id.love);
        shareButton = (TextView) view.findViewById(R.id.share);
        closeButton = (ImageButton) view.findViewById(R.id.close);
        confirmButton = (Button) view.findViewById(R.id.dialog_new_goods_add_confirm_btn);
        tvAnim = (TextView) view.findViewById(R.id.tv_anim);

        if (goodsOrder == null) {
            // Re-created by the system (rotation, process restore): the goods and callback given to
            // newInstance are gone, so the dialog closes instead of showing.
            dismissAllowingStateLoss();
            return view;
        }
        populateViews();
        return view;
    }

    /**
     * Expects goodsOrder and secondOptions to be set, which onCreateView guarantees for goodsOrder
     * by returning early when it is null.
     */
    @SuppressLint("SetTextI18n")
    private void populateViews() {
        orderFilterLayout.setOnClickListener(new ButtonClickListener());
        loveButton.setOnClickListener(new ButtonClickListener());
        shareButton.setOnClickListener(new ButtonClickListener());
        orderFilterLayout2.setOnClickListener(new ButtonClickListener());
        closeButton.setOnClickListener(new ButtonClickListener());
        confirmButton.setOnClickListener(new ButtonClickListener());

        if (goodsOrder != null && !StringUtils.isEmptyString(goodsOrder.getGoods_picture())) {
            goodsImg.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        } else {
            goodsImg.setImageResource(R.drawable.invalid2);
        }
        StringBuilder title = new StringBuilder();
        // With a model the title reads as the name followed by the model in full-width
        // parentheses; without one it is the name alone.
        if (StringUtils.isEmptyString(goodsOrder.getGoods_model())) {
            title.append(goodsOrder.getGoods_name());
        } else {
            title.append(goodsOrder.getGoods_name()).append("（")
                    .append(goodsOrder.getGoods_model()).append("）");
        }
        goodsName.setText(CommonUtil
                .buildTagSpansDefault(getActivity(), title, goodsOrder.getGoods_type(),
                        goodsOrder.getGoods_new_type()));
        String goodUnit;
        // Only the exact value "base_units" picks the base unit, and any other value picks the
        // container unit.
        if (goodsOrder.getOrder_units().equals("base_units")) {
            goodUnit = goodsOrder.getBase_units();
        } else {
            goodUnit = goodsOrder.getContainer_units();
        }

        // For example, minimum 2, container "box", conversion 12, base "pc" and container ordering
        // give the label text followed by "2box    (1box=12pc)".
        String buyConverVal = "";
        if (!StringUtils.isEmptyString(goodsOrder.getContainer_units())) {
            buyConverVal = "    (1" + goodsOrder.getContainer_units() + "="
                    + goodsOrder.getConversion_number() + goodsOrder.getBase_units() + ")";
        }
        String val = AppGlobals.appContext.getString(R.string.qiding_zli) + goodsOrder.getMin_order() + goodUnit
                + buyConverVal;
        orderNumUnit.setText(val);

        // Key "-2" gives a single page with the tab bar still shown (type 2), while type 1 below
        // hides it; setupTabs still appends one page per first option if any exist.
        if (secondOptions.get("-2") != null) {//只显示第二层属性
            line2.setVisibility(View.GONE);
            options.addAll(secondOptions.get("-2"));
            optionTitles.add("");
            fragments.add(SpecificationFragment
                    .newInstance(options, goodsOrder, 1, source, itemActionListener));

            setupTabs(fragments, 2);
        } else {
            // With no first-level options the "-1" list must be present, since addAll fails on a
            // null list.
            if (firstOptions == null || firstOptions.size() == 0) {//只显示第二层属性
                line2.setVisibility(View.GONE);
                options.addAll(secondOptions.get("-1"));
                optionTitles.add("");
                fragments.add(SpecificationFragment
                        .newInstance(options, goodsOrder, 1, source, itemActionListener));

                setupTabs(fragments, 1);
            } else {
                //有第一层
                showFirstOptions();
            }
        }

        addButton.setOnClickListener(new ButtonClickListener());
        // Besides greying the button, disabling it also stops dismiss from submitting the cart,
        // because dismiss clicks the button only while it is enabled.
        if (goodsOrder.getIs_out_of_stock().equals("true")) {//已缺货
            addButton.setEnabled(false);
            addButton.setBackgroundColor(Color.parseColor("#dcdcdc"));
            addButton.setTextColor(Color.parseColor("#757575"));

        }
        addPromotionViews();

    }

    /**
     * Type 0 keeps the tab bar visible, and every page comes from firstOptions.
     */
    private void showFirstOptions() {
        setupTabs(fragments, 0);

    }

    /**
     * Appends one title and one page for each first option to whatever the caller already put in
     * optionTitles and fragments, then builds the adapter from both, so tab i shows page i. Each
     * page gets the secondOptions list keyed by that option's id, which is null if the key is
     * absent.
     */
    private void setupTabs(ArrayList<Fragment> fragments, int type) {
        ArrayList<OptionPair> list1 = new ArrayList<OptionPair>();
        if (firstOptions != null)
        for (NOptionsResult.FirstOption option : firstOptions) {
            optionTitles.add(option.getOptions_name());
            list1.add(new OptionPair(option.getOptions_id(), option.getOptions_num()));
            fragments.add(SpecificationFragment
                    .newInstance(secondOptions.get(option.getOptions_id()), goodsOrder, 1, source,
                            itemActionListener));
        }

        String[] titles = new String[optionTitles.size()];
        for (int i = 0; i < optionTitles.size(); i++) {
            titles[i] = optionTitles.get(i);
        }
        adapter = new SpecificationAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Type 1 hides the tabs because its single page has an empty title; types 0 and 2 keep
        // them.
        if (type == 1) {//只显示第二层属性
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only promotions of type "buy_present" get a row. Every row carries the same view id and its
     * own promotion id as tag, and the container becomes visible once the first row is added.
     */
    private void addPromotionViews() {
        if (!CollectionUtil.isEmpty(promotions)) {
            for (NGoodsDetailResult.Promotion promotion : promotions) {
                if (promotion.getPromotion_type().equals("buy_present")) {
                    RelativeLayout promLayout1 = (RelativeLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_promot_layout, null);
                    promLayout1.setId(PROMOTION_TAG_ID);
                    promLayout1.setTag(promotion.getPromotion_id());
                    promLayout1.setOnClickListener(new ButtonClickListener());
                    TextView tag = (TextView) promLayout1.findViewById(R.id.tag);
                    TextView promName = (TextView) promLayout1.findViewById(R.id.promt_name);
                    tag.setText(AppGlobals.appContext.getString(R.string.maizeng_z2u));
                    promName.setText(promotion.getPromotion_name());
                    promLayout.addView(promLayout1);
                    promLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Passes the promotion id taken from the clicked row's tag to the sale detail screen.
     */
    private void openSaleDetail(String id) {
        Intent intent = new Intent(getActivity(), SaleDetailActivity.class);
        intent.putExtra("promotion_id", id);
        AppGlobals.startActivityWithSlideIn(intent, getActivity());
    }

    /**
     * 校验购买量并加入购物车
     */
    private void submitCart() {
        // Only options flagged by isNotOK go through checkStock. The recalculation with a null
        // view then always rewrites the summary text, and saveCart runs before the callback so the
        // stored cart count is already updated when code 9999 fires.
        for (String s : secondOptions.keySet()) {
            for (NOptionsResult.NOptions n : secondOptions.get(s)) {
                if (n.isNotOK()) {
                    checkStock(n);
                }
            }
        }
        refreshTotals(null);
        saveCart();
        if (callback != null) {
            callback.callBack(9999, cartMaps);
        }

    }

    /**
     * Works in base units. For example, 3 containers with conversion 12 give 36; with container
     * ordering and minimum 2 the minimum becomes 24, so 36 passes. The parses fail on non-numeric
     * cart, minimum or conversion values.
     */
    private void checkStock(NOptionsResult.NOptions n) {
        double cartNum = Double.parseDouble(n.getCalculate_cart_num());
        double min_order = Double.parseDouble(goodsOrder.getMin_order());
        double cvs_number = Double.parseDouble(goodsOrder.getConversion_number());
        // Stands in as the limit when the option's available number is not numeric, so the stock
        // clamp below then does not trigger.
        double availableNum = 99999999;

        if (StringUtils.isNumeric(n.getAvailable_number())) {
            availableNum = Double.parseDouble(n.getAvailable_number());
        }

        if ("container_units".equals(n.getUnits())) {
            cartNum = cartNum * cvs_number;
        }

        double min = 0;
        if (goodsOrder.getOrder_units().equals("base_units")) {

            min = min_order;
        } else {
            min = min_order * cvs_number;
        }

        //判断购买量是否小于起订量
        if (cartNum < min) {
            n.setNotOK(false);
            n.setCar_num("0");
        }

        // The clamp applies only when availability is not ignored and inventory control is exactly
        // "N".
        if (!goodsOrder.isIgnore_available()) {
            //购买量大于可售量时，购买量设定为可售量
            if (goodsOrder.getInventory_control().equals("N")) {
                if (cartNum > availableNum) {
                    // For container units the available base quantity is turned into whole
                    // containers, so available 30 with conversion 12 sets "2", since 2.5 is
                    // truncated.
                    if ("container_units".equals(n.getUnits())) {
                        n.setCar_num(
                                "" + (int) (Double.valueOf(n.getAvailable_number()) / cvs_number));
                    } else {
                        n.setCar_num(n.getAvailable_number());
                    }
                    n.setNotOK(false);
                }
            }

        }
    }

    // 刷新总额与总件数
    @SuppressLint("SetTextI18n")
    private void refreshTotals(View view) {
        cartMaps.clear();
        double totalAmount = 0;
        double totalQuantity = 0;
        int count = 0;
        int index = 0;
        for (String s : secondOptions.keySet()) {
            // Sum of the cart numbers in this one option list, added to totalQuantity after the
            // list is done.
            double totalCount = 0.0;
            for (NOptionsResult.NOptions n : secondOptions.get(s)) {
                //如果是数字
                if (StringUtils.isNumeric(n.getCalculate_cart_num())) {
                    //判断是箱是单位
                    String cvs = goodsOrder.getConversion_number();
                    double conversionNumber;
                    // Only options ordered in "container_units" are multiplied by the goods'
                    // conversion number; every other unit counts as a base unit.
                    if (!StringUtils.isEmptyString(n.getUnits()) && n.getUnits()
                            .equals("container_units")) {
                        conversionNumber = Double.parseDouble(cvs);
                    } else {
                        conversionNumber = 1;
                    }

                    // 购买基本单位的数量
                    double cartNum = Double.parseDouble(n.getCalculate_cart_num());
                    double baseNumber;
                    if (conversionNumber == 1) {
                        baseNumber = cartNum;
                    } else {
                        baseNumber = cartNum * conversionNumber;
                    }

                    String wholePrice = n.getWhole_price();
                    double price = Double.parseDouble(wholePrice);
                    // 计算出按基本单位购买量在改规格下的阶梯价
                    price = getPriceForQuantity(price, baseNumber, n);
                    //判断商品是否有优惠
                    String offerWholePrice = n.getOffer_whole_price();
                    // 计算金额
                    if (StringUtils.isNumeric(offerWholePrice) && StringUtils
                            .isNumeric(cvs) && Double.parseDouble(cvs) != 0) {
                        double nPrice = Double.parseDouble(offerWholePrice);
                        // Whole containers are charged at the offer price, and any leftover base
                        // units at the tier price. For example, baseNumber 30, cvs 12, offer 100 and
                        // price 9 give 2*100 + 6*9 = 254.
                        double boxPrice = ((int) (baseNumber / Double.parseDouble(cvs))) * nPrice;
                        double basePrice =
                                baseNumber % Double.parseDouble(cvs) * price;
                        double tPrice = boxPrice + basePrice;
                        totalAmount += tPrice;
                    } else {
                        // Without a usable offer the amount is conversion times count times tier
                        // price, so 3 containers of 12 at 2 give 72.
                        totalAmount += conversionNumber * cartNum * price;
                    }

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("price_id", n.getPrice_id());
                    map.put("goods_id", goodsOrder.getGoods_id());
                    map.put("number", n.getCalculate_cart_num());

                    map.put("units", n.getUnits());
                    map.put("options_id", n.getOptions_id());
                    map.put("offer_whole_price", offerWholePrice);
                    // Records the saving per container as conversion times option price minus the
                    // offer price; for example, 12 × 9 − 100 gives 8.
                    if (StringUtils.isNumeric(offerWholePrice)) {
                        map.put("offer_price", String.valueOf(
                                Double.parseDouble(goodsOrder.getConversion_number()) * Double
                                        .parseDouble(n.getWhole_price()) - Double
                                        .parseDouble(offerWholePrice)));
                    }
                    // whole_price holds the goods-level price, while price holds this option's
                    // price, which is the value saveCart stores.
                    map.put("whole_price", goodsOrder.getWhole_price());
                    map.put("goods_name", goodsOrder.getGoods_name());
                    map.put("min_order", goodsOrder.getMin_order());
                    map.put("goods_num", goodsOrder.getGoods_num());
                    map.put("order_units", goodsOrder.getOrder_units());
                    map.put("base_units", goodsOrder.getBase_units());
                    map.put("barcode", n.getOptions_barcode());
                    map.put("container_units", goodsOrder.getContainer_units());
                    map.put("goods_picture", goodsOrder.getGoods_picture());
                    map.put("price", n.getWhole_price());
                    map.put("cvsNumber", cvs);

                    if (optionNames.get(n.getPrice_id()) == null) {
                        optionNames.put(n.getPrice_id(),
                                n.getOptions_name() + "，" + separator);
                    }

                    map.put("options_name", optionNames.get(n.getPrice_id()));

                    // "T" only when the option has at least one quantity tier, otherwise "F".
                    map.put("hasStgPrice", (n.getNumber_price() == null || n.getNumber_price().size()==0)?"F":"T");

                    // If serialization throws, stgPrice is left out of the map and the stack trace
                    // is printed.
                    try {
                        map.put("stgPrice", StringUtils.serializeToString(n.getNumber_price()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    cartMaps.add(map);

                    // Counts cart lines across all lists; the summary shows it next to the total
                    // quantity.
                    count++;

                    // The badge shows this list's running sum truncated to an int, so 1.5 plus 2
                    // shows 3, and a sum of 0.5 hides the badge.
                    if (StringUtils.isNumeric(n.getCalculate_cart_num())) {
                        totalCount += Double.parseDouble(n.getCalculate_cart_num());
                        int totalCount1 = (int) totalCount;
                        if (totalCount1 != 0) {
                            tabLayout.showMsg(index, totalCount1);
                        } else {
                            tabLayout.hideMsg(index);
                        }
                    }
                }
            }
            if (tagLayouts != null && tagLayouts.size() > 0) {
                RelativeLayout tagLayout = tagLayouts.get(index);
                TextView tagNum = (TextView) tagLayout.getChildAt(1);
                if (tagLayout.getTag().toString().equals(s)) {
                    if (totalCount == 0) {
                        tagNum.setVisibility(View.INVISIBLE);
                    } else {
                        tagNum.setVisibility(View.VISIBLE);
                        tagNum.setText(String.valueOf(totalCount));
                    }
                }
            }
            index++;
            totalQuantity += totalCount;
        }
        // Two decimals unless the app config supplies a price accuracy, which must then parse as
        // an integer.
        int accuracy = 2;
        if (DhbApplication.config != null && !StringUtils
                .isEmptyString(DhbApplication.config.getGoods_set().getPrice_accuracy())) {
            accuracy = Integer
                    .parseInt(DhbApplication.config.getGoods_set().getPrice_accuracy());
        }
        String total = NumberFormatUtil.format(totalAmount, accuracy);
        priceText.setText(CommonUtil.makeDecimalSizeSpan(total, R.dimen.dimen_26_dip));
        // On the first call with no earlier total, maxTotal takes the current quantity.
        if(maxTotal==0 && firstLoad==true){
            maxTotal = totalQuantity;
            firstLoad=false;
        }



        // The quantity is a double, so the text reads like "5.0of2" followed by the label string.
        if (view == null) {
            totalGoodsText
                    .setText(totalQuantity + "of" + count + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3));
            maxTotal = totalQuantity;
        } else {
            // When called from an item change, the summary text changes only if the total
            // differs from maxTotal. maxTotal follows the current total either way.
            if (count!=0 && maxTotal != totalQuantity) {
                maxTotal = totalQuantity;
                totalGoodsText
                        .setText(totalQuantity + "of" + count + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3));
            }else{
                maxTotal = totalQuantity;
            }
        }

    }

    /**
     * Shared by every page, so a change on any tab recalculates totals across all option lists.
     * Both paths pass a non-null view, so the summary text changes only when the total quantity
     * changes.
     */
    private AdapterViewListener itemActionListener = new AdapterViewListener() {
        @Override
        public void valueChange(int position, Object view) {
            // The payload must be an Object array whose second element is the View that changed.
            if (view != null) {
                Object[] objs = (Object[]) view;
                View v = (View) objs[1];
                refreshTotals(v);
            }
        }

        @Override
        public void adapterViewClicked(int pos, View v, Object obj) {
            if (StringUtils.isNumeric(((NewMinusPlusEditView) v).getNum())) {
                String[] strs = (String[]) obj;
            }
            refreshTotals(v);
        }
    };

    /**
     * Tiers are scanned in list order and the first match wins. An empty start counts as 0 and an
     * empty end as open-ended. If no tier matches, for example a quantity between two tiers, the
     * passed whole price comes back.
     */
    private double getPriceForQuantity(double wholePrice, double num,
            NOptionsResult.NOptions options) {
        List<NOptionsResult.NumberPrice> list = options.getNumber_price();
        if (list == null || list.size() <= 0) {
            return wholePrice;
        }
        for (int i = 0; i < list.size(); i++) {
            NOptionsResult.NumberPrice price = list.get(i);
            double start;
            double end;
            if (StringUtils.isEmptyString(price.getStart())) {
                start = 0;
            } else {
                start = Double.parseDouble(price.getStart());
            }
            if (StringUtils.isEmptyString(price.getEnd())) {
                end = 0;
            } else {
                end = Double.parseDouble(price.getEnd());
            }

            // When the first tier starts above the quantity, the option's own whole price is
            // returned at once without looking at later tiers.
            if (i == 0 && start > 0 && num < start) {
                return Double.parseDouble(options.getWhole_price());
            }

            // A tier without an end matches any quantity at or above its start. For example,
            // with tiers 10–49 at 8 and 50–open at 7, a quantity of 60 gets 7 and a quantity of 5
            // gets the whole price.
            if (end == 0 && num >= start) {
                return Double.parseDouble(price.getPrice());
            }

            // A closed tier matches inclusively at both ends, so a quantity of 20 with tier 10–49
            // at 8 gets 8.
            if (num >= start && num <= end) {
                return Double.parseDouble(price.getPrice());
            }
        }
        return wholePrice;
    }

    /**
     * Turns each cart line into a stored cart item marked as not submitted, using the option price
     * from "price". With no lines nothing is saved and the cart count in the config is left
     * unchanged.
     */
    private void saveCart() {

        if (cartMaps != null && !cartMaps.isEmpty()) {
            for (Map<String, String> map : cartMaps) {
                SimpleCartItem item = new SimpleCartItem();
                item.setGoodsId(map.get("goods_id"));
                item.setPriceId(map.get("price_id"));
                item.setOptionsId(map.get("options_id"));
                item.setNumber(map.get("number"));
                item.setOfferWholePrice(map.get("offer_whole_price"));
                item.setUnits(map.get("units"));
                item.setWholePrice(map.get("price"));
                item.setIsSubmit("F");
                item.setConversionNumber(map.get("cvsNumber"));
                item.setHasStagePrice(map.get("hasStgPrice"));
                item.setStgPrice(map.get("stgPrice"));
                item.setAccountId(AppGlobals.accountId);
                CartDao.saveCartItem(item, 2);
            }
            // The config cart count is re-read from the database after saving, so it reflects all
            // stored items for the account, not only this dialog's lines.
            if (DhbApplication.config != null) {
                int count = (int) CartDao.getCartCount(AppGlobals.accountId);
                DhbApplication.config.setCart_count(String.valueOf(count));
            }
        }
    }

    /**
     * Tag 420 answers favoriteGoods and tag 465 answers shareGoods; failures are ignored.
     */
    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int tag, Object response) {
            switch (tag) {
                case 420:
                    Drawable drawable;
                    // Both branches load the same drawable; only the selected state and the toast
                    // text differ, so the look of the heart comes from the selected state.
                    if (loveButton.isSelected()) {
                        drawable = getContext().getResources().getDrawable(R.drawable.topbar_fav);
                        loveButton.setSelected(false);
                        ToastUtil.show(getContext(), AppGlobals.appContext.getString((R.string.quxiaoshoucang_c3e)));
                    } else {
                        drawable = getContext().getResources().getDrawable(R.drawable.topbar_fav);
                        loveButton.setSelected(true);
                        ToastUtil.show(getContext(), AppGlobals.appContext.getString((R.string.shoucangchenggong_yws)));
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    loveButton.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 465:
                    // Reads is_diy, share_title and price under "data" in the reply and passes
                    // them as a serializable map, together with goodsId, to the share screen.
                    String isDiy = JsonUtil.getValue(response.toString(),"data","is_diy").toString();
                    String shareTitle = JsonUtil.getValue(response.toString(),"data","share_title").toString();
                    String price = JsonUtil.getValue(response.toString(),"data","price").toString();
                    Map<String,String> map = new HashMap();
                    map.put("is_diy", isDiy);
                    map.put("share_title", shareTitle);
                    map.put("price", price);
                    Intent intent = new Intent(getContext(), ShareGoodsActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    intent.putExtra("values",(Serializable)map);
                    getContext().startActivity(intent);
                    break;
            }
        }

        @Override
        public void networkFailure(int method, Object response) {

        }
    };

    /**
     * One listener type serves every clickable view and routes by view id. Confirm, close and the
     * filter area all go through dismiss, which also submits the cart; clicks on
     * orderFilterLayout2 fall to default and do nothing.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.love:
                    favoriteGoods();
                    break;
                case R.id.dialog_new_goods_add_confirm_btn:
                    dismiss();
                    break;
                case R.id.close:
                    dismiss();
                    break;
                case PROMOTION_TAG_ID:
                    openSaleDetail(v.getTag().toString());
                    break;
                case R.id.addBtn:
                    submitCart();
                    break;
                case R.id.order_filter_layout:
                    dismiss();
                    break;
                case R.id.share:
                    shareGoods();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Posts to the base URL with routing fields c and a and a JSON "val" holding the session key
     * and goods id; the reply returns to networkCallback under tag 420.
     */
    private void favoriteGoods() {
        LoadingDialog.show(getContext(), "\u52a0\u8f7d\u4e2d...");

        String URL = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppGlobals.skey);
        params.put("goods_id", goodsId);

        Map<String, String> val = new HashMap<String, String>();
        val.put("c", "DingHuo");
        val.put("a", "followGoods");
        val.put("val", JsonUtil.toJson(params));

        HttpRequests.postFormWithCallback(getContext(), networkCallback, URL, 420, val);
    }

    /**
     * Same request shape as favoriteGoods with the shareGoods action; tag 465 routes the reply to
     * the share branch.
     */
    private void shareGoods(){
        LoadingDialog.show(getContext(), "\u52a0\u8f7d\u4e2d...");

        String URL = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppGlobals.skey);
        params.put("goods_id", goodsId);

        Map<String, String> val = new HashMap<String, String>();
        val.put("c", "DingHuo");
        val.put("a", "shareGoods");
        val.put("val", JsonUtil.toJson(params));

        HttpRequests.postFormWithCallback(getContext(), networkCallback, URL, 465, val);

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, whether from the confirm button, the close button or the filter area,
        // goes through here. The click on addButton runs submitCart, so closing the dialog also
        // checks stock, saves the cart and fires the callback when addButton is enabled.
        if (addButton.isEnabled()) {
            addButton.performClick();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

        /**
         * Changes the host Activity's window, not the dialog's window: it moves its gravity to the
         * top left and sets its animations. It needs the fragment to be attached, since
         * getActivity is used without a null check.
         */
        public void setPopupAnimation(int resId) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            // 设置window的位置
            window.setGravity(Gravity.LEFT | Gravity.TOP);

            // 设置好窗口的动画
            window.setWindowAnimations(resId);

            window.setAttributes(params);
        }
}
