/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), which no registry here serves.
 */
package com.jude.rollviewpager;

/** The page indicator a RollPagerView shows over its pages. */
public interface HintView {

    /** Builds the indicator for this many pages, placed with the given gravity. */
    void initView(int length, int gravity);

    /** Marks the page now shown. */
    void setCurrent(int current);
}
