/*
 * Runs the app's main tabbed screen. Each bottom-bar tab hides the current fragment and adds or
 * shows its target in one container, and switchFragment then rebuilds the title bar for that tab.
 * At startup it finds the session key, sets up the floating customer-service button, the arc menu
 * and the broadcast receivers, and later retries a stored crash report. Form requests go out
 * through HttpRequests with numeric request codes (560, 561, 2010), and networkSuccess branches on
 * those codes, along with 414. Broadcasts, EventBus events and IM message callbacks update badges,
 * tabs and tips, and a second back press within two seconds exits.
 */
package com.rs.dhb.home.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.categry.activity.HomeCategoryFragment;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.OrderEvent;
import com.rs.dhb.home.model.SystemConfigEvent;
import com.rs.dhb.home.view.CircularView;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.login.activity.RegistH5Activity;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.message.activity.MessageFragment;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.activity.OrderFragment;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.redpack.RedPackManager;
import com.rs.dhb.redpack.model.RedPackReceiveSuccessResult;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.AppStateUtil;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.SobotChatHelper;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.DiscountsDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.DeviceUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.IconToast;
import com.sobot.chat.ZCSobotApi;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Implements NetworkCallback so that responses to its HttpRequests.postForm calls come back to
 * networkSuccess and networkFailure, keyed by the request code passed with each call.
 */
public class HomeActivity extends DHBActivity implements NetworkCallback {
    public static final String TAG = "HomeActivity";
    /**
     * Bar items
     */
    @BindView(R.id.home_categry)
    TextView bar_categry;
    @BindView(R.id.home_goods)
    TextView bar_goods;
    @BindView(R.id.home_order)
    TextView bar_order;
    @BindView(R.id.home_msg)
    TextView bar_msg;
    @BindView(R.id.home_me)
    TextView bar_me;
    /**
     * Title items
     */
    @BindView(R.id.home_title)
    TextView nav_title;

