/*
 * Android service that, once started, posts a status-bar notification about once a minute from a
 * background thread. onStartCommand builds one shared Notification and a PendingIntent that
 * relaunches this package's launcher activity, then starts MessageThread. After each 60-second
 * sleep, the thread calls getservermessage and posts whenever the result is non-empty. Since
 * getservermessage returns a fixed non-empty string, every cycle posts.
 */
package org.cocos2dx.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.hz.zjol.downjoy.R;

public class Cocos2dxMessageService extends Service {

	private static final String TAG = Cocos2dxMessageService.class
			.getSimpleName();
	private static Context sContext = null;
	private MessageThread messagethread = null;
	private Intent messageintent = null;
	private PendingIntent messagependingintent = null;
	/**
	 * Incremented after each post, so successive notifications get ids 1000, 1001 and so on, and
	 * they stack rather than replace one another.
	 */
	private int messagenotificationid = 1000;
	private Notification messagenotification = null;
	private NotificationManager messagenotificationmanager = null;

	public static void setContext(Context pContext) {
		Log.d(TAG, "setContext");
		sContext = pContext;
		if (sContext == null) {
			Log.d(TAG, "setContext err!!!!!");
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		Log.d(TAG, "onStartCommand11");

		messagenotification = new Notification();
		messagenotification.icon = R.drawable.icon;
		messagenotification.tickerText = "new messsage";
		messagenotification.defaults = Notification.DEFAULT_SOUND;

		messagenotificationmanager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		messageintent = new Intent(Intent.ACTION_MAIN);
		messageintent.addCategory(Intent.CATEGORY_LAUNCHER);
		messageintent.setPackage(getPackageName());
		// NEW_TASK is required to start an activity from a non-activity context;
		// RESET_TASK_IF_NEEDED brings an existing task forward.
		messageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		messagependingintent = PendingIntent.getActivity(
				getApplicationContext(), 0, messageintent, 0);
		messagethread = new MessageThread();
		messagethread.isrunning = true;
		messagethread.start();

		return super.onStartCommand(intent, flags, startid);
	}

	@Override
	public void onDestroy() {
		// Terminates the whole process, which also ends MessageThread.
		System.exit(0);
		super.onDestroy();

	}

	class MessageThread extends Thread {
		public boolean isrunning = true;

		@Override
		public void run() {
			while (isrunning) {
				try {
					// An interrupt cuts short only the current sleep; the loop continues while
					// isrunning is true.
					sleep(60000);

					String servermessage = getservermessage();
					if (servermessage != null && !"".equals(servermessage)) {
						messagenotification.setLatestEventInfo(
								getApplicationContext(), "new message",
								"tttt" + servermessage, messagependingintent);
						messagenotificationmanager.notify(
								messagenotificationid, messagenotification);
						messagenotificationid += 1;
					}
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
		}
	}

	public String getservermessage() {
		return "yes!";
	}

}
