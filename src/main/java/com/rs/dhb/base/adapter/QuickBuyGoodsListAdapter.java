/*
 * Renders a RecyclerView list of GoodsItem rows, with an optional trailing footer row.
 * onCreateViewHolder captures the Context and builds a footer view, and getItemViewType and
 * getItemCount decide whether the last position is that footer. The payload overload of
 * onBindViewHolder fills each goods row through bindItem. Rows whose multi_id is not "0" show a
 * cart button and a count badge; the other rows show a unit toggle and an InputView, whose edits
 * are checked against minimum order and stock and reported to the ItemActionListener as
 * NUMBER_ACTION with a parameter map. The numbers map, keyed by adapter position, remembers the
 * last quantity per row so that unchanged edits are not reported again.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.facebook.drawee.view.SimpleDraweeView;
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

import q.rorbin.badgeview.QBadgeView;

public class QuickBuyGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder. The footer view, the badges and TagSpan all read
     * it, so nothing that needs it may run before the first view holder is created.
     */
    private Context context;
    private List<GoodsItem> goodsList;
    /**
     * Last quantity string seen per adapter position. bindItem seeds it, updateNumber and
     * onValueChanged overwrite it, and onValueChanged compares against it to drop repeated values.
     */
    private Map<Integer, String> numbers = new HashMap<>();
    private GoodsListBigImgAdapter.ItemActionListener actionListener;
    /**
     * True only when the constructor or setCartMark received exactly "T"; null or any other text
     * gives false. The footer row is counted only while both this and showFooter are true.
     */
    private boolean cartMark;
    private boolean showFooter = false;
    private BackTopListener backTopListener;
    private View footerView;
    /**
     * Action codes passed as the first argument of ItemActionListener.onItemAction. They tell the
     * listener whether the cart button, a quantity or unit change, or the image or title was used.
     */
    public static final int CART_ACTION = 100;
    public static final int NUMBER_ACTION = 200;
    public static final int ITEM_ACTION = 300;
    /**
     * View types returned by getItemViewType, which produces only TYPE_ITEM and TYPE_FOOTER.
     */
    public final static int TYPE_ITEM = 1;
    public final static int TYPE_FOOTER = 2;
    public final static int TYPE_NONE = 0;
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_SPECIAL = 2;

    /**
     * The list is stored, not copied, so later changes to it are seen on the next bind. cartMark
     * follows the same "T" rule as setCartMark.
     */
    public QuickBuyGoodsListAdapter(List<GoodsItem> list, String cartMark) {
        this.goodsList = list;
        this.cartMark = ("T".equals(cartMark));
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setCartMark(String cartMark) {
        this.cartMark = ("T".equals(cartMark));
    }

    public void setActionListener(GoodsListBigImgAdapter.ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setBackTopListener(BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

    private void putNumber(int index, String num) {
        numbers.put(index, num);
    }

    /**
     * Inflates the footer with no parent, so it is given FrameLayout params that fill the width
     * and centre it. Its back_top view starts hidden. When clicked, it reads backTopListener at
     * click time, so a listener set later still takes effect.
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        footerView.setLayoutParams(params);
        View footView = footerView.findViewById(R.id.back_top);
        footView.setVisibility(View.GONE);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) {
                    backTopListener.backTop();
                }
            }
        });
        return footerView;
    }

    /**
     * Example: 20 goods with cartMark and showFooter both true give 21, and position 20 becomes
     * the footer in getItemViewType.
     */
    @Override
    public int getItemCount() {
        if (cartMark && showFooter) {
            // 有加载更多，拼上加载更多 footer
            return goodsList.size() + 1;
        }
        return goodsList.size();
    }

    /**
     * RecyclerView calls this payload overload, whose default would delegate to the empty
     * two-argument version, so all binding happens here. Payloads are ignored and the whole row is
     * rebound every time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            return;
        }
        // The goods index comes from the holder's layout position rather than the position
        // argument. bindItem uses the same value for its tags and for the numbers map.
        final GoodsItem goodsItem = goodsList.get(holder.getLayoutPosition());
        final Holder itemHolder = (Holder) holder;
        bindItem(goodsItem, itemHolder);
        // Image and title clicks both report ITEM_ACTION with three values: the position that
        // bindItem stored in the title's tag, the goods name, and the image view.
        itemHolder.imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemAction(ITEM_ACTION, (Integer) itemHolder.titleV.getTag(), goodsItem.getGoods_name(), itemHolder.imgV);
                }
            }
        });
        itemHolder.titleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemAction(ITEM_ACTION, (Integer) itemHolder.titleV.getTag(), goodsItem.getGoods_name(), itemHolder.imgV);
                }
            }
        });
    }

    /**
     * Refreshes one row after a quantity or unit change. For badge rows (isSimple), the badge
     * shows changeNum when fromBtn is true and num otherwise. For input rows, only a fromBtn call
     * acts: it pushes changeNum into the InputView and, when changeUnits is non-null, also
     * switches the unit button, the item's units and the displayed price. Only fromBtn calls
     * record changeNum in numbers.
     */
    public void updateNumber(boolean isSimple, boolean fromBtn, Holder holder, int position, String num,
                             double changeNum, String changeUnits) {
        if (isSimple) {
            if (fromBtn) {
                if (changeNum == 0) {
                    holder.badge.setBadgeNumber(0);
                } else {
                    // Values above 999 are cast to int, dropping any fraction, so 1500.7 shows
                    // 1500. Smaller values go through CommonUtil.formatQuantity, and the result
                    // must then parse as an int or parseInt throws.
                    if (changeNum > 999) {
                        holder.badge.setBadgeNumber((int) changeNum);
                    } else {
                        holder.badge.setBadgeNumber(Integer.parseInt(CommonUtil.formatQuantity(String.valueOf(changeNum))));
                    }
                }
            } else {
                // A non-numeric or zero num sets the badge to 0.
                if (StringUtils.isNumeric(num) && Double.valueOf(num) != 0) {
                    if (Double.valueOf(num) > 999) {
                        // Above 999 the value is truncated to a whole number.
                        holder.badge.setBadgeNumber(Double.valueOf(num).intValue());
                    } else {
                        holder.badge.setBadgeNumber(Integer.parseInt(CommonUtil.formatQuantity(num)));
                    }
                } else {
                    holder.badge.setBadgeNumber(0);
                }
            }
        } else {
            if (fromBtn) {
                // The input is overwritten when its current number is numeric and differs from
                // changeNum. Failing that, it is overwritten whenever the input is visible.
                if (StringUtils.isNumeric(holder.inputV.getNum()) && Double.valueOf(holder.inputV.getNum()) != changeNum) {
                    holder.inputV.setNum(String.valueOf(changeNum));
                } else if (holder.inputV.getVisibility() == View.VISIBLE) {
                    holder.inputV.setNum(String.valueOf(changeNum));
                }
                if (changeUnits != null) {
                    // position indexes goodsList directly, so it must be a goods index and not the
                    // footer position.
                    GoodsItem item = goodsList.get(position);
                    if (changeUnits.equals("base_units")) {
                        holder.unitsChangeBtn.setText(item.getBase_units());
                        holder.unitsChangeBtn.setTag("base_units");
                    } else {
                        holder.unitsChangeBtn.setText(item.getContainer_units());
                        holder.unitsChangeBtn.setTag("container_units");
                    }
                    item.setUnits(changeUnits);
                    bindPrice(holder.wholePriceBV, holder.unitsV, item);
                }
            }
        }
        if (fromBtn) {
            putNumber(position, String.valueOf(changeNum));
        }
    }

    /**
     * Shows the price for the item's current units, defaulting to the base unit and whole_price.
     * For container units, unless ConfigHelper.showSmallUnitPrice() is true, the price becomes
     * offer_whole_price when that is numeric, else whole_price times conversion_number. For
     * example, 2.5 × 12 gives 30 before formatPrice. The price is then labelled with the container
     * unit.
     */
    private void bindPrice(TextView wholePriceBV, TextView unitsV, GoodsItem item) {
        String currentUnits = item.getBase_units();
        String currentPrice = item.getWhole_price();
        if ("container_units".equals(item.getUnits())) {
            if (!ConfigHelper.showSmallUnitPrice()) {
                double price;
                if (StringUtils.isNumeric(item.getOffer_whole_price())) {
                    price = Double.valueOf(item.getOffer_whole_price());
                } else {
                    price = Double.valueOf(item.getWhole_price()) * Double.valueOf(item.getConversion_number());
                }
                currentUnits = item.getContainer_units();
                currentPrice = CommonUtil.formatPrice(price);
            }
        }
        // A non-empty multi_whole_price appends a string resource to the price before
        // CommonUtil.makeDecimalSizeSpan styles it with the dimen_22_dip size.
        boolean showQi = item.getMulti_whole_price() != null && !item.getMulti_whole_price().isEmpty();
        wholePriceBV.setText(CommonUtil.makeDecimalSizeSpan(showQi?currentPrice+AppGlobals.appContext.getString(R.string.qi_qwj):currentPrice, R.dimen.dimen_22_dip));
        unitsV.setText(" /" + currentUnits);
    }

    /**
     * Builds HTML for Html.fromHtml: an optional date line ended by <br>, then a fixed label, the
     * bought number inside a red font tag, and the units. A null buyDate omits the first line,
     * while a null number or unit is appended as the text null.
     */
    private String buildPurchaseInfo(String buyNumber,String buyUnits,String buyDate){
        StringBuffer buffer=new StringBuffer();
        if (buyDate!=null){
            buffer.append(buyDate);
            buffer.append("<br>");
        }
        buffer.append("已购").append("<font color='#ff0000'>")
                .append(buyNumber).append("</font>")
                .append(buyUnits);
        return buffer.toString();
    }

    private void bindItem(final GoodsItem goodsItem, final Holder holder) {
        // When there is no picture, the image of a recycled row is cleared.
        if (goodsItem.getGoods_picture() != null) {
            holder.imgV.setImageURI(Uri.parse(goodsItem.getGoods_picture()));
        } else {
            holder.imgV.setImageURI((Uri) null);
        }
        // The layout position stored in the title tag is what the image and title click listeners
        // report.
        final int position = holder.getLayoutPosition();
        holder.titleV.setTag(Integer.valueOf(position));
        holder.titleV.setText(CommonUtil.buildTagSpansDefault(context, new StringBuilder(goodsItem.getGoods_name()), goodsItem.getGoods_type(), goodsItem.getGoods_new_type()));

            // A numeric offer_single_price shows the promotion line, built from two string
            // resources, the container unit and that price. Otherwise the line is hidden, so a
            // recycled row does not keep it.
            if (StringUtils.isNumeric(goodsItem.getOffer_single_price())){
               holder.TvFullPromotion.setVisibility(View.VISIBLE);
                holder.TvFullPromotion.setText(AppGlobals.appContext.getString(R.string
                                .mei_gpu) + goodsItem.getContainer_units() +
                        AppGlobals.appContext.getString(R.string.sheng_wz7)
                        + goodsItem.getOffer_single_price());
            }else {
               holder.TvFullPromotion.setVisibility(View.GONE);
            }

        bindPrice(holder.wholePriceBV, holder.unitsV, goodsItem);

        // An empty buy_group hides the group header; otherwise the header shows the group name.
        if (StringUtils.isEmptyString(goodsItem.getBuy_group())){
            holder.mLlGroupHead.setVisibility(View.GONE);
        }else {
            holder.mLlGroupHead.setVisibility(View.VISIBLE);
            holder.mTvGroupName.setText(goodsItem.getBuy_group());
        }

        holder.mTvInfo.setText(Html.fromHtml(buildPurchaseInfo(goodsItem.getBuy_number(),goodsItem.getBuy_units(),goodsItem.getBuy_date())));
        // Any multi_id other than "0" takes the badge-and-cart-button path, with the quantity
        // shown through updateNumber. The "0" branch below instead gives the row an inline input
        // and a unit button.
        if (!"0".equals(goodsItem.getMulti_id())) {
            updateNumber(true, false, holder, position, goodsItem.getNumber(), 0, null);
            // is_out_of_stock must be non-null. The text "true" replaces the controls with stopV
            // showing inventory_control_name. sgInfoLayout becomes INVISIBLE rather than GONE, so
            // it keeps its space.
            if (goodsItem.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.INVISIBLE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goodsItem.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.VISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.INVISIBLE);
                holder.stopV.setVisibility(View.GONE);
            }
            // The click reports CART_ACTION with the position read back from the view's tag and
            // the goods id.
            holder.cartBtn.setTag(position);
            holder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onItemAction(CART_ACTION, (Integer) v.getTag(), goodsItem.getGoods_id(), null);
                    }
                }
            });
        } else {
            if (StringUtils.isEmptyString(goodsItem.getAvailable_number())) {
                holder.stockV.setVisibility(View.GONE);
            } else {
                holder.stockV.setVisibility(View.VISIBLE);
                holder.stockV.setText(AppGlobals.appContext.getString(R.string.kucun_ih8) + goodsItem.getAvailable_number());
            }
            if (goodsItem.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.INVISIBLE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goodsItem.getInventory_control_name());
            } else {
                // When the item is in stock on this path, the cart button stays hidden and the
                // inline quantity layouts are shown instead.
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.sgInfoLayout.setVisibility(View.VISIBLE);
                holder.stopV.setVisibility(View.GONE);
            }

            holder.unitsChangeBtn.setVisibility(View.VISIBLE);
            // The button tag holds the chosen unit key, and a null item unit defaults to
            // base_units. The label is the base unit only for that key and the container unit for
            // any other key.
            holder.unitsChangeBtn.setTag(goodsItem.getUnits() == null ? "base_units" : goodsItem.getUnits());
            holder.unitsChangeBtn.setText("base_units".equals(holder.unitsChangeBtn.getTag()) ? goodsItem.getBase_units() : goodsItem.getContainer_units());
            // Toggling is offered only when three things hold: the two unit names differ, a
            // container unit exists, and ordering is in base units. base_units, container_units
            // and order_units must be non-null here.
            if (!goodsItem.getBase_units().equals(goodsItem.getContainer_units())
                    && !StringUtils.isEmptyString(goodsItem.getContainer_units())
                    && goodsItem.getOrder_units().equals("base_units")) {
                holder.unitsChangeBtn.setBackgroundResource(R.drawable.n_qie);
                holder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click flips the tag, the label and the item's units between base_units
                        // and container_units. It then re-sends the current numeric input as
                        // NUMBER_ACTION with fresh params and redraws the price.
                        TextView btnUnitChange = (TextView) v;
                        if (v.getTag().equals("base_units")) {
                            btnUnitChange.setText(goodsItem.getContainer_units());
                            btnUnitChange.setTag("container_units");
                            goodsItem.setUnits("container_units");
                        } else {
                            btnUnitChange.setText(goodsItem.getBase_units());
                            btnUnitChange.setTag("base_units");
                            goodsItem.setUnits("base_units");
                        }

                        String num = holder.inputV.getNum();
                        if (actionListener != null && StringUtils.isNumeric(num)) {
                            Map<String, String> params = buildParams(holder, goodsItem, num);
                            if (params != null) {
                                actionListener.onItemAction(NUMBER_ACTION, position, params, holder.inputV);
                            }
                        }
                        bindPrice(holder.wholePriceBV, holder.unitsV, goodsItem);
                    }
                });
            } else {
                // Without a toggle, the background is removed and a do-nothing listener replaces
                // any toggle listener left by a recycled row. The button is hidden when ordering
                // is in base units; otherwise it stays visible as a fixed label.
                holder.unitsChangeBtn.setBackgroundDrawable(null);
                holder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (goodsItem.getOrder_units().equals("base_units")) {
                    holder.unitsChangeBtn.setVisibility(View.GONE);
                }
            }

            if (StringUtils.isEmptyString(goodsItem.getBase_multi_name())) {
                holder.cvsTextV.setVisibility(View.GONE);
            } else {
                holder.cvsTextV.setVisibility(View.VISIBLE);
                holder.cvsTextV.setText(goodsItem.getBase_multi_name());
            }
            // numbers is seeded with the item's number before setNum and the listener are
            // attached, so onValueChanged compares later edits against it.
            numbers.put(position, goodsItem.getNumber());
            holder.inputV.setTag(Integer.valueOf(position));
            holder.inputV.setNum(goodsItem.getNumber());
            // The edit item is built only when the InputView asks for it, so it reflects the unit
            // button's tag, label and visibility at that moment.
            holder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
                @Override
                public void onLoad() {
                    holder.inputV.bindEditItem(buildEditItem(goodsItem, holder), new int[0]);
                }
            });
            // Empty stored or new values count as 0. Example: stored "2" and new "2.0" compare
            // equal as doubles, so nothing is sent. A new "3" is stored and, if a listener is
            // present, sent as NUMBER_ACTION after buildParams refreshes the tips.
            holder.inputV.setValueChanged(new InputView.InputValueListener() {
                @Override
                public void onValueChanged(String num) {
                    if (StringUtils.isEmptyString(numbers.get(position))) {
                        numbers.put(position, "0");
                    }
                    if (StringUtils.isEmptyString(num)) {
                        num = "0";
                    }
                    if (Double.valueOf(numbers.get(position)).doubleValue() == Double.valueOf(num).doubleValue()) {
                        return;
                    }
                    numbers.put(position, num);
                    if (actionListener != null) {
                        Map<String, String> params = buildParams(holder, goodsItem, num);
                        if (params != null) {
                            actionListener.onItemAction(NUMBER_ACTION, position, params, holder.inputV);
                        }
                    }
                }
            });
            // An empty stored number is checked as 0; otherwise it must be numeric, because
            // checkNumber parses it.
            int checkTips = checkNumber(goodsItem, StringUtils.isEmptyString(numbers.get(position)) ? "0" : numbers.get(position), holder.unitsChangeBtn.getTag().toString());
            // Code 1 shows the minimum-order tip, code 2 the stock tip, and any other code hides
            // the tip.
            if (checkTips == 1) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
            } else if (checkTips == 2) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
            } else {
                holder.tipsV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the tip for num in the unit currently on the button. It then packs the row's ids,
     * unit key, number, prices, conversion number and tiered-price data into a map for the
     * listener. optionsId is always "0". If serializing number_price throws IOException, the
     * stgPrice key is simply absent; the returned map itself is never null.
     */
    private Map<String, String> buildParams(Holder holder, GoodsItem goodsItem, String num) {
        String units = holder.unitsChangeBtn.getTag().toString();
        int checkTips = checkNumber(goodsItem, num, units);
        if (checkTips == 1) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
        } else if (checkTips == 2) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsItem.getGoods_id());
        params.put("priceId", goodsItem.getPrice_id());
        params.put("optionsId", "0");
        params.put("units", units);
        params.put("offer_whole_price", goodsItem.getOffer_whole_price());
        params.put("number", num);
        params.put("price", goodsItem.getWhole_price());
        params.put("cvsNumber", goodsItem.getConversion_number());
        // hasStgPrice is "T" only for a non-null, non-empty number_price list.
        params.put("hasStgPrice", (goodsItem.getNumber_price() != null) && (goodsItem.getNumber_price().size() != 0) ? "T" : "F");
        try {
            params.put("stgPrice", StringUtils.serializeToString(goodsItem.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return params;
    }

    private SimpleEditItem buildEditItem(GoodsItem goodsItem, Holder holder) {
        // Describes the input limits for the InputView. max is the fixed default 9.9999999E07
        // unless inventory_control is "N", in which case it becomes the stock, which must then
        // parse. min is min_order when numeric, else 1. The chosen unit and label come from the
        // unit button while it is shown, and from the base unit otherwise.
        double max = 9.9999999E07;
        if ("N".equals(goodsItem.getInventory_control())) {
            max = Double.valueOf(goodsItem.getStock());
        }
        double min = StringUtils.isNumeric(goodsItem.getMin_order()) ? Double.valueOf(goodsItem.getMin_order()) : 1;
        String baseUnit = goodsItem.getBase_units();
        String orderUnits = "";
        String unit = "";
        if (holder.unitsChangeBtn.isShown()) {
            orderUnits = holder.unitsChangeBtn.getTag().toString();
            unit = holder.unitsChangeBtn.getText().toString();
        } else {
            orderUnits = "base_units";
            unit = goodsItem.getBase_units();
        }

        // The info text joins min_order, the order unit's name and a string resource. A conversion
        // other than 1 appends eight spaces and a line such as 1box=12piece. A non-empty
        // available_number appends another resource plus that number.
        String info = goodsItem.getMin_order()
                + (goodsItem.getOrder_units().equals("base_units") ? goodsItem.getBase_units() : goodsItem.getContainer_units()) +
                AppGlobals.appContext.getString(R.string.qiding_zli);
        if (goodsItem.getConversion_number() != null && Double.valueOf(goodsItem.getConversion_number()) != 1) {
            info += ("        1" + goodsItem.getContainer_units() + "=" + goodsItem.getConversion_number() + goodsItem.getBase_units());
        }
        if (!StringUtils.isEmptyString(goodsItem.getAvailable_number())) {
            info += (AppGlobals.appContext.getString(R.string._rwh) + goodsItem.getAvailable_number());
        }
        SimpleEditItem editItem = new SimpleEditItem();
        editItem.maxStock = max;
        editItem.minOrder = min;
        // limitNumber is given the same value as maxStock.
        editItem.limitNumber = max;
        // A null conversion_number counts as 1.
        editItem.cvsNumber = goodsItem.getConversion_number() != null ? Double.valueOf(goodsItem.getConversion_number()) : 1;
        editItem.orderUnit = goodsItem.getOrder_units();
        editItem.chosenUnit = orderUnits;
        editItem.baseUnit = baseUnit;
        editItem.info = info;
        editItem.inputNumber = holder.inputV.getNum();
        editItem.unit = unit;
        return editItem;
    }

    /**
     * 0 - Normal
     * 1 - minOrder tips
     * 2 - stock tips
     */
    private int checkNumber(GoodsItem goodsItem, String num, String tag) {
        // num must parse as a double. The entered amount is converted to base units by
        // conversion_number unless the tag is base_units, and min_order is scaled the same way
        // when ordering is not in base units. Example: min_order 2, container ordering and
        // conversion 12 give a minimum of 24, so entering 1 container (12) returns 1. Entering 0
        // never returns 1.
        double minOrder = StringUtils.isNumeric(goodsItem.getMin_order()) ? Double.valueOf(goodsItem.getMin_order()) : 1;
        double stock = Double.valueOf(goodsItem.getStock());
        double change = 1;
        if (!tag.equals("base_units")) {
            change = Double.valueOf(goodsItem.getConversion_number());
        }
        if (!goodsItem.getOrder_units().equals("base_units")) {
            minOrder = minOrder * Double.valueOf(goodsItem.getConversion_number());
        }
        com.orhanobut.logger.d.b("tips", "num:" + num + ",min:" + minOrder + ",stock:" + stock);
        if ((Double.parseDouble(num) != 0) && (Double.parseDouble(num) * change < minOrder)) {
            return 1;
        }
        // Going over stock returns 2 only when inventory_control is "N"; otherwise 0 is returned.
        // Example: stock 100 with 10 containers of 12 gives 120, which is over.
        if ((Double.parseDouble(num) * change) > stock) {
            return goodsItem.getInventory_control().equals("N") ? 2 : 0;
        }
        return 0;
    }

    /**
     * Prepends the text for one tag code to info, and unknown codes add nothing. Because each
     * insert goes at index 0, later tags end up in front of earlier ones.
     */
    private void applyTag(StringBuilder info, String singleTag) {
        switch (singleTag) {
            case "1":
                info.insert(0, AppGlobals.appContext.getString(R.string.xin_o5t));
                break;
            case "2":
                info.insert(0, AppGlobals.appContext.getString(R.string.re_mij));
                break;
            case "3":
                info.insert(0, AppGlobals.appContext.getString(R.string.tui_q62));
                break;
            case "100":
                info.insert(0, AppGlobals.appContext.getString(R.string.cu_iez));
                break;
        }
    }

    /**
     * Prefixes info with each comma-separated tag's text through applyTag. It then lays a TagSpan
     * with the matching drawable over characters i*6 up to 5+i*6 for the i-th tag. An empty oldTag
     * returns the plain text. A code not listed keeps the previous drawable id, or 0 for the first
     * tag.
     */
    private SpannableStringBuilder buildTags(StringBuilder info, String oldTag) {
        int tag = 0;
        if (!StringUtils.isEmptyString(oldTag)) {
            String[] tags = oldTag.split(",");
            for (int i = 0; i < tags.length; i++) {
                String singleTag = tags[i];
                applyTag(info, singleTag);
            }
        }
        SpannableStringBuilder spb = new SpannableStringBuilder(info.toString());
        if (StringUtils.isEmptyString(oldTag)) {
            return spb;
        }
        String[] tags = oldTag.split(",");
        for (int i = 0; i < tags.length; i++) {
            String singleTag = tags[i];
            switch (singleTag) {
                case "1":
                    tag = R.drawable.tag04;
                    break;
                case "2":
                    tag = R.drawable.tag03;
                    break;
                case "3":
                    tag = R.drawable.tag01;
                    break;
                case "100":
                    tag = R.drawable.tag02;
                    break;
            }
            spb.setSpan(new TagSpan(context, tag), i * 6, 5 + (i * 6), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spb;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's Context is stored first because createFooterView and the Holder constructor
        // both use it. A new footer view is made on every call and kept in footerView. The Holder
        // constructor compares its view with that field to skip binding.
        context = parent.getContext();
        footerView = createFooterView();
        // The goods row layout is inflated without a parent.
        return (footerView != null && viewType == TYPE_FOOTER) ? new Holder(footerView) :
                new Holder(LayoutInflater.from(context).inflate(R.layout.item_quickbuy_layout, null));
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is only ever the last counted position, and only while cartMark and
        // showFooter are true and a footer view exists. Before the first onCreateViewHolder,
        // footerView is null, so every position is TYPE_ITEM.
        if (cartMark && position == getItemCount() - 1 && footerView != null && showFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Left empty because RecyclerView calls the payload overload above, which does the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the view references for one row, filled by ButterKnife through the generated
     * ViewBinding class. A holder built for the footer view skips binding, so all these fields and
     * badge stay null there.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;
        @BindView(R.id.sdv_img)
        SimpleDraweeView imgV;
        @BindView(R.id.tv_name)
        TextView titleV;
        @BindView(R.id.tv_cvs)
        TextView cvsTextV;   // 转化信息
        @BindView(R.id.tv_tips)
        TextView tipsV;
        @BindView(R.id.tv_stock)
        TextView stockV;
        @BindView(R.id.tv_price)
        TextView wholePriceBV;
        @BindView(R.id.tv_unit)
        TextView unitsV;
        @BindView(R.id.tv_add)
        TextView cartBtn;
        @BindView(R.id.ll_msg)
        LinearLayout ll_msg;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.single_layout)
        RelativeLayout singleLayout;
        @BindView(R.id.rl_info)
        RelativeLayout sgInfoLayout;
        @BindView(R.id.q_unit)
        TextView unitsChangeBtn;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.tv_group_name)
        TextView mTvGroupName;

        @BindView(R.id.tv_info)
        TextView mTvInfo;

        @BindView(R.id.ll_group_head)
        LinearLayout mLlGroupHead;
        /**
         * Count badge attached to ll_msg. updateNumber sets its number on badge-style rows.
         */
        private q.rorbin.badgeview.Badge badge;

        public Holder(View v) {
            super(v);
            // footview ,但不是item 直接 return
            if (v == footerView) {
                return;
            }
            ButterKnife.bind(this, v);
            // context must already be set, which onCreateViewHolder does before it builds holders.
            // The badge's gravity, text size and red background are fixed here.
            badge = new QBadgeView(context).bindTarget(ll_msg);
            badge.setBadgeGravity(8388661);
            badge.setBadgeTextSize(12.0F, true);
            badge.setBadgeBackgroundColor(Color.parseColor("#FF3333"));
        }
    }

    /**
     * Called when the footer's back_top view is clicked.
     */
    public interface BackTopListener {
        void backTop();
    }

}
