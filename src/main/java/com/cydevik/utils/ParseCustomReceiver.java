/*
 * Handles push broadcasts whose extras carry a JSON string under "com.parse.Data". A message
 * action copies the sender line and text into static fields and opens MessageReaderDailog. Any
 * other action reads "flowType" and, depending on its number, copies more JSON fields into public
 * static fields, then starts ParseActivity. These static fields are the shared state: Utility in
 * this document reads them later and writes flowType and otherApp back. A failure before an
 * activity is started is only logged, and nothing opens.
 */
package com.cydevik.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydevik.HomeScreen;
import com.cydevik.MessageReaderDailog;
import com.cydevik.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ParseCustomReceiver receives Parse push broadcasts, stores the flow data
 * they carry and opens ParseActivity.
 */
public class ParseCustomReceiver extends BroadcastReceiver {
	private static final String TAG = "TestBroadcastReceiver";
	public static final String PARSE_JSON_CHANNELS_KEY = "com.parse.Channel";
	public static final String PARSE_JSON_ALERT_KEY = "alert";
	public static final String PARSE_EXTRA_DATA_KEY = "com.parse.Data";
	public static final String ACTION = "com.cydevik.utils.PUSH_NOTIFICATION";
	/** The action of a friend's message, sent by parse.data.PushService and SplashScreen. */
	public static final String MESSAGE_ACTION = "com.cydevik.data.PUSH_NOTIFICATION";
	/**
	 * Static so they outlive this receiver instance. Each push overwrites only the fields its flow
	 * type reads, so the others keep an earlier push's values or these defaults; for example,
	 * appName stays "Gre" until a flow 7 or 8 push sets it.
	 */
	public static String customMsgStringTitle = "", customMsgString = "";
	/**
	 * Holds the flow number as sent. Utility treats any non-empty value as being inside a flow,
	 * and sets it to "101" after returning to HomeScreen.
	 */
	public static String flowType = "";
	public static String appName = "Gre", packageName = "com.cydevik", store = "amazon", tCount = "";
	public static String message = "", title = "", uriLink = "";
	public static String transAcc = "", cId = "", cSecret = "", cdays = "1";
	public static boolean specialPremium = false, otherApp = false;
	public static String url = "", tdays = "";
	
	/**
	 * Flow numbers are compared as text, because each branch below turns a constant into a string:
	 * "flowType":"10" matches Flow_Custom_Translation_Account_Selection, while "010" matches no
	 * branch.
	 */
	public static final int Flow_Rate_Current_App 					= 1;
	public static final int Flow_Inapp_purchase           	 		= 2;
	public static final int Flow_Special_offer            	 		= 3;
	public static final int Flow_Convert_Premium_App      	 		= 4;
	public static final int Flow_Increase_App             	 		= 5;
	public static final int Flow_Social_Like             	 		= 6;
	public static final int Flow_Rate_other_App          	 		= 7;
	public static final int Flow_Download_other_App         	 	= 8;
	public static final int Flow_Convert_Freemium_App       	 	= 9;
	public static final int Flow_Custom_Translation_Account_Selection 	= 10;
	public static final int Flow_Call_Email_Intent 						= 11;
	public static final int Flow_Premium_Translation_Account 			= 12;
	public static final int Flow_Premium_Web_link 					    = 13;
	public static final int Flow_Premium_Facebbok_share 			    = 14;
	public static final int Flow_Update 			    				= 15;
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			// getExtras() is null when the broadcast has no extras, and a missing or malformed
			// data string makes the JSONObject constructor throw. Both cases end in the catch at
			// the bottom, which only logs.
			String channel = intent.getExtras().getString(
					"com.parse.Channel");
			JSONObject json = new JSONObject(intent.getExtras().getString(
					"com.parse.Data"));
			Log.d(TAG, "got action " + action + " on channel " + channel
					+ " with:");
			// A friend's message opens the message reader, which shows these two fields.
			if (MESSAGE_ACTION.equals(action)) {
				customMsgStringTitle = json.getString("from") + " has sent you a Messasge.";
				customMsgString = json.getString("msg");
				Intent reader = new Intent(context, MessageReaderDailog.class);
				reader.putExtras(intent.getExtras());
				reader.putExtra("msg", customMsgString);
				reader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(reader);
				return;
			}

			// getString throws when "flowType" is absent, so such a push starts no activity. An
			// unknown value such as "16" matches no branch below but still opens ParseActivity.
			flowType		= json.getString("flowType");
			
