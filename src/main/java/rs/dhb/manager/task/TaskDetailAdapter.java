/*
 * Feeds a ViewPager pages from a caller's fragment list and titles from a parallel string array,
 * both kept by reference, so the page count tracks the list's current size.
 */
package rs.dhb.manager.task;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TaskDetailAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public TaskDetailAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null or empty titles give every page an empty title.
        if (this.titles == null || this.titles.length == 0) {
            return "";
        }
        return titles[position];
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
