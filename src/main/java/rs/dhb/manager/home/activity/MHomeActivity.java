/*
 * The manager home screen keeps four tab fragments (home, orders, customers, goods) in one
 * container and switches among them with selectTab, which caches each fragment and hides or shows
 * it rather than replacing it. onCreate restores the session key and company variant, then sends
 * several form requests, each tagged with a request code. The replies come back to networkSuccess
 * or networkFailure, which fill the shared static systemInfo; the permission checks, the tab
 * buttons and showManagerDialog all read that field. Child screens for filtering, adding and
 * registering report back through onActivityResult. The static buildOfflineCart turns a returned
 * order list into the static cartGoods map and saves price rows, using resolveNumberPrice to pick
 * tiered prices.
 */
package rs.dhb.manager.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.ImListeners;
import com.rs.dhb.ManagerInstance;
import com.rs.dhb.PushCallback;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.login.activity.RegistH5Activity;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.utils.AppStateUtil;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.CodeInputDialog;
import com.rs.dhb.view.ExpireTipDialog;
import com.rs.dhb.view.MenuPopup;
import com.rs.dhb.view.QuestionnaireDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.image.ImageUtils;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.DeviceUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.IconToast;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDao;
import data.dhb.db.MCartitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.util.DialogManager;
import rs.dhb.manager.util.ExitManager;
import rs.dhb.manager.custom.activity.MCustomActivity;
import rs.dhb.manager.custom.activity.MCustomScreenningActivity;
import rs.dhb.manager.custom.activity.MCustomerFragment;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MGoodsFragment;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.me.activity.MMeActivity;
import rs.dhb.manager.message.activity.MMessageActivity;
import rs.dhb.manager.order.activity.MOrderContainerFragment;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.view.DHBDialog;
import rs.dhb.manager.view.SyncDialog;

public class MHomeActivity extends DHBActivity implements OnClickListener, NetworkCallback {
	/**
	 * Cleared to null in onDestroy; nothing else in this class assigns it.
	 */
	public static ManagerInstance instance;
	private final static String PAGE_NAME = "MHomeActivity";
    /**
     * These views are filled by ButterKnife.bind in onCreate, so any use before that call sees
     * null.
     */
    @BindView(R.id.home_title) TextView homeTitle;
	@BindView(R.id.home_home) TextView homeBtn;
    @BindView(R.id.home_custom) TextView customBtn;
    @BindView(R.id.home_order) TextView orderBtn;
    @BindView(R.id.home_goods) TextView goodsBtn;
    @BindView(R.id.arc_menu) ArcMenu mArcMenu;
    /**
     * btn1 and btn2 change role per tab: messages and personal center on home, filter and valet
     * order on orders, filter and add customer on customers; selectTab swaps their backgrounds to
     * match.
     */
    @BindView(R.id.home_right1) TextView btn1;
    @BindView(R.id.home_right2) TextView btn2;
    /**
     * Visible only on the goods tab; hideTabButtons sets it back to GONE on every tab switch.
     */
    @BindView(R.id.home_right3) ImageView mGoodsControlBtn;
    @BindView(R.id.home_nav) RelativeLayout mBarLayout;
    @BindView(R.id.arc_menu_side) ImageView arcMenuSide;
    @BindView(R.id.arc_menu_register) ImageView arcMenuRegister;
    @BindView(R.id.expand_menu) ImageView arcExpandMenu;
    @BindView(R.id.arc_menu_layout) FrameLayout arcMenuLayout;
    @BindView(R.id.arc_menu_layer) FrameLayout arcMenuLayer;
    @BindView(R.id.home_add) ImageView homeAdd;
    @BindView(R.id.iv_sync) ImageView ivSync;
    
	/**
	 * The tab label currently drawn as selected; highlightTab recolors it and needs it non-null,
	 * so initViews sets it right after the first selectTab.
	 */
	TextView selectedTab;
	/**
	 * Null until the first selectTab, then the fragment that is shown; selectTab compares it with
	 * the new target to decide between add, show or no change.
	 */
	private Fragment currentFragment;
	/**
	 * Keys are "home", "order", "custom" and "goods"; each fragment is created at most once per
	 * activity and the map is emptied in onDestroy.
	 */
	private Map<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
    /**
     * Request codes for startActivityForResult, matched one by one in onActivityResult.
     */
    private static final int requestScreenCustomer = 100, requestAddCustomer = 200, requestScreenOrder = 300, requestRegister = 400;
    /**
     * Kept so the filter screens reopen with the last filters the user applied.
     */
    private Map<String, String> customerScreenMap, orderScreenMap;
    /**
     * Read from the intent only when no skey was stored; otherwise initViews loads it from
     * preferences, and if it is still empty the arc menu is hidden.
     */
    private String tradeId;
    /**
     * Set by onNewIntent and read later by selectTab to decide whether to open the return-order
     * view.
     */
    private String whichList;
	
