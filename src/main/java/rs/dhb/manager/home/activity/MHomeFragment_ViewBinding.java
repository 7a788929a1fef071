/*
 * Binds 27 views of an MHomeFragment from a source view by resource id and later releases them.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which fails with an
 * exception naming the field if a view is missing or has the wrong type. It then assigns the view
 * straight to the fragment's package-visible field. The instance keeps the target so that unbind
 * can null the same fields. Only the first unbind call succeeds, and any later call throws.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.rs.dhb.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * released.
   */
  private MHomeFragment target;

  /**
   * Must run on the UI thread. The quoted "field '...'" text only labels the error raised when a
   * lookup fails.
   */
  @UiThread
  public MHomeFragment_ViewBinding(MHomeFragment target, View source) {
    this.target = target;

    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_addv, "field 'scrollLayout'", LinearLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addv, "field 'addBtn'", ImageView.class);
    target.chartLayout = Utils.findRequiredViewAsType(source, R.id.chart_sc_layout, "field 'chartLayout'", HorizontalScrollView.class);
    // Requested type is the chart library's PieChart, so a different view under this id fails the
    // lookup.
    target.delayed_pie_chart = Utils.findRequiredViewAsType(source, R.id.delayed_pie_chart, "field 'delayed_pie_chart'", PieChart.class);
    target.ll_list_head = Utils.findRequiredViewAsType(source, R.id.ll_list_head, "field 'll_list_head'", LinearLayout.class);
    target.addScrollV = Utils.findRequiredViewAsType(source, R.id.scrollv, "field 'addScrollV'", HorizontalScrollView.class);
    target.dayBtn = Utils.findRequiredViewAsType(source, R.id.day_btn, "field 'dayBtn'", Button.class);
    target.monthBtn = Utils.findRequiredViewAsType(source, R.id.month_btn, "field 'monthBtn'", Button.class);
    target.yearBtn = Utils.findRequiredViewAsType(source, R.id.year_btn, "field 'yearBtn'", Button.class);
    // Bound as RealHeightListView, so the view in the layout must be that type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pm_list, "field 'listView'", RealHeightListView.class);
    target.pm_customer_list = Utils.findRequiredViewAsType(source, R.id.pm_customer_list, "field 'pm_customer_list'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrv, "field 'scrollView'", NestedScrollView.class);
    target.dateCheckLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'dateCheckLayout'", RelativeLayout.class);
    target.listBarLayout = Utils.findRequiredViewAsType(source, R.id.list_bar_layout, "field 'listBarLayout'", LinearLayout.class);
    target.rankBarLayout = Utils.findRequiredViewAsType(source, R.id.rank_bar_layout, "field 'rankBarLayout'", RelativeLayout.class);
    target.mChartLayout = Utils.findRequiredViewAsType(source, R.id.chartLayout, "field 'mChartLayout'", RelativeLayout.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.color_tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.color1V = Utils.findRequiredViewAsType(source, R.id.coclor1, "field 'color1V'", TextView.class);
    target.color2V = Utils.findRequiredViewAsType(source, R.id.coclor2, "field 'color2V'", TextView.class);
    target.tips1V = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips1V'", TextView.class);
    target.tips2V = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tips2V'", TextView.class);
    target.rankNumV = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNumV'", TextView.class);
    // Field names and ids do not pair by name here: rankValueV takes R.id.rank_money and
    // rankChangeV takes R.id.rank_value.
    target.rankValueV = Utils.findRequiredViewAsType(source, R.id.rank_money, "field 'rankValueV'", TextView.class);
    target.rankChangeV = Utils.findRequiredViewAsType(source, R.id.rank_value, "field 'rankChangeV'", TextView.class);
    target.categoryBtn = Utils.findRequiredViewAsType(source, R.id.categoryBtn, "field 'categoryBtn'", TextView.class);
    target.rank_ex_month = Utils.findRequiredViewAsType(source, R.id.rank_ex_month, "field 'rank_ex_month'", TextView.class);
    target.rank_n_month = Utils.findRequiredViewAsType(source, R.id.rank_n_month, "field 'rank_n_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes every later unbind call hit the exception above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy. After this,
    // the fragment must not touch these views until it is bound again.
    target.scrollLayout = null;
    target.addBtn = null;
    target.chartLayout = null;
    target.delayed_pie_chart = null;
    target.ll_list_head = null;
    target.addScrollV = null;
    target.dayBtn = null;
    target.monthBtn = null;
    target.yearBtn = null;
    target.listView = null;
    target.pm_customer_list = null;
    target.scrollView = null;
    target.dateCheckLayout = null;
    target.listBarLayout = null;
    target.rankBarLayout = null;
    target.mChartLayout = null;
    target.tipsLayout = null;
    target.color1V = null;
    target.color2V = null;
    target.tips1V = null;
    target.tips2V = null;
    target.rankNumV = null;
    target.rankValueV = null;
    target.rankChangeV = null;
    target.categoryBtn = null;
    target.rank_ex_month = null;
    target.rank_n_month = null;
  }
}
