/*
 * Login gate from the Parse UI library that dispatches to PersonalKarmaActivity.
 */
package com.cydevik;

import android.view.MotionEvent;

import com.parse.ui.ParseLoginDispatchActivity;

public class BridgeActivityLoginCheck extends ParseLoginDispatchActivity
{
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		 // Consumes every touch event.
		 return true;
	}
	@Override
	protected Class<?> getTargetClass() 
	{
	
		return PersonalKarmaActivity.class;
	}

}
