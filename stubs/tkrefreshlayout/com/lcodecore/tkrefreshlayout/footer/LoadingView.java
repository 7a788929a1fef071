// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a footer that shows a turning
// arc while it is pulled and while the layout refreshes or loads.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class LoadingView extends SinaRefreshView {
    public LoadingView(Context context) {
        super(context);
    }
}
