/*
 * Status codes for Friend rows, stored as strings; waiting and requested share 2.
 */
package com.cydevik;

import android.app.Activity;

public class FriendActivity extends Activity {

	public static int STATUS_WAITING=2;
	public static int STATUS_REQUESTED=2;
	public static int STATUS_ACCEPTED=1;
	public static int STATUS_REJECTED=4;
	public static int STATUS_DISAPPROVED=5;
}
