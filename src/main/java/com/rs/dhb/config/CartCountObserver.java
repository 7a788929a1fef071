package com.rs.dhb.config;

import android.content.Context;

import java.util.Observable;
import java.util.Observer;

import q.rorbin.badgeview.a_2;

public class CartCountObserver implements Observer {
    private Context context;
    private a_2 badge;

    public CartCountObserver(Context context, a_2 badge){
        this.context= context;
        this.badge=badge;

    }

    /**
     * update runs synchronously on whichever thread called notifyObservers, so it must not block
     * that caller.
     */
    @Override
    public void update(Observable observable, Object data) {
        ACache.get(context);
    }
}
