// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): gives a CommonNavigator its
// titles and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** The data changed: the navigator builds its titles again. */
    public final void b() {
        if (observer != null) observer.run();
    }

    /** The navigator that shows this adapter. */
    public final void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
