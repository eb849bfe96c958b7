/*
 * Launches the app as a host would and prints what each screen shows, walking the view tree of
 * each window and listing its visible text.
 */
package com.cydevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ui.ParseLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its host does (the Application, then the launcher activity) against the
 * running backend, and prints what each screen shows: the EULA of a first launch, the sign-in
 * screen, then the home screen after signing up a new user. README: "Start the app".
 */
public class StartApp extends AppTest {

	static void print(String screen, View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		System.out.println("== " + screen + " ==" + text);
	}

	/**
	 * Walks the tree depth first. A visible TextView gives its text, or its hint in brackets when
	 * the text is empty, and views with neither are skipped.
	 */
	static void collect(View view, StringBuilder text) {
		TextView tv = view instanceof TextView ? (TextView) view : null;
		if (tv != null && view.getVisibility() == View.VISIBLE && (tv.getText().length() > 0 || tv.getHint() != null))
			text.append("\n  ").append(tv.getText().length() > 0 ? tv.getText() : "[" + tv.getHint() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), text);
	}

	@Test
	public void start() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		print("SplashScreen", splash.getWindow().getDecorView());
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("== Dialog: " + shadowOf(eula).getTitle() + " ==\n  " + shadowOf(eula).getMessage()
				+ "\n  [" + eula.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
				+ eula.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
		// Accepting the EULA lets the splash go on to sign-in.
		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();
		final ParseLoginActivity form = Robolectric.buildActivity(ParseLoginActivity.class, login.intent).setup().get();
		print("Sign-in screen", form.getWindow().getDecorView());
		// The username goes through unique, because sign-up needs a name the backend has not seen.
		form.usernameInput.setText(unique("visitor"));
		form.passwordInput.setText("secret");
		form.nameInput.setText("Visitor");
		form.signupButton.performClick();
		waitFor(form::isFinishing);
		// Handing OK back to the splash, as the login activity would, makes the splash start
		// HomeScreen.
		shadowOf(splash).receiveResult(login.intent, Activity.RESULT_OK, null);

		HomeScreen home = Robolectric.buildActivity(HomeScreen.class, nextStarted()).setup().get();
		print("HomeScreen, signed in as " + HomeScreen.currentParseUser.getUsername(), home.getWindow().getDecorView());
	}
}
