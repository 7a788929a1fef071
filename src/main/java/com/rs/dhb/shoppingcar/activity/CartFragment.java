/*
 * Runs the shopping cart screen. It binds the cart layout, hands user actions to a
 * CartPresenterImpl and draws whatever the presenter reports back through the CartView methods.
 * Each onResume asks the presenter to load the cart. onCartLoaded parses the returned JSON twice,
 * into OCartResult and CartResultOwn, then splits valid from invalid orders and rebuilds the
 * expandable list adapter. The mutable goodsMaps and packageMaps lists hold the cart lines, and
 * the selection, summary, deletion and checkout calls pass them to the presenter. While the list
 * scrolls, a floating header follows the first visible supplier group. An edit toggle switches the
 * bottom button between ordering and deleting.
 */
package com.rs.dhb.shoppingcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.CartInvalidAdapter;
import com.rs.dhb.base.adapter.CartNewAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.requirement.activity.AddPlanOrderActivity;
import com.rs.dhb.requirement.activity.RequirementActivity;
import com.rs.dhb.requirement.model.FromPlanEvent;
import com.rs.dhb.requirement.model.TransformPlanBean;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.shoppingcar.presenter.CartPresenterImpl;
import com.rs.dhb.shoppingcar.view.CartView;
import com.rs.dhb.shoppingcar.model.CartPush;
import com.rs.dhb.shoppingcar.model.CartResultOwn;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.imicon.IMIconController;
import com.rs.dhb.view.superTextView.BottomDialogBuilder;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightExpandListView;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rs.dhb.manager.util.DialogManager;
import rs.dhb.manager.view.DHBDialog;

/**
 * Acts as the CartView for CartPresenterImpl and as the single click listener for every button
 * wired in initViews, showGroupTitle and showInvalidGoods.
 */
public class CartFragment extends DHBFragment implements View.OnClickListener, CartView {
    /**
     * Pull-to-refresh container with load-more turned off. Its onRefresh does not reload the cart;
     * it only schedules finishRefreshDelayed after 2500 ms.
     */
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Sets AppGlobals.planFromCart and then opens AddPlanOrderActivity.
     */
    @BindView(R.id.btn_choise)
    TextView choiseBtn;

    /**
     * Hidden unconditionally in initViews.
     */
    @BindView(R.id.shoppingcar_nav)
    RelativeLayout shoppingcar_nav;
    //购物车显示隐藏
    @BindView(R.id.show_hint)
    TextView shBtn;

    @BindView(R.id.shoppingcar_back)
    ImageButton backBtn;

    @BindView(R.id.edit)
    TextView editBtn;

    /**
     * Bottom bar. Its on-screen position places the IM icon, and setEmptyState hides it when the
     * cart is empty.
     */
    @BindView(R.id.bottom_bar)
    LinearLayout submitLayout;

    @BindView(R.id.sc_layout)
    LinearLayout collectBtn;
    /**
     * What a click does depends on this button's label: the order label submits, and the delete
     * label deletes. toggleEditMode swaps the label.
     */
    @BindView(R.id.addBtn)
    Button submitBtn;
    /**
     * updateSummary turns this gray when the presenter returns no summary, and restores the order
     * background when it does.
     */
    @BindView(R.id.cart_submit_ll)
    LinearLayout submitLL;
    /**
     * Select-all toggle. updateSummary sets its checked state from the summary's selected value.
     */
    @BindView(R.id.select)
    ImageButton selectBtn;
    /**
     * Shows the formatted selected total. Clicking it forwards to submitBtn through performClick.
     */
    @BindView(R.id.price)
    TextView priceV;
    @BindView(R.id.totle_goods)
    TextView selectInfoV;

    @BindView(R.id.shoppingcar_title)
    TextView titleV;
    /**
     * Floating header over the list that shows the first visible supplier group. The refresh
     * callbacks hide and restore it.
     */
    @BindView(R.id.crt_title_layout)
    LinearLayout crtTitleLayout;

