/*
 * Shows a plan's goods lines in a bottom popup where the user ticks lines and sets quantities,
 * then hands the chosen amounts to a PostDataListener. The constructor keeps the plan and its
 * list. onCreate binds the header, builds the list through setRecyclerView, and wires the
 * select-all box and the add button. Each row's checkbox and CartNumberView write into the first
 * option of its ListBean (is_selected "T"/"F" and number), and refreshData re-sums those
 * selections into the bottom bar. The add button turns the same selections into AddCartBean and
 * TransformPlanBean lists through setSubmit, and asks for confirmation first when the balance is
 * below the displayed total.
 */
package com.rs.dhb.requirement.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.requirement.model.AddCartBean;
import com.rs.dhb.requirement.model.NewPlanDetail;
import com.rs.dhb.requirement.model.TransformPlanBean;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NewPlanDetailPopup extends BottomPopupView {
    /**
     * Bound to the ll_shop_car view in onCreate; setBottomBar sets it to the number of lines
     * counted by refreshData.
     */
    public Badge badge;
    /**
     * True while every line is ticked. When a row untick clears cb_all, this is already false, so
     * cb_all's listener skips unSelectAll and the other rows stay ticked.
     */
    boolean isSelectAll = true;
    /**
     * The same list object as newPlanDetail.getList(); binding, totals and submission all read and
     * write the first option of each line.
     */
    List<NewPlanDetail.ListBean> dataBeanList;
    Context context;
    NewPlanDetail newPlanDetail;
    /**
     * Compared to "YES" in binding: for a "未关闭" line of a "待下单" plan it makes the stepper and
     * checkbox visible again.
     */
    String flag;
    CheckBox cb_all;
    VerticalRecyclerView recyclerView;
    TextView totalGoods;
    TextView TotalPrice;
    LinearLayout btn_layout2;
    ImageButton ibBack;
    TextView tvOrderNum;
    TextView tvOrderDate;
    TextView orderDetailStatus;
    TextView orderDetailOdGCount;
    TextView orderDetailOdJe;
    TextView orderDetailOdPrice;
    TextView orderDetailOdYue;
    private CommonAdapter<NewPlanDetail.ListBean> commonAdapter;
    /**
     * Set true in onCreate when the plan status is "已关闭", and passed unchanged to postData.
     */
    private boolean isAddPlan = false;
    private CacheManager aCache;
    private String balance;
    /**
     * Cleared and rebuilt on each add click by setSubmit; it grows in step with
     * transformPlanBeanArrayList, one entry in each per submitted line.
     */
    private List<AddCartBean> addCartBeansList;
    private ArrayList<TransformPlanBean> transformPlanBeanArrayList;
    private PostDataListener listener;

    /**
     * Takes the list from newPlanDetail at once; if that list is null, onCreate returns before
     * binding any view or listener.
     */
    public NewPlanDetailPopup(@NonNull Context context, NewPlanDetail newPlanDetail, String flag, String balance, PostDataListener listener) {
        super(context);
        this.context = context;
        this.newPlanDetail = newPlanDetail;
        dataBeanList = newPlanDetail.getList();
        this.flag = flag;
        this.balance = balance;
        this.listener = listener;
    }

    /**
     * Writes t into is_selected of the first option of every line; rows are not redrawn until the
     * adapter is notified.
     */
    public void initCheck(String t) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            dataBeanList.get(i).getOption_data().get(0).setIs_selected(t);
        }
    }

    /**
     * RecyclerView does not accept notifyDataSetChanged while it computes layout, which can happen
     * when a row bind ticks cb_all through its checkbox listener, so in that case the work is
     * posted to run after layout.
     */
    public void selectAll() {
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(() -> {
                initCheck("T");
                commonAdapter.notifyDataSetChanged();
            });
        } else {
            initCheck("T");
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of selectAll with "F"; it is reached from cb_all's listener only while isSelectAll is
     * still true.
     */
    public void unSelectAll() {
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(() -> {
                initCheck("F");
                commonAdapter.notifyDataSetChanged();
            });
        } else {
            initCheck("F");
            commonAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        aCache = CacheManager.getInstance(context);
        // With a null list the popup shows its layout with nothing bound and no click handlers.
        if (dataBeanList == null) return;
        addCartBeansList = new ArrayList<>();
        transformPlanBeanArrayList = new ArrayList<>();
        if (newPlanDetail.getF_HG_Status().equals("已关闭")) {
            isAddPlan = true;
        }
        cb_all = findViewById(R.id.select);
        orderDetailStatus = findViewById(R.id.order_detail_status);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvOrderDate = findViewById(R.id.tv_order_date);
        orderDetailOdPrice = findViewById(R.id.order_detail_od_price);
        orderDetailOdYue = findViewById(R.id.order_detail_od_yue);
        orderDetailOdGCount = findViewById(R.id.order_detail_od_g_count);
        badge = new QBadgeView(context).bindTarget(findViewById(R.id.ll_shop_car));
        TotalPrice = findViewById(R.id.price);
        totalGoods = findViewById(R.id.totle_goods);
        btn_layout2 = findViewById(R.id.btn_layout2);
        orderDetailStatus.setText(newPlanDetail.getF_HG_Status());
        tvOrderNum.setText("Order Num：" + newPlanDetail.getFbillno());
        tvOrderDate.setText("Order Time：" + newPlanDetail.getOrder_Create());
        orderDetailOdPrice.setText(String.valueOf(newPlanDetail.getTotal_price()));
        orderDetailOdYue.setText(balance);
        orderDetailOdGCount.setText(newPlanDetail.getCount() + "type");
        if (!newPlanDetail.getFbillno().isEmpty()) {
            // cached for two days
            aCache.put("Fbillno", newPlanDetail.getFbillno(), 172800);
        }
        // The adapter must exist before cb_all is checked below, because selectAll notifies
        // commonAdapter and queries recyclerView.
        setRecyclerView();
        cb_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isSelectAll = true;
                selectAll();
            } else {
                // isSelectAll is false when a row untick caused this change, so only a direct
                // untick of cb_all clears every row.
                if (isSelectAll) {
                    unSelectAll();
                }
            }
        });
        // Runs after the listener is attached, so a change to checked goes through selectAll and
        // marks every line "T".
        cb_all.setChecked(true);
        findViewById(R.id.ib_back).setOnClickListener(view -> dismiss());
        // Filters with the same rules as refreshData (ticked, stored number differs from F_HG_YXD,
        // line "未关闭"), so the submitted lines match the bottom-bar total.
        findViewById(R.id.add_layout).setOnClickListener(view -> {
            addCartBeansList.clear();
            transformPlanBeanArrayList.clear();
            for (NewPlanDetail.ListBean listBean : dataBeanList) {
                if (listBean.getOption_data().get(0).getIs_selected().equals("T")) {
                    if (!("" + listBean.getF_HG_YXD()).equals(listBean.getOption_data().get(0).getNumber())) {
                        if (listBean.getF_HG_HStatus().equals("未关闭")) {
                            setSubmit(listBean);
                        }
                    }
                }
            }
            if (addCartBeansList.size() != 0) {
                // The total is read back from TotalPrice with the leading "$" that setBottomBar
                // adds dropped; for example, a balance of "20" against a shown total of 23 opens
                // the confirm popup instead of posting.
                if (Float.parseFloat(balance) < Float.parseFloat(TotalPrice.getText().toString().trim().substring(1))) {
                    setBalancePopup();
                } else {
                    listener.postData(addCartBeansList, transformPlanBeanArrayList, isAddPlan);
                    dismiss();
                }
            } else {
                // Shown when no line passed the filter, so nothing is posted and the popup stays
                // open.
                ToastUtil.show(context, "未添加任何商品数量");
            }
        });
    }

    /**
     * Confirming posts the same lists as the direct path and closes this popup; cancelling keeps
     * them only until the next add click clears them.
     */
    private void setBalancePopup() {
        new XPopup.Builder(getContext()).asConfirm("提示", "当前余额不足，是否继续下单？", "Cancel", "Confirm",
                () -> {
                    listener.postData(addCartBeansList, transformPlanBeanArrayList, isAddPlan);
                    dismiss();
                }, null, false, R.layout.layout_balance_tip).show();
    }

    /**
     * Builds one cart entry and one transform entry for a line that passed the add-button filter,
     * reading the line's first option for option, price and units.
     */
    private void setSubmit(NewPlanDetail.ListBean listBean) {
        AddCartBean addCartBean = new AddCartBean();
        addCartBean.setSelect(true);
        addCartBean.setGoods_id(listBean.getGoods_id());
        // An untouched quantity submits the whole remainder of the promise: F_HG_CNGYSL 10 with
        // YXD 3 gives 7. After an edit, the stored number less YXD is used instead, e.g. number
        // "8" with YXD 3 gives 5.
        if (!listBean.isChangeNum()) {
            addCartBean.setNumber("" + (listBean.getF_HG_CNGYSL() - listBean.getF_HG_YXD()));
        } else {
            addCartBean.setNumber("" + (Integer.parseInt(listBean.getOption_data().get(0).getNumber()) - listBean.getF_HG_YXD()));
        }
        addCartBean.setOptions_id(listBean.getOption_data().get(0).getOptions_id());
        addCartBean.setPrice_id("" + listBean.getOption_data().get(0).getPrice_id());
        addCartBean.setUnits(listBean.getOption_data().get(0).getUnits());
        addCartBean.setWhole_price(listBean.getWhole_price());
        TransformPlanBean transformPlanBean = new TransformPlanBean();
        transformPlanBean.setPrice_id("" + listBean.getOption_data().get(0).getPrice_id());
        // maxNum is the remaining promised supply, the same cap binding gives the stepper.
        transformPlanBean.setMaxNum(listBean.getF_HG_CNGYSL() - listBean.getF_HG_YXD());
        transformPlanBean.setGood_id(listBean.getGoods_id());
        transformPlanBean.setFbillno(newPlanDetail.getFbillno());
        // sl is the stored number itself, which still includes F_HG_YXD.
        transformPlanBean.setSl(Integer.parseInt(listBean.getOption_data().get(0).getNumber()));
        addCartBeansList.add(addCartBean);
        transformPlanBeanArrayList.add(transformPlanBean);
    }

    private void setRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        commonAdapter = new CommonAdapter<NewPlanDetail.ListBean>(context, R.layout.plan_detail_item_new, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, NewPlanDetail.ListBean bean, final int position) {
                final CheckBox checkBox = holder.getView(R.id.select);
                final CartNumberView numberView = holder.getView(R.id.cv_goods);
                SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_goods);
                // The goods number and option name prefix the goods name only when the option name
                // is non-empty.
                if (!bean.getOption_data().get(0).getOptions_name().equals("")) {
                    holder.setText(R.id.tv_goods_name, bean.getOption_data().get(0).getOptions_goods_num() + "."
                            + bean.getOption_data().get(0).getOptions_name() + "." + bean.getGoods_name());
                } else {
                    holder.setText(R.id.tv_goods_name, bean.getGoods_name());
                }
                simpleDraweeView.setImageURI(Uri.parse(bean.getGoods_picture()));
                holder.setText(R.id.tv_promise_num, "Factory promised supply:" + bean.getF_HG_CNGYSL() + bean.getBase_units());
                holder.setText(R.id.tv_delivery, "Delivery date:" + bean.getF_HG_KHYQJQ());
                holder.setText(R.id.tv_declare_num, "Order placed:" + bean.getF_HG_YXD() + bean.getBase_units());
                holder.setText(R.id.tv_min_num, "Minimum order quantity:" + bean.getMin_order() + bean.getBase_units());
                // The red span runs from 0 to the length of the first option's whole price plus one for
                // the "$". For example, a price of 12.5 colours "$12.5" and leaves "/" and the
                // units plain.
                setColorText(holder.getView(R.id.tv_goods_price), "$" + bean.getOption_data().get(0).getWhole_price() + "/" + bean.getBase_units(), 0, String.valueOf(bean.getOption_data().get(0).getWhole_price()).length() + 1);
                // A line whose Fxcts parses below 15 gets a warning with the number coloured:
                // "Left" is 4 characters, so for Fxcts "7" the span 4..5 covers just "7".
                if (bean.getFxcts() != null && Integer.parseInt(bean.getFxcts()) < 15) {
                    String tipStr = "Left" + bean.getFxcts() + "days have expired";
                    setColorText(holder.getView(R.id.tv_date_tip), tipStr, 4, bean.getFxcts().length() + 4);
                } else {
                    holder.setText(R.id.tv_date_tip, "");
                }
                // In a "待下单" plan the remaining promise sets the stepper maximum (10 promised, 3
                // ordered gives 7), and a remainder of 0 hides the controls. A "未关闭" line with
                // flag "YES" is shown again even then, and any other line stays hidden.
                if (newPlanDetail.getF_HG_Status().equals("待下单")) {//待下单
                    btn_layout2.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.cv_goods,true);
                    checkBox.setVisibility(View.VISIBLE);
                    if (bean.getF_HG_CNGYSL() - bean.getF_HG_YXD() != 0) {
                        numberView.setMaxCount(bean.getF_HG_CNGYSL() - bean.getF_HG_YXD());
                    } else {
                        holder.setVisible(R.id.cv_goods,false);
                        checkBox.setVisibility(View.INVISIBLE);
                    }
                    if (bean.getF_HG_HStatus().equals("未关闭")) {//未关闭订单
                        if (flag.equals("YES")) {//可添加订单
                            holder.setVisible(R.id.cv_goods,true);
                            checkBox.setVisibility(View.VISIBLE);
                        }
                    } else {//已关闭订单
                        holder.setVisible(R.id.cv_goods,false);
                        checkBox.setVisibility(View.INVISIBLE);
                    }
                } else if (newPlanDetail.getF_HG_Status().equals("已关闭")) {//已关闭订单
                    holder.setVisible(R.id.cv_goods,false);
                } else {
                    holder.setVisible(R.id.cv_goods,false);
                    btn_layout2.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);
                }
                // The extra tells the detail screen whether it was opened from a closed plan
                // ("is_from_add_plan") or from an open one ("is_from_plan").
                holder.setOnClickListener(R.id.ll_content, v -> {
                    Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                    if (newPlanDetail.getF_HG_Status().equals("已关闭")) {
                        intent.putExtra("is_from_add_plan", true);
                    } else {
                        intent.putExtra("is_from_plan", true);
                    }
                    intent.putExtra("name", bean.getGoods_name());
                    intent.putExtra("goodsItemId", bean.getGoods_id());
                    AppGlobals.startActivityWithSlideIn(intent, (Activity) context);
                });
                // Attached before setChecked below, so the bind itself reports this bean's state,
                // not a recycled row's earlier bean.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            if (isChecked) {
                                bean.getOption_data().get(0).setIs_selected("T");
                            } else {
                                bean.getOption_data().get(0).setIs_selected("F");
                            }
                            if (isChecked) {
                                // cb_all is ticked only when the scan reaches the last line with
                                // every line "T"; the first unticked line stops it and clears
                                // isSelectAll.
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    if (dataBeanList.get(i).getOption_data().get(0).getIs_selected().equals("T")) {
                                        if (i == dataBeanList.size() - 1) {
                                            isSelectAll = true;
                                            cb_all.setChecked(true);
                                        }
                                    } else {
                                        isSelectAll = false;
                                        break;
                                    }
                                }
                            } else {
                                // Clearing isSelectAll first makes cb_all's listener skip
                                // unSelectAll, so only this line is unticked.
                                isSelectAll = false;
                                cb_all.setChecked(false);
                            }
                            refreshData();
                        }
                );
                checkBox.setChecked(bean.getOption_data().get(0).getIs_selected().equals("T"));
                // The stored number still includes F_HG_YXD, so a difference of 0 means nothing is
                // left to order and the row controls are hidden. Otherwise the stepper shows the
                // remainder, e.g. number "10" with YXD 3 shows 7.
                if (Integer.parseInt(bean.getOption_data().get(0).getNumber()) - bean.getF_HG_YXD() == 0) {
                    holder.setVisible(R.id.cv_goods,false);
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    numberView.setCount(Integer.parseInt(bean.getOption_data().get(0).getNumber()) - bean.getF_HG_YXD());
                }
                if (!numberView.isHintMode) {
                    // The edit popup is seeded with the current count, the max, min_order and the
                    // units. A value above the stepper max gets a toast, and an unchanged value is
                    // ignored.
                    numberView.setOnClickListener(v -> new XPopup.Builder(NewPlanDetailPopup.this.getContext()).e(true).asCustom(new CustomEditTextBottomPopup(NewPlanDetailPopup.this.getContext(),
                            numberView.getCount(), numberView.getMaxCount(), Integer.parseInt(bean.getMin_order()), bean.getBase_units(),
                            count -> {
                                if (count <= numberView.getMaxCount()) {
                                    if (count != numberView.getCount()) {
                                        numberView.setCount(count);
                                        bean.setChangeNum(true);
                                        setChangeData(position, checkBox, count, bean);
                                    }
                                } else {
                                    ToastUtil.show(context, "超出下单数量，请重新输入");
                                }
                            })).show());
                }
                numberView.setOnAddDelListener(new IOnAddDelListener() {
                    @Override
                    public void onAddSuccess(int count) {
                        // Marks the line as edited so setSubmit uses the stored number rather than
                        // the full promised remainder.
                        bean.setChangeNum(true);
                        // With a nonzero min_order the new value is count - 1 + min_order:
                        // count 6 with min_order 5 gives 10.
                        if (Integer.parseInt(bean.getMin_order()) != 0) {
                            numberView.setCount(count - 1 + Integer.parseInt(bean.getMin_order()));
                            setChangeData(position, checkBox, count - 1 + Integer.parseInt(bean.getMin_order()), bean);
                        } else {
                            numberView.setCount(count);
                            setChangeData(position, checkBox, count, bean);
                        }
                    }

                    @Override
                    public void onDelSuccess(int count) {
                        bean.setChangeNum(true);
                        // Delete mirrors add: count 9 with min_order 5 gives 9 + 1 - 5 = 5, one
                        // min_order step down from 10.
                        if (Integer.parseInt(bean.getMin_order()) != 0) {
                            numberView.setCount(count + 1 - Integer.parseInt(bean.getMin_order()));
                            setChangeData(position, checkBox, count + 1 - Integer.parseInt(bean.getMin_order()), bean);
                        } else {
                            numberView.setCount(count);
                            setChangeData(position, checkBox, count, bean);
                        }
                    }

                    @Override
                    public void onAddFailed(int count, FailType failType) {

                    }

                    @Override
                    public void onDelFaild(int count, FailType failType) {

                    }
                });
            }
        };
        recyclerView.setLayoutManager(new SyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // This class only changes items and never adds or removes them, so the list's size stays
        // fixed for the adapter.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Ticks the row for a nonzero count and unticks it at 0, which fires the row listener and
     * updates cb_all. The refreshData call below still runs when the tick state did not change.
     */
    final void setChangeData(final int position, CheckBox checkBox, int count, NewPlanDetail.ListBean bean) {
        if (count == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        // The stored number holds the amount already ordered too, as the plan's own number does:
        // binding shows it less F_HG_YXD.
        bean.getOption_data().get(0).setNumber(String.valueOf(count + bean.getF_HG_YXD()));
        refreshData();
    }

    /**
     * Sums what is left to order (the quantity less F_HG_YXD) over selected "未关闭" lines whose
     * quantity differs from F_HG_YXD. For example, 10 at 1.5 plus 4 at 2.0, none ordered yet, gives
     * total 23.0, count 14 and goodsCount 2.
     */
    final void refreshData() {
        // count sums the remaining quantities, and goodsCount counts the lines that contribute.
        int count = 0;
        double totalPrice = 0;
        int goodsCount = 0;
        for (NewPlanDetail.ListBean bean : dataBeanList) {
            if (bean.getOption_data().get(0).getIs_selected().equals("T")) {
                // A stored number equal to F_HG_YXD, e.g. "3" with YXD 3, leaves nothing to order,
                // so that line is skipped.
                if (!("" + bean.getF_HG_YXD()).equals(bean.getOption_data().get(0).getNumber())) {
                    if (bean.getF_HG_HStatus().equals("未关闭")) {
                        totalPrice = totalPrice + ((Integer.parseInt(bean.getOption_data().get(0).getNumber()) - bean.getF_HG_YXD())
                                * Double.parseDouble(bean.getOption_data().get(0).getWhole_price()));
                        count = count + Integer.parseInt(bean.getOption_data().get(0).getNumber()) - bean.getF_HG_YXD();
                        goodsCount++;
                    }
                }
            }
        }
        setBottomBar(totalPrice, count, goodsCount);
    }

    @SuppressLint("SetTextI18n")
    private void setBottomBar(double totalPrice, int count, int goodsCount) {
        // The add click parses this text back after the "$", so this format also feeds the balance
        // check.
        TotalPrice.setText(android.text.TextUtils.concat("$", CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPriceText(String.valueOf(totalPrice)), R.dimen.dimen_22_dip)));
        TotalPrice.getPaint().setFakeBoldText(true);
        // Shows the total quantity, then the number of lines, then a string resource.
        totalGoods.setText(count + "of" + goodsCount + context.getString(R.string.zhongshangpin_sx3));
        // The badge shows the number of lines, not the total quantity.
        badge.setBadgeNumber(goodsCount).setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    /**
     * Colours the range from start up to, but not including, end red. Both ends must lie within
     * content, since SpannableString.setSpan rejects ranges outside it.
     */
    final void setColorText(TextView textView, String content, int start, int end) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    protected int getMaxHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimen by name; if no id is found (0) or
        // reading it throws, nothing is subtracted.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                // status bar height stays 0
            }
        }
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels - statusBarHeight;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout that holds every view id that onCreate and setRecyclerView look up.
        return R.layout.popup_plan_detail;
    }

    /**
     * Receives the lists built on the add click plus isAddPlan. When the balance is short it is
     * called only after the user confirms, and the popup dismisses itself right after each call.
     */
    public interface PostDataListener {
        void postData(List<AddCartBean> mAddCartBeanList, ArrayList<TransformPlanBean> mTransformPlanBeanArrayList, boolean isAddPlan);
    }

}
