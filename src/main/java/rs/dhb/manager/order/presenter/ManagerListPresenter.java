package rs.dhb.manager.order.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseNetworkPresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The seller's list pickers' presenters: each posts one list request with the session key (and a
 * search text where it has one) and hands the reply or the failure to the view under its code.
 */
public abstract class ManagerListPresenter extends BaseNetworkPresenter<BaseView> {

    protected ManagerListPresenter(BaseView view) {
        this.mActivity = view;
    }

    /** Posts controller/action; a non-null search goes as "search_content", trimmed. */
    protected void postList(Activity activity, String controller, String action, int requestCode, String search) {
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        if (search != null) {
            valMap.put("search_content", search.trim());
        }
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, controller);
        params.put(C.Action, action);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postActivity(activity, this, C.BaseUrl, requestCode, params);
    }

    @Override
    public void parseData(int requestCode, Object result) {
        mActivity.onNetworkSuccess(requestCode, result);
    }

    @Override
    public void onFailed(int requestCode, Object error) {
        mActivity.onNetworkFailure(requestCode, error);
    }
}