	/**
	 * Shared by every instance and by the static cart code; it stays null until settings load,
	 * from the network or from the cached "systemSet" JSON.
	 */
	public static ManagerSystemInfoResult.ManagerSystemInfo systemInfo;	// 保存接口返回的数据
    public static final int requestUnion = 500, requestAddGoods = 600;
    /**
     * LinkedHashMap keeps goods in the order they first appear in the source list, and the key is
     * the goods id.
     */
    public static Map<String, MCartOfflineGoodsModel> cartGoods = new LinkedHashMap<String, MCartOfflineGoodsModel>();
	/**
	 * Rebuilds cartGoods from a returned order list, creating one options entry for each option of
	 * each item and grouping the entries by goods id. A null list leaves the cart empty and saves
	 * nothing.
	 */
	public static void buildOfflineCart(List<MSubmitReturnModel.DataBean.ListBean> list, boolean isPlus) {
        if (cartGoods != null && cartGoods.size() > 0) {
            cartGoods.clear();
        }
        if(list != null) {
            // Works on a copy; if copying throws, the trace is printed and the loop runs over
            // whatever was copied.
            List<MSubmitReturnModel.DataBean.ListBean> tempList = new ArrayList<>();
            try {
                tempList.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<MCartitem> priceList = new ArrayList<>();

            for (MSubmitReturnModel.DataBean.ListBean dataBean : tempList) {
                // Each item's option list is iterated directly, so it has to be non-null.
                for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean optionBean : dataBean.getOption_data()) {
                    MCartOfflineOptionsModel groupOptionBean = new MCartOfflineOptionsModel();
                    groupOptionBean.order_units = dataBean.getOrder_units();
                    String count = optionBean.getNumber();
                    String units = optionBean.getUnits();
                    // 判断如果是容器，同时也是基本单位
                    if ("container_units".equals(dataBean.getOrder_units()) && "base_units".equals(optionBean.getUnits())
                            && NumberFormatUtil.parseDouble(dataBean.getMulti_id()) == 0) { // 并且多单位也为0就除以转化比
                        double pre = NumberFormatUtil.parseDouble(dataBean.getConversion_number());
                        int _scale = 0;
                        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
                        if (systemInfo != null && systemInfo.getGoods_set() != null) {
                            // The decimal places come from goods_set quantitative_accuracy; they
                            // stay 0 when the settings or goods_set are missing.
                            _scale = NumberFormatUtil.parseDouble(systemInfo.getGoods_set().getQuantitative_accuracy()).intValue();
                        }
                        count = NumberFormatUtil.formatNumber(NumberFormatUtil.parseDouble(count) / pre, _scale);
                        units = dataBean.getOrder_units();
                    }
                    groupOptionBean.options_count = count;
                    groupOptionBean.price_id = optionBean.getPrice_id();
                    groupOptionBean.whole_price = optionBean.getWhole_price();    // 网络上获取的整批价格
                    groupOptionBean.offer_whole_price = optionBean.getOffer_whole_price();    // 网络上获取的特价整批价格
                    groupOptionBean.offer_price = optionBean.getOffer_single_price();    // 网络上获取的特价单价
                    // The tier price comes from the option count, with whole_price as the
                    // fallback, and an empty count counts as 0; whole_price has to parse as a
                    // number or Double.valueOf throws.
                    groupOptionBean.chosen_price = Double.valueOf(resolveNumberPrice(Double.valueOf(groupOptionBean.whole_price), StringUtils.isEmptyString(groupOptionBean.options_count) ? 0 : Double.valueOf(groupOptionBean.options_count), groupOptionBean, dataBean.getConversion_number()) + "");
                    groupOptionBean.goods_id = dataBean.getGoods_id();
                    // The display unit name follows the option's original units, not the converted
                    // units set just below.
                    groupOptionBean.unit_cn = "base_units".equals(optionBean.getUnits()) ? dataBean.getBase_units() : dataBean.getContainer_units();
                    groupOptionBean.units = units;
                    // "T" marks that the option has at least one tiered price row.
                    groupOptionBean.has_stg_price = optionBean.getNumber_price() == null || optionBean.getNumber_price().size() == 0 ? "F" : "T";
                    groupOptionBean.options_name = optionBean.getOptions_name();
                    groupOptionBean.number_price = optionBean.getNumber_price();
                    groupOptionBean.min_ok = optionBean.getMin_ok();
                    // With inventory control "F", available stock is reported; with isPlus the
                    // option's own number is added back, so available 5 plus number 3 gives "8.0".
                    // Here systemInfo is the static field, and its inventory set must be non-null.
                    if (systemInfo != null && "F".equals(systemInfo.getInventory_set().getInventory_control())) {    // 群组关闭库存管理要互相加一下
                        groupOptionBean.available_number = String.valueOf(isPlus ? NumberFormatUtil.parseDouble(optionBean.getAvailable_number()) + NumberFormatUtil.parseDouble(optionBean.getNumber()) : NumberFormatUtil.parseDouble(optionBean.getAvailable_number()));
                    } else {
                        groupOptionBean.available_number = null;
                    }
                    // With isPlus, every option is marked as available whatever the server said.
                    groupOptionBean.available_ok = isPlus ? "T" : optionBean.getAvailable_ok();
                    groupOptionBean.zsNum = optionBean.getGift_number();

                    // The first option seen for a goods id creates the goods entry with its shared
                    // fields; later options only append to optionsList, so the goods fields come
                    // from that first item.
                    if (!cartGoods.containsKey(dataBean.getGoods_id())) { // 没有就创建一个
                        MCartOfflineGoodsModel goodsModel = new MCartOfflineGoodsModel();
                        goodsModel.goods_id = dataBean.getGoods_id();
                        goodsModel.conversion_number = dataBean.getConversion_number();
                        goodsModel.goods_picture = dataBean.getGoods_picture();
                        goodsModel.container_units = dataBean.getContainer_units();
                        goodsModel.goods_name = dataBean.getGoods_name();
                        goodsModel.isShowOptions = true;
                        goodsModel.base_barcode = dataBean.getBase_barcode();
                        goodsModel.goods_num = dataBean.getGoods_num();
                        goodsModel.min_order = dataBean.getMin_order(); // 最小起订量
                        goodsModel.order_units = dataBean.getOrder_units(); // 主单位
                        goodsModel.base_units = dataBean.getBase_units(); // 基本单位
                        goodsModel.optionsList = new ArrayList<>();
                        goodsModel.isMultiOptions = "T".equals(dataBean.getOptions());

                        goodsModel.optionsList.add(groupOptionBean);
                        cartGoods.put(dataBean.getGoods_id(), goodsModel);
                    } else {
                        cartGoods.get(dataBean.getGoods_id()).optionsList.add(groupOptionBean);
                    }

                    // 保存进去，传入这些用来计算价格和数量
                    MCartitem cartitem = new MCartitem();
                    cartitem.unit = optionBean.getUnits();
                    cartitem.wholePrice = optionBean.getWhole_price();
                    cartitem.priceId = optionBean.getPrice_id();
                    cartitem.modifyPrice = -1.0;
                    cartitem.number = optionBean.getNumber();
                    priceList.add(cartitem);
                }
            }
            // All rows are saved in one call after the loops finish.
            CartDao.saveCartItems(priceList);
        }
	}

