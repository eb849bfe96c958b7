/*
 * Static helpers used across the app: a network check, a press tint for buttons, package and store
 * lookups through PackageManager, rating and support-mail dialogs, and the way out of a
 * push-driven flow. The four link methods and emailIntent end by calling parseFlowMainActivity
 * whenever ParseCustomReceiver.flowType is non-empty. That call either finishes the current
 * Activity or opens HomeScreen and sets flowType to "101". Rating choices are saved in
 * GlobalApplication and recorded as Parse channel subscriptions.
 */
package com.cydevik.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cydevik.GlobalApplication;
import com.cydevik.HomeScreen;
import com.cydevik.R;
import com.parse.ParsePush;

import java.util.List;

public class Utility {
	
    static final String TAG = "Karma";
	@SuppressWarnings("deprecation")
	public static void log(String s)
	{
		Log.d(TAG, "[Karmas] " + s);
	}
	
	public static boolean checkConnction(Context context) {
		// Starts as true, so if any call below throws, the empty catch leaves the device reported
		// as online. Example: mobile CONNECTING with no Wi-Fi gives true; mobile DISCONNECTED with
		// Wi-Fi CONNECTING gives false.
		boolean isNetworkAvailable = true;

		try {

			final ConnectivityManager connection = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A device may have neither network. Mobile counts while still connecting; Wi-Fi only
			// when connected.
			NetworkInfo mobile = connection.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = connection.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED
					|| mobile.getState() == NetworkInfo.State.CONNECTING)
					|| wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
				isNetworkAvailable = true;
			else
				isNetworkAvailable = false;

		} catch (Exception ex) {
		}

