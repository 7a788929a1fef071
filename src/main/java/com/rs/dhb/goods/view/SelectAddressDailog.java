/*
 * Bottom popup that lists the user's addresses, marks one as chosen and reports a pick to the rest
 * of the app. The chosen row is tracked by writing the same index into every AddressModel's
 * position field, so a row counts as selected when its stored position equals its own adapter
 * position. Binding a default address whose position is still -1 sets that index first. A tap
 * overwrites it, copies the text into the caller's TextView, posts the address id on the default
 * EventBus and closes the popup. The list is the caller's own list object, so these position
 * writes stay in the AddressModel instances passed in.
 */
package com.rs.dhb.goods.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.f;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.model.GetOrderReceivedTimeEvent;
import com.rs.dhb.me.activity.ReceiveAddrAddActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAddressDailog extends BottomPopupView {
    private CommonAdapter<AddressModel> adapter;
    RecyclerView recyclerView;
    private Activity activity;
    private List<AddressModel> addresses;
    /**
     * Caller-owned TextView that receives the picked address text; the popup writes to it but
     * never reads it.
     */
    private TextView addressText;

    public SelectAddressDailog(@NonNull Activity activity, List<AddressModel> data,TextView addressText) {
        super(activity);
        this.activity = activity;
        this.addresses = data;
        this.addressText = addressText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<AddressModel>(activity, R.layout.item_address_select, addresses) {
            @Override
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void convert(ViewHolder holder, AddressModel address, int position) {
                TextView addressView = holder.getView(R.id.tv_address);
                addressView.setText(address.getAddress() + " " + address.getAddress_detail());

                // Sets the selection from the default address only while nothing is chosen yet
                // (position -1). For example, a default at index 2 sets every item's position to
                // 2, and row 2 then renders as selected. After that the position is no longer -1,
                // so later binds skip this block.
                if(address.getIs_default().equals("T")&&address.getPosition()==-1){
                    for (int i=0;i<addresses.size();i++){
                        addresses.get(i).setPosition(position);
                    }
                    // The refresh is posted rather than called directly because the adapter is in
                    // the middle of binding here. Rows bound before the default row are restyled
                    // on the next pass.
                    new Handler().post(() -> adapter.notifyDataSetChanged());
                }

                if (address.getPosition() == position) {
                    applyItemStyle(holder, addressView, true);
                } else {
                    applyItemStyle(holder, addressView, false);
                }
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {


            @Override
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same index writing as the default case: afterwards only the tapped row matches
                // its own position.
                for (int i=0;i<addresses.size();i++){
                    addresses.get(i).setPosition(position);
                }
                addressText.setText(addresses.get(position).getAddress()+" "+addresses.get(position).getAddress_detail());
                adapter.notifyDataSetChanged();
                // Subscribers receive the picked address id; the popup closes right after.
                EventBus.getDefault().post(new GetOrderReceivedTimeEvent(addresses.get(position).getAddress_id()));
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(this::openAddAddress);
    }

    private void openAddAddress(View view) {
        // Opens the add-address screen and closes the popup; the list shown here is not reloaded.
        AppGlobals.startActivityWithSlideIn(new Intent(activity, ReceiveAddrAddActivityNew.class), activity);
        dismiss();
    }

    private void applyItemStyle(ViewHolder holder, TextView addressView, boolean selected) {
        if (selected) {
            holder.a(R.id.iv_select, R.drawable.ic_list_select);
            addressView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            addressView.setTextColor(Color.parseColor("#1f1f1f"));
        } else {
            holder.a(R.id.iv_select, R.drawable.ic_address_n);
            addressView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            addressView.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxHeight() {
        // Popup height is capped at 85 percent of the value f.a returns for this context.
        return (int) (f.a(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_address_select;
    }

    @Override
    protected void onDismiss() {
    }
}