    /**
     * Returns the price of the first tier whose inclusive range holds itemCount, or originPrice
     * when no tier matches or there are none. An empty start means 0 and an empty end means no
     * upper limit. For container units with a numeric conversion, the count is compared in base
     * units: 2 containers times 12 gives 24, which matches a tier of 11 to 50 rather than 1 to 10.
     */
    public static double resolveNumberPrice(double originPrice, double itemCount, MCartOfflineOptionsModel goodsOptions, String conversion) {
        if (goodsOptions.number_price != null && goodsOptions.number_price.size() > 0) {
            for (MCartOfflineOptionsModel.NumberPrice numberPrice : goodsOptions.number_price) {
                double start = StringUtils.isEmptyString(numberPrice.getStart()) ? 0 : Double.valueOf(numberPrice.getStart());
                double end = StringUtils.isEmptyString(numberPrice.getEnd()) ? Double.MAX_VALUE : Double.valueOf(numberPrice.getEnd());
                if ("container_units".equals(goodsOptions.units) && StringUtils.isNumeric(conversion)) {
                    itemCount = itemCount * Double.valueOf(conversion);
                }
                if (itemCount >= start && itemCount <= end) {
                    return Double.valueOf(numberPrice.getPrice());
                }
                // Restores the container count after a miss so the next tier multiplies from the
                // original value again.
                if ("container_units".equals(goodsOptions.units) && StringUtils.isNumeric(conversion)) {
                    itemCount = itemCount / Double.valueOf(conversion);
                }
            }
        }
        return originPrice;
    }

