/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles matched to pages by
 * index.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the spec dialogs: one option list per first-level option, titled by that option.
 */
public class SpecificationAdapter extends FragmentPagerAdapter {
    /**
     * Both are held as given; a page and its title are linked only by their index.
     */
    private List<Fragment> fragments;
    private String[] titles;

    public SpecificationAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Without titles, every page title is empty.
     */
    public SpecificationAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, new String[0]);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the page list gives "" for the extra pages instead of an
        // index error. For example, 3 pages with 2 titles leave page 2 untitled.
        return position < titles.length ? titles[position] : "";
    }
}
