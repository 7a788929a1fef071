/*
 * Sets up a PieChart with a center hole and loads one data set into it, all from the constructor.
 * initChart applies the appearance settings, loads the OpenSans fonts from assets and builds the
 * gray center text, then calls fillData. fillData turns either the delay-count list or the rate
 * list into slices, picks colors, attaches the data and invalidates the chart so it redraws. The
 * class never calls applySerifFont itself.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.b.j;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.p;
import com.github.mikephil.charting.h.a_2;

import com.rs.dhb.utils.CommonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.home.model.RankResult2;
import rs.dhb.manager.home.model.SaleGoodsRank;

public class PieChartConfigurator {

    private Typeface typeface;
    private List<RankResult2.DataBean.ShowPictureBean> pictureList;
    private List<SaleGoodsRank.DataBean.ListBean> rankList;
    private PieChart pieChart;
    private Context context;
    /**
     * Picks the slice source in fillData: false reads pictureList and true reads rankList. Only
     * the second constructor sets it.
     */
    private boolean useSaleRank = false;

    public PieChartConfigurator(Context context, PieChart pieChart, List<RankResult2.DataBean.ShowPictureBean> pictureList) {
        this.context = context;
        this.pieChart = pieChart;
        this.pictureList = pictureList;
        this.initChart();
    }

    public PieChartConfigurator(Context context, PieChart pieChart, List<SaleGoodsRank.DataBean.ListBean> rankList, boolean useSaleRank) {
        this.context = context;
        this.pieChart = pieChart;
        this.rankList = rankList;
        this.useSaleRank = useSaleRank;
        this.initChart();
    }

    private void initChart() {
        this.pieChart.setUsePercentValues(true);
        this.pieChart.getDescription().g(false);
        this.pieChart.c(5.0F, 10.0F, 5.0F, 5.0F);
        this.pieChart.setDragDecelerationFrictionCoef(0.95F);
        // Must be loaded before fillData runs at the end of this method, because fillData passes
        // it to the chart data.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans-Regular.ttf");
        this.pieChart.setCenterTextTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans-Light.ttf"));
        this.pieChart.setCenterText(this.buildCenterText());
        this.pieChart.c(20.0F, 0.0F, 20.0F, 0.0F);
        this.pieChart.setDrawHoleEnabled(true);
        // -1 is 0xFFFFFFFF, opaque white, for both the hole and the ring around it; the ring is
        // then drawn at alpha 110 out of 255.
        this.pieChart.setHoleColor(-1);
        this.pieChart.setTransparentCircleColor(-1);
        this.pieChart.setTransparentCircleAlpha(110);
        this.pieChart.setHoleRadius(30.0F);
        this.pieChart.setTransparentCircleRadius(35.0F);
        this.pieChart.setDrawCenterText(true);
        this.pieChart.setRotationAngle(0.0F);
        this.pieChart.setRotationEnabled(true);
        this.pieChart.setHighlightPerTapEnabled(true);
        // Both callbacks are empty, so selection events arrive and are ignored.
        this.pieChart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.c() {
            @Override
            public void a() {
            }

            @Override
            public void a(Entry e, d h) {
            }
        });
        this.pieChart.b(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = this.pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.a(false);
        l.g(false);
        l.l(10.0F);
        // Runs last so the typeface field and the settings above are already in place when the
        // data is attached.
        this.fillData();
    }

    private void fillData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (!useSaleRank) {
            for (RankResult2.DataBean.ShowPictureBean bean : this.pictureList) {
                // Each bean becomes one slice, with the parsed count as its value and the day text
                // as its label; text that does not parse as a float throws NumberFormatException
                // out of the constructor.
                entries.add(new PieEntry(Float.parseFloat(bean.getDelay_count()), bean.getDelay_days()));
            }
        } else {
            for (SaleGoodsRank.DataBean.ListBean bean : this.rankList) {
                entries.add(new PieEntry(Float.parseFloat(bean.getRate()), bean.getCategory_name()));
            }
        }

        // The label is fixed and stays the same whichever list is used.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.a(3.0F);
        dataSet.f(5.0F);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are appended in a fixed order: these four hex colors, then every entry of each
        // a_2 array in the order d, f, c, e, then one final value from a_2.a().
        int[] baseColors = new int[]{CommonUtil.parseHexColor("#2ecc71"), CommonUtil.parseHexColor("#f1c40f"), CommonUtil.parseHexColor("#e74c3c"), CommonUtil.parseHexColor("#3498db")};
        int[] palette = baseColors;
        int count = baseColors.length;

        int index;
        int color;
        for (index = 0; index < count; ++index) {
            color = palette[index];
            colors.add(Integer.valueOf(color));
        }

        palette = a_2.d;
        count = palette.length;

        int templateColor;
        for (index = 0; index < count; ++index) {
            templateColor = palette[index];
            colors.add(Integer.valueOf(templateColor));
        }

        palette = a_2.f;
        count = palette.length;

        for (index = 0; index < count; ++index) {
            color = palette[index];
            colors.add(Integer.valueOf(color));
        }

        palette = a_2.c;
        count = palette.length;

        for (index = 0; index < count; ++index) {
            color = palette[index];
            colors.add(Integer.valueOf(color));
        }

        palette = a_2.e;
        count = palette.length;

        for (index = 0; index < count; ++index) {
            color = palette[index];
            colors.add(Integer.valueOf(color));
        }

        colors.add(Integer.valueOf(a_2.a()));
        dataSet.a(colors);
        dataSet.i(80.0F);
        dataSet.j(0.6F);
        dataSet.k(0.6F);
        dataSet.a(-1);
        dataSet.a(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.b(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Wraps the single data set and is given the typeface loaded in initChart.
        p data = new p(dataSet);
        data.setValueFormatter(new j());
        data.b(10.0F);
        data.c(-1);
        data.a(this.typeface);
        this.pieChart.setData(data);
        this.pieChart.a((d[]) null);
        this.pieChart.invalidate();
    }

    private SpannableString buildCenterText() {
        // Two lines split by the newline; each span covers the whole string: an unchanged relative
        // size, style 1 (Typeface.BOLD) and gray #aaaaaa.
        String str = "非及时\n发货报表";
        SpannableString s = new SpannableString(str);
        s.setSpan(new RelativeSizeSpan(1.0F), 0, s.length(), 0);
        s.setSpan(new StyleSpan(1), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, s.length(), 0);
        return s;
    }

    // Replaces the system SERIF typeface with the bundled font via reflection
    public Typeface applySerifFont() {
        // The font is loaded and returned even when the reflection below fails.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/SYFZLTKHJW.TTF");

        try {
            Field serifField = Typeface.class.getDeclaredField("SERIF");
            serifField.setAccessible(true);
            // Writing the static field swaps SERIF for every later reader in the process, not just
            // this chart; either reflection failure is only printed.
            serifField.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return typeface;
    }
}
