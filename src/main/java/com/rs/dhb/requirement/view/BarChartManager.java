/*
 * Configures an MPAndroidChart BarChart in two independent ways. The constructor caches the chart,
 * its three axes and a ReportList. showBarChart then restyles that chart, builds one data set from
 * the given entries, labels each x position with the matching report item's F_HG_PL value and
 * shows left-axis values as percent text. setBarChart instead styles whichever chart is passed in,
 * using caller-supplied names and values, and fills it through setBarChartData. The range,
 * limit-line and description setters act on the cached chart and axes, then redraw with
 * invalidate.
 */
package com.rs.dhb.requirement.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.rs.dhb.R;
import com.rs.dhb.requirement.model.ReportList;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChartManager {

	private BarChart mBarChart;
	private YAxis leftAxis; // 左边Y轴
	private YAxis rightAxis; // 右边Y轴
	private XAxis xAxis; // X轴
	/**
	 * Rebuilt on every showBarChart call; the x-axis label lambda checks its size before indexing
	 * the names array copied from it.
	 */
	private List<String> nameList;
	/**
	 * Only stores references; no styling happens until showBarChart or setBarChart runs.
	 */
	public BarChartManager(BarChart barChart, ReportList reportList) {
		this.mBarChart = barChart;
		leftAxis = mBarChart.getAxisLeft();
		rightAxis = mBarChart.getAxisRight();
		xAxis = mBarChart.getXAxis();
		this.reportList = reportList;
	}
	private ReportList reportList;

	/**
	 * Created in initLineChart and read by MyYAxisValueFormatter, so that formatter can only run
	 * after showBarChart has been called.
	 */
	private DecimalFormat mFormat;
	/**
	 * 初始化BarChart图表
	 */
	private void initLineChart() {
		// "#,###.##" groups thousands and keeps at most two decimals: 1234.567 becomes "1,234.57"
		// and 80.0 becomes "80".
		mFormat = new DecimalFormat("#,###.##");
		mBarChart.setBackgroundColor(Color.WHITE);// 设置背景颜色
		mBarChart.setDrawGridBackground(false);
		mBarChart.setDrawBarShadow(false);//设置图块阴影是否显示
		mBarChart.setBorderColor(Color.parseColor("#ff0000"));//背景边框颜色
		mBarChart.setTouchEnabled(true); // 设置是否可以触摸
		// Dragging stays on while every zoom path is off, so users reach bars outside the visible
		// range by dragging rather than zooming.
		mBarChart.setDragEnabled(true);// 是否可以拖拽
		mBarChart.setScaleEnabled(false);// 是否可以缩放
		mBarChart.setScaleXEnabled(false);
		mBarChart.setScaleYEnabled(false);
		mBarChart.setPinchZoom(false);// 双指缩放
		mBarChart.setDoubleTapToZoomEnabled(false);//双击缩放
		mBarChart.setDragDecelerationEnabled(true);//拖拽后是否有惯性效果
		mBarChart.setDrawBorders(false);//不画边框
		// 动画
		mBarChart.b(1000, Easing.EasingOption.Linear);
		mBarChart.a(1000, Easing.EasingOption.Linear);
		mBarChart.getDescription().g(false);//设置描述
		Legend legend = mBarChart.getLegend();// 图例
		legend.setForm(Legend.LegendForm.NONE);// 不显示图例形状
		legend.l(11f);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 设置图例的位置
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		legend.a(false);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x坐标轴位置
		xAxis.m(-50);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.c(1f);
		xAxis.a(false);
		xAxis.setTypeface(Typeface.DEFAULT_BOLD);// 设置字体
		xAxis.c(true);
		leftAxis.a(false);
		rightAxis.d(0f);//右侧y轴最小值设为0
		leftAxis.d(0f);//左侧y轴最小值设为0
		leftAxis.e(Color.parseColor("#333333"));
		rightAxis.g(false);//右边的y轴不显示
	}

	/**
	 * 展示柱状图
	 * @param dataList 展示的数据集合
	 * @param name 柱状图的名字
	 * @param color 柱子的颜色
	 */
	public void showBarChart(List<BarEntry> dataList, String name, int color) {
		// The full styling runs on every call, which also recreates mFormat before the y-axis
		// formatter below is installed.
		initLineChart();
		// 创建一个数据集,并给它一个类型
		BarDataSet barDataSet = new BarDataSet(dataList, name);
		barDataSet.g(color);//设置柱子的颜色
		barDataSet.b(true);//点上显示数据
		barDataSet.b(9f);//点上字体大小
		barDataSet.d(1f);
		barDataSet.c(15f);
		List<IBarDataSet> barDataSets = new ArrayList<>();
		barDataSets.add(barDataSet);
		BarData barData = new BarData(barDataSets);
		barData.a(0.3f); //柱子宽度
		// Labels come from reportList rather than dataList, so the bar at x = i is labelled with
		// report item i, and both lists need the same order.
		nameList = new ArrayList<>();

		for (int i=0;i<reportList.getData().size();i++){
			nameList.add(reportList.getData().get(i).getF_HG_PL());
		}
		String[] names = nameList.toArray(new String[0]);
		String percentLabels[] = {"91%","92%","93%","94%","95%","96%"};
		xAxis.a(dataList.size()+1,true);
		xAxis.d(true);
		// x values are truncated to ints, so 3.0 shows names[3]; negative positions and positions
		// past the last name get an empty label.
		xAxis.setValueFormatter((v, axis) -> {
			int index = (int) v;
            if (index >= 0 && index < nameList.size()) {
                return names[index];
			}else {
                return "";
            }
		});
		xAxis.e(Color.parseColor("#d5d5d5"));
		xAxis.b(Color.parseColor("#d5d5d5"));
		MyYAxisValueFormatter myYAxisValueFormatter = new MyYAxisValueFormatter(percentLabels);
		leftAxis.setValueFormatter(myYAxisValueFormatter);
		leftAxis.b(Color.parseColor("#d5d5d5"));
		leftAxis.f(80);
		leftAxis.d(50);
		mBarChart.setData(barData);
		// At most eight x units are visible at once, with the rest reached by dragging; this is
		// set after setData so it applies to the loaded data.
		mBarChart.setVisibleXRangeMaximum(8);
	}
	/**
	 * An inner, non-static class because it reads the enclosing manager's mFormat, so it has to be
	 * created from a BarChartManager instance.
	 */
	public class MyYAxisValueFormatter implements IAxisValueFormatter {

        private String [] xValues;
        public MyYAxisValueFormatter(String [] xValues){
            this.xValues=xValues;
        }

        @Override
        public String getFormattedValue(float v, AxisBase axis){
			// The axis value is formatted and given a percent sign, e.g. 85.5 gives "85.5%" and
			// 1000 gives "1,000%".
			return mFormat.format(v)+"%";
        }
    }
	/**
	 * 设置柱状图样式
	 *
	 * @param mBarChart
	 * @param names
	 */
	public void setBarChart(final BarChart mBarChart, final List<String> names,
							final List<Float> data, final String lable,
							final float textSize, Integer color) {
		// The chart parameter shadows the mBarChart field, and xAxis and rightAxis below are
		// locals shadowing fields too, so this styles the chart passed in and leaves the
		// constructor's chart and cached axes untouched.
		mBarChart.setBackgroundColor(Color.WHITE);// 设置背景颜色
		mBarChart.setDrawGridBackground(false);
		mBarChart.setDrawBarShadow(false);
		mBarChart.setBorderColor(Color.parseColor("#ff0000"));//背景边框颜色
		mBarChart.setTouchEnabled(true); // 设置是否可以触摸
		mBarChart.setDragEnabled(true);// 是否可以拖拽
		mBarChart.setScaleEnabled(false);// 是否可以缩放
		mBarChart.setScaleXEnabled(false);
		mBarChart.setScaleYEnabled(false);
		mBarChart.setPinchZoom(false);// 双指缩放
		mBarChart.setDoubleTapToZoomEnabled(false);
		mBarChart.setDragDecelerationEnabled(true);
		mBarChart.setDrawBorders(false);//不画边框
		mBarChart.getDescription().g(false);
		// names must hold a label for every bar index the axis asks for, because the formatter
		// looks each index up directly.
		StringAxisValueFormatter formatter = new StringAxisValueFormatter(names);
		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.a(false);
		xAxis.c(1f);
		xAxis.setValueFormatter(formatter);
		xAxis.l(textSize);
		xAxis.e(Color.parseColor("#aaaaaa"));//坐标刻度的颜色为灰色
		xAxis.setTypeface(Typeface.DEFAULT_BOLD);
		xAxis.m(60);
		YAxis leftAis = mBarChart.getAxisLeft();
		YAxis rightAxis = mBarChart.getAxisRight();
		leftAis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAis.d(0.0f);
		rightAxis.d(0f);
		leftAis.a(false);
		leftAis.d(false);
		leftAis.b(false);
		leftAis.e(Color.parseColor("#333333"));
		leftAis.p(0f);
		rightAxis.g(false);
		mBarChart.getAxisRight().g(false);//右边的y轴不显示
		Legend legend = mBarChart.getLegend();
		legend.setForm(Legend.LegendForm.NONE);
		legend.l(11f);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		legend.a(false);
		// Data is filled in only after all axis and legend styling; the offsets, bar fitting and
		// animation that follow run with the data in place.
		setBarChartData(mBarChart, data, lable, color);
		mBarChart.setExtraBottomOffset(0);
		mBarChart.setExtraTopOffset(0);
		mBarChart.setFitBars(true); // 使两侧的柱图完全显示
		mBarChart.a(1500, 1500); // 动画
	}

	/**
	 * x轴标签
	 */
	public static class StringAxisValueFormatter implements IAxisValueFormatter {
		private List<String> mStrs;

		public StringAxisValueFormatter(List<String> strs) {
			this.mStrs = strs;
		}

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			// The position is truncated, so 1.0 reads mStrs.get(1), and the list has to be at
			// least as long as the bar data.
			return mStrs.get((int) value);
		}

	}


	/**
	 * 填充数据
	 *
	 * @param mBarChart
	 * @param data
	 * @param label
	 */
	private static void setBarChartData(BarChart mBarChart, List<Float> data,
										String label, Integer color) {
		// Each value becomes a bar at x equal to its list index, so data.get(0) is drawn at x = 0
		// and labelled names.get(0).
		ArrayList<BarEntry> barEntries = new ArrayList<>();
		int size = data.size();
		for (int i = 0; i < size; i++) {
			barEntries.add(new BarEntry(i, data.get(i)));
		}
		// When the chart already holds data, the existing BarData is reused and refreshed instead
		// of building a new set, so label and color take effect only in the else branch.
		if (mBarChart.getData() != null
				&& ((BarData) mBarChart.getData()).d() > 0) {
			((BarDataSet) ((BarData) mBarChart.getData()).a(0)).c(barEntries);
			((BarData) mBarChart.getData()).b();
			mBarChart.i();
		} else {
			BarDataSet dataSet = new BarDataSet(barEntries, label);
			// A null color falls back to the color resource new_logo_text_color, resolved against
			// the chart's Context.
			if (color == null) {
				dataSet.g(ContextCompat.getColor(mBarChart.getContext(),
						R.color.new_logo_text_color));
			} else {
				dataSet.g(color);
			}
			dataSet.d(1f);
			dataSet.c(15f);
			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(dataSet);
			BarData barData = new BarData(dataSets);
			barData.b(10f);
			barData.a(0.9f);
			// Bar value text goes through MyValueFormatter: up to two decimals, with trailing
			// zeros dropped.
			barData.setValueFormatter(new MyValueFormatter());
			mBarChart.setData(barData);
			mBarChart.setVisibleXRangeMaximum(8);
		}
	}

	/**
	 * Formats with the default-locale number format, no grouping and at most precision fraction
	 * digits, then trims trailing zeros after a '.' separator: 3.456 with precision 2 gives
	 * "3.46", and 12.0 gives "12". In a locale whose decimal separator is not '.', the formatted
	 * text is returned as is.
	 */
	public static String double2String(double value, int precision) {
		NumberFormat mFormat = NumberFormat.getNumberInstance();
		mFormat.setMaximumFractionDigits(precision);
		mFormat.setGroupingUsed(false);
		final String formatted = mFormat.format(value);
		if (formatted.contains(".")) {
			String integerPart = formatted.split("\\.")[0];
			String fractionPart = formatted.split("\\.")[1];
			int i = fractionPart.length();
			// Walks back from the last fraction digit to the last non-zero one; if every fraction
			// digit is zero, only the integer part is returned.
			while (i > 0) {
				if (!fractionPart.substring(i - 1, i).equals("0")) {
					return integerPart + "." + fractionPart.substring(0, i);
				} else {
					i = i - 1;
				}
			}
			return integerPart;
		} else {
			return formatted;
		}
	}

	/**
	 * A null Double returns defaultValue without formatting; any other value is unboxed and passed
	 * to the primitive overload.
	 */
	public static String double2String(Double value, int precision, String defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		return double2String(value.doubleValue(), precision);
	}

	/**
	 * 每个点上面的数值
	 */
	public static class MyValueFormatter implements IValueFormatter {

		@Override
		public String getFormattedValue(float value, Entry entry,
										int dataSetIndex, ViewPortHandler viewPortHandler) {
			return double2String(value, 2);
		}
	}

	/**
	 * 设置Y轴数值 （默认显示左边）
	 *
	 * @param max
	 * @param min
	 * @param labelCount
	 */
	public void setYAxis(float max, float min, int labelCount) {
		// An inverted range is ignored, with nothing changed or redrawn; max equal to min is
		// accepted.
		if (max < min) {
			return;
		}
		// Both axes get the same range and label count so the two stay aligned.
		leftAxis.f(max);
		leftAxis.d(min);
		leftAxis.a(labelCount, false);
		rightAxis.f(max);
		rightAxis.d(min);
		rightAxis.a(labelCount, false);
		mBarChart.invalidate();
	}

	/**
	 * 设置X轴数值
	 *
	 * @param max
	 * @param min
	 * @param labelCount
	 */
	public void setXAxis(float max, float min, int labelCount) {
		// Unlike setYAxis, this has no check that max is at least min.
		xAxis.f(max);
		xAxis.d(min);
		xAxis.a(labelCount, false);
		mBarChart.invalidate();
	}

	/**
	 * 设置高限制线
	 *
	 * @param high 最大值
	 * @param name 名字
	 * @param color 颜色
	 */
	public void setHightLimitLine(float high, String name, int color) {
		// A null name falls back to a default label; the line is attached to the left axis.
		if (name == null) {
			name = "高限制线";
		}
		LimitLine hightLimit = new LimitLine(high, name);
		hightLimit.a(4f);
		hightLimit.l(10f);
		hightLimit.a(color);
		hightLimit.e(color);
		leftAxis.a(hightLimit);
		mBarChart.invalidate();
	}

	/**
	 * 设置低限制线
	 *
	 * @param low 最低值
	 * @param name 名字
	 */
	public void setLowLimitLine(int low, String name) {
		if (name == null) {
			name = "低限制线";
		}
		// low is an int widened to float for LimitLine, and unlike the high line, no color is set
		// here.
		LimitLine hightLimit = new LimitLine(low, name);
		hightLimit.a(4f);
		hightLimit.l(10f);
		leftAxis.a(hightLimit);
		mBarChart.invalidate();
	}

	/**
	 * 设置描述
	 *
	 * @param str 描述文件
	 */
	public void setDescription(String str) {
		// Builds a fresh Description on each call, installs it on the cached chart and redraws.
		Description description = new Description();
		description.a(str);
		mBarChart.setDescription(description);
		mBarChart.invalidate();
	}

}
