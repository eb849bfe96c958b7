/*
 * Tests the campaign pushes. push broadcasts a push's JSON as Parse's receiver would, so
 * ParseCustomReceiver opens ParseActivity for the push's flowType, and the test builds that
 * activity. press clicks a button of the latest alert dialog. started and allStarted turn the
 * queued intents into strings. The @Before step registers a store activity so market links
 * resolve. The last test reads and writes InappDb's status and usage rows through
 * GlobalApplication's statics.
 */
package com.cydevik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import com.cydevik.AppTest;
import com.cydevik.GlobalApplication;
import com.cydevik.HomeScreen;
import com.facebook.share.widget.AppInviteDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Campaign pushes, the rating, store and e-mail helpers, and the app's status and usage rows. */
public class CampaignTest extends AppTest {
	Application app;

	@Before
	public void storeInstalled() {
		app = RuntimeEnvironment.getApplication();
		// A device with a store app that opens market links.
		ComponentName store = new ComponentName("store.app", "store.app.Details");
		// An activity with a VIEW filter for the market scheme lets a market link resolve to
		// something on this device.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
		market.addCategory(Intent.CATEGORY_DEFAULT);
		market.addDataScheme("market");
		try {
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
		} catch (Exception e) {
			// addIntentFilterForActivity declares a checked exception, so it is rethrown as an
			// AssertionError that fails the test setup.
			throw new AssertionError(e);
		}
	}

