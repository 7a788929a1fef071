/*
 * ButterKnife.bind loads this class by the holder's binary name plus _ViewBinding and calls its
 * (target, View) constructor, which copies five views of a ranking row into the holder's fields.
 * unbind() drops the holder reference first, then nulls those same five fields.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.zenvidex.dhbplugin.view.CircleImageView;

/**
 * Binds the views of one ranking row (list_m_client_rank*) to MClientRankAdapter.RankViewHolder,
 * written by hand in the form ButterKnife 8.8.1 generates; unbind() clears them.
 */
public class MClientRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private MClientRankAdapter.RankViewHolder target;

  @UiThread
  public MClientRankAdapter$RankViewHolder_ViewBinding(MClientRankAdapter.RankViewHolder target, View source) {
    this.target = target;

    target.numV = Utils.findRequiredViewAsType(source, R.id.l_num, "field 'numV'", TextView.class);
    // imgV must be a CircleImageView; any other view type under l_img makes the lookup throw.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.l_img, "field 'imgV'", CircleImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.l_name, "field 'nameV'", TextView.class);
    target.valueV = Utils.findRequiredViewAsType(source, R.id.l_value, "field 'valueV'", TextView.class);
    target.rankV = Utils.findRequiredViewAsType(source, R.id.l_rank, "field 'rankV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MClientRankAdapter.RankViewHolder target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numV = null;
    target.imgV = null;
    target.nameV = null;
    target.valueV = null;
    target.rankV = null;
  }
}
