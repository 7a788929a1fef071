package rs.dhb.manager.goods.present;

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
 * Searches the seller's goods by name (GoodsManager/goodsList with "search_content"); the reply
 * goes to the view's onNetworkSuccess under REQUEST_SEARCH.
 */
public class MSearchPresenter extends BaseNetworkPresenter<BaseView> {
    public static final int REQUEST_SEARCH = 3203;

    public MSearchPresenter(BaseView view) {
        this.mActivity = view;
    }

    public void search(Activity activity, String keyword) {
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        valMap.put("search_content", keyword == null ? "" : keyword.trim());
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.COntrollerGM);
        params.put(C.Action, C.ActionGL);
        params.put("val", JsonUtil.toJson(valMap));
        HttpRequests.postActivity(activity, this, C.BaseUrl, REQUEST_SEARCH, params);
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
