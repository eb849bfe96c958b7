/*
 * Records the time of each kind of server request as a formatted string in the default
 * preferences. Services compare that time against a fixed interval and skip a request made too
 * recently. The class also shows alerts, shows Parse errors as toasts and builds the share dialog.
 */
package com.cydevik.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevik.R;
import com.parse.ParseException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers of the screens and sync services: the request-time throttle, messages and the share
 * dialog. The connection check is Utility's.
 */
public class Utils extends Utility {
	/**
	 * Preference keys, one for each kind of request, each holding the last request time in
	 * DATE_FORMAT.
	 */
	public static final String USER_API_KEY = "userApiTime";
	public static final String FRIEND_API_KEY = "friendApiTime";
	public static final String MY_KARMAS_API_KEY = "myKarmasApiTime";
	public static final String ALL_KARMAS_API_KEY = "allKarmasApiTime";
	/** Intervals in milliseconds between two server requests of one kind. */
	public static final long time_short_min = 5 * 60 * 1000L;
	/**
	 * 86,400,000 ms, while time_short_min is 300,000 ms.
	 */
	public static final long time_long_day = 24 * 60 * 60 * 1000L;

	/**
	 * The format has second precision, so compareTime cannot measure intervals shorter than one
	 * second.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String getDate() {
		return new SimpleDateFormat(DATE_FORMAT).format(new Date());
	}

	/** True when at least interval milliseconds lie between start and now. */
	public static boolean compareTime(String start, String now, long interval) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			// Example: on the same day, a start of 10:00:00 and a now of 10:04:59 give 299,000 ms,
			// below the 300,000 of time_short_min, so the result is false; at 10:05:00 it is true.
			return format.parse(now).getTime() - format.parse(start).getTime() >= interval;
		} catch (java.text.ParseException e) {
			// A time that cannot be parsed counts as elapsed, so a kind of request with no stored
			// time goes ahead.
			return true;
		}
	}

	public static String getApiTimeRequest(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void setApiTimeRequest(String key, String time, Context context) {
		// commit writes synchronously, so a check made right after this call sees the new time.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, time).commit();
	}

	/** The kind of network in use, such as WIFI or MOBILE, or "-" without one. */
	public static String getNetworkClass(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? "-" : info.getTypeName();
	}

	public static void showMessage(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** Shows a Parse error, if there is one, as a toast. */
	public static void errorHandling(Context context, ParseException e) {
		// A null exception means the Parse call succeeded, so nothing is shown.
		if (e == null || context == null)
			return;
		Log.e("Parse", "error " + e.getCode() + ": " + e.getMessage());
		Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	/** The share dialog: the title and text of what is shared, and a button to the providers. */
	public static void shareDailog(final Context context, String title, String message) {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.share_dailog);
		dialog.setTitle("Share");
		((TextView) dialog.findViewById(R.id.textView1)).setText(title);
		((TextView) dialog.findViewById(R.id.textView2)).setText(message);
		final Button share = (Button) dialog.findViewById(R.id.btShare);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button itself is handed to socialshare.
				new SocialMedia(context).socialshare(share);
			}
		});
		dialog.show();
	}
}
