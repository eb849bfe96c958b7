/*
 * Drives the app's start through Robolectric. On a first launch the splash screen fills the
 * catalogue, reminders and alarms and shows the EULA; on later launches it goes straight to
 * sign-in. launchToSignIn stores the accepted-EULA flag and waits for the splash to start
 * ParseLoginActivity for a result. fillSignIn builds that form from the same intent, and the tests
 * hand its answer back with receiveResult, since Robolectric starts no activity by itself. The
 * sign-in tests and the home-screen test then read the HomeScreen statics, which TestApplication
 * clears before each test.
 */
package com.cydevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.cydevik.confession.ConfessionActivity;
import com.cydevik.data.Db;
import com.cydevik.data.KarmaDb;
import com.cydevik.graph.GoogleGraph;
import com.parse.ParseUser;
import com.parse.ui.ParseLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** App start, sign in and sign up, the home screen. */
public class StartTest extends AppTest {

	/**
	 * Opens a KarmaDb and counts the rows of getAllSettings. The first-launch test compares this
	 * count before and after a second launch to tell whether the catalogue was filled again.
	 */
	static int catalogueSize(Context context) {
		KarmaDb db = new KarmaDb(context);
		db.open();
		int count = db.getAllSettings().getCount();
		db.close();
		return count;
	}

	@Test
	public void firstLaunchSeedsCatalogueRemindersAndAlarmsThenEulaOkOpensSignIn() {
		// setup() takes the splash through create, start and resume, so whatever the splash does
		// on a first launch has run when it returns.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(123, catalogueSize(splash));
		Db db = new Db(splash);
		db.open();
		assertEquals(3, db.getAllSettings().getCount());
		assertEquals(2, db.getKarmaAlarmsByType("1").getCount());
		assertEquals(5, db.getAllKarmaAlarms().getCount());
		db.close();
		AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
		// Robolectric's AlarmManager only records alarms, so all three scheduled alarms can be
		// counted here; none of them fires.
		assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());

		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The splash starts sign-in for a result, so the intent is read from the for-result queue
		// rather than with getNextStartedActivity.
		ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();
		assertEquals(ParseLoginActivity.class.getName(), login.intent.getComponent().getClassName());

