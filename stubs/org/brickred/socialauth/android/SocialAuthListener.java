/*
 * Stand-in for SocialAuth Android's SocialAuthListener (a social sign-in and posting service, not
 * rebuilt here).
 */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String provider, T t);

	void onError(SocialAuthError e);
}
