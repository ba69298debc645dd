/*
 * Implements the cocos2d-x account adapter over the Downjoy SDK; only login does real work. It
 * runs on the main thread and builds the Downjoy instance from merchant and app credentials. It
 * then opens the login dialog with an IAccBaseResult, which reports back through InterfaceAcc. The
 * instance is kept in a static field that IAPBase reads through getInstance.
 */
package com.hz.zjol;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.downjoy.Downjoy;

import java.util.Hashtable;

import org.cocos2dx.plugin.InterfaceAcc;
import org.cocos2dx.plugin.PluginWrapper;

public class IAccBase implements InterfaceAcc.AccAdapter {
	private static final String LOG_TAG = "MyAccountIAccDownjoy";
	private static Activity mContext = null;
	private static boolean bDebug = false;
	private static IAccBase mAdapter = null;
	private static Downjoy downjoy = null;

	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	public IAccBase(Context context) {
		mContext = (Activity) context;
		mAdapter = this;
	}

	@Override
	public void login() {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Log.e("MyGame", "login1");
				// A new listener is made for each login call, and it overwrites IAccBaseResult's
				// static context and adapter.
				IAccBaseResult loginResult = new IAccBaseResult(mContext,
						mAdapter);
				downjoy = Downjoy.getInstance(
						mContext, "YOUR_MERCHANT_ID",
						"YOUR_APP_ID", "1", "YOUR_APP_KEY");
				downjoy.showDownjoyIconAfterLogined(true);

				downjoy.setInitLocation(7);
				downjoy.openLoginDialog(mContext, loginResult);
				Log.e("MyGame", "login2");
			}
		});
	}

	@Override
	public void logout() {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Log.e("MyGame", "logout1");
				Log.e("MyGame", "logout1");
			}
		});
	}

	@Override
	public void setAccount() {
		Log.w("MyGame", "wdj Downjoy not impl");
	}

	@Override
	public void createRole(Hashtable<String, String> info) {

	}

	@Override
	public void gameExit() {

	}

	/**
	 * Returns null until login's runnable has executed on the main thread.
	 */
	public static Downjoy getInstance() {
		return downjoy;
	}
}
