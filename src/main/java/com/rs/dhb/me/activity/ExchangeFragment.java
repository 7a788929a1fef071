/*
 * Builds its page in code: the points line, two tab buttons and a frame that holds one child page
 * at a time. Each tab replaces the frame's content through the child fragment manager. Only the
 * ledger page is wired back through Callback2, and its reports set the points line. The ledger
 * shows first.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.integral.fragment.ExchangeRecordFragment;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;

/**
 * 积分兑换: the points balance with two pages, the points ledger (收入与支出) and the points
 * spent (兑换记录).
 */
public class ExchangeFragment extends DialogFragment implements Callback2 {
    private TextView pointsV;
    private int containerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        pointsV = new TextView(getContext());
        pointsV.setTextSize(18);
        root.addView(pointsV);
        LinearLayout tabs = new LinearLayout(getContext());
        Button ledgerB = new Button(getContext());
        ledgerB.setText("收入与支出");
        Button recordB = new Button(getContext());
        recordB.setText("兑换记录");
        tabs.addView(ledgerB, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(recordB, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tabs);
        FrameLayout pages = new FrameLayout(getContext());
        // Fragment transactions need the frame to have an id; generateViewId gives one that does
        // not clash with the resource ids.
        containerId = View.generateViewId();
        pages.setId(containerId);
        // Zero height with weight 1 lets the frame take all the height left under the points line
        // and the tabs.
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ledgerB.setOnClickListener(v -> showLedger());
        recordB.setOnClickListener(v -> showPage(new ExchangeRecordFragment()));
        showLedger();
        return root;
    }

    private void showLedger() {
        // Each tap makes a new ledger and gives it this fragment as callback; without that
        // callback the points line would stay blank.
        IncomeAndExpenseFragment ledger = new IncomeAndExpenseFragment();
        ledger.setCallback(this);
        showPage(ledger);
    }

    private void showPage(Fragment page) {
        // replace drops whatever page was there, so only one page is held. The points line keeps
        // the last value the ledger sent, even while the record page shows.
        getChildFragmentManager().beginTransaction().replace(containerId, page).commit();
    }

    /** The ledger reports (page, -1, points balance) with each page it loads. */
    @Override
    public void onCallback(int page, int code, Object points) {
        // The page and code are ignored, and a null balance blanks the line.
        pointsV.setText(points == null ? "" : points.toString());
    }
}
