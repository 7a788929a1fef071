/*
 * Shows the root page of the manager's "me" section: it loads the account summary, routes each
 * menu row to a page of the hosting MMeActivity and handles logout and switching to the client
 * side. Three requests share one networkSuccess and are told apart by request code: 901 for the
 * profile, 902 for logout and 906 for the switch. Logout and switch both end by clearing stored
 * session data, starting the next screen, broadcasting a logout intent and finishing the host
 * activity. The fragment must be attached to MMeActivity, because it casts its activity to that
 * type.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.activity.MUnionActivity;

public class MMeFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MMeFragment";

    public static MMeFragment newInstance() {
        return new MMeFragment();
    }

    @BindView(R.id.lay_show_official)
    RelativeLayout accountLayout;
    @BindView(R.id.lay_share)
    RelativeLayout fadebackLayout;
    @BindView(R.id.lay_about)
    RelativeLayout aboutLayout;
    @BindView(R.id.logout_btn)
    Button logoutBtn;

    @BindView(R.id.pwd_layout)
    RelativeLayout pwdLayout;

    @BindView(R.id.lay_check)
    RelativeLayout codeLayout;
    @BindView(R.id.me_user_account)
    TextView accountV;
    @BindView(R.id.yqm_tv)
    TextView yqmV;
    private ConfirmDialog dialog;


    @BindView(R.id.print_layout)
    RelativeLayout printLayout;
    @BindView(R.id.checkout)
    TextView mCheckoutBtn;
    @BindView(R.id.lay_union)
    RelativeLayout unionLayout;
    @BindView(R.id.sales_man_layout)
    RelativeLayout salesManLayout;

    /**
     * Cached in onCreateView; the click handler forwards page constants through its callback.
     */
    private MMeActivity activity;

    /**
     * Receives the result of the logout confirmation dialog: operation 1 confirms and sends the
     * logout request, and operation 2 dismisses the dialog.
     */
    private ResultCallback callback = new ResultCallback() {
        @Override
        public void callBack(int operation, Object obj) {
            switch (operation) {
                case 1:
                    requestLogout();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_me, null);

        ButterKnife.bind(this, view);
        // Set before setupListeners runs, so that the click handler can reach the activity's
        // callback.
        activity = (MMeActivity) getActivity();
        // Starts the profile request at once; its reply fills in the account name, the header
        // title and the visibility of the switch button.
        loadUserInfo();
        setupListeners();
        return view;
    }

    private void setupListeners() {
        ClickHandler handler = new ClickHandler();
        accountLayout.setOnClickListener(handler);
        fadebackLayout.setOnClickListener(handler);
        aboutLayout.setOnClickListener(handler);
        logoutBtn.setOnClickListener(handler);
        pwdLayout.setOnClickListener(handler);
        codeLayout.setOnClickListener(handler);
        printLayout.setOnClickListener(handler);
        mCheckoutBtn.setOnClickListener(handler);
        salesManLayout.setOnClickListener(handler);

        // The about row is hidden regardless of user type.
        aboutLayout.setVisibility(View.GONE);//关于隐藏
        // The union row is shown and clickable only for the affiliate user type; for other users
        // it is hidden and gets no listener.
        if ("coll_affiliate".equals(AppGlobals.userType)) {
            unionLayout.setVisibility(View.VISIBLE);
            unionLayout.setOnClickListener(handler);
        } else {
            unionLayout.setVisibility(View.GONE);
        }

        // The salesman row already has a listener, and it is made visible only when the system
        // info marks the user as a salesman; otherwise its visibility is left as inflated.
        if ("T".equals(MHomeActivity.systemInfo.getIs_salesman())) {
            salesManLayout.setVisibility(View.VISIBLE);//是销售员
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Maps each row id to an action. Most rows forward a page constant to MMeActivity, while
     * logout, client switch and union open a dialog, send a request or start an activity directly.
     */
    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lay_show_official:
                    activity.callback.onCallback(MMeActivity.PAGE_ACCOUNT_INFO, 0, null);
                    break;
                case R.id.lay_share:
                    activity.callback.onCallback(MMeActivity.PAGE_FEEDBACK, 0, null);
                    break;
                case R.id.lay_about:
                    activity.callback.onCallback(MMeActivity.PAGE_ABOUT, 0, null);

                    break;
                case R.id.logout_btn:
                    // The dialog reports back through callback, which sends the logout request
                    // only on confirm.
                    dialog = new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, callback, getString(R.string.tishi_yvm), "退出登录后，将无法查看最新信息。", null, true);
                    dialog.setAnimationStyle(R.style.dialog_up_anim);
                    dialog.show();
                    break;
                case R.id.lay_check:
                    activity.callback.onCallback(MMeActivity.PAGE_INVITE, 0, null);
                    break;
                case R.id.pwd_layout:
                    activity.callback.onCallback(MMeActivity.PAGE_PASSWORD_CHANGE, 0, null);
                    break;
                case R.id.print_layout:
                    //打印设置
                    activity.callback.onCallback(MMeActivity.PAGE_PRINT_SETTING, 0, null);
                    break;
                case R.id.checkout:
                    requestSwapClient();
                    break;
                case R.id.lay_union:
                    //盟主
                    startActivity(new Intent(activity, MUnionActivity.class));
                    break;
                case R.id.sales_man_layout:
                    //销售员
                    activity.callback.onCallback(MMeActivity.PAGE_COMMISSION, 0, null);
                    break;
                default:
                    break;
            }
        }
    }

    private void loadUserInfo() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));

        // All three requests share this body layout: the skey serialized to JSON under val, with c
        // and a naming the server controller and action, posted to C.BaseUrl.
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        Map<String, String> body = new HashMap<>();
        body.put("c", "MyManager");
        body.put("a", "myInfo");
        body.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, url, 901, body);
    }

    private void requestLogout() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl, controller = "DingHuo", action = "outLogin";
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        Map<String, String> body = new HashMap<>();
        body.put("c", controller);
        body.put("a", action);
        body.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, url, 902, body);
    }

    private void requestSwapClient() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl, controller = "MyManager", action = "swapClient";
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        Map<String, String> body = new HashMap<>();
        body.put("c", controller);
        body.put("a", action);
        body.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, url, 906, body);
    }

    /**
     * Drops the cached screening filters, keys and company data from preferences, clears the
     * global skey and user type, then finishes the activity recorded as current.
     */
    private void clearSession() {
        SpUtils.setString(activity, "m_gds_list_screening", null);
        SpUtils.setString(activity, "o_screening", null);
        SpUtils.setString(activity, "p_mskey", null);
        SpUtils.setString(activity, "company_var", null);
        AppGlobals.skey = null;
        AppGlobals.userType = null;
        if (AppGlobals.currentActivity != null) {
            AppGlobals.currentActivity.finish();
        }
    }

    private void exitApp() {
        // Broadcasts the manager logout action for any registered receivers, then finishes the
        // host activity.
        getActivity().sendBroadcast(new Intent("dhb.manager.logout"));
        getActivity().finish();
    }

    private void relogin() {
        // The order matters: the session is cleared before LoginActivity starts, and the host
        // activity closes last.
        clearSession();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        AppGlobals.startActivityWithSlideIn(intent, getActivity());
        exitApp();
    }

    /**
     * Clears the manager session and stores the returned skey as p_skey. It opens
     * ChoiseProviderActivity when is_more is T and HomeActivity otherwise, passing the skey and
     * setting hometitleimg to false or true to match. A missing skey or is_more throws
     * JSONException, which networkSuccess catches before exitApp can run.
     */
    private void enterHome(JSONObject data) throws JSONException {
        clearSession();
        String mSkey = data.getString("skey");
        if ("T".equals(data.getString("is_more"))) {
            SpUtils.putString(getContext(), "p_skey", mSkey);
            Intent intent = new Intent(getContext(), ChoiseProviderActivity.class);
            intent.putExtra("f_m_skey", mSkey);
            SpUtils.setBoolean(getContext(), "hometitleimg", false);
            startActivity(intent);
        } else {
            SpUtils.putString(getContext(), "p_skey", mSkey);
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("f_m_skey", mSkey);
            SpUtils.setBoolean(getContext(), "hometitleimg", true);
            startActivity(intent);
        }
        exitApp();
    }

    @Override
    public void networkFailure(int requestCode, Object obj) {

    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        switch (requestCode) {
            case 901:
                JsonUtil.getValue(obj.toString(), "data", "invite_code").toString();
                String accounts_name = JsonUtil.getValue(obj.toString(), "data", "accounts_name").toString();
                String company_name = JsonUtil.getValue(obj.toString(), "data", "company_name").toString();
                //切换客户端
                String isshowswap = JsonUtil.getValue(obj.toString(), "data", "is_show_swap").toString();
                yqmV.setText(getString(R.string.tongguofen_ouw));
                // titles[0] is the root title that MMeActivity.showPage added before this fragment
                // was created; replacing it makes a return to the root page show the company name.
                accountV.setText(accounts_name);
                ((MMeActivity) getActivity()).titleV.setText(company_name);
                ((MMeActivity) getActivity()).titles.remove(0);
                ((MMeActivity) getActivity()).titles.add(0, company_name);


                // The switch button appears only when the server sends is_show_swap as T.
                if ("T".equals(isshowswap)) {
                    mCheckoutBtn.setVisibility(View.VISIBLE);
                } else {
                    mCheckoutBtn.setVisibility(View.GONE);
                }
                break;
            case 902:
                // The logout reply is not inspected; any success response leads to relogin.
                relogin();
                break;
            case 906:
                try {
                    // The data object must carry skey and is_more; a parse failure is only logged,
                    // and the user stays on this page.
                    enterHome(new JSONObject(obj.toString()).getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the end of this fragment's analytics page timing, paired with the start in
        // onResume.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
