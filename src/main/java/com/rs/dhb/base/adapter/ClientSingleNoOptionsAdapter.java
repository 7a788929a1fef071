/*
 * Fills one ordering row of a goods list: name, picture, code, promotion and unit-conversion
 * texts, a read-only price field, an editable quantity field, a unit toggle and minus/add buttons.
 * bindGoods writes each edit straight back into the goods object (cart price, cart number, cart
 * units and the priceOk/numberOk flags), then recomputes the row subtotal with updateSubtotal and
 * refreshes the stock hint with showStockStatus. Rows are recycled, so each EditText keeps its
 * current TextWatcher in a tag keyed by its own view id. removeOldWatcher must run before setText
 * and tagWatcher registers the replacement, so text set for a new item never reaches the previous
 * item's watcher. Quantity changes are reported to an optional OrderListener with code 2, and IME
 * actions with code 200.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.List;

import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

public class ClientSingleNoOptionsAdapter extends BaseQuickAdapter<MPLGoodsListResult.MPLGoodsList, BaseViewHolder> {

    /**
     * Used to build the tag spans of the goods name.
     */
    private Context context;

    /**
     * Optional; every call site checks it for null before use.
     */
    private MPlaceODAdapter.OrderListener listener;

    public ClientSingleNoOptionsAdapter(Context context, int res, List<MPLGoodsListResult.MPLGoodsList> data) {
        super(res, data);
        this.context = context;
    }

    public void setListener(MPlaceODAdapter.OrderListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MPLGoodsListResult.MPLGoodsList goods) {
        // All binding is delegated to the protected bindGoods.
        bindGoods(holder, goods);
    }

    protected void bindGoods(final BaseViewHolder holder, final MPLGoodsListResult.MPLGoodsList goods) {
        holder.setImageResource(R.id.add, R.drawable.bg_add_new);
        StringBuilder tagName = new StringBuilder(goods.getGoods_name());
        holder.setText(R.id.tv_name, CommonUtil.buildTagSpansDefault(context, tagName, goods.getGoods_type(), goods.getGoods_new_type()));

        SimpleDraweeView imageView = holder.getView(R.id.sdv_img);
        // Without the picture flag the image is hidden. With the flag but a null URL, the image is
        // cleared and its visibility is left as it was.
        if (goods.isHasPicture()) {
            if (goods.getGoods_picture() != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageURI(Uri.parse(goods.getGoods_picture()));
            } else {
                imageView.setImageURI((Uri) null);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmptyString(goods.getGoods_num())) {
            holder.setText(R.id.tv_code, AppGlobals.appContext.getString(R.string.bianhao_stq)+goods.getGoods_num());
            holder.setVisible(R.id.tv_code, true);
        } else {
            holder.setVisible(R.id.tv_code, false);
        }

        // The promotion line appears only when offer_price parses as a number. It combines the
        // container unit with the offer price.
        if (StringUtils.isNumeric(goods.getOffer_price())) {
            holder.setVisible(R.id.full_promotion, true);
            holder.setText(R.id.full_promotion, AppGlobals.appContext.getString(R.string.mei_gpu) + goods.getContainer_units() + AppGlobals.appContext.getString(R.string.sheng_wz7) + goods.getOffer_price());
        }else{
            holder.setVisible(R.id.full_promotion, false);
        }

        if (!StringUtils.isEmptyString(goods.getContainer_units())) {
            holder.setVisible(R.id.tv_cvs, true);
            // Example: container "box", conversion 12 and base "pc" give "1box=12pc".
            holder.setText(R.id.tv_cvs, 1 + goods.getContainer_units() + "=" + goods.getConversion_number() + goods.getBase_units());
        } else {
            holder.setVisible(R.id.tv_cvs, false);
        }

        // 库存显示
        holder.setVisible(R.id.tv_tips, false);

        // Any order_units value other than "base_units" selects the container unit for the
        // minimum-order text.
        String unit = "base_units".equals(goods.getOrder_units()) ? goods.getBase_units() : goods.getContainer_units();

        holder.setText(R.id.tv_odmin, goods.getMin_order() + unit + AppGlobals.appContext.getString(R.string.qiding_zli));
        final EditText et_price = holder.getView(R.id.et_price);
        final EditText mpet_e = holder.getView(R.id.mpet_e);
        final TextView q_unit = holder.getView(R.id.q_unit);
        final TextView tv_totle_price = holder.getView(R.id.tv_totle_price);

        String piceStr = goods.getWhole_price();
        // The cart price wins when it is numeric; otherwise whole_price is used, and
        // Double.valueOf throws if that is not a number either.
        double price = Double.valueOf(StringUtils.isNumeric(goods.getCart_price()) ? goods.getCart_price() : piceStr);

        // Drops the previous binding's watcher first, so the setText below does not write this
        // price into another item.
        removeOldWatcher(et_price);
        et_price.setText(CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPrice(price), R.dimen.dimen_22_dip));
        et_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and unspecified IME actions report code 200 with position 0 and no goods.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (listener != null) {
                        listener.onOrderAction(200, 0, null, null);
                    }
                    return true;
                }
                return false;
            }
        });
        // The field is disabled, so this watcher fires on programmatic text changes rather than on
        // typing.
        disableEditText(et_price);
        et_price.addTextChangedListener(tagWatcher(et_price, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // limitDecimalInput may edit s, which re-enters afterTextChanged with the edited
                // text. Each pass changes one thing and returns, so the text settles before the
                // rest of this method works on the final value.
                limitDecimalInput(s, false);
                goods.setCart_price(s.toString());
                updateSubtotal(mpet_e.getText().toString(), s.toString(), goods.getCart_price(), q_unit.getTag().toString(), goods.getConversion_number(), goods.getOffer_price(), goods.getNumber_price(), tv_totle_price);
                // priceOk is true only for a numeric, nonzero price; "0", "0.00" and non-numeric
                // text all clear it.
                if (StringUtils.isNumeric(s.toString())) {
                    if (Double.valueOf(s.toString()) != 0) {
                        goods.setPriceOk(true);
                    } else {
                        goods.setPriceOk(false);
                    }
                } else {
                    goods.setPriceOk(false);
                }
            }
        }));

        holder.setText(R.id.tv_unit, "/" + goods.getBase_units());

        // A non-numeric cart number is replaced with a default: min_order, or "1" when min_order
        // is 0 (min 5 gives "5", min 0 gives "1"). Cart units are reset to the order units. A
        // non-numeric min_order makes Double.valueOf throw.
        if (!StringUtils.isNumeric(goods.getCart_num())) {
            if (Double.valueOf(goods.getMin_order()) == 0) {
                goods.setCart_num("1");
            } else {
                goods.setCart_num(goods.getMin_order());
            }
            goods.setCart_units(goods.getOrder_units());
        }

        // Same watcher swap as for the price field, done before setText for the same reason.
        removeOldWatcher(mpet_e);
        if (StringUtils.isEmptyString(goods.getCart_num())) {
            mpet_e.setText("");
        } else {
            // Selecting the whole quantity lets typing replace it. The stock hint is refreshed
            // only when a quantity is present.
            mpet_e.setText(CommonUtil.formatQuantity(goods.getCart_num()));
            mpet_e.requestFocus();
            mpet_e.setSelection(0, mpet_e.getText().length());    // 获取焦点后添加选中
            showStockStatus(goods, holder.getView(R.id.tv_tips));
        }
        // The untagged setTag slot is separate from the id-keyed slot that holds the watcher, so
        // storing the position here does not displace it.
        mpet_e.setTag(holder.getLayoutPosition());
        mpet_e.addTextChangedListener(tagWatcher(mpet_e, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                limitDecimalInput(s, true);
                String newCartNum = s.toString();
                // An emptied field counts as quantity 0.
                if (StringUtils.isEmptyString(newCartNum)) {
                    newCartNum = "0";
                }

                // Nothing is recomputed or reported unless the numeric value changes. For example,
                // "2" edited to "2.0" compares equal to the stored 2.
                double oldCartNum = 0;
                if (StringUtils.isNumeric(goods.getCart_num())) {
                    oldCartNum = Double.valueOf(goods.getCart_num());
                }
                // 数量有变化时才重新计算
                if (oldCartNum != Double.valueOf(newCartNum)) {
                    goods.setCart_num(newCartNum);
                    // Passes the raw text, which may be empty; updateSubtotal treats empty as 0.
                    updateSubtotal(s.toString(), et_price.getText().toString(), goods.getCart_price(), q_unit.getTag().toString(), goods.getConversion_number(), goods.getOffer_price(), goods.getNumber_price(), tv_totle_price);
                    showStockStatus(goods, holder.getView(R.id.tv_tips));
                    if (listener != null) {
                        // Code 2 carries the current layout position and the updated goods.
                        listener.onOrderAction(2, holder.getLayoutPosition(), goods, null);
                    }
                }
            }
        }));
        mpet_e.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the price field, the quantity field also treats NEXT as finishing input.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (listener != null) {
                        listener.onOrderAction(200, 0, null, null);
                    }
                    return true;
                }
                return false;
            }
        });

        // Defaults to base units. Any non-null cart_units other than "base_units" resolves to the
        // container unit.
        String cart_units = goods.getBase_units();
        if (goods.getCart_units() != null) {
            if ("base_units".equals(goods.getCart_units())) {
                cart_units = goods.getBase_units();
            } else {
                cart_units = goods.getContainer_units();
            }
        }

        // The unit label and toggle exist only when the goods has a container unit.
        if (!StringUtils.isEmptyString(goods.getContainer_units())) {
            q_unit.setVisibility(View.VISIBLE);

            // When ordering must be in containers, the label is fixed. The empty click listener
            // replaces whatever handler a recycled row carried.
            if (goods.getOrder_units().equals("container_units")) {
                q_unit.setText(goods.getContainer_units());
                q_unit.setTag("container_units");
                q_unit.setBackgroundResource(R.color.transparent);
                q_unit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {

                q_unit.setText(cart_units);
                // The tag stores the unit keyword, not the label. updateSubtotal and the toggle
                // below read this keyword.
                q_unit.setTag(cart_units.equals(goods.getBase_units()) ? "base_units" : "container_units");
                q_unit.setBackgroundResource(R.drawable.n_qie);

                q_unit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goods.getOrder_units().equals("container_units")) {
                            return;
                        }
                        TextView v_tv_unit = (TextView) v;
                        // Label, tag and goods cart units are flipped together, then the subtotal
                        // and stock hint are recomputed for the new unit.
                        if (v_tv_unit.getTag().equals("base_units")) {
                            v_tv_unit.setText(goods.getContainer_units());
                            v_tv_unit.setTag("container_units");
                            goods.setCart_units("container_units");
                        } else {
                            v_tv_unit.setText(goods.getBase_units());
                            v_tv_unit.setTag("base_units");
                            goods.setCart_units("base_units");
                        }
                        updateSubtotal(mpet_e.getText().toString(), et_price.getText().toString(), goods.getCart_price(), q_unit.getTag().toString(), goods.getConversion_number(), goods.getOffer_price(), goods.getNumber_price(), tv_totle_price);
                        showStockStatus(goods, holder.getView(R.id.tv_tips));
                    }
                });
            }
        } else {
            // A base-unit tag keeps updateSubtotal from multiplying by a conversion number.
            q_unit.setVisibility(View.GONE);
            q_unit.setTag("base_units");
        }

        // Worked case with min_order 5: 6 becomes 5. At 5 in base units the result is 0, which
        // clears the field; in container units 5 becomes 4. A value in (0,1), such as 0.5, is
        // cleared. The new text goes through the quantity watcher, so the goods and listener are
        // updated there.
        holder.getView(R.id.minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNumeric(mpet_e.getText().toString())) {
                    double peNum = Double.valueOf(mpet_e.getText().toString());
                    if (peNum >= 1) {
                        double newNum = peNum;
                        if (peNum >= Double.valueOf(goods.getMin_order()) + 1) {
                            newNum = peNum - 1;
                        } else {
                            if ("container_units".equals(goods.getCart_units())) {
                                newNum = peNum - 1;
                            } else {
                                newNum = 0;
                            }
                        }
                        if (newNum == 0) {
                            mpet_e.setText("");
                        } else {
                            // String.valueOf yields forms such as "4.0"; the watcher compares
                            // numerically, so this still counts as a change.
                            mpet_e.setText(String.valueOf(newNum));
                        }

                    } else if(peNum > 0){
                        mpet_e.setText("");
                    }
                }
            }
        });
        holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A numeric quantity grows by one ("3" becomes "4.0"). An empty or non-numeric
                // field starts at min_order, or at 1 when min_order is 0 or the cart is in
                // container units.
                if (StringUtils.isNumeric(mpet_e.getText().toString())) {
                    double d = Double.valueOf(mpet_e.getText().toString());
                    d = d + 1;
                    mpet_e.setText(String.valueOf(d));
                } else {
                    double d = Double.valueOf(goods.getMin_order());
                    if (d == 0 || "container_units".equals(goods.getCart_units())) {
                        d = 1;
                    }
                    mpet_e.setText(String.valueOf(d));
                }
            }
        });

        // Runs after the unit block because it reads the unit keyword that block stored in the
        // q_unit tag.
        updateSubtotal(mpet_e.getText().toString(), et_price.getText().toString(), goods.getCart_price(), q_unit.getTag().toString(), goods.getConversion_number(), goods.getOffer_price(), goods.getNumber_price(), tv_totle_price);
    }


    /**
     * Makes the field non-editable and plain: price color, no background and a content-wrapping
     * width.
     */
    private void disableEditText(EditText editText) {
        editText.setEnabled(false);
        editText.setTextColor(CommonUtil.getColorById(R.color.text_money2));
        editText.setBackgroundDrawable(null);
        ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        editText.setLayoutParams(layoutParams);
    }

    private void removeOldWatcher(EditText editText) {
        // The watcher is stored under the view's own id as key, the same key tagWatcher uses.
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    private TextWatcher tagWatcher(EditText editText, TextWatcher watcher) {
        // Records the watcher so the next bind of this view can remove it before setting new text.
        editText.setTag(editText.getId(), watcher);
        return watcher;
    }

    /**
     * The subtotal is computed in base units. For a non-base unit tag, num is multiplied by
     * conversion_number (1 when it is missing) first. If either the quantity or the price is not numeric, the text view
     * is left as it was.
     */
    private void updateSubtotal(String cart_num, String price, String cart_price, String unitTag, String conversion_number, String offer_price, List<MCartOfflineOptionsModel.NumberPrice> number_price, TextView t) {
        String newNum = cart_num;
        if (StringUtils.isEmptyString(newNum)) {
            newNum = "0";
        }
        double num = 0;
        if (StringUtils.isNumeric(newNum) && StringUtils.isNumeric(price)) {
            // Worked offer case: 3 containers, conversion 12, price 2 and offer 1 give num 36 and
            // total 72. Then m = 36/12 = 3 whole containers, so the total becomes 72 - 3 = 69.
            num = Double.valueOf(newNum);
            double np = Double.valueOf(price);
            // Only a null conversion number falls back to 1; a non-numeric string makes
            // Double.valueOf throw.
            double c = conversion_number != null ? Double.valueOf(conversion_number) : 1;
            if (!"base_units".equals(unitTag)) {
                num = num * c;
            }
            double total_price = num * np;
            String subtotal = String.valueOf(total_price);
            // Tier prices apply only when tiers exist and the cart price is not numeric; otherwise
            // the per-container offer is subtracted.
            if (CollectionUtil.isEmpty(number_price) || StringUtils.isNumeric(cart_price)) {
                if (StringUtils.isNumeric(offer_price)) {
                    int m = (int) (num / c);
                    total_price = total_price - m * Double.valueOf(offer_price);
                    subtotal = String.valueOf(total_price);
                } else {
                    subtotal = String.valueOf(total_price);
                }
            } else {
                // Each tier covers [start, end + 1); a missing end is unbounded. Every matching
                // tier overwrites the subtotal, so the last match wins, and with no match the
                // plain num * price stays. Example: tiers 1–9 at 5 and 10+ at 4. A quantity of 9.5
                // gives 47.5 from the first tier, and 10 gives 40 from the second.
                for (MCartOfflineOptionsModel.NumberPrice nber : number_price) {
                    double start = Double.valueOf(nber.getStart());
                    double end = Double.MAX_VALUE;
                    if (StringUtils.isNumeric(nber.getEnd())) {
                        end = Double.valueOf(nber.getEnd());
                    }
                    if (num >= start && num < (end + 1)) {
                        subtotal = String.valueOf(Double.valueOf(nber.getPrice()).doubleValue() * num);
                    }
                }
            }
            t.setText(CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPriceText(subtotal), R.dimen.dimen_22_dip));
        }
    }

    private void limitDecimalInput(Editable s, boolean isnum){
        // Allowed decimal places come from the quantity or price accuracy setting and default to 0
        // when unset. Integer.parseInt throws on a non-integer setting.
        int maxLenth = 0;
       if(isnum){
           if(DhbApplication.config!=null && DhbApplication.config.getGoods_set()!=null && !StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getQuantitative_accuracy())){
               maxLenth = Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy());
           }
       }else{
           if(DhbApplication.config!=null && DhbApplication.config.getGoods_set()!=null && !StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getPrice_accuracy())){
               maxLenth = Integer.parseInt(DhbApplication.config.getGoods_set().getPrice_accuracy());
           }
       }
        String str = s.toString();
        int posDot = str.indexOf(".");
        // ".5" becomes "0.5".
        if (posDot == 0) {
            s.insert(0, "0");
            return;
        }
        // "00" collapses to "0".
        if (str.equals("00")) {
            s.delete(1, 2);
            return;
        }
        // A leading zero before other integer digits is dropped: "05" becomes "5", while "0.5" is
        // kept.
        if (str.startsWith("0") && str.length() > 1 && (posDot == -1 || posDot > 1)) {
            s.delete(0, 1);
            return;
        }
        if (posDot < 0) {
            return;
        } else {
            // With 0 allowed places, the dot and everything after it go: "1.25" becomes "1".
            if (posDot > 0 && maxLenth == 0) {
                s.delete(posDot, str.length());
            } else if (str.length() - posDot - 1 > maxLenth && maxLenth !=-1) {
                s.delete(posDot + maxLenth + 1, posDot + maxLenth + 2);
            }
        }
    }



    private void showStockStatus(MPLGoodsListResult.MPLGoodsList goods, TextView tv) {
        // The cart number is converted to base units before comparing. Example: 2 containers with
        // conversion 12 gives 24, which is then checked against min_order and stock.
        double cartnum = 0;
        if (StringUtils.isNumeric(goods.getCart_num())) {
            cartnum = Double.valueOf(goods.getCart_num());
        }
        if ("container_units".equals(goods.getCart_units())) {
            cartnum = cartnum * Double.valueOf(goods.getConversion_number());
        }
        // Below the minimum order, the minimum-order hint is shown, numberOk is cleared and no
        // inventory rule is checked.
        if (cartnum < Double.valueOf(goods.getMin_order())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(AppGlobals.appContext.getString(R.string.qidingliang_nzs));
            goods.setNumberOk(false);
            return;
        } else {
            if (StringUtils.isEmptyString(goods.getAvailable_number())) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(AppGlobals.appContext.getString(R.string.kucun_tx2) + goods.getAvailable_number());
            }
            goods.setNumberOk(true);
        }

        // Inventory control "N" checks the out-of-stock flag and then the stock level. "P" always
        // blocks the quantity. Any other value shows only the available-number hint. Each branch
        // replaces the text and numberOk set just above.
        if ("N".equals(goods.getInventory_control())) {
            if ("true".equals(goods.getIs_out_of_stock())) {
                // 无货状态
                tv.setText(AppGlobals.appContext.getString(R.string.quehuo_w8a));
                tv.setVisibility(View.VISIBLE);
                goods.setNumberOk(false);
            } else {
                // 有货状态
                if (cartnum > Double.valueOf(goods.getStock())) {
                    tv.setText(AppGlobals.appContext.getString(R.string.kucunbuzu_qn7));
                    tv.setVisibility(View.VISIBLE);
                    goods.setNumberOk(false);
                } else {
                    if (StringUtils.isEmptyString(goods.getAvailable_number())) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(AppGlobals.appContext.getString(R.string.kucun_tx2) + goods.getAvailable_number());
                    }
                    goods.setNumberOk(true);
                }
            }
        } else if ("P".equals(goods.getInventory_control())) {
            tv.setText(AppGlobals.appContext.getString(R.string.shouqing_oj6));
            tv.setVisibility(View.VISIBLE);
            goods.setNumberOk(false);
        } else {
            if (StringUtils.isEmptyString(goods.getAvailable_number())) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(AppGlobals.appContext.getString(R.string.kucun_tx2) + goods.getAvailable_number());
            }
            goods.setNumberOk(true);
        }
    }

}
