// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark a CommonNavigator
// draws for the selected page; it must be a View, laid over the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** Where each title lies within the navigator, in title order. */
    void onPositionDataProvide(List<Rect> positions);

    void onPageSelected(int position);
}
