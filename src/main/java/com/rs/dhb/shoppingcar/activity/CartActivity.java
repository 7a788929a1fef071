/*
 * Shows the shopping cart as an expandable list grouped by collaborator, with a sticky group
 * header, a footer of invalid goods and a bottom bar of totals, and drives ordering, deletion and
 * saving through CartPresenterImpl. Each onResume asks the presenter to load the cart, and the
 * presenter calls back into the CartView methods here (onCartLoaded, showInvalidGoods,
 * updateSummary and others) to fill goodsOrders, invalidOrders, cartGoodsList and
 * packageGoodsList. Those same list objects are handed back to the presenter on every select,
 * delete, save and submit. A plan mode, read from intent extras, replaces saving with
 * delete-on-exit and hands edited quantities back through a sticky FromPlanEvent. Committing an
 * order deletes the submitted rows from CartDao and jumps to RequirementActivity.
 */
package com.rs.dhb.shoppingcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.GoogleDotView;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.CartInvalidAdapter;
import com.rs.dhb.base.adapter.CartNewAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.home.activity.NewHomeActivity;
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
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightExpandListView;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rs.dhb.manager.util.DialogManager;
import rs.dhb.manager.view.DHBDialog;

public class CartActivity extends DHBActivity implements View.OnClickListener, CartView {
    private static final String TAG = "CartActivity";
    @BindView(R.id.shoppingcar_back)
    ImageButton backBtn;
    @BindView(R.id.edit)
    TextView editBtn;
    @BindView(R.id.sc_layout)
    LinearLayout collectBtn;
    @BindView(R.id.shoppingcar_title)
    TextView titleV;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.nodata)
    LinearLayout noDataLayout;
    @BindView(R.id.totle_goods)
    TextView selectInfoV;
    @BindView(R.id.price)
    TextView priceV;
    @BindView(R.id.price_layout)
    RelativeLayout priceInfoLayout;
    @BindView(R.id.addBtn)
    Button submitBtn;
    @BindView(R.id.select)
    ImageButton selectBtn;
    @BindView(R.id.bottom_bar)
    LinearLayout submitLayout;
    @BindView(R.id.show_hint)
    TextView shBtn;
    @BindView(R.id.btn_choise)
    TextView choiseBtn;
    @BindView(R.id.crt_title_layout)
    LinearLayout crtTitleLayout;
    @BindView(R.id.btn_layout)
    RelativeLayout crtTitleSelectLayout;
    @BindView(R.id.g_select)
    ImageButton titleSelectBtn;
    @BindView(R.id.group_title)
    TextView titleNameV;
    @BindView(R.id.price_info)
    TextView titlePriceInfoV;
    @BindView(R.id.list_button)
    TextView toListBtn;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.cart_submit_ll)
    LinearLayout submitLL;
    /**
     * Draws the floating IM icon on rlRoot; updateIconPosition places it only when
     * CommonUtil.isImOpen() is true.
     */
    private IMIconController iconController;
    /**
     * Rebuilt on every onCartLoaded that has goods; toggleEditMode null-checks it, while the click
     * handlers call refresh on it directly.
     */
    private CartNewAdapter cartAdapter;
    /**
     * Set when a non-direct order submit starts and cleared only by resetSubmitting, so a second
     * tap on submit does not start another submitPlanOrderFromBean while one is pending.
     */
    private boolean isSubmitting = false;
    /**
     * Inner list inside the invalid-goods footer; it stays null until showInvalidGoods first
     * inflates that footer, which is why the expand and collapse code checks it.
     */
    private RealHeightExpandListView invalidListView;
    /**
     * Footer holding the invalid goods list and its clear button; inflated once, then only added
     * to or removed from listView.
     */
    LinearLayout invalidFooterLayout;

    /**
     * Bottom spacer footer, inflated again on each showInvalidGoods call and attached in
     * onCartLoaded only when there are three or more orders.
     */
    View itemFooterView;
    private CartPresenterImpl cartPresenter;
    /**
     * Both plan flags come from intent extras in onCreate; when either is set, onPause does not
     * write the cart to the local database.
     */
    private boolean fromPlan = false;
    private boolean fromAddPlan = false;
    /**
     * Id of the collaborator whose group the sticky header currently shows; updateGroupTitle only
     * fills the header when the chosen group's id matches it.
     */
    private String collaboratorId;
    /**
     * Plan rows received through the sticky FromPlanEvent; in plan mode they go to the adapter and
     * receive the edited quantities at submit time.
     */
    private ArrayList<TransformPlanBean> transformPlanList;
    /**
     * Ordinary cart items as flat string maps (keys such as goods_id and number are read here);
     * the presenter reads and changes this same list on every select, delete and save.
     */
    private List<Map<String, String>> cartGoodsList = new ArrayList<Map<String, String>>();
    /**
     * Package rows, kept apart from ordinary items so that edits can be routed by whether a
     * package_key is present.
     */
    private List<Map<String, String>> packageGoodsList = new ArrayList<Map<String, String>>();
    /**
     * Filled by the presenter in loadLocalCartItems and written back together with the cart rows
     * in saveCartToDb.
     */
    private Map<String, Map<String, String>> optionMap = new HashMap<String, Map<String, String>>();
    /**
     * Passed to the presenter's restore calls when edit mode changes and when the cart is saved.
     */
    private Map<String, String> summaryMap = new HashMap<String, String>();

    /**
     * Valid orders, one per list group; replaced on every successful load, and group and row
     * positions from the list index straight into it.
     */
    private List<OOptionsResult.GoodsOrder> goodsOrders = new ArrayList<OOptionsResult.GoodsOrder>();
    /**
     * Orders that can no longer be bought; they are shown in the footer list and cleared together
     * by the clear button.
     */
    private List<OOptionsResult.GoodsOrder> invalidOrders = new ArrayList<OOptionsResult.GoodsOrder>();

    /**
     * Snapshot of cartGoodsList taken at submit time; onOrderCommitted and onOrderCommittedQuietly
     * walk it to delete each selected price id from CartDao.
     */
    private List<CartPush> cartPushList;
    /**
     * First visible list position to restore after the adapter is rebuilt; reset to 0 when a load
     * asks to scroll to top.
     */
    private int scrollPosition = 0;
    /**
     * Starts at -1 so the first scroll callback always updates the header; after that the header
     * is only rebuilt when the first visible position really changes.
     */
    private int lastFirstVisiblePosition = -1;//和item重复判断同步标题
    /**
     * The same response as cartData, parsed into CartResultOwn; submitPlanOrderFromBean sends this
     * object, so remark edits are written into it as well.
     */
    private CartResultOwn.DataBean ownCartData;
    private OCartResult.OCartData cartData;

    /**
     * Price hint text per collaborator id, filled by adapter actions 601 and 602 and read whenever
     * the header switches group.
     */
    private Map<String, String> collaboratorPriceMap = new HashMap<>();

    /**
     * Binds the views and registers for EventBus before the presenter is built; registering here
     * lets a sticky FromPlanEvent that was posted earlier reach onFromPlanEvent. Loading the cart
     * is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        this.iconController = new IMIconController(this);
        fromPlan = getIntent().getBooleanExtra("is_from_plan", false);
        fromAddPlan = getIntent().getBooleanExtra("is_from_add_plan", false);
        setupListeners();
        this.cartPresenter = new CartPresenterImpl(this);
    }

    private void setupListeners() {
        shBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        selectBtn.setOnClickListener(this);
        choiseBtn.setOnClickListener(this);

        priceV.setOnClickListener(this);

        // For special companies the jump-to-home button stays hidden.
        if (CommonUtil.isSpecialCompany(this)) {
            choiseBtn.setVisibility(View.GONE);
        }

        // Load-more is off, and a pull-to-refresh only waits 2.5 seconds before finishing; it does
        // not reload the cart.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderView(new GoogleDotView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                finishRefreshDelayed(2500);
            }

            @Override
            public void a(TwinklingRefreshLayout refreshLayout,
                          float fraction) {
                super.a(refreshLayout, fraction);
                // The sticky header is hidden during the pull and shown again once the reported
                // fraction is back to 0.
                crtTitleLayout.setVisibility(View.GONE);
            }

            @Override
            public void c(TwinklingRefreshLayout refreshLayout,
                          float fraction) {
                super.c(refreshLayout, fraction);
                //判断下拉进度，更新title
                if(fraction==0){
                    crtTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        //监听listview滑动，更新标题
        listView.getViewTreeObserver().addOnScrollChangedListener(() -> CartActivity.this.syncGroupTitle());

        // Posted so it runs after layout, when submitLayout has a size and a screen position to
        // place the icon from.
        rlRoot.post(() -> CartActivity.this.updateIconPosition());

    }

    /**
     * Called from the scroll listener registered in setupListeners, which fires often, so it
     * returns early unless the first visible row changed. The row is turned into a packed
     * expandable position; a row with no group gives -1, which is clamped to 0 so the header falls
     * back to the first group. That group's collaborator id selects the stored price hint from
     * collaboratorPriceMap.
     */
    private void syncGroupTitle() {
        if (lastFirstVisiblePosition != listView.getFirstVisiblePosition()) {
            lastFirstVisiblePosition = listView.getFirstVisiblePosition();
            long pos = listView.getExpandableListPosition(lastFirstVisiblePosition);
            int selectedChild = ExpandableListView.getPackedPositionChild(pos);
            int selectedGroup = ExpandableListView.getPackedPositionGroup(pos);
            selectedGroup = selectedGroup >= 0 ? selectedGroup : 0;
            if (!CollectionUtil.isEmpty(goodsOrders)){
                collaboratorId = goodsOrders.get(selectedGroup).getCollaborator_id();
            }
            updateGroupTitle(View.VISIBLE, selectedGroup,collaboratorPriceMap.get(collaboratorId));


        }
    }

    /**
     * Estimates the scrolled distance by assuming every row has the first child's height: with
     * first visible position 3, height 100 and top -20 it returns 3*100 - (-20) = 320. Returns 0
     * when no child is laid out.
     */
    private int getScrollOffset() {
        //获取listview第一个可见的item
        View firstVisibleItem = listView.getChildAt(0);
        if (firstVisibleItem == null) {
            return 0;
        }
        int i = listView.getFirstVisiblePosition();
        int itemHeight = firstVisibleItem.getHeight();
        int itemTop = firstVisibleItem.getTop();
        return (i * itemHeight) - itemTop;
    }

    /**
     * Places the icon 1.25 icon sizes left of the submit bar's right edge and 1.5 icon sizes above
     * its top; with iconSize 40 and a bar at x 0, width 720, y 1200 that gives (670, 1140).
     */
    private void updateIconPosition() {
        int[] location = new int[2];
        submitLayout.getLocationOnScreen(location);
        if (CommonUtil.isImOpen()) {
            iconController.showIcon(rlRoot, location[0] + submitLayout.getWidth() - (int) (iconController.iconSize * 1.25),
                    location[1] - (int) (iconController.iconSize * 1.5));
        }
    }

    /**
     * Shows or hides the sticky header for the group at position; an empty order list always hides
     * it and -1 leaves it as it is. The header is filled only when shown and when the group's
     * collaborator id equals collaboratorId, which callers set just before.
     */
    private void updateGroupTitle(int visibility, int position,String priceInfo) {
        if (goodsOrders == null || CollectionUtil.isEmpty(goodsOrders)) {
            crtTitleLayout.setVisibility(View.GONE);
            return;
        }

        if (position == -1) {
            return;
        }
        crtTitleLayout.setVisibility(visibility);
        // The listeners are set again on each fill, and the collaborator id is stored as
        // titleNameV's tag so the header buttons later know which group to open or toggle.
        if (View.VISIBLE == visibility && collaboratorId.equals(goodsOrders.get(position).getCollaborator_id())) {
            crtTitleSelectLayout.setOnClickListener(this);
            titleSelectBtn.setOnClickListener(this);
            toListBtn.setOnClickListener(this);
            boolean isSelected = isGroupSelected(goodsOrders.get(position).getCollaborator_id());
            titleSelectBtn.setSelected(isSelected);
            titleNameV.setText(goodsOrders.get(position).getCollaborator_name());
            titleNameV.setTag(goodsOrders.get(position).getCollaborator_id());

            // A collaborator money of 0 hides the price hint row; the value must parse as a
            // double.
            if (Double.parseDouble(goodsOrders.get(position).getCollaborator_money()) == 0){
                priceInfoLayout.setVisibility(View.GONE);
            }else{
                priceInfoLayout.setVisibility(View.VISIBLE);
                // The hint is split at the full-width comma: for "ab100，need $20" the front is
                // "100" (from index 2 up to the comma) and the back is "$20" (from the last "$" to
                // the end), both drawn in the highlight color. Without that comma the previous
                // text stays.
                if (priceInfo != null && priceInfo.contains("，")){
                    String priceFront = priceInfo.substring(2,priceInfo.indexOf("，"));
                    String priceBack = priceInfo.substring(priceInfo.lastIndexOf("$"),priceInfo.length());
                    String htmlStr = "Staring<font color='#ff6645'>"+priceFront+"</font>，less<font color='#ff6645'>"+priceBack+"</font>";
                    titlePriceInfoV.setText(Html.fromHtml(htmlStr));
                }
            }
        }
    }

    /**
     * 判断组是否被选中
     */
    private boolean isGroupSelected(String collaboratorId) {
        // Works on the group's run from getGroupOrders and returns the is_group_selected flag of
        // the first order marked as showing the group title; a group with no such order counts as
        // not selected.
        List<OOptionsResult.GoodsOrder> orderList = getGroupOrders(collaboratorId);
        for (OOptionsResult.GoodsOrder orderItem : orderList) {
            if (orderItem.isGroupTitleShown()) {
                return "T".equals(orderItem.getIs_group_selected());
            }
        }
        return false;
    }

    /**
     * Collects the contiguous run of orders whose collaborator id matches, in list order, stopping
     * at the first non-matching order after the run began; for ids A, A, B, A and collaborator A
     * it returns only the first two. An id not found gives an empty list.
     */
    private List<OOptionsResult.GoodsOrder> getGroupOrders(String collaboratorId) {
        List<OOptionsResult.GoodsOrder> orderItemList = new ArrayList<>();
        String isGroupSelected = null;
        int showTitlePosition = -1;
        for (int i = 0; i < goodsOrders.size(); i++) {
            OOptionsResult.GoodsOrder orderItem = goodsOrders.get(i);
            if (orderItem.getCollaborator_id().equals(collaboratorId)) {
                orderItemList.add(orderItem);
                if (isGroupSelected == null) {
                    if ("F".equals(orderItem.getIs_selected())){
                        isGroupSelected = "";
                    }
                    if (showTitlePosition == -1) {
                        showTitlePosition = i;
                    }
                }
            } else if (!orderItemList.isEmpty()) {
                break;
            }
        }
        return orderItemList;
    }

    /**
     * Runs on every return to the screen: records the current position so the reloaded list opens
     * there, then asks the presenter to reload the cart, which ends in onCartLoaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        scrollPosition = listView.getFirstVisiblePosition();
        cartPresenter.loadCartData(this,null);
    }

    /**
     * Writes the cart rows and options to the local database whenever the screen leaves the
     * foreground, except in either plan mode.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        if (!fromPlan && !fromAddPlan) {
            cartPresenter.saveCartToDb(cartGoodsList, optionMap);
        }
    }

    /**
     * Consumes every key-up by returning true. Back outside plan mode only saves the cart; in plan
     * mode every item is selected, then removed through deleteSelectedItems and deleteCartData,
     * and the screen finishes.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键
            if (!fromPlan) {
                saveCart();
            } else {
                cartPresenter.setAllSelectedStatus(goodsOrders, cartGoodsList, packageGoodsList, "T");
                cartPresenter.deleteSelectedItems(CartActivity.this, goodsOrders, cartGoodsList, packageGoodsList);
                cartPresenter.deleteCartData(cartGoodsList, packageGoodsList, this);
                finish();
            }
        }
        return true;
    }

    /**
     * 保存购物车
     */
    private void saveCart() {
        // Order matters here: changed packages are saved and option states restored from
        // summaryMap before checkCartBeforeOrder sees the lists. That check runs with false here,
        // while the submit path passes true. The global cart count is then set to the number of
        // ordinary rows.
        Log.e("test finishThis", DateUtil.getCurrentTime(""));
        cartPresenter.saveChangedPackages(packageGoodsList);
        cartPresenter.restoreOptionStatus(summaryMap, goodsOrders, cartGoodsList, packageGoodsList);
        cartPresenter.checkCartBeforeOrder(cartGoodsList,packageGoodsList, this, false);
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf(cartGoodsList.size()));
        }
        cartPresenter.saveCartNumList(this,cartGoodsList);
    }

    /**
     * One handler for every button, including the header, footer clear button and list button
     * registered elsewhere; for the submit button its current label decides between ordering and
     * deleting.
     */
    @Override
    public void onClick(View v) {
        //（分组单选）正常商品
        switch (v.getId()) {
            case R.id.shoppingcar_back:
                // Same split as the back key: plan mode discards the whole cart before leaving.
                if (!fromPlan) {
                    saveCart();
                } else {
                    cartPresenter.setAllSelectedStatus(goodsOrders, cartGoodsList, packageGoodsList, "T");
                    cartPresenter.deleteSelectedItems(CartActivity.this, goodsOrders, cartGoodsList, packageGoodsList);
                    cartPresenter.deleteCartData(cartGoodsList, packageGoodsList, this);
                    this.onBackPressed();
                }
                break;
            case R.id.btn_choise:
                //从购物车跳转到首页
                AppGlobals.jumpFromCart = true;
                AppGlobals.startActivityWithSlideIn(new Intent(this, NewHomeActivity.class), this);
                saveCart();
                break;
            case R.id.edit:
                // Edit toggling goes through the presenter's refreshView; in plan mode only
                // quantities may change, so a toast is shown instead.
                if (!fromPlan) {
                    cartPresenter.refreshView();
                } else {
                    //计划单希望的只是修改数量
                    ToastUtil.show(CartActivity.this, "当前状态不能进行编辑操作，请返回上页进行删减");
                }
                break;
            case R.id.select:
                // Select-all flips every item and the current header checkbox together, then the
                // adapter redraws from the changed orders.
                if (!selectBtn.isSelected()) {
                    cartPresenter.setAllSelectedStatus(goodsOrders, cartGoodsList, packageGoodsList, "T");
                    titleSelectBtn.setSelected(true);
                } else {
                    cartPresenter.setAllSelectedStatus(goodsOrders, cartGoodsList, packageGoodsList, "F");
                    titleSelectBtn.setSelected(false);
                }
                cartAdapter.refresh();
                break;
            case R.id.btn_layout:
            case R.id.list_button:
                // Both the header area and its list button open the goods list of the collaborator
                // whose id is stored in titleNameV's tag.
                openGoodsList(titleNameV.getTag().toString(),titleNameV.getText().toString());
                break;
            case R.id.sc_layout:
                cartPresenter.followGoods(cartGoodsList, packageGoodsList, this);
                break;
            case R.id.price:
                // Tapping the price does the same as tapping the submit button.
                submitBtn.performClick();
                break;
            case R.id.addBtn: //下单或者删除购物车
                // The label set in toggleEditMode picks the action: the order label submits, the
                // delete label has the presenter check the selection count first.
                if (submitBtn.getText().toString().equals(
                        getString(R.string.xiadan_c5n))) {
                    String type = SpUtils.getString(CartActivity.this, "companytype");
                    // Only non-direct companies with no submit in flight take this branch; other
                    // company types, or a repeated tap while submitting, go straight to the check
                    // below.
                    if (type.equals("non-direct") && isSubmitting == false) {

                        isSubmitting = true;
                        LoadingDialog.show(CartActivity.this, "");

                        if (!fromPlan) {
                            // The rows are copied into CartPush objects by a Gson round trip, so
                            // cartPushList keeps the selection state at submit time for the later
                            // database cleanup; the method then returns without running the
                            // ordinary check.
                            CommonUtil.logLong("", new Gson().toJson(cartGoodsList) + "" + new Gson().toJson(packageGoodsList));
                            Type listType = new TypeToken<ArrayList<CartPush>>() {
                            }.getType();
                            Gson gson = new Gson();
                            cartPushList = gson.fromJson(gson.toJson(cartGoodsList), listType);
                            CommonUtil.logLong("", gson.toJson(cartPushList));
                            cartPresenter.submitPlanOrderFromBean(this, ownCartData);
                            return;
                        } else {
                            // Quantities are copied back by index, and only where the goods_id at
                            // that index matches the plan row's good_id; the number value must
                            // parse as an int. The plan list is then posted as a sticky event.
                            if (cartGoodsList.size() == transformPlanList.size()) {
                                for (int i = 0; i < cartGoodsList.size(); i++) {
                                    Map<String, String> map = cartGoodsList.get(i);
                                    if (map.get("goods_id").equals(transformPlanList.get(i).getGood_id())) {
                                        transformPlanList.get(i).setSl(Integer.parseInt(map.get("number")));
                                    }
                                }

                            } else {
                                Toast.makeText(CartActivity.this, "", Toast.LENGTH_SHORT).show();
                            }
                            EventBusHelper.postSticky(new FromPlanEvent(transformPlanList));
                        }
                    }
                    // Ordinary path: pending package changes are saved, the cart is checked with
                    // true, and the edited quantities are stored.
                    cartPresenter.saveChangedPackages(packageGoodsList);
                    cartPresenter.checkCartBeforeOrder(cartGoodsList,packageGoodsList, this, true);
                    //添加或者编辑了购物车商品
                    cartPresenter.saveCartNumList(this,cartGoodsList);
                } else if (submitBtn.getText().toString().equals(
                        getString(R.string.shanchu_dkc))) {
                    cartPresenter.validateSelectionCount(cartGoodsList,packageGoodsList);
                }

                break;
            case R.id.g_select://更改组内状态
                // The header checkbox is flipped first, then its new state is pushed to every
                // order of the group: packages get only the order flag, multi-option goods (no
                // single_data) also each option, and single goods their single_data.
                boolean isGroupSelected = !titleSelectBtn.isSelected();
                titleSelectBtn.setSelected(isGroupSelected);
                if(titleNameV.getTag() != null ){
                    List<OOptionsResult.GoodsOrder> orderList = getGroupOrders(titleNameV.getTag().toString());
                    for (OOptionsResult.GoodsOrder orderItem : orderList) {
                        orderItem.setIs_group_selected(isGroupSelected ? "T" : "F");
                        if ("package".equals(orderItem.getType())){
                            orderItem.setIs_selected(isGroupSelected ? "T" : "F");
                            continue;
                        }
                        if(orderItem.getSingle_data() == null){
                            orderItem.setIs_selected(isGroupSelected ? "T" : "F");
                            for (OCartResult.OCartoption cartOption : orderItem.getOption_data()) {
                                cartOption.setIs_selected(isGroupSelected ? "T" : "F");
                            }
                        }else {
                            orderItem.setIs_selected(isGroupSelected ? "T" : "F");
                            orderItem.getSingle_data().setIs_selected(isGroupSelected ? "T" : "F");
                        }
                    }
                    cartAdapter.refresh();
                }
                break;
            case R.id.clearn:
                // Joins the invalid goods ids with commas; ids 7 and 9 give "7,9" once the
                // trailing comma is removed.
                StringBuffer sb = new StringBuffer();
                for (OOptionsResult.GoodsOrder orderItem : invalidOrders) {
                    sb.append(orderItem.getGoods_id());
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                cartPresenter.clearInvalidGoods(this, sb.toString());
                break;
            case R.id.show_hint: //无效商品展开和折叠列表
                // The non-short-circuit | evaluates both checks; if the first group of either list
                // is open everything collapses, otherwise everything expands.
                if (listView.isGroupExpanded(0) | (invalidListView != null && invalidListView.isGroupExpanded(0))) {
                    setGroupsExpanded(false);
                } else {
                    setGroupsExpanded(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Expands or collapses every group of both lists and switches the show_hint label to match;
     * expandGroup is passed false, so expanding is not animated.
     */
    @SuppressLint("NewApi")
    private void setGroupsExpanded(boolean isExpanded) {
        if (isExpanded) {//展开列表
            for (int i = 0; i < goodsOrders.size(); i++) {
                listView.expandGroup(i, false);
            }
            if (invalidOrders != null && !invalidOrders.isEmpty() && invalidListView != null) {
                for (int i = 0; i < invalidOrders.size(); i++) {
                    invalidListView.expandGroup(i, false);
                }
            }
            shBtn.setText(getString(R.string.zhedie_mhs));
        } else {//合并列表
            for (int i = 0; i < goodsOrders.size(); i++) {
                listView.collapseGroup(i);
            }
            if (invalidOrders != null && !invalidOrders.isEmpty() && invalidListView != null) {
                for (int i = 0; i < invalidOrders.size(); i++) {
                    invalidListView.collapseGroup(i);
                }
            }
            shBtn.setText(getString(R.string.zhankai_nxd));
        }
    }

    /**
     * Starts the collaborator's goods list for a result, with request code 0.
     */
    private void openGoodsList(String id,String name) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("collaborator_id", id);
        intent.putExtra("title", name);
        AppGlobals.startActivityForResultWithSlide(intent, this, 0);
    }

    /**
     * 刷新通知
     *
     */
    private void finishRefreshDelayed(long delayMillis) {
        // Posts a call to the refresh layout's g after the delay on the main thread; onRefresh
        // waits 2500 ms and onCartLoaded 1 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.g();
            }
        }, delayMillis);
    }

    /**
     * Presenter callback with the raw cart response. The same JSON is parsed twice: OCartResult
     * drives the view and CartResultOwn is kept for submission; with null data the previous
     * cartData is reused. A cart with neither valid nor invalid goods hides the list. Otherwise
     * invalid orders go to the footer, valid ones are normalized into goodsOrders, the adapter is
     * rebuilt, and the saved position is restored.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCartLoaded(Object data, boolean scrollToTop) {
        if (scrollToTop) {
            scrollPosition = 0;
        }
        finishRefreshDelayed(1);
        // Cleared first, so a response that fails to parse leaves no stale orders for the header
        // and the click handlers.
        if (!goodsOrders.isEmpty()) {
            goodsOrders.clear();
        }

        if (data != null) {
            OCartResult result = JsonUtil.fromJson(data.toString(), OCartResult.class);
            CartResultOwn cartResult = JsonUtil.fromJson(data.toString(), CartResultOwn.class);
            if (result == null) {
                cartPresenter.setProgressVisible(false);
                return;
            }
            cartData = result.getData();
            ownCartData = cartResult.getData();
            // Package items from the list are stored into packageGoodsList before any view work.
            cartPresenter.savePackageItems(cartData == null ? null : cartData.getList(), packageGoodsList);
        }

        // A non-empty collaborator string is split on commas into a bottom dialog; only when it is
        // empty is a non-empty notice shown as a toast.
        if (cartData != null && !StringUtils.isEmptyString(cartData.getCollaborator())){
            BottomDialogBuilder.create(CartActivity.this,R.style.MyDialog,null,cartData.getCollaborator().split(","),null,null).
                setAnimation(R.style.dialog_up_anim).show();
        }else if (cartData != null && !StringUtils.isEmptyString(cartData.getNotice())){
            ToastUtil.show(this,cartData.getNotice());
        }

        if (cartData == null || ((cartData.getInvalid_list() == null || cartData.getInvalid_list().isEmpty())
                && (cartData.getList() == null || cartData.getList().isEmpty()))) {
            cartPresenter.hideProgress();
            cartPresenter.setProgressVisible(false);
        } else {
            // The out-of-stock warning is only shown on loads that asked to scroll to top.
            if (scrollToTop) {
                cartPresenter.showOutOfStockWarning(this, cartData.getList());
            }
            invalidOrders = cartPresenter.initMultiOptionData(cartData.getInvalid_list());
            cartPresenter.showGoodsOrders(invalidOrders);
            cartPresenter.setProgressVisible(true);
            goodsOrders = cartPresenter.normalizeSingleOptions(cartData.getList());
            // In plan mode transformPlanList must already hold the plan rows from the sticky
            // event, because the adapter is built with it.
            if (fromPlan) {
                cartAdapter = new CartNewAdapter(transformPlanList, fromPlan, goodsOrders, this);
            } else {
                cartAdapter = new CartNewAdapter(goodsOrders, this);
            }
            cartAdapter.setOnCartListener(itemClickListener);
            listView.setAdapter(cartAdapter);
            // Restores the position saved before the reload, or 0 after scrollToTop.
            listView.setSelection(scrollPosition);
            // Shows the total from the response first; updateSummary right after replaces it with
            // the total computed by the presenter from the local lists.
            priceV.setText(formatPrice("$ " + cartData.getTotal_price()));
            updateSummary();
            setGroupsExpanded(true); //默认展开
        }
        // itemFooterView comes from showInvalidGoods; it is attached only when there are three or
        // more orders.
        if (goodsOrders.size() >= 3) {
            listView.addFooterView(itemFooterView);
            listView.invalidate();
        } else {
            listView.removeFooterView(itemFooterView);
            listView.invalidate();
        }
        // The package count is refreshed after every load, even one that found nothing.
        refreshPackageNum();
    }

    /**
     * Reads the current mode from the edit button's label: when it shows the edit label the screen
     * enters edit mode, swapping the price for the favorite button and the submit label for the
     * delete label; otherwise it returns to ordering. Every order gets the edit flag for the
     * adapter.
     */
    @Override
    public void toggleEditMode() {
        boolean isEdit = editBtn.getText().toString().equals(getString(R.string.bianji_aeh));
        if (isEdit) {
            priceV.setVisibility(View.GONE);
            collectBtn.setVisibility(View.VISIBLE);
            submitBtn.setText(getString(R.string.shanchu_dkc));
            editBtn.setText(getString(R.string.wancheng_iu7));
        } else {
            priceV.setVisibility(View.VISIBLE);
            collectBtn.setVisibility(View.GONE);
            submitBtn.setText(getString(R.string.xiadan_c5n));
            editBtn.setText(getString(R.string.bianji_aeh));
            submitLL.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_shop_car_order));
        }

        for (OOptionsResult.GoodsOrder orderItem : goodsOrders) {
            orderItem.setEidt(isEdit);
        }

        // Entering edit mode calls restoreSelectionStatus with summaryMap and then clears every
        // selection, so nothing is selected when editing begins; leaving calls restoreOptionStatus
        // with the same map.
        if (isEdit) {
            cartPresenter.restoreSelectionStatus(summaryMap, cartGoodsList, packageGoodsList);
            cartPresenter.setAllSelectedStatus(goodsOrders, cartGoodsList, packageGoodsList, "F");
        } else {
            cartPresenter.restoreOptionStatus(summaryMap, goodsOrders, cartGoodsList, packageGoodsList);
        }

        if (cartAdapter != null) {
            cartAdapter.refresh();
        }
    }

    /**
     * Builds the invalid-goods footer on first use and reuses it; its group clicks are consumed,
     * so those groups cannot be toggled by tapping. Each call sets a new adapter and adds the
     * footer again. It also inflates a fresh itemFooterView with its back_top view hidden, which
     * onCartLoaded then attaches.
     */
    @Override
    public void showInvalidGoods(List<OOptionsResult.GoodsOrder> invalidOrders) {
        cartPresenter.hideProgress();
        if (invalidOrders != null && !invalidOrders.isEmpty()) {
            if (invalidFooterLayout == null) {
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                invalidFooterLayout = (LinearLayout) inflater.inflate(R.layout.cart_footer_layout, null, true);
                TextView clearV = (TextView) invalidFooterLayout.findViewById(R.id.clearn);
                clearV.setOnClickListener(this);
                invalidListView = (RealHeightExpandListView) invalidFooterLayout.findViewById(R.id.listView);
                invalidListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, int groupPosition, long id) {
                        return true;
                    }
                });
            }
            invalidListView.setAdapter(new CartInvalidAdapter(getApplicationContext(), invalidOrders));
            listView.addFooterView(invalidFooterLayout);
        }
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        itemFooterView = inflater.inflate(R.layout.item_footer_layout, null, true);
        View backTopBtn = itemFooterView.findViewById(R.id.back_top);
        backTopBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the invalid list, calls deleteGoods on cartGoodsList and drops the footer; when no
     * goods of either kind remain, setProgressVisible(false) is called as for an empty cart in
     * onCartLoaded.
     */
    @Override
    public void clearInvalidGoods() {
        invalidOrders.clear();
        cartPresenter.deleteGoods(cartGoodsList);
        listView.removeFooterView(invalidFooterLayout);
        if ((goodsOrders == null || goodsOrders.isEmpty()) && (invalidOrders == null || invalidOrders.isEmpty())) {
            cartPresenter.setProgressVisible(false);
        }
    }

    /**
     * Detaches both footers if they exist; a ClassCastException thrown during removal is printed
     * and ignored.
     */
    @Override
    public void removeFooters() {
        try {
            if (invalidFooterLayout != null) {
                listView.removeFooterView(invalidFooterLayout);
            }
            if (itemFooterView != null) {
                listView.removeFooterView(itemFooterView);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the presenter for totals over both lists. A null or empty result keeps counts at 0 and
     * the price at 0.00, disables ordering and grays the bar. A price without a decimal point gets
     * ".00", so "12" shows as "$ 12.00" while "12.5" stays as it is. The select-all button mirrors
     * whether the selected entry is "T".
     */
    @Override
    public void updateSummary() {
        String kindCount = "0";
        String goodsCount = "0";
        String totalPrice = "0.00";
        String selected = "";
        Map<String, String> totalMap = cartPresenter.getCartSummary(cartGoodsList, packageGoodsList);
        if (totalMap != null && totalMap.size() != 0) {
            kindCount = totalMap.get("kind");
            goodsCount = totalMap.get("count");
            totalPrice = totalMap.get("price");
            selected = totalMap.get("selected");
            submitBtn.setEnabled(true);
            priceV.setEnabled(true);
            submitLL.setBackgroundResource(R.drawable.bt_shop_car_order);
        } else {
            submitBtn.setEnabled(false);
            priceV.setEnabled(false);
            submitLL.setBackgroundResource(R.color.gray_d2);
        }

        String summaryMsg = getString(R.string.yixuan_op6) + " "
                + kindCount + getString(R.string.zhong_lui) + " "
                + goodsCount + getString(R.string.ge_e3c);

        selectInfoV.setText(summaryMsg);
        if (!totalPrice.contains(".")) {
            totalPrice += ".00";
        }
        priceV.setText(formatPrice("$ " + totalPrice));

        if (selected.equals("T")) {
            selectBtn.setSelected(true);
        } else {
            selectBtn.setSelected(false);
        }
    }

    @Override
    public void onFavoriteSuccess() {
        ToastUtil.show(this.getApplicationContext(), getString(R.string.yishoucang_wp0));
    }

    /**
     * true shows the bottom bar, the toggle and edit buttons and allows pull-to-refresh; false
     * hides them and shows the no-data layout.
     */
    @Override
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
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

    /**
     * Opens the confirm screen with the check result's data and the cart_mark from the last loaded
     * cartData; nothing opens if the response parses to null.
     */
    @Override
    public void openConfirmOrder(Object data) {
        CheckResult checkResult = new Gson().fromJson(data.toString(), CheckResult.class);
        if (checkResult != null) {
            Intent jumpToOrder = new Intent(this, ConfirmOrderActivity.class);
            jumpToOrder.putExtra("checkItem", checkResult.getData());
            //获得了cart_mark
            jumpToOrder.putExtra("cart_mark", cartData.getCart_mark());
            startActivity(jumpToOrder);
        }
    }

    @Override
    public void onSubmitSuccess() {
        Log.e("test submitOK", DateUtil.getCurrentTime(""));
        this.finish();
    }

    /**
     * Empties both in-memory lists and the packages stored on disk.
     */
    @Override
    public void clearCart() {
        cartGoodsList.clear();
        packageGoodsList.clear();
        cartPresenter.clearPackagesFromDisk();
    }

    /**
     * Handles actions reported by the adapter rows; the action code picks the branch, and the type
     * of object depends on the action.
     */
    private GoodsListBigImgAdapter.ItemActionListener itemClickListener = new GoodsListBigImgAdapter.ItemActionListener() {

        @Override
        public void onItemAction(int action, int position, Object object,
                                 View v) {
            switch (action) {
                // object is a String pair of goods id and item id; the item id is removed from
                // cartGoodsList and deleteCartData syncs the change, with the scroll position kept
                // for the reload.
                case 300:
                    // 删除商品
                    String[] param = (String[]) object;
                    String goodsId = param[0];
                    String itemId = param[1];
                    scrollPosition = listView.getFirstVisiblePosition();
                    cartPresenter.deleteGoods(cartGoodsList, itemId);
                    cartPresenter.deleteCartData(cartGoodsList, packageGoodsList, CartActivity.this);
                    break;
                case 500:
                    // object holds the collaborator id and name.
                    String[] params = (String[]) object;
                    openGoodsList(params[0], params[1]);
                    break;
                case 400:
                    // Unsaved rows go to the database before leaving for the detail screen, which
                    // receives object as the item id.
                    if (cartGoodsList != null && !cartGoodsList.isEmpty()) {
                        // 未保存内容的保存到缓存
                        cartPresenter.saveCartToDb(cartGoodsList, optionMap);
                    }
                    Intent intent = new Intent(CartActivity.this, NewGoodsDetailActivity.class);
                    intent.putExtra("goodsItemId", object.toString());
                    AppGlobals.startActivityWithSlideIn(intent, CartActivity.this);
                    break;
                case 601:
                    // Price hint for the first group: stored under its collaborator id, which also
                    // becomes the header's current group, and the header is redrawn at position 0.
                    if (object != null){
                        collaboratorId = goodsOrders.get(0).getCollaborator_id();
                        collaboratorPriceMap.put(collaboratorId,object.toString());
                        updateGroupTitle(View.VISIBLE, 0,collaboratorPriceMap.get(collaboratorId));
                    }
                    break;
                case 602:
                    // Price hint for the group at position, stored under that group's collaborator
                    // id; the header is only refilled if that id equals collaboratorId.
                    if (object != null){
                        collaboratorPriceMap.put(goodsOrders.get(position).getCollaborator_id(),
                                object.toString());
                        updateGroupTitle(View.VISIBLE, position,object.toString());
                    }
                    break;
                default: //单选 Map
                    // A Map is a single row edit. For non-package goods the remark is copied into
                    // goodsOrders and into ownCartData at the same position, so the submitted data
                    // carries it; this relies on ownCartData's list lining up index by index with
                    // goodsOrders. Multi-option goods find the option by priceId, single goods use
                    // option index 0.
                    if (object instanceof Map) {
                        Map map = (Map) object;

                        if (!"package".equals(goodsOrders.get(position).getType())) {
                            if ("T".equals(goodsOrders.get(position).getOptions())){
                                List<OCartResult.OCartoption> optionList = goodsOrders.get(position).getOption_data();
                                for (int i = 0; i < optionList.size(); i++) {
                                    OCartResult.OCartoption option = optionList.get(i);
                                    if (option.getPrice_id().equals(map.get("priceId"))) {
                                        option.setIs_remark((String) map.get("is_remark"));
                                        option.setRemark((String) map.get("remark"));
                                        if (ownCartData.getList().get(position) != null) {
                                            ownCartData.getList().get(position).getOption_data().get(i).setRemark((String) map.get("remark"));
                                        }
                                        break;

                                    }
                                }
                            } else if (goodsOrders != null && goodsOrders.get(position) != null
                                    && goodsOrders.get(position).getSingle_data() != null) {
                                goodsOrders.get(position).getSingle_data().setIs_remark((String) map.get("is_remark"));
                                goodsOrders.get(position).getSingle_data().setRemark((String) map.get("remark"));
                                ownCartData.getList().get(position).getOption_data().get(0).setRemark((String) map.get("remark"));
                            }
                        }

                        cartAdapter.notifyDataSetChanged();
                        // The edit is then routed to the package list or to the ordinary cart list
                        // by the order's type.
                        if ("package".equals(goodsOrders.get(position).getType())) {
                            cartPresenter.updatePackageCart(packageGoodsList, map);
                        } else {
                            cartPresenter.updateCartItem(cartGoodsList, map);
                        }
                    } else if (object instanceof List<?>) { //套餐 List
                        // A List carries several rows; each goes to the cart list when its
                        // package_key is empty and to the package list otherwise.
                        List<Map> packageList = (List<Map>) object;
                        for (Map packageItem : packageList) {
                            if (StringUtils.isEmptyString((String) packageItem.get("package_key"))) {
                                cartPresenter.updateCartItem(cartGoodsList, packageItem);
                            } else {
                                cartPresenter.updatePackageCart(packageGoodsList, packageItem);
                            }
                        }
                    }
                    // Totals are recomputed after every edit action, Map or List.
                    updateSummary();
                    break;
            }

        }

    };

    /**
     * Enlarges the part before the decimal point: for "$ 12.50" the point is at index 4, so "$ 12"
     * gets the dimen_30_dip size and ".50" keeps the view's size. Text with no point gets no span.
     */
    private SpannableString formatPrice(String value) {
        SpannableString spannableString = new SpannableString(value);
        if (value.contains(".")) {
            AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dimen_30_dip));
            int index = value.indexOf(".");
            spannableString.setSpan(fontSize, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Sums getKind over every package item stored for the current account on a background thread,
     * giving 0 when there is no account, then posts a map with package_num and package_num_refresh
     * set to 1 on EventBus from the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void refreshPackageNum() {
        new AsyncTask() {

            @Override
            protected Integer doInBackground(Object... arg0) {
                if (AppGlobals.accountId != null) {
                    int num = 0;
                    List<PackageItem> packageList = CartDao.getPackageItems(AppGlobals.accountId);
                    for (PackageItem packageItem : packageList) {
                        num += packageItem.getKind();
                    }
                    return num;
                } else {
                    return 0;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("package_num", result);
                map.put("package_num_refresh", 1);
                EventBusHelper.post(map);
            }
        }.execute();
    }

    /**
     * Appends the given rows to cartGoodsList, then asks the presenter to load their options into
     * optionMap.
     */
    @Override
    public void appendGoods(List<Map<String, String>> goodsList) {
        cartGoodsList.addAll(goodsList);
        cartPresenter.loadLocalCartItems(optionMap);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.show(this, getString(R.string.yishanchu_i7c));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Asks before deleting; on confirm the scroll position is kept, selected items are removed
     * from all lists and deleteCartData syncs the change. Cancel only closes the dialog.
     */
    @Override
    public void confirmDelete() {
        DialogManager.createConfirmDialog(this,
                new DHBDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(
                            DHBDialog dialog,
                            View views,
                            Object object) {
                        scrollPosition = listView.getFirstVisiblePosition();
                        cartPresenter.deleteSelectedItems(CartActivity.this, goodsOrders, cartGoodsList, packageGoodsList);
                        cartPresenter.deleteCartData(cartGoodsList, packageGoodsList, CartActivity.this);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DHBDialog dialog, View views, Object object) {
                        dialog.dismiss();
                    }
                },
                getString(R.string.yaoshanchu_eab),
                getString(R.string.shanchu_dkc),
                getString(R.string.quxiao_yiv)).show();
    }

    /**
     * Sticky, so a FromPlanEvent posted before this screen registered in onCreate is still
     * delivered; each event replaces the earlier list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) //计划单
    public void onFromPlanEvent(FromPlanEvent event) {
        transformPlanList = event.getTransformPlanBeanList();
    }


    /**
     * After an order is committed the whole cart is selected and deleted, stored packages are
     * cleared, and each CartPush selected at submit time is removed from CartDao by price id, so
     * cartPushList must have been set by the submit path. Open plan and search screens are
     * finished, and RequirementActivity is brought up with CLEAR_TOP before this screen closes.
     */
    @Override
    public void onOrderCommitted() {
        cartPresenter.setAllSelectedStatus(goodsOrders, cartGoodsList, packageGoodsList, "T");
        cartPresenter.deleteSelectedItems(CartActivity.this, goodsOrders, cartGoodsList, packageGoodsList);
        cartPresenter.deleteCartData(cartGoodsList, packageGoodsList, this);
        // the screen closes before the reply of the delete: the local cart posts the packages no more
        cartPresenter.clearPackagesFromDisk();
        //删除数据库
        for (CartPush cartPush : cartPushList) {
            if(cartPush.getIs_selected().equals("T")){
                CartDao.deleteByPriceId(AppGlobals.accountId,cartPush.getPrice_id());
            }
        }
        CommonUtil.logLong("看看数据库：",new Gson().toJson(CartDao.getCartItems(AppGlobals.accountId)));

        if (AddPlanOrderActivity.instance != null) {
            AddPlanOrderActivity.instance.finish();
        }
        if (SearchResultActivity.instance != null) {
            SearchResultActivity.instance.finish();
        }

        Intent it = new Intent();
        it.setClass(this, RequirementActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        this.finish();
    }

    /**
     * Same cleanup and navigation as onOrderCommitted, without logging the database contents.
     */
    @Override
    public void onOrderCommittedQuietly() {
        cartPresenter.setAllSelectedStatus(goodsOrders, cartGoodsList, packageGoodsList, "T");
        cartPresenter.deleteSelectedItems(CartActivity.this, goodsOrders, cartGoodsList, packageGoodsList);
        cartPresenter.deleteCartData(cartGoodsList, packageGoodsList, this);
        // the screen closes before the reply of the delete: the local cart posts the packages no more
        cartPresenter.clearPackagesFromDisk();
        //删除数据库
        for (CartPush cartPush : cartPushList) {
            if(cartPush.getIs_selected().equals("T")){
                CartDao.deleteByPriceId(AppGlobals.accountId,cartPush.getPrice_id());
            }
        }

        if (AddPlanOrderActivity.instance != null) {
            AddPlanOrderActivity.instance.finish();
        }
        if (SearchResultActivity.instance != null) {
            SearchResultActivity.instance.finish();
        }

        Intent it = new Intent();
        it.setClass(this, RequirementActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        this.finish();
    }

    /**
     * Allows the next submit tap; both arguments are ignored.
     */
    @Override
    public void resetSubmitting(int requestCode, Object object) {
        isSubmitting = false;
    }

    /**
     * Shows the message in a DHBDialog built by DialogManager.
     */
    @Override
    public void showErrorDialog(String message) {
        DHBDialog dialog = DialogManager.createMessageDialog(CartActivity.this, null, message);
        dialog.show();
    }

}
