// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a header that shows a
// turning arc while it is pulled and while the layout refreshes.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.ProgressBar;

public class SinaRefreshView extends ProgressBar {
    public SinaRefreshView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