			// These flow types carry no extra fields, so ParseActivity sees whatever the static
			// fields already hold.
			if(flowType.equals(Flow_Rate_Current_App + "") 
			|| flowType.equals(Flow_Inapp_purchase + "")
			|| flowType.equals(Flow_Special_offer + "")
			|| flowType.equals(Flow_Convert_Premium_App + ""))
			{
				
			}
			else if(flowType.equals(Flow_Increase_App + ""))
			{
				// A missing key in any branch throws at that line, after the branch's earlier
				// lines have already overwritten their fields, and ParseActivity is then not
				// started.
				tCount = json.getString("tCount");
				tdays = json.getString("tdays");
			}
			else if(flowType.equals(Flow_Social_Like + ""))
			{
				
			}
			else if(flowType.equals(Flow_Rate_other_App + ""))
			{
				appName   		= json.getString("appName");
				packageName		= json.getString("packageName");
				store			= json.getString("store");
			}
			else if(flowType.equals(Flow_Download_other_App + ""))
			{
				appName   		= json.getString("appName");
				packageName		= json.getString("packageName");
				store			= json.getString("store");
				message 		= json.getString("message");
			}
			else if(flowType.equals(Flow_Convert_Freemium_App + ""))
			{
				
			}
			else if(flowType.equals(Flow_Custom_Translation_Account_Selection + ""))
			{
				transAcc	= json.getString("transAcc");
				cId			= json.getString("cId");
				cSecret		= json.getString("cSecret");
				cdays		= json.getString("cdays");
			}
			else if(flowType.equals(Flow_Call_Email_Intent + ""))
			{
				message		= json.getString("message");
			}
			else if(flowType.equals(Flow_Premium_Translation_Account + ""))
			{
				transAcc	= json.getString("transAcc");
			}
			else if(flowType.equals(Flow_Premium_Web_link + ""))
			{
				message 	= json.getString("message");
				url			= json.getString("url");
			}
			else if(flowType.equals(Flow_Premium_Facebbok_share + ""))
			{
				
			}
			else if(flowType.equals(Flow_Update + ""))
			{
				// Unlike the other branches, each Update field is optional: a missing key leaves
				// that field empty instead of aborting.
				try
				{
					message		= json.getString("message");
				}
				catch(Exception ex)
				{
					message = "";
					ex.printStackTrace();
				}
				
				try
				{
					title		= json.getString("title");
				}
				catch(Exception ex)
				{
					title = "";
					ex.printStackTrace();
				}
				
				try
				{
					uriLink		= json.getString("uriLink");
				}
				catch(Exception ex)
				{
					uriLink = "";
					ex.printStackTrace();
				}
			}
			
			
			// A receiver's context is not an Activity, so startActivity needs the new-task flag
			// here.
			Intent i = new Intent(context, ParseActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			
			// Logging runs after the launch, so a failure here is logged but no longer stops
			// ParseActivity.
			Iterator<String> itr = json.keys();
			while (itr.hasNext()) {
				String key = itr.next();
				// Keep the client secret out of the log
				String value = key.equals("cSecret") ? "***" : json.getString(key);
				Log.d(TAG, "..." + key + " => " + value);

			}
		} catch (Exception e) {
			Log.d(TAG, "JSONException: " + e.getMessage());
		}
	}

	/**
	 * Builds a notification whose ticker and text come from "customdata" and whose tap opens
	 * HomeScreen with the raw data string copied over. Auto-cancel removes it once tapped, and the
	 * fixed id 1 makes each call replace the previous one. A missing "customdata" throws
	 * JSONException to the caller.
	 */
	@SuppressWarnings("deprecation")
	private void notify(Context ctx, Intent i, JSONObject dataObject)
			throws JSONException {
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = R.drawable.ic_launcher;
		String tickerText = dataObject.getString("customdata");
		long when = System.currentTimeMillis();

		Notification n = new Notification(icon, tickerText, when);

		Intent intent = new Intent(ctx, HomeScreen.class);
		intent.putExtra(PARSE_EXTRA_DATA_KEY, i.getExtras().getString(
				PARSE_EXTRA_DATA_KEY));
		PendingIntent pi = PendingIntent.getActivity(ctx, 0, intent, 0);

		n.setLatestEventInfo(ctx, "Parse Alert", tickerText, pi);
		n.flags |= Notification.FLAG_AUTO_CANCEL;

		nm.notify(1, n);
	}

}
