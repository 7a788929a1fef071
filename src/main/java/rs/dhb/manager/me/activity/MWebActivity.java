package rs.dhb.manager.me.activity;

import com.rs.dhb.base.activity.BaseWebActivity;

/**
 * A web page of the seller app (e.g. the salesman's commission): the "url" extra under the
 * "title" extra as header.
 */
public class MWebActivity extends BaseWebActivity {

    @Override
    protected String getHeaderTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }
}