    /**
     * Click listeners for this layout and the header buttons are attached only inside
     * showGroupTitle, after it has passed its early returns.
     */
    @BindView(R.id.btn_layout)
    RelativeLayout crtTitleSelectLayout;
    @BindView(R.id.g_select)
    ImageButton titleSelectBtn;
    /**
     * Its tag holds the collaborator id of the group in the header. The g_select, btn_layout and
     * list_button clicks read that tag.
     */
    @BindView(R.id.group_title)
    TextView titleNameV;
    @BindView(R.id.price_info)
    TextView titlePriceInfoV;
    @BindView(R.id.list_button)
    TextView toListBtn;
    @BindView(R.id.price_layout)
    RelativeLayout priceInfoLayout;
    /**
     * Made visible by setEmptyState(false) in place of the bottom bar and buttons.
     */
    @BindView(R.id.nodata)
    LinearLayout noDataLayout;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.listView)
    ExpandableListView listView;
    /**
     * List of invalid goods inside footerLayout. It stays null until showInvalidGoods first
     * receives a non-empty list, so callers check it for null.
     */
    private RealHeightExpandListView invalidListView;

    /**
     * Guards the non-direct submit path against a second submission. Only resetSubmitting sets it
     * back to false.
     */
    private boolean submitting = false;

    private CartPresenterImpl cartPresenter;

    private CartNewAdapter cartAdapter;

    /**
     * Both fields come from the same JSON in onCartLoaded. The remark updates in itemClickListener
     * assume cartOwnData's list lines up index-for-index with goodsOrders.
     */
    private OCartResult.OCartData cartData;
    private CartResultOwn.DataBean cartOwnData;

    private View rootView;
    // 有效商品Id
    private List<Map<String, String>> goodsMaps = new ArrayList<Map<String, String>>();
    // 有效套餐ID
    private List<Map<String, String>> packageMaps = new ArrayList<Map<String, String>>();
    // 订单选项
    private Map<String, Map<String, String>> optionMaps = new HashMap<String, Map<String, String>>();
    // 价格对象
    private Map<String, String> priceMap = new HashMap<String, String>();
    //计划模式传递
    private ArrayList<TransformPlanBean> planBeans;

    /**
     * Filled from goodsMaps when a non-direct order is submitted outside plan mode.
     * onOrderCommitted reads it to remove the selected price ids from the local database.
     */
    private List<CartPush> pushList;

    // 有效订单数据
    private List<OOptionsResult.GoodsOrder> goodsOrders = new ArrayList<OOptionsResult.GoodsOrder>();
    // 无效订单数据
    private List<OOptionsResult.GoodsOrder> invalidOrders = new ArrayList<OOptionsResult.GoodsOrder>();

    /**
     * collaboratorId is the supplier currently shown in the floating header. pageName labels the
     * analytics page events in onResume and onPause.
     */
    private String collaboratorId, pageName = "CartActivity";
    // 无效商品列表
    private LinearLayout footerLayout;
    // 是否为计划模式
    private boolean planMode = false;
    /**
     * While this or planMode is true, onPause skips writing the cart to the database.
     */
    private boolean hasPendingEdit = false;
    private boolean checkedOut = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views before initViews runs, because initViews uses the bound fields. It creates
     * the presenter here so that it exists before onResume calls loadCartData.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_cart, null);
        ButterKnife.bind(this, rootView);
        // Must exist before initViews, because the runnable posted there calls iconController.
        iconController = new IMIconController(getActivity());
        initViews();
        cartPresenter = new CartPresenterImpl(this);
        return rootView;
    }

    private void initViews() {
        shoppingcar_nav.setVisibility(View.GONE);
        shBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        selectBtn.setOnClickListener(this);
        choiseBtn.setOnClickListener(this);
        priceV.setOnClickListener(this);

        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderView(new BezierLayout(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // Hides the floating header whenever this callback fires. The override of c below
            // makes it visible again once fraction is 0.
            @Override
            public void a(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.a(refreshLayout, fraction);
                crtTitleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                finishRefreshDelayed(2500);
            }

            @Override
            public void c(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.c(refreshLayout, fraction);
                if (fraction == 0) {
                    // 下拉结束
                    crtTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // listViwe滚动事件
        listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (lastVisiblePosition != listView.getFirstVisiblePosition()) {
                    lastVisiblePosition = listView.getFirstVisiblePosition();
                    // Turns the flat list position into a packed group/child position so the group
                    // index can be taken out of it.
                    long pos = listView.getExpandableListPosition(lastVisiblePosition);
                    int childPos = ExpandableListView.getPackedPositionChild(pos);
                    int groupPos = ExpandableListView.getPackedPositionGroup(pos);
                    // A negative group is clamped to 0 so the goodsOrders.get below stays in
                    // range.
                    groupPos = groupPos < 0 ? 0 : groupPos;
                    if (!CollectionUtil.isEmpty(goodsOrders)) {
                        collaboratorId = goodsOrders.get(groupPos).getCollaborator_id();
                    }
                    // Passes the price hint stored for this supplier in optionSelections; it is
                    // null if no 601 or 602 event has recorded one.
                    showGroupTitle(View.VISIBLE, groupPos, optionSelections.get(collaboratorId));
                }
            }
        });

        // Posted so it runs after layout, when getLocationOnScreen and getWidth return real
        // values. With x 0, width 1080 and iconSize 100, the icon sits at x 955 and 150 px above
        // the bar's top.
        rlRoot.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                submitLayout.getLocationOnScreen(location);

                if (CommonUtil.isImOpen()) {
                    iconController.showIcon(rlRoot, location[0] + submitLayout.getWidth() - (int) (iconController.iconSize * 1.25), location[1] - (int) (iconController.iconSize * 1.5));
                }
            }
        });
    }

    /**
     * Starts at -1 so the first scroll event always refreshes the header.
     */
    private int lastVisiblePosition = -1;

    /**
     * 根据第一个可见项的位置得到相应的偏移量
     */
    private int getScrollOffset() {
        View c = listView.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int scrollY = firstVisiblePosition * c.getHeight();
        return -c.getTop() + scrollY;
    }

    // 供应商对应的价格提示
    private Map<String, String> optionSelections = new HashMap<String, String>();

    /**
     * Hides the header when there are no orders, and ignores group -1. Otherwise it sets the
     * visibility, but fills in the content only when the group at groupPosition belongs to
     * collaboratorId, which must already be set.
     */
    private void showGroupTitle(int visibility, int groupPosition, String priceInfo) {
        if (goodsOrders == null || CollectionUtil.isEmpty(goodsOrders)) {
            crtTitleLayout.setVisibility(View.GONE);
            return;
        }
        if (groupPosition == -1) {
            return;
        }
        crtTitleLayout.setVisibility(visibility);
        if (visibility != View.VISIBLE || !collaboratorId.equals(goodsOrders.get(groupPosition).getCollaborator_id())) {
            return;
        }
        crtTitleSelectLayout.setOnClickListener(this);
        titleSelectBtn.setOnClickListener(this);
        toListBtn.setOnClickListener(this);
        titleSelectBtn.setSelected(isGroupSelected(goodsOrders.get(groupPosition).getCollaborator_id()));
        titleNameV.setText(goodsOrders.get(groupPosition).getCollaborator_name());
        titleNameV.setTag(goodsOrders.get(groupPosition).getCollaborator_id());
        // A collaborator_money of exactly 0 hides the price row. Any other value shows it, and any
        // text that is not numeric makes parseDouble throw.
        if (Double.parseDouble(goodsOrders.get(groupPosition).getCollaborator_money()) == 0) {
            priceInfoLayout.setVisibility(View.GONE);
        } else {
            priceInfoLayout.setVisibility(View.VISIBLE);
            // Takes the text from index 2 up to the first full-width comma, and from the last
            // dollar sign to the end. For example, "xx100，yy$20" gives 100 and $20, both shown in
            // the highlight color.
            if (priceInfo != null && priceInfo.contains("，")) {
                String price = "Staring<font color='#ff6645'>" + priceInfo.substring(2, priceInfo.indexOf("，"))
                        + "</font>，less<font color='#ff6645'>"
                        + priceInfo.substring(priceInfo.lastIndexOf("$"), priceInfo.length())
                        + "</font>";
                titlePriceInfoV.setText(Html.fromHtml(price));
            }
        }
    }

    /**
     * Handles adapter callbacks according to the event code. Any code without its own branch is
     * treated as a remark or option update, carried in a Map or a List of Maps.
     */
    private GoodsListBigImgAdapter.ItemActionListener itemClickListener = new GoodsListBigImgAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int event, int groupPosition, Object value, View view) {

            // value is a String array of type and goods id; only the id is used. The scroll
            // position is saved first so the reload lands in the same place, then the goods is
            // removed from goodsMaps and the deletion is sent.
            if (event == 300) {
                String[] goodsItem = (String[]) value;
                String type = goodsItem[0];
                String goodsId = goodsItem[1];

                scrollPosition = listView.getFirstVisiblePosition();
                cartPresenter.deleteGoods(goodsMaps, new String[]{goodsId});
                cartPresenter.deleteCartData(goodsMaps, packageMaps, getActivity());
            } else if (event == 400) {
                // Writes the current lines and options to the database before opening the detail
                // screen, but only if there is at least one line.
                if (goodsMaps != null && !goodsMaps.isEmpty()) {
                    cartPresenter.saveCartToDb(goodsMaps, optionMaps);
                }
                Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", value.toString());
                AppGlobals.startActivityWithSlideIn(intent, getActivity());
            } else if (event == 500) {
                String[] collaborator = (String[]) value;
                openCollaboratorGoods(collaborator[0], collaborator[1]);
            } else if (event == 601) {
                if (value != null) {
                    collaboratorId = goodsOrders.get(0).getCollaborator_id();
                    optionSelections.put(collaboratorId, value.toString());
                    showGroupTitle(View.VISIBLE, 0, optionSelections.get(collaboratorId));
                }
            } else if (event == 602) {
                // Stores the hint for the supplier of groupPosition. showGroupTitle redraws the
                // header only if that supplier is the one already shown.
                if (value != null) {
                    optionSelections.put(goodsOrders.get(groupPosition).getCollaborator_id(), value.toString());
                    showGroupTitle(View.VISIBLE, groupPosition, value.toString());
                }
            } else {
                if (value instanceof Map) {
                    Map<String, String> selectedOpt = (Map<String, String>) value;
                    // Package orders skip the local remark copy below but are still sent to
                    // updatePackageCart.
                    if (!"package".equals(goodsOrders.get(groupPosition).getType())) {//不是套餐
                        // Multi-option goods: finds the option whose price_id matches, copies its
                        // remark and is_remark, and mirrors the remark into cartOwnData at the
                        // same group and option index. Only the first match is changed.
                        if ("T".equals(goodsOrders.get(groupPosition).getOptions())) {
                            List<OCartResult.OCartoption> cartoptions = goodsOrders.get(groupPosition).getOption_data();
                            for (int i = 0; i < cartoptions.size(); i++) {
                                if (cartoptions.get(i).getPrice_id().equals(selectedOpt.get("priceId"))) {
                                    cartoptions.get(i).setIs_remark(selectedOpt.get("is_remark"));
                                    cartoptions.get(i).setRemark(selectedOpt.get("remark"));
                                    if (cartOwnData.getList().get(groupPosition) != null) {
                                        cartOwnData.getList().get(groupPosition).getOption_data().get(i).setRemark(selectedOpt.get("remark"));
                                    }
                                    break;
                                }
                            }
                        } else {
                            // Single-option goods: the remark goes onto single_data, and
                            // cartOwnData's option 0 for that group mirrors it.
                            if (goodsOrders != null && goodsOrders.get(groupPosition) != null && goodsOrders.get(groupPosition).getSingle_data() != null) {
                                goodsOrders.get(groupPosition).getSingle_data().setIs_remark(selectedOpt.get("is_remark"));
                                goodsOrders.get(groupPosition).getSingle_data().setRemark(selectedOpt.get("remark"));
                                cartOwnData.getList().get(groupPosition).getOption_data().get(0).setRemark(selectedOpt.get("remark"));
                            }
                        }
                    }
                    // Redraws the list with the local change before the presenter sends the
                    // update.
                    cartAdapter.notifyDataSetChanged();
                    if ("package".equals(goodsOrders.get(groupPosition).getType())) {
                        cartPresenter.updatePackageCart(packageMaps, selectedOpt);
                    } else {
                        cartPresenter.updateCartItem(goodsMaps, selectedOpt);
                    }
                } else if (value instanceof List) {
                    // Sends each map to the package update when its package_key is not empty, and
                    // to the item update otherwise.
                    for (Map<String, String> selectedOpt : (List<Map<String, String>>) value) {
                        if (!StringUtils.isEmptyString(selectedOpt.get("package_key"))) {
                            cartPresenter.updatePackageCart(packageMaps, selectedOpt);
                        } else {
                            cartPresenter.updateCartItem(goodsMaps, selectedOpt);
                        }
                    }
                }
                // Recalculates the totals after any update in this branch.
                updateSummary();
            }
        }
    };

    // 当前视图的第一个可见项位置
    private int scrollPosition = 0;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName); // 统计页面
        MobclickAgent.onResume(getActivity());   // 统计时长

        scrollPosition = listView.getFirstVisiblePosition();
        cartPresenter.loadCartData(getActivity(), null);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(getActivity());
        if (!planMode && !hasPendingEdit) {
            cartPresenter.saveCartToDb(goodsMaps, optionMaps);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * In order: saves the changed packages, restores option status, runs the cart check with false
     * rather than the submit path's true, updates the cart count, and saves the quantity list.
     */
    private void saveCartState() {
        Log.e("test finishThis", DateUtil.getCurrentTime(""));
        cartPresenter.saveChangedPackages(packageMaps);
        cartPresenter.restoreOptionStatus(priceMap, goodsOrders, goodsMaps, packageMaps);
        cartPresenter.checkCartBeforeOrder(goodsMaps, packageMaps, getActivity(), false);

        if (DhbApplication.config != null) {
            // Counts the goods lines, not their quantities. For example, three maps each with
            // number 5 store "3".
            DhbApplication.config.setCart_count("" + goodsMaps.size());
        }
        // 先要开始执行买单任务
        cartPresenter.saveCartNumList(getActivity(), goodsMaps);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choise:

                // Global flag read elsewhere, set before the plan order screen is opened.
                AppGlobals.planFromCart = true;
                Intent intent = new Intent(getContext(), AddPlanOrderActivity.class);
                AppGlobals.startActivityWithSlideIn(intent, getActivity());
                break;

            case R.id.show_hint:
                // Uses the non-short-circuit OR, so both lists are read; only each list's first
                // group decides the state. If either is expanded, everything collapses; otherwise
                // everything expands.
                final boolean showing = listView.isGroupExpanded(0) | (invalidListView != null ? invalidListView.isGroupExpanded(0) : false);
                setGroupsExpanded(!showing);
                break;

            case R.id.edit:
                cartPresenter.refreshView();
                break;
            case R.id.sc_layout:
                cartPresenter.followGoods(goodsMaps, packageMaps, getActivity());
                break;
            case R.id.select:
                // Selects or deselects every order and line depending on the current select-all
                // state. The header checkbox is kept in step before the adapter refreshes.
                if (!selectBtn.isSelected()) {
                    cartPresenter.setAllSelectedStatus(goodsOrders, goodsMaps, packageMaps, "T");
                    titleSelectBtn.setSelected(true);
                } else {
                    cartPresenter.setAllSelectedStatus(goodsOrders, goodsMaps, packageMaps, "F");
                    titleSelectBtn.setSelected(false);
                }
                cartAdapter.refresh();
                break;
            case R.id.g_select:
                // Flips the selection of the header's supplier group. It applies only to the run
                // of orders that getCollaboratorOrders returns for the id in the title's tag.
                boolean selected = !titleSelectBtn.isSelected();
                titleSelectBtn.setSelected(selected);
                if (titleNameV.getTag() != null) {
                    for (OOptionsResult.GoodsOrder goodsOrder : getCollaboratorOrders(titleNameV.getTag().toString())) {
                        goodsOrder.setIs_group_selected(selected ? "T" : "F");
                        // Packages carry only an order-level flag. Multi-option goods, which have
                        // no single_data, flag every option. Single goods flag single_data.
                        if ("package".equals(goodsOrder.getType())) {
                            goodsOrder.setIs_selected(selected ? "T" : "F");
                        } else {
                            if (goodsOrder.getSingle_data() == null) {
                                goodsOrder.setIs_selected(selected ? "T" : "F");
                                for (OCartResult.OCartoption option : goodsOrder.getOption_data()) {
                                    option.setIs_selected(selected ? "T" : "F");
                                }
                            } else {
                                goodsOrder.setIs_selected(selected ? "T" : "F");
                                goodsOrder.getSingle_data().setIs_selected(selected ? "T" : "F");
                            }
                        }
                    }
                    cartAdapter.refresh();
                }

                break;
            case R.id.btn_layout:
            // Both open the supplier's goods list. The tag read here was set in showGroupTitle
            // before these listeners were attached.
            case R.id.list_button:
                openCollaboratorGoods(titleNameV.getTag().toString(), titleNameV.getText().toString());
                break;
            case R.id.addBtn:
                // The button's label decides the action: the order label runs checkout and the
                // delete label runs deletion.
                if (submitBtn.getText().toString().equals(getString(R.string.xiadan_c5n))) { //立即下单 跳转

                    // The non-direct company type, read from shared preferences under companytype,
                    // goes through plan-order submission; other types go straight to the cart
                    // check below.
                    if(SpUtils.getString(getActivity(),"companytype").equals("non-direct"))
                    {
                        if (!submitting)
                        {
                            submitting = true;
                            LoadingDialog.show(getActivity(),"");
                            if(planMode==false)
                            {
                                // A Gson round trip turns each goodsMaps entry into a CartPush by
                                // matching map keys to field names. The result is kept in pushList
                                // for onOrderCommitted.
                                CommonUtil.logLong("",new Gson().toJson(goodsMaps)  + new Gson().toJson(packageMaps));
                                pushList = new Gson().fromJson(new Gson().toJson(goodsMaps), new TypeToken<ArrayList<CartPush>>() {}.getType());
                                CommonUtil.logLong("",new Gson().toJson(pushList));
                                // Submits from cartOwnData and returns, so the cart check below is
                                // skipped in this case.
                                cartPresenter.submitPlanOrderFromBean(getActivity(),cartOwnData);
                                return;
                            }
                            else
                            {
                                // Copies quantities into planBeans by index, but only when both
                                // lists have the same size and the goods_id at that index matches.
                                // For example, goodsMaps[1] with goods_id 7 and number 3 sets
                                // planBeans[1] to 3.
                                if(goodsMaps.size()==planBeans.size())
                                {
                                    for(int i=0;i<goodsMaps.size();i++)
                                    {
                                        Map<String, String> m=goodsMaps.get(i);
                                        if(m.get("goods_id").equals(planBeans.get(i).getGood_id()))
                                        {
                                            //根据position 取到当前下标的值，将数量赋值给他
                                            planBeans.get(i).setSl(Integer.parseInt(m.get("number")));
                                        }
                                    }

                                }
                                else
                                {
                                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                                }
                                // Sticky, so the plan event also reaches subscribers that register
                                // after it is posted.
                                EventBusHelper.postSticky(new FromPlanEvent(planBeans));
                            }

                        }
                    }
                    // Reached for companies that are not non-direct, for plan mode after the event
                    // is posted, and when a non-direct submit is already in progress. The true
                    // flag here distinguishes this check from the one in saveCartState.
                    cartPresenter.saveChangedPackages(packageMaps);
                    cartPresenter.checkCartBeforeOrder(goodsMaps, packageMaps, getActivity(), true);
                    cartPresenter.saveCartNumList(getActivity(), goodsMaps);


                } else if (submitBtn.getText().toString().equals(getString(R.string.shanchu_dkc))) { // 删除购物车
                    // The presenter checks how many items are selected before deletion goes ahead.
                    cartPresenter.validateSelectionCount(goodsMaps, packageMaps);
                }
                break;

            case R.id.clearn:

                // Builds a comma-separated id list and drops the trailing comma. For example, ids
                // 11 and 12 give "11,12". This listener exists only on the footer, which is added
                // only for a non-empty invalid list.
                StringBuffer sb = new StringBuffer();
                for (OOptionsResult.GoodsOrder invalidOrder : invalidOrders) {
                    sb.append(invalidOrder.getGoods_id()).append(",");
                }

                sb.deleteCharAt(sb.length() - 1);
                cartPresenter.clearInvalidGoods(getActivity(), sb.toString());
                break;
            case R.id.price:
                // The price text behaves exactly like the submit button.
                submitBtn.performClick();
                break;

            default:
                break;
        }
    }

    /**
     * The answer comes from the first order in the supplier's run that shows the group title. It
     * is false when none does.
     */
    private boolean isGroupSelected(String collaboratorId) {

        for (OOptionsResult.GoodsOrder goodsOrder : getCollaboratorOrders(collaboratorId)) {
            if (goodsOrder.isGroupTitleShown()) {
                return "T".equals(goodsOrder.getIs_group_selected());
            }
        }

        return false;
    }

    /**
     * Returns only the first run of adjacent orders with this collaborator id, stopping at the
     * first different id after the run begins. For orders A, A, B, A and id A, it returns the
     * first two.
     */
    private List<OOptionsResult.GoodsOrder> getCollaboratorOrders(String collaboratorId) {

        List<OOptionsResult.GoodsOrder> ordersList = new ArrayList<OOptionsResult.GoodsOrder>();
        String result = null;
        int groupPosition = -1;
        for (int i = 0; i < goodsOrders.size(); i++) {
            OOptionsResult.GoodsOrder goodsOrder = goodsOrders.get(i);
            if (goodsOrder.getCollaborator_id().equals(collaboratorId)) {
                ordersList.add(goodsOrder);
                if (result == null) {
                    if ("F".equals(goodsOrder.getIs_selected())) {
                        result = "";
                    }
                    if (groupPosition == -1) {
                        groupPosition = i;
                    }
                }
            } else if (!ordersList.isEmpty()) {
                return ordersList;
            }
        }
        return ordersList;
    }

    @SuppressLint("NewApi")
    private void setGroupsExpanded(boolean expand) {
        if (expand) {
            for (int i = 0; i < goodsOrders.size(); i++) {
                listView.expandGroup(i, false);
            }

            if (invalidOrders != null && !invalidOrders.isEmpty()) {
                if (invalidListView != null) {
                    for (int i = 0; i < invalidOrders.size(); i++) {
                        invalidListView.expandGroup(i, false);
                    }
                }
            }

            shBtn.setText(getString(R.string.zhedie_mhs));


        } else {
            for (int i = 0; i < goodsOrders.size(); i++) {
                listView.collapseGroup(i);
            }

            if (invalidOrders != null && !invalidOrders.isEmpty()) {
                if (invalidListView != null) {
                    for (int i = 0; i < invalidOrders.size(); i++) {
                        invalidListView.collapseGroup(i);
                    }
                }
            }
            shBtn.setText(getString(R.string.zhankai_nxd));
        }
    }

    /**
     * Opens the supplier's goods list as a result request with code 0, passing the id and the
     * display title.
     */
    private void openCollaboratorGoods(String collaboratorId, String title) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("collaborator_id", collaboratorId);
        intent.putExtra("title", title);
        AppGlobals.startFragmentActivityForResult(intent, this, 0);
    }

    /**
     * The Handler is tied to the calling thread's looper. It is called with 2500 ms from onRefresh
     * and 1 ms from onCartLoaded.
     */
    private void finishRefreshDelayed(long time) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.g();
            }
        }, time);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCartLoaded(Object obj, boolean isBottom) {
        if (isBottom) {
            scrollPosition = 0;
        }
        finishRefreshDelayed(1);
        // 先要清空一下购物车有效商品
        if (!goodsOrders.isEmpty()) {
            // Emptied first so that no old orders remain if the data below turns out to be empty.
            goodsOrders.clear();
        }
        if (obj != null) {
            OCartResult cartResult = JsonUtil.fromJson(obj.toString(), OCartResult.class);
            CartResultOwn ownCartResult = JsonUtil.fromJson(obj.toString(), CartResultOwn.class);
            if (cartResult == null) {
                cartPresenter.setProgressVisible(false);
                return;
            }
            cartData = cartResult.getData();
            cartOwnData=ownCartResult.getData();
            // Passes null when the response has no data object.
            cartPresenter.savePackageItems(cartData == null ? null : cartData.getList(), packageMaps);
        }
        // A comma-separated collaborator field opens a bottom dialog listing those items. Only
        // when that field is empty does the notice toast appear.
        if (cartData != null && !StringUtils.isEmptyString(cartData.getCollaborator())) {
            final String[] items = cartData.getCollaborator().split(",");
            BottomDialogBuilder.create(getActivity(), R.style.MyDialog, null, items, null, null).setAnimation(R.style.dialog_up_anim)
                    .show();
        } else if (cartData != null && !StringUtils.isEmptyString(cartData.getNotice())) {
            ToastUtil.show(getActivity(), cartData.getNotice());
        }
        // Treated as empty when there is no data, or when both the invalid list and the valid list
        // are null or empty.
        if (cartData == null || (!(cartData.getInvalid_list() != null && !cartData.getInvalid_list().isEmpty())) && (!(cartData.getList() != null && !cartData.getList().isEmpty()))) {
            cartPresenter.hideProgress();
            // 此刻没有商品
            cartPresenter.setProgressVisible(false);
        } else {
            if (isBottom) {
                // 先Checkout
                cartPresenter.showOutOfStockWarning(getActivity(), cartData.getList());
            }
            invalidOrders = cartPresenter.initMultiOptionData(cartData.getInvalid_list());
            cartPresenter.showGoodsOrders(invalidOrders);
            cartPresenter.setProgressVisible(true);
            // Replaces goodsOrders with the presenter's normalized copy. The new adapter therefore
            // receives this list, and the scroll listener and click handlers read the same list.
            goodsOrders = cartPresenter.normalizeSingleOptions(cartData.getList());
            if (planMode) {
                // In plan mode the adapter also receives planBeans from the sticky FromPlanEvent.
                cartAdapter = new CartNewAdapter(planBeans, planMode, goodsOrders, getActivity());
            } else {
                cartAdapter = new CartNewAdapter(goodsOrders, getActivity());
            }
            cartAdapter.setOnCartListener(itemClickListener);
            listView.setAdapter(cartAdapter);
            listView.setSelection(scrollPosition);
            // Shows the cart total first. updateSummary on the next line then overwrites it with
            // the selected total.
            priceV.setText(formatPrice("$ " + cartData.getTotal_price()));
            updateSummary();
            setGroupsExpanded(true);
        }

        // The item footer is added only when there are three or more orders; for example, two
        // orders remove it.
        if (goodsOrders.size() >= 3) {
            listView.addFooterView(itemFooterView);
            listView.invalidate();
        } else {
            listView.removeFooterView(itemFooterView);
            listView.invalidate();
        }
        refreshPackageCount();
    }

    private int pendingPosition = 0;

    @Override
    public void toggleEditMode() {
        if (editBtn.getText().toString().equals(getString(R.string.bianji_aeh))) {
            priceV.setVisibility(View.GONE);
            collectBtn.setVisibility(View.VISIBLE);
            submitBtn.setText(getString(R.string.shanchu_dkc));
            editBtn.setText(getString(R.string.wancheng_iu7));
            // 编辑模式
        } else {
            priceV.setVisibility(View.VISIBLE);
            collectBtn.setVisibility(View.GONE);
            submitBtn.setText(getString(R.string.xiadan_c5n));
            editBtn.setText(getString(R.string.bianji_aeh));
            // 普通模式
            submitLL.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_shop_car_order));

        }

        boolean presentEdit = editBtn.getText().toString().equals(getString(R.string.wancheng_iu7));
        for (OOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
            goodsOrder.setEidt(presentEdit);
        }

        if (presentEdit) { // 编辑模式
            cartPresenter.restoreSelectionStatus(priceMap, goodsMaps, packageMaps);
            cartPresenter.setAllSelectedStatus(goodsOrders, goodsMaps, packageMaps, "F");
        } else { // 普通模式
            cartPresenter.restoreOptionStatus(priceMap, goodsOrders, goodsMaps, packageMaps);
        }

        if (cartAdapter != null) {
            cartAdapter.refresh();
        }
    }

    @Override
    public void showInvalidGoods(List<OOptionsResult.GoodsOrder> invalids) {

        cartPresenter.hideProgress();
        if (invalids != null && !invalids.isEmpty()) {

            if (footerLayout == null) {

                footerLayout = (LinearLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(
                        R.layout.cart_footer_layout, null, true);
                ((TextView) footerLayout.findViewById(R.id.clearn)).setOnClickListener(this);
                invalidListView = (RealHeightExpandListView) footerLayout.findViewById(R.id.listView);
                // 无效商品分组不响应点击
                invalidListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                        return true;
                    }
                });
            }
            CartInvalidAdapter cartHandler = new CartInvalidAdapter(getActivity().getApplicationContext(), invalids);
            invalidListView.setAdapter(cartHandler);
            listView.addFooterView(footerLayout);
        }
        itemFooterView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_footer_layout, null, true);
        itemFooterView.findViewById(R.id.back_top).setVisibility(View.INVISIBLE);

    }

    @Override
    public void clearInvalidGoods() {
        invalidOrders.clear();
        cartPresenter.deleteGoods(goodsMaps, new String[]{});
        listView.removeFooterView(footerLayout);
        if ((goodsOrders == null || goodsOrders.isEmpty()) && (invalidOrders == null || invalidOrders.isEmpty())) {
            cartPresenter.setProgressVisible(false);
        }
    }

    private View itemFooterView;

    @Override
    public void removeFooters() {
        // 总是需要移除脚布局
        try {
            if (footerLayout != null) {
                listView.removeFooterView(footerLayout);
            }
            if (itemFooterView != null) {
                listView.removeFooterView(itemFooterView);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSummary() {

        String kind = "0", count = "0", price = "0.00", selected = "";

        Map<String, String> infoMap = cartPresenter.getCartSummary(goodsMaps, packageMaps);
        if (infoMap != null && infoMap.size() != 0) {
            kind = infoMap.get("kind");
            count = infoMap.get("count");
            price = infoMap.get("price");
            selected = infoMap.get("selected");
            submitBtn.setEnabled(true);
            priceV.setEnabled(true);
            submitLL.setBackgroundResource(R.drawable.bt_shop_car_order);
        } else {
            submitBtn.setEnabled(false);
            priceV.setEnabled(false);
            submitLL.setBackgroundResource(R.color.gray_d2);
        }
        selectInfoV.setText(getString(R.string.yixuan_op6) + kind + getString(R.string.zhong_lui) + count + getString(R.string.ge_e3c));
        // Adds .00 when the price has no dot: for example, "12" becomes "12.00", while "12.5" is
        // left unchanged.
        price = price.contains(".") ? price : price + ".00";
        priceV.setText(formatPrice("$ " + price));
        if (selected.equals("T")) {
            selectBtn.setSelected(true);
        } else {
            selectBtn.setSelected(false);
        }
    }

    @Override
    public void onFavoriteSuccess() {
        ToastUtil.show(getActivity().getApplicationContext(), getString(R.string.yishoucang_wp0));
    }

    @Override
    public void setEmptyState(boolean hasData) {

        if (hasData) {
            submitLayout.setVisibility(View.VISIBLE);
            shBtn.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
        } else {
            submitLayout.setVisibility(View.GONE);
            shBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void openConfirmOrder(Object result) {
        CheckResult checkResult = new Gson().fromJson(result.toString(), CheckResult.class);
        if (checkResult != null) {
            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
            intent.putExtra("checkItem", checkResult.getData());
            intent.putExtra("cart_mark", cartData.getCart_mark());
            startActivity(intent);
        }
    }

    @Override
    public void onSubmitSuccess() {
        Log.e("test submitOK", DateUtil.getCurrentTime(""));
    }

    @Override
    public void clearCart() {
        goodsMaps.clear();
        packageMaps.clear();
        cartPresenter.clearPackagesFromDisk();
    }

    /**
     * 异步统计数据库中套餐的数量，并通过事件通知
     */
    @SuppressLint("StaticFieldLeak")
    private void refreshPackageCount() {
        new AsyncTask<Object, Object, Integer>() {

            @Override
            protected Integer doInBackground(Object... strings) {
                int i = 0;
                if (AppGlobals.accountId != null) {
                    List<PackageItem> packageItems = CartDao.getPackageItems(AppGlobals.accountId);
                    for (PackageItem item : packageItems) {
                        i += item.getKind();
                    }
                }
                return i;
            }

            @Override
            protected void onPostExecute(Integer i) {
                super.onPostExecute(i);
                Map<String, Object> params = new HashMap<>();
                params.put("package_num", i);
                params.put("package_num_refresh", 1);
                EventBusHelper.post(params);
            }
        }.execute();
    }

    @Override
    public void appendGoods(List<Map<String, String>> goods) {
        goodsMaps.addAll(goods);
        cartPresenter.loadLocalCartItems(optionMaps);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.show(getActivity(), getString(R.string.yishanchu_i7c));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void confirmDelete() {
        DialogManager.createConfirmDialog(getActivity(),
                new DHBDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DHBDialog dhbDialog, View view, Object o) {
                        scrollPosition = listView.getFirstVisiblePosition();
                        cartPresenter.deleteSelectedItems(getActivity(), goodsOrders, goodsMaps, packageMaps);
                        cartPresenter.deleteCartData(goodsMaps, packageMaps, getActivity());
                        dhbDialog.dismiss();
                    }

                    @Override
                    public void onCancel(DHBDialog dhbDialog, View view, Object o) {
                        dhbDialog.dismiss();
                    }
                },
                getString(R.string.yaoshanchu_eab), getString(R.string.shanchu_dkc),
                getString(R.string.quxiao_yiv)).show();
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogManager.createMessageDialog(getActivity(), null, msg).show();
    }

    @Override
    public void onOrderCommitted() {
        this.cartPresenter.setAllSelectedStatus(this.goodsOrders,this.goodsMaps,this.packageMaps,"T");
        this.cartPresenter.deleteSelectedItems(this.getActivity(), this.goodsOrders, this.goodsMaps, this.packageMaps);
        this.cartPresenter.deleteCartData(this.goodsMaps,this.packageMaps,this.getActivity());
        for (int i = 0;i<pushList.size();i++)
        {
            if(pushList.get(i).getIs_selected().equals("T"))
            {
                CartDao.deleteByPriceId(AppGlobals.accountId,pushList.get(i).getPrice_id());
            }
        }
        CommonUtil.logLong("看看数据库：",new Gson().toJson(CartDao.getCartItems(AppGlobals.accountId)));

        //关闭计划下单和搜索结果界面
        if(AddPlanOrderActivity.instance!=null)
        {
            AddPlanOrderActivity.instance.finish();
        }
        if(SearchResultActivity.instance!=null)
        {
            SearchResultActivity.instance.finish();
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), RequirementActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onOrderCommittedQuietly() {
        this.cartPresenter.setAllSelectedStatus(this.goodsOrders,this.goodsMaps,this.packageMaps,"T");
        this.cartPresenter.deleteSelectedItems(this.getActivity(), this.goodsOrders, this.goodsMaps, this.packageMaps);
        this.cartPresenter.deleteCartData(this.goodsMaps,this.packageMaps,this.getActivity());
        for (int i = 0;i<pushList.size();i++)
        {
            if(pushList.get(i).getIs_selected().equals("T")){
                CartDao.deleteByPriceId(AppGlobals.accountId,pushList.get(i).getPrice_id());
            }
        }
        if(AddPlanOrderActivity.instance!=null)
        {
            AddPlanOrderActivity.instance.finish();
        }
        if(SearchResultActivity.instance!=null)
        {
            SearchResultActivity.instance.finish();
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), RequirementActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void resetSubmitting(int msgFlag, Object flag) {
        submitting = false;
    }

    /**
     * Applies the size dimen_30_dip to the text before the first dot. For example, "$ 12.50"
     * enlarges "$ 12" and leaves ".50" as it is, while text with no dot gets no span.
     */
    private SpannableString formatPrice(String priceStr) {
        SpannableString spanString = new SpannableString(priceStr);
        if (priceStr.contains(".")) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dimen_30_dip));
            spanString.setSpan(span, 0, priceStr.indexOf("."), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }

    private IMIconController iconController;


    /**
     * Runs on the main thread and, being sticky, also receives a FromPlanEvent posted before
     * registration. It replaces planBeans, which the plan-mode adapter and the submit path read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFromPlanEvent(FromPlanEvent data)
    {
        planBeans = data.getTransformPlanBeanList();
    }

}
