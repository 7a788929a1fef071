/*
 * Lists a payment's picture addresses as rows of the order sub-list page. On a tap it passes the
 * address up to the host activity through Callback2 and leaves the showing to the host.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;

import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.order.activity.OrderSubListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 凭证图片：一笔付款的凭证图片地址；点一张由宿主显示它（回调键 222，带地址）。
 */
@SuppressLint("ValidFragment")
public class BudgetPictureListFragment extends OrderSubListFragment {
    private final List<String> pictures;

    public BudgetPictureListFragment() {
        this(null, false);
    }

    /** editable: whether pictures may be added (the order and money pages only show them). */
    public BudgetPictureListFragment(List<String> pictures, boolean editable) {
        // A null list becomes an empty one, so the no-argument constructor, which the framework
        // calls when it recreates the fragment, gives a page with no rows.
        this.pictures = pictures == null ? new ArrayList<String>() : pictures;
    }

    @Override
    protected void onPageCreated() {
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            // Each picture gets one row, in list order: label "图片1", "图片2" and so on, then the
            // address. onRowClick relies on this order to map a row back to
            // pictures.get(position).
            rows.add(new String[]{"图片" + (i + 1), pictures.get(i), null});
        }
        showRows(rows);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
    }

    /**
     * The host activity must implement Callback2, or the cast throws ClassCastException.
     */
    @Override
    protected void onRowClick(int position) {
        ((Callback2) getActivity()).onCallback(222, 0, pictures.get(position));
    }
}
