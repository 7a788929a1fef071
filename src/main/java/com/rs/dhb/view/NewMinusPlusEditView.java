package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rs.dhb.goods.model.SimpleEditItem;

/**
 * The quantity field of the spec rows: an InputView whose host hands over the row's limits through
 * a ValueLoader and setEditItem.
 */
public class NewMinusPlusEditView extends InputView {

    public interface ValueLoader {
        void loadValue();
    }

    public NewMinusPlusEditView(Context context) {
        super(context);
    }

    public NewMinusPlusEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The loader runs before each change, to hand over the current limits. */
    public void setValueLoader(final ValueLoader loader) {
        setLoadCallback(new InputLoadCallback() {
            @Override
            public void onLoad() {
                loader.loadValue();
            }
        });
    }

    public void setEditItem(SimpleEditItem item) {
        bindEditItem(item);
    }
}
