/*
 * Runs an activity that asks for a window without a title bar and sets no content view.
 */
package com.cydevik.graph;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BarChartDemo01Activity extends Activity {
	 
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			 super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}
