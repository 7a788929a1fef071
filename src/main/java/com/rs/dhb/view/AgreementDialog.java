/*
 * Shows three agreement documents in a full-screen popup, switching between them with tabs. Each
 * selection downloads the tab's URL with OkHttpUtils into a fixed cache directory on external
 * storage, under a per-document file name. When the request ends, the saved local file is loaded
 * into the web view. The three URLs and the context come only from the four-argument constructor.
 * The views are looked up in setupViews during onCreate, before any download callback touches
 * them. One button dismisses the popup and the other ends the process.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class AgreementDialog extends FullScreenPopupView {


    public static final int TAB_PLATFORM = 1;
    public static final int TAB_CLIENT = 2;

    /**
     * These names double as cache file names, so each selection overwrites that document's earlier
     * copy.
     */
    public static String CONTRACT_PAGE = "contract.html";
    public static String AGREEMENT_PAGE = "agreement.html";
    public static String PERSONAL_PAGE = "personal.html";
    /**
     * Computed once at class load. The trailing slash matters because the load path is plain
     * concatenation, e.g. ".../DHBApkCache/personal.html".
     */
    public final static String APK_CACHE_DIR = Environment.getExternalStorageDirectory() + "/DHBApkCache/";
    private String contractUrl;
    private String agreementUrl;
    private String personalUrl;

    ProgressBar progressBar;
    ScrollListenerWebView webView;
    LinearLayout buttonContainer;

    CommonTabLayout tabLayout;

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    /**
     * Set only by the four-argument constructor; the toasts below pass it as their context.
     */
    private Context context;

    public AgreementDialog(Context context, String contractUrl, String agreementUrl, String personalUrl) {
        super(context);
        this.context = context;
        this.contractUrl = contractUrl;
        this.agreementUrl = agreementUrl;
        this.personalUrl = personalUrl;
    }

    /**
     * Leaves context and all three URLs null.
     */
    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be found before any download starts, because the callback writes to webView
        // and progressBar.
        setupViews();
    }

    private void setupViews() {
        TextView tvDisagreement = findViewById(R.id.tv_disagreement);
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        buttonContainer = findViewById(R.id.ll_bt_content);
        progressBar = findViewById(R.id.pb_loading);
        webView = findViewById(R.id.wv_agreement);
        tabLayout = findViewById(R.id.tab_layout);


        // The first document is fetched at once, matching tab 0, which is selected below.
        loadAgreement(personalUrl, PERSONAL_PAGE);

        tabs.add(new TabEntity(getResources().getString(R.string.personal_agreement), R.drawable.bg_null, R.drawable.bg_null));
        tabs.add(new TabEntity(getResources().getString(R.string.platform_service_agreement), R.drawable.bg_null, R.drawable.bg_null));
        tabs.add(new TabEntity(getResources().getString(R.string.client_service_agreement), R.drawable.bg_null, R.drawable.bg_null));

        tabLayout.setTabData(tabs);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 0 loads the personal URL and 1 the contract URL; 2 or any higher index
                // loads the agreement URL. Every selection downloads again, even if the file is
                // already cached.
                if (position == 0) {
                    loadAgreement(personalUrl, PERSONAL_PAGE);
                } else if (position == 1) {
                    loadAgreement(contractUrl, CONTRACT_PAGE);
                } else {
                    loadAgreement(agreementUrl, AGREEMENT_PAGE);
                }
            }

            // Reselecting the current tab does nothing, so no reload happens.
            @Override
            public void onTabReselect(int position) {

            }
        });

        tvAgreement.setOnClickListener(this::onCancel);
        // System.exit(0) ends the whole process, not only this popup.
        tvDisagreement.setOnClickListener(AgreementDialog::exitApp);

    }

    private void onCancel(View view) {
        dismiss();
    }

    private static void exitApp(View view) {
        System.exit(0);
    }

    private void loadAgreement(String url, String fileName) {

        // The target directory is on external storage, so the download runs only when it is
        // mounted. Otherwise a toast is shown and the web view keeps its current page.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            downloadFile(url, APK_CACHE_DIR, fileName);
        } else {
            ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.neicunqia_neg));
        }
    }

    /**
     * FileCallBack streams the GET response body into dir + fileName and reports progress,
     * success, error and completion through the overrides below.
     */
    private void downloadFile(String url, final String dir, String fileName) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(dir, fileName) {
                    @Override
                    public void onResponse(File response, int id) {
                        // Success itself does nothing visible; the page is shown from onAfter.
                        onFileReady(response, id);
                    }

                    public void onFileReady(File response, int id) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The "file:" prefix plus the absolute path forms a file URI, e.g.
                        // "file:/storage/.../DHBApkCache/contract.html".
                        webView.loadUrl("file:" + dir + fileName);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The bar is hidden only when the reported fraction equals 1.0f exactly;
                        // smaller updates leave it as it is.
                        if (progress == 1.0f) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(context, AppGlobals.appContext.getString(R.string.xiazaishibai_tz9));
                        // A failed download closes the whole popup, not just the current tab.
                        dismiss();
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must hold every id looked up in setupViews.
        return R.layout.agreement_dialog_layout;
    }
}
