/*
 * Hosts the manager's "me" section as one activity that stacks page fragments in a single
 * container and keeps a header title for each. Pages open through showPage, which child fragments
 * reach via the public callback with a page constant and an optional payload; two constants launch
 * separate activities instead. The titles list is kept in step with the fragment back stack:
 * showPage appends one title per added fragment, and goBack removes the top title, restores the
 * one below and pops the stack. goBack finishes the activity when only the root page remains, and
 * the right header button serves only the account info page's edit mode.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.order.model.PrintComefromType;

public class MMeActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    private static final String TAG = "MMeActivity";
    /**
     * The page constants are the what values that showPage accepts, and the public ones are the
     * codes that child fragments pass through callback.
     */
    private static final int PAGE_ME = 100;
    public static final int PAGE_ACCOUNT_INFO = 200;
    private static final int PAGE_PASSWORD = 300;
    public static final int PAGE_ABOUT = 400;
    public static final int PAGE_FEEDBACK = 500;
    public static final int PAGE_PASSWORD_CHANGE = 600;
    public static final int PAGE_INFO_EDIT = 700;
    public static final int PAGE_INVITE = 800;
    public static final int PAGE_PRINT_SETTING = 900;
    //销售员
    public static final int PAGE_COMMISSION = 1000;
    /**
     * Holds one title per fragment added by showPage, indexed like the back stack entries; goBack
     * trims and reads it, and MMeFragment overwrites index 0 with the company name.
     */
    public List<String> titles = new ArrayList<>();

    @BindView(R.id.company_info_title)
    TextView titleV;
    @BindView(R.id.ibtn_back)
    ImageButton backBtn;
    @BindView(R.id.ibtn_right)
    ImageButton rightBtn;

    /**
     * This is the entry point for child fragments: what selects the page constant and obj carries
     * its payload, while arg is ignored.
     */
    Callback2 callback = new Callback2() {

        @Override
        public void onCallback(int what, int arg, Object obj) {
            showPage(what, obj);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_me);
        ButterKnife.bind(this);
        bindClicks();
        // The root page becomes back stack entry 1, which goBack treats as the last page before
        // finishing.
        showPage(PAGE_ME, null);
    }

    private void bindClicks() {
        rightBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    private void showPage(int what, Object obj) {
        // Each page starts with the right button hidden, and only the account info case turns it
        // back on.
        rightBtn.setVisibility(View.GONE);
        Fragment mFragment = null;
        switch (what) {
            case PAGE_ME:
                titleV.setText(getString(R.string.wode_ebg));
                titles.add(getString(R.string.wode_ebg));
                mFragment = MMeFragment.newInstance();
                break;
            case PAGE_ACCOUNT_INFO:
                titleV.setText(getString(R.string.zhanghaoxinxi_fzb));
                titles.add(getString(R.string.zhanghaoxinxi_fzb));
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setImageResource(R.drawable.bianji2);
                mFragment = MAccountInfoFragment.newInstance();
                break;
            case PAGE_PASSWORD:
                titleV.setText(getString(R.string.xiugaimima_kj0));
                titles.add(getString(R.string.xiugaimima_kj0));
                mFragment = MPassWordFragment.newInstance();
                break;
            case PAGE_ABOUT:
                titleV.setText(getString(R.string.guanyu_g5y));
                titles.add(getString(R.string.guanyu_g5y));
                mFragment = MAboutFragment.newInstance();
                break;
            case PAGE_FEEDBACK:
                titleV.setText(getString(R.string.yijianfankui_hvd));
                titles.add(getString(R.string.yijianfankui_hvd));
                mFragment = MFadeBackFragment.newInstance();
                break;
            case PAGE_PASSWORD_CHANGE:
                titleV.setText(getString(R.string.xiugaimima_kj0));
                titles.add(getString(R.string.xiugaimima_kj0));
                mFragment = MChangePWDFragment.newInstance();
                break;
            case PAGE_INFO_EDIT:
                // For this page obj must be a String array holding the field key at index 0 and
                // the header title at index 1.
                String[] data = (String[]) obj;
                String key = data[0];
                String title = data[1];
                titleV.setText(title);
                titles.add(title);
                mFragment = MChangeInfoFragment.newInstance(key, title);
                break;
            case PAGE_INVITE:
                titleV.setText(getString(R.string.yaoqingzhuce_s5c));
                titles.add(getString(R.string.yaoqingzhuce_s5c));
                mFragment = new MAskFragment();
                break;
            case PAGE_PRINT_SETTING:
                //打印设置
                Intent intent = new Intent(this, PrintSettingActivity.class);
                // Print settings and commission open separate activities and return before the
                // transaction, so they add no title and no back stack entry and titles stays
                // aligned.
                intent.putExtra("come_from", PrintComefromType.Come_From_MIME);
                AppGlobals.startActivityWithSlideIn(intent, this);
                return;
            case PAGE_COMMISSION:
                //我的佣金
                String url;
                // Picks the salesman page host: a non-empty BaseUrl that differs from the default
                // API address gets the first host, and any other value gets the second; the
                // session skey is appended as the query value.
                if (!C.BaseUrl.equals("") && !C.BaseUrl.equals("https://api.tenant.example/api.php")) {
                    url = "http://mobile.staging.example/salesmen/index.html?skey=";
                } else {
                    url = "https://mobile.vendor.example/salesmen/index.html?skey=";
                }
                Intent intent1 = new Intent(this, MWebActivity.class);
                intent1.putExtra("url", url + AppGlobals.skey);
                intent1.putExtra("title", getString(R.string.my_commission));
                AppGlobals.startActivityWithSlideIn(intent1, this);
                return;
            default:
                break;
        }
        // add rather than replace keeps the lower pages in the container. The class-name tag is
        // what onClick uses to find MAccountInfoFragment, and each page gets its own back stack
        // entry so that goBack can pop them one at a time.
        getSupportFragmentManager().beginTransaction().add(R.id.me_layout, mFragment, mFragment.getClass().toString()).addToBackStack("back").commit();
    }

    private void goBack() {
        rightBtn.setVisibility(View.GONE);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // A count of 1 means only the root page entry is left, so back leaves the activity instead
        // of popping it.
        if (count == 1) {
            finish();
        } else {
            count = getSupportFragmentManager().getBackStackEntryCount();
            // Example: with 3 entries and 3 titles, titles[2] is dropped and the header then shows
            // titles[1], the page under the top one.
            if (titles.size() >= count) {
                titles.remove(count - 1);
            }
            // Guards the read of the title under the top one; with count 2 it reads index 0, the
            // root title.
            if ((titles.size() > 0) && (titles.size() > count - 2)) {
                titleV.setText(titles.get(count - 2));
            }
            getSupportFragmentManager().popBackStack();

        }

        // once the pop has settled, refresh the account page if it is on top again
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                // Runs after the pop, so the reduced back stack count minus one serves as the
                // index of the page now on top in the fragment list.
                Fragment fragment = fragments.get(getSupportFragmentManager().getBackStackEntryCount() - 1);
                if (fragment instanceof MAccountInfoFragment) {
                    ((MAccountInfoFragment) fragment).refreshInfo();
                }
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Reports page and session start to the analytics agent; onPause ends both.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the header back button, so the titles and the stack
        // stay in step.
        goBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                goBack();
                break;
            case R.id.ibtn_right:
                // Finds the account page by the class-name tag set in showPage, and switches on
                // edit mode only while that page is visible.
                MAccountInfoFragment fragment = (MAccountInfoFragment) getSupportFragmentManager().findFragmentByTag(MAccountInfoFragment.class.toString());
                if (fragment != null && fragment.isVisible()) {
                    fragment.setEditMode(true);
                }
                break;
            default:
                break;
        }
    }

    public void onContainerClick(View view) {

    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {

    }

    @Override
    public void networkFailure(int requestCode, Object obj) {

    }
}
