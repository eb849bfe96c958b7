/*
 * Builds a JSON payload from the message action, the sender's name and the text. It targets
 * Android installations whose installationId is in the given list and sends the push in the
 * background, with no completion callback.
 */
package com.cydevik.parse.data;

import android.util.Log;

import com.cydevik.HomeScreen;
import com.cydevik.utils.ParseCustomReceiver;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseQuery;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends a friend's message as a push to the given installations, in the form SplashScreen's
 * sendPushMess uses; utils.ParseCustomReceiver shows it on the other device.
 */
public class PushService {

	public static void sendPushMess(ArrayList<String> installationIds, String messText) {
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("action", ParseCustomReceiver.MESSAGE_ACTION);
			// The sender's name comes from HomeScreen.currentParseUser, so that field must be set
			// before this call.
			jObj.put("from", HomeScreen.currentParseUser.getString("name"));
			jObj.put("msg", messText);
			ParseQuery<ParseInstallation> pushQuery = ParseInstallation.getQuery();
			pushQuery.whereContainedIn("installationId", installationIds);
			pushQuery.whereEqualTo("deviceType", "android");
			ParsePush push = new ParsePush();
			push.setQuery(pushQuery);
			push.setData(jObj);
			push.sendInBackground();
		} catch (JSONException e) {
			// Only errors from building the payload are caught here; a failed send is not
			// reported.
			Log.e("Parse1", "ad" + e.getMessage());
		}
	}
}
