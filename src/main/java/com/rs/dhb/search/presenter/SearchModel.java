package com.rs.dhb.search.presenter;

import android.app.Activity;
import android.content.Intent;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.zenvidex.dhbplugin.strings.StringUtils;

/**
 * Presenter of the search page: hands the typed keyword on. A caller that asked for a result gets
 * it back as the "search" extra; otherwise the results screen opens with it.
 */
public class SearchModel {
    private final BaseView view;

    public SearchModel(BaseView view) {
        this.view = view;
    }

    public void search(Activity activity, String keyword) {
        if (StringUtils.isEmptyString(keyword)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("search", keyword.trim());
        if (activity.getCallingActivity() != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            intent.setClass(activity, SearchResultActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
