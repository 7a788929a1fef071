package com.rs.dhb.view;

/**
 * A first-level option of a goods: its id and how many of it are chosen.
 */
public class OptionPair {
    private String optionsId;
    private String optionsNum;

    public OptionPair(String optionsId, String optionsNum) {
        this.optionsId = optionsId;
        this.optionsNum = optionsNum;
    }

    public String getOptionsId() {
        return optionsId;
    }

    public String getOptionsNum() {
        return optionsNum;
    }
}
