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
 * Loads the seller's clients for a valet order (ClientManager/getClientList, narrowed by a search
 * text); the reply goes to the view's onNetworkSuccess under REQUEST_CLIENTS.
 */
public class ManagerOrderModel extends BaseNetworkPresenter<BaseView> {
    public static final int REQUEST_CLIENTS = 3201;

    public ManagerOrderModel(BaseView view) {
        this.mActivity = view;
    }

    public void loadClients(Activity activity, String search) {
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        valMap.put("search_content", search == null ? "" : search.trim());
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerCM);
        params.put(C.Action, C.ActionGetClientList);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postActivity(activity, this, C.BaseUrl, REQUEST_CLIENTS, params);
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
