/*
 * An empty activity that adds nothing to the platform Activity.
 */
package com.cydevik;

import android.app.Activity;

public class NewFriendActivity extends Activity {}
