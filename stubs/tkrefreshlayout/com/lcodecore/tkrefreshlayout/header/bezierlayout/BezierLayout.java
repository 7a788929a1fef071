// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a header that shows a turning
// arc while it is pulled and while the layout refreshes or loads.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class BezierLayout extends SinaRefreshView {
    public BezierLayout(Context context) {
        super(context);
    }
}
