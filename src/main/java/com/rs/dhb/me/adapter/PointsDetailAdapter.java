/*
 * Backs a view pager with a caller-supplied list of fragments and optional tab titles. The page
 * count comes from the fragment list, and each position maps to the fragment and title at the same
 * index.
 */
package com.rs.dhb.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PointsDetailAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] titles;

    public PointsDetailAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty titles array gives every page a blank title; otherwise titles needs at
        // least as many entries as there are fragments, or the lookup throws.
        if (null != this.titles && titles.length != 0) {
            return this.titles[position];
        } else {
            return "";
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
