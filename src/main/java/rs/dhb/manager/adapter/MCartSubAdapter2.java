/*
 * Lists the price options of one goods order as editable cart rows, each wrapped in a
 * swipe-to-delete SlideView. getView binds an option's name, stock, whole price, unit and
 * quantity, and stores the row index in the tags of the quantity and price inputs. Text watchers
 * read those tags back and write edits into the matching option through setOptionNumber and
 * setOptionWholePrice. validateNumber checks the quantity against minimum order and stock, sets
 * the option's flags and tip, and reports to valueListener; a delete also reports to
 * valueListener. The options list is the one obtained from the goods order at construction, and
 * deletes remove from that list.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.DeleteClickListener;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartResult;
import rs.dhb.manager.placeod.model.MOptionsResult;
import rs.dhb.manager.view.SlideView;

public class MCartSubAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * Rows shown on screen; getView, the watchers and the delete callback all index into this list
     * by position, so its order must match the rows.
     */
    List<MCartResult.MCartoption> options;
    private MOptionsResult.GoodsOrder goodsOrder;
    /**
     * Receives valueChange(0, options) after every validation and valueChange(0, null) after a
     * delete.
     */
    AdapterViewListener valueListener;

    /**
     * goodsOrder must be non-null; besides the option list, it supplies the units, conversion
     * number, minimum order and inventory control used while binding and validating.
     */
    public MCartSubAdapter2(MOptionsResult.GoodsOrder goodsOrder, Context context, AdapterViewListener valueListener) {

        this.options = goodsOrder.getOption_data();
        this.goodsOrder = goodsOrder;
        this.context = context;
        this.valueListener = valueListener;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MCartResult.MCartoption option = options.get(position);
        // Recycled views are the SlideView wrappers this method returns, with the holder stored in
        // their tag; a null convertView means a new row must be built.
        SlideView slideView = (SlideView) convertView;
        final CartSubViewHolder holder;
        if (slideView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_m_spc_sub_layout2, null);
            // The delete callback reads the row index back from the number input's tag, which is
            // rewritten on every bind.
            convertView.setTag(position);
            holder = new CartSubViewHolder(convertView);
            slideView = new SlideView(context, context.getResources(), convertView);
            // The listener is created once per wrapper, so it takes the row from the input tag at
            // click time rather than from the position captured here.
            slideView.setOnDeleteClickeListener(new DeleteClickListener() {
                @Override
                public void onDeleteClick(int pos, Object obj) {
                    String posStr = holder.inputV.getTag().toString();
                    MCartResult.MCartoption option = options.get(Integer.valueOf(posStr));
                    // The option is fetched before removal so that its price id can be logged
                    // together with the goods id.
                    MHomeActivity.logEvent(goodsOrder.getGoods_id(), option.getPrice_id());
                    // Removes the first element equal to that option, then redraws and reports the
                    // change with a null list.
                    options.remove(options.get(Integer.valueOf(posStr)));
                    notifyDataSetChanged();
                    valueListener.valueChange(0, null);
                }
            });
            // Attached once per holder; on each edit the current tag gives the row.
            // setOptionNumber ignores an index past the end, and validation is skipped there as
            // well.
            holder.inputV.getEditText().addTextChangedListener(new HolderTextWatcher(holder) {
                @Override
                public void onTextEdited(Editable s, CartSubViewHolder holder) {
                    int pos = Integer.valueOf(holder.inputV.getTag().toString());
                    setOptionNumber(s.toString(), pos);
                    if (pos < options.size()) {
                        validateNumber(s.toString(), options.get(pos), holder);
                    }
                }
            });
            // Price edits are written back only while the tag holds a valid row index.
            holder.priceV.addTextChangedListener(new HolderTextWatcher(holder) {
                @Override
                public void onTextEdited(Editable s, CartSubViewHolder holder) {
                    int pos = Integer.valueOf(holder.priceV.getTag().toString());
                    setOptionWholePrice(s.toString(), pos);
                }
            });
            slideView.setTag(holder);

        } else {
            holder = (CartSubViewHolder) slideView.getTag();
        }
        // A recycled wrapper may still be slid open from its previous row, so it is closed before
        // binding.
        slideView.closeImmediately();

        holder.nameV.setText(option.getOptions_name());
        holder.storeV.setText(AppGlobals.appContext.getString(R.string.kucun_tx2) + option.getAvailable_number());
        // The tag points past the list while setText below runs, so the price watcher it fires
        // does not store the shown value into this option's whole price.
        holder.priceV.setTag(options.size());
        String wPrice = "";

        // Container-unit options use the offer whole price when it is numeric; otherwise the price
        // is conversion × whole price, so conversion "12" and price "2.5" give "30.0", and
        // whole_price must then parse as a number. If the conversion is not numeric either, the
        // field is left empty. Other options show whole_price as it is.
        if (!StringUtils.isEmptyString(goodsOrder.getContainer_units()) && option.getUnits().equals("container_units")) {
            if (StringUtils.isNumeric(option.getOffer_whole_price())) {
                wPrice = option.getOffer_whole_price();
            } else {
                if (StringUtils.isNumeric(goodsOrder.getConversion_number())) {
                    wPrice = "" + Double.valueOf(goodsOrder.getConversion_number()) * Double.valueOf(option.getWhole_price());
                }
            }
        } else {
            wPrice = option.getWhole_price();
        }
        holder.priceV.setText(wPrice);
        // Restored after setText so that the user's later price edits go to this option.
        holder.priceV.setTag(position);

        String unitName = "";
        // Any units value other than base_units takes the container unit name.
        if (option.getUnits().equals("base_units")) {
            unitName = goodsOrder.getBase_units();

        } else {
            unitName = goodsOrder.getContainer_units();
        }
        holder.unitV.setText("/" + unitName);
        holder.odUnitV.setText(unitName);
        holder.odUnitV.setTag(option);
        // Set before setNum so that any text change it triggers updates this row's option rather
        // than the one the holder showed before.
        holder.inputV.setTag(position);
        holder.inputV.setNum(option.getNumber());
        // Validating on every bind refreshes the tip for a recycled holder and also notifies
        // valueListener.
        validateNumber(option.getNumber(), option, holder);
        return slideView;
    }

    /**
     * Always notifies the listener first, even for non-numeric input. It then sets the tip and the
     * option's min_ok/available_ok flags. Container quantities are converted to base units before
     * comparing: 3 containers × conversion 12 = 36. A goods without a conversion number counts 1.
     * Min order must parse as a number, or Double.valueOf throws.
     */
    final void validateNumber(String s, MCartResult.MCartoption option, CartSubViewHolder holder) {
        valueListener.valueChange(0, options);
        if (StringUtils.isNumeric(s)) {

            double number = Double.valueOf(s);
            // The minimum order is compared in base units, after the container conversion below.
            double minNumber = Double.valueOf(goodsOrder.getMin_order());
            double coeffic = goodsOrder.getConversion_number() != null ? Double.valueOf(goodsOrder.getConversion_number()) : 1;
            double avNumber;
            // With no available number the method stops here and leaves the tip and both flags
            // unchanged, so a recycled holder may still show the previous row's tip.
            if (StringUtils.isEmptyString(option.getAvailable_number())) {
                return;
            } else {
                avNumber = Double.valueOf(option.getAvailable_number());
            }

            // Example: 3 containers with conversion 12 become 36; with a minimum of 10 and 30
            // available under control N, min_ok is T and available_ok is F.
            if (!StringUtils.isEmptyString(goodsOrder.getContainer_units()) && option.getUnits().equals("container_units")) {
                number = number * coeffic;

            }


            // Below the minimum, only min_ok changes; available_ok keeps its previous value.
            if (number < minNumber) {
                holder.tipsV.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
                holder.tipsV.setVisibility(View.VISIBLE);
                option.setMin_ok("F");
            } else {
                holder.tipsV.setVisibility(View.GONE);
                option.setMin_ok("T");
                // N compares against available stock. P marks the option sold out whatever the
                // quantity. Any other value leaves available_ok unchanged and the tip hidden.
                if (goodsOrder.getInventory_control().equals("N")) {
                    if (number > avNumber) {
                        holder.tipsV.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
                        holder.tipsV.setVisibility(View.VISIBLE);
                        option.setAvailable_ok("F");
                    } else {
                        holder.tipsV.setVisibility(View.GONE);
                        option.setAvailable_ok("T");
                    }
                } else if (goodsOrder.getInventory_control().equals("P")) {
                    holder.tipsV.setText("售罄");
                    holder.tipsV.setVisibility(View.VISIBLE);
                    option.setAvailable_ok("F");
                }
            }
        } else {
            // Non-numeric text hides the tip and fails availability, while min_ok is left
            // unchanged.
            holder.tipsV.setVisibility(View.GONE);
            option.setAvailable_ok("F");
        }
    }

    /**
     * An index at or past the end is ignored; the text is stored as typed, without parsing.
     */
    final void setOptionNumber(String number, int i) {
        if (i >= options.size()) {
            return;
        }
        MCartResult.MCartoption option = options.get(i);
        option.setNumber(number);
    }

    /**
     * An index at or past the end is ignored; getView relies on this by tagging the price field
     * with options.size() while it fills in the price.
     */
    final void setOptionWholePrice(String stringWholePrice, int i) {
        if (i >= options.size()) {
            return;
        }
        MCartResult.MCartoption option = options.get(i);
        option.setWhole_price(stringWholePrice);
    }

    /**
     * Binds the row views by id from the inflated layout; one holder lives in each SlideView and
     * is reused across positions.
     */
    public class CartSubViewHolder {
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.storeNumV)
        TextView storeV;
        @BindView(R.id.priceV)
        EditText priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        MinusPlusEditView inputV;
        @BindView(R.id.goods_num_unit)
        TextView odUnitV;
        @BindView(R.id.tips_v)
        TextView tipsV;

        public CartSubViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the holder given at creation and forwards only afterTextChanged to onTextEdited; the
     * other two callbacks do nothing.
     */
    abstract class HolderTextWatcher implements TextWatcher {
        private CartSubViewHolder holder;

        public HolderTextWatcher(CartSubViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            onTextEdited(s, holder);
        }

        public abstract void onTextEdited(Editable s, CartSubViewHolder holder);
    }

}