	/**
	 * Sends each result to the live fragment that owns it by scanning the fragment manager. With
	 * RESULT_OK, the filter branches need data to be non-null.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestScreenCustomer && resultCode == RESULT_OK) {
			// The filter screen returns a serialized map; it is stored so the next filter launch
			// passes it back in.
			customerScreenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment instanceof MCustomerFragment) {
					((MCustomerFragment) fragment).applyScreen(customerScreenMap);
					break;
				}
			}
		}
		else if (requestCode == requestScreenOrder && resultCode == RESULT_OK) {
			orderScreenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment instanceof MOrderContainerFragment) {
					((MOrderContainerFragment) fragment).getOrderFragment().applyScreen(orderScreenMap);
					break;
				}
			}
		}
		else if (requestCode == requestAddCustomer && resultCode == RESULT_OK) {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment instanceof MCustomerFragment) {
					((MCustomerFragment) fragment).applyScreen(null);
					break;
				}
			}
		}
		else if (requestCode == requestRegister && resultCode == RESULT_OK) {
			String finishReg = data.getStringExtra("finishReg");
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("finishReg", finishReg);
			AppGlobals.startActivityWithSlideIn(intent, this);  // 打开登录界面
			finish();
		}
        else if (requestCode == requestAddGoods && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("refresh", false)) {
                if (currentFragment instanceof MGoodsFragment) {
                    ((MGoodsFragment) currentFragment).refresh();
                }
            }
        }
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		whichList = intent.getStringExtra("which_list");	// 商品或订单
		if (StringUtils.isEmptyString(whichList)) {
			String[] category = intent.getStringArrayExtra("category");	// 分类选中的信息
			if (currentFragment instanceof MGoodsFragment) {	// 如果是商品，使用商品的分类方式
				((MGoodsFragment) currentFragment).applyCategory(category);
			}
			else if (currentFragment instanceof MHomeFragment) {
				((MHomeFragment) currentFragment).onCategorySelected(category);
			}
		}
		else {
			if (whichList.contains("order")) { // 点击了订单
				orderBtn.performClick();
			} else if (whichList.equals("custom")) {
				customBtn.performClick();
			}
			if (currentFragment instanceof MOrderContainerFragment) {
				((MOrderContainerFragment) currentFragment).refresh();
			}
		}
		// 判断有没有登录后台退出，如果退出就让用户需要登录
		if (intent.getBooleanExtra("login", false)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_home);
		ButterKnife.bind(this);
        // The skey comes from the "p_mskey" preference first and from the intent's "f_m_skey" only
        // if that is missing; tradeId is read from the intent only in that fallback.
        if (AppGlobals.skey == null) {	// 如果整个app都没有启动过这个skey
            AppGlobals.skey = SpUtils.getSpStringFromPrefs(getApplicationContext(), "p_mskey");
			if (AppGlobals.skey == null) {
                AppGlobals.skey = getIntent().getStringExtra("f_m_skey");
                tradeId = getIntent().getStringExtra("trade_id");
			}
		}
        if (AppGlobals.companyVar == null) {
            AppGlobals.companyVar = SpUtils.getSpStringFromPrefs(getApplicationContext(), "company_var");
            if (AppGlobals.companyVar == null) {
                AppGlobals.companyVar = getIntent().getStringExtra("company_var");
            }
        }

		// Base and H5 URLs are replaced only when the test URL preference is non-empty and d.a is
		// true.
		if (!StringUtils.isEmptyString(SpUtils.getSpStringFromPrefs(getApplicationContext(), "test_base_url"))) {
			if (d.a) {
				C.BaseUrl = SpUtils.getSpStringFromPrefs(getApplicationContext(), "test_base_url");
				C.H5Url = SpUtils.getSpStringFromPrefs(getApplicationContext(), "test_h5_url");
			}
		}

		initViews();
		registerReceiver(logoutReceiver, new IntentFilter("dhb.manager.logout"));

		loadSystemSet();
		loadCompanyData();
		// Apart from the "affiliate" variant, the sync check reply may mark the sync icon.
		if (!"affiliate".equals(AppGlobals.companyVar)) {
			syncNewData();	// 判断是否需要同步数据
		}

        uploadCrashInfo();
		// Registers a push callback whose methods are empty, so payloads are not handled here; the
		// update check is posted to run 3000 ms later on the main thread.
		initPush();
		// 延迟任务
		new Handler().postDelayed(this::startDelayedTask, 3000);
	}

    private void startDelayedTask() {
        CommonUtil.checkAppUpdate(this);
    }

	private void initPush() {
		PushManager.register(MHomeActivity.this, new PushCallback.Stub() {
			@Override
			public void callback(String json) throws RemoteException {}
			
			@Override
			public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
					double aDouble, String aString) throws RemoteException {}
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		homeTitle.setText(getString(R.string.app_name));
		AppGlobals.skey = this.getIntent().getStringExtra("p_mskey");
		if (AppGlobals.skey == null) {
			AppGlobals.skey = SpUtils.getSpString(getApplicationContext(), "p_mskey");
		}

		AppGlobals.loadScreenSize(getWindowManager());
        // selectTab does not highlight anything, so the home label is colored and recorded by hand
        // here.
        selectTab(R.id.home_home);
        homeBtn.setTextColor(Color.parseColor("#33bbff"));
		homeBtn.setSelected(true);
		selectedTab = homeBtn;
		homeBtn.setOnClickListener(new ButtonClickListener());
        orderBtn.setOnClickListener(new ButtonClickListener());
        customBtn.setOnClickListener(new ButtonClickListener());
        goodsBtn.setOnClickListener(new ButtonClickListener());

        arcMenuSide.setImageResource(R.drawable.mhome_btn_ordergoods);
        arcMenuRegister.setImageResource(R.drawable.mhome_btn_login);
        arcExpandMenu.setImageResource(R.drawable.mhome_btn_unfold);

		// Position 1 asks for a trial skey, but only when tradeId is known; position 2 opens
		// registration, and its result is handled under requestRegister.
		mArcMenu.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
				arcMenuLayer.setAlpha(0);
                switch (pos) {
                    case 1:
                        if(!StringUtils.isEmptyString(tradeId)) {
                            requestTrialSkey(tradeId);
                        }
                        break;
                    // 注册
                    case 2:
                        Intent intent = new Intent(MHomeActivity.this, RegistH5Activity.class);
                        AppGlobals.startActivityForResultWithSlide(intent, MHomeActivity.this, requestRegister);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onMenuToggle(View view, boolean isOpen) {
                // 展开状态进行一定的操作
                if (isOpen) {
                    arcMenuLayer.setVisibility(View.VISIBLE);
                } else {
                    arcMenuLayer.setVisibility(View.GONE);
                }
            }
        });

		// While the menu is open, a touch on the surrounding layout closes it and consumes the
		// event; otherwise the touch passes through.
		arcMenuLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mArcMenu.getmCurrentStatus() == ArcMenu.Status.OPEN) {
                    arcMenuLayer.setVisibility(View.GONE);
                    mArcMenu.toggleMenu();
                    return true;
                }
                return false;
            }
        });

		// The action depends on the current fragment type; the goods tab has no btn1 action.
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 客户页面时候点击筛选跳转到筛选页面
				if (currentFragment instanceof MCustomerFragment) {
					Intent intent = new Intent(MHomeActivity.this, MCustomScreenningActivity.class);
					if (customerScreenMap != null) {
						intent.putExtra("screen_map", (Serializable) customerScreenMap);
					}
					AppGlobals.startActivityForResultWithSlide(intent, MHomeActivity.this, requestScreenCustomer);
				}
				// 首页时候点击消息跳转到消息页面
				if (currentFragment instanceof MHomeFragment) {
					Intent intent = new Intent(MHomeActivity.this, MMessageActivity.class);
					AppGlobals.startActivityWithSlideIn(intent, MHomeActivity.this);
				}
				if (currentFragment instanceof MOrderContainerFragment) {
					Intent intent = new Intent(MHomeActivity.this, MOrderScreenningActivity.class);
					if (orderScreenMap != null) {
						intent.putExtra("screen_map", (Serializable) orderScreenMap);
					}
					AppGlobals.startActivityForResultWithSlide(intent, MHomeActivity.this, requestScreenOrder);
				}
			}
		});
		// The settings guard covers only the customer and order tabs, because only those branches
		// read systemInfo; the home branch works without it.
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MHomeActivity.systemInfo == null && (currentFragment instanceof MCustomerFragment || currentFragment instanceof MOrderContainerFragment)) {
					ToastUtil.showToast(MHomeActivity.this, getString(R.string.xitongpei_udw));
					return;
				}
				// 当前处于客户Fragment的时候
				// 添加客户
				if (currentFragment instanceof MCustomerFragment) {
					boolean canAddClient = true;
					// Adding customers is refused only when add_client is "F"; a missing
					// client_manager block allows it.
					if (MHomeActivity.systemInfo.getClient_manager() != null) { // 验证是否有添加客户的权限
						if (MHomeActivity.systemInfo.getClient_manager().getAdd_client().equals("F")) { // 判断是否有录入客户的权限
							canAddClient = false;
							ToastUtil.showToast(MHomeActivity.this, "抱歉，您未开通该权限，无法操作！");
						}
					}
					if (canAddClient) {
						Intent intent = new Intent(MHomeActivity.this, MCustomActivity.class);
						AppGlobals.startActivityForResultWithSlide(intent, MHomeActivity.this, requestAddCustomer);
					}
				}
				if (currentFragment instanceof MOrderContainerFragment) {
					// Opening a valet order needs either order rights or return rights to be "T".
					if (!"T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights()) && !"T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights())) {
						ToastUtil.showToast(MHomeActivity.this, getString(R.string.zanwugai_w2q));
					} else {
						Intent intent = new Intent(MHomeActivity.this, MOrderValetActivity.class);
						startActivity(intent);
					}
				}
				// 点击了个人中心
				if (currentFragment instanceof MHomeFragment) {
					Intent intent = new Intent(MHomeActivity.this, MMeActivity.class);
					AppGlobals.startActivityWithSlideIn(intent, MHomeActivity.this);
				}
			}
		});

        // The popup has a single item, so position 0 is the only one acted on.
        mGoodsControlBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MenuPopup.MenuItem> options = new ArrayList<>();
                options.add(new MenuPopup.MenuItem(R.drawable.add_b, getString(R.string.xinzengshangpin_dxj)));
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void callBack(int pos, Object obj) {
                        if (pos == 0) {
                            Intent intent = new Intent(MHomeActivity.this, MAddGoodsActivity.class);
                            AppGlobals.startActivityForResultWithSlide(intent, MHomeActivity.this, requestAddGoods);
                        }
                    }
                };

                MenuPopup popupMenu = new MenuPopup(MHomeActivity.this, options, callback);
                popupMenu.showAt(mGoodsControlBtn);
            }
        });

        homeAdd.setOnClickListener(this);
        ivSync.setVisibility(View.VISIBLE);
        ivSync.setOnClickListener(this);

        // tradeId falls back to the stored preference; when it is still empty, the arc menu with
        // trial and register actions is hidden.
        if (StringUtils.isEmptyString(tradeId)) {
            tradeId = SpUtils.getSpStringFromPrefs(getApplicationContext(), "trade_id");
            if (StringUtils.isEmptyString(tradeId)) {
                arcMenuLayout.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * Shows the dialog only when this account has not stored "true" under its accounts id and the
	 * current time is before a fixed cutoff. The dialog is built either way, and systemInfo must
	 * be set.
	 */
	private void showQuestionnaire() {
	    SharedPreferences spf = getSharedPreferences("questionnaire", MODE_PRIVATE);
        QuestionnaireDialog dialog = new QuestionnaireDialog(this, R.style.Translucent_NoTitle);
        dialog.setWindowAnim(R.anim.dialog_in);
        if (!"true".equals(spf.getString(systemInfo.getAccounts_id(), "false")) && System.currentTimeMillis()/1000 < Long.parseLong(CommonUtil.parseTimeToSeconds("2019-4-23 00:00", "yyyy-MM-dd HH:mm"))) {
            dialog.show();
        }
    }

