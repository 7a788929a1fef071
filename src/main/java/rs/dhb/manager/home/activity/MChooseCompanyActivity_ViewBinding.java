/*
 * Looks up the back button and the company list under the given root view, stores them in the
 * activity's fields, and routes back-button taps to onViewClicked. The one-argument constructor
 * uses the window's decor view as the root, so the activity's content view must already be set.
 * unbind() works once: it detaches the click listener as well as nulling the fields.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds each field of MChooseCompanyActivity to its view, written by hand in the form ButterKnife 8.8.1
 * generates; unbind() clears them.
 */
public class MChooseCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(); a second unbind() finds null and throws.
   */
  private MChooseCompanyActivity target;
  private View backView;

  @UiThread
  public MChooseCompanyActivity_ViewBinding(MChooseCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MChooseCompanyActivity_ViewBinding(final MChooseCompanyActivity target, View source) {
    this.target = target;
    target.mChoisePBack = Utils.findRequiredViewAsType(source, R.id.choise_p_back, "field 'mChoisePBack'", ImageButton.class);
    target.mChoiseLv = Utils.findRequiredViewAsType(source, R.id.choise_p_lv, "field 'mChoiseLv'", RecyclerView.class);
    // The same id is looked up a second time so the click binding keeps its own reference in
    // backView, which unbind() needs to remove the listener.
    View view = Utils.findRequiredView(source, R.id.choise_p_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MChooseCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind() fails at the check above.
    this.target = null;

    target.mChoisePBack = null;
    target.mChoiseLv = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
