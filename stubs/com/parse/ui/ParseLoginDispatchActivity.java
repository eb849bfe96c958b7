/*
 * Stand-in for ParseUI's ParseLoginDispatchActivity (ParseUI is not served by a package
 * registry): opens getTargetClass() when a user is signed in, else the sign-in screen first.
 */
package com.parse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.parse.ParseUser;

public abstract class ParseLoginDispatchActivity extends Activity {
	private static final int LOGIN_REQUEST = 0;

	protected abstract Class<?> getTargetClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ParseUser.getCurrentUser() != null)
			openTarget();
		else
			startActivityForResult(new ParseLoginBuilder(this).build(), LOGIN_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
			openTarget();
		else
			finish();
	}

	private void openTarget() {
		startActivity(new Intent(this, getTargetClass()));
		finish();
	}
}
