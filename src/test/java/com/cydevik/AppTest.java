/*
 * Base for Robolectric tests that run against a local Parse server. It pumps the main looper until
 * the effect of an asynchronous callback appears and makes unique usernames so that runs do not
 * collide. It signs users up either directly or through the real splash and login flow. It also
 * reads server state over REST, bypassing the client's local datastore.
 */
package com.cydevik;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.parse.ParseException;
import com.parse.ParseUser;

import com.parse.ui.ParseLoginActivity;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Callable;

/** Helpers of the tests: waiting for Parse's callbacks on the main looper, and unique users. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Idles the main looper until the condition holds, for at most 20 seconds. */
	protected static void waitFor(Callable<Boolean> condition) {
		// The deadline is 20 seconds from the first call.
		long end = System.currentTimeMillis() + 20000;
		try {
			while (System.currentTimeMillis() < end) {
				// Parse callbacks are posted to the main looper, which Robolectric runs only when
				// idled, so every round idles before testing the condition.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call())
					return;
				// The short sleep gives background network threads time to make progress between
				// checks.
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// Any exception thrown by the condition fails the test at once instead of being
			// retried.
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String unique(String prefix) {
		// Appends the first eight characters of a random UUID, so calls with the same prefix
		// almost never repeat.
		return prefix + UUID.randomUUID().toString().substring(0, 8);
	}

	/** Signs up a new user with the given display name; it becomes the current user. */
	protected static ParseUser signUp(String name) throws ParseException {
		ParseUser user = new ParseUser();
		// The login name is lowercased and given a random suffix, so the same display name can be
		// signed up in many runs.
		user.setUsername(unique(name.toLowerCase()));
		user.setPassword("secret");
		user.put("name", name);
		// Blocks until the server answers; on success this user becomes the current user,
		// replacing any earlier one.
		user.signUp();
		return user;
	}

	/**
	 * A first launch from the launcher, as a user goes: the catalogue is seeded, the EULA accepted,
	 * a new user signed up on the sign-in screen; returns the home screen it opens.
	 */
	protected static HomeScreen launchAndSignUp(String name) {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Accepts the first alert the splash shows, the EULA.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The splash starts the login screen for a result, so the test takes that intent and
		// drives the form itself.
		Intent login = shadowOf(splash).getNextStartedActivityForResult().intent;
		final ParseLoginActivity form = Robolectric.buildActivity(ParseLoginActivity.class, login).setup().get();
		form.usernameInput.setText(unique(name.toLowerCase()));
		form.passwordInput.setText("secret");
		form.nameInput.setText(name);
		form.signupButton.performClick();
		// The form finishes only once the sign-up has succeeded.
		waitFor(form::isFinishing);
		// Returning RESULT_OK to the splash makes it start the home screen, which nextStarted then
		// picks up.
		shadowOf(splash).receiveResult(login, Activity.RESULT_OK, null);
		return Robolectric.buildActivity(HomeScreen.class, nextStarted()).setup().get();
	}

	/**
	 * What the backend holds, read past the local datastore (whose objects keep unsaved changes):
	 * a GET of the path under /parse, or a POST of the body, with the master key.
	 */
	protected static JSONObject server(String path, JSONObject body) throws Exception {
		// Uses the master key, so the request is not limited by object permissions.
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/" + path).openConnection();
		http.setRequestProperty("X-Parse-Application-Id", "karmaLocalAppId");
		http.setRequestProperty("X-Parse-Master-Key", "karmaLocalMasterKey");
		if (body != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The "\\A" delimiter makes the Scanner return the whole response as one token.
			return new JSONObject(s.useDelimiter("\\A").next());
		}
	}

	protected static Intent nextStarted() {
		// Reads from the application's shadow, so activities started from any context are found.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
