/*
 * A bottom popup lists the lines of one ordering plan, lets the user choose a quantity for each
 * line, and hands the chosen items to a PostDataListener for the cart. The constructor marks every
 * row selected, and onCreate fills the header from the first row and resolves each row's goods
 * into singleCarGoodsList. After the first layout, setFirstSelect seeds addCartBeansList and
 * transformPlanBeanArrayList; the make methods always append to both lists together. setAddData,
 * setDelData and getRemoveList then edit both lists at the same index. Every selection or count
 * change ends in refreshData, which recomputes the bottom-bar totals from the selected entries.
 */
package com.rs.dhb.requirement.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.requirement.model.AddCartBean;
import com.rs.dhb.requirement.model.PlanDetail;
import com.rs.dhb.requirement.model.Select;
import com.rs.dhb.requirement.model.SingleCarGoods;
import com.rs.dhb.requirement.model.TransformPlanBean;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 下单方案详情
 */
public class PlanDetailPopup extends BottomPopupView {
    /**
     * The goods-detail click casts this to Activity, so the popup must be built with an Activity
     * context.
     */
    Context context;
    CheckBox cb_all;
    TextView orderDetailStatus;
    TextView tvOrderNum;
    TextView tvOrderDate;
    TextView orderDetailOdPrice;
    TextView orderDetailOdYue;
    TextView orderDetailOdGCount;
    //总计
    TextView TotalPrice;
    //总共商品多少种
    TextView totalGoods;
    //底部布局
    LinearLayout btn_layout2;
    /**
     * Bound to the cart layout; setBottomBar sets its number to the count of selected entries.
     */
    public Badge badge;
    /**
     * Holds one Select per dataBeanList row, at the same index; refreshData copies these flags
     * into the cart entries by their position.
     */
    List<Select> selectList = new ArrayList<>();
    //是否是全选
    boolean isSelectAll = true;
    List<PlanDetail.DataBean> dataBeanList;
    /**
     * Holds one entry per chosen row, each with its row position, price id and quantity as text;
     * it is created in onCreate and first filled in setFirstSelect.
     */
    List<AddCartBean> addCartBeansList;
    List<SingleCarGoods> singleCarGoodsList;
    //用来传个购物车的数据
    private ArrayList<TransformPlanBean> transformPlanBeanArrayList;
    private String balance;
    private PostDataListener listener;
    private CacheManager aCache;
    VerticalRecyclerView recyclerView;
    private CommonAdapter<PlanDetail.DataBean> commonAdapter;
    ImageButton ibBack;
    /**
     * refreshData recomputes these: TotalGoods is the sum of selected quantities and TotalNum is
     * the number of selected entries.
     */
    private int TotalGoods, TotalNum;
    /**
     * Set when the first row's F_HG_AZ_JSON is blank; in that case goods come from the shared
     * F_HG_JSON, and setFirstSelect matches options by price id.
     */
    private boolean isIos = false;

