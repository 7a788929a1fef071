/*
 * Runs the login screen. Tapping login (or Done on the password keyboard) first fetches a key
 * (505), which doLogin uses to encrypt the password before posting the login (504). The returned
 * skey is stored, and the user goes to the merchant home, a provider-choice screen or the buyer
 * home. Every network reply comes back through networkSuccess, which switches on the identifier
 * that each request method passed to HttpRequests: 505, 504, 608 for update info, 7004 for area
 * codes and 7005 for currencies. Three preference slots hold an account history that feeds a
 * dropdown popup. Layout-change callbacks on layInfo detect the soft keyboard and slide the scroll
 * container. When d.a is set, an extra label lets the base URL be switched and saved.
 */
package com.rs.dhb.login.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.login.model.AreaNum;
import com.rs.dhb.login.model.CountryEvent;
import com.rs.dhb.login.model.Currency;
import com.rs.dhb.login.model.CurrencyEvent;
import com.rs.dhb.login.view.AreaPopup;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.utils.AppStateUtil;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.PasswordEncryptor;
import com.rs.dhb.view.AgreementDialog;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.NiceSpinner.NiceSpinner;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.DeviceUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDao;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * All view clicks go to onClick, layout changes of layInfo go to onLayoutChange, and HttpRequests
 * replies go to networkSuccess or networkFailure, so this one instance is the callback for each of
 * these.
 */
public class LoginActivity extends DHBActivity implements View.OnClickListener, View.OnLayoutChangeListener, NetworkCallback {

