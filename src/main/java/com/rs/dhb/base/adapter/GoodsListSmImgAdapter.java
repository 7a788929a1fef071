/*
 * Binds a list of GoodsItem rows into a RecyclerView, with an optional trailing footer row. A
 * goods row shows its picture or video, price and tags. It then shows either a cart button with a
 * count badge (when multi_id is not "0") or a quantity input with a unit toggle, stock text and
 * order-quantity tips. User actions are not handled here: they go to the ItemActionListener as
 * CLICK_GOODS, CLICK_CART or CLICK_NUMBER, and the last one carries a parameter map built by
 * buildOrderParams. numberCache keeps the last quantity per position so repeated input values are
 * not sent twice, and context and footerView are shared fields that onCreateViewHolder sets before
 * rows are built.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.TagTextView;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品列表
 */
public class GoodsListSmImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Action codes passed as the first argument of ItemActionListener.onItemAction; they tell the
     * listener which gesture fired and how to read the other arguments.
     */
    public static final int CLICK_CART = 100; // 加入采购车
    public static final int CLICK_NUMBER = 200; // 输入数量
    public static final int CLICK_GOODS = 300; // 点击商品
    /**
     * 普通Layout类型
     */
    public static final int TYPE_ITEM = 1;
    /**
     * footerView类型
     */
    public static final int TYPE_FOOTER = 2;
    /**
     * 空类型
     */
    public static final int TYPE_EMPTY = 0;
    /**
     * layout模式
     */
    public static final int MODE_ITEM = TYPE_ITEM;


    /**
     * footer模式
     */
    public static final int MODE_FOOTER = TYPE_FOOTER;

    /**
     * Backing data held by reference: items are read by adapter position, and unit changes are
     * written back into the same GoodsItem objects.
     */
    private List<GoodsItem> goodsList;
    /**
     * Taken from the parent in onCreateViewHolder. Footer inflation, badge creation and bindItem
     * all use it, so none of them works before the first holder is created.
     */
    private Context context;
    private boolean compact = false;
    /**
     * The footer's root view, kept so the Holder constructor can recognise it and skip view
     * binding.
     */
    private View footerView;

    /**
     * The footer counts as a row only when both showFooter and footerVisible are true; either flag
     * alone leaves getItemCount at the list size.
     */
    private boolean showFooter = false;

    private boolean footerVisible = false;

    private GoodsListBigImgAdapter.ItemActionListener itemActionListener;

    /**
     * Last known quantity text per adapter position. bindItem seeds it from the goods number and
     * input changes update it; onValueChanged compares against it to drop repeated values.
     */
    private Map<Integer, String> numberCache = new HashMap<>();

    private BackTopListener backTopListener;

    public GoodsListSmImgAdapter(List<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    public GoodsListSmImgAdapter(List<GoodsItem> goodsList, boolean compact) {
        this.goodsList = goodsList;
        this.compact = compact;
    }

    public void setFooterVisible(boolean v) {
        footerVisible = v;
    }

    public boolean getFooterVisible() {
        return footerVisible;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setItemActionListener(GoodsListBigImgAdapter.ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setOnBackTopListener(BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

    private void cacheNumber(int position, String number) {
        numberCache.put(position, number);
    }

    /**
     * Inflates the footer with match-parent width and centered gravity, then wires its back_top
     * view to BackTopListener. The listener field is read at click time, so setting it after the
     * footer exists still works.
     */
    private View createFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        View back_top = view.findViewById(R.id.back_top);
        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backTopListener != null) {
                    backTopListener.onBackTop();
                }
            }
        });
        return view;
    }

    /**
     * Example: ten goods with showFooter and footerVisible both true give 11 rows, the last one
     * being the footer; with either flag false there are 10.
     */
    @Override
    public int getItemCount() {
        if (showFooter && footerVisible) {
            return goodsList.size()+1;
        }else {
            return goodsList.size();
        }

    }


    /**
     * RecyclerView binds through the payloads overload below, so this one stays empty and all
     * binding happens there.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder inholder, int position) {

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder inholder, int position, List<Object> payloads) {
        int type = getItemViewType(position);
        // Footer rows have no goods and unbound view fields, so they return before any list
        // access.
        if (type == TYPE_FOOTER) return;

        // Reads the item by the holder's layout position, not by the position argument.
        final GoodsItem goods = goodsList.get(inholder.getLayoutPosition());
        final Holder viewHolder = (Holder) inholder;
        bindItem(goods, viewHolder);
        viewHolder.imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position sent with CLICK_GOODS is the tag that bindItem put on titleV; the
                // image view is passed along with the goods name.
                if (itemActionListener!=null)itemActionListener.onItemAction(CLICK_GOODS,(Integer) viewHolder.titleV.getTag(),goods
                .getGoods_name(),viewHolder.imgV);
            }
        });
        viewHolder.titleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener!=null)itemActionListener.onItemAction(CLICK_GOODS,(Integer) viewHolder.titleV.getTag(),goods
                        .getGoods_name(),viewHolder.imgV);
            }
        });
    }

    /**
     * Refreshes the quantity display. For multi-spec goods it sets the badge on the cart area.
     * Zero clears the badge; above 999 the value is truncated to an int (1500.7 shows 1500);
     * otherwise the formatQuantity result is parsed as an int. For single-spec goods with a
     * numeric value it writes the value into the input. When units is given, it also swaps the
     * unit button's text and tag, stores the unit on the item and reprices.
     */
    public void updateNumberView(boolean multiSpec, boolean isNumeric, Holder holder, int num, String number, double num_doub, String units) {
        int position = holder.getLayoutPosition();
        if (multiSpec) {
            if (isNumeric) {
                if (num_doub == 0) {
                    holder.badgeView.setBadgeNumber(0);
                } else {
                    if (num_doub > 999) {
                        holder.badgeView.setBadgeNumber((int) num_doub);
                    } else {
                        holder.badgeView.setBadgeNumber(Integer.parseInt(com.rs.dhb.utils.CommonUtil.formatQuantity(String.valueOf(num_doub))));
                    }
                }
            } else {
                // The string form, which bindItem uses, treats a non-numeric or zero number as no
                // count; it clears the badge and resets the cart button background.
                if (StringUtils.isNumeric(number) && Double.parseDouble(number) != 0) {
                    if (Double.parseDouble(number) > 999) {
                        holder.badgeView.setBadgeNumber((int) Double.parseDouble(number));
                    } else {
                        holder.badgeView.setBadgeNumber(Integer.parseInt(com.rs.dhb.utils.CommonUtil.formatQuantity(number)));
                    }
                } else {
                    holder.badgeView.setBadgeNumber(0);
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                }
            }
        } else {
            // 单规格商品
            if (isNumeric) {
                // A visible input is always rewritten; a hidden one is rewritten only when it
                // holds a number different from num_doub.
                if (StringUtils.isNumeric(holder.inputV.getNum()) && Double.parseDouble(holder.inputV.getNum()) != num_doub) {
                    holder.inputV.setNum(String.valueOf(num_doub));
                } else if (holder.inputV.getVisibility() == View.VISIBLE) {
                    holder.inputV.setNum(String.valueOf(num_doub));
                }
                if (units != null) {
                    // The item is looked up by the layout position read at entry, so the list and
                    // the holder must still agree on it.
                    GoodsItem item = goodsList.get(position);
                    if (units.equals("base_units")) {
                        holder.unitsChangeBtn.setText(item.getBase_units());
                        holder.unitsChangeBtn.setTag("base_units");
                    } else {
                        holder.unitsChangeBtn.setText(item.getContainer_units());
                        holder.unitsChangeBtn.setTag("container_units");
                    }
                    item.setUnits(units);
                    bindPrice(holder.wholePriceBV, holder.unitsV, item);
                }
            }
        }
        // Only numeric calls reach the cache; the string form from bindItem leaves it untouched.
        if (isNumeric) {
            cacheNumber(position, String.valueOf(num_doub));
        }
    }

    /**
     * Writes the price and the "/unit" label. Container pricing applies only when the item's units
     * is "container_units" and ConfigHelper.showSmallUnitPrice() is false. In that case the price
     * is offer_whole_price if that is numeric, or else whole_price times conversion_number; for
     * example, 2.5 × 12 = 30.0 goes to formatPrice, and the label shows the container unit. In
     * every other case the base-unit price and label are shown.
     */
    @SuppressLint("SetTextI18n")
    private void bindPrice(TextView priceV, TextView unitsV, GoodsItem goods) {
        String base_units = goods.getBase_units();
        String whole_price = goods.getWhole_price();
        if ("container_units".equals(goods.getUnits())) {
            if (!ConfigHelper.showSmallUnitPrice()) {
                Double price;
                if (StringUtils.isNumeric(goods.getOffer_whole_price())){
                     price = Double.parseDouble(goods.getOffer_whole_price());
                }else {
                     price = Double.parseDouble(goods.getWhole_price()) * Double.parseDouble(goods.getConversion_number());
                }
                base_units = goods.getContainer_units();
                whole_price = com.rs.dhb.utils.CommonUtil.formatPrice(price);
            }
        }
        // Goods with a non-empty multi_whole_price get a resource-string suffix after the price.
        if (goods.getMulti_whole_price() != null && !goods.getMulti_whole_price().isEmpty()) {
            whole_price += AppGlobals.appContext.getString(R.string.qi_qwj);
        }
        // makeDecimalSizeSpan receives a dimension id for styling, and the price is drawn
        // fake-bold.
        priceV.setText(com.rs.dhb.utils.CommonUtil.makeDecimalSizeSpan(whole_price, R.dimen.dimen_22_dip));
        priceV.getPaint().setFakeBoldText(true);
        unitsV.setText(" " + "/" + base_units);
    }

    /**
     * Fills one goods row. Holders are recycled, so most views that depend on the goods get
     * visibility, text and listeners set in each branch; this keeps an earlier item's state from
     * carrying over.
     */
    @SuppressLint("SetTextI18n")
    private void bindItem(final GoodsItem goods, final Holder holder) {
        if (goods.getGoods_picture() != null) {
            holder.imgV.setImageURI(Uri.parse(goods.getGoods_picture()));
        } else {
            // A null URI clears the image left by an earlier binding.
            holder.imgV.setImageURI((Uri) null);
        }
        if (goods.getGoods_video() != null && !goods.getGoods_video().equals("") ){
            holder.good_video.setVisibility(View.VISIBLE);
            // The player gets the video URL, and Glide loads the goods picture into its thumbnail
            // using the context set in onCreateViewHolder.
            holder.good_video.setUp(goods.getGoods_video(), "", 0);
            Glide.with(context).load(goods.getGoods_picture()).into(holder.good_video.thumbImageView);
        }else {
            holder.good_video.setVisibility(View.GONE);
        }
        final int position = holder.getLayoutPosition();
        // The tag holds the position that the goods click handlers in onBindViewHolder read back.
        holder.titleV.setTag(position);
        holder.titleV.setText(goods.getGoods_name());
        com.rs.dhb.utils.CommonUtil.setTagsText(context, goods.getGoods_type(), goods.getGoods_new_type(), "", holder.tagV);
        CommonUtil.logLong("看看Goods_type", goods.getGoods_type());

        // The delivery and order date lines are filled only when isSpecialCompany holds.
        if (com.rs.dhb.utils.CommonUtil.isSpecialCompany(context)) {
            holder.ll_ex_date.setVisibility(View.VISIBLE);
            holder.tv_delivery_date.setText("商品交期：" + goods.getDelivery_date());
            // With category_pnum 0, the order date comes from computeDeliveryDate over the
            // comma-separated parts of field_2; otherwise it is today's date in yyyy-MM-dd.
            if (goods.getCategory_pnum() == 0) {
                holder.tv_order_date.setText("此前下单：" + CommonUtil.computeDeliveryDate(Arrays.asList(goods.getField_2().split(","))));
            } else {
                holder.tv_order_date.setText("此前下单：" + currentDateText());
            }
        }

        // The promotion line appears only when offer_single_price is numeric; it joins resource
        // strings, the container unit and that price.
        if (StringUtils.isNumeric(goods.getOffer_single_price())) {
            holder.TvFullPromotion.setVisibility(View.VISIBLE);
            holder.TvFullPromotion.setText(AppGlobals.appContext.getString(R.string.mei_gpu) + goods.getContainer_units() + AppGlobals.appContext.getString(R.string.sheng_wz7) + goods.getOffer_single_price());
        } else {
            holder.TvFullPromotion.setVisibility(View.GONE);
        }
        bindPrice(holder.wholePriceBV, holder.unitsV, goods);

        // 多规格商品显示加入采购车按钮，单规格商品显示数量输入
        if (!"0".equals(goods.getMulti_id())) {
            // Multi-spec rows show the goods' number as a badge through the string form of
            // updateNumberView.
            updateNumberView(true, false, holder, position, goods.getNumber(), 0, null);
            // Out of stock is the literal string "true". In that case the cart and input are
            // hidden and stopV shows the inventory control name.
            if (goods.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goods.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.VISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.GONE);
            }
            // The cart tag is the position that notifyCartClick reads back.
            holder.cartBtn.setTag(position);
            holder.cartBtn.setOnClickListener(view -> notifyCartClick(goods, view));
        } else {
            // Single-spec branch: the stock text shows only when available_number is non-empty.
            if (StringUtils.isEmptyString(goods.getAvailable_number())) {
                holder.stockV.setVisibility(View.GONE);
            } else {
                holder.stockV.setVisibility(View.VISIBLE);
                holder.stockV.setText(AppGlobals.appContext.getString(R.string.kucun_ih8) + goods.getAvailable_number());
            }
            if (goods.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goods.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.stopV.setVisibility(View.GONE);
            }
            holder.unitsChangeBtn.setVisibility(View.VISIBLE);
            // A null units value counts as base units for both tag and text. The tag is what
            // buildOrderParams, buildEditItem and checkOrderQuantity read as the chosen unit.
            holder.unitsChangeBtn.setTag(goods.getUnits() == null ? "base_units" : goods.getUnits());
            holder.unitsChangeBtn.setText(goods.getUnits() == null || "base_units".equals(goods.getUnits()) ? goods.getBase_units() : goods.getContainer_units());
            // The toggle is live only when the base and container units differ, the container unit
            // is non-empty and the order unit is base_units. For example, base "pc", container
            // "box" and order unit base_units give a switchable button.
            if (!goods.getBase_units().equals(goods.getContainer_units()) && !StringUtils.isEmptyString(goods.getContainer_units()) && goods.getOrder_units().equals("base_units")) {
                holder.unitsChangeBtn.setBackgroundResource(R.drawable.n_qie);
                holder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textV = (TextView) v;
                        // Flips the unit on both the button and the goods item, so a later rebind
                        // keeps the choice.
                        if (v.getTag().equals("base_units")) {
                            textV.setText(goods.getContainer_units());
                            textV.setTag("container_units");
                            goods.setUnits("container_units");
                        } else {
                            textV.setText(goods.getBase_units());
                            textV.setTag("base_units");
                            goods.setUnits("base_units");
                        }
                        // The current input is re-sent as CLICK_NUMBER under the new unit only if
                        // it is numeric; the price is redrawn either way.
                        String number = holder.inputV.getNum();
                        if (itemActionListener != null && StringUtils.isNumeric(number)) {
                            Map<String, String> param = buildOrderParams(holder, goods, number);
                            if (param != null) {
                                itemActionListener.onItemAction(CLICK_NUMBER, position + 0, param, holder.inputV);
                            }
                        }
                        bindPrice(holder.wholePriceBV, holder.unitsV, goods);
                    }
                });
            } else {
                // The no-op listener replaces any toggle listener left from an earlier binding of
                // this recycled holder, and the toggle background is cleared with it.
                holder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.unitsChangeBtn.setBackgroundDrawable(null);
                // A non-switchable button is hidden when the order unit is base_units.
                if (goods.getOrder_units().equals("base_units")) {
                    holder.unitsChangeBtn.setVisibility(View.GONE);
                }
            }
            if (StringUtils.isEmptyString(goods.getBase_multi_name())) {
                holder.cvsTextV.setVisibility(View.GONE);
            } else {
                holder.cvsTextV.setVisibility(View.VISIBLE);
                holder.cvsTextV.setText(goods.getBase_multi_name());
            }
            // Seeds the cache with the item's own number on every bind, so later change checks
            // compare against the data and not against an earlier row's input.
            numberCache.put(position, goods.getNumber());
            holder.inputV.setTag(position);

            holder.inputV.setNum(goods.getNumber());
            bindInput(holder, goods, position);
            // An empty cached number is checked as "0", which never raises the minimum-order tip.
            String number = StringUtils.isEmptyString(numberCache.get(position)) ? "0" : numberCache.get(position);
            // The unit tag is set above before this point, because it decides the conversion in
            // checkOrderQuantity.
            String type = holder.unitsChangeBtn.getTag().toString();
            int isTipList = checkOrderQuantity(goods, number, type);
            // Codes 1 and 2 each map to a resource string; any other code hides the tip.
            if (isTipList == 1) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
            } else if (isTipList == 2) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
            } else {
                holder.tipsV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The position comes from the cart button's tag; with no listener set, the click is dropped.
     */
    private void notifyCartClick(GoodsItem goods, View v) {
        if (itemActionListener != null)
            itemActionListener.onItemAction(CLICK_CART, (Integer) v.getTag(), goods.getGoods_id(), null);
    }

    /**
     * Both callbacks capture holder, goods and the position from bind time.
     */
    private void bindInput(final Holder holder, final GoodsItem goods, int position) {
        holder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
            @Override
            public void onLoad() {
                // The edit item is built when the input asks for it, so it reflects the unit
                // button's state at that moment, not at bind time.
                holder.inputV.bindEditItem(buildEditItem(goods, holder));
            }
        });

        holder.inputV.setValueChanged(new InputView.InputValueListener() {
            @Override
            public void onValueChanged(String value) {
                if (StringUtils.isEmptyString(numberCache.get(position))) {
                    numberCache.put(position, "0");
                }
                if (StringUtils.isEmptyString(value)) {// 输入为空时按0处理
                    value = "0";
                }
                // Compares numerically, so "2" and "2.0" count as equal and nothing is sent; only
                // a real change updates the cache and notifies the listener.
                if (Double.valueOf(numberCache.get(position)).doubleValue() != Double.valueOf(value).doubleValue()) {
                    numberCache.put(position, value);
                } else {
                    return;
                }
                if (itemActionListener != null) {
                    Map<String, String> param = buildOrderParams(holder, goods, value);
                    if (param != null) {
                        itemActionListener.onItemAction(CLICK_NUMBER, position, param, holder.inputV);
                    }
                }
            }
        });
    }

    /**
     * Formats the current time as yyyy-MM-dd in the default time zone.
     */
    private String currentDateText() {
        long timeMs = System.currentTimeMillis();
        @SuppressLint("SimpleDateFormat") String dateText = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeMs));
        return dateText;
    }

    /**
     * Builds the CLICK_NUMBER payload and, as a side effect, shows or hides the row's tip for the
     * new number. units is the unit button's tag and optionsId is "0". hasStgPrice is "T" when
     * number_price has entries, and stgPrice is left out if serialising number_price throws.
     */
    private Map<String, String> buildOrderParams(Holder holder, GoodsItem goods, String number) {
        String type = holder.unitsChangeBtn.getTag().toString();
        int isTipList = checkOrderQuantity(goods, number, type);
        if (isTipList == 1) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
        } else if (isTipList == 2) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }
        Map<String, String> param = new HashMap<>();
        param.put("goodsId", goods.getGoods_id());
        param.put("priceId", goods.getPrice_id());
        param.put("optionsId", "0");
        param.put("units", type);

        param.put("number", number);
        param.put("offer_whole_price", goods.getOffer_whole_price());
        param.put("price", goods.getWhole_price());
        param.put("cvsNumber", goods.getConversion_number());
        param.put("hasStgPrice", goods.getNumber_price() != null && goods.getNumber_price().size() != 0 ? "T" : "F");
        try {
            param.put("stgPrice", StringUtils.serializeToString(goods.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Builds the limits for the quantity input. The upper bound is 99999999 unless
     * inventory_control is "N", where it is the stock value. minOrder defaults to 1 when min_order
     * is not numeric. The chosen unit comes from the unit button only while that button is shown
     * on screen; otherwise it is base_units with the base unit name.
     */
    private SimpleEditItem buildEditItem(GoodsItem goods, Holder holder) {
        double maxNumber = 99999999;
        if ("N".equals(goods.getInventory_control())) {
            maxNumber = Double.parseDouble(goods.getStock());
        } else if ("Y".equals(goods.getInventory_control())) {
            // 保持默认上限
        }
        double minOrder = StringUtils.isNumeric(goods.getMin_order()) ? Double.parseDouble(goods.getMin_order()) : 1;

        String base_units = goods.getBase_units();
        String unit;
        String chosenUnit;
        if (holder.unitsChangeBtn.isShown()) {
            chosenUnit = holder.unitsChangeBtn.getTag().toString();
            unit = holder.unitsChangeBtn.getText().toString();
        } else {
            chosenUnit = "base_units";
            unit = goods.getBase_units();
        }

        String info = goods.getMin_order() + (goods.getOrder_units().equals("base_units") ? goods.getBase_units() : goods.getContainer_units()) + AppGlobals.appContext.getString(R.string.qiding_zli);
        // The conversion note is added only when conversion_number is present and not 1, giving
        // text such as "1box=12pc".
        if (goods.getConversion_number() != null && Double.parseDouble(goods.getConversion_number()) != 1) {
            info += "        " + "1" + goods.getContainer_units() + "=" + goods.getConversion_number() + goods.getBase_units();
        }
        if (!StringUtils.isEmptyString(goods.getAvailable_number())) {
            info += AppGlobals.appContext.getString(R.string._rwh) + goods.getAvailable_number();
        }
        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = maxNumber;
        item.minOrder = minOrder;
        item.limitNumber = maxNumber;
        // A missing conversion number counts as 1, so base and container quantities match.
        item.cvsNumber = goods.getConversion_number() != null ? Double.parseDouble(goods.getConversion_number()) : 1;
        item.orderUnit = goods.getOrder_units();
        item.chosenUnit = chosenUnit;
        item.baseUnit = goods.getBase_units();
        item.info = info;
        item.inputNumber = holder.inputV.getNum();
        item.unit = unit;
        item.is_double_sell = goods.getIs_double_sell();
        return item;
    }

    /**
     * Works in base units: minOrder is multiplied by the conversion when the order unit is not
     * base_units, and the entered number is multiplied when the chosen unit is the container.
     * Example: min_order 2, order unit container and conversion 12 give a minimum of 24. Entering
     * 1 in base units gives 1 < 24, so the result is 1. Entering 3 boxes gives 36; with stock 30
     * the result is 2 if inventory_control is "N" and 0 otherwise.
     */
    private int checkOrderQuantity(GoodsItem goods, String number, String type) {
        // 0:数量正确,可下单
        // 1:订单数量小于起订量
        // 2:订单数量大于库存
        double minOrder = StringUtils.isNumeric(goods.getMin_order()) ? Double.parseDouble(goods.getMin_order()) : 1;
        double stock = Double.parseDouble(goods.getStock());
        double cvsNumber = type.equals("base_units") ? 1 : Double.parseDouble(goods.getConversion_number());
        if (!goods.getOrder_units().equals("base_units")) {
            minOrder = minOrder * Double.parseDouble(goods.getConversion_number());
        }
        com.orhanobut.logger.d.b("tips", "num:" + number + ",min:" + minOrder + ",stock:" + stock);
        // A zero quantity skips the minimum check, so clearing the input never raises the minimum
        // tip.
        if (Double.parseDouble(number) != 0 && (Double.parseDouble(number) * cvsNumber) < minOrder) {
            return 1;
        } else if ((Double.parseDouble(number) * cvsNumber) > stock) {
            return goods.getInventory_control().equals("N") ? 2 : 0;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is assigned first because createFooterView, the Holder constructor and later
        // binding all read it.
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            // footerView is assigned before its Holder is built, since the constructor compares
            // against it.
            footerView = createFooterView();
            holder = new Holder(footerView);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_new_gds_list2, null);
            holder = new Holder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer, and only while both flags are set.
        if (showFooter && position == getItemCount() - 1 && footerVisible) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Row holder. For goods rows, ButterKnife fills the view fields and a badge is attached to the
     * cart area; footer holders keep all fields null.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private Badge badgeView;

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;

        @BindView(R.id.good_video)
        JzvdStd good_video;

        @BindView(R.id.name)
        TextView titleV;

        @BindView(R.id.ll_ex_date)
        LinearLayout ll_ex_date;

        @BindView(R.id.tv_order_date)
        TextView tv_order_date;

        @BindView(R.id.tv_delivery_date)
        TextView tv_delivery_date;

        @BindView(R.id.tv_tag)
        TagTextView tagV;
        @BindView(R.id.cvs)
        TextView cvsTextV;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.stock)
        TextView stockV;
        @BindView(R.id.new_price)
        TextView wholePriceBV;
        @BindView(R.id.units)
        TextView unitsV;
        @BindView(R.id.rl_add_content)
        RelativeLayout rl_add_content;
        @BindView(R.id.add_btn)
        TextView cartBtn;//购物车
        @BindView(R.id.ll_msg)
        LinearLayout ll_msg;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.single_layout)
        LinearLayout singleLayout;
        @BindView(R.id.q_unit)
        TextView unitsChangeBtn;

        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;

        @BindView(R.id.input)
        InputView inputV;

        public Holder(View itemView) {
            super(itemView);
            // The footer layout is not bound by ButterKnife, so binding and the badge are skipped
            // for it.
            if (itemView == footerView) return;
            ButterKnife.bind(this, itemView);
            // The badge sits at the top end of rl_add_content, with text size 12 and a #FF3333
            // background.
            badgeView = new QBadgeView(context).bindTarget(rl_add_content);
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeView.setBadgeTextSize(12f, true);
            badgeView.setBadgeBackgroundColor(Color.parseColor("#FF3333"));
        }
    }

    /**
     * Callback fired by the footer's back_top view.
     */
    public interface BackTopListener {
        void onBackTop();
    }
}
