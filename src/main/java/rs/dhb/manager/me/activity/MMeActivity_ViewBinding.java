/*
 * Looks up the activity's title text and its back and right header buttons in a view tree and
 * stores them in the activity's fields. unbind() nulls them again and may run only once.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds each field of MMeActivity to its view, written by hand in the form ButterKnife 8.8.1
 * generates; unbind() clears them.
 */
public class MMeActivity_ViewBinding implements Unbinder {
  private MMeActivity target;

  @UiThread
  public MMeActivity_ViewBinding(MMeActivity target) {
    // Without an explicit source view the lookup searches the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMeActivity_ViewBinding(MMeActivity target, View source) {
    this.target = target;
    target.titleV = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'titleV'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'rightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMeActivity target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.backBtn = null;
    target.rightBtn = null;
  }
}
