/*
 * Supplies a FragmentPagerAdapter with a list of fragments and optional tab titles; the page count
 * and each page come straight from the list, which is held by reference.
 */
package com.rs.dhb.categry.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeCategoryAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public HomeCategoryAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public HomeCategoryAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // With no titles, or an empty array, every page gets an empty title; otherwise pos must be
        // a valid index into titles.
        if(titles==null||titles.length==0){
            return "";
        }else {
            return titles[pos];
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