	/** A push as Parse's push receiver hands it on; returns the activity it opens, built, or null. */
	ParseActivity push(String json) throws Exception {
		// A JSON "action" key picks the broadcast action; without one the push goes to
		// ParseCustomReceiver.ACTION. setPackage keeps the broadcast inside this app.
		String action = new JSONObject(json).optString("action", ParseCustomReceiver.ACTION);
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("com.parse.Data", json));
		idle();
		Intent opened = nextStarted();
		// Nothing was opened, for example when a push has no flowType, so push returns null.
		if (opened == null)
			return null;
		assertEquals(ParseActivity.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(ParseActivity.class, opened).setup().get();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static String started() {
		Intent next = nextStarted();
		// Takes the next queued intent. An explicit one gives its class name; otherwise it gives
		// the action and data, plus the wrapped intent's action for a chooser. An e-mail chooser
		// with no data gives "android.intent.action.CHOOSER null android.intent.action.SEND".
		return next.getComponent() != null ? next.getComponent().getClassName()
				: next.getAction() + " " + next.getData() + (next.getAction().equals(Intent.ACTION_CHOOSER)
						? " " + next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction() : "");
	}

	int[] status() {
		InappDb db = new InappDb(app);
		db.open();
		Cursor row = db.getAppStatus(1);
		// Reads columns 1 and 3 of status row 1. The tests use them as the rated flag and the
		// premium flag.
		int[] values = { row.getInt(1), row.getInt(3) };
		db.close();
		return values;
	}

	@Test
	public void updatePushShowsItsTextOrTheDefaultsAndOkOpensTheStore() throws Exception {
		ParseActivity screen = push("{\"flowType\":\"15\",\"title\":\"New karmas\",\"message\":\"Get 2.0\"}");
		assertEquals("New karmas", shadowOf(dialog()).getTitle().toString());
		assertEquals("Get 2.0", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		// OK opens the store page of the app's own package and finishes the push screen.
		assertEquals("android.intent.action.VIEW market://details?id=com.cydevik", started());
		assertTrue(screen.isFinishing());

		push("{\"flowType\":\"15\"}");
		// A push with no title or message shows the defaults.
		assertEquals("Update Life Karma", shadowOf(dialog()).getTitle().toString());
		assertEquals("Kindly update your app from Play Store.", shadowOf(dialog()).getMessage().toString());
	}

	/** All that was started since the last call, most recent first. */
	static String allStarted() {
		StringBuilder all = new StringBuilder();
		// peek leaves each intent in the queue, and started() then takes it off, so the loop
		// empties the queue oldest first.
		while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)
			all.append(started()).append('|');
		return all.toString();
	}

	@Test
	public void ratingDialogButtons() throws Exception {
		push("{\"flowType\":\"1\"}");
		press(DialogInterface.BUTTON_POSITIVE);
		// The store opens, then the home screen, once.
		assertEquals(HomeScreen.class.getName() + "|android.intent.action.VIEW market://details?id=com.cydevik|", allStarted());
		// The positive button marks the app as rated.
		assertEquals(1, GlobalApplication.mIsRated);

		// Cleared so the next push shows the rating dialog again.
		GlobalApplication.mIsRated = 0;
		push("{\"flowType\":\"1\"}");
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(HomeScreen.class.getName() + "|", allStarted());
		assertEquals(0, GlobalApplication.mIsRated);

		push("{\"flowType\":\"1\"}");
		press(DialogInterface.BUTTON_NEGATIVE);
		// Only the tail is checked: the e-mail chooser wrapping SEND must be the last start.
		assertTrue(allStarted().endsWith("|android.intent.action.CHOOSER null android.intent.action.SEND|"));
		assertEquals(1, status()[0]);
		assertEquals("Tell us what we can do better.", ShadowToast.getTextOfLatestToast());

		AlertDialog rating = dialog();
		push("{\"flowType\":\"1\"}");
		// Once the app is rated the push makes no new dialog, so the latest dialog is still the
		// old one, and only the home screen opens.
		assertEquals("rated: no dialog again", rating, dialog());
		assertEquals(HomeScreen.class.getName() + "|", allStarted());
	}

	@Test
	public void premiumAndCountPushesSaveAndGoHome() throws Exception {
		push("{\"flowType\":\"4\"}");
		assertEquals(HomeScreen.class.getName(), started());
		// flowType 4 sets the premium column to 1, and flowType 9 sets it back to 0.
		assertEquals(1, status()[1]);
		push("{\"flowType\":\"9\"}");
		assertEquals(HomeScreen.class.getName(), started());
		assertEquals(0, status()[1]);

		push("{\"flowType\":\"5\",\"tCount\":\"12\",\"tdays\":\"3\"}");
		// The "tCount" string "12" is stored as the number 12.
		assertEquals(12, GlobalApplication.TRANSLATIONL_COUNT_LIMIT);
		assertEquals(HomeScreen.class.getName(), started());
		push("{\"flowType\":\"6\"}");
		assertEquals("Share Life Karma with your friends.", ShadowToast.getTextOfLatestToast());
		assertEquals(HomeScreen.class.getName(), started());
		push("{\"flowType\":\"10\",\"transAcc\":\"2\",\"cId\":\"c1\",\"cSecret\":\"s1\",\"cdays\":\"1\"}");
		// "transAcc" goes to TRANSLATIONL_ACC_Flow and "cId" goes to cid.
		assertEquals(2, GlobalApplication.TRANSLATIONL_ACC_Flow);
		assertEquals("c1", GlobalApplication.cid);
		assertEquals(HomeScreen.class.getName(), started());
	}

	@Test
	public void otherAppEmailWebLinkAndInvitePushes() throws Exception {
		ParseActivity screen = push("{\"flowType\":\"8\",\"appName\":\"Yoga Timer\",\"packageName\":\"org.other.app\","
				+ "\"store\":\"google\",\"message\":\"Try it.\"}");
		// The message joins the app name and the push text: "Download " + "Yoga Timer" + " app. "
		// + "Try it.".
		assertEquals("Download Yoga Timer app. Try it.", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.intent.action.VIEW market://details?id=org.other.app", started());
		assertTrue(screen.isFinishing());

		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.other.app";
		// The other package is installed before its rating push is sent.
		shadowOf(app.getPackageManager()).installPackage(installed);
		push("{\"flowType\":\"7\",\"appName\":\"Yoga Timer\",\"packageName\":\"org.other.app\",\"store\":\"google\"}");
		assertEquals("Do you like Yoga Timer ? Please rate it.", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.intent.action.VIEW market://details?id=org.other.app", started());

		push("{\"flowType\":\"11\",\"message\":\"Write to us\"}");
		assertEquals("Write to us", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.intent.action.CHOOSER null android.intent.action.SEND", started());

		push("{\"flowType\":\"13\",\"message\":\"Read this\",\"url\":\"https://example.org/karma\"}");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.intent.action.VIEW https://example.org/karma", started());

		// Cleared first, so a non-null value afterwards proves this push showed an invite.
		AppInviteDialog.lastShown = null;
		push("{\"flowType\":\"14\"}");
		press(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(AppInviteDialog.lastShown);

		// A push with no flowType opens no activity.
		assertNull(push("{\"title\":\"no flow\"}"));
	}

	@Test
	public void appStatusAndUsageRows() throws Exception {
		InappDb db = new InappDb(app);
		db.open();
		Cursor usage = db.getUsageData(1);
		// A fresh install's usage row 1 holds today's date in column 1.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), usage.getString(1));
		// The row is rewritten with an earlier date and the counts 3 and 5.
		db.updateUsageData(1, "2020-01-01", 3, 5);
		db.close();
		((GlobalApplication) app).checkAppUsage(app);
		// The stored date is not today, so the day count goes from 3 to 4 and the other count from
		// 5 to 0.
		assertEquals(4, GlobalApplication.daysCount);
		assertEquals(0, GlobalApplication.transCount);
		GlobalApplication.currentDate = GlobalApplication.dateLogicCurrent();
		GlobalApplication.updateAppUsage(app);
		((GlobalApplication) app).checkAppUsage(app);
		// With today's date saved, a second check adds no day.
		assertEquals("same day", 4, GlobalApplication.daysCount);

		GlobalApplication.mIsRated = 1;
		GlobalApplication.mIsPurchased = 1;
		GlobalApplication.updateAppStatus(app);
		GlobalApplication.mIsRated = GlobalApplication.mIsPurchased = 0;
		// The statics are zeroed before the read, so the 1s can only come from the row written
		// just above.
		GlobalApplication.checkAppStatus(app);
		assertEquals(1, GlobalApplication.mIsRated);
		assertEquals(1, GlobalApplication.mIsPurchased);
	}
}
