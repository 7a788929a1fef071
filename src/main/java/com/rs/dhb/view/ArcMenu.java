/*
 * A ViewGroup that pins its first child, the toggle, into one of four corners and places every
 * later child on an arc of the given radius around that corner. Position and radius come from
 * styled attributes read in the constructor. onLayout puts the items at their open positions but
 * hides them. Clicking the toggle calls toggleMenu: it rotates the toggle and animates each item
 * from the corner to its spot (opening) or back (closing), then flips status. Clicking an item
 * plays a select animation, marks the menu closed and reports the item after a delay. The shared
 * status field decides the direction of every animation.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.rs.dhb.R;

public class    ArcMenu extends ViewGroup implements View.OnClickListener{

    /**
     * These values match the integer read from attribute index 0; the default 3 gives
     * RIGHT_BOTTOM.
     */
    private static final int POSITION_LEFT_TOP = 0 ;
    private static final int POSITION_LEFT_BOTTOM = 1 ;
    private static final int POSITION_RIGHT_TOP = 2 ;
    private static final int POSITION_RIGHT_BOTTOM = 3 ;


    private Position position = Position.RIGHT_BOTTOM;
    /**
     * Runs before the constructor body, which always replaces it with the attribute value or the
     * same 100dp default.
     */
    private int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            100, getResources().getDisplayMetrics());

    /**
     *
     * 菜单的状态
     *
     */
    public enum Status{
        OPEN,CLOSE
    }

    /**
     *
     * 菜单位置
     *
     */
    public enum Position{
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM
    }


    /**
     * Changed only by switchStatus.
     */
    private Status status = Status.CLOSE;

    private View centerView;

    /**
     * Milliseconds for every animation, and for the delay before onItemClick is called.
     */
    private int duration = 300;

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    private OnMenuItemClickListener menuItemClickListener;

    public Status getmCurrentStatus() {
        return status;
    }

    public ArcMenu(Context context) {
        this(context,null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }



    /**
     * Posted so it runs after a layout pass has set centerView. icons[0] goes to the first child
     * of the toggle, which must be a ViewGroup holding an ImageView. icons[i] goes to child i,
     * which must be an ImageView. Children with no matching icon keep their image: with 3 icons
     * and 5 children, children 1 and 2 change and 3 and 4 do not.
     */
    public void setIcons(final Integer...icons) {
        if(icons != null){
            this.post(new Runnable() {
                @Override public void run() {
                    ((ImageView) ((ViewGroup) centerView).getChildAt(0)).setImageResource(icons[0]);
                    final int childCount = getChildCount();
                    for(int i = 0; i < childCount - 1; i ++){
                        ImageView imageView = (ImageView) getChildAt(i + 1);
                        if(icons.length > (i + 1)) imageView.setImageResource(icons[i + 1]);
                    }
                }
            });
        }

    }



    public ArcMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index, not by name: index 0 is the position and index 1 is the
        // radius.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcMenu, defStyleAttr, 0);

        // The switch has no default, so an unknown value keeps RIGHT_BOTTOM.
        int pos = arr.getInt(0, 3);
        switch (pos){

            case POSITION_LEFT_TOP:

                position = Position.LEFT_TOP;

                break;
            case POSITION_LEFT_BOTTOM:

                position = Position.LEFT_BOTTOM;

                break;
            case POSITION_RIGHT_TOP:

                position = Position.RIGHT_TOP;

                break;
            case POSITION_RIGHT_BOTTOM:

                position = Position.RIGHT_BOTTOM;

                break;

        }

        // getDimension returns pixels as a float, which is truncated to int.
        radius = (int) arr.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        100, getResources().getDisplayMetrics()));

        Log.e("TAG","position = " + position + " , radius =  " + radius);
        arr.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the parent's specs so that getMeasuredWidth/Height are valid
        // in onLayout.
        int count = getChildCount();
        for (int i = 0; i < count ; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are placed only when the bounds change; otherwise they keep their earlier
        // positions.
        if (changed) {
            layoutCenterView();
            int count = getChildCount();
            // Child i+1 is item i. With count 4 there are 3 items, 36 degrees apart, at 18, 54 and
            // 90 degrees. With radius 300px, item 0 gets cl = (int)(300·0.309) = 92 and ct =
            // (int)(300·0.951) = 285.
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i + 1);
                // Items stay hidden until the first toggle, when animateItems makes them visible.
                child.setVisibility(View.GONE);
                // items are spread over 72 degrees, starting at 18 degrees
                int cl = (int) (radius * Math.sin(1.2566370614359172 / (count - 2) * i + 0.3141592653589793));
                int ct = (int) (radius * Math.cos(1.2566370614359172 / (count - 2) * i + 0.3141592653589793));
                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();
                // For bottom corners the vertical offset is measured up from the bottom edge, and
                // for right corners the horizontal offset in from the right edge.
                if(position == Position.LEFT_BOTTOM || position == Position.RIGHT_BOTTOM){
                    ct = getMeasuredHeight() - cHeight - ct;
                }
                if(position == Position.RIGHT_TOP || position == Position.RIGHT_BOTTOM){
                    cl = getMeasuredWidth() - cWidth - cl;
                }
                // These are the open positions; the toggle animations translate relative to them.
                child.layout(cl, ct, cl + cWidth, ct+cHeight);
            }
        }

    }

    /**
     * Layout the center view
     */
    private void layoutCenterView() {
        // centerView is assigned only here, so onClick, rotateCenter and setIcons need a layout
        // pass to have run first.
        centerView = getChildAt(0);
        centerView.setOnClickListener(this);
        int cl = 0,ct = 0;
        int cWidth = centerView.getMeasuredWidth();
        int cHeight = centerView.getMeasuredHeight();
        switch (position){
            case LEFT_TOP:

                cl = 0;
                ct = 0;

                break;
            case LEFT_BOTTOM:

                cl = 0;
                ct = getMeasuredHeight() - cHeight;

                break;
            case RIGHT_TOP:

                cl = getMeasuredWidth() - cWidth;
                ct = 0;

                break;
            case RIGHT_BOTTOM:

                cl = getMeasuredWidth() - cWidth;
                ct = getMeasuredHeight() - cHeight;
                break;
        }
        centerView.layout(cl, ct, cl + cWidth, ct+cHeight);
    }

    @Override
    public void onClick(View v) {
        toggleMenu();
        // toggleMenu has already flipped status, so toggledOn gives the new state.
        if(menuItemClickListener != null) menuItemClickListener.onMenuToggle(centerView, status == Status.OPEN);
    }

    /**
     * control toggle of menu
     */
    public void toggleMenu(){
        // This must come before animateItems: rotateCenter reads status before it flips, so a
        // closed menu rotates to 180 and an open one back to 0.
        rotateCenter(180,duration);
       animateItems(duration);
    }

    /**
     * animate the items in or out when the menu is toggled
     */
    private void animateItems(int duration) {
        int count = getChildCount();
        for (int i = 0; i < count - 1; i++) {
            final View child = getChildAt(i + 1);
            child.setVisibility(View.VISIBLE);
            // items are spread over 72 degrees, starting at 18 degrees
            final int cl = (int) (radius * Math.sin(1.2566370614359172 / (count - 2) * i + 0.3141592653589793));
            final int ct = (int) (radius * Math.cos(1.2566370614359172 / (count - 2) * i + 0.3141592653589793));
            // The signs aim each offset from the item's spot back to the corner. For LEFT_TOP an
            // item sits cl right of and ct below the corner, so its corner offset is (-cl, -ct).
            final int xflag = position == Position.LEFT_TOP || position == Position.LEFT_BOTTOM ? -1 : 1;
            final int yflag = position == Position.LEFT_TOP || position == Position.RIGHT_TOP ? -1 : 1;

            AnimationSet animationSet = new AnimationSet(true);
            Animation tranAnim;
            Animation alphaAnim;
            // Opening starts at the corner offset, moves to 0, fades in and makes the item
            // clickable. Closing does the reverse and makes it unclickable.
            if (status == Status.CLOSE) {
                tranAnim = new TranslateAnimation(xflag * cl, 0, yflag * ct, 0);
                alphaAnim = new AlphaAnimation(0,1);
                child.setClickable(true);
                child.setFocusable(true);
            } else {
                tranAnim = new TranslateAnimation(0, xflag * cl, 0, yflag * ct);
                alphaAnim = new AlphaAnimation(1,0);
                child.setClickable(false);
                child.setFocusable(false);

            }
            // fillAfter holds a closing item at the corner until onAnimationEnd hides it.
            tranAnim.setFillAfter(true);
            tranAnim.setDuration(duration);
            // Integer start stagger: with count 4 the items start at 0, 25 and 50 ms.
            tranAnim.setStartOffset((i * 100) / count);

            alphaAnim.setFillAfter(true);
            alphaAnim.setDuration(duration);

            // If the translation animation end, then hide the view
            tranAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // switchStatus at the end of the loop has already run by now, so CLOSE here
                    // means the menu has just closed.
                    if(status == Status.CLOSE) child.setVisibility(View.GONE);
                }
            });

            // Two full turns around the item's own centre, played with the move and the fade.
            RotateAnimation rotateAnimation  = new RotateAnimation(0,720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(duration);
            rotateAnimation.setFillAfter(true);

            animationSet.addAnimation(rotateAnimation);
            animationSet.addAnimation(tranAnim);
            animationSet.addAnimation(alphaAnim);
            child.startAnimation(animationSet);
            final int childIndex = i + 1;
            // The listener is set again on every toggle. childIndex is the ViewGroup index, so the
            // first item reports 1. The callback waits duration ms so the select animation can
            // play first.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(menuItemClickListener != null){
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                menuItemClickListener.onItemClick(child, childIndex);
                            }
                        }, duration);
                    }
                    animateSelection(childIndex - 1);
                    // Marks the menu closed without running the closing animations.
                    switchStatus();
                }
            });
        }
        // Status flips only after the loop, so every item above saw the state from before the
        // toggle.
        switchStatus();
    }

    /**
     * The chosen item grows to 4x while fading; the others shrink to nothing and fade. All of them
     * stop taking clicks until the next toggle.
     */
    private void animateSelection(int index){
        int count = getChildCount();
        for(int i = 0; i < count - 1; i ++){
            View child = getChildAt(i + 1);
            if(i == index){
                Animation animation = createExpandAnimation(duration);
                child.startAnimation(animation);
            }else{
                Animation animation = createShrinkAnimation(duration);
                child.startAnimation(animation);
            }
            child.setClickable(false);
            child.setFocusable(false);
        }
    }

    private Animation createShrinkAnimation(int duration) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,0,1,0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(duration);
        set.setFillAfter(true);
        return set;
    }

    private Animation createExpandAnimation(int duration) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,4,1,4, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(duration);
        set.setFillAfter(true);
        return set;
    }


    private void switchStatus(){
        status = status == Status.CLOSE ? Status.OPEN : Status.CLOSE;
    }

    /**
     *
     * @return is open ?
     */
    public boolean isOpen(){
        return status == Status.OPEN;
    }

    /**
     *
     * rotate the center view
     *
     * @param fromDegree the start degree
     * @param duration the duration
     */
    private void rotateCenter(float fromDegree, int duration) {
        float toDegrees = status == Status.OPEN ? 0 : fromDegree;
        // The view property animator starts on its own at the next frame, so no start() call is
        // needed.
        centerView.animate().rotation(toDegrees).setDuration(duration);
    }

    /**
     *
     * define the click of every item
     *
     */
    public interface OnMenuItemClickListener {
        /**
         * pos is the child's ViewGroup index, so items start at 1.
         */
        void onItemClick(View view, int pos);
        void onMenuToggle(View centerView,boolean toggledOn);
    }
}
