/*
 * Shows a splash screen that, on first launch, seeds the local karma and alarm databases and
 * schedules the alarm, then gates entry on a per-version EULA acceptance kept in default shared
 * preferences. When the EULA for the current version code was already accepted, onCreate fetches
 * the Parse user on a background thread, starts a location request whose callback fills the public
 * static address fields, and runs a timer thread that a touch can cut short. That timer thread, or
 * the EULA's OK button, opens the Parse login screen for a result, and onActivityResult or the
 * timer sends a signed-in user to HomeScreen and finishes this activity.
 */
package com.cydevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;

import com.cydevik.alarm.SampleAlarmReceiver;
import com.cydevik.data.Db;
import com.cydevik.data.KarmaDb;
import com.cydevik.utils.Utils;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ui.ParseLoginBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {
	/**
	 * Cleared by onTouchEvent on the UI thread and read by the splash thread; volatile makes the
	 * change visible there, so a tap ends the wait early.
	 */
	protected volatile boolean _active = true;
	protected int _splashTime = 3000; // time to display the splash screen in ms
	public static int karmaMarksLatestMonth = 0;
	public static int karmaMarksMAXIMUM = 700;
	public static boolean facebookEnable = true;
	public static boolean alertsEnable = false;
	public static boolean alertsHardEnable = false;
	public static boolean messagesEnable = false;
	/**
	 * Both coordinates start at -1000, outside any real latitude or longitude, so other screens
	 * can tell that no fix has arrived yet; gotLocation overwrites them.
	 */
	public static double LATITUDE = -1000;
	public static double LONGITUDE = -1000;
	/**
	 * Holds this text until gotLocation replaces it with "street,city,country", or with an empty
	 * string when geocoding finds no address.
	 */
	public static String MYLOCATION = "Try again";
	public static String STREET = ".";
	public static String CITY = "";
	public static String COUNTRY = ".";
	public static String POSTAL = ".";
	String ans, ques, pass;
	String ansv, quesv, passv, password;
	private static final int LOGIN_REQUEST = 0;
	/**
	 * Static, so every SplashScreen instance shares one location helper; results come back through
	 * locationResult.
	 */
	static MyLocation myloc = new MyLocation();
	public MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {

		@Override
		public void gotLocation(Location location) {
			// A null location, a geocoder failure or a null list all throw into the catch, which
			// only logs, so the static fields keep their earlier values. Coordinates can already
			// be updated when only the geocoding step fails.
			try {
				LONGITUDE = location.getLongitude();
				LATITUDE = location.getLatitude();
				Geocoder g = new Geocoder(getBaseContext());
				List<Address> list = g.getFromLocation(LATITUDE, LONGITUDE, 1);
				StringBuilder sb = new StringBuilder();
				// Only the first of at most one result is used. For example, feature "12",
				// locality "Pune" and country "India" give MYLOCATION "12,Pune,India"; a null part
				// appears as "null".
				if (list.size() > 0) {
					Address address = list.get(0);
					STREET = address.getFeatureName();
					CITY = address.getLocality();
					COUNTRY = address.getCountryName();
					POSTAL = address.getPostalCode();
					sb.append(STREET).append(",");
					sb.append(CITY).append(",");
					sb.append(COUNTRY);
				}
				MYLOCATION = sb.toString();
			} catch (Exception e) {
				try {
					e.printStackTrace();
					Log.e("LifeKarm", "getting location fails");
				} catch (Exception e1) {
					e1.printStackTrace();
					Log.e("LifeKarm", "getting location fails");
				}
			}

		}
	};

	/**
	 * Builds a JSON payload with action, sender and text, then pushes it in the background to
	 * Android installations whose installationId contains this device's own id. The result is not
	 * awaited, and only JSON building errors are caught here.
	 */
	public static void sendPushMess(String messText) {
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("action", "com.cydevik.data.PUSH_NOTIFICATION");
			jObj.put("from", "a");
			jObj.put("msg", messText);
			ParseQuery<ParseInstallation> pushQuery = ParseInstallation.getQuery();
			pushQuery.whereContains("installationId",
					ParseInstallation.getCurrentInstallation()
							.getInstallationId());
			pushQuery.whereEqualTo("deviceType", "android");
			ParsePush urPush = new ParsePush();
			urPush.setQuery(pushQuery);
			urPush.setData(jObj);
			urPush.sendInBackground();
		} catch (JSONException e) {
			Log.e("Parse1", "ad" + e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.splash_screen);
		Utils.getNetworkClass(getApplicationContext());
		ArrayList<String> users = new ArrayList<String>();
		users.add(ParseInstallation.getCurrentInstallation()
				.getInstallationId());
		users.add(ParseInstallation.getCurrentInstallation()
				.getInstallationId());
		// An empty karma settings table marks a first launch; in that case the current Parse
		// installation is saved in the background.
		KarmaDb db = new KarmaDb(SplashScreen.this);
		db.open();
		Cursor cursor = db.getAllSettings();
		int userCount = cursor.getCount();
		cursor.close();
		db.close();
		if (userCount == 0)
			ParseInstallation.getCurrentInstallation().saveInBackground();
		// Computes a SHA digest of each signing certificate and logs it in Base64 under the tag
		// "KeyHash:". This is logging only; nothing reads the value afterwards.
		try {
			PackageInfo info;
			info = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");

				md.update(signature.toByteArray());

				Log.d("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));

			}
		} catch (PackageManager.NameNotFoundException e) {

			Log.e("name not found", e.toString());

		} catch (NoSuchAlgorithmException e) {

			Log.e("no such an algorithm", e.toString());

		} 
		// Checks the same empty-table condition again. fillKarma below fills this table, so on
		// later launches the seeding, alarm timing and alarm scheduling are skipped.
		KarmaDb dbk = new KarmaDb(SplashScreen.this);
		dbk.open();
		Cursor cursork = dbk.getAllSettings();
		int userCountk = cursork.getCount();
		cursork.close();
		dbk.close();
		if (userCountk == 0) {
			fillKarma();
			// set timing for inserted new alarms
			setAlarmTiming();
			fillAlarmKarma();
			SampleAlarmReceiver alarm = new SampleAlarmReceiver();
			alarm.setAlarm(SplashScreen.this);
		}

		// getPackageInfo returns null when the package is not found, and its versionCode is read
		// right away.
		PackageInfo versionInfo = getPackageInfo();

		// For versionCode 5 the key is "eula_5", so raising the version code makes the EULA appear
		// again even after an earlier acceptance.
		final String eulaKey = EULA_PREFIX + versionInfo.versionCode;

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(SplashScreen.this);

		
		boolean hasBeenShown = prefs.getBoolean(eulaKey, false);
		// When the EULA is shown, none of the location request, the user fetch or the splash
		// thread starts; the dialog's OK button opens login directly.
		if (hasBeenShown == false) {

			// Show the Eula
			show();
		} else {

			// The user fetch runs off the UI thread while the splash thread waits; the splash
			// thread later reads HomeScreen.currentParseUser to choose between login and home.
			new Thread(new Runnable() {
				public void run() {
					HomeScreen.getParseUser(SplashScreen.this);
				}
			}).start();
	try {
		// The request returns at once; any location arrives later through
		// locationResult.gotLocation.
		myloc.getLocation(SplashScreen.this, locationResult);
	} catch (Exception e1) {
		e1.printStackTrace();
	}

	// thread for displaying the SplashScreen
	Thread splashTread = new Thread() {
		@Override
		public void run() {
			try {
				int waited = 0;
				// Each 50 ms sleep adds 100 to waited, so with _splashTime 3000 the loop ends
				// after 30 passes, about 1.5 seconds, unless a tap clears _active first.
				while (_active && (waited < _splashTime)) {
					sleep(50);
					if (_active) {
						waited += 100;
					}
				}
			} catch (InterruptedException e) {
				// do nothing
			} finally {
				// Running in finally means an interrupt also leads to navigation. A null user
				// opens the Parse login for a result, and this activity stays open to receive it.
				if (HomeScreen.currentParseUser == null) {

					ParseLoginBuilder loginBuilder = new ParseLoginBuilder(
							SplashScreen.this);
					startActivityForResult(loginBuilder.build(),
							LOGIN_REQUEST);
				} else {
					Intent intentHomeScreen = new Intent(SplashScreen.this,
							HomeScreen.class);
					startActivity(intentHomeScreen);
					finish();
				}
			}
		}

	};
	splashTread.start();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the initial press counts; the method returns true for every event, so each touch is
		// reported as handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}

	void setAlarmTiming() {
		Db db = new Db(SplashScreen.this);
		db.open();
		// creates 3 alarms with the same minute slot
		int minute = randomNumber();
		String minuteString = "";
		if (minute < 10)
			minuteString += "0" + minute;
		else
			minuteString += "" + minute;

		// The minute's parity picks the second value for all three rows: an even minute gives 7,
		// 12 and 20, and an odd one gives 8, 13 and 21. For example, minute 7 inserts
		// ("1","8","07"), ("2","13","07") and ("3","21","07").
		int oddEven = minute % 2;
		if (oddEven == 0)
			db.insertSettings("1", "7", minuteString, "true");
		else
			db.insertSettings("1", "8", minuteString, "true");

		if (oddEven == 0)
			db.insertSettings("2", "12", minuteString, "true");
		else
			db.insertSettings("2", "13", minuteString, "true");

		if (oddEven == 0)
			db.insertSettings("3", "20", minuteString, "true");
		else
			db.insertSettings("3", "21", minuteString, "true");
		// close the database as not used
		db.close();
	}

	int randomNumber() {
		int randomNumber = 0;
		// A new Random seeded from the clock on each call; nextInt(60) gives a value from 0 to 59
		// inclusive.
		Random r = new Random(System.currentTimeMillis());
		randomNumber = r.nextInt(60);
		return randomNumber;
	}

	void fillAlarmKarma() {
		Db db = new Db(SplashScreen.this);
		db.open();
		// The second values 1, 2 and 3 are the same literals that setAlarmTiming writes as the
		// first value of its three rows.
		db.insertKarmaAlarms("YOGA Karma", "1", "1");
		db.insertKarmaAlarms("Healthy Food Karma", "1", "1");
		db.insertKarmaAlarms("Paying Back to Nature Karma", "2", "1");
		db.insertKarmaAlarms("SEWA Karma", "3", "1");
		db.insertKarmaAlarms("MEDITATION Karma", "3", "1");
		db.close();
	}

	void fillKarma() {
		KarmaDb db = new KarmaDb(SplashScreen.this);
		// The first argument is a group number: group 0 lists the 17 categories, numbered by the
		// trailing comments, and later groups hold the items. The third argument is a signed value
		// from -1 to 12, and every row starts with "0".
		db.open();
		// Karma categories
		db.insertSettings(0, "POSITIVITY Karma", 1, "0"); // 0
		db.insertSettings(0, "Healthy LifeStyle Karma", 1, "0"); // 1
		db.insertSettings(0, "Value Life Karma", 1, "0"); // 2
		db.insertSettings(0, "YOGA Karma", 1, "0"); // 3
		db.insertSettings(0, "MEDITATION Karma", 1, "0"); // 4
		db.insertSettings(0, "Playing Sports Karma", 1, "0"); // 5
		db.insertSettings(0, "Attending SATSANG Karma", 1, "0"); // 6
		db.insertSettings(0, "SEWA Karma", 1, "0"); // 7
		db.insertSettings(0, "Nature Care Karma", 1, "0"); // 8
		db.insertSettings(0, "Healthy Food Karma", 1, "0"); // 9
		db.insertSettings(0, "Paying Back to Nature Karma", 1, "0"); // 10
		db.insertSettings(0, "Taking Responsibility Karma ", 1, "0"); // 11
		db.insertSettings(0, "Volunteering Nation Moment Karma", 1, "0"); // 12
		db.insertSettings(0, "Vedic Rituals Karma", 1, "0"); // 13
		db.insertSettings(0, "SURYANAMASKAR Karma", 1, "0");// 14
		db.insertSettings(0, "Sharing State of Mind Karma", 1, "0"); // 15
		db.insertSettings(0, "NEGATIVITY Karma", 1, "0"); // 16

		// emotional wellbeing
		db.insertSettings(1, "Controling anger", 1, "0");
		db.insertSettings(1, "Smile in difficult situation", 1, "0");
		db.insertSettings(1, "Praising People", 1, "0");
		db.insertSettings(1, "Spreading Love around", 1, "0");
		db.insertSettings(1, "Shaking Hands after an Argument", 1, "0");
		db.insertSettings(1, "Getting angry", -1, "0");
		db.insertSettings(1, "Loosing r smile", -1, "0");
		db.insertSettings(1, "Remaining Silient in Argument", 1, "0");

		// Healthy Physical Body
		db.insertSettings(2, "Bath before 6 a.m", 1, "0");
		db.insertSettings(2, "Dinner before 7 pm", 1, "0");
		db.insertSettings(2, "Hand/Feet Massage", 1, "0");
		db.insertSettings(2, "General Body Massage", 1, "0");
		db.insertSettings(2, "Saying Hello to Stranger", 1, "0");

		// Rules Table
		db.insertSettings(3, "Straight back during Work", 1, "0");
		db.insertSettings(3, "Long Deep Breaths", 1, "0");
		db.insertSettings(3, "Commitment for your Life", 1, "0");
		db.insertSettings(3, "10 Glasses of Water", 1, "0");
		db.insertSettings(3, "20 Glasses of Water", 1, "0");
		db.insertSettings(3, "30 Glasses of Water", 1, "0");
		db.insertSettings(3, "Avoiding Water with your Meals", 1, "0");

		// YOGA Table
		db.insertSettings(4, "Padhama Sadhana", 2, "0");
		db.insertSettings(4, "Pranayama Yog", 2, "0");
		db.insertSettings(4, "Body Stretches", 2, "0");
		db.insertSettings(4, "Kriya Yog", 3, "0");

		// Meditation Table
		db.insertSettings(5, "Mediation > 10 min", 1, "0");
		db.insertSettings(5, "Mediation > 20 min", 2, "0");
		db.insertSettings(5, "Mediation > 30 min", 3, "0");
		db.insertSettings(5, "Mediation > 50 min", 4, "0");
		db.insertSettings(5, "Mediation > 1 hour", 5, "0");
		db.insertSettings(5, "Mediation > 1:30 hour", 8, "0");
		db.insertSettings(5, "Mediation > 2 hour", 10, "0");
		db.insertSettings(5, "Mediation > 2:30 hour", 12, "0");

		// Sports Table
		db.insertSettings(6, "Swimming", 1, "0");
		db.insertSettings(6, "Badminton", 1, "0");
		db.insertSettings(6, "Cricket", 1, "0");
		db.insertSettings(6, "Martial Arts", 1, "0");
		db.insertSettings(6, "Hockey", 1, "0");
		db.insertSettings(6, "Football", 1, "0");
		db.insertSettings(6, "Volleyball", 1, "0");
		db.insertSettings(6, "Lawn Tenis", 1, "0");
		db.insertSettings(6, "Table Tenis", 1, "0");
		db.insertSettings(6, "Rope Skipping", 1, "0");
		db.insertSettings(6, "Playing stappu", 1, "0");
		db.insertSettings(6, "Playing Kabbadi", 1, "0");

		// SEWA Table
		db.insertSettings(8, "Guiding a soul on path", 1, "0");
		db.insertSettings(8, "Helping others", 1, "0");
		db.insertSettings(8, "Missing sewa or helping others", -1, "0");
		db.insertSettings(8, "Organinzing Discourse", 1, "0");
		db.insertSettings(8, "Sewa in Gurudwara/Temple/Chrurch/Mosque", 1, "0");
		db.insertSettings(8, "Sewa in organizing a course", 1, "0");

		// HEALTHY FOOD Table
		db.insertSettings(9, "Having Green Tea", 1, "0");
		db.insertSettings(9, "Taking Roasted Alsi(for Good Cholestrol)", 1,
				"0");
		db.insertSettings(9, "Add Haldi/Kesar in Milk/Rice", 1, "0");
		db.insertSettings(9, "Intake of Soaked Walnuts(Increases HDL)", 1, "0");
		db.insertSettings(9, "Intake of Soaked Anjir/Munaka(for Good Digestion)", 1, "0");

		// Healthy meal preparation
		db.insertSettings(10, "Avoiding Fried/ Spicy Meals", 1, "0");
		db.insertSettings(10, "Having Fruits during daytime", 1, "0");
		db.insertSettings(10, "Having green Salads", 1, "0");
		db.insertSettings(10, "Using Brown Rice(Unpolished Rice)", 1, "0");
		db.insertSettings(10, "Using Rice Bran Oil for Cooking", 1, "0");
		db.insertSettings(10, "Addding Hing in ur Meal Prepartion", 1, "0");

		// PAY BACK TO NATURE Table
		db.insertSettings(11, "Planting Neem Tree Near your House", 1, "0");
		db.insertSettings(11, "Planting Lemon Grass, Pudiana, Tulsi, Dhania in Pots", 1, "0");
		db.insertSettings(11, "Planting Curdi Patta, Aloevera, Galoo, Bharami at ur Home", 1, "0");
		db.insertSettings(11, "Water Plants Every Day", 1, "0");
		db.insertSettings(11, "Maintaining Plants of Palak, Methi, Tomato, Raddish, Carrot  at Free Surroundings", 1, "0");

		// TAKING RESPONSIBILITY Table
		db.insertSettings(12, "Applying Newly Learnned Skill", 1, "0");
		db.insertSettings(12, "Listening to My Heart", 1, "0");
		db.insertSettings(12, "Listening to My Intellect", 1, "0");
		db.insertSettings(12, "Taking FAMILY Responsibilty", 1, "0");
		db.insertSettings(12, "Taking SOCIETY Responsibilty", 2, "0");
		db.insertSettings(12, "Action for Brighter Future", 1, "0");
		db.insertSettings(12, "Taking more of the initatives", 1, "0");
		db.insertSettings(12, "Avoiding the Responsibilty", -1, "0");

		// Nation Moment Table
		db.insertSettings(13, "Plastic Free Earth", 1, "0");
		db.insertSettings(13, "Providing Basic Amenities to under Privilged", 1, "0");	
		db.insertSettings(13, "Proving to be Bridge in Oldage & Orphanage", 1, "0");
		db.insertSettings(13, "Protection for Animals & Birds", 1, "0");
		db.insertSettings(13, "Preaching Poor Children", 1, "0");	
		db.insertSettings(13, "Playing Street Plays", 1, "0");
		db.insertSettings(13, "Obstruction", 1, "0");

		// Vedic Rituals Table
		db.insertSettings(14, "Performing Yagana", 2, "0");
		db.insertSettings(14, "Performing Agnihotra", 1, "0");
		db.insertSettings(14, "Chanting Mantras", 2, "0");	
		db.insertSettings(14, "Learning/Using-Sanskrit", 1, "0");

		// Surya Namaskar
		db.insertSettings(15, "Surya namaskar > 10 Sets", 2, "0");
		db.insertSettings(15, "Surya namaskar > 21 Sets", 3, "0");
		db.insertSettings(15, "Surya namaskar > 31 Sets", 4, "0");
		db.insertSettings(15, "Surya namaskar > 51 Sets", 5, "0");
		db.insertSettings(15, "Surya namaskar > 71 Sets", 6, "0");
		db.insertSettings(15, "Surya namaskar > 108 Sets", 7, "0");
		
		// NEGATIVITY Table
		db.insertSettings(17, "Lust", -1, "0");
		db.insertSettings(17, "Greed", -1, "0");
		db.insertSettings(17, "Anger", -1, "0");
		db.insertSettings(17, "Obsession", -1, "0");
		db.insertSettings(17, "Arrogance", -1, "0");
		db.insertSettings(17, "Entanglement", -1, "0");
		db.insertSettings(17, "Possessivemess", -1, "0");
		db.insertSettings(17, "Voilent/Abusive", -1, "0");
		db.insertSettings(17, "Shyness", -1, "0");
		db.insertSettings(17, "Hesitation", -1, "0");
		db.insertSettings(17, "Rudeness", -1, "0");
		db.insertSettings(17, "Over-Confidence", -1, "0");
		db.insertSettings(17, "Laziness", -1, "0");
		db.insertSettings(17, "Hurriness", -1, "0");
		db.insertSettings(17, "Hurriness", -1, "0");
		
		// close the database as not used
		db.close();
	}

	/* Application Methods */

	private void applicationFlow() {
		// retrieve preferences
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// "NULL" is the fallback for a missing key, so a username that is literally "NULL" is
		// treated the same as no saved login.
		String strSavedUser = sharedPrefs.getString("prefUsername", "NULL");
		String strSavedPass = sharedPrefs.getString("prefPassword", "NULL");
		boolean boolLoginRequired = sharedPrefs.getBoolean(
				"prefLoginRequired", true);

		// With no saved credentials, or with login required, this activity restarts itself;
		// otherwise it goes to HomeScreen. Every branch finishes the current activity.
		if (strSavedUser.equals("NULL") && strSavedPass.equals("NULL")) {
			// goto login activity
			Intent intentHomeScreen = new Intent(this, SplashScreen.class);
			startActivity(intentHomeScreen);
			finish();
		} else if (boolLoginRequired) {
			// goto login activity
			Intent intentHomeScreen = new Intent(this, SplashScreen.class);
			startActivity(intentHomeScreen);
			finish();
		} else {
			// goto home activity
			Intent intentHomeScreen = new Intent(this, HomeScreen.class);
			startActivity(intentHomeScreen);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("requestCode", requestCode + "  " + resultCode);
		// Only RESULT_OK together with LOGIN_REQUEST moves on to HomeScreen, and here the user
		// fetch runs on the UI thread before the navigation. A cancelled login finishes the
		// splash, and any other result code leaves it open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case LOGIN_REQUEST:
				// Authentication ok: bring in Home Activity
				HomeScreen.getParseUser(SplashScreen.this);
				Intent intentHomeScreen = new Intent(SplashScreen.this,
						HomeScreen.class);
				startActivity(intentHomeScreen);
				finish();
				break;

			default:
				break;
			}
		}
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	private boolean authentication(String strPassword, String strUsername) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String strSavedUser = sharedPrefs.getString("prefUsername", "NULL");
		String strSavedPass = sharedPrefs.getString("prefPassword", "NULL");

		// Returns true only when both stored strings equal the arguments exactly; with nothing
		// saved, only the literal "NULL" pair would match.
		if (strSavedUser.equals(strUsername) && strSavedPass.equals(strPassword)) {
			return true;
		} else {
			return false;
		}
	}

	private void showUserSettings() {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The text is built from the username, the report flag and the sync frequency, and the
		// builder is dropped when the method returns.
		StringBuilder builder = new StringBuilder();

		builder.append("\n Username: "
				+ sharedPrefs.getString("prefUsername", "NULL"));

		builder.append("\n Send report:"
				+ sharedPrefs.getBoolean("prefSendReport", false));

		builder.append("\n Sync Frequency: "
				+ sharedPrefs.getString("prefSyncFrequency", "NULL"));
	}

	/*
	 * Our Utility Methods
	 */
	private boolean registerUser(String strPassword, String strUsername,
			boolean loginSaved) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// An empty username or password returns false and writes nothing. Otherwise all three
		// values are committed synchronously, with loginSaved stored as prefLoginRequired.
		if (strUsername.equals("") || strPassword.equals("")) {
			return false;
		} else {
			SharedPreferences.Editor editPref = sharedPrefs.edit();
			editPref.putString("prefUsername", strUsername);
			editPref.putString("prefPassword", strPassword);
			editPref.putBoolean("prefLoginRequired", loginSaved);
			editPref.commit();
			return true;
		}
	}

	/*
	 * Our EULA
	 */
	// The activity we're showing the eula over
	private Activity mActivity;

	// Our eula key prefix. We will append the apps version code
	public String EULA_PREFIX = "eula_";

	public SplashScreen() {
		// Points mActivity at this activity, so show and getPackageInfo act on the SplashScreen
		// itself.
		mActivity = this;
	}

	public class UiAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
		}

		@Override
		public Void doInBackground(Void... params) {
			Log.d("Tests", "Testing graph API wall post");
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
		}

	}

	/**
	 * Displays the EULA if necessary. This method should be called from the
	 * onCreate() method of your main Activity.
	 */
	public void show() {
		PackageInfo versionInfo = getPackageInfo();

		// the eulaKey changes every time you increment the version number in
		// the AndroidManifest.xml
		final String eulaKey = EULA_PREFIX + versionInfo.versionCode;
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mActivity);
		// Repeats the acceptance check from onCreate, so calling show again after acceptance does
		// nothing.
		boolean hasBeenShown = prefs.getBoolean(eulaKey, false);
		if (hasBeenShown == false) {

			// Show the Eula
			String title = mActivity.getString(R.string.eula) + " v"
					+ versionInfo.versionName;

			String message = mActivity.getString(R.string.eula_message)
					+ "\n\n"
					+ mActivity.getString(R.string.app_name);

			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialogInterface, int i) {
									// Mark this version as read.
									SharedPreferences.Editor editor = prefs
											.edit();
									// The acceptance is committed before the dialog closes and the
									// login starts, so a later launch skips the EULA for this
									// version code.
									editor.putBoolean(eulaKey, true);
									editor.commit();
									dialogInterface.dismiss();
									ParseLoginBuilder loginBuilder = new ParseLoginBuilder(
											SplashScreen.this);
									startActivityForResult(
											loginBuilder.build(),
											LOGIN_REQUEST);
								}
							})
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									// Close the activity as they have declined
									// the EULA
									mActivity.finish();

								}

							});
			builder.create().show();
		}
	}

	/**
	 * Gets the current package info.
	 * 
	 * @return the package info, or null if it cannot be found
	 */
	public PackageInfo getPackageInfo() {
		PackageInfo pi = null;
		try {
			// Looks up this activity's own package; on NameNotFoundException the stack trace is
			// printed and null is returned.
			pi = mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}

}
