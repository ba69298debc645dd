/*
 * Passes a payment result from an IAP adapter to native code on the GL thread; an adapter is any
 * IAPAdapter implementation.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public class InterfaceIAP {

	public static void onPayResult(final IAPAdapter obj, final int ret, final String msg) {
		// The native call happens later, not on the caller's thread; PluginWrapper posts it to the
		// main looper.
		PluginWrapper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeOnPayResult(obj, ret, msg);
			}
		});
	}

	private static native void nativeOnPayResult(Object adapter,
												 int ret,
												 String msg);

	public interface IAPAdapter {

		public void configDeveloperInfo(Hashtable<String, String> cpInfo);

		public void payForProduct(Hashtable<String, String> info);

		public void setDebugMode(boolean debug);

		public String getSDKVersion();

	}

}
