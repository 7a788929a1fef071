/*
 * Backs a list of purchase options for one goods item in an offline cart: it shows each option's
 * name, tiered or special price, stock, quantity input and validation tip. Row listeners are
 * created once per inflated row and read the current option from the order-unit view's tag, which
 * is reset on every bind. Quantity edits and binds both pass through validateQuantity, which
 * reports values to the AdapterViewListener and records invalid options in a static set shared by
 * every adapter instance. Deletion asks for confirmation, then informs the optional
 * GoodsChangeListener and the callback.
 */
package rs.dhb.manager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

class MCartSubAdapter extends BaseAdapter {
    private List<MCartOfflineOptionsModel> optionsList;
    private MCartOfflineGoodsModel goodsModel;
    private Context context;
    private AdapterViewListener callback;
    private GoodsChangeListener listener;

    private int groupPosition;

    /**
     * Always equal to the size of invalidOptions after each markInvalid call; it counts across all
     * instances, not per adapter.
     */
    public static int invalidCount;// 记录无效个数
    // 无效的选项：每个选项只计一次，重复绑定不改变个数
    private static final Set<MCartOfflineOptionsModel> invalidOptions = new HashSet<>();

    /**
     * The adapter works directly on goodsModel.optionsList, so removals made here also change the
     * model's list.
     */
    public MCartSubAdapter(MCartOfflineGoodsModel goodsModel, Context context, AdapterViewListener callback, int groupPosition) {
        this.groupPosition = groupPosition;
        this.optionsList = goodsModel.optionsList;
        this.goodsModel = goodsModel;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return optionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holds the row's holder for both the fresh-inflate and recycled paths; the listeners
        // capture it and read the bound option through odUnitV's tag.
        final H holderRef;
        final MCartOfflineOptionsModel option = optionsList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_m_spc_sub_layout, parent, false);
            // This position tag is temporary: it is replaced by the holder at the end of this
            // branch, and recycled rows read the holder back from the tag.
            convertView.setTag(position);
            final H holder = new H(convertView);
            holderRef = holder;
            // Listeners below are attached once per inflated view and never receive a position, so
            // they must look up the option bound at the moment they fire.
            holder.inputV.setFlag(2);

