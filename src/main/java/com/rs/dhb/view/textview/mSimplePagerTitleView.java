package com.rs.dhb.view.textview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title slot of the banner indicator: no text, only its width. The first position is the slot of
 * the banner copy in front and is drawn zero wide.
 */
public class mSimplePagerTitleView extends TextView implements IPagerTitleView {
    private boolean firstPosition;

    public mSimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setFirstPosition(boolean firstPosition) {
        this.firstPosition = firstPosition;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
    }
}
