/*
 * Adapter that shows a list of GoodsItem rows without images, with an optional back-to-top footer
 * as the last position. For each row, onBindViewHolder fills in the name, promotion and price,
 * then takes one of two paths based on multi_id. Rows with a multi_id other than "0" get a cart
 * button that reports ADD_ACTION. Rows with multi_id "0" get an inline quantity input and a unit
 * toggle; their changes are checked against minimum order and stock and reported as
 * CART_ADD_ACTION with a parameter map. numberCache holds the last quantity seen per position, so
 * input events that repeat the same value are dropped. context is only set in onCreateViewHolder.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.TagSpan;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListNoImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only TYPE_ITEM or TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0x001;
    private static final int TYPE_FOOTER = 0x002;
    private static final int TYPE_HEADER = 0;

    /**
     * First argument of ItemActionListener.onItemAction. ADD_ACTION comes from the cart button,
     * CART_ADD_ACTION comes with an order map from the input or the unit toggle, and
     * ITEM_CLICK_ACTION comes from the title.
     */
    private static final int ADD_ACTION = 100;
    private static final int CART_ADD_ACTION = 200;
    private static final int ITEM_CLICK_ACTION = 300;

    /**
     * Results of checkOrderQuantity; 0 means no tip is shown.
     */
    private static final int TIP_MIN_ORDER = 1;
    private static final int TIP_OUT_OF_STOCK = 2;

    private List<GoodsItem> goodsList;
    private Context context;
    private GoodsListBigImgAdapter.ItemActionListener itemActionListener;

    /**
     * Last known quantity per adapter position, stored as a string. It is written by cacheNumber,
     * by binding and by updateNumberView, and read by onValueChanged to skip values that did not
     * change. Entries stay under the position they were written for.
     */
    private Map<Integer, String> numberCache = new HashMap<>();
    /**
     * The footer counts only when both showFooter and footerEnabled are true.
     */
    private boolean showFooter = false;
    private boolean footerEnabled;
    private GoodsListSmImgAdapter.BackTopListener backTopListener;
    /**
     * Replaced on every onCreateViewHolder call. Holder compares its view against this to skip
     * field binding for the footer.
     */
    View footerView;

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
    }

    /**
     * The list is kept by reference, so the caller's later changes to it are what the adapter
     * reads.
     */
    public GoodsListNoImgAdapter(List<GoodsItem> datas) {
        goodsList = datas;
    }

    public void setActionListener(GoodsListBigImgAdapter.ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setOnBackTopListener(GoodsListSmImgAdapter.BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

    /**
     * Lets a caller record a quantity, so that a following onValueChanged with the same numeric
     * value is ignored.
     */
    public void cacheNumber(int position, String num) {
        numberCache.put(position, num);
    }

    /**
     * Inflated without a parent, so layout params are set explicitly: full width, wrapped height,
     * centred. It depends on context, which onCreateViewHolder sets first.
     */
    View createFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        view.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) backTopListener.onBackTop();
            }
        });
        return view;
    }

    @Override
    public int getItemCount() {
        // The footer takes one extra last slot. For example, 10 goods with both flags true gives a
        // count of 11.
        if (footerEnabled && showFooter) {
            return goodsList.size() + 1;
        }
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int layoutPosition, final List<Object> payloads) {
        // Footer positions bind nothing. Every other position goes through the two-argument bind,
        // so a payload triggers a full rebind of the row.
        if (getItemViewType(layoutPosition) == TYPE_FOOTER) {
            return;
        } else {
            final GoodsItem item = goodsList.get(holder.getLayoutPosition());
            final Holder itemHolder = (Holder) holder;
            onBindViewHolder(holder, layoutPosition);
        }
    }

    /**
     * Refreshes either the cart-button badge (refreshCart) or the inline input and unit
     * (refreshInput without refreshCart). When refreshInput is true, it also records number in
     * numberCache. The units argument is only read on the input path; null leaves unit and price
     * alone.
     */
    public void updateNumberView(boolean refreshCart, boolean refreshInput, Holder itemHolder, int layoutPosition, String numberFromServer, double number, String units) {
        if (refreshCart) {
            // This if has no braces, so the else further down belongs to it. With refreshInput the
            // badge uses number; without it, the badge parses numberFromServer. For example, 1200
            // shows "999+", 5 shows the formatted 5 on bg_cart_new_num, and 0 shows an empty badge
            // on bg_cart_new.
            if (refreshInput)
                if (number == 0) {
                    itemHolder.cartBtn.setText("");
                    itemHolder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                } else {
                    if (number > 999)
                        itemHolder.cartBtn.setText("999+");
                    else
                        itemHolder.cartBtn.setText(CommonUtil.formatQuantity(String.valueOf(number)));
                    itemHolder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                }
            else {
                // numberFromServer must parse as a double. Both an empty string and a value of 0
                // give an empty badge.
                if (!StringUtils.isEmptyString(numberFromServer) && Double.valueOf(numberFromServer) != 0) {
                    if (Double.valueOf(numberFromServer) > 999)
                        itemHolder.cartBtn.setText("999+");
                    else
                        itemHolder.cartBtn.setText(CommonUtil.formatQuantity(numberFromServer));
                    itemHolder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                } else {
                    itemHolder.cartBtn.setText("");
                    itemHolder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                }
            }
        } else {
            if (refreshInput) {
                // The input is rewritten when it holds a different non-empty value, or when it is
                // visible. An empty input that is not visible keeps its text.
                if (!StringUtils.isEmptyString(itemHolder.inputV.getNum()) && Double.valueOf(itemHolder.inputV.getNum()) != number) {
                    itemHolder.inputV.setNum(String.valueOf(number));
                } else if (itemHolder.inputV.getVisibility() == View.VISIBLE) {
                    itemHolder.inputV.setNum(String.valueOf(number));
                }

                if (units != null) {
                    GoodsItem item = goodsList.get(layoutPosition);

                    // Any value other than "base_units" selects container units.
                    if (units.equals("base_units")) {
                        itemHolder.unitsChangeBtn.setText(item.getBase_units());
                        itemHolder.unitsChangeBtn.setTag("base_units");
                    } else {
                        itemHolder.unitsChangeBtn.setText(item.getContainer_units());
                        itemHolder.unitsChangeBtn.setTag("container_units");
                    }

                    // The choice is stored on the item before bindPrice, because bindPrice reads
                    // item.getUnits() to choose the price and unit label.
                    item.setUnits(units);

                    bindPrice(itemHolder.wholePriceBV, itemHolder.unitsV, item);
                }
            }
        }

        // Runs on both paths, so a following onValueChanged carrying the same number is treated as
        // unchanged.
        if (refreshInput) {
            cacheNumber(layoutPosition, String.valueOf(number));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int layoutPosition) {
        // The item is looked up by the holder's current layout position, not by the layoutPosition
        // argument.
        final GoodsItem item = goodsList.get(holder.getLayoutPosition());

        final Holder itemHolder = (Holder) holder;

        Logger.e(holder.getLayoutPosition() + "", new Object[0]);

        final int position = itemHolder.getLayoutPosition();

        // The title click listener in Holder reads this tag as the position it reports.
        itemHolder.titleV.setTag(position);
        itemHolder.titleV.setText(CommonUtil.buildTagSpansDefault(context, new StringBuilder(item.getGoods_name()), item.getGoods_type(), item.getGoods_new_type()));

        // The promotion line is shown only when offer_single_price is non-empty. Its text is two
        // string resources joined with the container unit and that price.
        if (!StringUtils.isEmptyString(item.getOffer_single_price())) {
            itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
            itemHolder.TvFullPromotion.setText(AppGlobals.appContext.getString(R.string.mei_gpu) + item.getContainer_units() + AppGlobals.appContext.getString(R.string.sheng_wz7) + item.getOffer_single_price());
        } else {
            itemHolder.TvFullPromotion.setVisibility(View.GONE);
        }

        bindPrice(itemHolder.wholePriceBV, itemHolder.unitsV, item);

        // Multi-spec path: no inline input, only a cart button with a count badge.
        if (!"0".equals(item.getMulti_id())) {
            // Passing refreshCart true and refreshInput false makes the badge come from
            // item.getNumber(). The number 0 passed here is ignored, and numberCache is not
            // touched.
            updateNumberView(true, false, itemHolder, layoutPosition, item.getNumber(), 0, null);

            // getIs_out_of_stock must not be null. Only the exact string "true" hides the cart
            // button and input and shows the inventory control name instead.
            if (item.getIs_out_of_stock().equals("true")) {
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.VISIBLE);
                itemHolder.stopV.setText(item.getInventory_control_name());
            } else {
                itemHolder.cartBtn.setVisibility(View.VISIBLE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.GONE);
            }

            // The click listener reports this tag as the position. The item it reports is the one
            // captured at this bind.
            itemHolder.cartBtn.setTag(position);

            itemHolder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null)
                        itemActionListener.onItemAction(ADD_ACTION, (Integer) v.getTag(), item.getGoods_id(), null);
                }
            });
        } else {
            // Single-spec path: stock label, inline quantity input, unit toggle and min-order or
            // stock tips.
            if (StringUtils.isEmptyString(item.getAvailable_number())) {
                itemHolder.stockV.setVisibility(View.GONE);
            } else {
                itemHolder.stockV.setVisibility(View.VISIBLE);
                itemHolder.stockV.setText(AppGlobals.appContext.getString(R.string.kucun_ih8) + item.getAvailable_number());
            }


            if (item.getIs_out_of_stock().equals("true")) {
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.VISIBLE);
                itemHolder.stopV.setText(item.getInventory_control_name());
            } else {
                // The cart button is hidden on this path whether or not the item is in stock.
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.VISIBLE);
                itemHolder.stopV.setVisibility(View.GONE);
            }

            itemHolder.unitsChangeBtn.setVisibility(View.VISIBLE);
            // The unit tag defaults to base_units until the item has a chosen unit, and the toggle
            // text follows the tag.
            itemHolder.unitsChangeBtn.setTag(item.getUnits() == null ? "base_units" : item.getUnits());
            itemHolder.unitsChangeBtn.setText("base_units".equals(itemHolder.unitsChangeBtn.getTag()) ? item.getBase_units() : item.getContainer_units());

            // The toggle switches only when base and container units differ, the container unit is
            // non-empty, and the order unit is base_units. Otherwise a listener that does nothing
            // replaces any listener left on the recycled view by an earlier bind.
            if (!item.getBase_units().equals(item.getContainer_units()) && !StringUtils.isEmptyString(item.getContainer_units()) && item.getOrder_units().equals("base_units")) {

                itemHolder.unitsChangeBtn.setBackgroundResource(R.drawable.n_qie);

                itemHolder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        // Flips between the two units and writes the choice to the item, so later
                        // binds and bindPrice use it.
                        if (v.getTag().equals("base_units")) {
                            textView.setText(item.getContainer_units());
                            textView.setTag("container_units");
                            item.setUnits("container_units");
                        } else {
                            textView.setText(item.getBase_units());
                            textView.setTag("base_units");
                            item.setUnits("base_units");
                        }

                        // If the input holds a quantity, it is sent again under the new unit.
                        // buildOrderParams also refreshes the tip for that unit.
                        String num = itemHolder.inputV.getNum();
                        if (itemActionListener != null && !StringUtils.isEmptyString(num)) {
                            Map<String, String> map = buildOrderParams(itemHolder, item, num);
                            if (map != null) itemActionListener.onItemAction(CART_ADD_ACTION, position, map, itemHolder.inputV);
                        }

                        bindPrice(itemHolder.wholePriceBV, itemHolder.unitsV, item);
                    }
                });
            } else {
                itemHolder.unitsChangeBtn.setBackgroundDrawable(null);
                itemHolder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Here the toggle is hidden when ordering is in base units. When the order unit is
                // container, it stays visible as a fixed label.
                if (item.getOrder_units().equals("base_units")) {
                    itemHolder.unitsChangeBtn.setVisibility(View.GONE);
                }
            }

            if (StringUtils.isEmptyString(item.getBase_multi_name())) {
                itemHolder.cvsTextV.setVisibility(View.GONE);
            } else {
                itemHolder.cvsTextV.setVisibility(View.VISIBLE);
                itemHolder.cvsTextV.setText(item.getBase_multi_name());
            }

            // Seeded from the item, so onValueChanged compares new input against this row's bound
            // quantity rather than an older value stored at this position.
            numberCache.put(position, item.getNumber());

            itemHolder.inputV.setTag(position);
            itemHolder.inputV.setNum(item.getNumber());

            // The edit item is built only when the input calls onLoad. It reads the toggle tag and
            // the input number at that moment, not at bind time.
            itemHolder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
                @Override
                public void onLoad() {
                    itemHolder.inputV.bindEditItem(buildEditItem(item, itemHolder), new int[0]);
                }
            });

            itemHolder.inputV.setValueChanged(new InputView.InputValueListener() {
                @Override
                public void onValueChanged(String num) {
                    // An empty cache entry or empty input counts as 0. For example, cache "2" and
                    // input "2.0" both parse to 2.0, so the event is dropped.
                    if (StringUtils.isEmptyString(numberCache.get(position))) {
                        numberCache.put(position, "0");
                    }

                    if (StringUtils.isEmptyString(num))
                        num = "0";

                    if (Double.valueOf(numberCache.get(position)).doubleValue() == Double.valueOf(num).doubleValue()) {
                        return;
                    }

                    // The cache is updated before the listener is called, so repeating the same
                    // value is dropped regardless of what the listener does.
                    numberCache.put(position, num);

                    if (itemActionListener != null) {
                        Map<String, String> map = buildOrderParams(itemHolder, item, num);
                        if (map != null) itemActionListener.onItemAction(CART_ADD_ACTION, position, map, itemHolder.inputV);
                    }
                }
            });

            // The initial tip is computed from the cached quantity in the unit currently shown on
            // the toggle.
            int ret = checkOrderQuantity(item, StringUtils.isEmptyString(numberCache.get(position)) ? "0" : numberCache.get(position), itemHolder.unitsChangeBtn.getTag().toString());
            if (ret == TIP_MIN_ORDER) {
                itemHolder.tipsV.setVisibility(View.VISIBLE);
                itemHolder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
            } else if (ret == TIP_OUT_OF_STOCK) {
                itemHolder.tipsV.setVisibility(View.VISIBLE);
                itemHolder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
            } else {
                itemHolder.tipsV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows whole_price per base unit by default. When container units are chosen and
     * ConfigHelper.showSmallUnitPrice() is false, the price is offer_whole_price if set, otherwise
     * whole_price × conversion_number. For example, "2.5" and "12" with no offer give 30.0 per
     * container unit. A non-empty multi_whole_price appends the qi_qwj string.
     */
    private void bindPrice(TextView wholePrice, TextView units, GoodsItem item) {
        String final_units = item.getBase_units();
        String wholePriceStr = item.getWhole_price();

        if ("container_units".equals(item.getUnits()) && !ConfigHelper.showSmallUnitPrice()) {
            // whole_price and conversion_number must parse as numbers here, or Double.valueOf
            // throws.
            double tmp = !StringUtils.isEmptyString(item.getOffer_whole_price()) ? Double.valueOf(item.getOffer_whole_price()) : Double.valueOf(item.getWhole_price()) * Double.valueOf(item.getConversion_number());
            final_units = item.getContainer_units();
            wholePriceStr = CommonUtil.formatPrice(tmp);
        }
        wholePrice.setText(CommonUtil.makeDecimalSizeSpan((item.getMulti_whole_price() != null && !item.getMulti_whole_price().isEmpty()) ? wholePriceStr + AppGlobals.appContext.getString(R.string.qi_qwj) : wholePriceStr, R.dimen.dimen_22_dip));
        units.setText(" /" + final_units);
    }

    /**
     * Refreshes the tip as a side effect, then returns a new map for CART_ADD_ACTION. The map is
     * never null. optionsId is always "0", units is the toggle tag, and hasStgPrice is "T" only
     * for a non-empty number_price list.
     */
    private Map<String, String> buildOrderParams(Holder itemHolder, GoodsItem item, String number) {
        String unitsTag = itemHolder.unitsChangeBtn.getTag().toString();
        int ret = checkOrderQuantity(item, number, unitsTag);
        if (ret == TIP_MIN_ORDER) {
            itemHolder.tipsV.setVisibility(View.VISIBLE);
            itemHolder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
        } else if (ret == TIP_OUT_OF_STOCK) {
            itemHolder.tipsV.setVisibility(View.VISIBLE);
            itemHolder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            itemHolder.tipsV.setVisibility(View.GONE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", item.getGoods_id());
        map.put("priceId", item.getPrice_id());
        map.put("optionsId", "0");
        map.put("units", unitsTag);
        map.put("number", number);
        map.put("offer_whole_price", item.getOffer_whole_price());
        map.put("price", item.getWhole_price());
        map.put("cvsNumber", item.getConversion_number());
        map.put("hasStgPrice", item.getNumber_price() != null && item.getNumber_price().size() != 0 ? "T" : "F");
        // If serialization throws IOException, the map is still returned, just without a stgPrice
        // entry.
        try {
            map.put("stgPrice", StringUtils.serializeToString(item.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Collects limits and display text for the input's editor. minOrder falls back to 1 when
     * min_order is empty. limitNumber equals maxStock. The chosen unit and its label come from the
     * toggle only while the toggle is shown; otherwise base units are used.
     */
    private SimpleEditItem buildEditItem(GoodsItem item, Holder itemHolder) {
        double maxStock, minOrder;
        // For inventory control "N", the limit ends up as the parsed stock value. For every other
        // value it is 99999999.
        if ("N".equals(item.getInventory_control())) {
            maxStock = 99999999;
            maxStock = Double.valueOf(item.getStock());
        } else if ("Y".equals(item.getInventory_control())) {
            maxStock = 99999999;
        } else {
            maxStock = 99999999;
        }
        minOrder = !StringUtils.isEmptyString(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1;
        String chosenUnit = "base_units";
        String unit = item.getBase_units();
        if (itemHolder.unitsChangeBtn.isShown()) {
            chosenUnit = itemHolder.unitsChangeBtn.getTag().toString();
            unit = itemHolder.unitsChangeBtn.getText().toString();
        }

        // Example info text: min_order, then the order unit name, then the qiding_zli string. When
        // conversion_number is not 1, a line like "1" + container + "=" + "12" + base is appended.
        String minOrderInfo = item.getMin_order() + (item.getOrder_units().equals("base_units") ? item.getBase_units() : item.getContainer_units()) + AppGlobals.appContext.getString(R.string.qiding_zli);
        if (item.getConversion_number() != null && Double.valueOf(item.getConversion_number()) != 1) {
            minOrderInfo += "        " + "1" + item.getContainer_units() + "=" + item.getConversion_number() + item.getBase_units();
        }

        if (!StringUtils.isEmptyString(item.getAvailable_number())) {
            minOrderInfo += AppGlobals.appContext.getString(R.string._rwh) + item.getAvailable_number();
        }


        SimpleEditItem editItem = new SimpleEditItem();
        editItem.maxStock = maxStock;
        editItem.minOrder = minOrder;
        editItem.limitNumber = maxStock;
        editItem.cvsNumber = item.getConversion_number() != null ? Double.valueOf(item.getConversion_number()) : 1;
        editItem.orderUnit = item.getOrder_units();
        editItem.chosenUnit = chosenUnit;
        editItem.baseUnit = item.getBase_units();
        editItem.info = minOrderInfo;
        editItem.inputNumber = itemHolder.inputV.getNum();
        editItem.unit = unit;
        editItem.is_double_sell = item.getIs_double_sell();
        return editItem;
    }

    //返回0正常，TIP_MIN_ORDER未达到起订量，TIP_OUT_OF_STOCK库存不足
    private int checkOrderQuantity(GoodsItem item, String num, String unit) {
        // An empty min_order means a minimum of 1. stock, conversion_number and num must all
        // parse as numbers, or a NumberFormatException propagates to the caller.
        double minOrder = !StringUtils.isEmptyString(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1;
        double stock = Double.valueOf(item.getStock());
        double cvs = 1.0;

        // The quantity is converted to base units. For example, 2 in container units with
        // conversion 12 counts as 24.
        if (!unit.equals("base_units")) {
            cvs = Double.valueOf(item.getConversion_number());
        }

        //下订单数量单位处理
        if (!item.getOrder_units().equals("base_units")) {
            // The minimum is converted the same way. For example, min_order 2 in container units
            // with conversion 12 becomes 24 base units.
            minOrder *= Double.valueOf(item.getConversion_number());
        }

        Logger.e("tips", "num:" + num + ",min:" + minOrder + ",stock:" + stock);
        // Zero always passes the minimum check. With minOrder 24 and stock 20: 2 base units gives
        // TIP_MIN_ORDER; 2 container units gives 24, which exceeds 20, so the result is
        // TIP_OUT_OF_STOCK under inventory control "N" and 0 otherwise.
        if (Double.parseDouble(num) == 0 || Double.parseDouble(num) * cvs >= minOrder) { //达到起订量
            if (Double.parseDouble(num) * cvs > stock) { //库存不足
                if (item.getInventory_control().equals("N")) {
                    return TIP_OUT_OF_STOCK;
                } else {
                    return 0;
                }
            } else { //库存充足
                return 0;
            }
        } else { //未达到起订量
            return TIP_MIN_ORDER;
        }
    }

    /**
     * Prepends the string for tag codes "1", "100", "2" or "3". Any other code leaves the builder
     * unchanged. Because every insert goes at index 0, the last tag processed ends up first.
     */
    private void insertTagText(StringBuilder builder, String tag) {
        switch (tag) {
            case "1":
                builder.insert(0, AppGlobals.appContext.getString(R.string.xin_o5t));
                break;
            case "100":
                builder.insert(0, AppGlobals.appContext.getString(R.string.cu_iez));
                break;
            case "2":
                builder.insert(0, AppGlobals.appContext.getString(R.string.re_mij));
                break;
            case "3":
                builder.insert(0, AppGlobals.appContext.getString(R.string.tui_q62));
                break;
        }
    }

    /**
     * Inserts the text for each comma-separated tag, then adds one TagSpan per tag at fixed
     * 6-character steps: tag i covers offsets i*6 to i*6+5. Null or empty tags return the plain
     * text with no spans.
     */
    private SpannableStringBuilder buildTagSpannable(StringBuilder builder, String tags) {
        if (!StringUtils.isEmptyString(tags)) {
            for (int i = 0; i < tags.split(",").length; i++) {
                String tag = tags.split(",")[i];
                insertTagText(builder, tag);
            }

        }

        SpannableStringBuilder sb = new SpannableStringBuilder(builder.toString());
        if (StringUtils.isEmptyString(tags)) return sb;


        String[] array = tags.split(",");
        int tagId = 0;
        for (int i = 0; i < array.length; i++) {
            String tag = array[i];
            switch (tag) {
                case "1":
                    tagId = R.drawable.tag04;
                    break;
                case "100":
                    tagId = R.drawable.tag02;
                    break;
                case "2":
                    tagId = R.drawable.tag03;
                    break;
                case "3":
                    tagId = R.drawable.tag01;
                    break;
            }
            sb.setSpan(new TagSpan(context, tagId), i * 6, i * 6 + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sb;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context, which createFooterView and the item inflation both need. A
        // new footer view is created on every call.
        this.context = parent.getContext();
        footerView = createFooterView();
        RecyclerView.ViewHolder viewHolder = null;
        if (footerView != null && viewType == TYPE_FOOTER) {
            viewHolder = new Holder(footerView);
        } else {
            // Inflated with a null root, so the row's layout params are not taken from the
            // RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_new_gds_list3, null);
            viewHolder = new Holder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // footerView is non-null only after the first onCreateViewHolder. Until then, every
        // position is an item.
        if (footerEnabled && position == getItemCount() - 1 && footerView != null && showFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Row holder whose fields ButterKnife binds by id. The title click reports the position tagged
     * on the title during binding.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView titleV;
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
        @BindView(R.id.add_btn)
        TextView cartBtn;
        @BindView(R.id.single_layout)
        RelativeLayout singleLayout;
        @BindView(R.id.q_unit)
        TextView unitsChangeBtn;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;

        public Holder(View itemView) {
            super(itemView);
            // For the footer view, binding is skipped and no listener is set, so all its fields
            // stay null.
            if (itemView == footerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
            titleV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null)
                        itemActionListener.onItemAction(ITEM_CLICK_ACTION, (Integer) titleV.getTag(), null, null);
                }
            });
        }
    }
}
