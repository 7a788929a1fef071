/*
 * Spaces items of a two-column RecyclerView grid: odd adapter positions get a left gap of the
 * given pixel spacing, and every item from position 2 on gets a 15dp top gap.
 */
package com.rs.dhb.categry.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidex.dhbplugin.utils.DensityUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    public SpaceItemDecoration( Context context,int spacing) {
        this.spacing = spacing;this.context=context;
    }

    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Position 3, for example, gets spacing on the left and 15dp on top. A position of -1 (no
        // adapter position) matches neither branch, since -1 % 2 is -1 in Java, so its left inset
        // is left untouched.
        if (parent.getChildAdapterPosition(view)%2==0 ){
            outRect.left = 0;
        }else if (parent.getChildAdapterPosition(view)%2==1 ) {
            outRect.left = spacing;
        }
        if (parent.getChildAdapterPosition(view) >= 2){
            outRect.top = DensityUtil.dpToPx(context,15.0F);
        }else {
            outRect.top = 0;
        }

    }
}
