/*
 * Declares a class with no fields, only an empty public constructor.
 */
package com.cydevik.data;

public class UserConfessionData {
	public UserConfessionData() {
	}

}