    @BindView(R.id.scan)
    ImageView scanbtn;
    @BindView(R.id.home_sch_sch)
    RelativeLayout searchLayout;
    @BindView(R.id.home_nav)
    public RelativeLayout mRlTitle;
    @BindView(R.id.home_right)
    public BadgeButton nav_right;

    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rl_service_content)
    RelativeLayout rl_service_content;
    @BindView(R.id.iv_cv)
    CircularView iv_cv;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.layout)
    public RelativeLayout layout;
    /**
     * 购物车图标
     */
    @BindView(R.id.ll_shop_car)
    public LinearLayout ll_shop_car;
    /**
     * 客服悬浮窗
     */
    @BindView(R.id.bt_customer_service)
    public FloatingView bt_customer_service;
    /**
     * 购物车数量
     */
    public Badge cartBadge;
    public Badge serviceBadge;

    public static final String TITLE_HOME = "首页";
    public static final String TITLE_CATEGORY = "分类";
    /**
     * Not final: onSystemConfigEvent swaps this between two labels, and switchFragment and
     * updateTitleBar read it at call time, so both always compare against the current label.
     */
    public static String titleOrder = "订单";
    public static final String TITLE_MESSAGE = "消息";
    public static final String TITLE_ME = "我的";
    public static String codeMinus2 = "-2";
    public static String codeMinus1 = "-1";
    public static String code1 = "1";
    public static String code2 = "2";
    public static String code3 = "3";
    public static String code5 = "5";
    public static String code6 = "6";
    private boolean isReady;
    /**
     * The fragment last committed into R.id.home_framel. It stays null until the first
     * switchFragment call, which uses that null to choose a plain add over hide-and-show.
     */
    private Fragment currentFragment;
    private Toast exitToast;
    private ClickListener clickListener;
    /**
     * Set to bar_goods in onCreate before any click can arrive, because selectTab dereferences it
     * without a null check.
     */
    private TextView currentTab;
    /**
     * Time of the last back press that only showed the exit toast. Starting at 0 makes the first
     * press always fall outside the interval.
     */
    private long lastBackPressTime = 0L;
    /**
     * Milliseconds in which a second back press counts as an exit.
     */
    private int backPressInterval = 2000;
    public static final int REQUEST_REGISTER = 400;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_200 = 200;
    public static final int REQUEST_SCAN = 201;
    public static final int REQUEST_SEARCH = 202;
    /**
     * Industry id used by the arc menu's trial-account request. It comes from the launch intent
     * only when no stored session key exists, and otherwise initArcMenu falls back to preferences.
     */
    private String tradeId;

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    // 首页优惠券广播
    private BroadcastReceiver discountsReceiver = new BroadcastReceiver() {
        // Fires on the "com.home.loadDiscounts" broadcast registered in registerReceivers and
        // starts the coupon request whose reply arrives as code 2010.
        @Override
        public void onReceive(Context context, Intent intent) {
            requestDiscounts();
        }
    };
    /**
     * Lazily created tab fragments, keyed by the strings "categry", "order", "msg", "me" and
     * "home", so that switching tabs reuses instances and keeps their state.
     */
    private Map<String, Fragment> fragments = new HashMap<>();

    /**
     * Cart count plus package count, recomputed on each package refresh event.
     */
    private int cartTotalCount = 0;

    /**
     * ****************Arc Menu********************
     */
    @BindView(R.id.arc_menu)
    ArcMenu mArcMenu;
    @BindView(R.id.arc_menu_register)
    ImageView arcMenuRegister;
    @BindView(R.id.arc_menu_side)
    ImageView arcMenuSide;
    @BindView(R.id.expand_menu)
    ImageView arcExpandMenu;
    @BindView(R.id.arc_menu_layer)
    FrameLayout arcMenuLayer;
    @BindView(R.id.arc_menu_layout)
    FrameLayout arcMenuLayout;

    /**
     * Sends each of three request codes to its next screen. A finished registration forwards its
     * "finishReg" extra to login and closes this screen. A scan result is reduced to a code for
     * SearchResultActivity. A search result's text is passed to GoodsListActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {
            // 注册完成直接转至登录页
            String finishReg = data.getStringExtra("finishReg");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("finishReg", finishReg);
            AppGlobals.startActivityWithSlideIn(intent, HomeActivity.this);
            finish();
        } else if (resultCode == Activity.RESULT_OK && REQUEST_SCAN == requestCode) {
            // The scanned text is read from the "erweima" key inside the "ewm" bundle of the
            // result extras.
            String ewmString = data.getExtras().getBundle("ewm").getString("erweima");
            d.c("erweima", ewmString);
            String code = "";
            // Takes the part after the first colon and ignores anything after a second colon. For
            // example, "a:123:x" gives "123". Without a colon, the first 7 characters are dropped,
            // so "ABCDEFG12345" gives "12345"; a shorter text is taken whole.
            if (ewmString.contains(":"))
                code = ewmString.split(":", -1)[1];
            else
                code = ewmString.length() < 7 ? ewmString : ewmString.substring(7, ewmString.length());
            // Opens the search result page with isHome set, using request code 0, which none of
            // the branches above handle.
            Intent intent = new Intent(HomeActivity.this, SearchResultActivity.class);
            intent.putExtra("isHome", true);
            intent.putExtra("code", code);
            AppGlobals.startActivityForResultWithSlide(intent, HomeActivity.this, 0);
        } else if (REQUEST_SEARCH == requestCode && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, GoodsListActivity.class);
            intent.putExtra("search", data.getStringExtra("search"));
            AppGlobals.startActivityForResultWithSlide(intent, HomeActivity.this, 0);
        }
    }

    /**
     * The order of setup matters. The session key must be resolved before uploadCrashInfo, which
     * skips when it is null. The click listener must exist before switchFragment, and the shake
     * animator must exist before the delayed tip can run.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Paired with EventBusHelper.unregister in onDestroy so the @Subscribe methods below stop
        // receiving events after the screen is gone.
        EventBusHelper.register(this);

        // Pushes the title bar below the status bar.
        CommonUtil.applyStatusBarMargin(HomeActivity.this, mRlTitle);

        if (d.a) {
        }


        // 获取会话skey
        if (AppGlobals.skey == null) {
            // Looks up the key stored under "p_skey" first. Only when that is also null does it
            // take "f_m_skey" and "trade_id" from the launch intent.
            AppGlobals.skey = SpUtils.getString(getApplicationContext(), "p_skey");
            if (AppGlobals.skey == null) {
                AppGlobals.skey = getIntent().getStringExtra("f_m_skey");
                tradeId = getIntent().getStringExtra("trade_id");
            }
        }

        // Stores the screen size in AppGlobals before the fragments are created.
        AppGlobals.loadScreenSize(getWindowManager());
        // 动改地址
        if (!StringUtils.isEmptyString(SpUtils.getString(getApplicationContext(), "test_base_url")) && d.a) {
            // Replaces both the API and H5 base URLs with stored values, only when d.a is true and
            // a stored API base URL exists.
            C.BaseUrl = SpUtils.getString(getApplicationContext(), "test_base_url");
            C.H5Url = SpUtils.getString(getApplicationContext(), "test_h5_url");
        }

        // bind click listeners
        bindClickListeners();

        // Called after tradeId may have been set from the intent, because initArcMenu hides the
        // menu when no trade id is found.
        initArcMenu();

        // register receiver
        registerReceivers();

        // enter home page
        switchFragment(R.id.home_goods);
        // Marks the home tab as selected, because switchFragment does not change the tab
        // highlight.
        currentTab = bar_goods;
        currentTab.setSelected(true);
        // The title is cleared right after switchFragment set it. The company name comes back on
        // the next switch to the home tab.
        setTitleText("");
        refreshTitleIcon();

        // Retries a stored crash report once per creation. It is skipped when there is no report
        // or no session key.
        uploadCrashInfo();
        // Starts the IM message observer, which lights the message dot. onDestroy removes it by
        // passing false.
        AppStateUtil.observeMessages(imMessageObserver, true);

        initFloatService();

        // An amplitude of 5 gives a rotation of ±15 degrees; the animator is built here but only
        // started by showTipAnimation.
        serviceShakeAnimator = createShakeAnimator(rl_service, 5);
        // Six seconds after creation it shows the service tip with showGuide true, so that run
        // stops the shake when the tip hides.
        new Handler().postDelayed(this::showTipDelayed, 6000);

        // Runs the app update check three seconds after creation.
        new Handler().postDelayed(this::showGuideDelayed, 3000);
    }

    private void showTipDelayed() {
        showTipAnimation(true);
    }

    private void showGuideDelayed() {
        CommonUtil.checkAppUpdate(this);
    }

    /**
     * Configures the draggable customer-service button so that it shows only in this activity and
     * snaps to a horizontal side. Its background is tinted while being dragged and restored
     * afterwards.
     */
    private void initFloatService() {
        // The wrapped drawable is shared by the drag and dragEnd callbacks, which retint the same
        // instance each time.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.service_o_bg));

        FloatConfig config = new FloatConfig();
        config.setShowPattern(ShowPattern.CURRENT_ACTIVITY);
        config.setSidePattern(SidePattern.RESULT_HORIZONTAL);
        config.setDragEnable(true);
        config.setFloatAnimator(new DefaultAnimator());
        config.setCallbacks(new OnFloatCallbacks() {
            @Override
            public void createdResult(boolean b, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable View view) {
            }

            @Override
            public void show(@org.jetbrains.annotations.NotNull View view) {

            }

            @Override
            public void hide(@org.jetbrains.annotations.NotNull View view) {
            }

            @Override
            public void dismiss() {
            }

            @Override
            public void touchEvent(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
                // A touch-down puts back the plain, untinted background at full opacity before any
                // drag begins.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    rl_service.setBackground(getResources().getDrawable(R.drawable.service_o_bg));
                    rl_service.setAlpha(1);
                }
            }

            @Override
            public void drag(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
                // While dragging, the button is tinted with the black text colour and drawn at
                // half opacity.
                DrawableCompat.setTint(drawable, ContextCompat.getColor(HomeActivity.this, R.color.new_black_text_color));
                rl_service.setBackground(drawable);
                rl_service.setAlpha(0.5f);
            }

            @Override
            public void dragEnd(@org.jetbrains.annotations.NotNull View view) {
                // When the drag ends, the button is tinted with the logo colour and returned to
                // full opacity.
                DrawableCompat.setTint(drawable, ContextCompat.getColor(HomeActivity.this, R.color.new_logo_text_color));
                rl_service.setBackground(drawable);
                rl_service.setAlpha(1);
            }
        });

        // The configuration takes effect only once it is set on the bound FloatingView.
        bt_customer_service.setFloatConfig(config);
    }

    private void openCustomerService() {
        SobotChatHelper.openChat(this, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("login", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * One shared listener covers the five tabs, the cart, scan, search and the service button. The
     * title view gets the same listener later, and only from onSystemConfigEvent.
     */
    private void bindClickListeners() {
        clickListener = new ClickListener();
        bar_goods.setOnClickListener(clickListener);
        bar_categry.setOnClickListener(clickListener);
        bar_order.setOnClickListener(clickListener);
        bar_msg.setOnClickListener(clickListener);
        bar_me.setOnClickListener(clickListener);
        ll_shop_car.setOnClickListener(clickListener);
        scanbtn.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
        bt_customer_service.setOnClickListener(clickListener);
    }

    /**
     * Sets the arc menu icons and its item and toggle handlers. It then hides the whole menu when
     * no trade id is found in the intent or in the "trade_id" preference.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initArcMenu() {
        arcMenuSide.setImageResource(R.drawable.home_btn_management);
        arcMenuRegister.setImageResource(R.drawable.home_btn_login);
        arcExpandMenu.setImageResource(R.drawable.home_btn_unfold);

        mArcMenu.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
                // Clearing the layer's alpha after a pick keeps the dim overlay from lingering
                // while the next screen opens.
                arcMenuLayer.setAlpha(0.0f);
                switch (pos) {
                    case 1:
                        // Item 1 sends the trial-key request only when a trade id exists. With an
                        // empty id the tap does nothing.
                        if (!StringUtils.isEmptyString(tradeId)) {
                            requestTrialSkey();
                        }
                        break;
                    case 2:
                        AppGlobals.startActivityForResultWithSlide(new Intent(HomeActivity.this, RegistH5Activity.class), HomeActivity.this,
                                REQUEST_REGISTER);
                        break;
                }

            }

            // The overlay layer is shown while the menu is open and removed when it closes.
            @Override
            public void onMenuToggle(View view, boolean toggle) {
                if (toggle) {
                    arcMenuLayer.setVisibility(View.VISIBLE);
                } else {
                    arcMenuLayer.setVisibility(View.GONE);
                }
            }
        });

        // Touches on the menu's layout close an open menu.
        arcMenuLayout.setOnTouchListener((view, motionEvent) -> {
            return onArcMenuTouch(view, motionEvent);
        });
        if (StringUtils.isEmptyString(tradeId)) {
            String itemId = SpUtils.getString(getApplicationContext(), "trade_id");
            tradeId = itemId;
            if (StringUtils.isEmptyString(tradeId)) {
                arcMenuLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true to consume the touch only when the menu is open, closing it first. When the
     * menu is closed it returns false so the touch passes through.
     */
    private boolean onArcMenuTouch(View view, MotionEvent motionEvent) {
        if (mArcMenu.getmCurrentStatus() == ArcMenu.Status.OPEN) {
            arcMenuLayer.setVisibility(View.GONE);
            mArcMenu.toggleMenu();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers the four receivers that onDestroy unregisters. "com.rs.dhb.shoppingCar" shares
     * choiseReceiver, which acts only on "com.rs.dhb.choise".
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rs.dhb.choise");
        filter.addAction("com.rs.dhb.shoppingCar");
        registerReceiver(choiseReceiver, filter);

        IntentFilter budgetIntentFilter = new IntentFilter("com.home.msg.budget");
        registerReceiver(budgetReceiver, budgetIntentFilter);

        // 首页领取优惠卷
        registerReceiver(discountsReceiver, new IntentFilter("com.home.loadDiscounts"));

        // 客服未读消息广播
        registerReceiver(unreadReceiver, new IntentFilter("sobot_unreadCountBrocast"));
    }

    /**
     * Moves the highlight colour and the selected state from the current tab to the given one.
     * Choosing the tab already selected does nothing.
     */
    private void selectTab(TextView tab) {
        if (!currentTab.equals(tab)) {
            currentTab.setTextColor(Color.parseColor("#444444"));
            currentTab.setSelected(false);
            tab.setTextColor(Color.parseColor("#199FFF"));
            tab.setSelected(true);
            currentTab = tab;
        }
    }

    /**
     * Shows either the plain title or the search box, and shows or hides the cart and scan buttons
     * for the active tab. The home branch casts currentFragment to HomeFragment, so switchFragment
     * must set currentFragment before calling this.
     */
    private void updateTitleBar(String title, boolean showSearch, boolean showCar, boolean showScan) {
        // show search button or title
        if (showSearch) {
            nav_title.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            nav_title.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
        //ll_shop_car
        if (!showCar) {
            ((View) ll_shop_car.getParent()).setVisibility(View.GONE);
        } else {
            ((View) ll_shop_car.getParent()).setVisibility(View.VISIBLE);
            // The cart icon itself is made visible as well as its parent, in case only the icon
            // was hidden.
            ll_shop_car.setVisibility(View.VISIBLE);
        }

        // show scan button
        if (!showScan) {
            scanbtn.setVisibility(View.GONE);
        } else {
            scanbtn.setVisibility(View.VISIBLE);
        }

        // On the home tab the title is the configured company name, or app_name when the config or
        // the name is missing. The title is clickable only on this tab.
        if (TITLE_HOME.equals(title)) {
            String dhb_name = getResources().getString(R.string.app_name);
            setTitleText((DhbApplication.config != null && !StringUtils.isEmptyString(DhbApplication.config.getCompany_name()))
                    ? DhbApplication.config.getCompany_name() : dhb_name);
            // The company-switch icon must be reapplied here, because the other branch clears the
            // title's drawables.
            refreshTitleIcon();
            nav_title.setEnabled(true);
            ((HomeFragment) currentFragment).onScrollChanged();

            // The divider under the title is hidden on the home, order and category tabs and shown
            // on the message and me tabs.
            line_title.setVisibility(View.GONE);
        } else {
            if (titleOrder.equals(title) || TITLE_CATEGORY.equals(title)) {
                line_title.setVisibility(View.GONE);
            } else {
                line_title.setVisibility(View.VISIBLE);
            }
            // show title for else
            setTitleText(title);
            // Removes the company-switch icon and disables clicks, so the title click that opens
            // provider selection works only on the home tab.
            nav_title.setCompoundDrawables(null, null, null, null);
            nav_title.setEnabled(false);
        }
    }

    /**
     * Looks up the title view again if it is null, so calls made before binding or after it was
     * cleared do not fail.
     */
    public void setTitleText(String title) {
        if (null == nav_title) {
            nav_title = (TextView) findViewById(R.id.home_title);
        }
        if (null != nav_title) {
            nav_title.setText(title);
        }
    }

    /**
     * Sets the service button's alpha, then shows a one-page guide with the label "guide1" that
     * highlights it.
     */
    public void showServiceGuide(boolean showAlpha) {
        if (showAlpha) {
            rl_service.setAlpha(0.5f);
        } else {
            rl_service.setAlpha(1);
        }
        com.app.hubert.guide.NewbieGuide.with(this).setLabel("guide1")
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(rl_service)
                        .setLayoutRes(R.layout.view_guide, new int[0]))
                .show();
    }

    @BindView(R.id.line_title)
    TextView line_title;

    /**
     * 消息提示
     */
    @BindView(R.id.home_msg_budget)
    ImageView msgNoteV;

    /**
     * Shows the message dot on the "com.home.msg.budget" broadcast. hideMsgNote uses INVISIBLE
     * rather than GONE, so the dot keeps its space.
     */
    BroadcastReceiver budgetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            msgNoteV.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 底部栏及标题栏按钮点击
     */
    private class ClickListener implements View.OnClickListener {

        /**
         * Tab clicks update the highlight and then the fragment. Other targets open screens, and
         * only scan expects a result back, under REQUEST_SCAN.
         */
        @SuppressLint("RestrictedApi")
        @Override
        public void onClick(View v) {
            TextView tab;
            switch (v.getId()) {
                case R.id.home_categry:
                case R.id.home_goods:
                case R.id.home_me:
                case R.id.home_msg:
                case R.id.home_order:
                    tab = (TextView) v;
                    selectTab(tab);
                    switchFragment(v.getId());
                    break;
                case R.id.ll_shop_car:
                    AppGlobals.startActivityWithSlideIn(new Intent(HomeActivity.this, CartActivity.class), HomeActivity.this);
                    // Opening the cart also clears the goods selection on the first HomeFragment
                    // found among the attached fragments.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof HomeFragment) {
                            ((HomeFragment) fragment).clearSelectedGoods();
                            break;
                        }
                    }
                    break;
                case R.id.scan:
                    startActivityForResult(new Intent(HomeActivity.this, ScanActivity.class), REQUEST_SCAN);
                    break;
                case R.id.home_sch_sch:
                    startActivity(new Intent(HomeActivity.this, SearchActivity.class));
                    break;
                case R.id.home_title:
                    // Reached only after onSystemConfigEvent has attached the listener to the
                    // title. It opens provider selection with isfirst false.
                    Intent intent = new Intent(HomeActivity.this, ChoiseProviderActivity.class);
                    intent.putExtra("isfirst", false);
                    AppGlobals.startActivityWithSlideIn(intent, HomeActivity.this);
                    break;
                case R.id.bt_customer_service:
                    // Reverses the shake if it has started and then pauses it before opening the
                    // chat.
                    if (serviceShakeAnimator.isStarted()) {
                        serviceShakeAnimator.reverse();
                    }
                    serviceShakeAnimator.pause();
                    openCustomerService();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 切换不同的展示页面
     * <p>
     * 不同页面顶部的状态栏状态会有所不同，这里集中设置
     *
     * @param itemId 底部栏按钮id
     */
    public void switchFragment(int itemId) {
        // The three flags start false, so each case needs to set only the controls it shows. The
        // message and me tabs show none of them.
        Fragment targetFragment;
        String title;
        CacheManager instance = CacheManager.getInstance(this);
        boolean showSearch = false, showCar = false, showScan = false;

        // The badge views are created on the first switch and reused afterwards.
        if (cartBadge == null) cartBadge = new QBadgeView(this).bindTarget(ll_shop_car);
        if (serviceBadge == null) serviceBadge = new QBadgeView(this).bindTarget(bt_customer_service);
        // Any unknown id falls through to the home fragment, shares the "home" map entry, and does
        // not write "show_car" to the cache.
        switch (itemId) {
            case R.id.home_categry:
                if (fragments.get("categry") == null) {
                    targetFragment = new HomeCategoryFragment();
                    fragments.put("categry", targetFragment);
                } else {
                    targetFragment = fragments.get("categry");
                }
                title = TITLE_CATEGORY;
                instance.put("show_car", "1");
                showCar = true;
                showSearch = true;
                showScan = true;
                break;
            case R.id.home_order:
                if (fragments.get("order") == null) {
                    targetFragment = new OrderFragment();
                    fragments.put("order", targetFragment);
                } else {
                    targetFragment = fragments.get("order");
                }
                title = titleOrder;
                instance.put("show_car", "1");
                showCar = true;
                showScan = true;
                break;
            case R.id.home_msg:
                if (fragments.get("msg") == null) {
                    targetFragment = new MessageFragment();
                    fragments.put("msg", targetFragment);
                } else {
                    targetFragment = fragments.get("msg");
                }
                title = TITLE_MESSAGE;
                // The message and me tabs store "0" under "show_car" in CacheManager, while the
                // goods, category and order tabs store "1".
                instance.put("show_car", "0");
                break;
            case R.id.home_me:
                if (fragments.get("me") == null) {
                    targetFragment = new MeFragment();
                    fragments.put("me", targetFragment);
                } else {
                    targetFragment = fragments.get("me");
                }
                title = TITLE_ME;
                instance.put("show_car", "0");
                break;
            case R.id.home_goods:
                if (fragments.get("home") == null) {
                    targetFragment = new HomeFragment();
                    fragments.put("home", targetFragment);
                } else {
                    targetFragment = fragments.get("home");
                }
                title = TITLE_HOME;
                instance.put("show_car", "1");
                showCar = true;
                showScan = true;
                break;
            default:
                if (fragments.get("home") == null) {
                    targetFragment = new HomeFragment();
                    fragments.put("home", targetFragment);
                } else {
                    targetFragment = fragments.get("home");
                }
                title = TITLE_HOME;
                showCar = true;
                showScan = true;
                break;
        }

        // Slides the incoming fragment in from below and the outgoing one out upwards.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // 设置Fragment切换动画
        transaction.setCustomAnimations(R.anim.in_from_down, R.anim.out_to_up);
        // The first switch simply adds the fragment. Later switches hide the old one and either
        // add the target or show it again. When the target is already current, the transaction is
        // never committed.
        if (currentFragment == null) {
            transaction.add(R.id.home_framel, targetFragment).commit();
        } else if (currentFragment != targetFragment) {
            // Later switches use commitAllowingStateLoss, so a switch after state is saved, for
            // example one triggered from an event, does not throw.
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.home_framel, targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
        }

        // Updated before the title bar is set up, because the home branch of updateTitleBar casts
        // this field.
        currentFragment = targetFragment;

        // 分类界面隐藏标题栏
        if (currentFragment instanceof HomeCategoryFragment) {
            // On the category tab the whole title bar is hidden and updateTitleBar is skipped, so
            // the flags set for that case are not applied.
            mRlTitle.setVisibility(View.GONE);
        } else {
            mRlTitle.setVisibility(View.VISIBLE);
            updateTitleBar(title, showSearch, showCar, showScan);
        }
    }

    /**
     * Shows the company-switch icon to the right of the title only when a "companyid" is stored
     * and CommonUtil.isSpecialCompany is true. In all other cases the title has no drawables.
     */
    public void refreshTitleIcon() {
        SpUtils.readValue(this, "hometitleimg");
        if (SpUtils.getString(this, "companyid") != null) {
            if (CommonUtil.isSpecialCompany(this)) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_change_account);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nav_title.setCompoundDrawables(null, null, drawable, null);
            } else {
                nav_title.setCompoundDrawables(null, null, null, null);
            }
        } else {
            nav_title.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Closes this screen on "com.rs.dhb.choise". "com.rs.dhb.shoppingCar" reaches this receiver
     * too but has no effect here.
     */
    private BroadcastReceiver choiseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.rs.dhb.choise")) {
                finish();
            }
        }
    };


    /**
     * Undoes what onCreate registered: four receivers, EventBus and the IM observer. It also
     * resets the "newversion" and "homepositon" preferences and clears the static MHomeActivity
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialog.dismissDialog();
        unregisterReceiver(choiseReceiver);
        unregisterReceiver(budgetReceiver);
        unregisterReceiver(discountsReceiver);
        unregisterReceiver(unreadReceiver);
        EventBusHelper.unregister(this);
        SpUtils.putString(this, "newversion", null);
        SpUtils.saveInt(this, "homepositon", 0);
        AppStateUtil.observeMessages(imMessageObserver, false);
        MHomeActivity.instance = null;
    }


    /**
     * Passes every key to the superclass, so back presses still reach onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every finish, including those from receivers and network replies, comes through here. On the
     * home tab the real finish waits for HomeFragment.loadCachedData to call back into
     * finishAfterLoad. On any other tab it finishes at once.
     */
    @Override
    public void finish() {
        LoadingDialog.showDialog(this, "加载中...");
        if (currentFragment instanceof HomeFragment) {
            ((HomeFragment) currentFragment).loadCachedData((requestCode, resultCode, returnData) -> {
                finishAfterLoad(requestCode, resultCode, returnData);
            });
        } else {
            super.finish();
        }

        // Runs as soon as loadCachedData returns, even before its callback has run.
        LoadingDialog.dismissDialog();
    }

    /**
     * Callback target for loadCachedData. It ignores the callback's arguments and performs the
     * deferred superclass finish.
     */
    private void finishAfterLoad(int requestCode, int resultCode, Object returnData) {
        LoadingDialog.dismissDialog();
        super.finish();
    }

    /**
     * Handles one-shot tab switches requested through AppGlobals flags, clearing each flag before
     * switching. It also reloads the me tab when the account balance marker is set, and shows the
     * chat unread tip when the count is not zero.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // If both flags are set, the order switch runs first and the category switch wins.
        if (AppGlobals.switchToOrder) {
            AppGlobals.switchToOrder = false;
            selectTab(bar_order);
            switchFragment(R.id.home_order);
        }

        // 切换到分类
        if (AppGlobals.switchToCategory) {
            AppGlobals.switchToCategory = false;
            selectTab(bar_categry);
            switchFragment(R.id.home_categry);
        }

        // 资金信息更改，刷新
        if (SpUtils.readString(this, C.accountMoney) != null && fragments.get("me") != null) {
            ((MeFragment) fragments.get("me")).loadMyInfo();
            // The marker is cleared only when the me fragment exists and has been reloaded.
            // Otherwise it stays until that tab has been created.
            SpUtils.putString(this, C.accountMoney, null);
        }
        // Stores the count in the field so that hideTip can put it on the badge once the tip has
        // faded.
        unreadCount = ZCSobotApi.getUnReadMessage(DhbApplication.getInstance(), C.UID);
        if (unreadCount != 0) {
            tv_tip.setText("hi，you have" + unreadCount + "unread massage");
            showTipAnimation(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * A second press within backPressInterval finishes AppGlobals.currentActivity, releases the
     * red packet manager and exits. Example: presses at 10000 ms and 11500 ms exit, because 1500 <
     * 2000. A second press at 12500 ms only restarts the window.
     */
    @Override
    public void onBackPressed() {
        long timeStamp = System.currentTimeMillis();
        if (timeStamp - lastBackPressTime < backPressInterval) {
            if (null != exitToast) exitToast.cancel();
            // The red packet manager is released only when a current activity is recorded.
            if (AppGlobals.currentActivity != null) {
                AppGlobals.currentActivity.finish();
                //清空红包功能
                RedPackManager.getInstance().release();
            }
            super.onBackPressed();
        } else {
            // The first press records its time and shows the exit toast, keeping a reference so a
            // quick second press can cancel it.
            lastBackPressTime = timeStamp;
            exitToast = new IconToast(this, "Press again to exit the program", R.drawable.gougou);
            exitToast.show();
        }
    }

    /**
     * Asks for a trial management session key for the stored trade id and this device's id. The
     * reply is handled in networkSuccess under code 560.
     */
    private void requestTrialSkey() {
        String url = C.BaseUrl;
        LoadingDialog.showDialog(this, "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "manager");
        params.put("action", "noSkey");
        params.put("indurstry_id", tradeId);
        params.put("device_only", DeviceUtil.getDeviceId(this));
        // The server call is named by "c" and "a", and the actual parameters are sent as a JSON
        // string under "val".
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("c", "Manager");
        mapParams.put("a", "getTiyanSkey");
        mapParams.put("val", JsonUtil.toJson(params));
        HttpRequests.postForm(HomeActivity.this, url, 560, mapParams);
    }

    /**
     * Routes replies by request code. Code 560 switches to the management home, 414 shows a red
     * packet result, 561 clears the stored crash report and 2010 shows coupons. Any other code is
     * ignored.
     */
    @Override
    public void networkSuccess(int requestCode, Object returnData) {

        /**
         * Manager 跳转模式
         */
        if (requestCode == 560) {
            // The new key is read from data.skey and saved as "p_mskey". The user key "p_skey" and
            // AppGlobals.skey are then cleared so the next launch does not reuse the old session.
            String f_m_skey = JsonUtil.getJsonValue(returnData.toString(), "data", "skey").toString();
            SpUtils.saveString(getApplicationContext(), "p_mskey", f_m_skey);
            Intent intent = new Intent(this, MHomeActivity.class);
            intent.putExtra("f_m_skey", f_m_skey);
            intent.putExtra("trade_id", tradeId);
            AppGlobals.startActivityWithSlideIn(intent, HomeActivity.this);
            PushManager.reset();
            SpUtils.putString(this, "budgetFilter", null);
            SpUtils.putString(this, "order_screening", null);
            SpUtils.putString(this, "paymentrecordFilter", null);
            SpUtils.putString(this, "newversion", null);
            SpUtils.putString(this, "p_skey", null);
            AppGlobals.skey = null;
            finish();
            return;
        }
        // Code 414 is not sent from this class, but its reply is handled here. The loading dialog
        // is dismissed before the result is parsed.
        if (requestCode == 414) {
            LoadingDialog.dismissDialog();
            RedPackReceiveSuccessResult data = JsonUtil.fromJson(returnData.toString(),
                    RedPackReceiveSuccessResult.class);
            // When is_follow is "F", only the follow tip is shown, and the method returns before
            // the success view and the broadcast.
            if (data != null && data.getData() != null
                    && data.getData().getIs_follow().equals("F")) {
                RedPackManager.getInstance().showFollowTip(this);
                return;
            }
            // Uses the returned nickname, or the nindewei_znb string when none is given. Either
            // way the stored "rule.ordernumber" value goes with it.
            if (data != null && data.getData() != null
                    && data.getData().getNickname() != null) {
                RedPackManager.getInstance().showReceiveSuccess(bar_goods, this,
                        data.getData().getNickname(),
                        SpUtils.readString(getApplicationContext(), "rule.ordernumber"));
            } else {
                RedPackManager.getInstance().showReceiveSuccess(bar_goods, this,
                        getString(R.string.nindewei_znb),
                        SpUtils.readString(getApplicationContext(), "rule.ordernumber"));
            }
            // Tells listeners that a red packet was received successfully.
            sendBroadcast(new Intent("red_pack_local_broad_cast"));
            return;
        }
        // 异常信息上传成功，清除缓存
        if (requestCode == 561) {
            // The report is removed only after a successful upload, so after a failure it is sent
            // again on the next creation.
            SpUtils.remove(this, "crash_info");
            SpUtils.remove(this, "crash_page");
            return;
        }
        // Coupon data goes to showDiscounts, which still does nothing when the count is zero.
        if (requestCode == 2010) {
            DiscountsModel discountsModel = JsonUtil.fromJson(returnData.toString(),
                    DiscountsModel.class);
            if (discountsModel != null && discountsModel.getData() != null) {
                showDiscounts(discountsModel.getData());
            }
        }
    }

    /**
     * Shows the coupon dialog only when the count is above zero. Its callback broadcasts
     * "com.me.change.discounts" with discount_account set to true.
     */
    private void showDiscounts(DiscountsModel.DataBean dataBean) {
        if (dataBean != null && dataBean.getCount() > 0) {
            DiscountsDialog dialog = new DiscountsDialog(this, dataBean,
                    new ResultCallback() {
                        @Override
                        public void callBack(int requestCode, Object returnData) {
                            Intent intent = new Intent("com.me.change.discounts");
                            intent.putExtra("discount_account", true);
                            sendBroadcast(intent);
                        }
                    });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Only code 414 is handled on failure: it dismisses the dialog and shows the hongbaoling_csi
     * message.
     */
    @Override
    public void networkFailure(int requestCode, Object returnData) {
        if (requestCode == 414) {
            LoadingDialog.dismissDialog();
            ToastUtil.show(this, getString(R.string.hongbaoling_csi));
        }
    }

    /**
     * INVISIBLE keeps the dot's layout space, so the tab does not shift when the dot comes and
     * goes.
     */
    public void hideMsgNote() {
        msgNoteV.setVisibility(View.INVISIBLE);
    }

    /**
     * 客服未读提醒动画
     */
    private int unreadCount;
    /**
     * Built once in onCreate and shared by the click handler, showTipAnimation and hideTip.
     */
    private ObjectAnimator serviceShakeAnimator;

    /**
     * Builds a 1200 ms shake that repeats forever. Scale dips to 0.9 over the first 20%, holds 1.1
     * from 30% to 90% and ends at 1. Rotation alternates ±3·s degrees, so s = 5 swings between −15
     * and 15 degrees and starts and ends at 0.
     */
    private ObjectAnimator createShakeAnimator(View view, float s) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1f));

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1f));

        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -3f * s), Keyframe.ofFloat(0.2f, -3f * s),
                Keyframe.ofFloat(0.3f, 3f * s), Keyframe.ofFloat(0.4f, -3f * s), Keyframe.ofFloat(0.5f, 3f * s),
                Keyframe.ofFloat(0.6f, -3f * s), Keyframe.ofFloat(0.7f, 3f * s), Keyframe.ofFloat(0.8f, -3f * s),
                Keyframe.ofFloat(0.9f, 3f * s), Keyframe.ofFloat(1.0f, 0f));

        // Because the three holders run on one animator, scale and rotation stay in step within
        // each cycle.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation);
        objectAnimator.setDuration(1200);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return objectAnimator;
    }

    /**
     * Shows the tip with the "noReadCount" extra (0 if absent). showGuide is false here, so the
     * shake keeps going after the tip hides.
     */
    private BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            tv_tip.setText("hi，you have" + intent.getIntExtra("noReadCount", 0) + "massage is unread ");
            showTipAnimation(false);
        }
    };


    /**
     * Starts the shake, then fades the tip in while it slides 150 px from the right over 1500 ms.
     * The tip hides 7200 ms after the slide ends.
     */
    private void showTipAnimation(boolean showGuide) {
        serviceShakeAnimator.start();
        tv_tip.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.setDuration(1500);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tv_tip, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(tv_tip, "translationX", 150f, 0f)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> hideTip(showGuide), 7200);
            }

            // Hides the tip. Only the launch call (showGuide true) stops the shake and eases the
            // button back to rest in 60 ms. A new badge is bound whenever unreadCount is not zero.
            private void hideTip(boolean showGuide) {
                tv_tip.setVisibility(View.GONE);
                if (showGuide) {
                    serviceShakeAnimator.cancel();
                    rl_service.animate().rotation(0).scaleX(1).scaleY(1).setDuration(60).start();
                }
                // Uses the unreadCount field from the last onResume, not the count carried by the
                // broadcast.
                if (unreadCount != 0) {
                    new QBadgeView(HomeActivity.this).bindTarget(rl_service_content).setBadgeNumber(unreadCount)
                            .setBadgeGravity(Gravity.TOP | Gravity.END);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 收到新消息时显示消息提示
     */
    private Observer<List<IMMessage>> imMessageObserver = new Observer<List<IMMessage>>() {

        // Shows the message dot whenever a non-empty batch of IM messages arrives.
        @Override
        public void onEvent(List<IMMessage> messages) {
            handleMessages(messages);
        }

        public void handleMessages(List<IMMessage> messages) {
            if (messages.size() > 0) {
                msgNoteV.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 首页优惠券领取
     */
    public void requestDiscounts() {
        // Shows a loading dialog and posts the coupon query for the current session key with type
        // "gift". The reply comes back as code 2010.
        LoadingDialog.showDialog(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("type", "gift");
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("c", "Coupon");
        mapParams.put("a", "couponHome");
        mapParams.put("val", JsonUtil.toJson(params));
        HttpRequests.postForm(this, url, 2010, mapParams);
    }

    /**
     * Runs on the main thread. A "package_num" entry updates AppGlobals.packageNum. A
     * "package_num_refresh" entry recomputes the cart badge from the config's cart count plus
     * packageNum, so "3" and 2 give a badge of 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageNumEvent(Map<String, Integer> map) {
        if (map != null && map.get("package_num") != null) {
            AppGlobals.packageNum = map.get("package_num");
        }
        // Both keys can come in one map. The stored count is then updated before the total is
        // calculated.
        if (map != null && map.get("package_num_refresh") != null) {
            cartTotalCount = NumberFormatUtil.toInteger(DhbApplication.config.getCart_count()) + AppGlobals.packageNum;
            setCartBadge(cartTotalCount);
        }
    }

    /**
     * Sets up the badge at the top end of the cart icon, in red, with the given number.
     */
    private void setCartBadge(int num) {
        // Acts on the badge created by the first switchFragment call, which later switches reuse.
        cartBadge.setBadgeGravity(Gravity.TOP | Gravity.END);
        cartBadge.setBadgeTextSize(12, true);
        cartBadge.setBadgeBackgroundColor(Color.parseColor("#FF0000"));
        cartBadge.setBadgeNumber(num);
    }

    /**
     * The same styling as setCartBadge, but on the badge bound to the customer-service button.
     */
    private void setServiceBadge(int num) {
        serviceBadge.setBadgeGravity(Gravity.TOP | Gravity.END);
        serviceBadge.setBadgeTextSize(12, true);
        serviceBadge.setBadgeBackgroundColor(Color.parseColor("#FF0000"));
        serviceBadge.setBadgeNumber(num);
    }

    /**
     * 上报最近的crash信息
     */
    private void uploadCrashInfo() {
        // Reads the crash text and page saved in preferences. The text is needed to build the type
        // sent below.
        String crashInfo = SpUtils.readString(this, "crash_info");
        String crashPage = SpUtils.readString(this, "crash_page");

        // 未产生异常或者未登录 不做上传操作
        if (crashInfo == null || AppGlobals.skey == null) {
            return;
        }

        String appVersion = AppGlobals.getAppVersionTag();
        // The type is the text before the first colon, so "java.lang.IllegalStateException:
        // closed" gives "java.lang.IllegalStateException".
        String type = crashInfo.substring(0, crashInfo.indexOf(":"));
        String phoneModel = DeviceUtil.getBrand() + "-" + DeviceUtil.getModel();
        String phoneVersion = DeviceUtil.getSystemVersion();

        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("app_version", appVersion);
        params.put("type", type);
        params.put("phone_model", phoneModel);
        params.put("phone_version", phoneVersion);
        params.put("crash_info", crashInfo);
        params.put("crash_page", crashPage);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("c", "ErrorCheckManager");
        mapParams.put("a", "appCollapseInfo");
        mapParams.put("val", JsonUtil.toJson(params));
        // A successful reply arrives as code 561, which deletes both stored crash values.
        HttpRequests.postForm(this, url, 561, mapParams);
    }

    /**
     * 切换到订单Tab栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Selects and shows the order tab when an OrderEvent is posted.
        selectTab(bar_order);
        switchFragment(R.id.home_order);
    }

    /**
     * 接受系统信息
     */
    @SuppressLint("RestrictedApi")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemConfigEvent(SystemConfigEvent event) {
        // "non-direct" adds the company-switch icon, makes the title clickable, renames the order
        // tab and hides the service button. "direct" and "direct-child" show the service button,
        // and any other value hides it.
        if (event.getConfigData().getCompany_direct().equals("non-direct")) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_change_account);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nav_title.setCompoundDrawables(null, null, drawable, null);
            nav_title.setOnClickListener(clickListener);
            // The new label is used from the next switchFragment call, because the current title
            // is not refreshed here.
            titleOrder = "结算订单";
            bar_order.setText("结算订单");
            bt_customer_service.setVisibility(View.GONE);
        } else {
            titleOrder = "订单";
            bar_order.setText("订单");
            switch (event.getConfigData().getCompany_direct()) {
                case "direct":
                case "direct-child":
                    bt_customer_service.setVisibility(View.VISIBLE);
                    break;
                default:
                    bt_customer_service.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
