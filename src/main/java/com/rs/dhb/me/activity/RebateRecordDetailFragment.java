/*
 * Reuses the rebate detail page and its arguments. onPageCreated first runs the parent's title
 * setup and detail load, then shows the shared button. If no callback is set, clicking the button
 * does nothing.
 */
package com.rs.dhb.me.activity;

import android.view.View;

/**
 * 返利单详情: a rebate grant, with a button to its operation log (callback 56 with its id).
 */
public class RebateRecordDetailFragment extends RebateDetailFragment {

    public static RebateRecordDetailFragment newInstance(String rebateId, String type, String rebateMoney) {
        RebateRecordDetailFragment fragment = new RebateRecordDetailFragment();
        fragment.setArguments(arguments(rebateId, type, rebateMoney));
        return fragment;
    }

    @Override
    protected void onPageCreated() {
        super.onPageCreated();
        button.setText("操作日志");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (callback != null) {
                // The id is read from the arguments at click time, not captured when the listener
                // is built.
                callback.onCallback(56, 0, getArguments().getString("rebateId"));
            }
        });
    }
}