    private final static String TAG = "LoginActivity";
    /**
     * Filled in response order by the 7004 reply as one flat list across all groups; the same list
     * is handed to AreaPopup, and onCountryEvent looks up a selected position in it.
     */
    List<AreaNum.DataBean.CountriesBean> countries = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen. The 7005 reply clears and refills
     * it, and the spinner callbacks use an item position as an index into it, so it must stay in
     * step with the spinner items.
     */
    private static List<String> currencyCodes = new ArrayList<>();
    @BindView(R.id.iv_shang)
    ImageView ivShang;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.iv_account_clear)
    ImageView ivAccountClear;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.iv_psd_clear)
    ImageView ivPsdClear;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tips)
    TextView tipsV;
    @BindView(R.id.iv_dhb)
    ImageView ivDhb;
    @BindView(R.id.tv_envinorment)
    TextView tvEnvinorment;
    @BindView(R.id.scroll_container)
    ScrollView scContainer;
    @BindView(R.id.lay_info)
    RelativeLayout layInfo;

    @BindView(R.id.sp_currency)
    NiceSpinner sp_currency;
    /**
     * Built on the first tvEnvinorment click and reused for later clicks.
     */
    AlertDialog envDialog;
    @BindView(R.id.tv_area)
    TextView tv_area;
    private CacheManager cacheManager;
    /**
     * Items of the environment list dialog. Picking index 1 opens the free-text dialog, while any
     * other index goes to selectEnvironment, which treats index 0 as a fixed environment.
     */
    private String[] envUrls = new String[]{"https://api.storefront.example/api.php", C.manager_api_test1, "", "", ""};
    /**
     * Snapshot of the three history preference slots taken by initLoginHistory; the 504 history
     * update and the delete button compare against these copies, not against fresh preference
     * reads.
     */
    private String historyFirst;
    private String historySecond;
    private String historyThird;
    // 提交的登录账号
    private String accountName;
    // 登录操作的账号
    private String loginAccount;
    // 地区编号
    private String areaNumId;
    // 历史记录
    private List<Map<String, Object>> historyList = new ArrayList<Map<String, Object>>();
    // 历史记录的下拉弹出框
    PopupWindow historyPopup;
    // 屏幕高度
    private int screenHeight = 0;
    // 用户名输入框初始的Y坐标
    private int usernameInitialY = 0;
    // 键盘弹出的判断阈值
    private int keyboardThreshold = 0;
    // ivDhb的高度
    private int logoHeight = 0;

    // 企业官网
    private String companySiteUrl = "http://www.vendor.example";
    // 新版本的下载地址
    private String downloadUrl = "https://mobile.vendor.example/app/app.apk";
    private String contractUrl = "https://pages.storefront.example/contract.html";
    private String agreementUrl = "https://pages.storefront.example/agreement.html";
    private String privacyUrl = "https://docs.brandhub.example/privacy.html";
    /**
     * Null until the 608 reply arrives, and checkAppUpdate does nothing while it is null.
     */
    private AboutDHBResult.AboutDHBData aboutData;
    private UpdateDialog updateDialog;
    /**
     * Handed to UpdateDialog. Because downloadUrl is read only when the callback runs, the package
     * URL that checkAppUpdate assigns right after showing the dialog is the one that gets
     * downloaded.
     */
    private ResultCallback downloadCallback = new ResultCallback() {

        @Override
        public void callBack(int activityType, Object object) {
            DHBDownloadDialog dhbDownloadDialog = new DHBDownloadDialog(LoginActivity.this, downloadUrl, R.style.Translucent_NoTitle);
            dhbDownloadDialog.show();
        }
    };
    /**
     * Captured once in initViewState. The same object is then changed and reapplied both by
     * scrollUpdateListener and by the keyboard-hidden branch of onLayoutChange, so the two edits
     * affect one shared params instance.
     */
    private RelativeLayout.LayoutParams scrollLayoutParams;
    private int layoutState;
    public static String sharedValue = "";

    /**
     * On every animation frame it checks the username field's on-screen Y. Once that reaches 0 or
     * less, meaning the field has moved to or above the top edge, it sets a negative bottom margin
     * on the scroll container and clears its animation.
     */
    private ValueAnimator.AnimatorUpdateListener scrollUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int[] location = new int[2];
            edtUsername.getLocationOnScreen(location);
            if (location[1] <= 0) {
                scrollLayoutParams.bottomMargin = -CommonUtil.getDimenPixelSizeById(R.dimen.dimen_250_dip);
                scContainer.setLayoutParams(scrollLayoutParams);
                scContainer.clearAnimation();
            }
        }
    };

    /**
     * 获取onActivityResult注册成功后的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled child screen leaves the form untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TradeChoiseActivity.RESULT_OK) {
            // 100 is the request code that onClick uses when it starts the registration screen,
            // whose "finishReg" extra is put into the username field with the cursor at its end.
            if (requestCode == 100) {
                String account = data.getStringExtra("finishReg");
                if (account != null) {
                    edtUsername.setText(account);
                    edtUsername.setSelection(account.length());
                }
            } else if (requestCode == 291) {// 下载新版本后的处理
                // Opens the APK file at the download directory plus file name that
                // DHBDownloadDialog defines.
                FileHelper.openFile((DHBDownloadDialog.DOWNLOAD_DIR + DHBDownloadDialog.APK_NAME), LoginActivity.this);
            }

        }

    }

    /**
     * Order matters here. setContentView and ButterKnife.bind must come before any bound view is
     * touched. initViewState fills the saved login name before bindListeners sets the clear icon
     * from it. The launch and registration extras are applied afterwards, so they replace the
     * saved name. The three requests are asynchronous, and their results arrive later in
     * networkSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cacheManager = CacheManager.getInstance(this);
        // Registration lets onCountryEvent receive CountryEvent posts on the main thread.
        EventBusHelper.register(this);

        initStatusBar();
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        //隐藏试用按钮
        tvExperience.setVisibility(View.INVISIBLE);

        AppGlobals.loadScreenSize(getWindowManager());

        initViewState();
        bindListeners();

        // 读取本地保存的登录账号历史记录
        initLoginHistory();

        // Runs before setFinishRegisterAccount, so if both extras are present the registered
        // account written later is what stays in the field.
        handleLaunchAccount();
        // 请求"关于"接口，来检查appUpdate
        requestAboutDhb();
        // 如果是账号注册后跳转过来的登录界面，要赋值账号
        setFinishRegisterAccount();

        //拉区号接口
        requestAreaNum();

        requestCurrency();

        // 推送服务
        PushManager.init();
    }


    /**
     * 同步数据缓存清除
     */
    private void clearCacheForSync() {
        // Called from the 504 success path only when the typed account differs from the stored
        // login name. It empties the cart table and the sync markers so sync state saved for one
        // account is not reused for another.
        CartDao.clearAll();
        SpUtils.putValue(this, "synBaseGoods", null);
        SpUtils.putValue(this, "synBaseGoodsPrice", null);
        SpUtils.putValue(this, "synBaseClient", null);
        SpUtils.putValue(this, "synCommonAddress", null);
        SpUtils.putValue(this, "device_is_checked", null);

        // The per-account key is the old login name followed by "lastest_synchronized_time". This
        // works only because the 504 path calls this method before it overwrites login_name.
        String account = SpUtils.getValue(this, "login_name");
        if (!StringUtils.isEmptyString(account)) {
            SpUtils.putValue(this, account + "lastest_synchronized_time", null);
        }
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 检查是否有NavigaionBar（虚拟按键栏）
     *
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    private static boolean hasNavigationBar(Context context) {
        // Looks up the framework bool resource config_showNavigationBar. If the resource exists,
        // the hardware-key property can override it: "1" means no navigation bar, "0" forces one,
        // and any other value, including null, keeps the resource value.
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = rs.getBoolean(id);
            // check override flag
            String sNavBarOverride = readHardwareKeyProperty();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // When the resource id is 0, it assumes a navigation bar whenever the device reports
            // no permanent menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 获取硬件key的属性
     *
     * @return
     */
    private static String readHardwareKeyProperty() {
        // Calls the hidden SystemProperties.get by reflection on API 19 and above. Any Throwable
        // is swallowed and null is returned, which hasNavigationBar treats as no override; below
        // API 19 the result is also null.
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new intent delivered to an already running instance. A non-empty "phone" extra
        // replaces the username and puts the cursor at its end; a missing or empty extra leaves
        // the field alone.
        super.onNewIntent(intent);
        String account = intent.getStringExtra("phone");
        if (StringUtils.isEmptyString(account)) {
            return;
        }

        edtUsername.setText(account);
        edtUsername.setSelection(account.length());
    }

    /**
     * handleLaunchAccount : (从推广页面启动的app).
     */
    private void handleLaunchAccount() {
        String appCtx = getIntent().getStringExtra("msg.launch.appCtx");
        // Only a value of exactly 11 characters is accepted, and it is shown split 3-4-4; for
        // example, "12345678901" becomes "123 4567 8901", 13 characters in all.
        if (appCtx != null && appCtx.length() == 11) {
            appCtx = formatPhoneNumber(appCtx);
            edtUsername.setText(appCtx);
            edtUsername.setSelection(appCtx.length());
        }
    }

    @Override
    protected void onResume() {
        // Each time the screen comes to the front, the stored trade id, union/open ids, choice
        // selection and the count/time/brand entries are cleared, along with AppGlobals.tradeCache
        // and AppStateUtil state, so nothing selected in an earlier session is carried into the
        // next login.
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
        SpUtils.putValue(getApplicationContext(), "trade_id", "");
        SpUtils.putString(getApplicationContext(), "union_id", (String) null);
        SpUtils.putString(getApplicationContext(), "choise.select", (String) null);
        SpUtils.putString(getApplicationContext(), "open_id", (String) null);
        SpUtils.remove(getApplicationContext(), "count");
        SpUtils.remove(getApplicationContext(), "time");
        SpUtils.remove(getApplicationContext(), "brand");

        //重置trade
        AppGlobals.tradeCache = null;
        AppStateUtil.reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * bindListeners :为控件添加监听器.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // When d.a is set, a saved test_base_url replaces C.BaseUrl and C.H5Url. onCreate calls
        // this method before requestAboutDhb, requestAreaNum and requestCurrency, so those
        // requests already go to the saved URL.
        if (d.a) {
            if (!StringUtils.isEmptyString(SpUtils.getValue(getApplicationContext(), "test_base_url"))) {
                if (d.a) {
                    C.BaseUrl = SpUtils.getValue(getApplicationContext(), "test_base_url");
                    C.H5Url = SpUtils.getValue(getApplicationContext(), "test_h5_url");
                }
            }
            tvEnvinorment.setText(C.BaseUrl);
            tvEnvinorment.setOnClickListener(this);
            // On this first click envDialog is still null, so onClick only builds the dialog
            // without showing it; later taps on the label show it.
            tvEnvinorment.performClick();
        } else {
            tvEnvinorment.setVisibility(View.GONE);
        }
        ivShang.setOnClickListener(this);
        ivAccountClear.setOnClickListener(this);
        // Sets the clear icon for a username that may already be filled from the saved login name.
        updateAccountClear();
        ivPsdClear.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);

        // 监听电话号码输入框
        edtUsername.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press, the username field gets the focus background, the password side is
                // reset, and the first touch records the field's on-screen Y as the baseline that
                // checkKeyboardShown compares against.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edtUsername.setBackgroundResource(R.drawable.bg_new_input_focus);
                    edtPassword.setBackgroundResource(R.color.transparent);
                    ivPsdClear.setVisibility(View.INVISIBLE);
                    updateAccountClear();
                    if (usernameInitialY == 0) {
                        int[] location = new int[2];
                        edtUsername.getLocationOnScreen(location);
                        usernameInitialY = location[1];
                    }
                }
                // Returning false lets the EditText handle the touch itself, so focus and cursor
                // placement still work.
                return false;
            }
        });
        // 监听密码输入框
        edtPassword.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                edtPassword.setBackgroundResource(R.drawable.bg_new_input_focus);
                edtUsername.setBackgroundResource(R.color.transparent);
                ivAccountClear.setVisibility(View.INVISIBLE);
                updatePasswordClear();
                if (usernameInitialY == 0) {
                    int[] location = new int[2];
                    edtUsername.getLocationOnScreen(location);
                    usernameInitialY = location[1];
                }
            }
            return false;
        });
        edtPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides tipsV, which holds the server message from a failed 504 login.
                tipsV.setVisibility(View.GONE);
                updatePasswordClear();
            }
        });
        edtUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tipsV.setVisibility(View.GONE);
                updateAccountClear();
            }
        });


        // The keyboard's Done action takes the same path as tapping the login button and returns
        // true to consume the action.
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnLogin.performClick();
                return true;
            }
            return false;
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the field does not change width as
     * text appears and disappears.
     */
    private void updatePasswordClear() {
        if (!StringUtils.isEditTextEmpty(edtPassword)) {
            ivPsdClear.setVisibility(View.VISIBLE);
        } else {
            ivPsdClear.setVisibility(View.INVISIBLE);
        }
    }

    private void updateAccountClear() {
        if (!StringUtils.isEditTextEmpty(edtUsername)) {
            ivAccountClear.setVisibility(View.VISIBLE);
        } else {
            ivAccountClear.setVisibility(View.INVISIBLE);
        }
    }

    private void setTopViewsVisible(boolean isVisible) {

        if (isVisible) {
            tvExperience.setVisibility(View.INVISIBLE);
            tvCompany.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds a new popup on each call but does not show it; the iv_shang branch of onClick anchors
     * it below the username field. With no history, it shows a toast, restores the text colour
     * that onClick greyed, and leaves historyPopup unchanged.
     */
    private void showAccountDropdown() {

        if (historyList == null || historyList.size() == 0) {
            ToastUtil.show(getApplicationContext(), getString(R.string.wulishi_e3l));
            edtUsername.setTextColor(Color.parseColor("#222222"));
            return;
        }
        // The adapter holds the same list object as historyList, so the delete button's remove and
        // the rebuild in initLoginHistory both act on the list the popup shows.
        AccountHistoryAdapter adapter = new AccountHistoryAdapter(this, historyList, R.layout.login_dropdown_item, new String[]{"name", "drawable"}, new int[]{R.id.tv, R.id.delete});
        // popupWindow的内容列表
        ListView listView = new ListView(LoginActivity.this);
        // 设置分割线
        listView.setDivider(getResources().getDrawable(R.drawable.login_popup_line_bg));
        // 分割线的高度
        listView.setDividerHeight(1);
        // The popup is as wide as the username field, and -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT for its height.
        listView.setAdapter(adapter);
        // 点击事件在adapter中
        historyPopup = new PopupWindow(listView, edtUsername.getWidth(), -2, true);
        // 设置可以点击外部取消
        historyPopup.setOutsideTouchable(true);
        historyPopup.setFocusable(true);
        // 设置背景（就是透明）
        historyPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_transparent));
        // popWindow消失时恢复状态
        historyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Restores the arrow, the background and the text colour however the popup closes,
            // whether by an outside touch or by a programmatic dismiss.
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                dismissAccountDropdown();
                edtUsername.setTextColor(Color.parseColor("#222222"));
            }
        });
    }

    private void initViewState() {
        tvCompany.setVisibility(View.GONE);
        // The threshold is a third of the display height; on a 1920-pixel screen it is 640, so
        // only a bottom shift of more than 640 pixels counts as the keyboard opening or closing.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 屏幕高度的三分之一作为键盘弹出的判断阈值
        keyboardThreshold = screenHeight / 3;
        layInfo.addOnLayoutChangeListener(this);

        // Prefills the last successful login name that the 504 path saved.
        String account = SpUtils.getString(this, "login_name");
        if (!StringUtils.isEmptyString(account)) {
            edtUsername.setText(account);
        }
        edtUsername.setTextColor(Color.parseColor("#222222"));

        // 记录滚动容器初始布局参数
        scrollLayoutParams = (RelativeLayout.LayoutParams) scContainer.getLayoutParams();

        // The agreement string resource holds markup that Html.fromHtml renders as styled text.
        tv_agreement.setText(Html.fromHtml(getResources().getString(R.string.string_agreement)));
    }

    /**
     * setFinishRegisterAccount : (注册完成后，返回时设置注册的账号).
     */
    private void setFinishRegisterAccount() {
        String finishRegisterAccount = getIntent().getStringExtra("finishReg");
        if (!StringUtils.isEmptyString(finishRegisterAccount)) {
            edtUsername.setText(finishRegisterAccount);
            edtUsername.setSelection(finishRegisterAccount.length());
        }
    }

    /**
     * 读取本地保存的登录账号历史记录
     */
    private void initLoginHistory() {
        // Clearing first keeps repeated calls, such as the one after a delete, from adding
        // duplicate rows. Slots are added third, second, first, and empty slots are skipped, so
        // the list has 0 to 3 entries. Once all three are full, the newest login is at the top.
        historyList.clear();
        historyFirst = SpUtils.getString(getApplicationContext(), "LoginActivitynameFirst");
        historySecond = SpUtils.getString(getApplicationContext(), "LoginActivitynameSecond");
        historyThird = SpUtils.getString(getApplicationContext(), "LoginActivitynameThird");
        if (!StringUtils.isEmptyString(historyThird)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", historyThird);
            historyList.add(map);
        }
        if (!StringUtils.isEmptyString(historySecond)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", historySecond);
            historyList.add(map);
        }
        if (!StringUtils.isEmptyString(historyFirst)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", historyFirst);
            historyList.add(map);
        }
    }

    /**
     * 请求地区编号信息
     */

    private void requestAreaNum() {
        // The area, currency and about requests share one form shape: c and a name the server
        // action, and val carries a JSON object with action noSkey plus any extra fields. 7004 is
        // the identifier networkSuccess uses to route the reply.
        String api = C.BaseUrl;

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "noSkey");

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "getInternationalAreaNum");

        params.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, api, 7004, params);
    }

    /**
     * 请求货币信息
     */

    private void requestCurrency() {
        String api = C.BaseUrl;

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "noSkey");

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "getCurrencySet");

        params.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, api, 7005, params);
    }


    /**
     * requestAboutDhb : (请求"关于"接口，来检查更新).
     */
    private void requestAboutDhb() {
        // Sends the device type, current version tag and company id. The 608 reply is parsed into
        // aboutData and then checked by checkAppUpdate.
        String api = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("device_type", C.getDeviceType());
        map.put("current_version", AppGlobals.getAppVersionTag());
        map.put("action", "noSkey");
        map.put("company_id", C.getCurrentCompanyId());

        Map<String, String> params = new HashMap<String, String>();
        params.put("a", "aboutDHBnoSkey");
        params.put("c", "DingHuo");

        params.put("val", JsonUtil.toJson(map));
        HttpRequests.postForm(this, api, 608, params);
    }

    /**
     * checkAppUpdate : (检查是否有apk的更新).
     */
    private void checkAppUpdate() {
        // The local version comes from the "newversion" preference, or from the app itself if that
        // is empty. An update is offered when the server's new_version is non-empty and is any
        // different string, not only a higher number.
        if (aboutData != null) {
            // 当前版本，从sharedPreference里面获取，没有则取自app自身版本
            String current_version = SpUtils.getString(this, "newversion");
            if (StringUtils.isEmptyString(current_version)) {
                current_version = AppGlobals.getAppVersionTag();
            }
            if (!StringUtils.isEmptyString(aboutData.getNew_version()) && !current_version.equals(aboutData.getNew_version())) {
                showUpdateDialog();
                downloadUrl = aboutData.getPackage_url();
            }
        }

    }

    /**
     * showUpdateDialog : (自定义更新dialog).
     */
    private void showUpdateDialog() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", aboutData.getNew_version());
        map.put("size", aboutData.getPackage_size());
        map.put("content", aboutData.getUpdate_content());
        map.put("force", aboutData.getIs_force_update());
        // A new dialog is created only when none is showing and d.a is not set, so repeated 608
        // replies do not stack dialogs.
        if ((updateDialog == null || !updateDialog.isShowing()) && !d.a) {
            updateDialog = new UpdateDialog(this, R.style.Translucent_NoTitle, downloadCallback, map);
            updateDialog.setAnimationStyle(R.style.dialog_up_anim);
            updateDialog.show();
        }
    }

    /**
     * requestLogin : (请求登录，获取密钥).
     */
    private void requestLogin() {
        // This loading dialog stays up through the 505 round trip. doLogin dismisses it on each
        // validation failure, and the 505 branch dismisses it on a bad reply.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String api = C.BaseUrl.equals("https://api.storefront.example/api.php") ? "https://passport.brandhub.example/login/mConf"
                : C.BaseUrl.equals("") ? ""
                : "";
        // With d.a set, a saved test_login_key_url replaces the key URL chosen from C.BaseUrl.
        if (d.a && !StringUtils.isEmptyString(SpUtils.getValue(this, "test_login_key_url"))) {
            api = SpUtils.getValue(this, "test_login_key_url");
        }
        HttpRequests.getRequest(this, api, 505);
    }

    /**
     * doLogin : (执行登录逻辑).
     */
    private void doLogin(String key) {
        // loginAccount keeps the trimmed text exactly as typed, for the history slots, while
        // accountName is reformatted by ToastUtil.formatAccount for the request.
        accountName = edtUsername.getText().toString().trim();
        loginAccount = accountName;
        accountName = ToastUtil.formatAccount(accountName);

        String psd = edtPassword.getText().toString().trim();
        if (StringUtils.isEmptyString(accountName)) {
            LoadingDialog.dismiss();
            ToastUtil.show(getApplicationContext(), getString(R.string.qingshuru_rgz));
            return;
        }
        if (StringUtils.isEmptyString(psd)) {
            LoadingDialog.dismiss();
            ToastUtil.show(getApplicationContext(), getString(R.string.qingshuru_ht9));
            return;
        }
        // areaNumId stays null until the 7004 reply finds +86 or the user picks an area, so
        // tapping login before the area list arrives stops here with a toast.
        if (StringUtils.isEmptyString(areaNumId)) {
            LoadingDialog.dismiss();
            ToastUtil.show(getApplicationContext(), getString(R.string.qingshuru_ht8));
            return;
        }

        // 用户密码加密
        psd = PasswordEncryptor.encrypt(psd, key);

        // Shown again because each failed check above dismissed the dialog from requestLogin.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        String api = C.BaseUrl;

        Map<String, String> map = new HashMap<String, String>();
        map.put("accounts_name", accountName);
        map.put("accounts_pass", psd);
        map.put("area_num_id", areaNumId);
        map.put("action", "noSkey");
        map.put("source_device", "android");
        map.put("mac_device", DeviceUtil.getMacAddress(getApplicationContext()));
        map.put("company_id", C.getCurrentCompanyId());

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "getSkeyValue");
        params.put("val", JsonUtil.toJson(map));

        // Posts the encrypted password together with the area id, device info and company id; the
        // reply comes back under identifier 504.
        HttpRequests.postFormLogged(this, api, 504, params);
    }

    @Override
    public void networkSuccess(int iden, Object obj) {
        // A null payload ends handling for every identifier, with the loading dialog dismissed and
        // a toast shown.
        if (obj == null) {
            LoadingDialog.dismiss();
            ToastUtil.show(this, getString(R.string.shujuhuo_k4l));
            return;
        }


        switch (iden) {

            case 505:
                // The key reply counts as success only when a code field exists and equals "200";
                // its data.key is then passed to doLogin.
                if(JsonUtil.getValue(obj.toString(), new String[]{"code"}) !=null){
                if ("200".equals(JsonUtil.getValue(obj.toString(), new String[]{"code"}).toString())) {
                    // 用获取到的密钥执行登录
                    doLogin(JsonUtil.getValue(obj.toString(), "data", "key").toString());
                } else {
                    LoadingDialog.dismiss();
                    ToastUtil.show(this, getString(R.string.miyaohuo_n3k));
                }
                }else{
                    LoadingDialog.dismiss();
                    ToastUtil.show(this, getString(R.string.miyaohuo_n3k));
                }
                break;
            case 504:
                // The login reply uses "100" as its success code. Any other code puts the server's
                // message field into tipsV, which the text watchers hide again on the next edit.
                if("100".equals(JsonUtil.getValue(obj.toString(), new String[]{"code"}).toString())){
                    try {
                        JSONObject result = new JSONObject(obj.toString());
                        String lastLoginName = SpUtils.getValue(this, "login_name");
                        // Compares the raw field text with the previously stored login name; a
                        // different account clears the cart and sync data before the new name is
                        // saved.
                        if (edtUsername.getText().toString() != null && lastLoginName != null) {
                            if (!edtUsername.getText().toString().equals(lastLoginName)) {
                                clearCacheForSync();
                            }
                        }
                        // 将登录账号存入sharedPreference
                        SpUtils.putString(this, "login_name", edtUsername.getText().toString());
                        // Both keys get the raw field text, not the reformatted accountName that
                        // was sent.
                        SpUtils.putString(this, "login_account", edtUsername.getText().toString());
                        // 记录登录记录
                        if (StringUtils.isEmptyString(historyFirst)) {
                            // Writes the account into the first empty slot, skipping it if an
                            // earlier slot already holds the same account. For example, with slots
                            // A, empty and empty, logging in as B sets Second to B, while logging
                            // in as A again changes nothing.
                            SpUtils.putString(getApplicationContext(), "LoginActivitynameFirst", loginAccount);
                        } else if (StringUtils.isEmptyString(historySecond) && !loginAccount.equals(historyFirst)) {
                            SpUtils.putString(getApplicationContext(), "LoginActivitynameSecond", loginAccount);
                        } else if (StringUtils.isEmptyString(historyThird) && !loginAccount.equals(historyFirst)
                                && !loginAccount.equals(historySecond)) {
                            SpUtils.putString(getApplicationContext(), "LoginActivitynameThird", loginAccount);
                        }

                        // When all three slots are full and the account is in none of them, the
                        // slots shift down and the oldest is dropped: A, B, C plus a login as D
                        // gives B, C, D, and D then tops the dropdown.
                        if (!StringUtils.isEmptyString(historyFirst) && !StringUtils.isEmptyString(historySecond) && !StringUtils.isEmptyString(historyThird)) {
                            if (!loginAccount.equals(historyFirst)) {
                                if (!loginAccount.equals(historySecond)) {
                                    if (!loginAccount.equals(historyThird)) {
                                        SpUtils.putString(getApplicationContext(), "LoginActivitynameFirst", historySecond);
                                        SpUtils.putString(getApplicationContext(), "LoginActivitynameSecond", historyThird);
                                        SpUtils.putString(getApplicationContext(), "LoginActivitynameThird", loginAccount);
                                    }
                                }
                            }
                        }


                        // 存储skey用于后续所有接口调用
                        JSONObject data = result.getJSONObject("data");
                        // A missing data, skey or type field throws JSONException, which the catch
                        // below turns into a toast.
                        String skey = data.getString("skey");
                        Log.e("看看skey", data.getString("type"));
                        // An empty skey ends handling here and leaves the user on the login
                        // screen.
                        if (!StringUtils.isEmptyString(skey)) {
                            // Type "M" goes to the merchant home; every other type goes through
                            // handleLoginResult.
                            if (data.getString("type").equals("M")) {
                                // 管理端主页
                                openMerchantHome(data, skey);
                            } else {
                                handleLoginResult(data, skey);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(this, getString(R.string.shujuhuo_k4l));
                    }
                }else {
                    // The message is read only on the non-success path, so the text shown is the
                    // server's own.
                    String message = JsonUtil.getValue(obj.toString(), new String[]{"message"}).toString();
                    tipsV.setVisibility(View.VISIBLE);
                    tipsV.setText(message);
                }
                break;

            case 608:
                // Keeps the parsed data for checkAppUpdate and for showUpdateDialog, which reads
                // the version, size, content and force flag from it.
                AboutDHBResult.AboutDHBData dhbData = JsonUtil.fromJson(obj.toString(), AboutDHBResult.class).getData();
                aboutData = dhbData;
                checkAppUpdate();
                break;


            case 7004:

                // Walks every group and every country, adding each to countries. Any country shown
                // as "+86" becomes the preselected area id, and if several match, the last one
                // wins.
                AreaNum areaNum = JsonUtil.fromJson(obj.toString(), AreaNum.class);
                List<AreaNum.DataBean> data = areaNum.getData();

                for (AreaNum.DataBean list : data) {
                    List<AreaNum.DataBean.CountriesBean> countryList = list.getCountries();

                    for (AreaNum.DataBean.CountriesBean list2 : countryList) {
                        // 默认选中+86,获取地区编号
                        if (list2.getArea_num_show().equals("+86")) {
                            areaNumId = list2.getId();
                        }
                        countries.add(list2);
                    }

                }
                // The area label gets its listener only after the list exists, so tapping it
                // earlier does nothing.
                tv_area.setOnClickListener(v->showAreaPicker(v));
                break;

            case 7005:

                // Codes are kept in response order, matching the spinner items set below, so a
                // spinner position indexes straight into currencyCodes.
                Currency currency = JsonUtil.fromJson(obj.toString(),Currency.class);

                currencyCodes.clear();
                for (Currency.DataBean list : currency.getData()){
                    currencyCodes.add(list.getCode());
                }
                sp_currency.setItems(currencyCodes);

                // 注册spinner
                sp_currency.setOnSpinnerItemSelectedListener((parent, view, position, id) ->{
                    onCurrencySelected(parent,view,position,id);
                });
                sp_currency.setOnSpinnerItemSelectedListener((parent, view, position, id) ->{
                    onCurrencyChosen(parent,view,position,id);
                });
                break;

            default:
                break;
        }

    }
    /**
     * AreaPopup receives the shared countries list and the area label; a later CountryEvent
     * position is looked up in that same list.
     */
    private void showAreaPicker(View mAreaView) {
        new XPopup.Builder(LoginActivity.this).f((false)).asCustom(new AreaPopup(LoginActivity.this,countries,tv_area)).show();
    }

    private void onCurrencySelected(NiceSpinner parent, View view, int position, long id) {
        sp_currency.setText(currencyCodes.get(position));
    }

    /**
     * Besides showing the chosen code, it posts the code as a sticky CurrencyEvent through
     * EventBusHelper.
     */
    private void onCurrencyChosen(NiceSpinner parent, View view, int position, long id) {
        sp_currency.setText(currencyCodes.get(position));
        EventBusHelper.postSticky(new CurrencyEvent(currencyCodes.get(position)));
    }

    /**
     * openMerchantHome : (打开商家端主页).
     *
     * @throws JSONException
     */
    private void openMerchantHome(JSONObject data, String skey) throws JSONException {
        // The skey and company_var are passed as extras and also saved to preferences. finish
        // removes this screen from the back stack. A missing company_var throws before
        // startActivity and is caught in the 504 branch.
        Intent intent = new Intent(this, MHomeActivity.class);
        intent.putExtra("p_mskey", skey);
        String companyVar = data.getString("company_var");
        intent.putExtra("company_var", companyVar);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        SpUtils.putString(getApplicationContext(), "p_mskey", skey);
        SpUtils.putString(getApplicationContext(), "company_var", companyVar);
        finish();

    }

    /**
     * handleLoginResult : (处理登录成功的逻辑，单一商家直接进入首页，多商家进入商家选择界面).
     *
     * @throws JSONException
     */
    private void handleLoginResult(JSONObject data, String skey) throws JSONException {
        // Only the exact string "T" opens provider choice; any other value, including "F" or an
        // empty string, takes the single-company path.
        if ("T".equals(data.getString("is_more"))) {
            saveSkeyAndOpenProvider(skey);
        } else {
            handleSingleCompany(data, skey);
        }
    }

    /**
     * handleSingleCompany : (处理登录成功后单一商家的逻辑).
     *
     * @throws JSONException
     */
    private void handleSingleCompany(JSONObject data, String skey) throws JSONException {
        saveSkeyAndOpenHome(skey);
    }

    /**
     * saveSkeyAndOpenHome : (保存skey. 并打开首页).
     */
    private void saveSkeyAndOpenHome(String skey) {
        // The skey is stored in three places, all read elsewhere: preferences, CacheManager with
        // the lifetime 172800, and AppGlobals.skey. "hometitleimg" is true here and false on the
        // provider path.
        SpUtils.putString(getApplicationContext(), "p_skey", skey);
        cacheManager.put("p_skey", skey, 172800);
        AppGlobals.skey = skey;
        Intent intent = new Intent(this, NewHomeActivity.class);
        SpUtils.putValue(this,"hometitleimg", true);
        AppGlobals.startActivityWithSlideIn(intent, this);
        finish();
    }

    /**
     * saveSkeyAndOpenProvider : (保存skey. 并打开商家选择页).
     */
    private void saveSkeyAndOpenProvider(String skey) {
        // Same storage as saveSkeyAndOpenHome, except for the screen opened and the "hometitleimg"
        // value.
        SpUtils.putString(getApplicationContext(), "p_skey", skey);
        cacheManager.put("p_skey", skey, 172800);
        AppGlobals.skey = skey;
        Intent intent = new Intent(this, ChoiseProviderActivity.class);
        SpUtils.putValue(this,"hometitleimg", false);
        AppGlobals.startActivityWithSlideIn(intent, this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_shang:
                // The greyed text marks the dropdown as open; the popup's dismiss listener, or the
                // empty-history branch, puts the dark colour back.
                edtUsername.setTextColor(Color.parseColor("#999999"));
                // When history exists this replaces historyPopup with a new popup, which is then
                // shown below the username field with the arrow flipped up.
                showAccountDropdown();
                if (historyPopup != null) {
                    if (!historyPopup.isShowing()) {
                        historyPopup.showAsDropDown(edtUsername);
                        ivShang.setImageDrawable(getResources().getDrawable(R.drawable.down_up));
                    } else {
                        dismissAccountDropdown();
                    }
                }
                break;
            case R.id.tv_company:
                // 跳转到官网
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(companySiteUrl)));
                break;
            case R.id.tv_experience:
                Intent intentExp = new Intent(this, TradeChoiseActivity.class);
                AppGlobals.startActivityWithSlideIn(intentExp, this);
                finish();
                break;
            case R.id.iv_account_clear:
                edtUsername.setText("");
                break;
            case R.id.iv_psd_clear:
                edtPassword.setText("");
                break;
            case R.id.tv_agreement:
                // with the debug flag on, the pages come from the test H5 host, as the login key does
                String h5 = d.a ? SpUtils.getValue(this, "test_h5_url") : null;
                // With a non-empty test H5 root, each of the three pages is built under that root
                // plus "/html/common/"; otherwise the fixed agreement, contract and privacy fields
                // are used.
                String pages = StringUtils.isEmptyString(h5) ? null : h5 + "/html/common/";
                new XPopup.Builder(LoginActivity.this)
                        .asCustom(new AgreementDialog(LoginActivity.this, pages == null ? agreementUrl : pages + "agreement.html",
                                pages == null ? contractUrl : pages + "contract.html", pages == null ? privacyUrl : pages + "privacy.html"))
                        .show();
                break;
            case R.id.tv_regist:
                Intent intentRegister = new Intent(this, RegistH5Activity.class);
                // Request code 100 is what onActivityResult checks to take the registered account
                // back.
                AppGlobals.startActivityForResultWithSlide(intentRegister, this, 100);
                break;
            case R.id.tv_forget_password:
                Intent intentForget = new Intent(this, FindPasswordActivity.class);
                AppGlobals.startActivityWithSlideIn(intentForget, this);
                break;
            case R.id.btn_login:
                // 执行登录
                requestLogin();
                break;
            case R.id.tv_envinorment:
                // Built once and reused, so the environment list is created a single time per
                // screen instance.
                if (envDialog != null) {
                    envDialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.xuanzehuanjing_ktr)).setItems(envUrls, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int which) {
                            // Index 1 opens a free-text entry instead of applying a list entry.
                            if (which == 1) {
                                showCustomEnvDialog();
                                return;
                            }
                            // 直接赋值
                            selectEnvironment(which);
                            dialog.dismiss();
                        }
                    });
                    envDialog = builder.create();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the request base URL and the label from the chosen entry, then picks the pay and H5
     * URLs: index 0 has fixed values, and the last branch builds an H5 host that contains the
     * index, such as feature 3 for index 3.
     */
    private void selectEnvironment(int which) {
        C.BaseUrl = envUrls[which];
        tvEnvinorment.setText(envUrls[which]);
        if (which == 0) {
            C.WeChatPayUrl = "https://store.vendor.example";//微信打款链接
            C.H5Url = "https://mobile.brandhub.example";
        }else if("".equals(envUrls[which])){
            C.WeChatPayUrl = "https://ystore.vendor.example";
            C.H5Url = "";
        }else if("".equals(envUrls[which])){
            C.WeChatPayUrl = "http://store.testvendor.example";//微信打款链接
            C.H5Url = "";
        }  else{
            C.WeChatPayUrl = "http://store.testvendor.example";//微信打款链接
            C.H5Url = "http://mobile-feature-" + which + ".testvendor.example";
        }
        // The label text and H5 URL are saved under the keys that bindListeners reads back when
        // d.a is set, so the choice survives a restart.
        SpUtils.putValue(getApplicationContext(), "test_base_url", tvEnvinorment.getText().toString());
        SpUtils.putValue(getApplicationContext(), "test_h5_url", C.H5Url);
    }

    /**
     * dismissAccountDropdown : (dismiss账号历史).
     */
    private void dismissAccountDropdown() {
        // Dereferences historyPopup without a check, so callers must make sure a popup exists;
        // onClick, the delete handler and onLayoutChange each check for null first.
        historyPopup.dismiss();
        edtUsername.setBackgroundResource(R.color.transparent);
        ivShang.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
    }

    /**
     * formatPhoneNumber : (格式化电话号码，按3-4-4分段).
     *
     * @return String
     */
    private String formatPhoneNumber(String appCtx) {
        // Needs at least 7 characters or substring throws; its only caller passes exactly 11,
        // giving groups of 3, 4 and the remaining 4.
        String wholeNum = appCtx.substring(0, 3) + " " + appCtx.substring(3, 7) + " " + appCtx.substring(7);
        return wholeNum;
    }

    @Override
    public void networkFailure(int iden, Object obj) {

    }

    /**
     * 账号历史适配器
     */
    class AccountHistoryAdapter extends SimpleAdapter {
        private List<Map<String, Object>> data;

        /**
         * The list is kept by reference, so it is the same object as historyList and changes to
         * either show in both.
         */
        public AccountHistoryAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            this.data = (List<Map<String, Object>>) data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the AccountViewHolder tag and rebinds both click listeners
         * for the current position on each call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AccountViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new AccountViewHolder();
                convertView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.login_dropdown_item, null);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv);
                viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AccountViewHolder) convertView.getTag();
            }
            if (position == data.size() - 1) {
                convertView.setBackgroundResource(R.color.new_normal_bgcolor);
            } else {
                convertView.setBackgroundResource(R.color.new_normal_bgcolor);
            }
            final Map<String, Object> item = data.get(position);
            viewHolder.nameText.setText(item.get("name").toString());
            viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edtUsername.setText(item.get("name").toString());
                    int length = item.get("name").toString().length();
                    // A 13-character name, which is the length formatPhoneNumber produces from 11
                    // digits, gets the cursor at its end; other names keep the default selection.
                    if (length == 13) {
                        edtUsername.setSelection(length);
                    }
                    dismissAccountDropdown();
                    edtUsername.setBackgroundResource(R.drawable.bg_new_input_focus);
                }
            });
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row is matched to its slot through the snapshot fields, and only the
                    // first matching slot is cleared.
                    if (item.get("name").equals(historyFirst)) {
                        SpUtils.putString(getApplicationContext(), "LoginActivitynameFirst", (String) null);
                    } else if (item.get("name").equals(historySecond)) {
                        SpUtils.putString(getApplicationContext(), "LoginActivitynameSecond", (String) null);
                    } else if (item.get("name").equals(historyThird)) {
                        SpUtils.putString(getApplicationContext(), "LoginActivitynameThird", (String) null);
                    }
                    data.remove(position);
                    notifyDataSetChanged();
                    // Rebuilds historyList from preferences, and refreshes the snapshot fields,
                    // after the row removal. With slots A, B and C the list is C, B, A; deleting B
                    // clears Second, and the rebuilt list is C, A.
                    initLoginHistory();
                    // When the last entry is deleted, the popup is dismissed and historyPopup is
                    // set to null, so the next arrow tap goes through the empty-history toast.
                    if (historyList == null || historyList.size() == 0) {
                        if (historyPopup != null) {
                            dismissAccountDropdown();
                            historyPopup = null;
                        }
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the row's name text and delete button so getView can skip findViewById on recycled
     * rows.
     */
    class AccountViewHolder {
        TextView nameText;
        ImageButton deleteButton;
    }

    /**
     * The number entered is placed into feature host names for both the API URL and the H5 URL,
     * and both are saved under the same keys that selectEnvironment uses.
     */
    private void showCustomEnvDialog() {
        EditText editText = new EditText(this);
        editText.setHint("输入测试环境编号");
        new AlertDialog.Builder(this).setTitle("选择环境").setView(editText).setPositiveButton(getResources().getString(R.string.positiveText_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editText.getText() != null) {
                    String envNumber = editText.getText().toString();
                    C.BaseUrl = C.H5Url = "http://feature-" + envNumber + ".testvendor.example/api.php";
                    tvEnvinorment.setText(C.BaseUrl);
                    C.WeChatPayUrl = "http://store.testvendor.example";
                    C.H5Url = "http://mobile-feature-" + envNumber + ".testvendor.example";
                    SpUtils.putValue(getApplicationContext(), "test_base_url", tvEnvinorment.getText().toString());
                    SpUtils.putValue(getApplicationContext(), "test_h5_url", C.H5Url);
                }
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Sets logoHeight, which adjustScrollForKeyboard reads right after in onLayoutChange. A
     * current Y above the recorded starting Y means the field has moved up, so the keyboard counts
     * as shown; before the first touch usernameInitialY is 0, so the result is always "hidden".
     * The result only decides which string is passed to d.c.
     */
    private void checkKeyboardShown() {
        // 获取ivDhb的高度
        logoHeight = ivDhb.getHeight();
        // 定义view尺寸位置参数
        int[] location = new int[2];
        // 获取输入框当前的location位置
        edtUsername.getLocationOnScreen(location);
        boolean showKeyboard = false;
        if (usernameInitialY > location[1]) {
            d.c("test", getString(R.string.jianpandanchu_rq7));
            showKeyboard = true;
        } else {
            d.c("test", getString(R.string.jianpanshouhui_ml5));
            showKeyboard = false;
        }
        if (hasNavigationBar(this)) {
            if (showKeyboard) {
                d.c("test", "hasNavBar键盘弹出");
            } else {
                d.c("test", "hasNavBar键盘收回");
            }
        }

    }

    /**
     * Compares the old and new bottom edges of layInfo; zero values, as on the first layout, are
     * ignored. On a 1920-pixel screen, a bottom of 1800 becoming 1000 drops by 800, which is more
     * than 640, so it counts as the keyboard opening.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        checkKeyboardShown();

        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            // 键盘弹出
            adjustScrollForKeyboard(false);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            // 键盘收起
            scrollLayoutParams.bottomMargin = 0;
            // A zero bottom margin undoes the negative margin that scrollUpdateListener may have
            // set.
            scContainer.setLayoutParams(scrollLayoutParams);
            // 调整登录区域顶部距离
            adjustScrollForKeyboard(true);
            // An open history dropdown is closed and both field backgrounds are reset once the
            // keyboard goes away.
            if (historyPopup != null && historyPopup.isShowing()) {
                dismissAccountDropdown();
            }
            edtPassword.setBackgroundResource(R.color.transparent);
            edtUsername.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * 调整登录区域顶部距离
     *
     * @param isUp
     */
    private void adjustScrollForKeyboard(boolean isUp) {

        // Acts only on displays taller than 1280 pixels. Showing the keyboard slides the container
        // up by the smaller of the field's distance below the status bar and the logo height. For
        // example, a field at Y 900 with a 60-pixel status bar gives 840; against a 300-pixel
        // logo, the shift is 300 over 300 ms. Hiding the keyboard animates the container back to
        // 0.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        if (mScreenHeight > 1280) {

                if (isUp) {
                    ObjectAnimator.ofFloat(scContainer, "translationY", 0).setDuration(300).start();
                } else {
                    int[] location = new int[2];
                    edtUsername.getLocationOnScreen(location);
                    Log.e("test", "------>Y:" + location[1]);
                    int top = location[1] - AppGlobals.getStatusBarHeight(this);
                    int minSize = Math.min(top, logoHeight);
                    tipsV.setText("");
                    ObjectAnimator.ofFloat(scContainer, "translationY", -minSize).setDuration(300).start();
                }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryEvent(CountryEvent event) {

        // The position must be a valid index into countries, the list passed to AreaPopup; the id
        // found there becomes the area id that doLogin checks and sends.
        int position = event.getPosition();

        // 地区的编码
        areaNumId = countries.get(position).getId();
    }


}
