/*
 * Base for the authorization pages. It builds a header bar with a close button and a centered
 * title, and reports a cancel to the AuthHandler when the page ends before setFinished(true) was
 * called. Both ways of leaving, the close button and onFinish, go through notifyCancelled, which
 * reads the shared listener and finished fields. setTitle must be called before createContentView,
 * because the title is read once when the header is built.
 */
package cn.jiguang.share.weibo.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.jiguang.share.android.auth.AuthHandler;
import cn.jiguang.share.android.ui.PluginHost;
import cn.jiguang.share.android.utils.AndroidUtils;

public class AuthBasePage extends PluginHost {

    protected TextView closeButton;

    protected TextView titleView;

    protected AuthHandler listener;

    protected String title;

    // Tells the listener the page was left before authorization finished
    void notifyCancelled() {
        // No cancel is reported when no listener is set or after success was recorded.
        if (!finished && listener != null) {
            listener.onCancel();
        }
    }

    public void setListener(AuthHandler listener) {
        this.listener = listener;
    }

    private boolean finished;

    // Set once authorization has succeeded, so leaving the page then reports no cancel
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        notifyCancelled();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected View createContentView() {

        RelativeLayout header = new RelativeLayout(getContext());
        // The header height is 45 dp, converted to pixels for the current screen density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dipToPx(getContext(), 45));
        header.setLayoutParams(lp);
        header.setBackgroundColor(0xffffffff);

        //top view
        closeButton  = new TextView(getContext());
        closeButton.setClickable(true);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        // The button text color changes with the view state, through a state list built from two
        // colors.
        closeButton.setTextColor(AndroidUtils.createColorStateList(Color.parseColor("#ff8200"), Color.parseColor("#23400209")));
        closeButton.setText("关闭");
        LayoutParams closeBtnParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeBtnParams.addRule(RelativeLayout.ALIGN_LEFT);
        closeBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeBtnParams.leftMargin = AndroidUtils.dipToPx(getContext(), 10);
        closeBtnParams.rightMargin = AndroidUtils.dipToPx(getContext(), 10);
        closeButton.setLayoutParams(closeBtnParams);
        header.addView(closeButton);

        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        titleView.setTextColor(Color.parseColor("#525252"));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // The title is capped at 160 dp and kept to one line with an end ellipsis, so a long title
        // is truncated rather than wrapped.
        titleView.setMaxWidth(AndroidUtils.dipToPx(getContext(), 160));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(titleParams);
        header.addView(titleView);
        // Uses whatever title holds at this moment; a later setTitle does not update the view.
        titleView.setText(title);
        // The listener keeps a reference to this page so that a tap can report a cancel and then
        // close the page.
        closeButton.setOnClickListener(new CloseClickListener(this));
        return header;
    }

}
