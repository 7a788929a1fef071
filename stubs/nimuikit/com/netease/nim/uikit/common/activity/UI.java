/*
 * Stand-in for NetEase NIM's UI kit (com.netease.nim.uikit): the base activity of the kit's
 * screens, holding the screen's tool bar and a main-thread handler for its delayed work.
 * getClientType tells which app (0: buyer, 1: manager) styles the screen; nothing here sets
 * another one, so it is 0.
 */
package com.netease.nim.uikit.common.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;

public abstract class UI extends AppCompatActivity {
    private static int clientType = 0;
    private Toolbar toolbar;
    private Handler handler;

    public static int getClientType() {
        return clientType;
    }

    public void setToolBar(int toolBarId, NimToolBarOptions options) {
        toolbar = findViewById(toolBarId);
        if (toolbar == null) return;
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (options.isNeedNavigate) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    protected <T extends View> T findView(int resId) {
        return findViewById(resId);
    }
}
