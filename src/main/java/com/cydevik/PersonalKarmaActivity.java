/*
 * Hosts the personal karma screen and loads its list fragment after a delay. onCreate shows the
 * layout and, when opened from a reminder with no user loaded, fetches the Parse user on a
 * background thread. Touching the main layout hides the keyboard. Six seconds after creation,
 * KarmaAdded runs on the UI thread and puts a new PersonalKarmaFragmentList into the list
 * container. PersonalKarmaSubmitFragment can also call KarmaAdded through the KarmaListRefress
 * interface to reload the list.
 */
package com.cydevik;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class PersonalKarmaActivity extends FragmentActivity implements PersonalKarmaSubmitFragment.KarmaListRefress {
 


	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//call the xml layput
		 
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
 
		setContentView(R.layout.karma_home_screen);
		  
		  //hendle the action if any open from alert dailog box

		try{

			// The "KARMA" extra is set when the screen is opened from a reminder dialog; the user
			// is then loaded off the UI thread.
			if((getIntent().getStringExtra("KARMA")!=null)&&(HomeScreen.currentParseUser==null) )
			{
				
				new Thread(new Runnable() {
				    public void run() {
						   HomeScreen.getParseUser(PersonalKarmaActivity.this);
				    }
				  }).start();
				
             }
		        }catch(Exception e){e.printStackTrace();}
		  
		
		
		  
		RelativeLayout mainLayout=(RelativeLayout)findViewById(R.id.main);
		mainLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					try{
	 					InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(v.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}catch(Exception e){}
					// Returning false lets the touch carry on to the views after the keyboard is
					// hidden.
					return false;
				}
		});
		  	 

		//load the karma after 6 sec
		new Thread(new Runnable() {
		    public void run() {
		        try {
		            // Waits six seconds before showing the list; if the sleep is interrupted, the
		            // exception is swallowed and the list is not loaded from here.
		            Thread.sleep(6000);
		            runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                	KarmaAdded();
		                }
		            });
		           
		        } catch (Exception e) {
		        }
		    }
		  }).start();
		
		
	}
	
	/* close the app when leaving this */
	@Override
	public void onStop() {
		super.onStop();
		finish();
	}
	

 
	
 
	@Override
	public void KarmaAdded() {
		try {
			PersonalKarmaFragmentList newFragment = new PersonalKarmaFragmentList();
			Bundle args = new Bundle();
			newFragment.setArguments(args);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();

			// Replace whatever is in the fragment container view with this fragment
 			  transaction.replace(R.id.karmaListFragment, newFragment);
			transaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 
	
}
