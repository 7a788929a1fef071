/*
 * Serves a fixed list of combo detail fragments to a ViewPager, with optional tab titles that
 * match the fragments by index.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.rs.dhb.promotion.activity.ComboDetailFragment;

import java.util.List;

public class ComboPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The page count comes from this list, and getItem returns these same instances rather than
     * creating new ones.
     */
    List<ComboDetailFragment> fragments;
    String[] titles;
    public ComboPagerAdapter(String[] titles,List<ComboDetailFragment> fragments,FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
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
        // When titles is set it needs at least as many entries as there are fragments, or
        // getPageTitle goes out of range. A null array uses the base class title.
        if(titles!=null){
            return titles[position];
        }else {
            return super.getPageTitle(position);
        }

    }

    // Fragments are kept alive; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
