/*
 * Keeps at most one loading dialog in a static field. Showing a dialog first dismisses the
 * previous one, and dismissing always clears the field, so repeated or unmatched calls do no harm.
 */
package com.cydevik.parse.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.cydevik.R;

/**
 * The one progress dialog of the app, shown while Parse works and dismissed by its callbacks.
 */
public class FriendDailogs {
	static Dialog dialog;

	public static void showdailog(Context context) {
		dismissdailog();
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.loading_layout);
		dialog.show();
	}

	public static void dismissdailog() {
		try {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			// Dismissing can fail once the dialog's activity is gone; the error is only printed,
			// and the field is still cleared below.
			e.printStackTrace();
		}
		dialog = null;
	}
}
