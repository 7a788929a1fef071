/*
 * Maps a chart x-axis value to a label by using it as an index into the list given at
 * construction.
 */
package com.rs.dhb.requirement.model;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XAxisValueFormatter implements IAxisValueFormatter {
    private List<String> list;
    public XAxisValueFormatter(List<String> list){
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated, so 2.7 reads index 2; an index at or past the list size gives an
        // empty label.
        int index = (int) value;
        if (index<list.size()){
            return list.get(index);
        }else {
            return "";
        }
    }
}
