/*
 * Stand-in for the Facebook SDK's FacebookSdk (a sign-in and social service, not rebuilt here):
 * there is nothing to initialise.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	/**
	 * Does nothing here; the Facebook SDK sets itself up.
	 */
	public static void sdkInitialize(Context context) {
	}
}
