/*
 * Draws the text for each pie slice on a canvas. It places each slice's value and entry label
 * either inside the slice on a ring of radius labelRadius, or outside at the end of a two-segment
 * leader line. One drawing method walks every data set and every entry. A running slice index j is
 * shared across data sets and indexes drawAngles and absoluteAngles, so those arrays must list
 * slices in the same order the loops visit the entries. Outside text is left- or right-aligned
 * depending on which half of the circle the slice's mid-angle lies in. The canvas is saved before
 * the loops and restored after them.
 */
package rs.dhb.manager.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.p;

import java.util.List;

public class PieLabelRenderer extends com.github.mikephil.charting.g.m {

    public PieLabelRenderer(PieChart chart, com.github.mikephil.charting.animation.a_2 animator,
                            com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void b(Canvas c) {

        // offset is the horizontal gap between the end of the leader line and the outside text: it
        // is added on the right half of the circle and subtracted on the left.
        float offset=com.github.mikephil.charting.h.k.a(5f);
        com.github.mikephil.charting.h.g center = a.getCenterCircleBox(); // 饼图中心点坐标

        float radius = a.getRadius(); // 饼图半径


        float rotationAngle = a.getRotationAngle(); // 饼图旋转角度

        float[] drawAngles = a.getDrawAngles(); // 饼图每个扇形的角度

        float[] absoluteAngles = a.getAbsoluteAngles(); // 饼图每个扇形的绝对角度

        float phaseX = g_3.b(); // X轴的动画百分比
        float phaseY = g_3.a(); // Y轴的动画百分比

        // ---------------------------------
        // 找出画labels的地方
        // ---------------------------------

        final float holeRadiusPercent = a.getHoleRadius() / 100.f; // 内部洞的半径百分比

        // By default the label ring sits at 0.64 of the radius. With radius 100 the offset is 36,
        // so labelRadius is 64.
        float labelRadiusOffset = radius / 10f * 3.6f; // 标签半径偏移量


        // 如果a.d() 返回true，则修改标签半径偏移量
        if (a.d()) {
            // When a.d() is true the ring moves to the middle of the band between the inner and
            // outer radius. With radius 100 and holeRadiusPercent 0.5 the offset is 25 and the
            // labels sit at 75, halfway between 50 and 100.
            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;
        }

        final float labelRadius = radius - labelRadiusOffset; // 标签半径

        p data = a.getData(); //拿到Piechart的dataset
        List<com.github.mikephil.charting.d.b.i> dataSets = data.i(); // 获取所有扇形

        float yValueSum = data.p(); // 所有值得总和
        boolean drawEntryLabels = a.f(); // 是否绘制标签

        // Paired with c.restore() after the loops, so no canvas state changed during drawing
        // outlives this call.
        c.save();

        float angle;

        // 所有数据集共用的扇形下标
        int j = 0;

        // 绘制每个扇形和标签
        for (int i = 0; i < dataSets.size(); i++) { // 遍历

            com.github.mikephil.charting.d.b.i dataSet = dataSets.get(i); // 获取扇形数据

            final boolean drawValues = dataSet.A(); // 是否绘制值

            // 如果不绘制值和标签，则跳过当前扇形
            if (!drawValues && !drawEntryLabels)
                continue;

            final PieDataSet.ValuePosition xValuePosition = dataSet.e(); // 值的X轴位置
            final PieDataSet.ValuePosition yValuePosition = dataSet.f(); // 值的Y轴位置

            b(dataSet); // 设置画笔文字大小和颜色
            // textHeight adds a fixed pad to a measurement of "Q" with k_3. Text drawn alone is
            // shifted down by half of it to centre on its anchor. Inside, when both are drawn, the
            // label goes a full textHeight below the value.
            float textHeight = com.github.mikephil.charting.h.k.b(k_3, "Q") + com.github.mikephil.charting.h.k.a(4f); // 字体尺寸

            com.github.mikephil.charting.formatter.IValueFormatter formatter = dataSet.r(); // 获取数据格式化对象

            int entryCount = dataSet.K(); // 扇形的条目数

            this.d.setColor(dataSet.g()); // 设置画笔颜色
            this.d.setStrokeWidth(com.github.mikephil.charting.h.k.a(dataSet.h())); // 设置线宽

            final float sliceSpace = a(dataSet); // 扇形间距

            // 遍历扇形数据
            for (int k = 0; k < entryCount; k++) {

                PieEntry entry = dataSet.m(k); // 获取每个扇形的数据

                float startAngle; // 扇形起始角度

                // 如果是第一个扇形，则起始角度为0，否则为前一个扇形的绝对角度
                startAngle = j == 0 ? 0.f : absoluteAngles[j - 1] * phaseX;

                final float sliceA = drawAngles[j];

                Log.d("sliceAngle", "sliceAngle-"+j+":"+sliceA);

                // The slice spacing is an arc length at labelRadius, so dividing it by labelRadius
                // in radians turns it into degrees. Half of that gap is removed and the remainder
                // halved to reach the slice middle. Example: sliceA 90, sliceSpace 10, labelRadius
                // 64 gives a gap of about 8.95°, so compd is (90 − 4.48) / 2 ≈ 42.76.
                float compd = (sliceA - sliceSpace / (labelRadius * 0.017453292F) / 2f) / 2f;


                angle = startAngle + compd;
                Log.d("PieEntry", entry.b()+":第"+(k)+"个Entry的angle: "+angle);


                // transformedAngle is the on-screen angle in degrees. Every point below is derived
                // from it through its cosine and sine.
                float transformedAngle = (angle * phaseY) + rotationAngle;

                Log.d("1PieEntry_transformed", entry.b()+":第"+(k)+"个Entry的angle: "+rotationAngle);


                // When a.h() is true the value becomes the entry's share of yValueSum as a
                // percentage: 25 out of 200 gives 12.5. Otherwise the raw entry.c() is used.
                float value = a.h() ? (entry.c() / yValueSum) * 100f : entry.c(); // 计算值得百分比显示
                // These are the unit-circle direction of the slice middle. Multiplying them by a
                // radius and adding center gives a point on that slice's axis.
                float sliceXBase = (float) Math.cos(transformedAngle * 0.017453292F); // 确定扇形的X轴坐标
                float sliceYBase = (float) Math.sin(transformedAngle * 0.017453292F); // 确定扇形的Y轴坐标

                // 下面的变量分别表示是否在扇形外绘制标签、是否在扇形外绘制值、是否在扇形内绘制标签、是否在扇形内绘制值
                final boolean drawXOutside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                // Label flags depend on drawEntryLabels and xValuePosition, while value flags
                // depend on drawValues and yValuePosition. One entry can therefore get its label
                // outside and its value inside in the same pass.
                final boolean drawYOutside = drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawXInside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                final boolean drawYInside = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                // 绘制标签
                if (drawXOutside || drawYOutside) {
                    float valueLineLength1 = dataSet.H(); // 标签线长度
                    // valueLineLength2 sets how far past labelRadius the elbow of the leader line
                    // sits. With dataSet.j() 0.3, entry.a() 2 and entryCount 5 it is 0.3 + 0.1 =
                    // 0.4, putting the elbow at 1.4 × labelRadius.
                    float valueLineLength2 = dataSet.j() + 1.0F / entry.a() / entryCount;

                    Log.d("PieEntry_valueLength2", "valueLineLength2:"+valueLineLength1);

                    float lineStartFactor = dataSet.i() / 100f; // 线段的起始点偏移量
                    float lineStartRadius;

                    // 如果使用了饼图洞形状，则结合内外半径，计算出线段起点所在的半径
                    if (a.d()) {
                        final float innerRadius = radius * holeRadiusPercent;
                        // The line starts a fraction of the way from the inner radius to the rim.
                        // With radius 100, hole 0.5 and lineStartFactor 0.4 this is 50 + 50 × 0.4
                        // = 70; the other branch would give 40.
                        lineStartRadius = innerRadius + (radius - innerRadius) * lineStartFactor;
                    } else {
                        lineStartRadius = radius * lineStartFactor;
                    }

                    float labelPtx;
                    float line2; // 线2长度
                    if( dataSet.I() ) {
                        // Scaling by |sin| makes the horizontal segment longest at the top and
                        // bottom of the pie and zero at 0° or 180°. With labelRadius 64 and
                        // valueLineLength1 0.5 it is 32 at 90° and 0 at 0°.
                        line2 = labelRadius * valueLineLength1 * (float) Math.abs(Math.sin(transformedAngle * 0.017453292F));

                    }
                    else{
                        line2 = labelRadius * valueLineLength1;

                    }

                    float startPtx = lineStartRadius * sliceXBase + center.a;
                    float startPty = lineStartRadius * sliceYBase + center.b;

                    // The elbow lies on the slice axis at labelRadius × (valueLineLength2 + 1), so
                    // it is always beyond the label ring when valueLineLength2 is positive.
                    float line3x = labelRadius * (valueLineLength2+1) * sliceXBase; // 线3X轴方向偏移
                    float line3y = labelRadius * (valueLineLength2+1) * sliceYBase; // 线3Y轴方向偏移

                    float ptlastx = line3x+center.a;
                    float ptlasty = line3y+center.b;

                    float lineEndX; // 线2终点X坐标

                    // Angles from 90 to 270 inclusive point left, so the segment runs left and the
                    // text is right-aligned to end offset before it. Java's % keeps the sign, so a
                    // negative transformedAngle falls to the right-hand branch.
                    if ((transformedAngle % 360.0) >= 90.0 && (transformedAngle % 360.0) <= 270.0) {
                        lineEndX = ptlastx - line2;
                        k_3.setTextAlign(Paint.Align.RIGHT);
                        labelPtx = lineEndX - offset;
                    } else {
                        lineEndX = ptlastx + line2;
                        k_3.setTextAlign(Paint.Align.LEFT);
                        labelPtx = lineEndX + offset;
                    }

                    // For that one exact dataSet.g() value both segments are skipped, but the
                    // value and label text below are still drawn.
                    if (dataSet.g() != 1122867) {
                        c.drawLine(startPtx, startPty, ptlastx, ptlasty, this.d);
                        c.drawLine(ptlastx, ptlasty, lineEndX, ptlasty, this.d);
                    }

                    //XOutside与YOutside的处理部分
                    if( drawXOutside && drawYOutside ){

                        // With both outside, the value is drawn at the line end with no vertical
                        // shift, and the label is placed 45 further out horizontally on the same
                        // baseline.
                        a(c, formatter, value, entry, 0, labelPtx, ptlasty, dataSet.i(k));

                        if (k < data.n() && entry.b() != null) {


                            Log.d("PieEntry", entry.b()+":第"+(k)+"个Entry的labelPtx: "+labelPtx);
                            Log.d("PieEntry", entry.b()+":第"+(k)+"个Entry的offset: "+offset);

                            float tempAngle=0f;
                            // tempAngle recomputes the slice middle from the full drawAngles: all
                            // earlier slices plus half of slice j. It ignores phaseX, phaseY and
                            // slice spacing, so it can differ from transformedAngle.
                            for (int d=0;d<=j;d++){
                                if (d==j){
                                    tempAngle+=drawAngles[d]/2f;
                                }else{
                                    tempAngle+=drawAngles[d];
                                }
                            }
                            tempAngle +=rotationAngle;
                            // Example: drawAngles {90, 120, 150}, j 1, rotationAngle 270 gives 90
                            // + 60 + 270 = 420, which becomes 60 here, so the label is shifted
                            // right by 45.
                            tempAngle= tempAngle % 360;

                            Log.d("tempAngle", k+":"+tempAngle);
                            // Exactly 0, 90 and 270 fail both ranges and take the left shift. A
                            // negative remainder does too.
                            if ((tempAngle > 0 && tempAngle < 90) || (tempAngle > 270 && tempAngle < 360)) {
                                // 在x轴正半轴，绘制目标文本
                                a(c, entry.b(), labelPtx+45f, ptlasty );

                            } else {
                                // 在x轴负半轴，绘制目标文本
                                a(c, entry.b(), labelPtx-45f, ptlasty );

                            }

                        }

                    }else if( drawXOutside ){

                        if (k < data.n() && entry.b() != null) {
                            a(c, entry.b(), labelPtx, ptlasty + textHeight / 2f);
                        }

                    }else {
                        // This branch is reached only when drawYOutside is true alone, so only the
                        // value is drawn, centred on the line end.
                        a(c, formatter, value, entry, 0, labelPtx, ptlasty + textHeight / 2f, dataSet.i(k));

                    }
                }

                if (drawXInside || drawYInside) {

                    // Inside text is centred on the point where the slice axis crosses the label
                    // ring.
                    float x = labelRadius * sliceXBase + center.a;
                    float y = labelRadius * sliceYBase + center.b;
                    k_3.setTextAlign(Paint.Align.CENTER);

                    // draw everything, depending on settings
                    if (drawXInside && drawYInside) {

                        a(c, formatter, value, entry, 0, x, y, dataSet.i(k));

                        if (k < data.n() && entry.b() != null) {
                            a(c, entry.b(), x, y + textHeight);
                        }

                    } else if (drawXInside) {
                        if (k < data.n() && entry.b() != null) {
                            a(c, entry.b(), x, y + textHeight / 2f);
                        }
                    } else if (drawYInside) {
                        a(c, formatter, value, entry, 0, x, y + textHeight / 2f, dataSet.i(k));
                    }
                }

                // j advances once per visited entry and is not reset per data set, so a later data
                // set continues reading the angle arrays where the earlier one stopped.
                j++;

            }
        }

        com.github.mikephil.charting.h.g.b(center);

        c.restore();
    }
}
