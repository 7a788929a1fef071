/*
 * Handles clicks on the close button: it asks the page to report a cancel, unless the page is
 * finished, and then closes it.
 */
package cn.jiguang.share.weibo.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AuthBasePage owner;

    CloseClickListener(AuthBasePage page) {
        owner = page;
    }

    @Override
    public void onClick(View v) {
        owner.notifyCancelled();
        owner.finish();
    }
}
