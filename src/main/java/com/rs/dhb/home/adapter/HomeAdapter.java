/*
 * Supplies a ViewPager with pages from a fixed fragment list and optional tab titles.
 */
package com.rs.dhb.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;
    public HomeAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public HomeAdapter(FragmentManager fm, ArrayList<Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null or empty titles give every page an empty title; otherwise position must be below
        // titles.length.
        return titles==null||titles.length==0?"":titles[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from titles.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
