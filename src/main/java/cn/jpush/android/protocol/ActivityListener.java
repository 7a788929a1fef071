/*
 * Abstract callback contract mirroring an Activity's lifecycle, key and menu hooks. Every method
 * takes the Activity it concerns as its first argument, so one listener object can serve several
 * activities. A subclass must implement all thirteen methods, and this class fixes no order in
 * which they are dispatched.
 */
package cn.jpush.android.protocol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

public abstract class ActivityListener {

	public abstract void onStart(Activity act);
	
	public abstract void onNewIntent(Activity act, Intent intent);
	
	public abstract void onConfigurationChanged(Activity act, Configuration newConfig);
	
	public abstract void onCreate(Activity act, Bundle savedInstanceState);
	
	/**
	 * Unlike the framework hooks it shadows, this one also carries a JSON string and a Bundle
	 * named tips.
	 */
	public abstract void onActivityCreated(Activity act, String jsonData, Bundle tips);
	
	public abstract boolean onKeyDown(Activity act, int keyCode, KeyEvent event) ;  

	public abstract boolean onCreateOptionsMenu(Activity act, Menu menu) ;
	
	public abstract void onResume(Activity act);
	
	public abstract void onActivityIntent(Activity act, Intent intent) ;
	
	public abstract void onPause(Activity act);

	public abstract void onStop(Activity act);
	
	public abstract void onDestroy(Activity act);
	
	public abstract void onRestart(Activity act);
}
