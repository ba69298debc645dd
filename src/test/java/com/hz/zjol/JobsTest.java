/*
 * Drives the adapters through the HostExample helpers, with HostExample's shadows standing in for
 * the two native result methods, so each test checks the last line those shadows recorded. Login
 * and payment tests go through the Downjoy stub's dialog and billing, or through a billing shadow
 * that answers paid. One test starts the message service and inspects what it posts.
 */
package com.hz.zjol;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.StatusBarNotification;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.hz.zjol.downjoy.R;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs, through the adapters as the engine joins them (HostExample), with its native-result recorder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostExample.ShadowInterfaceAcc.class, HostExample.ShadowInterfaceIAP.class})
public class JobsTest {
	// Subtracted from the current time to give the bounds that the millisecond part of a paid
	// trade number must fall between.
	static final long OFFSET = 1356969600000L;

	/** Billing that answers paid, for the tests alone. */
	@Implements(Downjoy.class)
	public static class ShadowPaidDownjoy {
		/**
		 * Static so the test can read the extInfo of the last payment without reaching the shadow
		 * instance.
		 */
		static String tradeNo;

		@Implementation
		protected void openPaymentDialog(Activity activity, int money, String productName,
				String extInfo, CallbackListener listener) {
			// Answers success at once with the same extInfo, where the stub's billing answers with
			// a payment error.
			tradeNo = extInfo;
			listener.onPaymentSuccess(extInfo);
		}
	}

	@Test
	public void loginReportsMemberIdNameAndToken() {
		HostExample.login("alice");
		// The stub derives the member id from the account's hash code, masked to a non-negative
		// value, and the token from a random UUID, so only their shape is checked: digits, the
		// name, then a token without whitespace, separated by tabs.
		assertTrue(HostExample.last(), HostExample.last().matches("acc result: 0 \\d+\talice\t\\S+"));
	}

	@Test
	public void loginErrorsReportCancelWithTheMessage() {
		// An empty account makes the stub report a login error, which must reach native code as
		// code 2.
		Activity activity = HostExample.login("");
		assertEquals("acc result: 2 the account is empty", HostExample.last());
		new IAccBaseResult(activity, new IAccBase(activity)).onError(new Error("lost"));
		// The report is posted to the main looper, so it is only recorded once the looper is
		// idled.
		shadowOf(getMainLooper()).idle();
		assertEquals("acc result: 2 lost", HostExample.last());
	}

	@Test
	public void paymentAfterLoginReportsUnpaid() {
		HostExample.pay(HostExample.login("alice"), "6", "gems");
		// The stub's billing always answers unpaid, which must arrive as code 1 with an empty
		// message.
		assertEquals("pay result: 1 ", HostExample.last());
	}

	@Test
	public void priceThatIsNoNumberFails() {
		HostExample.pay(HostExample.login("alice"), "six", "gems");
		assertEquals("pay result: 1 remote call failed", HostExample.last());
	}

	@Test
	@Config(shadows = ShadowPaidDownjoy.class)
	public void paidPaymentReportsSuccessWithTradeNumberAndMilliseconds() {
		// Taken before the payment, so the trade number's milliseconds must lie between this value
		// and the time after it.
		long before = System.currentTimeMillis() - OFFSET;
		HostExample.pay(HostExample.login("alice"), "6", "gems");
		assertEquals("pay result: 0 sucess!", HostExample.last());
		// HostExample passes "T" as para4, which is expected to prefix the trade number.
		assertTrue(ShadowPaidDownjoy.tradeNo.startsWith("T"));
		long millis = Long.parseLong(ShadowPaidDownjoy.tradeNo.substring(1));
		assertTrue(before <= millis && millis <= System.currentTimeMillis() - OFFSET);
	}

	@Test
	public void serviceNotifiesAfterAMinute() throws InterruptedException {
		Activity game = Robolectric.setupActivity(Activity.class);
		// Registers the activity as the package's launcher, so the notification's tap intent has
		// an activity to resolve to.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(game.getComponentName(), launcher);
		// Waits 62 seconds of real time, so this test takes over a minute.
		StatusBarNotification[] posted = HostExample.notifications(game);
		assertEquals(1000, posted[0].getId());
		Notification notification = posted[0].getNotification();
		assertEquals("new messsage", notification.tickerText);
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals("new message", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("ttttyes!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(game.getComponentName().getClassName(),
				game.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
	}

	@Test
	public void debugModeTurnsLoggingOnAndOff() {
		IAPBase iap = new IAPBase(Robolectric.setupActivity(Activity.class));
		iap.setDebugMode(true);
		iap.configDeveloperInfo(new Hashtable<String, String>());
		iap.setDebugMode(false);
		iap.configDeveloperInfo(new Hashtable<String, String>());
		// Only the first configDeveloperInfo call runs with debug on, so exactly one log line is
		// expected under this tag.
		assertEquals(1, ShadowLog.getLogsForTag("IAPHLenovo").size());
		assertEquals("Unknown version", iap.getSDKVersion());
	}
}
