/*
 * Renders ranking rows from one of four data sources, chosen by which constructor built the
 * adapter. The first constructor takes RankResult entries and a display mode; the other three
 * force mode 4 and differ only in list type. getCount and getItem pick the list by checking
 * showDataList, then saleList, then visitList, falling back to rankInfos. getView uses displayMode
 * to choose the row layout and the binding branch. Modes 0 to 3 hide the image, and modes 0 and 3
 * also fill two extra columns.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.zenvidex.dhbplugin.utils.DensityUtil;
import com.zenvidex.dhbplugin.view.CircleImageView;

import java.util.List;

import rs.dhb.manager.home.model.RankResult;
import rs.dhb.manager.home.model.RankResult2;
import rs.dhb.manager.home.model.SaleGoodsRank;
import rs.dhb.manager.home.model.VisitRank;

/**
 * 客户的排行  适配器
 */

public class MClientRankAdapter extends BaseAdapter {

    private Context context;
    private List<RankResult.RankInfo> rankInfos;
    /**
     * Values 0–3 come from the first constructor, and 4 is set by the rest. Mode 1 inflates one
     * layout, mode 4 another, and any other value the default one. It is never reassigned after
     * construction, so recycled rows always match the mode.
     */
    private int displayMode;
    private List<RankResult2.DataBean.ShowDataBean> showDataList;
    List<VisitRank.DataBean.ShowDataBean> visitList;
    private List<SaleGoodsRank.DataBean.ListBean> saleList;
    /**
     * rankInfo must be non-null, since getCount and getView fall back to it when the other lists
     * are null.
     */
    public MClientRankAdapter(Context context, List<RankResult.RankInfo> rankInfo, int mode) {
        this.context = context;
        this.rankInfos = rankInfo;
        this.displayMode = mode;
    }
    public MClientRankAdapter(Context context, List<RankResult2.DataBean.ShowDataBean> showDataList) {
        this.context = context;
        this.showDataList=showDataList;
        displayMode = 4;
    }
    /**
     * The boolean only distinguishes this overload from the others.
     */
    public MClientRankAdapter(Context context, List<SaleGoodsRank.DataBean.ListBean> saleGoodsList,boolean is) {
        this.context = context;
        this.saleList = saleGoodsList;
        displayMode = 4;
    }
    /**
     * The int and the boolean only distinguish this overload from the others.
     */
    public MClientRankAdapter(Context context, List<VisitRank.DataBean.ShowDataBean> visitRankList,int i,boolean w) {
        this.context = context;
        this.visitList=visitRankList;
        displayMode = 4;
    }
    @Override
    public int getCount() {
        // Checked in order: showDataList, then saleList, then visitList, then rankInfos; getItem
        // follows the same order.
        if(showDataList==null){
        if(saleList!=null){
            return saleList.size();
        }
        if(visitList!=null){
            return visitList.size();
        }
        return rankInfos.size();
        }else {
            return showDataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if(showDataList==null) {
            if(saleList!=null){
                return saleList.get(position);
            }
            if(visitList!=null){
                return visitList.get(position);
            }
            return rankInfos.get(position);
        }else {
            return showDataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        // The layout is picked only when inflating; reuse works because displayMode is fixed per
        // adapter.
        if (convertView == null) {
            if (displayMode == 1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_client_rank2, null);
            } else if(displayMode==4) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_client_rank3, null);
            }
            else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_client_rank, null);
            }
            holder = new RankViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        if (displayMode != 4) {
            RankResult.RankInfo rankInfo = rankInfos.get(position);
            holder.numV.setText(String.valueOf(position + 1));

            // With no logo nothing is loaded, so a recycled image view keeps its earlier picture.
            if (rankInfo.getLogo() != null && !rankInfo.getLogo().equals("")) {
                Glide.with(context).load(rankInfo.getLogo()).into(holder.imgV);
            }
            holder.nameV.setText(rankInfo.getValue_name());
            holder.valueV.setText("$" + rankInfo.getAmount());

            Drawable drawable;
            // The change text is matched against the two localized words to choose the up, down or
            // neutral icon, which is drawn left of the text with 10 px padding.
            if (rankInfo.getChange().contains(AppGlobals.appContext.getString(R.string.shangsheng_k0e))) {
                drawable = parent.getContext().getResources().getDrawable(R.drawable.up);
            } else if (rankInfo.getChange().contains(AppGlobals.appContext.getString(R.string.xiajiang_wfa))) {
                drawable = parent.getContext().getResources().getDrawable(R.drawable.down);
            } else {
                drawable = parent.getContext().getResources().getDrawable(R.drawable.gg);
            }
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, needs explicit bounds,
            // so the minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.rankV.setCompoundDrawablePadding(10);
            holder.rankV.setCompoundDrawables(drawable, null, null, null);
            // The first two characters of the change text are dropped for display; text shorter
            // than two characters throws.
            holder.rankV.setText(rankInfo.getChange().substring(2));

            int theme_color = Color.parseColor("#666666");
            int value_color = Color.parseColor("#333333");
            // Rows flagged by isShow are highlighted in orange; others use grey for text and a
            // darker grey for the value.
            if (rankInfo.isShow()) {
                theme_color = Color.parseColor("#ff6e00");
                value_color = Color.parseColor("#ff6e00");
            }

            holder.numV.setTextColor(theme_color);
            holder.nameV.setTextColor(theme_color);
            holder.valueV.setTextColor(value_color);
            holder.rankV.setTextColor(theme_color);
            // Modes 0 and 3 look up two extra columns by id on each bind. When front_nums is
            // present they show the front and current numbers; otherwise they show the conversion
            // rate and the point.
            if (displayMode == 0 || displayMode == 3) {
                TextView exMonth = convertView.findViewById(R.id.tv_ex_month);
                TextView now = convertView.findViewById(R.id.tv_next_month);
                if (rankInfo.getFront_nums() != null && !rankInfo.getFront_nums().equals("")) {
                    exMonth.setText(rankInfo.getFront_nums());
                    now.setText(rankInfo.getNow_nums());
                } else {
                    exMonth.setText(rankInfo.getConversion_rate());
                    if (rankInfo.getPoint() != null && !rankInfo.getPoint().equals("")) {
                        // Two decimals, so "3.14159" shows "3.14". The default locale decides the
                        // decimal separator, and non-numeric point text throws. An empty point
                        // clears the column.
                        now.setText(String.format("%.2f", Float.parseFloat(rankInfo.getPoint())));
                    } else {
                        now.setText("");
                    }
                }
                exMonth.setTextColor(theme_color);
                now.setTextColor(theme_color);
            }
        } else {
            // Mode 4 binds whichever list is non-null, in the same order as getCount.
            if(showDataList!=null){
                RankResult2.DataBean.ShowDataBean bean = showDataList.get(position);
                holder.numV.setText(""+(position+1));
                holder.nameV.setText(bean.getGoods_name());
                holder.nameV.setMaxLines(1);
                holder.nameV.setMaxEms(12);
                holder.nameV.setEllipsize(null);
                holder.nameV.setTextSize(13);
                // Delay days are shown with a fixed suffix.
                holder.rankV.setText(bean.getDelayDays()+"天");
                holder.valueV.setText(bean.getDelayNumber());
            }else {
                if(saleList!=null){
                    // Sale rows leave numV unset and put the amount in the rank column.
                    SaleGoodsRank.DataBean.ListBean bean = saleList.get(position);
                    holder.nameV.setText(bean.getCategory_name());
                    holder.nameV.setMaxLines(1);
                    holder.nameV.setMaxEms(12);
                    holder.nameV.setEllipsize(null);
                    holder.valueV.setText(bean.getGoods_number());
                    holder.rankV.setText(bean.getGoods_amounts());
                }else {
                    VisitRank.DataBean.ShowDataBean bean = visitList.get(position);
                    holder.nameV.setText(bean.getStaff_name());
                    holder.nameV.setMaxLines(1);
                    holder.nameV.setMaxEms(12);
                    holder.nameV.setEllipsize(null);
                    // Requires the value view to sit in a LinearLayout; it gets a 60 dp right
                    // margin and start alignment.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.valueV.getLayoutParams();
                    lp.setMargins(0,0, DensityUtil.dipToPx(context,60),0);
                    holder.valueV.setLayoutParams(lp);
                    holder.valueV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    // Compared as text: any count other than exactly "0" is red, so "00" is red as
                    // well.
                    if(!bean.getVisit_count().equals("0")){
                        holder.valueV.setTextColor(Color.RED);
                    }else {
                        holder.valueV.setTextColor(Color.GREEN);
                    }
                    holder.valueV.setText(bean.getVisit_count());
                    // The client count column is looked up on each bind, because the holder does
                    // not bind it.
                    TextView tView = convertView.findViewById(R.id.l_value_2);
                    tView.setText(bean.getClient_count());

                    // Likewise, a rate other than exactly "0%" gets an up arrow in red, while "0%"
                    // gets dashes in green.
                    if(!bean.getRate().equals("0%"))
                    {
                        holder.rankV.setText(bean.getRate()+" ↑ ");
                        holder.rankV.setTextColor(Color.RED);
                    }else {
                        holder.rankV.setText(bean.getRate()+" -- ");
                        holder.rankV.setTextColor(Color.GREEN);
                    }


                }

            }



        }
        // Modes 0 to 3 hide the image. Mode 4 and any other value show it, although the mode-4
        // branch loads no image.
        switch (displayMode) {
            case 0:
            case 1:
            case 2:
            case 3:
                holder.imgV.setVisibility(View.GONE);
                break;
            default:
                holder.imgV.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    /**
     * All five ids are required by these bindings, so each of the three row layouts must contain
     * them.
     */
    public class RankViewHolder {
        @BindView(R.id.l_num)
        TextView numV;
        @BindView(R.id.l_img)
        CircleImageView imgV;
        @BindView(R.id.l_name)
        TextView nameV;
        @BindView(R.id.l_value)
        TextView valueV;
        @BindView(R.id.l_rank)
        TextView rankV;

        public RankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
