/*
 * Stand-in for SocialAuth Android's DialogListener (a social sign-in and posting service, not
 * rebuilt here).
 */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
	void onComplete(Bundle values);

	void onError(SocialAuthError error);

	void onCancel();

	void onBack();
}
