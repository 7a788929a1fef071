package com.rs.dhb.requirement.model;

/**
 * Whether one row of the plan detail is ticked.
 */
public class Select {
    private int position;
    private boolean select;

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
