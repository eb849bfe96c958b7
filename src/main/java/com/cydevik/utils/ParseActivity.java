/*
 * Shows a screen with no title bar that acts on push data held in static fields of
 * ParseCustomReceiver, with the branch chosen by the string in flowType. Depending on that value
 * it shows a dialog (update prompt, share prompt, e-mail, web link, rate or download another app),
 * or it changes flags in GlobalApplication and saves them, or it passes straight to
 * Utility.parseFlowMainActivity. Dialog buttons subscribe to ParsePush channels whose names join
 * appName with a suffix for the button pressed, and then either finish this activity or open
 * another screen. The receiver's fields must be set before this activity starts, because onCreate
 * reads them with equals and parse calls and no null checks.
 */
package com.cydevik.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.cydevik.GlobalApplication;
import com.cydevik.R;
import com.parse.ParsePush;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ParseActivity extends Activity {

	/**
	 * Points to this activity. Builders and listeners use it, and openDialogInvite gets it cast
	 * back to Activity.
	 */
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Assigned before any branch runs, because every dialog builder below is created from
		// context.
		context = this;

		// There are two separate chains: this one handles "15" and "14", and the second handles
		// the remaining values. flowType holds one value, so at most one branch does anything.
		if (ParseCustomReceiver.flowType.equals("15")) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);

			// An empty title or message is replaced by a default and written back into the static
			// field, so later readers see the default too.
			if (ParseCustomReceiver.title.equals("")) {
				ParseCustomReceiver.title = "Update Life Karma";
			}
			// set title
			alertDialogBuilder.setTitle(ParseCustomReceiver.title);

			if (ParseCustomReceiver.message.equals("")) {
				ParseCustomReceiver.message = "Kindly update your app from Play Store.";
			}

			alertDialogBuilder
					.setMessage(ParseCustomReceiver.message)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// With no link supplied, falls back to a market details URI
									// built from packageName.
									if (ParseCustomReceiver.uriLink.equals("")) {
										ParseCustomReceiver.uriLink = "market://details?id="
												+ ParseCustomReceiver.packageName;
									}

									Uri webUri = Uri
											.parse(ParseCustomReceiver.uriLink);
									Intent i = new Intent(Intent.ACTION_VIEW,
											webUri);
									// After the view intent starts, finish() closes this activity
									// so it does not stay behind the opened screen. The dialog
									// cannot be cancelled, so OK is the only way out.
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(i);
									finish();
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else if (ParseCustomReceiver.flowType.equals("14")) {

			// Initializes the Facebook SDK here, before the Yes button can reach openDialogInvite
			// and create Facebook dialog objects.
			FacebookSdk.sdkInitialize(this.getApplicationContext());

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			alertDialogBuilder
					.setTitle("Would you like Share Life Karma With your Friends");

			alertDialogBuilder
					.setMessage(context.getString(R.string.dailog_faceShare_msg))
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Unlike the other two buttons, Yes does not finish the
									// activity. It is closed only when the invite callback reports
									// success.
									ParsePush.subscribeInBackground(ParseCustomReceiver.appName+"Face_Share");
									dialog.cancel();
									openDialogInvite((Activity) context);
								}
							})
					.setNegativeButton(
							context.getString(R.string.dailog_rate_donot),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									ParsePush.subscribeInBackground(ParseCustomReceiver.appName+"Face_Not_Share");
									dialog.cancel();
									finish();
								}
							})
					.setNeutralButton("Latter",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									ParsePush.subscribeInBackground(ParseCustomReceiver.appName+"Face_Latter");
									dialog.cancel();
									finish();
								}
							});
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show alert
			alertDialog.show();
		}

		// Second chain. For "1", a user with mIsRated other than 1 gets the rating dialog, and a
		// user who has rated goes straight to the main flow.
		if (ParseCustomReceiver.flowType.equals("1")) {
			if (GlobalApplication.mIsRated != 1) {
				Utility.ratingDailog(context);
			} else {
				Utility.parseFlowMainActivity(context);
			}
		} else if (ParseCustomReceiver.flowType.equals("2")) {
			int premiumConvet = GlobalApplication.mIsPurchased;
		} else if (ParseCustomReceiver.flowType.equals("3")) {
			if (GlobalApplication.mIsPurchased == 1) {
				Utility.parseFlowMainActivity(context);
			}
		} else if (ParseCustomReceiver.flowType.equals("4")) {
			// Only when not already purchased: sets mIsPurchased to 1, sets specialPremium, and
			// saves through updateAppStatus before moving on. Both paths end in
			// parseFlowMainActivity.
			if (GlobalApplication.mIsPurchased != 1) {

				GlobalApplication.mIsPurchased = 1;
				ParseCustomReceiver.specialPremium = true;

				GlobalApplication.updateAppStatus(context);

				Utility.parseFlowMainActivity(this);
			} else {
				Utility.parseFlowMainActivity(context);
			}
		} else if (ParseCustomReceiver.flowType.equals("5")) {
			// Integer.valueOf throws NumberFormatException on a non-numeric tCount, and that
			// happens before the main flow is started.
			GlobalApplication.TRANSLATIONL_COUNT_LIMIT = Integer
					.valueOf(ParseCustomReceiver.tCount);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, Integer.parseInt(ParseCustomReceiver.tdays));
			Date dt = c.getTime();

			Utility.parseFlowMainActivity(this);

		} else if (ParseCustomReceiver.flowType.equals("6")) {
			Toast.makeText(context,
					getString(R.string.pushShare), Toast.LENGTH_LONG).show();

			Utility.parseFlowMainActivity(this);
		} else if (ParseCustomReceiver.flowType.equals("7")) {
			// "7" and "8" act the same way with the test reversed: download when the package is
			// missing, rate when it is installed. Both set otherApp first.
			ParseCustomReceiver.otherApp = true;
			if (!Utility.isAppPresent(ParseCustomReceiver.packageName, context)) {
				downloadOtherApp();
			} else {
				rateOtherApp();
			}
		} else if (ParseCustomReceiver.flowType.equals("8")) {
			ParseCustomReceiver.otherApp = true;
			if (Utility.isAppPresent(ParseCustomReceiver.packageName, context)) {
				rateOtherApp();
			} else {
				downloadOtherApp();
			}
		} else if (ParseCustomReceiver.flowType.equals("9")) {
			// Sets purchased back to 0, saves it, and leaves the Premium_Converted_Special
			// channel.
			GlobalApplication.mIsPurchased = 0;
			GlobalApplication.updateAppStatus(context);

			ParsePush.unsubscribeInBackground("Premium_Converted_Special");
			Utility.parseFlowMainActivity(this);
		} else if (ParseCustomReceiver.flowType.equals("10")) {
			// transAcc and cdays go through parseInt, so a non-numeric value throws before any
			// field after it is set.
			GlobalApplication.TRANSLATIONL_ACC_Flow = Integer
					.parseInt(ParseCustomReceiver.transAcc);
			GlobalApplication.cid = ParseCustomReceiver.cId;
			GlobalApplication.csecret = ParseCustomReceiver.cSecret;

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			// Adds cdays days to today. Calendar rolls over months and years, so 10 days after the
			// 25th of a 30-day month gives the 5th of the next month. A negative count moves the
			// date back.
			c.add(Calendar.DAY_OF_YEAR, Integer.parseInt(ParseCustomReceiver.cdays));
			Date dt = c.getTime();
			GlobalApplication.transACCDate = formatter.format(dt);

			Utility.parseFlowMainActivity(this);
		} else if (ParseCustomReceiver.flowType.equals("11")) {
			// For "11", message is shown as the dialog text, and OK leads to the e-mail intent.
			emailUser(ParseCustomReceiver.message);
		} else if (ParseCustomReceiver.flowType.equals("12")) {
		} else if (ParseCustomReceiver.flowType.equals("13")) {
			webLinkBrowserOpen(ParseCustomReceiver.message,
					ParseCustomReceiver.url);
		}
	}

	/**
	 * OK sets otherApp and starts Utility.emailIntent but does not finish this activity. Cancel
	 * only finishes it.
	 */
	void emailUser(String ms) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setTitle(context.getString(R.string.app_name));
		alertDialogBuilder
				.setMessage(ms)
				.setCancelable(false)
				.setPositiveButton(
						context.getString(R.string.butOk),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								ParseCustomReceiver.otherApp = true;
								Utility.emailIntent(ParseActivity.this);
							}
						})
				.setNegativeButton(
						context.getString(R.string.butCancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								finish();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * url is final because the OK listener reads it. OK opens it in a viewer, sets otherApp and
	 * then moves to the main flow. startActivity throws if no app can handle the URI.
	 */
	void webLinkBrowserOpen(String ms, final String url) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setTitle(context.getString(R.string.app_name));
		alertDialogBuilder
				.setMessage(ms)
				.setCancelable(false)
				.setPositiveButton(
						context.getString(R.string.butOk),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								Intent browserIntent = new Intent(
										Intent.ACTION_VIEW, Uri.parse(url));
								startActivity(browserIntent);
								ParseCustomReceiver.otherApp = true;
								dialog.cancel();
								Utility.parseFlowMainActivity(ParseActivity.this);
							}
						})
				.setNegativeButton(
						context.getString(R.string.butCancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								finish();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * The message is pushRateOther1, appName and pushRateOther2 joined with spaces. Like opens the
	 * other app's store page through appLinkage. Don't Like stores mIsRated = 1 and opens e-mail.
	 * Later only finishes.
	 */
	void rateOtherApp() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder
				.setTitle(context.getString(R.string.dailog_rate_title));
		alertDialogBuilder
				.setMessage(
						context.getString(R.string.pushRateOther1) + " "
								+ ParseCustomReceiver.appName + " "
								+ context.getString(R.string.pushRateOther2))
				.setCancelable(false)
				.setPositiveButton(
						context.getString(R.string.dailog_rate_like),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ParsePush
										.subscribeInBackground(
												ParseCustomReceiver.appName
														+ "Rate_Like");
								Utility.appLinkage(ParseActivity.this,
										ParseCustomReceiver.store,
										ParseCustomReceiver.packageName);
								dialog.cancel();
							}
						})
				.setNegativeButton(
						context.getString(R.string.dailog_rate_donot),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ParsePush.subscribeInBackground(ParseCustomReceiver.appName+"Not_Like");
								dialog.cancel();
								// Setting mIsRated to 1 and saving it means a later flowType "1"
								// skips the rating dialog for this user.
								GlobalApplication.mIsRated = 1;
								GlobalApplication.updateAppStatus(context);
								Utility.emailIntent(ParseActivity.this);
							}
						})
				.setNeutralButton(
						context.getString(R.string.dailog_rate_later),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ParsePush.subscribeInBackground(ParseCustomReceiver.appName+"Rate_Latter");
								dialog.cancel();
								finish();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * The title and message both start with the txtDownload text followed by appName, and the
	 * message ends with the push message. There is no negative button, so the user can only
	 * download or postpone.
	 */
	void downloadOtherApp() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setTitle(getString(R.string.txtDownload) + " "
				+ ParseCustomReceiver.appName);
		alertDialogBuilder
				.setMessage(
						getString(R.string.txtDownload)
								+ " "
								+ ParseCustomReceiver.appName
								+ " app. "
								+ ParseCustomReceiver.message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.txtDownload),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								Utility.appLinkage(ParseActivity.this,
										ParseCustomReceiver.store,
										ParseCustomReceiver.packageName);
								// The subscribe happens after appLinkage starts the store screen,
								// on the channel appName plus "_Download".
								ParsePush
										.subscribeInBackground(
												ParseCustomReceiver.appName
														+ "_Download");
							}
						})
				.setNeutralButton(getString(R.string.dailog_later),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								finish();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Replaced on every openDialogInvite call, so it only ever holds the manager of the most
	 * recent invite dialog.
	 */
	private CallbackManager sCallbackManager;

	@SuppressWarnings("deprecation")
	public void openDialogInvite(final Activity activity) {
		String AppURl = "https://fb.me/APP_LINK_ID";
		String previewImageUrl ="http://i59.tinypic.com/2wg801i.png";

        sCallbackManager = CallbackManager.Factory.create();
		// When the invite dialog cannot be shown, nothing happens and the activity stays open with
		// no dialog.
		if (AppInviteDialog.canShow()) {
			AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl(AppURl)
					.setPreviewImageUrl(previewImageUrl)
					.build();
			AppInviteDialog appInviteDialog = new AppInviteDialog(activity);
			// register the callback for the invite result
			appInviteDialog.registerCallback(sCallbackManager,
					new FacebookCallback<AppInviteDialog.Result>() {

						@Override
						public void onSuccess(AppInviteDialog.Result result) {
							Log.d("Invitation", "Invitation Sent Successfully");
							// Only success finishes the activity that was passed in. Cancel and
							// error leave it open, and error only logs.
							activity.finish();
						}

						@Override
						public void onCancel() {

						}

						@Override
						public void onError(FacebookException e) {
							Log.d("Invitation", "Error Occured");
						}
					});
			appInviteDialog.show(content);
		}
	}



}