    //逐个选中取消选中
    public void initCheck(boolean isCheck) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            selectList.get(i).setSelect(isCheck);
        }
    }

    /**
     * Every row starts selected, so the popup opens fully checked. dataBeanList must be non-null
     * here because its size is read before onCreate's null check.
     */
    public PlanDetailPopup(@NonNull Context context, boolean isShowProgress
            , List<PlanDetail.DataBean> dataBeanList, String balance, PostDataListener listener) {
        super(context);
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.balance = balance;
        this.listener = listener;
        for (int i = 0; i < dataBeanList.size(); i++) {
            Select select = new Select();
            select.setPosition(i);
            select.setSelect(true);
            selectList.add(select);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        aCache = CacheManager.getInstance(context);
        if (dataBeanList == null) {
            return;
        }
        addCartBeansList = new ArrayList<>();
        transformPlanBeanArrayList = new ArrayList<>();
        singleCarGoodsList = new ArrayList<>();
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
        // The header reads only the first row, so dataBeanList must contain at least one row.
        orderDetailStatus.setText(dataBeanList.get(0).getF_HG_Status());
        tvOrderNum.setText("Order num：" + dataBeanList.get(0).getFbillno());
        tvOrderDate.setText("Order time：" + dataBeanList.get(0).getF_HG_Date());
        orderDetailOdPrice.setText(String.valueOf(dataBeanList.get(0).getF_HG_FAMOUT()));
        orderDetailOdYue.setText(balance);
        orderDetailOdGCount.setText(dataBeanList.get(0).getF_HG_Total() + "type");
        if (!dataBeanList.get(0).getFbillno().isEmpty()) {
            // Stores the bill number under the key "Fbillno" with a lifetime argument of 3600 * 48
            // = 172800.
            aCache.put("Fbillno", dataBeanList.get(0).getFbillno(), 3600 * 48);
        }
        // This must run before the adapter binds any row, because convert reads
        // singleCarGoodsList.get(position) for the image and the click target.
        getSingleCarGoodsData();
        setRecyclerView();
        // The box is checked before its listener is attached, so this call does not trigger
        // selectAll.
        cb_all.setChecked(true);
        // A row uncheck sets isSelectAll to false before it unchecks this box, so in that case the
        // else branch clears nothing.
        cb_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isSelectAll = true;
                selectAll();

            } else {
                if (isSelectAll) {
                    unSelectAll();
                }
            }
        });

        findViewById(R.id.ib_back).setOnClickListener(v -> dismiss());
        //加入购物车
        findViewById(R.id.add_layout).setOnClickListener(v -> {
            if (addCartBeansList.size() != 0) {
                for (int i = addCartBeansList.size() - 1; i >= 0; i--) {
                    if (!addCartBeansList.get(i).isSelect()) {
                        for (int j = transformPlanBeanArrayList.size() - 1; j >= 0; j--) {
                            if (transformPlanBeanArrayList.get(j).getPrice_id().equals(addCartBeansList.get(i).getPrice_id())) {
                                transformPlanBeanArrayList.remove(transformPlanBeanArrayList.get(j));
                            }
                        }
                        addCartBeansList.remove(addCartBeansList.get(i));
                    }
                }
                //加入购物车的时候 检查方案的价格和信用额度的问题
                if (Float.parseFloat(balance) < Float.parseFloat(TotalPrice.getText().toString().trim().substring(1))) {
                    setBalancePopup();
                } else {
                    listener.postData(addCartBeansList, transformPlanBeanArrayList);
                    dismiss();
                }
            } else {
                ToastUtil.show(context, "未添加任何商品数量");
            }
        });
    }

    /**
     * Only the Continue action posts the lists and dismisses the popup. The cancel action is null,
     * so this popup stays open after Cancel.
     */
    private void setBalancePopup() {
        new XPopup.Builder(getContext())
                .asConfirm("Tips",
                        "Sorry, your credit is running low，do you want to continue placing orders？",
                        "Cancel", "Continue", () -> {
                    listener.postData(addCartBeansList, transformPlanBeanArrayList);
                    dismiss();
                }, null, false, R.layout.layout_balance_tip)
                .show();
    }

    /**
     * Runs only when the first row has no per-row goods JSON. It parses the first row's F_HG_JSON
     * as cart data, and for each row it appends one converted goods for every option whose price
     * id matches that row. A row can therefore add zero entries or several.
     */
    private void getSingleCarGoodsData() {
        if (dataBeanList.get(0).getF_HG_AZ_JSON().trim().equals("")) {
            //iOS没有这个json 所以需要解析一遍
            isIos = true;
            OCartResult.OCartData oCartData = JsonUtil.fromJson(dataBeanList.get(0).getF_HG_JSON(), OCartResult.OCartData.class);
            for (PlanDetail.DataBean dataBean : dataBeanList) {
                for (OOptionsResult.GoodsOrder goodsOrder : oCartData.getList()) {
                    for (OCartResult.OCartoption cartOption : goodsOrder.getOption_data()) {
                        if (String.valueOf(dataBean.getF_HG_PriceID()).equals(cartOption.getPrice_id())) {
                            SingleCarGoods singleCarGoods = CommonUtil.convertModel(goodsOrder, SingleCarGoods.class);
                            singleCarGoodsList.add(singleCarGoods);
                        }
                    }
                }
            }
        }
    }

    private void setRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // This listener runs once, after the first layout has bound rows, and then removes itself.
        // At that point the non-iOS path has already parsed per-row goods in convert, which
        // setFirstSelect needs.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setFirstSelect();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        commonAdapter = new CommonAdapter<PlanDetail.DataBean>(context,
                R.layout.plan_detail_item_new, dataBeanList) {
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(final ViewHolder holder, final PlanDetail.DataBean dataBean, final int position) {
                // The goods is appended, not put at position, so it lands at index position only
                // when rows bind in order from the top. The size guard stops rebinds from
                // appending again.
                if (!dataBean.getF_HG_AZ_JSON().trim().equals("")&&singleCarGoodsList.size() < dataBeanList.size()) {
                    singleCarGoodsList.add(JsonUtil.fromJson(dataBean.getF_HG_AZ_JSON(), SingleCarGoods.class));
                }
                CheckBox cb_goods = holder.getView(R.id.select);
                CartNumberView cv_goods = holder.getView(R.id.cv_goods);
                SimpleDraweeView iv_goods = holder.getView(R.id.iv_goods);
                holder.setText(R.id.tv_goods_name, dataBean.getF_HG_XH());
                iv_goods.setImageURI(Uri.parse(singleCarGoodsList.get(position).getGoods_picture()));
                // Promise
                holder.setText(R.id.tv_promise_num, "Promise：" + dataBean.getF_HG_CNGYSL() + dataBean.getF_HG_DW());
                // Delivery date
                holder.setText(R.id.tv_delivery, "Delivery date：" + dataBean.getF_HG_GYCNJQ());
                // Order placed
                holder.setText(R.id.tv_declare_num, "Order placed：" + dataBean.getF_HG_YXD() + dataBean.getF_HG_DW());
                // Mini ordering
                holder.setText(R.id.tv_min_num, "Mini ordering：" + dataBean.getF_HG_ZDQLD() + dataBean.getF_HG_DW());
                TextView price = holder.getView(R.id.tv_goods_price);
                // The length of the price text plus one, for the "$". For example, price 12.5
                // gives "12.5", length 4, so 5, which colours "$12.5" and leaves "/unit" plain.
                int decimalLength = String.valueOf(dataBean.getF_HG_CCJ()).length() + 1;
                setColorText(price, "$" + dataBean.getF_HG_CCJ() + "/" + dataBean.getF_HG_DW(), decimalLength);
                // Only this status shows the stepper and checkbox. The stepper's maximum is the
                // remaining quantity; when that is zero, both are hidden.
                if (dataBean.getF_HG_Status().equals("待下单")) {
                    PlanDetailPopup.this.btn_layout2.setVisibility(VISIBLE);
                    holder.setVisible(R.id.cv_goods, true);
                    cb_goods.setVisibility(VISIBLE);
                    //对方剩余的数量  下单数量 = 11-7 =4
                    if ((dataBean.getF_HG_SL() - dataBean.getF_HG_YXD()) != 0) {
                        cv_goods.setMaxCount(dataBean.getF_HG_SL() - dataBean.getF_HG_YXD());
                    } else {
                        holder.setVisible(R.id.cv_goods, false);
                        cb_goods.setVisibility(INVISIBLE);
                    }
                } else if (dataBean.getF_HG_Status().equals("已关闭")) {
                    holder.setVisible(R.id.cv_goods, false);
                } else {
                    holder.setVisible(R.id.cv_goods, false);
                    PlanDetailPopup.this.btn_layout2.setVisibility(GONE);
                    cb_goods.setVisibility(GONE);
                }
                // The extra flag sent to the detail screen depends on whether the row is closed;
                // the goods name and id are read from singleCarGoodsList at the row's index.
                holder.setOnClickListener(R.id.ll_content, v -> {
                    Intent i = new Intent(context, NewGoodsDetailActivity.class);
                    if (dataBean.getF_HG_Status().equals("已关闭")) {
                        i.putExtra("is_from_add_plan", true);
                    } else {
                        i.putExtra("is_from_plan", true);
                    }
                    i.putExtra("name", singleCarGoodsList.get(position).getGoods_name());
                    i.putExtra("goodsItemId", singleCarGoodsList.get(position).getGoods_id());
                    AppGlobals.startActivityWithSlideIn(i, (Activity) context);
                });
                //循环找到位置 然后逐个设置
                cb_goods.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    selectList.get(position).setSelect(isChecked);
                    if (isChecked) {
                        // The scan stops at the first unselected row. If it reaches the last index
                        // with every row selected, it checks cb_all, which makes cb_all's listener
                        // run selectAll.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (!selectList.get(i).isSelect()) {
                                isSelectAll = false;
                                break;
                            } else {
                                if (i == selectList.size() - 1) {
                                    isSelectAll = true;
                                    cb_all.setChecked(true);
                                }
                            }
                        }
                    } else {
                        // isSelectAll is cleared before cb_all is unchecked, so cb_all's listener
                        // keeps the other rows' selections.
                        isSelectAll = false;
                        cb_all.setChecked(false);
                    }
                    refreshData();
                });
                cb_goods.setChecked(selectList.get(position).isSelect());
                // On rebind, the stepper's count is restored from the entry that has this row's
                // position.
                if (!addCartBeansList.isEmpty()) {
                    for (AddCartBean addCartBean : addCartBeansList) {
                        if (addCartBean.getPosition() == position) {
                            cv_goods.setCount(Integer.parseInt(addCartBean.getNumber()));
                            break;
                        }
                    }
                }
                // The number editor is attached only when the stepper is not in hint mode.
                if (!cv_goods.isHintMode) {
                    cv_goods.setOnClickListener(v -> {
                        new XPopup.Builder(PlanDetailPopup.this.getContext())
                                .e(true)
                                .asCustom(new CustomEditTextBottomPopup(PlanDetailPopup.this.getContext(),
                                        cv_goods.getCount(), cv_goods.getMaxCount(),
                                        dataBean.getF_HG_ZDQLD(), singleCarGoodsList.get(position).getBase_units(), count -> {
                                    // An entered count is used only if it is no more than the
                                    // maximum. A larger count goes through setAddData, a smaller
                                    // one through setDelData, and an equal one changes nothing.
                                    if (count <= cv_goods.getMaxCount()) {
                                        if (count > cv_goods.getCount()) {
                                            cv_goods.setCount(count);
                                            setAddData(cb_goods, dataBean.getF_HG_PriceID(), position, singleCarGoodsList.get(position), count);
                                        } else if (count < cv_goods.getCount()) {
                                            cv_goods.setCount(count);
                                            setDelData(cb_goods, singleCarGoodsList.get(position), count, position);
                                        }
                                    } else {
                                        ToastUtil.show(context, "超出下单数量，请重新输入");
                                    }
                                }))
                                .show();
                    });
                }


                cv_goods.setOnAddDelListener(new IOnAddDelListener() {
                    @Override
                    public void onAddSuccess(int currentNum) {
                        // A non-zero F_HG_ZDQLD makes each add one full step. For example, with
                        // step 5 and count 5, the stepper reports 6, and (6 - 1) + 5 gives 10.
                        if (dataBean.getF_HG_ZDQLD() != 0) {
                            cv_goods.setCount((currentNum - 1) + dataBean.getF_HG_ZDQLD());
                            setAddData(cb_goods, dataBean.getF_HG_PriceID(), position, singleCarGoodsList.get(position), (currentNum - 1) + dataBean.getF_HG_ZDQLD());
                        } else {
                            setAddData(cb_goods, dataBean.getF_HG_PriceID(), position, singleCarGoodsList.get(position), currentNum);
                        }
                    }

                    @Override
                    public void onAddFailed(int currentNum, FailType failType) {
                    }

                    @Override
                    public void onDelSuccess(int currentNum) {
                        // This is the reverse of the add step. For example, with step 5 and count
                        // 10, the stepper reports 9, and (9 + 1) - 5 gives 5.
                        if (dataBean.getF_HG_ZDQLD() != 0) {
                            cv_goods.setCount((currentNum + 1) - dataBean.getF_HG_ZDQLD());
                            setDelData(cb_goods, singleCarGoodsList.get(position),
                                    ((currentNum + 1) - dataBean.getF_HG_ZDQLD()), position);
                        } else {
                            setDelData(cb_goods, singleCarGoodsList.get(position), currentNum, position);
                        }

                    }

                    @Override
                    public void onDelFaild(int currentNum, FailType failType) {
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new SyLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * 过滤数据 每个产品的价格id只取第一个
     */
    private void setFirstSelect() {
        if (isIos) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                for (SingleCarGoods singleCarGood : singleCarGoodsList) {
                    for (SingleCarGoods.OptionDataBean optionDataBean : singleCarGood.getOption_data()) {
                        if (optionDataBean.getPrice_id().equals("" + dataBeanList.get(i).getF_HG_PriceID())) {
                            makeAddCartBeansList(i, singleCarGood, optionDataBean,
                                    Integer.parseInt(dataBeanList.get(i).getF_HG_CNGYSL()) - dataBeanList.get(i).getF_HG_YXD(),
                                    dataBeanList.get(i).getF_HG_PriceID());
                        }
                        // The dedupe and select-all can run several times here, and each run drops
                        // the duplicates added so far.
                        if (i == dataBeanList.size() - 1) {
                            addCartBeansList = getRemoveList(addCartBeansList);
                            selectAll();
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < dataBeanList.size(); i++) {
                CommonUtil.logLong("看看数据", new Gson().toJson(dataBeanList.get(i)));
                makeAddCartBeansList(i, singleCarGoodsList.get(i), Integer.parseInt(dataBeanList.get(i).getF_HG_CNGYSL()) - dataBeanList.get(i).getF_HG_YXD(), dataBeanList.get(i).getF_HG_PriceID());
                if (i == dataBeanList.size() - 1) {
                    addCartBeansList = getRemoveList(addCartBeansList);
                    selectAll();
                }
            }
        }
        refreshData();
    }

    /**
     * 刷新数据
     */
    final void refreshData() {
        double total = 0.0;
        TotalGoods = 0;
        TotalNum = 0;
        if (!addCartBeansList.isEmpty()) {
            for (int i = 0; i < addCartBeansList.size(); i++) {
                addCartBeansList.get(i).setSelect(selectList.get(addCartBeansList.get(i).getPosition()).isSelect());
                if (addCartBeansList.get(i).isSelect()) {
                    total += Integer.parseInt(addCartBeansList.get(i).getNumber()) * Double.parseDouble(addCartBeansList.get(i).getWhole_price());
                    TotalGoods += Integer.parseInt(addCartBeansList.get(i).getNumber());
                    TotalNum++;
                }
            }
        }
        setBottomBar(total, TotalGoods, TotalNum);
    }

    /**
     * 过滤数据 每个产品的价格id只取第一个,如果有相同的就移除
     */
    private List<AddCartBean> getRemoveList(List<AddCartBean> list) {
        // Keeps the first entry for each price id and drops later duplicates in place, at the
        // same index in transformPlanBeanArrayList too. The inner
        // loop runs from the end, so removals never shift indexes it has yet to visit. It returns
        // the same list object.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getPrice_id().equals(list.get(i).getPrice_id())) {
                    list.remove(j);
                    transformPlanBeanArrayList.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * RecyclerView does not allow adapter notifications during a layout pass, and setFirstSelect
     * calls this from the global-layout callback, so in that case the update is posted instead.
     */
    public void selectAll() {
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(() -> {
                initCheck(true);
                commonAdapter.notifyDataSetChanged();
            });
        } else {
            initCheck(true);
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors selectAll, with the same posting when a layout is in progress.
     */
    public void unSelectAll() {
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(() -> {
                initCheck(false);
                commonAdapter.notifyDataSetChanged();
            });
        } else {
            initCheck(false);
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置添加购物车的数据
     */
    final void setAddData(CheckBox cb, int price_id, int position, SingleCarGoods singleCarGoodsItem, int count) {
        if (count != 0) {
            cb.setChecked(true);
        }
        if (addCartBeansList.size() != 0) {
            //判断一下  position是不是存在集合
            for (int i = 0; i < addCartBeansList.size(); i++) {
                if (addCartBeansList.get(i).getPosition() == position) {
                    addCartBeansList.get(i).setNumber(String.valueOf(count));
                    transformPlanBeanArrayList.get(i).setSl(count);
                    break;
                } else {
                    if (i == addCartBeansList.size() - 1) {
                        makeAddCartBeansList(position, singleCarGoodsItem, count, price_id);
                        break;
                    }
                }
            }
        } else {
            makeAddCartBeansList(position, singleCarGoodsItem, count, price_id);
        }
        Log.e("看看传个购物车的数据", new Gson().toJson(addCartBeansList));
        refreshData();
    }

    /**
     * 设置移除购物车数据
     */
    final void setDelData(CheckBox cb, SingleCarGoods singleCarGoodsItem, int count, int position) {
        for (int i = 0; i < addCartBeansList.size(); i++) {
            if (addCartBeansList.get(i).getPosition() == position) {
                if (count == 0) {
                    cb.setChecked(false);
                    addCartBeansList.remove(i);
                    transformPlanBeanArrayList.remove(i);
                } else {
                    addCartBeansList.get(i).setNumber(String.valueOf(count));
                    transformPlanBeanArrayList.get(i).setSl(count);
                }
            }
        }
        refreshData();
    }

    /**
     * 生成购物车要用的数据需要安卓json的数据类再转换成加入购物车使用的数据JSON
     */
    private void makeAddCartBeansList(int position, SingleCarGoods singleCarGoodsItem, int count, int price_id) {
        //这个是传个加入购物车接口用的数据
        TransformPlanBean transformPlanBean = new TransformPlanBean();
        transformPlanBean.setGood_id(singleCarGoodsItem.getGoods_id());
        transformPlanBean.setFbillno(dataBeanList.get(position).getFbillno());
        transformPlanBean.setF_HG_XH(dataBeanList.get(position).getF_HG_XH());
        transformPlanBean.setMaxNum(dataBeanList.get(position).getF_HG_SL() - dataBeanList.get(position).getF_HG_YXD());
        transformPlanBean.setSl(count);
        AddCartBean addCartBean = new AddCartBean();
        addCartBean.setSelect(selectList.get(position).isSelect());
        addCartBean.setPosition(position);
        addCartBean.setGoods_id(singleCarGoodsItem.getGoods_id());
        addCartBean.setNumber(String.valueOf(count));
        setExCartBean(price_id, addCartBean, singleCarGoodsItem, transformPlanBean);
        transformPlanBeanArrayList.add(transformPlanBean);
        addCartBeansList.add(addCartBean);
    }

    /**
     * The quantity and entry counts go into the "X of Y" text. The badge shows the number of
     * selected entries.
     */
    @SuppressLint("SetTextI18n")
    private void setBottomBar(double total, int goods, int types) {
        TotalPrice.setText(android.text.TextUtils.concat("$", CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPriceText(String.valueOf(total)),
                R.dimen.dimen_22_dip)));
        TotalPrice.getPaint().setFakeBoldText(true);
        totalGoods.setText(goods + "of" + types + context.getString(R.string.zhongshangpin_sx3));
        badge.setBadgeNumber(types).setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    /**
     * 生成购物车要用的数据需要安卓json的数据类再转换成加入购物车使用的数据JSON
     *
     * @param position 位置
     */
    private void makeAddCartBeansList(int position, SingleCarGoods goods, SingleCarGoods.OptionDataBean optionData, int count, int price_id) {
        TransformPlanBean transformPlanBean = new TransformPlanBean();
        transformPlanBean.setGood_id(goods.getGoods_id());
        transformPlanBean.setFbillno(dataBeanList.get(position).getFbillno());
        transformPlanBean.setF_HG_XH(dataBeanList.get(position).getF_HG_XH());
        transformPlanBean.setMaxNum(dataBeanList.get(position).getF_HG_SL() - dataBeanList.get(position).getF_HG_YXD());
        transformPlanBean.setSl(count);
        AddCartBean addCartBean = new AddCartBean();
        addCartBean.setSelect(selectList.get(position).isSelect());
        addCartBean.setPosition(position);
        addCartBean.setGoods_id(goods.getGoods_id());
        addCartBean.setNumber(String.valueOf(count));
        setExCartBean(price_id, addCartBean, goods, transformPlanBean);
        addCartBean.setOptions_id(optionData.getOptions_id());
        transformPlanBean.setPrice_id(optionData.getPrice_id());
        addCartBean.setPrice_id(optionData.getPrice_id());
        addCartBean.setUnits(optionData.getUnits());
        addCartBean.setWhole_price(optionData.getWhole_price());
        transformPlanBeanArrayList.add(transformPlanBean);
        addCartBeansList.add(addCartBean);
    }

    /**
     * @param price_id 安卓json的priceid
     */
    private void setExCartBean(int price_id, AddCartBean addCartBean, SingleCarGoods goods, TransformPlanBean transformPlanBean) {
        if (price_id == 0) {
            //没有priceid 就添加默认的第一个
            transformPlanBean.setPrice_id(goods.getOption_data().get(0).getPrice_id());
            addCartBean.setOptions_id(goods.getOption_data().get(0).getOptions_id());
            addCartBean.setPrice_id(goods.getOption_data().get(0).getPrice_id());
            addCartBean.setUnits(goods.getOption_data().get(0).getUnits());
            addCartBean.setWhole_price(goods.getWhole_price());
        } else {
            if (!goods.getOption_data().isEmpty()) {
                for (SingleCarGoods.OptionDataBean option_datum : goods.getOption_data()) {
                    if (option_datum.getPrice_id().equals(String.valueOf(price_id))) {
                        addCartBean.setOptions_id(option_datum.getOptions_id());
                        transformPlanBean.setPrice_id(option_datum.getPrice_id());
                        addCartBean.setPrice_id(option_datum.getPrice_id());
                        addCartBean.setUnits(option_datum.getUnits());
                        addCartBean.setWhole_price(option_datum.getWhole_price());
                    }
                }
            } else {
                addCartBean.setOptions_id(goods.getSingle_data().getOptions_id());
                addCartBean.setPrice_id(goods.getSingle_data().getPrice_id());
                transformPlanBean.setPrice_id(goods.getSingle_data().getPrice_id());
                addCartBean.setUnits(goods.getSingle_data().getUnits());
                addCartBean.setWhole_price(goods.getSingle_data().getWhole_price());
            }
        }
    }

    /**
     * 设置颜色字符串
     *
     * @param tv           控件
     * @param message      字符串
     * @param decimalValue 小数点前的值的长度
     */
    final void setColorText(TextView tv, String message, int decimalValue) {
        SpannableString spannable = new SpannableString(message);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                0, decimalValue, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onShow() {
        super.onShow();


    }

    /**
     * Returns the real display height minus the status bar, whose height is looked up by its
     * system dimen name. If the lookup fails, 0 is subtracted. For example, 2340 minus 63 gives
     * 2277.
     */
    @Override
    protected int getMaxHeight() {
        int statusBarHeight = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception ignore) {
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels - statusBarHeight;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_plan_detail;
    }

    /**
     * Receives the cart entries and their matching transform entries. It is called from the add
     * button or from the low-credit Continue action, and dismiss follows each call.
     */
    public interface PostDataListener {
        void postData(List<AddCartBean> addCartBeanList, ArrayList<TransformPlanBean> transformPlanBeanList);
    }
}
