/*
 * Binds and releases the three views LiveListActivity uses. The one-argument constructor looks
 * them up in the activity's decor view, and each lookup requires the id to exist with the expected
 * type. unbind clears the fields and throws IllegalStateException if called a second time.
 */
package com.rs.dhb.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class LiveListActivity_ViewBinding implements Unbinder {
    private LiveListActivity target;

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
        this.target = target;

        target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'rvLiveList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the bindings as released, so a repeated unbind fails the check
        // above.
        this.target = null;

        target.ibtnBack = null;
        target.tvTitle = null;
        target.rvLiveList = null;
    }
}
