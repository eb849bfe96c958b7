/*
 * Drives sharing through the SocialAuth library. socialshare registers four providers on a button
 * and clicks it to open the provider choice. ResponseListener answers the chosen provider with an
 * editable text dialog, and MessageListener reports the posting result as a toast. The adapter is
 * kept in a field because the dialog's OK handler posts through it after authentication.
 */
package com.cydevik.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cydevik.HomeScreen;
import com.cydevik.R;

import java.io.File;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class SocialMedia {
Context context;
EditText edit;
SocialAuthAdapter adapter;
Button update;

	public SocialMedia(Context context)
	{
		this.context=context;
		
		
	}
	/**
	 * Each call builds a new adapter and replaces the field. enable binds the provider menu to the
	 * given button, and performClick opens that menu at once, without a press by the user.
	 */
	public void socialshare(Button btnSocailshare)
	{
		/* SocialAuth Components */
		adapter = new SocialAuthAdapter(new ResponseListener());

		// Add providers
		adapter.addProvider(SocialAuthAdapter.Provider.FACEBOOK, R.drawable.facebook);
		adapter.addProvider(SocialAuthAdapter.Provider.TWITTER, R.drawable.twitter);
		adapter.addProvider(SocialAuthAdapter.Provider.EMAIL, R.drawable.email);
		adapter.addProvider(SocialAuthAdapter.Provider.MMS, R.drawable.mms);

		// Add callbackUrl
		adapter.addCallBack(SocialAuthAdapter.Provider.TWITTER, "https://play.google.com/store/apps/details?id=com.cydevik");
		
		
		adapter.enable(btnSocailshare);
		adapter.setDialogSize(160, 600);
		adapter.setTitleVisible(false);
		btnSocailshare.performClick();

	}

	/** Listens to the messages from providers */
	private final class MessageListener implements SocialAuthListener<Integer> {
		/**
		 * Status codes 200, 201 and 204 count as posted. Any other code, for example 403, shows
		 * the not-posted toast. The provider id is appended to either message.
		 */
		public void onExecute(String providerId, Integer t) {
			Integer status = t;
			if (status.intValue() == 200 || status.intValue() == 201
					|| status.intValue() == 204)
				Toast.makeText(context,
						context.getString(R.string.t_sharing_posted)
								+ providerId, Toast.LENGTH_LONG).show();
			else
				Toast.makeText(context,
						context.getString(R.string.t_sharing_notposted)
								+ providerId, Toast.LENGTH_LONG).show();
		}

		public void onError(SocialAuthError e) {

		}
	}

	/** Listens to the call back from providers */
	private final class ResponseListener implements DialogListener {
		/**
		 * Runs after a provider's login finishes. values must hold a "provider" entry, or the
		 * equalsIgnoreCase call below throws on null. The text box starts from
		 * HomeScreen.strSharingText, and the user's edited text is what gets posted or sent.
		 */
		@SuppressLint("NewApi")
public void onComplete(Bundle values) {
			Log.d("ShareButton", "Authentication Successful");

			// Get name of provider after authentication
			final String providerName = values.getString("provider");
			Log.d("ShareButton", "Provider Name = " + providerName);
			// Email and MMS skip the connected toast; the other providers show it.
			if(!(providerName.equalsIgnoreCase("MMS")) && !(providerName.equalsIgnoreCase("EMAIL")))
			{
			Toast.makeText(context, providerName+"connected", Toast.LENGTH_LONG).show();
			
			}
			
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Share Karma Socially");

				final EditText input = new EditText(context);
				// The variation keeps its text class.
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);

				input.setLines(4);
				input.setText(HomeScreen.strSharingText);
				builder.setView(input);

				builder.setPositiveButton(context.getString(R.string.butOk),
						new DialogInterface.OnClickListener() {

							@SuppressLint("NewApi")
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Posting runs for every provider, Email and MMS included, before
								// the two branches below add their own intents.
								adapter.updateStatus(input.getText()
										.toString(), new MessageListener(),
										false);
								// This test is case-sensitive, so only exactly "EMAIL" opens the
								// mail chooser. The MMS test below ignores case.
								if(providerName.equals("EMAIL"))
								{
									Intent emailIntent = new Intent(
											Intent.ACTION_SENDTO, Uri
													.fromParts("mailto", "",
															null));
									emailIntent.putExtra(Intent.EXTRA_SUBJECT,
											"Karma Sharing");
									// The mail body is the text as edited in the dialog.
									emailIntent.putExtra(Intent.EXTRA_TEXT, input.getText().toString());
									context.startActivity(Intent
											.createChooser(emailIntent,
													"Test"));

								}
								if(providerName.equalsIgnoreCase("MMS"))
								{
									// The image is read from a fixed file name in the public DCIM
									// folder. The messaging app receives it both as the intent
									// data and as the stream extra.
									File imageFile = new File(
											Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
											"image5964402.png");

									final Uri uri = Uri.fromFile(imageFile);

									Intent mmsIntent = new Intent(Intent.ACTION_SEND, uri);
									mmsIntent.putExtra("sms_body", input.getText().toString());
									mmsIntent.putExtra(Intent.EXTRA_STREAM, uri);
									mmsIntent.setType("image/png");
									context.startActivity(mmsIntent);
								}
								
							}
						});

				builder.setNegativeButton(context.getString(R.string.butCancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
							}
						});
				builder.show();
			

		}

		@Override
		public void onError(SocialAuthError error) {
			Log.d("ShareButton", "Authentication Error: "
					+ error.getMessage());
		}

		@Override
		public void onCancel() {
			Log.d("ShareButton", "Authentication Cancelled");
		}

		@Override
		public void onBack() {
			Log.d("Share-Button", "Dialog Closed by pressing Back Key");
		}
	}
	
	

}
