/*
 * Stand-in for NetEase NIM's UI kit (com.netease.nim.uikit): how UI.setToolBar sets up a screen's
 * tool bar (title, when titleId is set; a back action, when isNeedNavigate).
 */
package com.netease.nim.uikit.api.wrapper;

public class NimToolBarOptions {
    public int titleId = 0;
    public boolean isNeedNavigate = true;
}
