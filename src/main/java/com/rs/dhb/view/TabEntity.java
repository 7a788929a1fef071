/*
 * Holds one tab's title and its selected and unselected icon ids, returned by a(), b() and c() for
 * the tab layout. subTitle and badgeCount are extra fields that only their own getters and setters
 * use, and they stay null and 0 until set.
 */
package com.rs.dhb.view;

public class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {
    public String title;
    public String subTitle;
    public int selectedIcon;
    public int unselectedIcon;
    public int badgeCount;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public int b() {
        return selectedIcon;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
