/*
 * Receives Downjoy login callbacks and forwards them to the native account layer through
 * InterfaceAcc.onAccResult. A successful login becomes ACCRESULT_SUCCESS with member id, username
 * and token joined by tabs. Both error callbacks report ACCRESULT_CANCEL with the error message,
 * and ACCRESULT_FAIL is never sent.
 */
package com.hz.zjol;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

import org.cocos2dx.plugin.InterfaceAcc;

public class IAccBaseResult extends CallbackListener {
	private static Activity mContext = null;
	/**
	 * Static, so every callback reports against the adapter passed to the most recently
	 * constructed listener.
	 */
	private static IAccBase mAdapter = null;
	
	
	public IAccBaseResult(Context context,IAccBase adapter) {
		mContext = (Activity)context;
		mAdapter = adapter;
		
	}
	
	
	@Override
    public void onLoginSuccess(Bundle bundle) {
    	
        String memberId=bundle.getString("dj_mid");
        String username=bundle.getString("dj_username");
        String nickname=bundle.getString("dj_nickname");
        String token=bundle.getString("dj_token");
        
        Log.w("login", "memberId:+"+memberId+" username:"+username+" nickname:"+nickname);
        // The nickname is only logged; for example member 42, user bob and token t1 give the
        // string 42\tbob\tt1.
        String result = memberId + "\t" + username + "\t" + token;

        accResult(InterfaceAcc.ACCRESULT_SUCCESS, result);    	
    }


	@Override
	public void onLoginError(DownjoyError error) {
		int errorCode = error.getMErrorCode();
		String errorMsg = error.getMErrorMessage();
		Log.v("ZhangSan","onLoginError返回！errorCode="+errorCode+",errorMsg="+errorMsg);
		accResult(InterfaceAcc.ACCRESULT_CANCEL, errorMsg);
	}


	@Override
	public void onError(Error error) {
		
		String errorMessage = error.getMessage();
		Log.v("ZhangSan","onError返回！errorMessage="+errorMessage);
		accResult(InterfaceAcc.ACCRESULT_CANCEL, errorMessage);	
	}
	 
	               
	private static void accResult(int ret, String msg) {
		InterfaceAcc.onAccResult(mAdapter, ret, msg);
	}
	    
}
