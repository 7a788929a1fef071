/*
 * Main home screen of the app. It hosts four tab fragments in a ViewPager driven by a
 * SlidingTabLayout, and a side drawer whose rows open account screens. onCreate resolves the
 * session key into AppGlobals.skey, builds the fragment list, adapter, drawer, click listeners and
 * broadcast receivers, then reports any stored crash. Server calls go through
 * HttpRequests.postForm with this activity as callback, and replies come back to networkSuccess or
 * networkFailure keyed by request code (561 crash report, 2010 coupons, 902 logout, plus 560 and
 * 414). The shared state is the static session key, the CacheManager "show_car" flag and the
 * fragment fields, and EventBus feeds the drawer labels.
 */
package com.rs.dhb.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.activity.HomeCategoryFragment;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.MyInfoEvent;
import com.rs.dhb.home.model.OrderEvent;
import com.rs.dhb.home.model.SystemConfigEvent;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.AboutDhbActivity;
import com.rs.dhb.me.activity.ContactProviderActivity;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.me.activity.SettingActivity;
import com.rs.dhb.message.activity.DetailMessageActivity;
import com.rs.dhb.message.activity.MessageFragment;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.activity.OrderFragment;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.redpack.RedPackManager;
import com.rs.dhb.redpack.model.RedPackReceiveSuccessResult;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.activity.CartFragment;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.DiscountsDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.DensityUtil;
import com.zenvidex.dhbplugin.utils.DeviceUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.IconToast;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.util.DialogManager;
import rs.dhb.manager.view.DHBDialog;

/**
 * Implementing NetworkCallback lets every HttpRequests.postForm(this, ...) call in this class
 * deliver its reply to networkSuccess or networkFailure, carrying the same request code it was
 * sent with.
 */
public class NewHomeActivity extends DHBActivity implements NetworkCallback {
	public static final String TAG = "NewHomeActivity";
	
