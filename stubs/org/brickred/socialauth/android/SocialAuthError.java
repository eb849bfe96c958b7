/*
 * Stand-in for SocialAuth Android's SocialAuthError (a social sign-in and posting service, not
 * rebuilt here).
 */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
	public SocialAuthError(String message) {
		super(message);
	}
}
