package com.rs.dhb.goods.model;

/**
 * What the quantity dialog of an InputView needs: limits, units, the hint line and the number
 * typed so far.
 */
public class SimpleEditItem {
    public double maxStock;
    public double minOrder;
    public double limitNumber;
    public double cvsNumber;
    public String orderUnit;
    public String chosenUnit;
    public String baseUnit;
    public String info;
    public String inputNumber;
    public String unit;
    public String is_double_sell;
}
