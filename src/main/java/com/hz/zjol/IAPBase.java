/*
 * Connects a cocos2d-x IAP purchase request to the Downjoy payment dialog and reports the outcome
 * back through InterfaceIAP. payForProduct reads positional string parameters and switches to the
 * main thread. It makes the order number unique with a time suffix, then opens the dialog on the
 * Downjoy object that IAccBase created during login. Every callback, and any exception during
 * setup, ends in payResult. payResult passes the adapter stored by the constructor to
 * InterfaceIAP.onPayResult, with 0 for success and 1 for failure.
 */
package com.hz.zjol;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;

import java.util.Hashtable;

import org.cocos2dx.plugin.InterfaceIAP;
import org.cocos2dx.plugin.PluginWrapper;

public class IAPBase implements InterfaceIAP.IAPAdapter{
	private static final String LOG_TAG = "IAPHLenovo";
	private static Activity mContext = null;
	private static boolean bDebug = false;
	private static IAPBase mAdapter = null;
	/**
	 * Copied once in the constructor from IAccBase's static field, which is assigned only inside
	 * login's main-thread runnable, so this holds a Downjoy only if login ran before this adapter
	 * was built.
	 */
	private Downjoy downjoy=null;
	
	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}
	
	public IAPBase(Context context) {
		mContext = (Activity)context;
		mAdapter = this;
		
		downjoy =IAccBase.getInstance();	
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		LogD("initDeveloperInfo invoked " + cpInfo.toString());
		
	
	}
	
	@Override
	public void payForProduct(final Hashtable<String, String> productInfo) {
		
	    PluginWrapper.runOnMainThread(new Runnable() {
	    	
	    	   public void run() {	
	    	   try {
	 
	    			// para1 is the price as a decimal integer string, para2 the product name and
	    			// para4 the base order number; para3 is only logged and never passed to the
	    			// dialog.
	    			String price = productInfo.get("para1");   
					String name = productInfo.get("para2"); 
					String desc = productInfo.get("para3");
					String trade_no = productInfo.get("para4");

					Log.v("ZhangSan", "支付传过来的参数"+"price=" + price+",name="+name+",desc="+desc+",trade_no="+trade_no);
					// Millisecond offset appended as digits to the order number, so two purchases
					// with the same para4 still get distinct trade numbers.
					long start_time=System.currentTimeMillis()-1356969600000L;	//  1356969600000  number of milliseconds between this date and the unix epoch (1st Jan 1970)
					trade_no+=String.valueOf(start_time);	
					
					downjoy.openPaymentDialog(mContext,Integer.parseInt(price), name, trade_no , new CallbackListener(){
				        @Override
				        public void onPaymentSuccess(String orderNo) {
				    		Log.w("DemoPay","onPaymentSuccess");
				    		payResult(0, "sucess!");
				        }
				        
				        @Override
						public void onPaymentError(DownjoyError error, String orderNo) {
				        	int errorCode = error.getMErrorCode();
							String errorMsg = error.getMErrorMessage();
				        	Log.w("DemoPay","onPayMentError:" + errorCode + "|" + errorMsg + "\n orderNo:"+ orderNo);
				        	
				        	payResult(1, "");
						}

						@Override
						public void onError(Error error) {
							Log.w("DemoPay","onError:" + error.getMessage());
							
							payResult(1, "");
						}
				        
				       });
					
	    		}catch(Exception e) {
					// A non-numeric price makes Integer.parseInt throw, and that ends up here as a
					// failed payment.
					LogE("Remote call failed", e);
					payResult(1, "remote call failed");
				}
	    	
					
	    	
	    	 }
	     });
	  
	}
	
	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "Unknown version";
	}


	private static void payResult(int ret, String msg) {
		InterfaceIAP.onPayResult(mAdapter, ret, msg);
	}

}
