package com.rs.dhb.login.model;

/**
 * Posted by AreaPopup when an area code is picked: the position of the country in the list.
 */
public class CountryEvent {
    private final int position;

    public CountryEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
