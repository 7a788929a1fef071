/*
 * Turns the user's cart into a saved plan order. Tapping commit posts ComeToCarEvent, then loads
 * the cart after a pause and sends it as request 408. The first 408 reply starts one goods search
 * (request 400) per cart line to get each item's category and delivery date. Once every line has
 * an answer, plan lines are built and saved (request 4002). A second 408 then sends the same lines
 * with quantity 0, and its reply clears the selection and closes the screen. The firstLoad flag
 * and the cartBeans and cartDelects collections carry this state between the asynchronous
 * callbacks.
 */
package com.rs.dhb.requirement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.activity.CategoryFragment;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.requirement.model.AddPlanEvent;
import com.rs.dhb.requirement.model.AddPlanItem;
import com.rs.dhb.requirement.model.BackCartEvent;
import com.rs.dhb.requirement.model.CalculateEvent;
import com.rs.dhb.requirement.model.CartDelect;
import com.rs.dhb.requirement.model.ClearCarDataEvent;
import com.rs.dhb.requirement.model.ComeToCarEvent;
import com.rs.dhb.requirement.model.ExCartBean;
import com.rs.dhb.requirement.model.SaveCompleteEvent;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.search.model.SearchResultModel;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.model.CartItemModel;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.superTextView.BottomDialogBuilder;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class AddPlanOrderActivity extends DHBActivity implements NetworkCallback {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult;
     * LOGIN_REQUEST_CODE shares its value with the goods search request id, but the two are read
     * on separate paths.
     */
    public static final int SCAN_REQUEST_CODE = 201;
    public static final int GOODS_LIST_REQUEST_CODE = 202;
    public static final int LOGIN_REQUEST_CODE = 400;

    private CategoryFragment categoryFragment;
    public Badge badgeView;
    /**
     * Set in onCreate to the screen that was created most recently.
     */
    public static AddPlanOrderActivity instance=null;



    @BindView(R.id.totle_goods)
    TextView Totlegoods;
    @BindView(R.id.price)
    TextView TVprice;

    @BindView(R.id.ll_shop_car)
    public LinearLayout llShopCar;

    @BindView(R.id.ll_car)
    public  LinearLayout ll_car;

    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.line_title)
    TextView lineTitle;
    @BindView(R.id.home_nav)
    RelativeLayout homeNav;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.home_sch_sch)
    RelativeLayout homeSchSch;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.home_right)
    BadgeButton homeRight;
    @BindView(R.id.home_sch_sch_hint)
    TextView homeSchSchHint;

    @BindView(R.id.tv_commit_plan)
    TextView tv_commit_plan;

    /**
     * Rebuilt from scratch on each buildPlanItems call and handed whole to the save request.
     */
    private List<AddPlanItem> planItems;
    /**
     * Replaced by the map carried in each CalculateEvent rather than merged into it.
     */
    private Map<String,SimpleCartItem> cartItemMap =new HashMap<>();

    private OCartResult cartResult;
    /**
     * Taken from the first 408 reply; the length of its list is the count the goods search replies
     * are checked against before the plan is built.
     */
    private OCartResult.OCartData cartData;
    /**
     * Goods id to category and delivery date, filled by the goods search replies and read by
     * buildPlanItems for each cart line.
     */
    private   Map<String, ExCartBean> cartBeans;
    /**
     * True until a first 408 reply returns a non-empty cart, and set true again by networkFailure.
     */
    private boolean firstLoad = true;
    private int cartCount = 0;
    /**
     * Kept after the cart load so that the 4002 success handler can build its cart request from
     * the same lines.
     */
    private List<Map<String, String>> submitData;
    /**
     * One entry per plan line, each with quantity 0; it is sent as the cart in every 408 request
     * after the first, and is cleared only when a request fails.
     */
    private List<CartDelect> cartDelects;

    private  List<OOptionsResult.GoodsOrder> goodsOrders=new ArrayList<>();

    private String cartJson;
    private final Handler commitHandler = new Handler();
    /**
     * Held as a field so that removeCallbacks can find and cancel the same Runnable that
     * postDelayed scheduled.
     */
    private final Runnable loadCartTask = this::loadCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C.usePlanTestUrls(this);
        instance=this;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.activity_add_plan);
        ButterKnife.bind(this);
        // Registered before the AddPlanEvent below is posted, so this screen's own @Subscribe
        // methods are already in place when events start arriving.
        EventBusHelper.register(this);

        ImmersionBar.with(this).statusBarColor( R.color.white).statusBarDarkFont(true).init();
        categoryFragment = (CategoryFragment) getSupportFragmentManager().findFragmentById(R.id.category);
        // Announces that plan mode is active; onSaveComplete posts the matching sticky event with
        // false when the screen closes.
        EventBusHelper.post(new AddPlanEvent(true));

        //显示用户购物车数量
        badgeView = new QBadgeView(this).bindTarget(ll_car);
        // The badge shows the configured cart count plus the package count, so a cart_count of "5"
        // with AppGlobals.packageNum 2 shows 7; onCalculateEvent repeats the same sum.
        cartCount = NumberFormatUtil.toInteger(DhbApplication.config.getCart_count()) + AppGlobals.packageNum;
        badgeView.setBadgeNumber(cartCount).setBadgeGravity(Gravity.END | Gravity.TOP);


        cartBeans=new HashMap<>();

        cartDelects=new ArrayList<>();

    }


    @OnClick({R.id.ll_shop_car, R.id.home_sch_sch, R.id.scan, R.id.add_layout, R.id.ib_back,R.id.tv_commit_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_car: {
                Intent intent = new Intent(this, CartActivity.class);
                AppGlobals.startActivityWithSlideIn(intent, this);
                break;
            }
            case R.id.home_sch_sch: {
                startActivity(new Intent(this, SearchActivity.class));
                break;
            }
            case R.id.scan: {
                startActivityForResult(new Intent(this, ScanActivity.class), SCAN_REQUEST_CODE);
                break;
            }
            case R.id.ib_back: {
                onBackPressed();
                break;
            }
            case R.id.add_layout: {
                Intent intent = new Intent(this, CartActivity.class);
                intent.putExtra("is_from_add_plan",true);
                // Request code 100 is matched in onActivityResult, which posts BackCartEvent when
                // the cart screen returns RESULT_OK.
                AppGlobals.startActivityForResultWithSlide(intent,this,100);
                break;
            }
            case R.id.tv_commit_plan: {
                // The event goes out at once, and the cart is read 1500 ms later. A second tap
                // cancels the pending load and restarts the wait, so taps at 0 s and 1 s give a
                // single load at about 2.5 s.
                EventBusHelper.post(new ComeToCarEvent());
                commitHandler.removeCallbacks(loadCartTask);
                commitHandler.postDelayed(loadCartTask, 1500);
                break;
            }
        }
    }

    private  void loadCart()
    {
        loadCartData(null);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            // After a login result, the extra is handed to a new LoginActivity and this screen
            // finishes.
            String reg = data.getStringExtra("finishReg");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("finishReg", reg);
            AppGlobals.startActivityWithSlideIn(intent, this);
            finish();
        } else if (resultCode == RESULT_OK && SCAN_REQUEST_CODE == requestCode) { //扫描二维码
            String erweima = data.getExtras().getBundle("ewm").getString("erweima");
            Logger.i("erweima", erweima);
            String values;
            // A code with a colon uses the segment after the first colon: "x:123" gives "123". Any
            // other code of at least 7 characters drops its first 7; a shorter one is used as it is.
            if (erweima.contains(":")) {
                String[] split = erweima.split(":");
                values = split[1];
            } else {
                values = erweima.length() < 7 ? erweima : erweima.substring(7, erweima.length());
            }
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("isHome", true);
            intent.putExtra("code", values);
            AppGlobals.startActivityForResultWithSlide(intent, this, 0);
        } else if (GOODS_LIST_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            // Opens the goods list with the search text returned by the finished activity.
            Intent intent = new Intent(this, GoodsListActivity.class);
            intent.putExtra("search", data.getStringExtra("search"));
            AppGlobals.startActivityForResultWithSlide(intent, this, 0);
        }
        else if (100 == requestCode &&
                resultCode == RESULT_OK) {
            EventBusHelper.post(new BackCartEvent());
        }


    }

    public void loadCartData(List<Map<String, String>> datas) {
        // 获取数据
        submitData = CartItemModel.getSubmitData(datas);
        // A null or empty list falls back to the stored cart for AppGlobals.accountId. Only then is
        // submitData replaced.
        if (datas == null || datas.isEmpty()) {
            // 查询本地购物车数据
            submitData = CartDao.queryCartData(AppGlobals.accountId);
        }
        requestCartGoods(submitData);
    }

    public void requestCartGoods(List<Map<String, String>> datas) {
        // firstLoad splits the two uses of request 408. The first call sends the local cart and
        // starts building the plan. Every later call sends cartDelects instead of the datas
        // argument, unless a goods search or the plan save failed in between (networkFailure sets
        // firstLoad again).
        if (firstLoad) {
            LoadingDialog.show(this, "加载中...");
        }
        // Request 408 goes to the general base URL, while the plan save in savePlanOrder uses
        // PlanOrderUrl.
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppGlobals.skey);
        if (firstLoad) {
            map.put("cart", (new Gson()).toJson(datas));
        } else {
            map.put("cart", (new Gson().toJson(cartDelects)));
        }
        Map<String, String> valMap = new HashMap<>();
        valMap.put("c", "DingHuo");
        valMap.put("a", "cartListGoods");
        valMap.put("val", JsonUtil.toJson(map));

        Log.e("看看修改购物车数据",new Gson().toJson(map));

        // The reply arrives in networkSuccess or networkFailure under id 408.
        HttpRequests.postForm(this, url, 408, valMap);
    }

    /**
     * Sends one page of at most 30 goods matching content; the content key is left out when it is
     * empty. The cart flow calls this with a line's goods number and page 0, so that hits are
     * expected to match that line.
     */
    public void searchGoods(boolean progress, String content, int page) {
        Map<String, String> map = new HashMap<>();
        if (progress) {
            LoadingDialog.show(this, "加载中...");
        }
        String url = C.BaseUrl;
        if (!StringUtils.isEmptyString(content))
            map.put("search_content", content);  //关键词
        map.put("skey", AppGlobals.skey);
        map.put("page", String.valueOf(page));
        map.put("step", String.valueOf(30));

        Map<String, String> valMap = new HashMap<>();
        valMap.put("c", "DingHuo"); //模块
        valMap.put("a", "goodsList"); //方法名字
        valMap.put("val", JsonUtil.toJson(map)); //参数


        // Id 400 routes the reply to the goods search branch of networkSuccess.
        HttpRequests.postForm(this, url, 400, valMap);
    }


    private void savePlanOrder(List<AddPlanItem> items) {
        String url = C.PlanOrderUrl+"save";
        // Id 4002 routes the reply to the plan save branch, or to networkFailure, which resets the
        // flow.
        HttpRequests.postPlanItems(this, url,4002,items);
    }

    @Override
    public void networkSuccess(int requestId, Object result) {
        switch (requestId) {
            case 408: //获取购物车数据
            {
                CommonUtil.logLong("看看购车信息",result.toString());
                // firstLoad is cleared only once the first response holds cart lines, so a failed
                // first response leaves the next 408 call on the loading path.
                if (firstLoad)
                {
                    if (result != null) {
                        cartJson = result.toString();
                        // When parsing yields null, a toast says no goods are selected and the
                        // reply is dropped, so firstLoad stays true.
                        cartResult = JsonUtil.fromJson(cartJson, OCartResult.class);
                        if (cartResult == null) {
                            ToastUtil.show(this, "还未选中任何商品");
                             return;
                        }
                        cartData = cartResult.getData();
                    }
                    // A comma-separated collaborator list is shown as choices in a bottom dialog;
                    // only when it is empty is the notice shown as a toast, so at most one of the
                    // two appears.
                    if (!StringUtils.isEmptyString(cartData.getCollaborator())) {
                        BottomDialogBuilder.create(this, R.style.MyDialog, null, cartData.getCollaborator().split(","), null, null).setAnimation(R.style.dialog_up_anim).show();
                    } else if (!StringUtils.isEmptyString(cartData.getNotice())) {
                        ToastUtil.show(this, cartData.getNotice());
                    }
                    //手动调用接口：查询商品
                    if (!cartData.getList().isEmpty()) {
                        firstLoad = false;
                    }
                    // Each search starts without a loading dialog; the replies can come back in
                    // any order, and the 400 branch collects them by goods id.
                    for(OOptionsResult.GoodsOrder o:cartData.getList())
                    {
                          searchGoods(false,o.getGoods_num(),0);
                    }

               }else
                {
                    // A 408 reply once firstLoad is false follows the request that set the plan's
                    // lines to 0 in the cart, so the selection is cleared and the screen is left.
                    CommonUtil.logLong("购物车数据:",result.toString());
                    //成功后 清除数据
                    EventBusHelper.post(new ClearCarDataEvent());
                    //添加完方案单后返回并清除选择的商品
                    onBackPressed();
                    finish();
                }
                break;
            }

            case 400: //查询商品回调
            {
                //遍历 保存基本数据
                CommonUtil.logLong("看看查找",result.toString());
                ExCartBean cartBean=new ExCartBean();
                SearchResultModel model = JsonUtil.fromJson(result.toString(), SearchResultModel.class);
                // Only the first hit of the search is used; its category is copied to the plan
                // line.
                cartBean.setGoods_category(model.getData().getList().get(0).getCategory_name());
                // The hit's field_1 gives the delivery lead time in days from now, for example
                // "15" gives the current time plus 15 days, and an empty value gives 30 days.
                if(model.getData().getList().get(0).getField_1().equals("")){
                    cartBean.setDelivery_date(CommonUtil.addDaysToDate(getCurrentDateTime(),30));
                }else{
                    cartBean.setDelivery_date(CommonUtil.addDaysToDate(getCurrentDateTime(),Integer.parseInt(model.getData().getList().get(0).getField_1())));
                }
                // cartBeans is keyed by the goods id of the hit, so the answers may come in any
                // order and are later read by each cart line's goods id.
                cartBeans.put(model.getData().getList().get(0).getGoods_id(), cartBean);
                //所有商品都查询完毕时提交
                if(cartBeans.size()==cartData.getList().size())
                {
                    Log.e("看看商品数据",new Gson().toJson(cartData));
                    // Runs when the count of distinct goods ids equals the count of cart lines;
                    // two lines that share a goods id fill only one entry.
                    buildPlanItems(cartData);
                }
                break;
            }
            case 4002: //计划单添加回调
            {
                   CommonUtil.logLong("看看添加计划单数据",result.toString());
                   //保存成功后 修改购车数量和商品
                   requestCartGoods(buildSelectedItems(submitData));
                   break;
            }
        }
    }


    @Override
    public void networkFailure(int requestId, Object errString) {
        // The request layer has closed the loading dialog. A failed goods search or plan save
        // leaves the plan unsaved: the next commit builds it again from the cart, instead of
        // taking the lines out of the cart as after a save.
        if (requestId == 400 || requestId == 4002) {
            // Resetting all three lets the next commit start again: the cart is sent anew, the
            // searches run again, and no zero-quantity lines are left over.
            firstLoad = true;
            cartBeans.clear();
            cartDelects.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalculateEvent(CalculateEvent event){
        // Refreshes the cart badge, the bold total price and the goods count from the values
        // carried by the event.
        cartItemMap=event.getIm_map();
        cartCount = NumberFormatUtil.toInteger(DhbApplication.config.getCart_count()) + AppGlobals.packageNum;
        badgeView.setBadgeNumber(cartCount).setBadgeGravity(Gravity.END | Gravity.TOP);
        //统计价钱
        TVprice.setText(event.getPrice());
        TVprice.getPaint().setFakeBoldText(true);
        //统计商品种类
        Totlegoods.setText(event.getTotle());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveComplete(SaveCompleteEvent event){
          // Sticky, so subscribers that register after this screen finishes still receive that
          // plan mode has ended.
          EventBusHelper.postSticky(new AddPlanEvent(false));
          finish();
    }

    /**
     * Copies eight keys from each line into a new map and marks every copy as selected; a key
     * missing from the source becomes a null value.
     */
    private List<Map<String, String>> buildSelectedItems(List<Map<String, String>> data) {
        List<Map<String, String>> selectedData = new ArrayList<>();
        for (Map<String, String> map : data) {
            Map<String, String> newMap = new HashMap<>();
            newMap.put("price_id", map.get("price_id"));
            newMap.put("goods_id", map.get("goods_id"));
            newMap.put("number", map.get("number"));
            newMap.put("units", map.get("units"));
            newMap.put("options_id", map.get("options_id"));
            newMap.put("is_selected", "T");
            newMap.put("offer_whole_price", map.get("offer_whole_price"));
            newMap.put("Origin_type", map.get("Origin_type"));
            selectedData.add(newMap);
        }
        return selectedData;
    }


    /**
     * Builds plan lines from the cart. A goods line whose first option has a goods number
     * different from the line's own is treated as carrying options or serial numbers, and gives
     * one plan line per option. Otherwise it gives a single plan line. Each plan line also adds a
     * matching zero-quantity cart entry, and the whole list is then saved.
     */
    private void buildPlanItems(OCartResult.OCartData data)
    {
        planItems=new ArrayList<>();
        //遍历 goods_order
        for(int i=0;i < data.getList().size();i++)
        {
            //判断是否有option 或者 序列号
           if(!(data.getList().get(i).getOption_data().get(0).getOptions_goods_num()
                   .equals(data.getList().get(i).getGoods_num())))
           {
                //选中的中是带序列号的 ,则有多个序列号
                for(int j=0;j<data.getList().get(i).getOption_data().size();j++)
                {
                    // Option case: the name is the goods name followed by the option name; number,
                    // price, price id and quantity come from the option rather than the goods
                    // line.
                    AddPlanItem planItem=new AddPlanItem();
                    // The client org, number and name are read from stored preferences for every
                    // plan line.
                    planItem.setClient_org(SpUtils.getString(this,"orgcode"));
                    planItem.setClient_no(SpUtils.getString(this,"clientno"));
                    planItem.setClient_name(SpUtils.getString(this,"clientname"));
                    //具体名字
                    planItem.setGoods_name(data.getList().get(i).getGoods_name()+data.getList().get(i).getOption_data().get(j).getOptions_name());
                    //商品编号
                    planItem.setGoods_num(data.getList().get(i).getOption_data().get(j).getOptions_goods_num());
                    //平台批发价
                    planItem.setGoods_price(Double.parseDouble(data.getList().get(i).getOption_data().get(j).getWhole_price()));
                    //日期
                    planItem.setDelivery_date(cartBeans.get(data.getList().get(i).getGoods_id()).getDelivery_date());
                    //创建时间
                    planItem.setCreate_date(getCurrentDateTime());
                    //计划下单瓶数
                    planItem.setOrders_jihua_number(Integer.parseInt(data.getList().get(i).getOption_data().get(j).getNumber()));
                    // Category and delivery date come from cartBeans under the line's goods id, so
                    // a line whose search reply never arrived has no entry here.
                    planItem.setGoods_category(cartBeans.get(data.getList().get(i).getGoods_id()).getGoods_category());
                    planItem.setGoods_unit(data.getList().get(i).getBase_units());//基本单位
                    planItem.setGoods_id(Integer.parseInt(data.getList().get(i).getGoods_id()));
                    planItem.setGood_price_id(Integer.parseInt(data.getList().get(i).getOption_data().get(j).getPrice_id()));
                    // The minimum order quantity must parse as an integer, as must the goods id,
                    // the price id and the planned number above.
                    planItem.setGoods_zdqdl(Integer.parseInt(data.getList().get(i).getMin_order()));
                    //整个购物车数据转成json
                    planItem.setGoods_json(new Gson().toJson(data));
                    // Goods_json holds the whole cart, while this field holds only the i-th goods
                    // line.
                    planItem.setGoods_AZ_json(toGoodsJson(data.getList(),i));
                    Log.e("看看Goods_AZ_json：",toGoodsJson(data.getList(),i));
                    planItems.add(planItem);
                    //创建购物车数据
                    addCartDelect(data,i,j);
                }
           }else
           {
               // Plain case: the line's own goods number, wholesale price and total number are
               // used, and the price id is fixed at 0.
               AddPlanItem planItem=new AddPlanItem();

               planItem.setClient_org(SpUtils.getString(this,"orgcode"));
               planItem.setClient_no(SpUtils.getString(this,"clientno"));
               planItem.setClient_name(SpUtils.getString(this,"clientname"));

               //具体名字
               planItem.setGoods_name(data.getList().get(i).getGoods_name());
               //商品编号
               planItem.setGoods_num(data.getList().get(i).getGoods_num());
               //平台批发价
               planItem.setGoods_price(Double.parseDouble(data.getList().get(i).getWhole_price()));
               planItem.setGood_price_id(0);
               //日期
               planItem.setDelivery_date(cartBeans.get(data.getList().get(i).getGoods_id()).getDelivery_date());
               //创建时间
               planItem.setCreate_date(getCurrentDateTime());
               //计划下单瓶数
               planItem.setOrders_jihua_number(Integer.parseInt(data.getList().get(i).getTotal_number()));
               planItem.setGoods_category(cartBeans.get(data.getList().get(i).getGoods_id()).getGoods_category());
               planItem.setGoods_unit(data.getList().get(i).getBase_units());//基本单位
               planItem.setGoods_id(Integer.parseInt(data.getList().get(i).getGoods_id()));
               //最低起订量
               planItem.setGoods_zdqdl(Integer.parseInt(data.getList().get(i).getMin_order()));
               //整个购物车数据转成json
               planItem.setGoods_json(new Gson().toJson(data));
               planItem.setGoods_AZ_json(toGoodsJson(data.getList(),i));
               Log.e("看看Goods_AZ_json：",toGoodsJson(data.getList(),i));
               planItems.add(planItem);
               //创建购物车数据
               addCartDelect(data,i,0);
           }
        }

        //调用数据 保存方案数据
        savePlanOrder(planItems);
    }


    /**
     * Builds the cart entry that removes plan line (i, j) from the cart: quantity "0", selected
     * "T", valid "F". The price and options ids come from option j, while the units, conversion
     * number and wholesale price come from goods line i.
     */
    private  void addCartDelect(OCartResult.OCartData data,int i,int j)
    {

        CartDelect cartDelect=new CartDelect();
        //购物车接口数据，数量置为0
        cartDelect.setConversion_number(data.getList().get(i).getConversion_number());
        cartDelect.setGoods_id(data.getList().get(i).getGoods_id());
        cartDelect.setIs_remark("F");
        cartDelect.setIs_selected("T");
        cartDelect.setIs_valid("F");
        cartDelect.setNumber("0");
        cartDelect.setPrice_id(data.getList().get(i).getOption_data().get(j).getPrice_id());
        cartDelect.setOptions_id(data.getList().get(i).getOption_data().get(j).getOptions_id());
        cartDelect.setStage_price("");
        cartDelect.setUnits(data.getList().get(i).getOrder_units());
        cartDelect.setWhole_price(data.getList().get(i).getWhole_price());
        cartDelects.add(cartDelect);
    }

    /***
     * 将第i个商品对象转成json
     * @param goodsorder
     * @param i
     * @return
     */
    private String toGoodsJson(List<OOptionsResult.GoodsOrder> goodsorder,int i )
    {
        // Serialises goods line i alone, used to fill Goods_AZ_json.
        return new Gson().toJson(goodsorder.get(i));
    }

    private String getCurrentDateTime()
    {
        // Gives local time as year-month-day and 24-hour time to the second; this string is both
        // the create date and the base date for the delivery dates.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }


}
