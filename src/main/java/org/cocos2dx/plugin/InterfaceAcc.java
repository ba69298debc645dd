/*
 * Carries account results from Java plugins to native code. onAccResult posts the native call onto
 * the GL thread, so native code receives results there no matter which thread reported them.
 * Results use the SUCCESS, FAIL and CANCEL codes 0, 1 and 2.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public class InterfaceAcc {
	
	// 账号系统回调错误码定义
	public final static int ACCRESULT_SUCCESS = 0;
	public final static int ACCRESULT_FAIL	 = 1;
	public final static int ACCRESULT_CANCEL = 2;
	
	public static void onAccResult(final AccAdapter obj, final int ret, final String msg) {
		PluginWrapper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeOnAccResult(obj, ret, msg);
			}
		});
	}
	
	private static native void nativeOnAccResult(Object adapter,
												 int ret,
												 String msg);
	
    public interface AccAdapter {
        
        /**
         * start Acc
         */
        public void login();
        
        public void logout();
        
        public void gameExit();
        
        public void setAccount();
        
        public void createRole(Hashtable<String, String> info);
        
    }

}
