// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): keeps an indicator in step
// with a ViewPager.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.a(position);
            }
        });
        magicIndicator.a(viewPager.getCurrentItem());
    }
}
