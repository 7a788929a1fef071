/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves.
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

/** Told when the user pulls up at the end of the content to load more. */
public interface b_2 {
    void a(j refreshLayout);
}
