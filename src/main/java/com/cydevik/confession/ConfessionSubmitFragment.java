/*
 * Lets the user write a confession and records it three ways. It goes into the local SQLite
 * confession table, adds 10 karma marks saved through HomeScreen, and becomes a Parse Confession
 * pinned locally and then queued for upload. The Done click copies the trimmed text into the text
 * field, and a background AsyncTask later reads that field to build the Parse object, so the field
 * must be set before the task starts. A second path opens a share dialog that loads Friend records
 * from the Parse local datastore into a list. Both paths show a FriendDailogs progress dialog; the
 * friend load and a successful save dismiss it, and a successful save also notifies the host
 * through KarmaListRefress.
 */
package com.cydevik.confession;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevik.HomeScreen;
import com.cydevik.R;
import com.cydevik.SplashScreen;
import com.cydevik.data.Db;
import com.cydevik.parse.data.Confession;
import com.cydevik.parse.data.CustomBaseAdapter;
import com.cydevik.parse.data.Friend;
import com.cydevik.parse.data.FriendDailogs;
import com.cydevik.utils.Utils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConfessionSubmitFragment extends Fragment{

	
	    /**
	     * Passed with friendList to CustomBaseAdapter; emptied at the start of every friend load.
	     */
	    ArrayList<Integer> friendItems=new ArrayList<Integer>();
	    ArrayList<ParseObject> friendUserSyncList=new ArrayList<ParseObject>();
	    private ListView    listView;
	    /**
	     * Created fresh by showShareDailog before the load starts, because friendFindCallback
	     * clears and fills it and would throw on a null list.
	     */
	    ArrayList<Friend> friendList;
	    CustomBaseAdapter  adapter1=null;
	    EditText messagetxt;
	    /**
	     * The host activity must implement this; KarmaAdded is called after a confession has been
	     * pinned locally so the host can refresh.
	     */
	    public interface KarmaListRefress{
	    	public void KarmaAdded();
	    }
	    
	    /**
	     * Set once in onAttach and used from the save callback.
	     */
	    KarmaListRefress mCallback;
	    

	    /**
	     * Casts the host up front, so a host that doesn't implement KarmaListRefress fails at
	     * attach time with a ClassCastException rather than when a save completes.
	     */
	    @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);

	        try {
	        	mCallback = (KarmaListRefress) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString()
	                    + " must implement OnHeadlineSelectedListener");
	        }
	    }

	    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		View mCustomRootview = inflater.inflate(R.layout.confession_submit_fragment, container, false);
		messagetxt = (EditText) mCustomRootview. findViewById(R.id.editText1);
		Button butDone = (Button) mCustomRootview.findViewById(R.id.butDone);
		butDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Trimming makes input of only spaces count as empty, which only shows a toast.
				if (messagetxt.getText().toString().trim().equals("")) {
					Toast.makeText(getActivity().getApplicationContext(),
							"ohh! You missed your Confession comment. Please fill it.", Toast.LENGTH_SHORT).show();
					
				} else {
				
					// Must be stored before SaveAsyncTask starts, since confessionPostted reads
					// this field rather than the box, which is cleared on the next line.
					text=messagetxt.getText().toString().trim();
					messagetxt.setText("");

					FriendDailogs.showdailog(getActivity());
					Db db=new Db(getActivity());
					db.open();
					// Stores a date such as "5 March", a day such as "05" and marks "10"; the same
					// 10 is added to the monthly total below.
					db.insertConfession(getDateCurrentTimeZone(), getDate(),"10", text);
					Log.d("DataEnter", "List1  List2  Date "+getDateCurrentTimeZone()+" "+getDate()+" 1");
					db.close();
					SplashScreen.karmaMarksLatestMonth = SplashScreen.karmaMarksLatestMonth + 10;
					HomeScreen.saveMarks(getActivity());
					// The Parse work runs off the UI thread, and the progress dialog shown above
					// stays up until the pin succeeds.
					new SaveAsyncTask().execute("");
				}
			}
		});
		return mCustomRootview;
	}
		/**
		 * Last submitted confession, shared between the click handler and confessionPostted.
		 */
		String text="";
		
		
	    /**
	     * Resets friendList before LoadAllFriendAsyncTask starts, so the callback fills a new list
	     * and binds it to this dialog's ListView.
	     */
	    void showShareDailog(){
	        final Dialog     dialog=new Dialog(getActivity()); 
	        dialog.setContentView(R.layout.confession_submit_dailog);
	        dialog.setTitle("Share");
	        dialog.setCancelable(true);
	               
	        friendList = new ArrayList<Friend>();
	        
	        listView = (ListView) dialog.findViewById(R.id.listView1);
	        
	        Button btDone = (Button) dialog.findViewById(R.id.button1);
	        
	        btDone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}
			});
	        
	        new LoadAllFriendAsyncTask().execute("");
	        
	        dialog.show();	
	    }
		
		
		/**
		 * Runs on the AsyncTask worker thread, so showing the progress dialog is posted to the UI
		 * thread. The query reads only the local datastore and includes the fromUser and toUser
		 * pointers that the callback reads usernames from. An exception while setting up the query
		 * is only logged.
		 */
		void loadfriendsdata(){
	    	getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FriendDailogs.showdailog(getActivity());				
				}
			});
	    	     	
	    	try { 	    		
	    			ParseQuery<Friend> query1 = ParseQuery.getQuery("Friend");
	    			query1.include("fromUser");
	    			query1.include("toUser");
	    			query1.fromLocalDatastore();
	    			query1.findInBackground(friendFindCallback);
	    		} catch (Exception e) {
	    			Log.d("Exception", ""+e.getStackTrace());
	    		}  	 
		}
		
		/**
		 * Every returned Friend is added to friendList, whichever side the current user is on. The
		 * branch only picks the other user, whose installationId is logged: a record whose
		 * fromUser is the current user logs the toUser's id. The adapter is then rebuilt on the UI
		 * thread and the dialog dismissed.
		 */
		FindCallback<Friend> friendFindCallback=new FindCallback<Friend>(){

			@Override
			public void done(List<Friend> friends, ParseException e) {
				
				  // If the query failed and friends is null, the loop throws and the catch below
				  // still dismisses the progress dialog; a Friend without status does the same.
				  Utils.errorHandling(getActivity(), e);
				    friendList.clear();
				    friendItems.clear();
	        		
				    try {
				    	
	        		for (Friend friend : friends) {
			            String fromName= friend.getFromUser().getUsername();
			            String toName = friend.getToUser().getUsername();
			            String status=friend.get("status").toString();
			            
			            Log.d("Pass"," From "+fromName+" TO "+toName+" status"+status);
			            if(fromName.equals(HomeScreen.currentParseUser.getUsername()))
			            {
			          	  friendList.add(friend);
			                String installationId = (String) friend.getToUser().get("installationId");
			          	  Log.d("Pass12345 ","installationId b"+installationId);
			            }
			            else
			            {
			                  friendList.add(friend);
			                  Log.d("Pass12345","added a"+fromName);
			                  String installationId = (String) friend.getFromUser().get("installationId");
			                  Log.d("Pass12345 ","installationId b"+installationId);
			          	  
			            }
			        }
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
							if(! listView.getContext().equals(null))
						    {
						    	adapter1 = new CustomBaseAdapter(getActivity(),friendList,friendItems);
						 	   listView.setAdapter(adapter1);
						    }
							
							FriendDailogs.dismissdailog();
						}
					});
	        	friends.size();
				} catch (Exception e2) {
					
					e2.printStackTrace();
					FriendDailogs.dismissdailog();
				}

			}
			
		};
		
		 /**
		  * Calls HomeScreen.saveMarks on every pause as well as after each submit.
		  */
		 @Override
		    public void onPause() {
		        super.onPause();
		        HomeScreen.saveMarks(getActivity());
		    }
		    
		 /**
		  * Only carries loadfriendsdata onto a worker thread; results arrive through
		  * friendFindCallback, not onPostExecute.
		  */
		 class LoadAllFriendAsyncTask extends AsyncTask<String, String, String> {
		        @Override
		        protected void onPreExecute() {
		        	
		    }
	
			
		        protected String doInBackground(String... args) {

		        	loadfriendsdata();
		            return null;
		        }

		    
		        protected void onPostExecute(String file_url) {
		        
		        	
		    }

		}
		 /**
		  * Called from SaveAsyncTask's worker thread. It builds the Confession from text with the
		  * same date, day and 10 marks as the local row and pins it locally. Only after a
		  * successful pin does it queue the object with saveEventually. After a one-second delay
		  * it shows "Saved", dismisses the progress dialog and calls KarmaAdded; a failed pin only
		  * shows the error toast.
		  */
		 void confessionPostted(){
			 	final Confession confession=new Confession(); 
				confession.setDate(getDateCurrentTimeZone());
				confession.setDay(getDate());
				confession.setMarks("10");
				confession.setConfession(text);
				confession.setAuthor(HomeScreen.currentParseUser);
				confession.pinInBackground(new SaveCallback() {
					  public void done(ParseException e) {				    
						  Utils.errorHandling(getActivity(), e);		          	
				          	if (e == null) {
				          		try {
				          			// Exceptions here are printed, so the success reporting below
				          			// still runs.
				          			confession.saveEventually();
				          		} catch (Exception el) {
				          			el.printStackTrace();
				          		}
								// The Handler binds to the looper of the thread running this
								// callback; the toast and dialog work still go through
								// runOnUiThread.
								final Handler mHandler = new Handler();

								new Thread(new Runnable() {
									public void run() {
										try {
											Thread.sleep(1000);
											mHandler.post(new Runnable() {
												public void run() {
													try {
														getActivity().runOnUiThread(new Runnable() {
															@Override
															public void run() {
																Toast.makeText(getActivity().getApplicationContext(),
																		"Saved ", Toast.LENGTH_SHORT).show();
																FriendDailogs.dismissdailog();
																mCallback.KarmaAdded();
															}
														});
														
													} catch (Exception e) {
														FriendDailogs.dismissdailog();
													}
												}
											});
										} catch (Exception e) {
										}
									}
								}).start();
				          	} else {
				          		getActivity().runOnUiThread(new Runnable() {
				          			@Override
				          			public void run() {
				          				Toast.makeText(getActivity().getApplicationContext(),
				          						"Error saving: " + e.getMessage(), Toast.LENGTH_SHORT).show();				    
				          			}
				          		});
				          	}
						  }
				});
		 }

		 /**
		  * Moves confessionPostted off the UI thread; it reads the text field set by the click
		  * handler.
		  */
		 class SaveAsyncTask extends AsyncTask<String, String, String> {

			 @Override
			 protected void onPreExecute(){

			 }

			 protected String doInBackground(String... args) {

				 confessionPostted();


				 return null;
			 }

			 protected void onPostExecute(String file_url) {


			 }

		 }
		 /**
		  * Returns the unpadded day of month followed by the full month name in the default
		  * locale; on the 5th of March it gives "5 March". Any exception leaves the empty string.
		  */
		 public String getDateCurrentTimeZone() {
			 String month_name="";

			 String full="";
			 try {
				 Calendar calendar = Calendar.getInstance();
				 SimpleDateFormat month_date = new SimpleDateFormat("MMMMMMMMM");
				 month_name = month_date.format(calendar.getTime());
				 Calendar now = Calendar.getInstance();

				 full=now.get(Calendar.DATE)+" "+month_name;
			 }catch (Exception e) {
			 }
			 return full;
		 }

		 /**
		  * Pads the day of month to two digits: 5 becomes "05" and 23 stays "23".
		  */
		 public String getDate()
		 {
			 String mydate="";
			 try
			 {
				 Calendar c = Calendar.getInstance();
				 int myfrmt=c.get(Calendar.DATE);
				 if(myfrmt<10)
				 {
					 mydate="0"+myfrmt;
				 }
				 else
					 mydate=myfrmt+"";

			 }
			 catch (Exception e) {
			 }

			 return mydate;
		 }


}
