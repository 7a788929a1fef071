/*
 * Observer that, when notified, for example by APPConfigData.setCart_count, calls
 * CacheManager.getInstance with the context given at construction.
 */
package com.rs.dhb.config;

import android.content.Context;

import com.rs.dhb.utils.CacheManager;

import java.util.Observable;
import java.util.Observer;

import q.rorbin.badgeview.Badge;

public class CartCountObserver implements Observer {
    private Context context;
    private Badge badge;

    public CartCountObserver(Context context, Badge badge){
        this.context= context;
        this.badge=badge;

    }

    @Override
    public void update(Observable observable, Object data) {
        CacheManager.getInstance(context);
    }
}
