/*
 * A one-button dialog starts the sync. The request carries the stored time for this login, the
 * reply is parsed in networkSuccess, and the offline cache saves run in sequence. Only after every
 * save completes does stored write the new time, close the dialog and notify the callback. If a
 * save fails, a toast is shown and the old time is kept, so the next sync sends the same
 * last_time.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.DhbRxHelper;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The offline data sync of the seller home: asks SynManager/synNewData with the last sync time,
 * stores the goods, prices, clients, categories and addresses it answers into the offline cache
 * (DhbRxHelper), then the server's sync time under "&lt;login_name&gt;lastest_synchronized_time",
 * the key the home's sync check sends.
 */
public class SyncDialog extends Dialog implements NetworkCallback {

    /**
     * May be null; then nothing is told when a sync finishes.
     */
    private final ResultCallback callback;

    public SyncDialog(Context context, int theme, ResultCallback callback, String title, Drawable icon) {
        super(context, theme);
        this.callback = callback;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView titleV = new TextView(context);
        titleV.setText(title);
        titleV.setTextSize(18);
        titleV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        titleV.setCompoundDrawablePadding(pad / 2);
        Button syncV = new Button(context);
        syncV.setText(R.string.sync_start);
        syncV.setOnClickListener(v -> sync());
        root.addView(titleV);
        root.addView(syncV);
        setContentView(root);
    }

    /**
     * Time key per login, so accounts keep separate sync times; login "shop1" gives
     * "shop1lastest_synchronized_time".
     */
    private String timeKey() {
        return SpUtils.getSpString(getContext(), "login_name") + "lastest_synchronized_time";
    }

    private void sync() {
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        // Sends the time saved by the last successful sync for this login.
        valMap.put("last_time", SpUtils.getSpString(getContext(), timeKey()));
        Map<String, String> submitMap = new HashMap<>();
        submitMap.put(C.Controller, C.ControllerSYM);
        submitMap.put(C.Action, "synNewData");
        submitMap.put("val", JsonUtil.toJson(valMap));
        // Request code 2007; the reply comes back to this dialog's networkSuccess or
        // networkFailure.
        HttpRequests.postFormWithCallback(getContext(), this, C.BaseUrl, 2007, submitMap);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // The reply text is parsed, and its data object holds the rows and the new time.
        SyncData sync = JsonUtil.fromJson(data.toString(), SyncReply.class).data;
        // concatArray runs the five saves one after another in this order. The completion handler
        // runs only if all of them complete, and an error stops the rest.
        Observable.concatArray(DhbRxHelper.saveGoods(sync.goods), DhbRxHelper.saveGoodsPrices(sync.goods_price),
                DhbRxHelper.saveClients(sync.client), DhbRxHelper.saveCategories(sync.category),
                DhbRxHelper.saveAddresses(sync.address))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                }, error -> ToastUtil.showToast(getContext(), getContext().getString(R.string.sync_failed)),
                        () -> stored(sync.last_time));
    }

    /**
     * A null server time keeps the previous one. The toast, dismissing and the callback (code 0
     * with the possibly null time) still happen.
     */
    private void stored(String lastTime) {
        if (lastTime != null) {
            SpUtils.putSpString(getContext(), timeKey(), lastTime);
        }
        ToastUtil.showToast(getContext(), getContext().getString(R.string.sync_done));
        dismiss();
        if (callback != null) {
            callback.callBack(0, lastTime);
        }
    }

    /** What synNewData answers: the sync time and the rows of the offline cache. */
    static class SyncReply {
        SyncData data;
    }

    static class SyncData {
        String last_time;
        /**
         * Empty lists by default; an array named in the reply replaces the list.
         */
        List<BaseGoods> goods = new ArrayList<>();
        List<BaseGoodsPrice> goods_price = new ArrayList<>();
        List<BaseClient> client = new ArrayList<>();
        List<BaseCategory> category = new ArrayList<>();
        List<CommonAddress> address = new ArrayList<>();
    }

    /**
     * On failure the dialog stays open and the stored time does not change.
     */
    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
