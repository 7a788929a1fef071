/*
 * Wraps a content view in a horizontal row that can be dragged left to reveal the holder view from
 * the merged layout. A click on the holder is forwarded to the DeleteClickListener with 0 and the
 * content view. Touches arrive through handleTouch, which stores whether a drag may start from the
 * closed position and then runs onTouchEvent. Horizontal moves set scrollX within 0 to
 * maxScrollDistance. snapToNearest, smoothClose and closeImmediately settle the position
 * afterwards; the animated ones start the Scroller, which computeScroll advances each frame.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.DeleteClickListener;

/**
 * Def:Slide View
 **/

public class SlideView extends LinearLayout {
    private static final String TAG = "SlideView";

    /**
     * Holds 120 in dp until initView converts it to pixels; after that it is in pixels. At a
     * density of 2 it becomes 240.
     */
    private int maxScrollDistance = 120;

    /**
     * A move counts as horizontal only when |dx| is at least 4 × |dy|. A move with dx 10 and dy 3
     * is rejected because 12 exceeds 10.
     */
    private static final int DEFAULT_SLOP = 4;

    private Scroller scroller;

    LinearLayout contentContainer;

    private float lastX = 0f;
    private float lastY = 0f;

    private DeleteClickListener deleteClickListener;

    private boolean allowSwipe;

    private SlideView(Context context) {
        super(context);
        initView(null, null, null);
    }


    private SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(null, null, null);
    }

    public SlideView(final Context context, final Resources r, final View contentView) {
        super(context);

        initView(context, r, contentView);
    }

    /**
     * context and r are dereferenced for the Scroller and the inflation, so they must be non-null.
     */
    private void initView(final Context context, final Resources r, final View contentView) {
        setOrientation(LinearLayout.HORIZONTAL);
        this.scroller = new Scroller(context);

        LayoutInflater.from(context).inflate(r.getLayout(R.layout.slide_view_merge), this);

        RelativeLayout holder = findViewById(R.id.holder);
        holder.setBackgroundColor(Color.parseColor("#fe4600"));
        holder.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick(0, contentView);
                }
            }
        });

        this.contentContainer = findViewById(R.id.view_content);

        this.maxScrollDistance = Math.round(TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxScrollDistance, getResources()
                        .getDisplayMetrics()));

        if (contentView != null) {
            this.contentContainer.addView(contentView);
            // The cast relies on contentContainer, typed as a LinearLayout, having given the added
            // view LinearLayout.LayoutParams.
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentView
                    .getLayoutParams();

            contentLayoutParams.width = AppGlobals.screenWidth;

            contentView.setLayoutParams(contentLayoutParams);
        }
    }

    public void setOnDeleteClickeListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void closeImmediately() {
        int startX = getScrollX();

        if (startX == 0) {
            return;
        }

        scrollTo(0, 0);
    }

    public void setContentView(View view) {
        if (this.contentContainer != null) {
            this.contentContainer.addView(view);
        }
    }

    public void smoothClose() {
        int startX = getScrollX();

        // if already closed
        if (startX == 0) {
            return;
        }

        smoothScrollTo(0, 0);
    }

    public void snapToNearest(boolean snapToRight) {
        int startX = getScrollX();

        // if already closed
        if (startX == 0) {
            return;
        }

        // With maxScrollDistance 240, a position of 10 closes, 100 opens or closes depending on
        // snapToRight, and 225 opens. Below 20 the row always closes and from 220 up it always
        // opens.
        if (startX < 20 && startX > 0) {
            smoothScrollTo(0, 0);
        } else {
            if (startX < (maxScrollDistance - 20)) {
                if (snapToRight) {
                    smoothScrollTo((maxScrollDistance), 0);
                } else {
                    smoothScrollTo(0, 0);
                }

            } else {
                smoothScrollTo(maxScrollDistance, 0);
            }
        }
    }

    /**
     * 给对外提供的滑动触摸事件
     *
     * @param event
     * @param allowSwipe true : 允许从关闭状态开始滑动
     */
    public void handleTouch(MotionEvent event, boolean allowSwipe) {
        // The flag is stored before onTouchEvent runs, so allowSwipe applies to this event.
        this.allowSwipe = allowSwipe;
        // The boolean returned by onTouchEvent is discarded, so callers cannot tell whether the
        // event was consumed.
        onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.i("mLastX", "" + lastX);
            float curX = event.getX();
            float curY = event.getY();
            float dx = curX - lastX;
            float dy = curY - lastY;
            // lastX/lastY are updated before the filters, so a rejected move never adds to the
            // next dx. They are also reset on ACTION_DOWN.
            lastX = curX;
            lastY = curY;
            // filter out
            if (Math.abs(dx) < Math.abs(dy) * DEFAULT_SLOP) {
                return super.onTouchEvent(event);
            }
            // closed and swiping not allowed
            if (getScrollX() == 0 && !allowSwipe) {
                return super.onTouchEvent(event);
            }
            if (dx != 0) {
                // Moving the finger left gives a negative dx and a larger scrollX, which opens the
                // row. From 50 with dx −30 it goes to 80, and the result is clamped to 0 and
                // maxScrollDistance.
                float tmpScrollX = getScrollX() - dx;
                if (tmpScrollX < 0) {
                    tmpScrollX = 0;
                } else if (tmpScrollX > maxScrollDistance) {
                    tmpScrollX = maxScrollDistance;
                }
                scrollTo((int) tmpScrollX, 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * scrolls the view to the given x coordinate
     *
     * @param endX
     * @param endY
     */
    private void smoothScrollTo(int endX, int endY) {
        int startX = getScrollX();
        int dx = endX - startX;
        // The duration is 3 ms per pixel travelled, so a full 240-pixel close takes 720 ms.
        scroller.startScroll(startX, 0, dx, 0, Math.abs(dx) * 3);

        // invalidate leads to a redraw, during which computeScroll pulls the first animated
        // position.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current position and requests another redraw until
        // computeScrollOffset reports the animation finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
