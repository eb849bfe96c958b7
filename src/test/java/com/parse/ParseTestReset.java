/*
 * Sits in com.parse to reach Parse SDK members that aren't public; TestApplication calls it.
 */
package com.parse;

/** Clears the Parse SDK's static state, so that each test's application initialises it anew. */
public class ParseTestReset {
	public static void reset() {
		Parse.destroy();
		Parse.disableLocalDatastore();
		ParseTwitterUtils.isInitialized = false;
		ParseTwitterUtils.controller = null;
	}
}
