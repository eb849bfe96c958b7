/*
 * Serves as the hub after sign-in. It binds six menu buttons to their screens, starts four sync
 * services and holds static fields that other screens and services read and write. newFriendCount
 * is reset before FriendListService starts, so the service counts from zero, and onResume turns
 * the count into the friends button's label. getParseUser stores the session token in the default
 * preferences, and geteUserSession reads it back into currentusertoken. saveMarks copies
 * SplashScreen's values into the preferences.
 */
package com.cydevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cydevik.confession.ConfessionActivity;
import com.cydevik.graph.GoogleGraph;
import com.parse.ParseUser;

/**
 * The menu screen. It keeps the signed-in user and the share text for the other screens, and
 * starts the sync services, which read activity.
 */
public class HomeScreen extends Activity {
	/**
	 * Points at the most recently created home screen, for code that has no context of its own.
	 */
	public static Activity activity;
	/**
	 * Set only by getParseUser; other screens and services read it directly.
	 */
	public static ParseUser currentParseUser;
	public static int newFriendCount = 0;
	public static String strSharingText = "";
	/**
	 * Stays empty until geteUserSession reads a stored token.
	 */
	public static String currentusertoken = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_screen);
		activity = this;

		menuButton(R.id.butKarma, PersonalKarmaActivity.class);
		menuButton(R.id.butKarmaWall, AllKarmasListScreen.class);
		menuButton(R.id.butFriendList, FinalFriendActivity.class);
		menuButton(R.id.butConfession, ConfessionActivity.class);
		menuButton(R.id.butSettings, SettingsScreen.class);
		menuButton(R.id.butPerformance, GoogleGraph.class);

		startService(new Intent(this, AllUserService.class));
		// FriendListService counts the received requests anew.
		newFriendCount = 0;
		startService(new Intent(this, FriendListService.class));
		startService(new Intent(this, PersonalKarmaService.class));
		startService(new Intent(this, AllKarmaService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		Button friends = (Button) findViewById(R.id.butFriendList);
		// Example: a count of 3 gives "Friends (3 new)", and 0 gives "Friends". Because onResume
		// runs on every return to this screen, the label picks up any count the service changed in
		// the meantime.
		friends.setText(newFriendCount > 0 ? "Friends (" + newFriendCount + " new)" : "Friends");
	}

	/**
	 * Each call binds one button to one activity class; screen is final so the listener can
	 * capture it.
	 */
	void menuButton(int id, final Class<?> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeScreen.this, screen));
			}
		});
	}

	/** Loads the signed-in user and keeps its session token for geteUserSession. */
	public static void getParseUser(Context context) {
		currentParseUser = ParseUser.getCurrentUser();
		// The token is written only when both the user and its token exist; otherwise the
		// previously stored token is kept.
		if (currentParseUser != null && currentParseUser.getSessionToken() != null) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("sessionToken", currentParseUser.getSessionToken()).commit();
		}
	}

	public static void geteUserSession(Context context) {
		// Yields "" when no token was ever stored.
		currentusertoken = PreferenceManager.getDefaultSharedPreferences(context).getString("sessionToken", "");
	}

	/** Saves the month marks and the flags under the keys GlobalApplication.getMarks reads. */
	public static void saveMarks(Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt("marks", SplashScreen.karmaMarksLatestMonth);
		editor.putBoolean("facebbok", SplashScreen.facebookEnable);
		editor.putBoolean("alerts", SplashScreen.alertsEnable);
		editor.putBoolean("messages", SplashScreen.messagesEnable);
		editor.putBoolean("alertshard", SplashScreen.alertsHardEnable);
		// commit writes synchronously, so the values are stored by the time saveMarks returns.
		editor.commit();
	}
}
