/*
 * Stand-in for the Facebook SDK's CallbackManager (a sign-in and social service, not rebuilt
 * here).
 */
package com.facebook;

/**
 * Declares no onActivityResult, unlike the Facebook SDK's interface.
 */
public interface CallbackManager {
	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
			};
		}
	}
}
