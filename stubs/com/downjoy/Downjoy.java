// Stand-in for Downjoy's SDK and servers (sign-in and billing), which no registry serves: its login
// dialog takes an account name typed by the user, and its payment always answers unpaid.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import java.util.UUID;

/**
 * Login makes the typed name's hash, with its sign bit cleared, the id, and adds a random token;
 * an empty name gives error code 1. Payment at once reports error 2, with extInfo as the order
 * number.
 */
public class Downjoy {

	public static Downjoy getInstance(Context context, String merchantId, String appId,
			String serverSeqNum, String appKey) {
		return new Downjoy();
	}

	public void showDownjoyIconAfterLogined(boolean show) {
	}

	public void setInitLocation(int location) {
	}

	public void openLoginDialog(Activity activity, final CallbackListener listener) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setView(account)
				.setPositiveButton("Login", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString();
						if (name.isEmpty()) {
							listener.onLoginError(new DownjoyError(1, "the account is empty"));
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putString("dj_mid", String.valueOf(name.hashCode() & 0x7fffffff));
						bundle.putString("dj_username", name);
						bundle.putString("dj_nickname", name);
						bundle.putString("dj_token", UUID.randomUUID().toString());
						listener.onLoginSuccess(bundle);
					}
				}).show();
	}

	public void openPaymentDialog(Activity activity, int money, String productName,
			String extInfo, CallbackListener listener) {
		listener.onPaymentError(new DownjoyError(2, "unpaid: billing is a stand-in"), extInfo);
	}

}