	/**
	 * ButterKnife fills all these view fields during onCreate; they are null before
	 * ButterKnife.bind runs, so any code touching them must run after that call.
	 */
	@BindView(R.id.vp_main)
	ViewPager vpMain;
	@BindView(R.id.dr_home)
	DrawerLayout drHome;
	@BindView(R.id.st_home)
	SlidingTabLayout stHome;
	@BindView(R.id.fl_main)
	FrameLayout flMain;
	@BindView(R.id.fl_me)
	FrameLayout flMe;
	@BindView(R.id.iv_user)
	ImageView ivUser;
	@BindView(R.id.iv_me)
	ImageView iv_me;
	@BindView(R.id.rl_msg)
	RelativeLayout rlMsg;
	@BindView(R.id.tv_msg)
	TextView tvMsg;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.rl_coupon)
	RelativeLayout rlCoupon;
	@BindView(R.id.tv_coupon)
	TextView tvCoupon;
	@BindView(R.id.rl_balance)
	RelativeLayout rlBalance;
	@BindView(R.id.tv_balance)
	TextView tvBalance;
	@BindView(R.id.rl_forwarder)
	RelativeLayout rlForwarder;
	@BindView(R.id.rl_help)
	RelativeLayout rlHelp;
	@BindView(R.id.rl_wishlist)
	RelativeLayout rlWishlist;
	@BindView(R.id.tv_account_num)
	TextView tvAccountNum;
	@BindView(R.id.rl_us)
	RelativeLayout rlUs;
	@BindView(R.id.rl_draw_content)
	RelativeLayout rl_draw_content;
	@BindView(R.id.rl_main)
	RelativeLayout rlMain;
	@BindView(R.id.tv_edit)
	TextView tvEdit;
	@BindView(R.id.tv_logout)
	TextView tvLogout;

	/**
	 * Nothing in this class assigns these badges, so they must be set from outside before
	 * showMsgBadge or showCartBadge is called.
	 */
	public q.rorbin.badgeview.Badge msgBadge;
	public q.rorbin.badgeview.Badge cartBadge;
	
	private static final int REQUEST_SETTING = 200;
	private static final int REQUEST_ADDRESS = 201;

	/**
	 * Public so other screens can launch with it; a RESULT_OK reply makes onActivityResult forward
	 * the "finishReg" extra to LoginActivity and close this screen.
	 */
	public static final int REQUEST_REG = 400;

	/**
	 * These labels are not what the pager shows; tabTitles supplies the visible tab text.
	 */
	public static final String TAB_HOME = "首页";
	public static final String TAB_CATEGORY = "分类";
	public static  String TAB_ORDER = "订单";
	public static final String TAB_MESSAGE = "消息";
	public static final String TAB_ME = "我的";

	/**
	 * REQUEST_SCAN tags the ScanActivity launch, and REQUEST_SEARCH tags a reply carrying a
	 * "search" string; both are handled in onActivityResult.
	 */
	public static final int REQUEST_SCAN = 201;
	public static final int REQUEST_SEARCH = 202;


	/**
	 * Set only by switchFragment, so it stays null while the user only swipes the pager; finish()
	 * checks it to decide whether to wait for cached data.
	 */
	private Fragment currentFragment;
	/**
	 * Kept so that the second back press can cancel the toast still showing from the first.
	 */
	private Toast exitToast;

	/**
	 * List order fixes the pager positions 0 to 3; it must stay in step with tabTitles and with
	 * the position threshold in HomePagerAdapter.getItem.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();


	/**
	 * Indexed by page position in getPageTitle, so it needs at least as many entries as fragments;
	 * a fifth fragment without a title would throw ArrayIndexOutOfBoundsException.
	 */
	private final String[] tabTitles = {"HIGOLD", "CATALOGUE", "CART", "ORDER LIST"};

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	private HomeClickListener clickListener; // 首页点击事件响应
	private DHBDialog logoutDialog;


	/**
	 * Registered for "com.home.loadDiscounts" in registerReceivers; each broadcast starts a coupon
	 * request whose 2010 reply may open the discounts dialog.
	 */
	private BroadcastReceiver discountsReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			loadCoupons();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch runs only on RESULT_OK; results for REQUEST_SETTING get no handling here.
		if(requestCode == REQUEST_REG && resultCode == RESULT_OK) {
			//退出页面
			String finishReg = data.getStringExtra("finishReg");
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("finishReg",finishReg);

			AppGlobals.startActivityWithSlideIn(intent,this);
			finish();
		} else if (resultCode == RESULT_OK && REQUEST_SCAN == requestCode) {// 扫码回调
			// The scanned text is nested as extras, then bundle "ewm", then string "erweima".
			Bundle extras = data.getExtras();
			String erweima = extras.getBundle("ewm").getString("erweima");
			d.c("erweima", erweima);
			String code;
			// With a colon the code is the second piece, e.g. "goods:123" gives "123" and "a:b:c"
			// gives "b"; without one, the first seven characters are dropped, so a 10-character
			// value keeps its last 3, and a value shorter than 7 characters throws
			// StringIndexOutOfBoundsException.
			if (erweima.contains(":")) {
				code = erweima.split(":")[1];
			} else {
				code = erweima.substring(7, erweima.length());
			}
			// The parsed code is shown in SearchResultActivity with isHome set, launched for
			// result with request code 0.
			Intent intent = new Intent(NewHomeActivity.this, SearchResultActivity.class);
			intent.putExtra("isHome", true);
			intent.putExtra("code", code);
			AppGlobals.startActivityForResultWithSlide(intent, this, 0);
		} else if (REQUEST_SEARCH == requestCode && resultCode == RESULT_OK) {
			// Forwards the search text returned by the search screen to the goods list.
			Intent intent = new Intent(NewHomeActivity.this, GoodsListActivity.class);
			intent.putExtra("search", data.getStringExtra("search"));
			AppGlobals.startActivityForResultWithSlide(intent, this, 0);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_new);

		// Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
		// layout.
		ButterKnife.bind(this);

		// Registering after binding matters: the sticky MyInfoEvent subscriber can receive the
		// last posted event during this call and writes straight into the bound TextViews.
		EventBusHelper.register(this);
		CommonUtil.applyStatusBarMargin(this,flMain);

		// Assigned before the pager adapter is created, because HomePagerAdapter.getItem writes
		// "show_car" into this field.
		cache = CacheManager.getInstance(this);
		// The session key is resolved in this order: preferences "p_skey", then the CacheManager entry
		// "p_skey", then the launching intent's "f_m_skey". "trade_id" is read only when the last
		// fallback is reached. It is later passed on by request 560.
		if (AppGlobals.skey == null) {
			// The chain runs only while AppGlobals.skey is null, so a key already held in memory
			// wins and tradeId then stays null.
			AppGlobals.skey = SpUtils.getString(getApplicationContext(), "p_skey");
			if (AppGlobals.skey == null) {
				AppGlobals.skey = cache.getString("p_skey");
				if (AppGlobals.skey == null) {
					AppGlobals.skey = getIntent().getStringExtra("f_m_skey");
					tradeId = getIntent().getStringExtra("trade_id");
				}
			}

		}

		AppGlobals.loadScreenSize(getWindowManager());


		// Only when a non-empty "test_base_url" is stored and d.a is true are C.BaseUrl and
		// C.H5Url replaced; H5Url is taken even if its stored value is empty. Requests read
		// C.BaseUrl at call time, so this must run before reportCrash.
		if (!StringUtils.isEmptyString(SpUtils.getString(getApplicationContext(), "test_base_url")) && d.a){
			C.BaseUrl = SpUtils.getString(getApplicationContext(), "test_base_url");
			C.H5Url = SpUtils.getString(getApplicationContext(), "test_h5_url");
		}


		fragments.add(new NewHomeFragment());
		fragments.add(new HomeCategoryFragment());
		fragments.add(new CartFragment());
		fragments.add(new OrderFragment());

		HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
		vpMain.setAdapter(pagerAdapter);
		// A limit of 3 with four pages keeps every page alive, so swiping never destroys a tab
		// fragment; adding pages would need a higher limit for the same effect.
		vpMain.setOffscreenPageLimit(3);

		stHome.setIndicatorStyle(2);
		stHome.setIndicatorColor(Color.parseColor("#717171"));
		stHome.setIndicatorCornerRadius(3f);
		stHome.setIndicatorHeight(DensityUtil.dip2px(this, 50.0F));
		stHome.setTextsize(DensityUtil.sp2px(this, 43.0F));
		stHome.setTextBold(1);
		// SlidingTabLayout reads the page count and titles from the pager's adapter, so the
		// adapter has to be set first.
		stHome.setViewPager(vpMain);;

		initDrawer();
		initListeners();
		registerReceivers();
		// Runs last, after the session key and any URL override are in place, since the report
		// needs both.
		reportCrash();
	}

	private void initDrawer() {
		// Top padding equal to the status bar height keeps the drawer content from sitting under
		// the status bar.
		rl_draw_content.setPadding(0, AppGlobals.getStatusBarHeight(DhbApplication.getInstance()), 0, 0);

		drHome.setScrimColor(getResources().getColor(R.color.wwt_black_p70_text));
		drHome.addDrawerListener(new DrawerLayer());

		iv_me.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drHome.openDrawer(Gravity.START);
			}
		});
	}

	/**
	 * Recolors the status bar as the drawer moves and pushes the main content sideways along with
	 * the drawer.
	 */
	private class DrawerLayer implements DrawerLayout.DrawerListener {
		@Override
		public void onDrawerStateChanged(int state) {
			switch (state) {
				case DrawerLayout.STATE_DRAGGING:// 正在滑动
					ImmersionBar.with(NewHomeActivity.this).w().init();
					break;
				case DrawerLayout.STATE_SETTLING:// 自动滑向停靠位置
					// While the drawer settles, the status bar takes bg_m_home_bg4 with dark
					// icons.
					ImmersionBar.with(NewHomeActivity.this).statusBarColor(R.color.bg_m_home_bg4).statusBarDarkFont(true).init();
					break;
				default:
					break;
			}
		}

		@Override
		public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
			// Child 0 of the DrawerLayout is taken as the main content. The offset runs from 0 to
			// 1, so with a 300 px drawer at offset 0.5 the content shifts 150 px and moves with
			// the drawer.
			drHome.getChildAt(0).setTranslationX(drawerView.getMeasuredWidth() * slideOffset);
		}

		@Override
		public void onDrawerClosed(@NonNull View drawerView) {

		}

		@Override
		public void onDrawerOpened(@NonNull View drawerView) {

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent with "login" true replaces this screen with the login screen; finish() here
		// goes through the override below.
		if (intent != null && intent.getBooleanExtra("login", false)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	/**
	 * Shared with HomePagerAdapter, which writes the "show_car" flag through it.
	 */
	CacheManager cache;

	/**
	 * One listener instance serves every drawer row and tells them apart by view id in
	 * HomeClickListener.onClick.
	 */
	private void initListeners() {
		clickListener = new HomeClickListener();
		tvEdit.setOnClickListener(clickListener);
		rlCoupon.setOnClickListener(clickListener);
		rlBalance.setOnClickListener(clickListener);
		rlForwarder.setOnClickListener(clickListener);
		rlHelp.setOnClickListener(clickListener);
		rlWishlist.setOnClickListener(clickListener);
		rlUs.setOnClickListener(clickListener);
		rlMsg.setOnClickListener(clickListener);
		tvLogout.setOnClickListener(clickListener);

		rlMsg.setOnClickListener(clickListener);
	}

	/**
	 * Each receiver registered here is unregistered in onDestroy, so the two must stay paired.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.rs.dhb.choise");
		filter.addAction("com.rs.dhb.shoppingCar");

		registerReceiver(chooseReceiver, filter);

		filter = new IntentFilter();
		filter.addAction("com.home.loadDiscounts");

		registerReceiver(discountsReceiver, filter);
	}

	private BroadcastReceiver chooseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only "com.rs.dhb.choise" closes the screen; the "com.rs.dhb.shoppingCar" action is
			// received but does nothing.
			if (intent.getAction().equals("com.rs.dhb.choise")) {
				finish();
			}
		}
	};
	/**
	 * Keys are "msg", "me", "categry", "home" and "order". These instances are separate from the
	 * pager's fragments list, so a fragment shown here and the pager's fragment of the same class
	 * are distinct objects. onResume also reads the "me" entry.
	 */
	private Map<String, Fragment> fragmentCache = new HashMap<>();
	/**
	 * Set only on the last session-key fallback in onCreate, and forwarded to MHomeActivity on a
	 * 560 reply.
	 */
	private String tradeId;

	/**
	 * Reuses one cached fragment per id and writes "show_car" ("0" for message and me, "1" for
	 * category, goods and order, unchanged for default). It then hides the current fragment and
	 * adds or shows the new one in R.id.home_framel. For example, home_goods first adds the home
	 * fragment; home_order hides it and adds the order fragment; home_goods again hides the order
	 * fragment and shows the already added home fragment.
	 */
	public void switchFragment(int id) {
		Fragment showFragment;
		// This local shadows the cache field for the rest of the method.
		CacheManager cache = CacheManager.getInstance(this);
		switch (id) {
			case R.id.home_msg:
				if (fragmentCache.get("msg") == null) {
					showFragment = new MessageFragment();
					fragmentCache.put("msg", showFragment);
				} else {
					showFragment = fragmentCache.get("msg");
				}
				cache.put("show_car", "0");
				break;
			case R.id.home_me:
				if (fragmentCache.get("me") == null) {
					showFragment = new MeFragment();
					fragmentCache.put("me", showFragment);
				} else {
					showFragment = fragmentCache.get("me");
				}
				cache.put("show_car", "0");
				break;
			case R.id.home_categry:
				if (fragmentCache.get("categry") == null) {
					showFragment = new HomeCategoryFragment();
					fragmentCache.put("categry", showFragment);
				} else {
					showFragment = fragmentCache.get("categry");
				}
				cache.put("show_car", "1");
				break;
			case R.id.home_goods:
				if (fragmentCache.get("home") == null) {
					showFragment = new NewHomeFragment();
					fragmentCache.put("home", showFragment);
				} else {
					showFragment = fragmentCache.get("home");
				}

				cache.put("show_car", "1");
				break;
			case R.id.home_order:
				if (fragmentCache.get("order") == null) {
					showFragment = new OrderFragment();
					fragmentCache.put("order", showFragment);
				} else {
					showFragment = fragmentCache.get("order");
				}

				TAB_ORDER = TAB_ORDER;
				cache.put("show_car", "1");
				break;
			default:
				if (fragmentCache.get("home") == null) {
					showFragment = new NewHomeFragment();
					fragmentCache.put("home", showFragment);
				} else {
					showFragment = fragmentCache.get("home");
				}
				break;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.setCustomAnimations(R.anim.in_from_down, R.anim.out_to_up);

		if (currentFragment == null) {
			// Only the very first switch uses commit(), which throws IllegalStateException if the
			// state was already saved; later switches use commitAllowingStateLoss.
			ft.add(R.id.home_framel, showFragment).commit();
		} else if (currentFragment != showFragment) {
			if (!showFragment.isAdded()) {
				ft.hide(currentFragment).add(R.id.home_framel, showFragment).commitAllowingStateLoss();
			} else {
				ft.hide(currentFragment).show(showFragment).commitAllowingStateLoss();
			}
		}

		// Updated even when the same id is chosen again, in which case no transaction runs.
		currentFragment = showFragment;
	}


	@Override
	protected void onDestroy() {
		// Undoes the receiver and EventBus registrations made in onCreate, resets the "newversion"
		// and "homepositon" preferences, and clears MHomeActivity.instance.
		super.onDestroy();
		LoadingDialog.hideLoading();
		unregisterReceiver(chooseReceiver);
		unregisterReceiver(discountsReceiver);
		EventBusHelper.unregister(this);
		SpUtils.putData(this, "newversion", null);
		SpUtils.putInt(this, "homepositon", 0);
		MHomeActivity.instance = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		LoadingDialog.showLoading(this,"加载中...");
		if (currentFragment instanceof NewHomeFragment) {
			((NewHomeFragment) currentFragment).loadCachedData((requestCode, resultCode, data) -> finishAfterLoading(requestCode, resultCode, data));
		} else {
			super.finish();
		}
		LoadingDialog.hideLoading();
	}

	/**
	 * Calls super.finish() directly so that closing does not loop back through the overridden
	 * finish(); the callback arguments are ignored.
	 */
	private void finishAfterLoading(int requestCode, int resultCode, Object obj) {
		LoadingDialog.hideLoading();
		super.finish();
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

		// The C.accountMoney entry acts as a one-shot marker: when it is set and the "me" fragment
		// exists, the account info is reloaded and the marker is cleared so the next resume skips
		// it.
		if (SpUtils.getData(this, C.accountMoney) != null && fragmentCache.get("me") != null) {
			((MeFragment) fragmentCache.get("me")).loadMyInfo();
			SpUtils.putData(this, C.accountMoney, null);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);

	}

	/**
	 * Starting at 0 makes the first press always fall outside the 2000 ms window and only show the
	 * toast.
	 */
	private long lastBackPressTime = 0;

	/**
	 * 返回建取代为按两次才能退出
	 */
	@Override
	public void onBackPressed() {
		long curTime = System.currentTimeMillis();
		// A second press within 2000 ms exits: a press at t and another at t+1500 exits, while
		// t+2500 restarts the window and shows the toast again.
		if (curTime - lastBackPressTime < 2000) {
			if (exitToast != null) {
				exitToast.cancel();
			}
			// Before the default back handling, the activity held in AppGlobals.currentActivity is
			// finished and RedPackManager is released.
			if(AppGlobals.currentActivity != null){
				AppGlobals.currentActivity.finish();
				RedPackManager.getInstance().release();
			}
			super.onBackPressed();
		} else {
			lastBackPressTime = curTime;
			exitToast = new IconToast(this, "Press again to exit the program", R.drawable.gougou);
			exitToast.show();
		}
	}

	@Override
	public void networkSuccess(int requestCode, Object obj) {
		if (requestCode == 560) {
			// Reads data.skey from the reply and stores it as "p_mskey". It launches MHomeActivity
			// with that key and tradeId, then clears the filter, version and "p_skey" preferences
			// and AppGlobals.skey before closing, so this screen's session is not reused.
			String skey = JsonUtil.getValue(obj.toString(), "data", "skey").toString();
			SpUtils.putString(this.getApplicationContext(), "p_mskey", skey);

			Intent intent = new Intent(this, MHomeActivity.class);
			intent.putExtra("f_m_skey", skey);
			intent.putExtra("trade_id", tradeId);
			AppGlobals.startActivityWithSlideIn(intent, this);

			PushManager.reset();
			SpUtils.putData(this, "budgetFilter", null);
			SpUtils.putData(this, "order_screening", null);
			SpUtils.putData(this, "paymentrecordFilter", null);
			SpUtils.putData(this, "newversion", null);
			SpUtils.putData(this, "p_skey", null);
			AppGlobals.skey = null;
			finish();
		} else if (requestCode == 414) {
			LoadingDialog.hideLoading();
			RedPackReceiveSuccessResult model = JsonUtil.fromJson(obj.toString(), RedPackReceiveSuccessResult.class);
			// A null model or missing data falls through to the broadcast; only is_follow equal to
			// "F" shows the follow tip.
			if (model != null && model.getData() != null && model.getData().getIs_follow().equals("F")) {
				RedPackManager.getInstance().showFollowTip(this);
			} else {
				sendBroadcast(new Intent("red_pack_local_broad_cast"));
			}
		} else if (requestCode == 561) {
			// Once the server accepts the crash report, the stored entries are removed so
			// reportCrash does not send them again on the next onCreate.
			SpUtils.removeData(this, "crash_info");
			SpUtils.removeData(this, "crash_page");
		} else if (requestCode == 2010) {
			// Coupon reply for loadCoupons; the dialog appears only if the parsed data is present.
			DiscountsModel discounts = JsonUtil.fromJson(obj.toString(), DiscountsModel.class);
			if (discounts != null && discounts.getData() != null) {
				showDiscountsDialog(discounts.getData());
			}
		} else if (requestCode == 902) {
			// Same cleanup as the 560 branch, but the user lands on the login screen. This runs
			// only on a successful logout reply.
			PushManager.reset();
			// 清除全局变量
			SpUtils.putData(this, "budgetFilter", null);
			SpUtils.putData(this, "order_screening", null);
			SpUtils.putData(this, "paymentrecordFilter", null);
			SpUtils.putData(this, "newversion", null);
			SpUtils.putData(this, "p_skey", null);
			AppGlobals.skey = null;
			Intent intent = new Intent(this, LoginActivity.class);

			AppGlobals.startActivityWithSlideIn(intent,this);
			finish();
		}
	}
	
	private void showDiscountsDialog(DiscountsModel.DataBean data) {
		// Shown only when the count is above zero, and it cannot be dismissed by touching outside
		// it.
		if(data != null && data.getCount() > 0) {
			DiscountsDialog dialog = new DiscountsDialog(this, data, (t,d) -> sendDiscountAccountChanged(t,d));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Ignores its arguments and always broadcasts "com.me.change.discounts" with
	 * "discount_account" set to true.
	 */
	private void sendDiscountAccountChanged(int type, Object data) {
		Intent intent = new Intent("com.me.change.discounts");
		intent.putExtra("discount_account", true);
		sendBroadcast(intent);
	}

	@Override
	public void networkFailure(int requestCode, Object obj) {
		// Only red-pack (414) failures get feedback; failures of other requests are not handled
		// here.
		if (requestCode == 414) {
			LoadingDialog.hideLoading();
			ToastUtil.show(this, getString(R.string.hongbaoling_csi));
		}
	}

	/**
	 * 获取崩溃数据记录进行提交
	 */
	private void reportCrash() {
		// Sends a report only when both a stored crash and a session key exist. The type is the
		// text before the first colon, e.g. "NullPointerException: msg" gives
		// "NullPointerException"; if there is no colon, indexOf returns -1 and substring throws.
		String content = SpUtils.getData(this, "crash_info");
		String pageCont = SpUtils.getData(this, "crash_page");
		String skey = AppGlobals.skey;
		if (content != null && skey != null) {

			String app_version = AppGlobals.getAppVersionTag();
			int index = content.indexOf(":");
			String type = content.substring(0, index);
			String phone_model = DeviceUtil.getBrand() + "-" + DeviceUtil.getModel();
			String phone_version = DeviceUtil.getSystemVersion();

			String baseUrl = C.BaseUrl;

			// The fields are JSON-encoded into "val" next to "c" and "a", the same request shape
			// used by loadCoupons and logout.
			Map<String, String> params = new HashMap<>();
			params.put("skey", skey);
			params.put("app_version", app_version);
			params.put("type", type);
			params.put("phone_model", phone_model);
			params.put("phone_version", phone_version);
			params.put("crash_info", content);
			params.put("crash_page", pageCont);

			Map<String, String> activity_params = new HashMap<>();
			activity_params.put("c", "ErrorCheckManager");
			activity_params.put("a", "appCollapseInfo");
			activity_params.put("val", JsonUtil.toJson(params));
			HttpRequests.postForm(this, baseUrl, 561, activity_params);
		}
	}

	public void loadCoupons() {
		// Requests the current session's "gift" coupons; the reply arrives as request 2010 in
		// networkSuccess.
		LoadingDialog.showLoading(this,getString(R.string.jiazaizhong_kh6));

		String baseUrl = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppGlobals.skey);
		params.put("type", "gift");

		Map<String, String> activity_params = new HashMap<>();
		activity_params.put("c", "Coupon");
		activity_params.put("a", "couponHome");
		activity_params.put("val", JsonUtil.toJson(params));

		HttpRequests.postForm(this, baseUrl, 2010, activity_params);
	}

	/**
	 * Only sends the request; the session is cleared and the login screen opened when the 902
	 * reply succeeds.
	 */
	private void logout() {
		String baseUrl = C.BaseUrl;

		Map<String, String> params = new HashMap<>();
		params.put("skey", AppGlobals.skey);

		Map<String, String> activity_params = new HashMap<>();
		activity_params.put("c", "DingHuo");
		activity_params.put("a", "outLogin");
		activity_params.put("val", JsonUtil.toJson(params));

		HttpRequests.postForm(this, baseUrl, 902, activity_params);
	}

	/**
	 * The page count comes from the fragments list and the titles come from tabTitles by position.
	 */
	private class HomePagerAdapter extends FragmentPagerAdapter {

		public HomePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			// Positions 2 and 3 set "show_car" to "1", and 0 and 1 set it to "0". getItem runs
			// only when the FragmentManager has no fragment for a position yet, so with all pages
			// kept alive the flag is written when a page is created, not on every swipe.
			if (position > 1) {
				cache.put("show_car", "1");
			} else {
				cache.put("show_car", "0");
			}
			return fragments.get(position);
		}
	}
	
	/**
	 * Confirm only sends the logout request; navigation waits for the 902 reply in networkSuccess.
	 */
	private DHBDialog.OnButtonClickListener logoutDialogListener = new DHBDialog.OnButtonClickListener() {
		
		@Override
		public void onCancel(DHBDialog dialog, View view, Object obj) {
			logoutDialog.dismiss();
		}
		
		@Override
		public void onConfirm(DHBDialog dialog, View view, Object obj) {
			logout();
		}
	};

	private class HomeClickListener implements View.OnClickListener {
		@SuppressLint("RestrictedApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_shop_car:
					AppGlobals.startActivityWithSlideIn(new Intent(NewHomeActivity.this, CartActivity.class), NewHomeActivity.this);
					break;
				// The scan result comes back to onActivityResult under REQUEST_SCAN.
				case R.id.scan:
					startActivityForResult(new Intent(NewHomeActivity.this, ScanActivity.class), REQUEST_SCAN);
					break;
				case R.id.home_title:
					Intent intent = new Intent(NewHomeActivity.this, ChoiseProviderActivity.class);
					intent.putExtra("isfirst", false);

					AppGlobals.startActivityWithSlideIn(intent , NewHomeActivity.this);
					break;
				case R.id.home_sch_sch:
					startActivity(new Intent(NewHomeActivity.this, SearchActivity.class));
					break;
				case R.id.tv_edit:
					AppGlobals.startActivityForResultWithSlide(new Intent(NewHomeActivity.this, SettingActivity.class), NewHomeActivity.this, REQUEST_SETTING);
					break;
				case R.id.rl_coupon:
					Intent couponIntent = new Intent(NewHomeActivity.this, DiscountActivity.class);
					couponIntent.putExtra("DISCOUNT_ACTION", 2);
					couponIntent.putExtra("DISCOUNT_HIDE_RIGHT", false);
					startActivity(couponIntent);
					break;
				case R.id.rl_balance:
					Intent balanceIntent = new Intent(NewHomeActivity.this, MoneyAccountActivity.class);
					// Passes the displayed balance text, and the view's tag as a string, or ""
					// when no tag is set.
					balanceIntent.putExtra("account", tvBalance.getText());
					balanceIntent.putExtra("balance_account", tvBalance.getTag() != null ? tvBalance.getTag().toString() : "");
					AppGlobals.startActivityWithSlideIn(balanceIntent,NewHomeActivity.this);
					break;
				case R.id.rl_forwarder:
					AppGlobals.startActivityForResultWithSlide(new Intent(NewHomeActivity.this, ReceiveAddrListActivityNew.class), NewHomeActivity.this, REQUEST_ADDRESS);
					break;
				case R.id.rl_help:
					AppGlobals.startActivityWithSlideIn(new Intent(NewHomeActivity.this, ContactProviderActivity.class), NewHomeActivity.this);
					break;
				case R.id.rl_wishlist:
					Intent wishIntent = new Intent(NewHomeActivity.this, GoodsListActivity.class);
					// Reuses the goods list screen, with tag_id "-2" and the title "Wishlist".
					wishIntent.putExtra("tag_id", "-2");
					wishIntent.putExtra("title", "Wishlist");
					startActivity(wishIntent);
					break;
				case R.id.rl_us:
					AppGlobals.startActivityWithSlideIn(new Intent(NewHomeActivity.this, AboutDhbActivity.class), NewHomeActivity.this);
					break;
				case R.id.rl_msg:
					Intent msgIntent = new Intent(NewHomeActivity.this, DetailMessageActivity.class);
					msgIntent.putExtra("a", "custom");
					msgIntent.putExtra("title", getString(R.string.gonggao_xyg));
					AppGlobals.startActivityWithSlideIn(msgIntent, NewHomeActivity.this);
					break;
				case R.id.tv_logout:
					// A new dialog is built on each click and kept in logoutDialog so the
					// listener's onCancel can dismiss it.
					logoutDialog = DialogManager.createConfirmDialog(NewHomeActivity.this, logoutDialogListener, getString(R.string.querentui_yzr));
					logoutDialog.show();
					break;
				default:
					break;

			}
		}
	}




	/**
	 * Draws a red badge at the top-end corner showing the given count; msgBadge must already be
	 * set.
	 */
	private void showMsgBadge(int unreadCount) {
		msgBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
		msgBadge.setBadgeTextSize(12.0F, true);
		msgBadge.setBadgeBackgroundColor(Color.parseColor("#FF0000"));
		msgBadge.setBadgeNumber(unreadCount);
	}

	/**
	 * Same styling as showMsgBadge, applied to cartBadge.
	 */
	private void showCartBadge(int count) {
		cartBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
		cartBadge.setBadgeTextSize(12.0F, true);
		cartBadge.setBadgeBackgroundColor(Color.parseColor("#FF0000"));
		cartBadge.setBadgeNumber(count);
	}

	@SuppressLint("SetTextI18n")
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onMyInfoEvent(MyInfoEvent event){
		tvName.setText(event.getAccountsName());
		tvCoupon.setText(event.getMyInfoResult().getData().getCoupon_count());
		tvBalance.setText("$"+event.getMyInfoResult().getData().getBalance());
		tvMsg.setText(event.getMyInfoResult().getData().getRed_count());


	}

	/**
	 * Registered with EventBus like the others, but receiving this event changes nothing on this
	 * screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCountsEvent(Map<String ,Integer> map){

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderEvent(OrderEvent event){

	}

	@SuppressLint("RestrictedApi")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSystemConfigEvent(SystemConfigEvent event){

	}


}
