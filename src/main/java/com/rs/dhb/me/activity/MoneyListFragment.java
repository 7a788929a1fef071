package com.rs.dhb.me.activity;

import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.order.activity.OrderSubListFragment;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the list pages of the funds account (balance ledger, payment records, rebate ledger,
 * rebate records): one row per entry (title, amount, time). The host's right button steps the
 * filter: all entries, then those of type "1", then those of type "2".
 */
public abstract class MoneyListFragment extends OrderSubListFragment {
    protected Callback2 callback;
    private List<Entry> entries = new ArrayList<>();
    private final List<Entry> shown = new ArrayList<>();
    private int filter;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /** The DingHuo action that lists the entries. */
    protected abstract String action();

    /** Names of the filters: all, type "1", type "2". */
    protected abstract String[] filterNames();

    protected abstract void onEntryClick(Entry entry);

    @Override
    protected void onPageCreated() {
        request(1200, action(), new HashMap<String, String>());
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        Reply reply = JsonUtil.fromJson(result.toString(), Reply.class);
        entries = reply == null || reply.data == null || reply.data.list == null ? new ArrayList<Entry>() : reply.data.list;
        show();
    }

    public void onRightButtonClick() {
        filter = (filter + 1) % 3;
        show();
    }

    private void show() {
        titleV.setText(filterNames()[filter]);
        shown.clear();
        List<String[]> rows = new ArrayList<>();
        for (Entry entry : entries) {
            if (filter == 0 || String.valueOf(filter).equals(entry.type)) {
                shown.add(entry);
                rows.add(new String[]{entry.title, entry.amount, entry.create_date});
            }
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        if (callback != null) {
            onEntryClick(shown.get(position));
        }
    }

    static class Reply {
        Data data;
    }

    static class Data {
        List<Entry> list;
    }

    /** An entry: its id, title, signed amount, type (which filter shows it) and time. */
    static class Entry {
        String id;
        String title;
        String amount;
        String type;
        String create_date;
    }
}
