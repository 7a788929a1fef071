package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rs.dhb.quickbuy.activity.QuickBuyFragment;

import java.util.List;

/**
 * Pages of the quick-buy screen, one QuickBuyFragment per category.
 */
public class QuickBuyPaggerAdapter extends FragmentPagerAdapter {
    private final List<QuickBuyFragment> fragments;

    public QuickBuyPaggerAdapter(List<QuickBuyFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** Pages of a new sort are new fragments, so they must not be taken for the previous ones. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
