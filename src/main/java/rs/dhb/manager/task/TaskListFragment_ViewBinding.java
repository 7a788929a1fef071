/*
 * Assigns the fragment's tab strip and pager fields from the views with ids tab_layout and
 * vp_tasks, and clears both once in unbind.
 */
package rs.dhb.manager.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  @UiThread
  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
    target.vp_tasks = Utils.findRequiredViewAsType(source, R.id.vp_tasks, "field 'vp_tasks'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListFragment target = this.target;
    // Unbinding twice throws, since the first call sets the target to null; the fields are cleared
    // after that so the fragment no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.vp_tasks = null;
  }
}
