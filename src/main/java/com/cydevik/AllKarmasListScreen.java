/*
 * Shows the karma entries held in the local Parse datastore as a list, newest first, and lets the
 * user share any entry. onCreate shows a progress dialog and starts LoadAllKarmasAsyncTask, whose
 * background step only launches an asynchronous local query. The results arrive in
 * karmasFindCallback, which fills rowItems and switches to the UI thread to show either the empty
 * text or the list. Every path through the callback dismisses the dialog. Leaving the screen
 * starts UploadKarmaDataService and closes the activity.
 */
package com.cydevik;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.cydevik.parse.data.CustomKarmaAdapter;
import com.cydevik.parse.data.FriendDailogs;
import com.cydevik.parse.data.Karmas;
import com.cydevik.utils.Utils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class AllKarmasListScreen extends Activity{
	
	CustomKarmaAdapter adapter1 = null;
	ArrayList<ParseUser> userrowItems;
	private ListView listView;
	TextView emptyTextView;
	
	/**
	 * Rows backing the adapter, filled only by karmasFindCallback and indexed by the clicked
	 * position.
	 */
	ArrayList<Karmas> rowItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.social_karma_screen);
		
		AdView mAdView = (AdView) findViewById(R.id.admobAdViewBottom);
		AdRequest adRequest = new AdRequest();
	    mAdView.loadAd(adRequest);
		
		rowItems = new ArrayList<Karmas>();
		listView = (ListView) findViewById(R.id.listView1);
		emptyTextView= (TextView) findViewById(R.id.txtEmpty);
		FriendDailogs.showdailog(this);
		
		// The two null arguments reach doInBackground, which ignores them.
		new LoadAllKarmasAsyncTask().execute(new String[] { null, null });
		
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Intent allKarma = new Intent(AllKarmasListScreen.this,UploadKarmaDataService.class);
		startService(allKarma);
		// Finishing in onStop means returning to this screen creates it anew and reloads the list.
		finish();
	}
	
	class LoadAllKarmasAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			// Shows the list and hides the empty text until the callback decides otherwise.
			showList();
		}
		@Override
		protected String doInBackground(String... args) {
			
			// Returns as soon as the query is queued, so onPostExecute runs before any results
			// exist and does nothing.
			loadKarmaListdata();
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			
		}
	}

	void loadKarmaListdata() {
		try {
			ParseQuery<Karmas> query1 = ParseQuery
					.getQuery("Karmas");

			// Reads only pinned objects, such as those AllKarmaService stores, so no network is
			// needed here.
			query1.fromLocalDatastore();
			query1.addDescendingOrder("createdAt");
			query1.include("author");
			query1.findInBackground(karmasFindCallback);
		} catch (Exception e) {
			Log.d("Exception", "" + e.getStackTrace());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FriendDailogs.dismissdailog();
				}
			});
		}
	}

	FindCallback<Karmas> karmasFindCallback = new FindCallback<Karmas>() {
		@Override
		public void done(final List<Karmas> karmas,ParseException e) {
			
			  // If karmas is null the loop below throws, and the catch only dismisses the dialog.
			  Utils.errorHandling(AllKarmasListScreen.this, e);
			try{	  
			for (Karmas karma : karmas) {
				
				rowItems.add(karma);
			}
			
			 runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
				
					if(rowItems.size() == 0){
						emptyList();
						FriendDailogs.dismissdailog();
						
					} else{
					if (!listView.getContext().equals(null)) {
						adapter1 = new CustomKarmaAdapter(
								AllKarmasListScreen.this,
								rowItems);
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
						{

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) 
							{
								Karmas karma=rowItems.get(position);
								
									// For author name N, marks M, karma K, sub-karma S and comment
									// C, the title is "N earn M Karma" and the body is "Done K:-
									// S", a line break, then " comments: C".
									String facebookpost = ((ParseObject) karma
											.get("author")).get(
											"name").toString()
											+ " earn "
											+ karma.getMarks()
											+ " Karma";
									String facebookpostMessage = "Done "
											+ karma.getKarma()
											+ ":- "
											+ karma.getSubKarma()
											+ "\n comments: "
											+ karma.getComment().toString();
									// The combined text is kept in the static
									// HomeScreen.strSharingText as well as passed to the share
									// dialog.
									HomeScreen.strSharingText = facebookpost + " \n"
											+ facebookpostMessage;
									Utils.shareDailog(
											AllKarmasListScreen.this, facebookpost,
											facebookpostMessage);
								
							}

						});

						listView.setAdapter(adapter1);
					}
					FriendDailogs.dismissdailog();
					}
				}
			});
			 
			karmas.size();
			}catch(Exception r){
				r.printStackTrace();
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						FriendDailogs.dismissdailog();
					}
				});
			}

		}
	};

	void friendListItemClick() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
	}

	void emptyList() {
		listView.setVisibility(View.GONE);
		emptyTextView.setVisibility(View.VISIBLE);
	}

	void showList() {
		listView.setVisibility(View.VISIBLE);
		emptyTextView.setVisibility(View.GONE);
	}
}
