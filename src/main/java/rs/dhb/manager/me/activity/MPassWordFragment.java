/*
 * Shows the password editing layout as a page of MMeActivity, binding its views and reporting page
 * start and end to the analytics agent under the TAG value. It sends no requests, so both network
 * callbacks do nothing.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.umeng.analytics.MobclickAgent;

public class MPassWordFragment extends DHBFragment implements NetworkCallback {
    /**
     * The analytics calls in onPause and onResume report this page under this constant's value.
     */
    private static final String TAG = "MAccountInfoFragment";

    public static MPassWordFragment newInstance() {
        return new MPassWordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the host activity's transaction adds it to the me_layout
        // container.
        View view = inflater.inflate(R.layout.fgm_m_edit_password, null);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {

    }

    @Override
    public void networkFailure(int requestCode, Object obj) {

    }
}
