/*
 * Hosts the confession screen: a bottom banner ad, a main layout whose touches close the soft
 * keyboard, and a list fragment. ConfessionSubmitFragment calls KarmaAdded through the
 * KarmaListRefress interface, and that swaps in a new ConfessionFragmentList so the list loads
 * again. The activity finishes whenever it stops, so leaving the screen always ends it.
 */
package com.cydevik.confession;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.cydevik.R;

public class ConfessionActivity extends FragmentActivity implements ConfessionSubmitFragment.KarmaListRefress {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		  // Remove title bar
		  this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.confession_home_screen);
		 // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) this.findViewById(R.id.admobAdViewBottom);
        // A default request with no targeting set.
        AdRequest adRequest = new AdRequest();
        mAdView.loadAd(adRequest);
		

			//Hide soft keyboards
			RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.main);
			mainLayout.setOnTouchListener(new View.OnTouchListener() {
			    public boolean onTouch(View view, MotionEvent event) {
			    	try
			    	{
			    		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
			    		inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			    	}
			    	catch (Exception e) {
			    		
					}
			        		
			        // Returning false leaves the touch unconsumed, so the layout's normal touch
			        // handling still runs after the keyboard is hidden.
			        return false;
			    }
			});
	}

	@Override
	public void onStop() {
	    super.onStop();
	    // Finish the activity once it is no longer visible
	    finish();
	}
	@Override
	public void KarmaAdded() {
		// A new fragment is needed because ConfessionFragmentList loads its rows only in
		// onCreateView; the argument bundle is empty.
		ConfessionFragmentList newFragment = new ConfessionFragmentList();
		Bundle args = new Bundle();
		newFragment.setArguments(args);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.karmaListFragment, newFragment);

		
		transaction.commit();
	}

	

}
