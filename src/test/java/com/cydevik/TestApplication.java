/*
 * Runs on the fresh application Robolectric builds for each test. It grants network and wake-lock
 * permissions, gives the package a signature and clears Parse and the app's static fields, so
 * nothing from an earlier test in the same process carries over.
 */
package com.cydevik;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.Signature;

import com.cydevik.utils.ParseCustomReceiver;
import com.parse.ParseTestReset;

/** The app's Application for tests: permissions granted, and Parse and the statics of a process reset. */
public class TestApplication extends GlobalApplication {
	@Override
	public void onCreate() {
		shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.WAKE_LOCK);
		// An installed app is signed; Robolectric's package has no signature of its own.
		shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
				new Signature[] { new Signature("30820122300d06092a864886f70d01") };
		ParseTestReset.reset();
		HomeScreen.currentParseUser = null;
		HomeScreen.newFriendCount = 0;
		HomeScreen.activity = null;
		UploadKarmaDataService.friendUserSyncList.clear();
		mIsRated = mIsPurchased = daysCount = transCount = 0;
		purchasedDate = currentDate = ParseCustomReceiver.flowType = "";
		ParseCustomReceiver.otherApp = ParseCustomReceiver.specialPremium = false;
		ParseCustomReceiver.packageName = "com.cydevik";
		// Called last, so GlobalApplication's start-up sees only the values reset above.
		super.onCreate();
	}
}
