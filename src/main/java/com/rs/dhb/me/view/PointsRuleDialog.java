/*
 * Shows a bottom popup built from points_rule_dialog_layout. It fills the text view with the
 * content string given to the constructor, and the back button closes the popup. onCreate calls
 * initViews only after the base setup, so the layout's views already exist for findViewById.
 */
package com.rs.dhb.me.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lxj.xpopup.util.f;
import com.lxj.xpopup.core.BottomPopupView;
import com.rs.dhb.R;
import com.zzhoujay.richtext.c_2;

public class PointsRuleDialog extends BottomPopupView {

    private String content;
    private Context context;

    /**
     * This constructor leaves both context and content null, and initViews later hands those nulls
     * to c_2.
     */
    public PointsRuleDialog(@NonNull Context context) {
        super(context);
    }

    public PointsRuleDialog(Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews() {
        TextView tv_content = findViewById(R.id.tv_content);
        ImageButton ib_back = findViewById(R.id.ib_back);
        // c_2.a gets the stored constructor context, not getContext(), before c_2.c(content) is
        // applied to tv_content.
        c_2.a(context);
        c_2.c(content).a(tv_content);

        ib_back.setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v) {
        dismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Multiplying by 1f leaves the value from f.a unchanged before it is truncated to an int
        // for the maximum height.
        return (int) (f.a(getContext()) * 1f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.points_rule_dialog_layout;
    }
}
