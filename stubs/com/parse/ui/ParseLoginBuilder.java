/*
 * Stand-in for ParseUI's ParseLoginBuilder (ParseUI is not served by a package registry): builds
 * the intent of the plain sign-in screen, ParseLoginActivity.
 */
package com.parse.ui;

import android.content.Context;
import android.content.Intent;

public class ParseLoginBuilder {
	private final Context context;

	public ParseLoginBuilder(Context context) {
		this.context = context;
	}

	public Intent build() {
		// Carries no options, while ParseUI's builder adds its settings to the intent as extras.
		return new Intent(context, ParseLoginActivity.class);
	}
}
