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
 * Loads the company's staff to pick the salesman of an order (ClientManager/getStaffList); the
 * reply goes to the view's onNetworkSuccess under REQUEST_STAFF.
 */
public class ManagerOrderDetailModel extends BaseNetworkPresenter<BaseView> {
    public static final int REQUEST_STAFF = 3202;

    public ManagerOrderDetailModel(BaseView view) {
        this.mActivity = view;
    }

    public void loadStaff(Activity activity) {
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerCM);
        params.put(C.Action, C.ActionGetStaffList);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postActivity(activity, this, C.BaseUrl, REQUEST_STAFF, params);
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
