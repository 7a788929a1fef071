/*
 * Collects a keyword and hands it to the injected SearchModel. That model either returns the
 * keyword to a caller or opens the results screen. The presenter field is only set when
 * injectComponent runs, and both search listeners dereference it on every action.
 */
package com.rs.dhb.search.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.search.presenter.SearchModel;
import com.zenvidex.dhbplugin.view.ClearEditText;

import javax.inject.Inject;

/**
 * Search page: a keyword box (prefilled with the "code" or "search" extra) whose search button or
 * keyboard action hands the keyword to SearchModel.
 */
public class SearchActivity extends BasePresenterActivity {
    /**
     * Public because SearchActivityInjector assigns it directly, not through a setter.
     */
    @Inject
    public SearchModel presenter;
    private ClearEditText searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchBox = findViewById(R.id.search_goods_sch);
        String text = getIntent().getStringExtra("search");
        // The "search" extra wins, and "code" is used only when "search" is absent.
        searchBox.setText(text != null ? text : getIntent().getStringExtra("code"));
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, by returning true. Any other
                // action returns false, so default editor handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.search(SearchActivity.this, searchBox.getText().toString());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same path as the keyboard action. An empty keyword is ignored by
                // SearchModel.search, so tapping with an empty box does nothing.
                presenter.search(SearchActivity.this, searchBox.getText().toString());
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        // The component fills the @Inject field presenter, through SearchActivityInjector.
        activityComponent.inject(this);
    }
}
