/*
 * Adapts a list of GoodsItem objects to large-image RecyclerView rows, with an optional footer row
 * holding a back-to-top button. A full bind fills the picture, video, tag, price and count badge.
 * Multi-spec goods get a cart button, and other goods get add/minus buttons with a unit switch. A
 * bind with payloads only refreshes the badge. Clicks are turned into ItemActionListener calls
 * carrying an action code, a row position read from a view tag, and action-specific data. The
 * footer appears only when footerEnabled and showFooter are both true and a footer view has been
 * created. The footerView field is shared with Holder's constructor so that footer holders skip
 * view binding.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.TagTextView;
import com.zenvidex.dhbplugin.image.ImageLoader;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListBigImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list reference itself, and each bind reads it by the
     * holder's layout position.
     */
    private List<GoodsItem> goodsList;
    private Context context;

    /**
     * Action codes passed as the first argument of onItemAction. The data is the goods id for
     * CART_ADD and NOTICE_CLICK, the goods name for ITEM_CLICK, and a String map for ADD and
     * MINUS.
     */
    public static final int CART_ADD_ACTION = 100;
    public static final int ADD_ACTION = 200;
    public static final int ITEM_CLICK_ACTION = 300;
    public static final int MINUS_ACTION = 400;
    public static final int NOTICE_CLICK_ACTION = 500;

    public static final int TYPE_ITEM = 1;
    /**
     * Evaluates to 2; getItemViewType returns it only for the last row when the footer is shown.
     */
    public static final int TYPE_FOOTER = TYPE_ITEM + 1;
    /**
     * Replaced on every onCreateViewHolder call; Holder compares against the current value to
     * recognise footer holders.
     */
    private View footerView;                //底部说明
    private boolean showFooter = false;
    private boolean footerEnabled;          //底部说明 开关
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    private int lastPosition=0;

    private ItemActionListener actionListener;
    private GoodsListSmImgAdapter.BackTopListener backTopListener;
    public GoodsListBigImgAdapter(Context context, List<GoodsItem> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setBackTopListener(GoodsListSmImgAdapter.BackTopListener listener) {
        this.backTopListener = listener;
    }

    //底部说明
    public boolean isFooterPosition(int position) {
        // Checks only footerEnabled, not showFooter. With 10 goods and the footer enabled,
        // position 10 or higher returns true.
        return footerEnabled&&position >= goodsList.size();
    }

    //底部说明
    private View createFooterView() {
        // Inflated without a parent, so the root's XML layout parameters are not applied; the
        // FrameLayout parameters set next give it full width and wrapped height.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        // 把View封装个LayoutParams
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        footerView.setLayoutParams(lp);
        footerView.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back-to-top button does nothing until a listener has been set.
                if(backTopListener != null)
                    backTopListener.onBackTop();
            }
        });
        return footerView;
    }


    @Override
    public int getItemCount() {
        // With 10 goods this returns 11 only when both flags are true, and 10 otherwise.
        return footerEnabled&&showFooter?goodsList.size()+1:goodsList.size();
    }

    public  class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;

        @BindView(R.id.good_video)
        JzvdStd good_video;
        @BindView(R.id.tv_tag)
        TagTextView tagV;

        @BindView(R.id.in_cart)
        TextView inCartV;

        @BindView(R.id.tv_shop_num)
        TextView tvShopNum;

        @BindView(R.id.name)
        TextView titleV;
        @BindView(R.id.new_price)
        TextView wholePriceV;
        @BindView(R.id.units)
        TextView unitsV;

        @BindView(R.id.add_btn)
        TextView cartBtn;

        @BindView(R.id.single_layout)
        LinearLayout singleLayout;
        @BindView(R.id.q_unit)
        TextView unitsChangeBtn;
        @BindView(R.id.add)
        ImageButton singleAddBtn;
        @BindView(R.id.minus)
        ImageButton singleMinusBtn;

        @BindView(R.id.noseal)
        TextView stopV;
        @BindView(R.id.tv_notice)
        TextView tv_notice;

        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        /**
         * The notice button's original background, captured once per holder. onNoticeClick
         * replaces it with a gray tint, and each full bind restores it so a recycled row does not
         * keep the gray look.
         */
        Drawable noticeBackground;
        public Holder(View itemView) {
            super(itemView);
            // A footer holder leaves every view field null. Binding would look up the item ids
            // inside the footer view.
            if (itemView == footerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
            noticeBackground = tv_notice.getBackground();
        }
    }


    /**
     * 更新购物车数量
     * @param holder
     * @param count
     */
    public void updateCartBadge(GoodsListBigImgAdapter.Holder holder,String count){
        // Non-numeric text is hidden before Double.valueOf runs, so it never throws here. For
        // example, "0" and "abc" hide the badge, "150" shows "99+", and "3" shows the formatted
        // quantity.
        if (!StringUtils.isNumeric(count)||Double.valueOf(count) == 0) {
            holder.tvShopNum.setVisibility(View.GONE);//无数量 不显示

        } else {
            holder.tvShopNum.setVisibility(View.VISIBLE);
            Double intQuantity = Double.valueOf(count);
            if(intQuantity > 99)
                holder.tvShopNum.setText("99+");
            else
                holder.tvShopNum.setText(CommonUtil.formatQuantity(count));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // The item is taken from the holder's layout position rather than the position argument.
        final GoodsItem goodsItem = goodsList.get(holder.getLayoutPosition());
        GoodsListBigImgAdapter.Holder myholder = (GoodsListBigImgAdapter.Holder) holder;
        if (!payloads.isEmpty()) {
            // A payload bind only refreshes the badge, from getGoods_num, whereas a full bind uses
            // getNumber.
            updateCartBadge(myholder,goodsItem.getGoods_num());
        } else {
            onBindViewHolder(holder, position);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        final GoodsItem goodsItem = goodsList.get(holder1.getLayoutPosition());
        GoodsListBigImgAdapter.Holder holder = (GoodsListBigImgAdapter.Holder) holder1;
        //是否依赖有规格的商品
        if (StringUtils.isEmptyString(goodsItem.getPrice_id())) {
            holder.rootLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.rootLayout.setVisibility(View.VISIBLE);
        }
        //图片
        if(goodsItem.getGoods_picture() != null){
            ImageLoader.loadUri(holder.imgV,Uri.parse(goodsItem.getGoods_picture()));
            holder.imgV.setImageURI(Uri.parse(goodsItem.getGoods_picture()));
        } else {
            // Clearing the image keeps a recycled row from showing the previous item's picture.
            holder.imgV.setImageURI((Uri) null);
        }
        //视频
        if(goodsItem.getGoods_video() != null && !goodsItem.getGoods_video().equals("")){
            // The player receives the video address and uses the goods picture, loaded through
            // Glide, as its thumbnail; rows without a video hide the player.
            holder.good_video.setVisibility(View.VISIBLE);
            holder.good_video.setUp(goodsItem.getGoods_video(),"",0);
            Glide.with(context).load(goodsItem.getGoods_picture()).into(holder.good_video.thumbImageView);
        }else{
            holder.good_video.setVisibility(View.GONE);
        }
        //标签
        if (goodsItem.getGoods_type()!=null&&!goodsItem.getGoods_type().equals("")){
            // With a goods type, CommonUtil builds the tag text from the type, new type and name;
            // otherwise the plain name is shown.
            CommonUtil.setTagsText(context,goodsItem.getGoods_type(),goodsItem.getGoods_new_type(),goodsItem.getGoods_name(), holder.tagV);
        }else {
            holder.tagV.setText(goodsItem.getGoods_name());
        }
        //购物车右上角数量
        updateCartBadge(holder,goodsItem.getNumber());

        //商品名
        holder.titleV.setTag(holder.getLayoutPosition());
        holder.titleV.setText(goodsItem.getGoods_name());


        //价格
        bindPrice(holder.wholePriceV, holder.unitsV, goodsItem);

        //是否是多规格商品
        if (!"0".equals(goodsItem.getMulti_id())) {
            //即使多规格商品，当总库存为0时也编辑不了
            if (("true".equals(goodsItem.getIs_out_of_stock()))) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                // When out of stock, "direct" and "other-direct" companies see the notice button;
                // any other company sees the inventory-control text instead.
                if (DhbApplication.config.getCompany_direct().equals("direct") || DhbApplication.config.getCompany_direct().equals("other-direct")) {
                    holder.tv_notice.setVisibility(View.VISIBLE);
                } else {
                    holder.stopV.setVisibility(View.VISIBLE);
                    holder.stopV.setText(goodsItem.getInventory_control_name());
                }
            } else {
                holder.cartBtn.setVisibility(View.VISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.GONE);
                holder.tv_notice.setVisibility(View.GONE);
            }

            // onCartButtonClick reads this tag as the row position.
            holder.cartBtn.setTag(holder.getLayoutPosition());
            holder.cartBtn.setOnClickListener( v -> onCartButtonClick(goodsItem, v));
        } else {//非多规格商品
            //缺货
            if (goodsItem.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                if (DhbApplication.config.getCompany_direct().equals("direct") || DhbApplication.config.getCompany_direct().equals("other-direct")) {
                    holder.tv_notice.setVisibility(View.VISIBLE);
                } else {
                    holder.stopV.setVisibility(View.VISIBLE);
                    holder.stopV.setText(goodsItem.getInventory_control_name());
                }
            } else {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.stopV.setVisibility(View.GONE);
                holder.tv_notice.setVisibility(View.GONE);
            }

            // The tag holds the current unit key. toggleUnits flips it, and changeNumber reads it
            // to convert stock and fill the "units" entry.
            holder.unitsChangeBtn.setTag(goodsItem.getUnits());
            holder.unitsChangeBtn.setText("base_units".equals(goodsItem.getUnits())?goodsItem.getBase_units():goodsItem.getContainer_units());
            //如果基本单位跟容器单是不一样，即有两个单位就显示切换按钮
            //  容器单不为空
            //  商品默认单位是基本单，即增量将从基本单加入
            if(goodsItem.getBase_units().equals(goodsItem.getContainer_units()) || StringUtils.isEmptyString(goodsItem.getContainer_units()) || !goodsItem.getOrder_units().equals("base_units")){
                holder.unitsChangeBtn.setBackgroundDrawable(null);
                holder.unitsChangeBtn.setOnClickListener(v -> doNothing(v));
            }else{
                holder.unitsChangeBtn.setBackgroundResource(R.drawable.n_qie);
                holder.unitsChangeBtn.setOnClickListener(v -> toggleUnits(goodsItem, v));
            }


            // Both tags hold the same position, and changeNumber reads it from the minus button
            // for add and for minus.
            holder.singleAddBtn.setTag(holder.getLayoutPosition());
            holder.singleAddBtn.setOnClickListener(v -> onSingleAddClick(goodsItem, holder, v));

            holder.singleMinusBtn.setTag(holder.getLayoutPosition());
            holder.singleMinusBtn.setOnClickListener(v -> onSingleMinusClick(goodsItem, holder, v));
        }
        // These listeners are set again on every full bind and capture the current goodsItem, so a
        // recycled row acts on the item it last displayed.
        holder.imgV.setOnClickListener(v -> onImageClick(holder, goodsItem, v));
        holder.titleV.setOnClickListener(v -> onTitleClick(holder, goodsItem, v));
        holder.tv_notice.setOnClickListener(v -> onNoticeClick(holder, goodsItem, v));
        holder.tv_notice.setBackground(holder.noticeBackground);

    }

    private void onCartButtonClick(GoodsItem goodsItem, View v) {
        if (actionListener != null) {
            actionListener.onItemAction(CART_ADD_ACTION, (int) v.getTag(), goodsItem.getGoods_id(), null);
        }
    }

    private static void toggleUnits(GoodsItem goodsItem, View v) {
        TextView textView = (TextView)v;
        // Only the view changes. For example, the tag "base_units" switches the text to the
        // container unit and the tag to "container_units", and the next click switches back.
        if (v.getTag().equals("base_units")) {
            textView.setText(goodsItem.getContainer_units());
            textView.setTag("container_units");
        } else {
            textView.setText(goodsItem.getBase_units());
            textView.setTag("base_units");
        }
    }

    private static void doNothing(View v) {

    }

    private void onSingleAddClick(GoodsItem goodsItem, GoodsListBigImgAdapter.Holder holder, View v) {
        // The minus button is passed on purpose, because its tag supplies the position for both
        // directions.
        changeNumber(goodsItem, true, holder.singleMinusBtn, holder);
    }

    private void onSingleMinusClick(GoodsItem goodsItem, Holder holder, View v) {
        changeNumber(goodsItem, false, holder.singleMinusBtn, holder);
    }

    private void onImageClick(Holder holder, GoodsItem goodsItem, View v) {
        if (actionListener != null) {
            // Image and title clicks send the same event, with the goods name as data and the
            // image view as the view.
            actionListener.onItemAction(ITEM_CLICK_ACTION, (int) holder.titleV.getTag(), goodsItem.getGoods_name(), holder.imgV);
        }
    }

    private void onTitleClick(Holder holder, GoodsItem goodsItem, View v) {
        if (actionListener != null) {
            actionListener.onItemAction(ITEM_CLICK_ACTION, (int) holder.titleV.getTag(), goodsItem.getGoods_name(), holder.imgV);
        }
    }

    private void onNoticeClick(Holder holder, GoodsItem goodsItem, View v) {
        if (actionListener != null) {
            actionListener.onItemAction(NOTICE_CLICK_ACTION, (int) holder.titleV.getTag(), goodsItem.getGoods_id(), holder.tv_notice);
        }
        // mutate() gives this row its own drawable state, so the gray tint does not change other
        // views using bg_cart_new. The listener is called before the tint is applied.
        Drawable alignCenterDrawable = DrawableCompat.wrap(context.getResources().getDrawable(R.drawable.bg_cart_new).mutate());
        DrawableCompat.setTint(alignCenterDrawable, Color.GRAY);
        holder.tv_notice.setBackground(alignCenterDrawable);
    }

    private void bindPrice(TextView wholePriceView, TextView unitView, GoodsItem goodsItem) {
        String units = goodsItem.getBase_units();
        String wholePrice = goodsItem.getWhole_price();
        // The container price is used only for container units when small-unit prices are not
        // configured. For example, with a whole price of 2.5, a conversion of 12 and no numeric
        // offer price, the price is 2.5 × 12 = 30 per container unit.
        if(goodsItem.getUnits() != null && goodsItem.getUnits().equals("container_units") && !ConfigHelper.showSmallUnitPrice()) {
            //计价单位 显示容器单位
            double newUnitPrice;
            if(StringUtils.isNumeric(goodsItem.getOffer_whole_price()))
                newUnitPrice = Double.parseDouble(goodsItem.getOffer_whole_price());
            else
                newUnitPrice = Double.parseDouble(goodsItem.getWhole_price()) * Double.parseDouble(goodsItem.getConversion_number());
            units = goodsItem.getContainer_units();
            wholePrice = CommonUtil.formatPrice(newUnitPrice);
        }

        //是否多规格
        if(goodsItem.getMulti_whole_price() !=null && !goodsItem.getMulti_whole_price().isEmpty()) {
            // Multi-spec goods get a suffix string after the price.
            wholePrice = wholePrice + AppGlobals.appContext.getString(R.string.qi_qwj);
        }
        wholePriceView.setText(CommonUtil.makeDecimalSizeSpan(wholePrice,R.dimen.dimen_18_dip));
        // The unit label reads " /" followed by the unit, for example " /box".
        String spaceUnits = " /"+units;
        unitView.setText(spaceUnits);


    }


    private void changeNumber(GoodsItem goodsItem, boolean isAdd, ImageButton v,GoodsListBigImgAdapter.Holder holder) {
        if (actionListener != null) {
            // Stock is converted into the unit currently shown. For example, a stock of 120 with a
            // conversion of 12 gives 10 container units. A null unit tag also divides by the
            // conversion number.
            double stock = Double.parseDouble(goodsItem.getStock());
            double realStock;
            String units=null;
            if(holder.unitsChangeBtn.getTag()!=null)
               units=holder.unitsChangeBtn.getTag().toString();
            if ("base_units".equals(units)) {
                realStock = stock / 1;
            } else {
                realStock = stock / Double.parseDouble(goodsItem.getConversion_number());
            }
            String number = goodsItem.getNumber();
            if (!StringUtils.isNumeric(number)) {
                // A non-numeric count is treated as zero before any arithmetic.
                number = "0";
            }
            //添加
            if (isAdd) {
                //最低起卖量
                if ("base_units".equals(units) && (StringUtils.isEmptyString(number)||Double.parseDouble(number) < Double.parseDouble(goodsItem.getMin_order()))) {
                    number = String.valueOf(Double.parseDouble(goodsItem.getMin_order())-1);

                } else {
                    if (goodsItem.getIs_double_sell().equals("T")){
                        number = String.valueOf(Double.parseDouble(number) + Double.parseDouble(goodsItem.getMin_order())-1);
                    }
                }
            } else {//减少
                //最低起卖量
                if ("base_units".equals(units) && StringUtils.isNumeric(number) && Double.parseDouble(number) <= Double.parseDouble(goodsItem.getMin_order()) && Double.parseDouble(number) != 0) {
                    number = "1";
                } else {
                    if (!number.equals("0")) {
                        if (goodsItem.getIs_double_sell().equals("T")){
                            number = String.valueOf(Double.parseDouble(number) - Double.parseDouble(goodsItem.getMin_order())+1);
                        }
                    }
                }
            }
            //库存不足提示
            if (Double.parseDouble(number) + 1 > realStock && goodsItem.getInventory_control().equals("N") && isAdd) {
                if ("base_units".equals(units)) {
                    ToastUtil.show(context, AppGlobals.appContext.getString(R.string.kucunzhiyou_dr6) + realStock + goodsItem.getBase_units() + AppGlobals.appContext.getString(R.string.o_tg1));
                } else {
                    ToastUtil.show(context, AppGlobals.appContext.getString(R.string.kucunzhiyou_dr6) + realStock + goodsItem.getContainer_units() + AppGlobals.appContext.getString(R.string.o_tg1));
                }
                return;
            }
            Map<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("goodsId", goodsItem.getGoods_id());
            infoMap.put("priceId", goodsItem.getPrice_id());
            // The options id is always "0" here. hasStgPrice is "T" only for a non-empty
            // number_price list.
            infoMap.put("optionsId", "0");
            infoMap.put("units", units);
            infoMap.put("number", number);
            infoMap.put("price", goodsItem.getWhole_price());
            infoMap.put("cvsNumber", goodsItem.getConversion_number());
            infoMap.put("hasStgPrice", (goodsItem.getNumber_price() != null && goodsItem.getNumber_price().size() != 0) ? "T" : "F");
            try {
                infoMap.put("stgPrice", StringUtils.serializeToString(goodsItem.getNumber_price()));
            } catch (IOException e) {
                // If serialization fails, the map simply lacks "stgPrice" and the action is still
                // sent.
                e.printStackTrace();
            }
            actionListener.onItemAction(isAdd ? ADD_ACTION : MINUS_ACTION, (int) v.getTag(), infoMap, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new footer is inflated on every call, even for item rows, so footerView always refers
        // to the most recent one that Holder compares against.
        footerView =createFooterView();
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new GoodsListBigImgAdapter.Holder(footerView);
        }
        return new GoodsListBigImgAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_new_gds_list, parent, false));

    }

    @Override
    public int getItemViewType(int position) {
        // The footer type also requires a created footer view. For example, with 10 goods and both
        // flags true, the count is 11, so position 10 is the footer.
        if (footerEnabled&&position == getItemCount() - 1 && footerView != null && showFooter) {//最后一个，应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public interface ItemActionListener {
        /**
         * Called for every row action; the meaning of data and view depends on the action code.
         */
        void onItemAction(int action, int position, Object data, View view);
    }
}
