// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a header that shows a turning
// arc while it is pulled and while the layout refreshes or loads.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class ProgressLayout extends SinaRefreshView {
    public ProgressLayout(Context context) {
        super(context);
    }
}