	/**
	 * The reply carries request code 1018 and may show the expiry tip in networkSuccess.
	 */
	private void loadCompanyData() {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppGlobals.skey);
        Map<String, String> submitMap = new HashMap<String, String>();
        submitMap.put("c", "Manager");
        submitMap.put("a", "getCompanyDate");
        submitMap.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postForm(this, url, 1018, submitMap);
    }

	/**
	 * The last sync time is stored under the login name plus a suffix; for login "u1" the key is
	 * "u1lastest_synchronized_time". The reply arrives as request code 2007.
	 */
	private void syncNewData() {
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppGlobals.skey);
        valMap.put("last_time", SpUtils.getSpString(this, SpUtils.getSpString(this, "login_name") + "lastest_synchronized_time"));
        Map<String, String> submitMap = new HashMap<String, String>();
        submitMap.put("c", "SynManager");
        submitMap.put("a", "synNewData");
        submitMap.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postForm(this, url, 2007, submitMap);
    }

	/**
	 * The customer and goods tabs are refused before hideTabButtons runs, so a refused switch
	 * leaves the toolbar and the fragment unchanged.
	 */
	private void selectTab(int id) {
		if ((id == R.id.home_custom || id == R.id.home_goods) && HttpRequests.getNetworkType(this) == 2) { // 离线直接提示
			ToastUtil.showToast(this, getString(R.string.dangqianwu_gs8));
			return;
		}
		hideTabButtons();
		// Each case takes the cached fragment or creates and caches a new one; unknown ids fall to
		// the home case through default.
		Fragment template;
		switch (id) {
		case R.id.home_home:
		default:
			if (fragmentCache.get("home") == null) {
				template = MHomeFragment.newInstance();
				fragmentCache.put("home", template);
			} else {
				template = fragmentCache.get("home");
			}
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn2.setBackgroundResource(R.drawable.home_me);
            btn1.setBackgroundResource(R.drawable.home_msg);
			break;
		case R.id.home_order:
			if (fragmentCache.get("order") == null) {
				template = MOrderContainerFragment.newInstance(null);
				fragmentCache.put("order", template);
			} else {
				template = fragmentCache.get("order");
			}
			// currentFragment still holds the previous fragment here, so showReturnOrder runs only
			// when the orders tab was already showing.
			if ("return_order".equals(whichList)) {
				if (currentFragment instanceof MOrderContainerFragment) {
					((MOrderContainerFragment) currentFragment).showReturnOrder();
				}
			}
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn1.setBackgroundResource(R.drawable.shaixuna);
			btn2.setBackgroundResource(R.drawable.m_tj);
			// The result is ignored; if a manager dialog appears, its buttons send the user back
			// to the home tab.
			showManagerDialog();
			break;
		case R.id.home_custom:
			if (HttpRequests.getNetworkType(this) == 2) { // 离线直接提示
				ToastUtil.showToast(this, getString(R.string.dangqianwu_gs8));
				return;
			}
			if (fragmentCache.get("custom") == null) {
				template = MCustomerFragment.newInstance();
				fragmentCache.put("custom", template);
			} else {
				template = fragmentCache.get("custom");
			}
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn1.setBackgroundResource(R.drawable.shaixuna);
			btn2.setBackgroundResource(R.drawable.m_tj);
			showManagerDialog();
			break;
		case R.id.home_goods:
            // The goods control button is shown before the network check.
            mGoodsControlBtn.setVisibility(View.VISIBLE);
            if (HttpRequests.getNetworkType(this) == 2) { // 离线直接提示
                ToastUtil.showToast(this, getString(R.string.dangqianwu_gs8));
                return;
            }

			if (fragmentCache.get("goods") == null) {
                template = MGoodsFragment.newInstance(false);
				fragmentCache.put("goods", template);
			} else {
				template = fragmentCache.get("goods");
			}
			showManagerDialog();
			break;
		}
		// The first call adds the fragment. A switch hides the old fragment and adds the new one
		// the first time or shows it after that. Selecting the same tab changes nothing, so
		// fragment state survives tab switches.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentFragment == null) {
			transaction.add(R.id.home_framel, template).commit();
		} else if (currentFragment != template) {
            // 判断是否添加过，如果添加过，就只是将以前的隐藏并将自己显示
			if (!template.isAdded()) {
				transaction.hide(currentFragment).add(R.id.home_framel, template).commit();
			} else {
				transaction.hide(currentFragment).show(template).commit();
			}
		}
		currentFragment = template;
	}
	
	/**
	 * Compares fragments before and after selectTab, so a refused switch keeps the old highlight.
	 */
	private class ButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Fragment previous = currentFragment;
			selectTab(v.getId());
			TextView textView = (TextView) v;
			if (currentFragment != previous) {
				highlightTab(textView);
			}
		}
		
	}

	/**
	 * INVISIBLE keeps the space for btn1 and btn2 in the bar, while the goods button is removed
	 * from layout.
	 */
	private void hideTabButtons() {
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
        mGoodsControlBtn.setVisibility(View.GONE);
	}

    /**
     * Two presses within 2000 ms exit: a first press at time t shows the toast, a press at t+1500
     * exits, and a press at t+2500 shows the toast again and resets the timer.
     */
    private long lastBackPressTime = 0;

    private Toast exitToast;
	@Override
	public void onBackPressed() {
		long backPressTime = System.currentTimeMillis();
		if (backPressTime - lastBackPressTime < 2000) {
            ExitManager.exitApp(this);
            if (exitToast != null) {
                exitToast.cancel();
            }
            if (AppGlobals.currentActivity != null) {
				AppGlobals.currentActivity.finish();
            }
            super.onBackPressed();
		} else {
			lastBackPressTime = backPressTime;
			exitToast = new IconToast(this, "Press again to exit the program", R.drawable.gougou);
			exitToast.show();
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy; the broadcast closes only this screen.
	 */
	private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("dhb.manager.logout")) {
				finish();
			}
		}
	};
	
	/**
	 * When getNetworkType returns 2, the settings are read from the "systemSet" JSON that
	 * networkSuccess cached, and showManagerDialog runs directly. Otherwise a request tagged 100
	 * goes out.
	 */
	private void loadSystemSet() {
        if (HttpRequests.getNetworkType(this) == 2) { // 离线直接提示
            String json = SpUtils.getSpString(this, "systemSet");
            if(StringUtils.isEmptyString(json)) {
                ToastUtil.showToast(this, getString(R.string.xitongpei_udw));
                return;
            }
            ManagerSystemInfoResult systemInfoResult = (ManagerSystemInfoResult) JsonUtil.parseJson(json, ManagerSystemInfoResult.class);
            if (systemInfoResult == null || systemInfoResult.getData() == null) {
                ToastUtil.showToast(this, getString(R.string.xitongpei_udw));
            } else {
                systemInfo = systemInfoResult.getData();
                homeTitle.setText(systemInfo.getSystem_name()); // 显示公司名字
                showManagerDialog();
            }
            return;
        }
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppGlobals.skey);
        Map<String, String> submitMap = new HashMap<String, String>();
        submitMap.put("c", "Manager");
        submitMap.put("a", "systemSet");
        submitMap.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postForm(this, url, 100, submitMap);
	}

    /**
     * The reply, code 560, yields an skey that networkSuccess stores and then hands to
     * HomeActivity.
     */
    private void requestTrialSkey(String indurstryId) {
        String url = C.BaseUrl;
        LoadingDialog.show(this, "");	// 开启dialog
        Map<String,String> valMap = new HashMap<>();
        valMap.put("type", "agency");
        valMap.put("action", "noSkey");
        valMap.put("indurstry_id", indurstryId);
        valMap.put("device_only", DeviceUtil.getDeviceId(this));
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("c", "Manager");
        paramsMap.put("a", "getTiyanSkey");
        paramsMap.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postForm(this, url, 560, paramsMap);
    }
	
	/**
	 * Returns false only when a manager dialog was shown, so callers stop there. When systemInfo
	 * is null it shows a toast and still returns true. Both dialog buttons switch back to the home
	 * tab and highlight it.
	 */
	public boolean showManagerDialog() {
		if (systemInfo == null) {
			ToastUtil.showToast(this, getString(R.string.xitongpei_udw));
		} else {
			if (systemInfo.getDialog() != null) {
				if (systemInfo.getDialog().getDialog_type() != null) {
					final DHBDialog managerDialog = DialogManager.createDialog(systemInfo.getDialog(), this);
					managerDialog.setButtonListener(new DHBDialog.OnButtonClickListener() {
						@Override
						public void onConfirm(DHBDialog dialog, View v, Object obj) {
							ToastUtil.showToastLong(MHomeActivity.this, obj.toString());
							selectTab(R.id.home_home);
							highlightTab(homeBtn);
							managerDialog.dismiss();
						}
						
						@Override
						public void onCancel(DHBDialog dialog, View v, Object obj) {
							selectTab(R.id.home_home);
							highlightTab(homeBtn);
							managerDialog.dismiss();
						}
					});
					managerDialog.show();
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void networkSuccess(int requestCode, Object data) {
        // The raw response is cached under "systemSet" only after it parses with data. A response
        // without data falls back to the cached settings, as networkFailure does.
        if (requestCode == 100) {
			ManagerSystemInfoResult systemInfoResult = (ManagerSystemInfoResult) JsonUtil.parseJson(data.toString(), ManagerSystemInfoResult.class);
			if (systemInfoResult == null || systemInfoResult.getData() == null) {
				networkFailure(requestCode, data);	// 请求数据失败，使用缓存的配置。
                return;
			} else {
				// The IM login uses the account from im_set, so im_set must be present in the
				// settings.
				systemInfo = systemInfoResult.getData();
				homeTitle.setText(systemInfo.getSystem_name()); // 显示公司名字
				// 初始化im
				AppStateUtil.loginIm(this, systemInfo.getIm_set().getIm_account(), systemInfo.getIm_set().getIm_password(), new ImListeners.ImCallback() {
					@Override
					public void onImStatus(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {}
					@Override
					public void onImLogin(IMLoginInfo info) throws RemoteException {

					}
				});
				SpUtils.putSpString(this, "systemSet", data.toString());
				// The affiliate variant moves to MUnionActivity and finishes this screen, but the
				// code below still runs for this reply.
				if ("affiliate".equals(AppGlobals.companyVar)) {
					Intent intent = new Intent(this, MUnionActivity.class);
					startActivityForResult(intent, requestUnion);
					finish();
				}

                // 如果需要强制验证，就验证
                if (systemInfo != null) {
			        // When verification is required, callback code 0 clears the user cache and
			        // returns to login.
			        if (systemInfo.getNeed_verificate().equals("T")) {
                        CodeInputDialog dialog = new CodeInputDialog.Builder(this)
                                .setSkey(AppGlobals.skey).setType(CodeInputDialog.DialogType.CODE_VALIDATE_MANAGER)
                                .setCallback(new ResultCallback() {
                            @Override
                            public void callBack(int requestCode, Object data) {
                                if (requestCode == 0) {
                                    CommonUtil.clearUserCache(MHomeActivity.this, true);
                                    AppGlobals.startActivityWithSlideIn(new Intent(MHomeActivity.this, LoginActivity.class), MHomeActivity.this);
                                    finish();
                                }
                            }
                        }).build();
                        dialog.show();
                    }
                }
				showManagerDialog();
				showQuestionnaire();
			}
		} else if (requestCode == 560) {
            // Reads data.skey and saves it as "p_skey", a different key from the "p_mskey" that
            // onCreate reads.
            String skey = JsonUtil.getJsonValue(data.toString(), "data", "skey").toString();
			SpUtils.saveSpString(getApplicationContext(), "p_skey", skey);
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("f_m_skey", skey);
			intent.putExtra("trade_id", tradeId);
			AppGlobals.startActivityWithSlideIn(intent, this);
            finish();
        } else if (requestCode == 1018) {
            // Both values must be present in the reply; when result is true, the day count is
            // shown in bold within an HTML tip.
            Boolean isNeedTip = (Boolean) JsonUtil.getJsonValue(data.toString(), "data", "result");
            Integer curDay = (Integer) JsonUtil.getJsonValue(data.toString(), "data", "day");
            if (isNeedTip) {
                String tip = "您还有<b style=\"color:#fe4600;\">" + curDay + "</b>天的使用期，\n为不影响您的正常使用，请及时续费。";
                ExpireTipDialog dialog = new ExpireTipDialog(this, R.style.Translucent_NoTitle, null, getString(R.string.daoqitixing_lsb), Html.fromHtml(tip), getString(R.string.zhidaole_z29));
                dialog.show();
            }
        } else if (requestCode == 2007) {
            // When a sync is needed, the sync icon gets an overlay; tapping it in onClick restores
            // the plain icon.
            Boolean isNeedSyns = (Boolean) JsonUtil.getJsonValue(data.toString(), "data", "is_need");
            if (isNeedSyns) {    // 接口返回需要同步
                Bitmap icon = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.update0));
                Bitmap overlay = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.pic_bannerqhdq));
                Bitmap markedIcon = ImageUtils.combineBitmaps(icon, overlay);
                ivSync.setImageBitmap(markedIcon);
            }
        } else if (requestCode == 561) {	// 保存到服务器上
            // crash 如果服务器上已经保存了，那么清除
            SpUtils.removeSpKey(this, "crash_info");
            // The crash keys are removed only after the server accepts the upload, so a failed
            // upload is retried on the next launch.
            SpUtils.removeSpKey(this, "crash_page");
        }
	}
	
	@Override
	public void networkFailure(int requestCode, Object data) {
		if (requestCode == 100) {
            String json = SpUtils.getSpString(this, "systemSet");
            if(StringUtils.isEmptyString(json)) {
                ToastUtil.showToast(this, getString(R.string.xitongpei_udw));
                return;
            }
            ManagerSystemInfoResult systemInfoResult = (ManagerSystemInfoResult) JsonUtil.parseJson(json, ManagerSystemInfoResult.class);
            if (systemInfoResult == null || systemInfoResult.getData() == null) {
                ToastUtil.showToast(this, getString(R.string.xitongpei_udw));
            } else {
                systemInfo = systemInfoResult.getData();
				homeTitle.setText(systemInfo.getSystem_name()); // 显示公司名字
            }
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
		// The flag is cleared before the click, so one pending refresh opens the orders tab
		// exactly once.
		if (AppGlobals.orderRefreshPending) {
			AppGlobals.orderRefreshPending = false;
			orderBtn.performClick();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses any loading dialog still open so it does not stay over another screen.
		LoadingDialog.dismiss();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		fragmentCache.clear();
		unregisterReceiver(logoutReceiver);
		instance = null;
		SpUtils.putSpString(this, "crash_recover_data_from", null);
	}

	/**
	 * The body is empty, so calls record nothing.
	 */
	public static void logEvent(String eventId, String label) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_add:
			// Needs order_set and goods_set in addition to systemInfo before checking any rights.
			if (systemInfo == null || systemInfo.getOrder_set() == null || systemInfo.getGoods_set() == null) {
				ToastUtil.showToast(MHomeActivity.this, getString(R.string.xitongpei_udw));
				return;
			}
            // Continues only when no manager dialog interrupted, then needs order or return
            // rights.
            if (showManagerDialog()) {
                if (!"T".equals(systemInfo.getOrder_set().getOrder_rights()) && !"T".equals(systemInfo.getOrder_set().getReturns_rights())) {
                    ToastUtil.showToast(MHomeActivity.this, getString(R.string.zanwugai_w2q));
                } else {
                    Intent intent = new Intent(MHomeActivity.this, MOrderValetActivity.class);
                    startActivity(intent);
                }
            }
			break;
        case R.id.iv_sync:
            // Refuses to sync when getNetworkType returns 2, then resets the icon so the sync mark
            // from networkSuccess disappears.
            if (HttpRequests.getNetworkType(MHomeActivity.this) == 2) {
                ToastUtil.showToast(MHomeActivity.this, getString(R.string.wangluobu_xfk));
                return;
            }
			SyncDialog dialog = new SyncDialog(this, R.style.MyDialog, null, "数据同步", getResources().getDrawable(R.drawable.update));
			dialog.show();
            ivSync.setImageResource(R.drawable.update0);
            break;
		}
	}
	
	/**
	 * Does nothing when the label is already selected; otherwise it moves the blue color and the
	 * selected state from the old label to the new one.
	 */
	private void highlightTab(TextView textView) {
		if (!textView.equals(selectedTab)) {
			selectedTab.setTextColor(Color.parseColor("#666666"));
			selectedTab.setSelected(false);
			textView.setTextColor(Color.parseColor("#33bbff"));
			textView.setSelected(true);
			selectedTab = textView;
		}
	}

    /**
     * Uses GONE, unlike the INVISIBLE used by hideTabButtons, so the bar can reflow while editing.
     */
    public void setTabButtonsVisible(boolean isEdit) {
        if (isEdit) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        } else {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }
	}

    /**
     * Sends a stored crash only when both the crash text and an skey exist. The type is the text
     * before the first colon, so "java.lang.NullPointerException: msg" gives
     * "java.lang.NullPointerException"; the stored text must contain a colon or substring throws.
     */
    private void uploadCrashInfo() {
        String crash_info = SpUtils.getSpString(this, "crash_info");    // 保存起来的crash信息
        String crash_page = SpUtils.getSpString(this, "crash_page");    // 保存起来的crash页面
        if (crash_info != null && AppGlobals.skey != null) {
            String app_version = AppGlobals.getAppVersionTag();
            String type = crash_info.substring(0, crash_info.indexOf(":"));
            String phone_model = DeviceUtil.getBrand() + "-" + DeviceUtil.getModel();
            String phone_version = DeviceUtil.getSystemVersion();
            String url = C.BaseUrl;
            Map<String,String> valMap = new HashMap<>();
            valMap.put("skey", AppGlobals.skey);
            valMap.put("app_version", app_version);
            valMap.put("type", type);
            valMap.put("phone_model", phone_model);
            valMap.put("phone_version", phone_version);
            valMap.put("crash_info", crash_info);
            valMap.put("crash_page", crash_page);
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("c", "ErrorCheckManager");
            paramsMap.put("a", "appCollapseInfo");
            paramsMap.put("val", JsonUtil.toJson(valMap));
            HttpRequests.postForm(this, url, 561, paramsMap);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
