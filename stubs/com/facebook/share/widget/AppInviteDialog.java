/*
 * Stand-in for the Facebook SDK's AppInviteDialog (a sign-in and social service, not rebuilt
 * here): it can always show, and showing an invite keeps it as the last one shown; no invite is
 * sent, so the callback is never called.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
	public static AppInviteContent lastShown;

	public static final class Result {
	}

	public AppInviteDialog(Activity activity) {
	}

	public static boolean canShow() {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
	}

	/**
	 * Only records the content; the Facebook SDK opens an invite dialog.
	 */
	public void show(AppInviteContent content) {
		lastShown = content;
	}
}
