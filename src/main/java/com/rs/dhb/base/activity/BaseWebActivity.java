/*
 * Gives AgentWeb pages a common screen with a header title and a back button. onCreate picks one
 * of two layouts by process name; installing the layout triggers the web setup in the parent. It
 * then binds the views and shows the title the subclass provides.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;
import com.rs.dhb.utils.CommonUtil;

public abstract class BaseWebActivity extends BaseAgentWebActivity implements View.OnClickListener {
    @BindView(R.id.header_title)
    TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain base_web_container, header_title and header_back, because
        // getContainer and the bindings look these up whichever branch runs.
        if ("com.rs.higoldcloud.com".equals(CommonUtil.getProcessCmdline())) {
            setContentView(R.layout.activity_base_web);
        } else {
            setContentView(R.layout.activity_m_base_web);
        }
        // Binding must come after setContentView. Before it, headTitle is null and initHeaderTitle
        // would fail.
        ButterKnife.bind(this);
        initHeaderTitle();
    }

    @NonNull
    @Override
    protected ViewGroup getContainer() {
        return findViewById(R.id.base_web_container);
    }

    private void initHeaderTitle() {
        headTitle.setText(getHeaderTitle());
    }

    protected abstract String getHeaderTitle();

    @OnClick({R.id.header_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_back) {
            finish();
        }
    }
}
