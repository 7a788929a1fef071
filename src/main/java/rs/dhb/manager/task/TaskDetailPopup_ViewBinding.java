/*
 * Looks up the popup's four text views by id and assigns them to its fields, then clears them once
 * in unbind. The one-argument constructor uses the popup itself as the view to search, which suits
 * a popup that is its own root view.
 */
package rs.dhb.manager.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class TaskDetailPopup_ViewBinding implements Unbinder {
  private TaskDetailPopup target;

  @UiThread
  public TaskDetailPopup_ViewBinding(TaskDetailPopup target) {
    this(target, target);
  }

  @UiThread
  public TaskDetailPopup_ViewBinding(TaskDetailPopup target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here rather than leaving
    // a null field.
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskGoal = Utils.findRequiredViewAsType(source, R.id.tv_task_goal, "field 'tvTaskGoal'", TextView.class);
    target.tvTaskTimed = Utils.findRequiredViewAsType(source, R.id.tv_task_timed, "field 'tvTaskTimed'", TextView.class);
    target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'tvTaskContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskTitle = null;
    target.tvTaskGoal = null;
    target.tvTaskTimed = null;
    target.tvTaskContent = null;
  }
}
