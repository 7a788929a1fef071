/*
 * Hosts the return-order screens in one container: the list fragment, or, for one return, a status
 * fragment and a goods fragment added together. A tapped row reaches onCallback, which opens that
 * return over the hidden list; back() unwinds that step first, then closes the activity, going
 * home when opened from a push.
 */
package com.rs.dhb.returngoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.returngoods.model.ReturnListResult;

/**
 * 退货单：退货单列表（ReturnGoodsListFragment）；点一张退货单，在它上面显示该单的状态
 * （ReturnGoodsStatusFragment）和商品（ReturnListFragment）。带 "orderid"（退货单 id，来自消息或推送）
 * 打开时直接显示这张单；"from" 为 "push" 时返回到首页。
 */
public class ReturnGoodsActivity extends DHBActivity implements Callback2 {
    private TextView titleV;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        titleV = findViewById(R.id.header_title);
        findViewById(R.id.header_back).setOnClickListener(v -> back());
        from = getIntent().getStringExtra("from");
        String returnId = getIntent().getStringExtra("orderid");
        // After a recreation the fragment manager restores the fragments already added, so adding
        // them again would stack duplicates in the container.
        if (savedInstanceState != null) {
            return;
        }
        if (returnId == null || returnId.isEmpty()) {
            titleV.setText(R.string.tuihuodan_iqo);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.return_goods_container, new ReturnGoodsListFragment(), "list").commit();
        } else {
            // Only the id is known here, so status and time go in as empty strings; the array
            // order must stay status, time, id.
            showReturn(new String[]{"", "", returnId}, false);
        }
    }

    /** infos: status, time and id of the return. */
    private void showReturn(String[] infos, boolean overList) {
        titleV.setText(R.string.tuihuodan_iqo);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment list = getSupportFragmentManager().findFragmentByTag("list");
        if (list != null) {
            transaction.hide(list);
        }
        transaction.add(R.id.return_goods_container, ReturnGoodsStatusFragment.newInstance(infos))
                .add(R.id.return_goods_container, ReturnListFragment.newInstance(infos[2]));
        // Only a return opened from the list goes on the back stack; popping it removes both added
        // fragments and shows the hidden list again. Opened directly, there is no list, so back
        // finishes the activity.
        if (overList) {
            transaction.addToBackStack("return");
        }
        transaction.commit();
    }

    @Override
    public void onCallback(int key, int code, Object obj) {
        // The cast expects the list fragment to send a ReturnListItem with this key; other keys
        // are ignored.
        if (key == ReturnGoodsListFragment.ITEM_ACTION_CODE) {
            ReturnListResult.ReturnListItem item = (ReturnListResult.ReturnListItem) obj;
            showReturn(new String[]{item.getStatus(), item.getCreate_date(), item.getReturns_id()}, true);
        }
    }

    private void back() {
        // Going from a return's detail back to the list comes before leaving the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if ("push".equals(from)) {
            AppGlobals.startActivityWithSlideIn(new Intent(this, HomeActivity.class), this);
        }
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed so it takes the same path as the header's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
