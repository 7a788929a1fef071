package com.rs.dhb.quickbuy.presenter;

import android.app.Activity;
import android.content.Context;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.view.QuickBuyView2;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of QuickBuyActivity: fetches the categories of the goods bought before for a sort tab
 * (DingHuo/quickOrderGoods), keeps the reply under the tab's key ("brand", "time", "count") until
 * the screen is left, and builds one QuickBuyFragment per category.
 */
public class QuickBuyModel implements NetworkCallback {
    public static final int CODE_CATEGORIES = 7100;
    /** The sort keys sent as "type", by tab index; they are also the stored keys the screen reads. */
    public static final String[] SORT_KEYS = {"brand", "time", "count"};

    private final QuickBuyView2 view;
    private Context context;
    private int flagType;

    public QuickBuyModel(BaseView view) {
        this.view = (QuickBuyView2) view;
    }

    /** A tab is switched only while the current page is not loading. */
    public void selectSortType(int flagType, boolean loading) {
        if (!loading) {
            view.selectSortTab(flagType);
        }
    }

    /** Shows the categories kept for this tab by an earlier request. */
    public void sortWithFlag(String flag, int flagType) {
        QuickBuyResult result = JsonUtil.fromJson(flag, QuickBuyResult.class);
        if (result == null || result.getData() == null) {
            sortItems((Context) view, flagType, null);
            return;
        }
        this.flagType = flagType;
        show(result.getData().getCategory());
    }

    public void sortItems(Context context, int flagType, String flag) {
        this.context = context;
        this.flagType = flagType;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("type", sortKey(flagType));
        val.put("page", "1");
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionQuickBuy);
        params.put("val", JsonUtil.toJson(val));
        view.onEventStarted(CODE_CATEGORIES, null);
        HttpRequests.postActivity((Activity) context, this, C.BaseUrl, CODE_CATEGORIES, params);
    }

    private static String sortKey(int flagType) {
        return flagType >= 0 && flagType < SORT_KEYS.length ? SORT_KEYS[flagType] : "";
    }

    private void show(List<QuickBuyResult.QuickBuyCategory> categories) {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        List<QuickBuyFragment> fragments = new ArrayList<>();
        for (QuickBuyResult.QuickBuyCategory category : categories) {
            fragments.add(QuickBuyFragment.newInstance(sortKey(flagType), category.getPnum()));
        }
        // The pager gets its pages before the category tabs are tied to it.
        view.showFragments(fragments);
        view.showCategories(categories);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        view.onEventEnded(requestCode, result);
        QuickBuyResult reply = JsonUtil.fromJson((String) result, QuickBuyResult.class);
        if (reply == null || reply.getData() == null) {
            return;
        }
        if (flagType >= 0 && flagType < SORT_KEYS.length) {
            SpUtils.putString(context, SORT_KEYS[flagType], (String) result);
        }
        show(reply.getData().getCategory());
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        view.onEventEnded(requestCode, error);
    }
}
