/*
 * Shows a list of goods as rows with an optional picture, title, unit, number, tags, price and a
 * sale-status button. getView reuses a Holder kept in the row's tag. It chooses between the
 * picture block and a tag-decorated title by isHasPicture, and shows a spec count for items with
 * options. Each bind attaches a fresh click listener that passes the position, the clicked view
 * and the goods id to the AdapterViewListener given at construction.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.List;

import rs.dhb.manager.goods.model.MGoodsListResult;

/**
 * 商品列表适配器
 */
public class MGoodsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Looked up again when a row is clicked, so the reported goods id comes from the list as it
     * stands at that moment.
     */
    private List<MGoodsListResult.MGoodsListItem> items;
    private AdapterViewListener listener;

    public MGoodsListAdapter(List<MGoodsListResult.MGoodsListItem> items, Context context,
                             AdapterViewListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_m_goodslist_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MGoodsListResult.MGoodsListItem item = items.get(position);
        // Picture rows show the image block and the name with its model. Rows without a picture
        // hide the block and may put tag icons into the title instead.
        if (item.isHasPicture()) {
            holder.imgLayout.setVisibility(View.VISIBLE);
            holder.photo.setTag(item.getGoods_picture());
            // A null or empty picture URL shows the placeholder drawable instead of loading
            // through Fresco.
            if (item.getGoods_picture() != null && !item.getGoods_picture().equals("")) {
                holder.photo.setImageURI(Uri.parse(item.getGoods_picture()));
            } else {
                holder.photo.setImageResource(R.drawable.invalid2);
            }
            // Example: name Tea and model 500g give Tea（500g）, with full-width parentheses.
            if (StringUtils.isEmptyString(item.getGoods_model())) {
                holder.title.setText(item.getGoods_name());
            } else {
                holder.title.setText(item.getGoods_name() + "（"
                        + item.getGoods_model() + "）");
            }
        } else {
            holder.imgLayout.setVisibility(View.GONE);
            // Type tags are added to the name only when goods_type is non-empty.
            if (!StringUtils.isEmptyString(item.getGoods_type())) {
                holder.title.setText(CommonUtil.buildTagSpansDefault(context,
                        new StringBuilder(item.getGoods_name()), item.getGoods_type(), item.getGoods_new_type()));
            } else {
                holder.title.setText(item.getGoods_name());
            }
        }

        // Only options "T" shows the spec counter; an empty price count clears the text rather
        // than hiding the view.
        if ("T".equals(item.getOptions())) {
            holder.priceCount.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyString(item.getPrice_count())) {
                holder.priceCount.setText("");
            } else {
                holder.priceCount.setText(item.getPrice_count() + AppGlobals.appContext.getString(R.string.zhongguige_nq7));
            }
        } else {
            holder.priceCount.setVisibility(View.GONE);
        }

        holder.unit.setText(item.getBase_units());
        holder.goodsNumV.setText(AppGlobals.appContext.getString(R.string.bianhao_stq) + item.getGoods_num());
        // The tag line is built from empty text on every bind, separately from the title.
        holder.tags.setText(CommonUtil.buildTagSpansDefault(context, new StringBuilder(""), item.getGoods_type(), item.getGoods_new_type()));

        holder.price.setText(item.getWhole_price());
        // getTranslation must be non-null, since switching on a null String throws. Code 3 shows
        // the status button with a fixed label and code 2 with a localized one. In every case the
        // cart image button is hidden.
        switch (item.getTranslation()) {
            case "3":
                holder.shopping_car_no.setVisibility(View.VISIBLE);
                holder.shopping_car.setVisibility(View.GONE);
                holder.shopping_car_no.setText("售罄");
                break;
            case "2":
                holder.shopping_car_no.setVisibility(View.VISIBLE);
                holder.shopping_car.setVisibility(View.GONE);
                holder.shopping_car_no.setText(AppGlobals.appContext.getString(R.string.yushou_avd));
                break;
            default:
                holder.shopping_car_no.setVisibility(View.GONE);
                holder.shopping_car.setVisibility(View.GONE);
                break;
        }
        // A new listener is made on each bind so that a click reports the position currently
        // bound.
        convertView.setOnClickListener(new ItemClickListener(convertView,
                position));
        return convertView;
    }

    /**
     * Holds the bound position; the row view is kept, but onClick reports the clicked view v.
     */
    class ItemClickListener implements View.OnClickListener {
        int position;
        View itemView;

        public ItemClickListener(View itemView, int position) {
            this.itemView = itemView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The goods id is read from items at click time.
            listener.adapterViewClicked(position, v, items.get(position).getGoods_id());
        }
    }

    private SpannableString buildTagSpans(String goods_type, int length) {
        SpannableString spannableString = new SpannableString(goods_type);
        Resources res = context.getResources();
        for (int i = 0; i < length; i += 2) {
            String substring = goods_type.substring(i, i + 1);
            Drawable drawable;
            switch (substring) {
                case "推":
                    drawable = res.getDrawable(R.drawable.recommend);
                    break;
                case "热":
                    drawable = res.getDrawable(R.drawable.selling);
                    break;
                default:
                    drawable = res.getDrawable(R.drawable.xin);
                    break;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Binds the row's views once per inflated layout and is reused through the view tag.
     */
    class Holder {
        @BindView(R.id.goods_l_img)
        SimpleDraweeView photo;
        @BindView(R.id.goods_l_name)
        TextView title;
        @BindView(R.id.goods_l_unit1)
        TextView unit;
        @BindView(R.id.m_goods_tags_tv)
        TextView tags;
        @BindView(R.id.goods_l_price_l)
        LinearLayout priceLayout;

        @BindView(R.id.goods_l_car)
        ImageButton shopping_car;

        @BindView(R.id.goods_l_car_no)
        Button shopping_car_no;

        @BindView(R.id.goods_l_price)
        TextView price;
        @BindView(R.id.goods_l_bh)
        TextView goodsNumV;

        @BindView(R.id.goods_l_dgg)
        TextView priceCount;

        @BindView(R.id.goods_l_img_layout)
        RelativeLayout imgLayout;

        @BindView(R.id.goods_info_layout_layout)
        RelativeLayout noClickLayout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