		return isNetworkAvailable;
	}	
	
	public static void buttonEffect(View button) {

		// Replaces any touch listener already set on the view. Returning false leaves the event
		// unconsumed, so clicks and the view's own press handling still run.
		button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch ((event.getAction())) {

				case MotionEvent.ACTION_DOWN: {
					v.getBackground().setColorFilter(0x726E6DFF,
							PorterDuff.Mode.SRC_ATOP);
					v.invalidate();
					break;
				}

				// A lifted or a cancelled touch clears the tint.
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					v.getBackground().clearColorFilter();
					v.invalidate();
					break;
				}
				default:
					break;
				}

				return false;
			}
		});
	}
	
	/**
	 * Only the exception decides the result: a found package returns true and
	 * NameNotFoundException returns false. The activity list that GET_ACTIVITIES requests is never
	 * read.
	 */
	public static boolean isAppInstalled(String bundleName, Context cont) {

		PackageManager pm = cont.getPackageManager();
		try {
			pm.getPackageInfo(bundleName,
					PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}	
	
	/**
	 * Gives the same answer as isAppInstalled for a found or a missing package, but also prints
	 * the stack trace of a failed lookup.
	 */
	public static boolean isAppPresent(String appName ,Context cont)
	{
		boolean result=false;
		PackageManager mPm = cont.getPackageManager();

		try {
			PackageInfo info = mPm.getPackageInfo(appName, 0);
			if(info.equals(null) || info.equals(""))
			{
				result = false;
			}
			else
				result =true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The Amazon store page opens only if some installed activity handles the amzn URI built from
	 * bundleName; otherwise nothing opens. The return to the flow below runs in both cases.
	 */
	public static void linkAmazonAppStoreClient(Context cont, String bundleName)
	{
		Uri webUri    = Uri.parse("amzn://apps/android?p=" + bundleName);
		Intent intent = new Intent(Intent.ACTION_VIEW, webUri);		
		List<ResolveInfo> results = cont.getPackageManager().queryIntentActivities(
				intent, 0);		
		if (results.size() > 0) {						
			// The new-task flag lets this start work from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);							
			cont.startActivity(intent);
		}
		
		// Back to parse 
		if(!ParseCustomReceiver.flowType.equals(""))
		{
			parseFlowMainActivity(cont);
		}
	}
	
	public static void linkGoogleAppStoreClient(Context cont, String bundleName)
	{
		Uri webUri    = Uri.parse("market://details?id=" + bundleName);
		Intent intent = new Intent(Intent.ACTION_VIEW, webUri);		
		List<ResolveInfo> results = cont.getPackageManager().queryIntentActivities(
				intent, 0);		
		if (results.size() > 0) {						
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);							
			cont.startActivity(intent);
		}	
		
		// Back to parse 
		if(!ParseCustomReceiver.flowType.equals(""))
		{
			parseFlowMainActivity(cont);
		}
	}
	
	/**
	 * Same steps with the https Play page, which a browser can also resolve. appLinkage falls back
	 * to this when no store client answers.
	 */
	public static void linkGoogleAppStoreClientWeb(Context cont, String bundleName)
	{
		Uri webUri    = Uri.parse("https://play.google.com/store/apps/details?id=" + bundleName);
		Intent intent = new Intent(Intent.ACTION_VIEW, webUri);		
		List<ResolveInfo> results = cont.getPackageManager().queryIntentActivities(
				intent, 0);		
		if (results.size() > 0) {						
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);							
			cont.startActivity(intent);
		}	
		
		// Back to parse 
		if(!ParseCustomReceiver.flowType.equals(""))
		{
			parseFlowMainActivity(cont);
		}
	}
	
	/**
	 * Same steps with a samsungapps URI built from the product id passed in.
	 */
	public static void linkSamsungAppStoreClient(Context cont, String productId)
	{
		Uri webUri=Uri.parse("samsungapps://ProductDetail/"+productId);
		Intent intent = new Intent(Intent.ACTION_VIEW, webUri);		
		List<ResolveInfo> results = cont.getPackageManager().queryIntentActivities(
				intent, 0);		
		if (results.size() > 0) {						
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);							
			cont.startActivity(intent);
		}
		
		// Back to parse 
		if(!ParseCustomReceiver.flowType.equals(""))
		{
			parseFlowMainActivity(cont);
		}
	}
	
	/**
	 * Each store check builds a link to this app's own page and reports whether at least one
	 * activity resolves it. Nothing is started.
	 */
	public static boolean isSamsungAppStoreClientPresent(Context cont)
	{
		Uri webUri=Uri.parse("samsungapps://ProductDetail/"+cont.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, webUri);		
		List<ResolveInfo> results = cont.getPackageManager().queryIntentActivities(
				intent, 0);		
		if (results.size() > 0) {			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static boolean isAmazonAppStoreClientPresent(Context cont)
	{
		Uri webUri    = Uri.parse("amzn://apps/android?p=" + cont.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, webUri);		
		List<ResolveInfo> results = cont.getPackageManager().queryIntentActivities(
				intent, 0);		
		if (results.size() > 0) {			
			return true;
		}
		else
			return false;
	}
	
	public static boolean isGoogleAppStoreClientPresent(Context cont)
	{

		String appPackage = cont.getPackageName();
		Uri webUri    = Uri.parse("market://details?id=" + appPackage);
		Intent intent = new Intent(Intent.ACTION_VIEW, webUri);		
		List<ResolveInfo> results = cont.getPackageManager().queryIntentActivities(
				intent, 0);		
		if (results.size() > 0) {			
			return true;
		}
		else
		{			
			return false;
		}

	}
	
	/**
	 * Returns true when some installed activity answers the speech recognition action. The extras
	 * do not affect which activities match.
	 */
	public static boolean isVoiceRecoginationSupported(Context cont) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition");
		PackageManager pm = cont.getPackageManager();

		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

		if (activities.size() > 0) {
			return true;
		} else
			return false;
	}
	
	/** Function for rating dialog
	 * @param cont
	 */
	public static void ratingDailog(final Context cont) {

		// Not cancelable, so the dialog closes only through one of its three buttons. Like and
		// Don't set mIsRated to 1; Later sets it to 0.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cont);
		
		alertDialogBuilder.setTitle(cont.getString(R.string.dailog_rate_title));

		alertDialogBuilder
				.setMessage(cont.getString(R.string.dailog_rate_msg))
				.setCancelable(false)
				.setPositiveButton(cont.getString(R.string.dailog_rate_like),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// With the Play client present, appLinkage opens the store, and
								// linkGoogleAppStoreClient already returns to the flow. The check
								// below then keeps parseFlowMainActivity from running a second
								// time. Without the client nothing opens, and the check makes the
								// only call.
								Utility.appLinkage(cont, "google", cont.getPackageName());
								ParsePush.subscribeInBackground("Rate_Like");
								GlobalApplication.mIsRated = 1;
								dialog.cancel();
								
								// Back to parse, unless opening the store has already done it
								if(!ParseCustomReceiver.flowType.equals("") && !Utility.isGoogleAppStoreClientPresent(cont))
								{
									parseFlowMainActivity(cont);
								}								
							}
						})

				.setNegativeButton(
						cont.getString(R.string.dailog_rate_donot),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ParsePush.subscribeInBackground("Rate_Not_Like");
								dialog.cancel();
								GlobalApplication.mIsRated = 1; // Dont show again												
								// The status is saved before emailIntent, which opens the mail
								// chooser and then returns to the flow itself.
								GlobalApplication.updateAppStatus(cont);
								Utility.emailIntent(cont);
							}
						})
				.setNeutralButton(cont.getString(R.string.dailog_rate_later),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Later does not save the status here, unlike the same button
								// after a purchase.
								GlobalApplication.mIsRated = 0;
								
								// Back to parse 
								if(!ParseCustomReceiver.flowType.equals(""))
								{
									parseFlowMainActivity(cont);
								}								
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}
	
	/**
	 * With otherApp set, cont must be an Activity, because it is cast and finished; the flag is
	 * then cleared. Otherwise HomeScreen opens and flowType becomes "101". That value is
	 * non-empty, so later store or mail helpers will call this method again.
	 */
	public static void parseFlowMainActivity(Context cont)
	{
		
		if(ParseCustomReceiver.otherApp)
		{
			((Activity)cont).finish();
			ParseCustomReceiver.otherApp = false;
		}
		else
		{
			Intent installIntent = new Intent(cont, HomeScreen.class);
			cont.startActivity(installIntent);
			ParseCustomReceiver.flowType = "101";// HomeScreen
		}
	}
	
	/** Function for rating dialog after in-app purchase
	 * @param cont
	 */
	public static void ratingDailogAfterPurchase(final Context cont) {
		
		// Same three buttons as ratingDailog, but each one saves the status through
		// updateAppStatus, and none returns to the flow directly. Like and Don't reach the flow
		// only through the store link or emailIntent.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cont);		
		alertDialogBuilder.setTitle(cont.getString(R.string.dailog_rate_title));

		alertDialogBuilder
				.setMessage(cont.getString(R.string.dailog_rate_msg))
				.setCancelable(false)
				.setPositiveButton(cont.getString(R.string.dailog_rate_like),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Utility.appLinkage(cont, "google", cont.getPackageName());
								ParsePush.subscribeInBackground("Rate_Like");
								GlobalApplication.mIsRated = 1;
								dialog.cancel();
								GlobalApplication.updateAppStatus(cont);
							}
						})

				.setNegativeButton(
						cont.getString(R.string.dailog_rate_donot),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ParsePush.subscribeInBackground("Rate_Not_Like");
								dialog.cancel();
								GlobalApplication.mIsRated = 1; // Dont show again												
								GlobalApplication.updateAppStatus(cont);
								Utility.emailIntent(cont);
							}
						})
				.setNeutralButton(cont.getString(R.string.dailog_rate_later),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								GlobalApplication.mIsRated = 0;
								GlobalApplication.updateAppStatus(cont);
							}
						});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	/** Function for app linkage 
	 * @param context
	 * @param storetype
	 */
	public static void appLinkage(Context context, String storetype, String packageName){

		// Store names are matched exactly. When the named client is missing, nothing opens and the
		// link method's return to the flow is skipped too; for example, "amazon" on a device
		// without the Amazon client does nothing. "opera" never opens anything. Any other name
		// tries the Google, Samsung and Amazon clients in that order, then falls back to the Play
		// web page.
		if(storetype.equals("samsung")){
			if(Utility.isSamsungAppStoreClientPresent(context))
				Utility.linkSamsungAppStoreClient(context, packageName);
		}
		else if(storetype.equals("amazon")){
			if(Utility.isAmazonAppStoreClientPresent(context))
				Utility.linkAmazonAppStoreClient(context,packageName);
		}
		else if(storetype.equals("google")){
			if(Utility.isGoogleAppStoreClientPresent(context))
				Utility.linkGoogleAppStoreClient(context, packageName);
		}else if(storetype.equals("opera")){

		}else{
			if(Utility.isGoogleAppStoreClientPresent(context)){
				Utility.linkGoogleAppStoreClient(context,packageName);
			}else if(Utility.isSamsungAppStoreClientPresent(context)){
				Utility.linkSamsungAppStoreClient(context,packageName);
			}else if(Utility.isAmazonAppStoreClientPresent(context)){
				Utility.linkAmazonAppStoreClient(context,packageName);
			}else{
				Utility.linkGoogleAppStoreClientWeb(context,packageName);
			}
		}
		
	}
	
	/**
	 * function for opening mail for callcenter flow
	 */
	public static void emailIntent(final Context cont) {

		String subject = "Karma";
		if (ParseCustomReceiver.otherApp)
			subject = ParseCustomReceiver.appName;

		try {
			final Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent
					.putExtra(
							android.content.Intent.EXTRA_EMAIL,
							new String[] { "support@karma-app.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			// The confirmation toast shows as soon as the chooser starts, before the user sends
			// anything. If starting fails, the error toast shows instead, and the flow return
			// below runs either way.
			cont.startActivity(Intent.createChooser(emailIntent,cont.getString(R.string.emailsend)));
			
			Toast.makeText(cont,
					cont.getString(R.string.email1), Toast.LENGTH_LONG)
					.show();
		} catch (Exception e) {
			Toast.makeText(cont,
					cont.getString(R.string.emailerror), Toast.LENGTH_LONG)
					.show();
			e.printStackTrace();
		}
		
		// Back to parse 
		if(!ParseCustomReceiver.flowType.equals(""))
		{
			parseFlowMainActivity(cont);
		}
       
	}
	
	/** Function for Purchase
	 * @param cont
	 */
	public static void purchaseFlow(Context cont)
	{
		// Marks the purchase, shows the after-purchase rating dialog on cont and saves the status.
		// It then opens HomeScreen with the "Payment" extra and finishes cont, so cont must be an
		// Activity. CLEAR_TOP brings back an existing HomeScreen by closing the activities above
		// it.
		GlobalApplication.mIsPurchased = 1;
	    ratingDailogAfterPurchase(cont); 
	    GlobalApplication.updateAppStatus(cont);
	    GlobalApplication.mIsPurchased = 1;
	    GlobalApplication.updateAppStatus(cont);	    
	    
	    Intent i = new Intent(cont, HomeScreen.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("Payment", true);
		cont.startActivity(i);
		((Activity) cont).finish();
	}
}
