/*
 * Bottom sheet that lists order cancel reasons and lets the user pick one. A choice is recorded by
 * writing the tapped row's index into every reason's position field. Each bind compares that
 * stored index with the row's own index to style the row as selected or not, and copies it into
 * selectedPosition when they match. Confirm posts a PostCancelOrderEvent carrying the chosen
 * reason_id on the default EventBus and closes the sheet; cancel just closes it.
 */
package com.rs.dhb.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.rs.dhb.order.model.OrderCancleReason;
import com.rs.dhb.order.model.PostCancelOrderEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectReasonDailog extends BottomPopupView {
    private Activity activity;
    RecyclerView recyclerView;
    private List<OrderCancleReason.DataBean> reasons;
    private CommonAdapter<OrderCancleReason.DataBean> adapter;
    /**
     * Stays -1 until a selected row is bound, and is only ever overwritten by a later selected
     * bind, never reset.
     */
    private int selectedPosition = -1;

    public SelectReasonDailog(@NonNull Activity context, List<OrderCancleReason.DataBean> reasons) {
        super(context);
        activity = context;
        this.reasons = reasons;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = (RecyclerView) findViewById(R.id.rv_reason_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter shares the reasons list passed to the constructor, so the setPosition writes
        // below change the same objects the rows are bound from.
        adapter = new CommonAdapter<OrderCancleReason.DataBean>(activity, R.layout.item_reason_select, reasons) {

            @SuppressLint("SetTextI18n")
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void convert(ViewHolder holder, OrderCancleReason.DataBean dataBean, int position) {
                bindItem(holder, dataBean, position);
            }

            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.N)
            private void bindItem(ViewHolder holder, OrderCancleReason.DataBean dataBean, int position) {
                TextView textView = holder.getView(R.id.tv_reason);
                textView.setText(dataBean.getContents());

                // Every item stores the selected index; -1 means nothing chosen yet, so the first bound item becomes the default
                if (dataBean.getPosition() == -1) {
                    for (int i = 0; i < reasons.size(); i++) {
                        reasons.get(i).setPosition(position);
                    }
                    // The refresh is posted to the handler rather than run here because this code
                    // is inside a bind pass, and notifying RecyclerView while it is laying out can
                    // throw.
                    new Handler().post(() -> adapter.notifyDataSetChanged());
                }

                // Example: after row 2 is tapped every item holds 2, so only the row bound at
                // position 2 takes the selected style and sets selectedPosition.
                if (dataBean.getPosition()==position) {
                    selectedPosition = position;
                    setItemState(holder, textView, true);
                } else {
                    setItemState(holder, textView, false);
                }
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A full notifyDataSetChanged rebinds all visible rows, so the previous selection
                // is restyled as unselected.
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setPosition(position);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }


        });

        findViewById(R.id.tv_no_cancel).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.tv_ok).setOnClickListener(v -> onConfirmClick(v));
    }


    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Posts the reason_id of the chosen item through EventBus post, then closes the
        // sheet.
        int index = selectedPosition;
        // If no selected row has been bound yet, this falls back to the index stored in the first
        // reason.
        if (index < 0 && !reasons.isEmpty()) {
            index = reasons.get(0).getPosition();
        }
        // With an empty list, or no index stored, nothing is posted and the sheet stays open.
        if (index < 0) {
            return;
        }
        EventBus.getDefault().post(new PostCancelOrderEvent(reasons.get(index).getReason_id()));
        dismiss();
    }

    /**
     * Selected rows get the ic_list_select drawable and bold dark text; all other rows get
     * ic_list_unselect and normal light gray text.
     */
    private void setItemState(ViewHolder holder, TextView textView, boolean isSelected) {
        if (isSelected) {
            holder.a(R.id.iv_select, R.drawable.ic_list_select);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.parseColor("#1f1f1f"));
        } else {
            holder.a(R.id.iv_select, R.drawable.ic_list_unselect);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(Color.parseColor("#cccccc"));
        }
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }


    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of f.a(getContext()), truncated to an int.
        return (int) (f.a(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_reason;
    }
}