		// Only create() runs here. The count is read through the first splash's context, and it
		// still reads 123.
		Robolectric.buildActivity(SplashScreen.class).create();
		assertEquals("a second launch seeds nothing", 123, catalogueSize(splash));
	}

	@Test
	public void eulaCancelClosesTheApp() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(splash.isFinishing());
		// After Cancel nothing is queued, so the splash never asked for sign-in.
		assertEquals(null, shadowOf(splash).getNextStartedActivityForResult());
	}

	/** A later launch: the EULA is accepted; the splash screen waits, then opens sign-in. */
	static ShadowActivity.IntentForResult launchToSignIn(final SplashScreen[] splash) {
		// commit() writes the flag before the activity is built, so this splash finds the EULA
		// already accepted and shows no dialog. The one-element array hands the splash back to the
		// caller, while the method itself returns the intent.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("eula_1", true).commit();
		splash[0] = Robolectric.buildActivity(SplashScreen.class).setup().get();
		final ShadowActivity shadow = shadowOf(splash[0]);
		// peek leaves the intent in the queue, so the get on the next line still returns it.
		waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
		assertEquals(ParseLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		return login;
	}

	static ParseLoginActivity fillSignIn(Intent intent, String username, String password) {
		// Built from the splash's own intent, so its result can be handed back to the splash under
		// the same request.
		ParseLoginActivity form = Robolectric.buildActivity(ParseLoginActivity.class, intent).setup().get();
		form.usernameInput.setText(username);
		form.passwordInput.setText(password);
		return form;
	}

	@Test
	public void signUpThenSignInLandsOnHomeScreen() throws Exception {
		SplashScreen[] splash = new SplashScreen[1];
		ShadowActivity.IntentForResult login = launchToSignIn(splash);
		String username = unique("asha");
		final ParseLoginActivity signUp = fillSignIn(login.intent, username, "secret");
		signUp.nameInput.setText("Asha");
		signUp.signupButton.performClick();
		// The sign-up answer comes back on a background callback, so the test polls until the form
		// has finished.
		waitFor(signUp::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
		// Logging out forces the second form to log in for real instead of keeping the session
		// left by sign-up.
		ParseUser.logOut();

		final ParseLoginActivity signIn = fillSignIn(login.intent, username, "secret");
		signIn.loginButton.performClick();
		waitFor(signIn::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
		// Robolectric never delivers a finished activity's result, so the test passes RESULT_OK to
		// the splash by hand. After this the splash has set currentParseUser and started
		// HomeScreen.
		shadowOf(splash[0]).receiveResult(login.intent, Activity.RESULT_OK, null);

		assertEquals(username, HomeScreen.currentParseUser.getUsername());
		assertEquals("Asha", HomeScreen.currentParseUser.getString("name"));
		assertEquals(HomeScreen.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash[0].isFinishing());
	}

	@Test
	public void wrongPasswordStaysOnSignInWithItsMessage() throws Exception {
		ParseUser user = signUp("Bala");
		ParseUser.logOut();
		SplashScreen[] splash = new SplashScreen[1];
		final ParseLoginActivity form = fillSignIn(launchToSignIn(splash).intent, user.getUsername(), "wrong");
		form.loginButton.performClick();
		// The failed login writes the exception's message into messageText later, so the test
		// waits for the text rather than for the activity to finish.
		waitFor(() -> form.messageText.getText().length() > 0);
		assertTrue(form.messageText.getText().toString().toLowerCase().contains("invalid"));
		assertFalse(form.isFinishing());
		assertEquals(null, ParseUser.getCurrentUser());
	}

	@Test
	public void backingOutOfSignInClosesTheSplashScreen() {
		SplashScreen[] splash = new SplashScreen[1];
		ShadowActivity.IntentForResult login = launchToSignIn(splash);
		ParseLoginActivity form = fillSignIn(login.intent, "", "");
		// The form set RESULT_CANCELED in onCreate, so backing out with empty fields answers that
		// without sending any request.
		form.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
		shadowOf(splash[0]).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertTrue(splash[0].isFinishing());
		// TestApplication sets this to null before each test, so null here shows that nothing in
		// this run signed anyone in.
		assertEquals(null, HomeScreen.currentParseUser);
	}

	@Test
	public void homeScreenStartsSyncShowsNewFriendRequestsAndOpensEachScreen() throws Exception {
		ParseUser bala = signUp("Bala");
		launchAndSignUp("Asha");
		// FriendsTest.request is called with Bala and the signed-in Asha, so the loop below has
		// exactly one pending request to count.
		FriendsTest.request(bala, HomeScreen.currentParseUser, "2");

		HomeScreen home = null;
		// A single request is counted, and counted once on each home screen opened afterwards.
		for (int visit = 0; visit < 2; visit++) {
			// Only create() runs here. start and resume wait until the count is known, because the
			// button label is checked after resume.
			ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).create();
			home = controller.get();
			// The four services must be started in this order, because each getNextStartedService
			// call takes the next one from the queue.
			for (Class<?> service : new Class<?>[] { AllUserService.class, FriendListService.class,
					PersonalKarmaService.class, AllKarmaService.class })
				assertEquals(service.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
			// Robolectric does not run started services, so the test calls FriendListService's
			// onHandleIntent directly on this thread.
			Robolectric.buildIntentService(FriendListService.class).get().onHandleIntent(new Intent());
			waitFor(() -> HomeScreen.newFriendCount >= 1);
			Thread.sleep(500); // the service's local query has answered
			idle();
			// If the count carried over from the first visit, the second visit would show "(2
			// new)" and fail here.
			controller.start().resume();
			assertEquals("Friends (1 new)", ((Button) home.findViewById(R.id.butFriendList)).getText().toString());
		}

		// The two arrays are paired by index, so a button and the screen it opens must sit at the
		// same position in both.
		int[] buttons = { R.id.butKarma, R.id.butKarmaWall, R.id.butFriendList, R.id.butConfession,
				R.id.butSettings, R.id.butPerformance };
		Class<?>[] screens = { PersonalKarmaActivity.class, AllKarmasListScreen.class, FinalFriendActivity.class,
				ConfessionActivity.class, SettingsScreen.class, GoogleGraph.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertNotNull(started);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}
}
