/*
 * Stand-in for SocialAuth Android's SocialAuthAdapter (a social sign-in and posting service, not
 * rebuilt here). The enabled button opens the provider bar, a list of the added providers;
 * choosing one "connects" it and calls onComplete with its name. updateStatus keeps the status
 * as the last one posted and answers HTTP 200, since nothing is sent anywhere.
 */
package org.brickred.socialauth.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class SocialAuthAdapter {
	public enum Provider {
		FACEBOOK, TWITTER, EMAIL, MMS
	}

	public static String lastStatus;

	private final DialogListener listener;
	private final List<Provider> providers = new ArrayList<Provider>();
	private Provider current;

	public SocialAuthAdapter(DialogListener listener) {
		this.listener = listener;
	}

	public void addProvider(Provider provider, int icon) {
		providers.add(provider);
	}

	/**
	 * The callback URL is ignored here, while SocialAuth Android uses it as the provider's sign-in
	 * redirect.
	 */
	public void addCallBack(Provider provider, String callbackUrl) {
	}

	/**
	 * The size is ignored here, while SocialAuth Android uses it to size its sign-in dialog.
	 */
	public void setDialogSize(float width, float height) {
	}

	public void setTitleVisible(boolean visible) {
	}

	public void enable(final Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String[] names = new String[providers.size()];
				for (int i = 0; i < names.length; i++)
					names[i] = providers.get(i).name();
				new AlertDialog.Builder(button.getContext()).setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						current = providers.get(which);
						Bundle values = new Bundle();
						values.putString("provider", current.name());
						listener.onComplete(values);
					}
				}).show();
			}
		});
	}

	public void updateStatus(String status, SocialAuthListener<Integer> statusListener, boolean shareAll) {
		lastStatus = status;
		statusListener.onExecute(current.name(), 200);
	}
}
