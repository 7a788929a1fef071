/*
 * Shows a bottom popup that lists area codes; tapping a row writes that row's area code into a
 * TextView supplied by the caller, posts a CountryEvent with the row index on the event bus, and
 * closes the popup. Any subscriber to the event must index the same list, in the same order, that
 * was given to the constructor.
 */
package com.rs.dhb.login.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.f;
import com.rs.dhb.R;
import com.rs.dhb.login.model.AreaNum;
import com.rs.dhb.login.model.CountryEvent;
import com.rs.dhb.utils.EventBusHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AreaPopup extends BottomPopupView {
    private Activity activity;
    /**
     * Both the adapter and the click handler index this list by position, so its order is what
     * links each row to the index sent in CountryEvent.
     */
    private List<AreaNum.DataBean.CountriesBean> countries;
    private TextView areaText;
    private CommonAdapter<AreaNum.DataBean.CountriesBean> adapter;
    RecyclerView recyclerView;
    public AreaPopup(@NonNull Activity activity, List<AreaNum.DataBean.CountriesBean> countries,TextView areaText) {
        super(activity);
        this.activity = activity;
        this.countries = countries;
        this.areaText=areaText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.rv_area_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each row shows the area code's display form, a space, then the English name; for
        // example, a bean with the values "+1" and "Canada" shows "+1 Canada".
        adapter = new CommonAdapter<AreaNum.DataBean.CountriesBean>(activity, R.layout.item_area_pop,countries) {
            @Override
            protected void convert(ViewHolder holder, AreaNum.DataBean.CountriesBean countriesBean, int position) {
                convertArea(holder,countriesBean,position);
            }
            protected  void convertArea(ViewHolder holder, AreaNum.DataBean.CountriesBean countriesBean, int position) {
                holder.setText(R.id.tv_item_area,countriesBean.getArea_num_show()+" "+countriesBean.getArea_en_name());
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                   // Only the area code goes into the TextView, without the name. The event
                   // carries the position i, not the bean.
                   areaText.setText(countries.get(i).getArea_num_show());
                   EventBusHelper.post(new CountryEvent(i));
                   dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup height at 85% of the value f.a returns for this context, truncated to
        // int; for example, 2000 gives 1700.
        return (int) (f.a(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_area;
    }
}