            if (!goodsModel.isMultiOptions) {
                holder.layout2.setBackgroundColor(CommonUtil.getColorById(R.color.white));
                holder.inputV.setEditBackground(CommonUtil.getColorById(R.color.white));
            } else {
                holder.layout2.setBackgroundColor(CommonUtil.getColorById(R.color.com_gray_light1));
                holder.inputV.setEditBackground(CommonUtil.getColorById(R.color.com_gray_light1));
            }
            // The group position is stored under tag_group and the child position under tag_child
            // during each bind; showEditDialog receives both tag ids.
            holder.inputV.setTag(R.id.tag_group, groupPosition);

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DHBConfirmDialog(context, R.style.MyDialog, AppGlobals.appContext.getString(R.string.yaoshanchu_eab),
                            AppGlobals.appContext.getString(R.string.quxiao_yiv),
                            AppGlobals.appContext.getString(R.string.shanchu_dkc),
                            new DHBConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    // The option comes from the tag set during the latest bind, so
                                    // a recycled row deletes whatever option it currently shows.
                                    MCartOfflineOptionsModel optionsModel = (MCartOfflineOptionsModel) holderRef.odUnitV.getTag();
                                    optionsList.remove(optionsModel);
                                    // The option is taken out of the shared invalid set before the
                                    // list is refreshed, so invalidCount no longer counts a
                                    // deleted option.
                                    markInvalid(optionsModel, false);
                                    notifyDataSetChanged();
                                    // Order of checks: an emptied list takes priority, then gift
                                    // goods, then the general removal call; each is skipped when
                                    // no listener is set.
                                    if (optionsList.size() == 0 && listener != null) {
                                        listener.onOptionsEmptied(goodsModel.goods_id);
                                    } else if (listener != null && goodsModel.isGift) {
                                        listener.onGiftRemoved(goodsModel.goods_id, optionsModel.price_id);
                                    } else if (listener != null) {
                                        listener.onOptionRemoved(goodsModel.goods_id + "_GIFT", optionsModel.price_id);
                                    }
                                    // A quantity of "0" is reported for the goods after any
                                    // removal.
                                    callback.valueChange(0, new String[]{goodsModel.goods_id, "0"});
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();

                }
            });
            holder.inputV.setLoadCallback(new InputView.InputLoadCallback() {
                @Override
                public void onLoad() {
                    MCartOfflineOptionsModel option = (MCartOfflineOptionsModel) holderRef.odUnitV.getTag();
                    double availableNumber;
                    // A non-numeric stock is treated as unlimited (99999999) and the callback is
                    // also told, with the row's input view and its goods, option, price and group
                    // ids.
                    if (StringUtils.isNumeric(option.available_number)) {
                        availableNumber = Double.valueOf(option.available_number);
                    } else {
                        availableNumber = 99999999L;
                        callback.adapterViewClicked((Integer) holderRef.inputV.getTag(R.id.tag_child), holderRef.inputV,
                                new String[]{goodsModel.goods_id, option.options_id, option.price_id, groupPosition + ""});
                    }

                    SimpleEditItem item = new SimpleEditItem();
                    // For example, min_order "5", base-unit ordering and conversion "12" give the
                    // minimum-order text for 5 base units followed by "    1" + container unit +
                    // "=12" + base unit; a conversion of exactly 1 adds no hint.
                    String info = goodsModel.min_order
                            + (goodsModel.order_units.equals("base_units") ? goodsModel.base_units : goodsModel.container_units)
                            + AppGlobals.appContext.getString(R.string.qiding_zli);
                    if (goodsModel.conversion_number != null && Double.valueOf(goodsModel.conversion_number) != 1) {
                        info += "    1" + goodsModel.container_units + "=" + goodsModel.conversion_number + goodsModel.base_units;
                    }
                    item.info = info;
                    item.minOrder = Double.valueOf(goodsModel.min_order);
                    item.cvsNumber = goodsModel.conversion_number != null ? Double.valueOf(goodsModel.conversion_number) : 1;
                    item.orderUnit = goodsModel.order_units;
                    item.baseUnit = goodsModel.base_units;
                    item.inputNumber = holderRef.inputV.getNum();
                    item.isSaleLimit = false;
                    item.maxStock = availableNumber;
                    item.limitNumber = availableNumber;
                    item.baseUnit = goodsModel.base_units;
                    item.unit = option.unit_cn;
                    item.chosenUnit = option.units;
                    item.offerPrice = (option.offer_price);
                    // A specialPrice of -1 means no special price is set, so the dialog's default
                    // price falls back to the wholesale price, or 0 if that does not parse.
                    item.dfPrice = (option.specialPrice == -1 ? StringUtils.parseDoubleOrZero(option.whole_price) : option.specialPrice);
                    item.numberPrice = (option.number_price);
                    item.specialPrice = (option.specialPrice);
                    item.oldPrice = Double.valueOf(option.whole_price);
                    item.zsNumber = option.zsNum;
                    item.zsUnit = option.base_unit;
                    holderRef.inputV.showEditDialog(item, R.id.tag_group, R.id.tag_child);
                }
            });
            holder.inputV.setValueChanged(new InputView.ValueChangedListener() {
                @Override
                public void onValueChanged(String bs, String zsNum, String special_price) {
                    MCartOfflineOptionsModel tag = (MCartOfflineOptionsModel) holder.odUnitV.getTag();
                    // Only a numeric or empty entry updates the stored count and price; any other
                    // text skips to validation with the model unchanged.
                    if (StringUtils.isNumeric(bs) || "".equals(bs)) {
                        double bss_ = "".equals(bs) ? 0 : Double.valueOf(bs);
                        String count;
                        // Zero, negative or empty quantities clear both the input and
                        // options_count, so the row is treated as not ordered.
                        if (bss_ <= 0) {
                            holder.inputV.setNum(null);
                            tag.options_count = ("");
                            count = null;
                        } else {
                            tag.options_count = (bs);
                            count = bs;
                        }
                        tag.zsNum = (zsNum);
                        Double price_;
                        // A typed special price equal to the wholesale price is stored as -1, so
                        // it is not reported as a special price later.
                        if (StringUtils.isNumeric(special_price)) {
                            price_ = Double.valueOf(special_price);
                            if (price_ != StringUtils.parseDoubleOrZero(tag.whole_price)) {
                                tag.specialPrice = (price_);
                            } else {
                                tag.specialPrice = (-1d);
                            }
                        } else {
                            // Without a typed price, the tier price for the new count is used, or
                            // the wholesale price when no tier matches.
                            price_ = calculatePrice(Double.valueOf(tag.whole_price),
                                    !StringUtils.isEmptyString(count) ? Double.valueOf(count) : 0, tag);
                        }
                        tag.chosen_price = (price_);
                        holder.priceV.setText(CommonUtil.formatPrice(tag.getPrice(goodsModel.conversion_number)));
                    }

                    // Validation runs even when the entry was not numeric, so an invalid entry
                    // still shows the minimum-order tip and is counted as invalid.
                    validateQuantity(bs, zsNum, tag, holder);

                    callback.adapterViewClicked((Integer) holder.inputV.getTag(R.id.tag_child), null,
                            new String[]{goodsModel.goods_id, tag.options_id, tag.price_id, groupPosition + ""});

                }
            });
            convertView.setTag(holder);
        } else holderRef = (H) convertView.getTag();
        // An option without a name hides its delete icon with INVISIBLE rather than GONE, so that
        // view still takes up its space in the layout.
        if (StringUtils.isEmptyString(option.options_name)) {
            holderRef.nameV.setVisibility(View.GONE);
            holderRef.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            holderRef.nameV.setText(option.options_name);
            holderRef.ivDelete.setVisibility(View.VISIBLE);
        }
        // The chosen price is recalculated from the tiers on every bind, replacing any chosen
        // price set from a typed special price; the specialPrice field itself is kept.
        option.chosen_price =
                calculatePrice(Double.valueOf(option.whole_price),
                        StringUtils.isEmptyString(option.options_count) ? 0 : Double.valueOf(option.options_count), option);
        holderRef.priceV.setText(CommonUtil.formatPrice(option.getPrice(goodsModel.conversion_number)));
        holderRef.unitV.setText("/" + option.unit_cn);
        holderRef.odUnitV.setText(option.unit_cn);
        // Must be set on every bind: the delete, load and value listeners all read the current
        // option from this tag.
        holderRef.odUnitV.setTag(option);
        holderRef.inputV.setTag(R.id.tag_child, position);
        holderRef.inputV.setDialogStock(StringUtils.isNumeric(option.available_number)
                ? Double.valueOf(option.available_number) : 99999999L);
        holderRef.inputV.setNum(option.options_count);
        // Binding also validates and therefore reports the option's values through
        // callback.valueChange each time the row is drawn.
        validateQuantity(option.options_count, option.zsNum, option, holderRef);
        if (!StringUtils.isNumeric(option.available_number)) {
            holderRef.stockV.setText("");
        } else {
            holderRef.stockV.setText(AppGlobals.appContext.getString(R.string.kucun_tx2) + CommonUtil.formatQuantity(option.available_number));
        }
        // Gift rows are read-only: the input and tips are hidden, and the unit label shows the
        // gift quantity with the base unit.
        if (goodsModel.isGift) {
            holderRef.tipsLayout.setVisibility(View.GONE);
            holderRef.inputV.setVisibility(View.GONE);
            holderRef.odUnitV.setText("" + option.zsNum + goodsModel.base_units);
        } else {
            holderRef.tipsLayout.setVisibility(View.VISIBLE);
            holderRef.inputV.setVisibility(View.VISIBLE);

        }
        if (goodsModel.isGift) {
            holderRef.rootLayout.setVisibility(View.VISIBLE);
        } else {
            // Non-gift options whose count converts to 0 are hidden entirely, so only ordered
            // options appear.
            if (NumberFormatUtil.toDouble(option.options_count).doubleValue() == 0) {
                holderRef.rootLayout.setVisibility(View.GONE);
            } else {
                holderRef.rootLayout.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * The parameter named goodsModel is the option; this.goodsModel is the goods item and supplies
     * the conversion number. The first tier whose inclusive range contains the quantity wins, with
     * an empty start read as 0 and an empty end as unbounded. For example, 2 containers at
     * conversion 12 become 24 base units; tiers 1–10 and 11–(empty) make the second tier match, so
     * its price is returned. With no tiers, or no match, the given price is returned.
     */
    private double calculatePrice(double price, double quantity, MCartOfflineOptionsModel goodsModel) {
        double chosen_price = price;
        // 按数量匹配阶梯价区间
        if (goodsModel.number_price != null && goodsModel.number_price.size() > 0) {
            for (MCartOfflineOptionsModel.NumberPrice np : goodsModel.number_price) {
                double left = StringUtils.isEmptyString(np.getStart()) ? 0 :
                        Double.valueOf(np.getStart());
                double right = StringUtils.isEmptyString(np.getEnd()) ? Double.MAX_VALUE : Double.valueOf(np.getEnd());
                // Container quantities are scaled to base units before each comparison and scaled
                // back after a miss, so every tier is checked against the same base-unit amount.
                if ("container_units".equals(goodsModel.units) && StringUtils.isNumeric(this.goodsModel.conversion_number)) {
                    quantity *= Double.valueOf(this.goodsModel.conversion_number);
                }
                if (quantity >= left && quantity <= right) {
                    chosen_price = Double.valueOf(np.getPrice());
                    break;
                }
                if ("container_units".equals(goodsModel.units) && StringUtils.isNumeric(this.goodsModel.conversion_number)) {
                    quantity /= Double.valueOf(this.goodsModel.conversion_number);
                }
            }
        }
        return chosen_price;
    }

    /**
     * Reports goods id, raw quantity, formatted special price (null when -1) and gift number to
     * the callback, then decides the row's tip and invalid mark. Branch order matters:
     * below-minimum is checked first and is the only numeric branch that marks the option invalid;
     * the two stock-shortage branches show a tip but leave the invalid mark as it was.
     */
    private void validateQuantity(String bs, String zsNum, MCartOfflineOptionsModel goodsModel, H holder) {
        callback.valueChange(0, new String[]{goodsModel.goods_id, bs,
                goodsModel.specialPrice == -1 ? null : CommonUtil.formatPrice(goodsModel.specialPrice), zsNum});


        if (StringUtils.isNumeric(bs)) {
            // 下单数量
            double qty = Double.valueOf(bs);
            // 起订数量
            double min_ = Double.valueOf(this.goodsModel.min_order);
            //库存数量
            double stock;
            // An empty inventory-control setting disables the stock check by using
            // Integer.MAX_VALUE as the stock.
            if (!StringUtils.isNumeric(goodsModel.available_number) || "".equals(MHomeActivity.systemInfo.getInventory_set().getInventory_control())) {
                stock = Integer.MAX_VALUE;
            } else {
                stock = Double.valueOf(goodsModel.available_number);
            }
            // 转换关系
            double cvNum = this.goodsModel.conversion_number != null ? Double.valueOf(this.goodsModel.conversion_number) : 1;
            // 赠送量
            double giftNumber = NumberFormatUtil.toDouble(goodsModel.zsNum);
            // 下单单位是　容器单位　否则不需要进行转换
            if (!StringUtils.isEmptyString(this.goodsModel.container_units)
                    && goodsModel.units.equals("container_units")) {
                qty *= cvNum;
                // The unlimited stock sentinel is not scaled, so the later comparison with
                // Integer.MAX_VALUE still holds. For example, "3" containers at conversion 10 with
                // stock "25" give qty 30 against stock 250.
                if (stock != Integer.MAX_VALUE) stock *= cvNum;
            }
            // available_ok is only ever set to "T" here; an "F" value can only come from elsewhere
            // and is honoured by the third branch.
            if (qty <= stock) {
                goodsModel.available_ok = "T";
            }

            if (qty < min_) {
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingbuzu_o5d));
                holder.tipsV.setVisibility(View.VISIBLE);
                goodsModel.min_ok = ("");
                markInvalid(goodsModel, true);
            } else if (qty + giftNumber > stock) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
            } else if ("F".equals(goodsModel.available_ok)) {
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
                holder.tipsV.setVisibility(View.VISIBLE);
            } else {
                markInvalid(goodsModel, false);
                holder.tipsV.setText(null);
                holder.tipsV.setVisibility(View.GONE);
                goodsModel.min_ok = ("");
            }
        } else {
            // Empty or non-numeric quantities are treated as below the minimum order and marked
            // invalid.
            holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingbuzu_o5d));
            markInvalid(goodsModel, true);
            holder.tipsV.setVisibility(View.VISIBLE);
            goodsModel.min_ok = ("");
        }
        // A zero count clears both status flags, whichever branch ran above.
        if (NumberFormatUtil.toDouble(goodsModel.options_count).doubleValue() == 0) {
            goodsModel.min_ok = ("");
            goodsModel.available_ok = ("");
        }
        // Gift goods override all earlier results: the tip is hidden and the option is never left
        // counted as invalid.
        if (this.goodsModel.isGift) {
            markInvalid(goodsModel, false);
            holder.tipsV.setText(null);
            holder.tipsV.setVisibility(View.GONE);
            goodsModel.min_ok = ("");
            goodsModel.available_ok = ("");

        }
    }

    /**
     * Membership in the shared set makes repeated marks of the same option count once; the public
     * counter is then refreshed from the set size.
     */
    private static void markInvalid(MCartOfflineOptionsModel option, boolean invalid) {
        if (invalid) {
            invalidOptions.add(option);
        } else {
            invalidOptions.remove(option);
        }
        invalidCount = invalidOptions.size();
    }

    public void setListener(GoodsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Optional receiver for deletions; the adapter checks for null before each call.
     */
    public interface GoodsChangeListener {
        void onOptionsEmptied(String goodsId);

        void onGiftRemoved(String goodsId, String priceId);

        void onOptionRemoved(String goodsId, String priceId);
    }

    /**
     * Row view holder whose fields are filled by ButterKnife.bind in the constructor and stored as
     * the row view's tag.
     */
    public class H {
        @BindView(R.id.tips)
        LinearLayout tipsLayout;
        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.layout2)
        LinearLayout layout2;
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        InputView inputV;
        @BindView(R.id.goods_num_unit)
        TextView odUnitV;
        @BindView(R.id.stock_v)
        TextView stockV;

        public H(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
