package com.hz.zjol;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxMessageService;
import org.cocos2dx.plugin.InterfaceAcc;
import org.cocos2dx.plugin.InterfaceIAP;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: plays the game engine's part, which does not exist here. It creates the adapters with
 * an Activity, drives them, records what reaches the two native methods, and starts the message
 * service as Android would.
 * mvn -B test -Dtest=HostExample -Daccount=alice -Dprice=6 -Dproduct=gems
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostExample.ShadowInterfaceAcc.class, HostExample.ShadowInterfaceIAP.class})
public class HostExample {
	static final List<String> results = new ArrayList<String>();

	@Implements(InterfaceAcc.class)
	public static class ShadowInterfaceAcc {
		@Implementation
		protected static void nativeOnAccResult(Object adapter, int ret, String msg) {
			record("acc result: " + ret + " " + msg);
		}
	}

	@Implements(InterfaceIAP.class)
	public static class ShadowInterfaceIAP {
		@Implementation
		protected static void nativeOnPayResult(Object adapter, int ret, String msg) {
			record("pay result: " + ret + " " + msg);
		}
	}

	static void record(String result) {
		System.out.println(result);
		results.add(result);
	}

	static String last() {
		return results.get(results.size() - 1);
	}

	/** Logs in as the account typed into the stand-in's login dialog. */
	static Activity login(String account) {
		Activity activity = Robolectric.setupActivity(Activity.class);
		new IAccBase(activity).login();
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	static void pay(Activity activity, String price, String product) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("para1", price);
		info.put("para2", product);
		info.put("para3", "a " + product + " pack");
		info.put("para4", "T");
		new IAPBase(activity).payForProduct(info);
		shadowOf(getMainLooper()).idle();
	}

	/** Starts the service as Android would and returns what it posted after its first minute. */
	static StatusBarNotification[] notifications(Activity activity) throws InterruptedException {
		Robolectric.buildService(Cocos2dxMessageService.class).create().startCommand(0, 1);
		Thread.sleep(62000);
		return ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getActiveNotifications();
	}

	@Test
	public void play() throws InterruptedException {
		Activity activity = login(System.getProperty("account", "alice"));
		pay(activity, System.getProperty("price", "6"), System.getProperty("product", "gems"));
		for (StatusBarNotification n : notifications(activity)) {
			System.out.println("notification " + n.getId() + ": "
					+ n.getNotification().extras.get(Notification.EXTRA_TITLE) + " / "
					+ n.getNotification().extras.get(Notification.EXTRA_TEXT));
		}
	}
}
