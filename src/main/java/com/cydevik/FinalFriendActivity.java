/*
 * Shows either the current user's friend rows or the other users, loaded from the Parse local
 * datastore, and lets the user add, delete, accept or message the selected rows. Three AsyncTask
 * subclasses set up the header widgets in onPreExecute and start a query in doInBackground. The
 * query's callback rebuilds userList or friendList, clears the selection lists and installs an
 * adapter on the UI thread. Selected positions live in userItems and friendItems, which are passed
 * to the adapters. listType records which list is shown and picks the branch of the add/delete and
 * message handlers. The name sets uniqueletter and uniqueletterFriends remove duplicate rows, and
 * the user list leaves out names in uniqueletterFriends, so it depends on the last friend load.
 */
package com.cydevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevik.parse.data.CustomBaseAdapter;
import com.cydevik.parse.data.CustomUserAdapter;
import com.cydevik.parse.data.Friend;
import com.cydevik.parse.data.FriendDailogs;
import com.cydevik.parse.data.PushService;
import com.cydevik.utils.Utils;
import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalFriendActivity extends  Activity {

	

	/**
	 * Friend rows shown in friend mode, at most one per other user's name; rebuilt by
	 * friendFindCallback and indexed by the positions in friendItems.
	 */
	ArrayList<Friend> friendList;
	/**
	 * Users shown in user mode, rebuilt by userFindCallback; excludes the current user and anyone
	 * whose name is in uniqueletterFriends.
	 */
	ArrayList<ParseUser> userList;
	private ListView listView;
	/**
	 * Names already added to userList during the current load, so a user appears only once.
	 */
	Set<String> uniqueletter = new HashSet<String>();
	TextView emptyTextView;
	private LinearLayout searchll;
	private LinearLayout friendListSearchButton;
	/**
	 * Names of the other party in each loaded friend row; userFindCallback skips them, and
	 * delFriend removes a name so a deleted friend can show up in the user list again.
	 */
	Set<String> uniqueletterFriends = new HashSet<String>();
	/**
	 * FRIEND_LIST or USER_LIST; the add/delete and message handlers branch on it.
	 */
	int listType = 0;
	public static int USER_LIST = 1;
	public static int FRIEND_LIST=0;
	TextView  txtLabel;
	Button adddelButton;
	private LinearLayout allUserSearchbtn;
	Button butMsg;
	Button butsend;
	CustomBaseAdapter adapter1=null;
	
	EditText edSearch;
	Button butSearch;
	
	/**
	 * Selected positions in userList, handed to CustomUserAdapter and cleared on every user load.
	 */
	ArrayList<Integer> userItems=new ArrayList<Integer>();
	/**
	 * Selected positions in friendList, handed to CustomBaseAdapter and cleared on every friend
	 * load.
	 */
	ArrayList<Integer>  friendItems= new ArrayList<Integer>();
	/**
	 * Objects gathered by addFriend, delFriend or acceptFriend during one button press; cleared at
	 * the start of the add/delete and accept handlers, then pinned and saved, or unpinned and
	 * deleted, as one batch.
	 */
	ArrayList<ParseObject> friendUserSyncList=new ArrayList<ParseObject>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		 super.onCreate(savedInstanceState);
		 // Must run before setContentView, because Android rejects window features requested after
		 // the content has been added.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.user_mainlist_screen);
		 
		 friendList=new ArrayList<Friend>();
		 userList=new ArrayList<ParseUser>();
		 
		 listView= (ListView) this.findViewById((R.id.listView1));
		 emptyTextView=(TextView)this.findViewById(R.id.txtEmpty);
		 searchll=(LinearLayout)this.findViewById(R.id.searchll);
		 txtLabel=(TextView)this.findViewById(R.id.textView1);
		 allUserSearchbtn=(LinearLayout)this.findViewById(R.id.searchbtn);
		 // Switches to user mode: loads the other users and swaps the highlight drawables between
		 // the two tab buttons.
		 allUserSearchbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				arg0.setClickable(false);
				new LoadAllUserAsyncTask().execute("");
				arg0.setClickable(true);
				 friendListSearchButton.setBackgroundResource(R.drawable.crop);
				 allUserSearchbtn.setBackgroundResource(R.drawable.bubbles);
			}
			 
		 });
         friendListSearchButton=(LinearLayout)this.findViewById(R.id.friendlistsearchBut);
        // Switches to friend mode: reloads the friend rows and swaps the highlights the other way.
        friendListSearchButton.setOnClickListener(new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			arg0.setClickable(false);
			new LoadAllFriendAsyncTask().execute("");
			arg0.setClickable(true);
			 friendListSearchButton.setBackgroundResource(R.drawable.bubbles);
			 allUserSearchbtn.setBackgroundResource(R.drawable.crop);
			
			}
			 
		 });
		adddelButton=(Button)this.findViewById(R.id.but1);
		// In user mode, sends a friend request to each selected user; in friend mode, asks for
		// confirmation and then deletes each selected friend row.
		adddelButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				FriendDailogs.showdailog(FinalFriendActivity.this);
				friendUserSyncList.clear();
				if(	listType==USER_LIST)
				{
				
                if(userItems.size() == 0)
                 {
                          Toast.makeText(FinalFriendActivity.this, "Please select user first", Toast.LENGTH_LONG).show();
                          FriendDailogs.dismissdailog();
                         return;
                 }
                for(Integer value: userItems) 
				  {
				      // Each call creates and pins a Friend row and appends it to
				      // friendUserSyncList.
				      addFriend(userList.get(value));
				  }
                // On a successful pin, reloads the friend list, which also puts the screen back in
                // friend mode through the task's onPreExecute.
                ParseObject.pinAllInBackground(friendUserSyncList, new SaveCallback() {
        				
				public void done(ParseException arg0) {
					FriendDailogs.dismissdailog();
					   if(arg0==null)
					   {
						   Toast toast = Toast.makeText(getApplicationContext(), "Added",100);
			   			   toast.show();   
			   			  new LoadAllFriendAsyncTask().execute("");
					   }
					
				}
				});
                
                // Sends the same batch to the server; this callback does nothing, so the toast and
                // the reload come only from the pin callback.
                ParseObject.saveAllInBackground(friendUserSyncList,
                        new SaveCallback() {
                             @Override
                            public void done(ParseException e) {
                             }
                   });
				  
				}
				else{

					if(friendItems.size()==0)
					{
						
						Toast.makeText(FinalFriendActivity.this, "Please select user first", Toast.LENGTH_LONG).show();
	                          FriendDailogs.dismissdailog();
	                         return;
					}
					
				// Nothing is removed until "Delete" is pressed; "Cancel" just closes the dialog.
				AlertDialog.Builder alert = new AlertDialog.Builder(FinalFriendActivity.this);
				alert.setTitle("Delete Friends");
				alert.setMessage("Are you sure ?");
				alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog, int whichButton) {
				        	  FriendDailogs.showdailog(FinalFriendActivity.this);
				        	  
				        	  // delFriend decrements HomeScreen.newFriendCount for each pending
				        	  // request received.
				        	  for(Integer value: friendItems) 
							  {
							      delFriend(friendList.get(value));
							  }
				        	  // After a successful unpin, shows the user list, where the deleted
				        	  // friends appear again because delFriend took their names out of
				        	  // uniqueletterFriends.
				        	  ParseObject.unpinAllInBackground(friendUserSyncList, new DeleteCallback() {
				        			
								public void done(ParseException arg0) {
									FriendDailogs.dismissdailog();
									   if(arg0==null)
									   {
										   Toast toast = Toast.makeText(getApplicationContext(), "Deleted",100);
							   			   toast.show();   
							   			   new LoadAllUserAsyncTask().execute("");
									   }
									
								}
								});
				        	  // Deletes the same rows on the server; the result is not checked.
				        	  ParseObject.deleteAllInBackground(friendUserSyncList,
						                	new DeleteCallback() {
												 
									             @Override
									         public void done(ParseException arg0) {
											             }
								    });
				        	  dialog.cancel();
				          }
				        });

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int whichButton) {
				        dialog.cancel();
				      }
				});
				alert.show();
				
				}
				// Runs straight after either branch; in the delete branch the confirmation dialog
				// is still open, and its "Delete" handler shows the progress dialog again.
				FriendDailogs.dismissdailog();
			}

		
		});
		butsend=(Button)this.findViewById(R.id.butsend);
		// Accepts the pending requests among the selected friend rows and stores their new status
		// "1" locally and on the server.
		butsend.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				FriendDailogs.showdailog(FinalFriendActivity.this);
				friendUserSyncList.clear();
				if(friendItems.size()!=0){
				 // acceptFriend lowers the counter for each row it accepts.
				 for(Integer value: friendItems) 
				  {
				      acceptFriend(friendList.get(value));
				  }
				 // Only rows sent to the current user with status "2" are queued by acceptFriend,
				 // so a selection made up only of sent requests or existing friends ends here.
				 if(friendUserSyncList.size()==0)
				 {
					 Toast.makeText(FinalFriendActivity.this, "No invitation to accept", Toast.LENGTH_LONG).show();
					 FriendDailogs.dismissdailog();
					 return;
				 }
				// On a successful pin, reloads the friend list so the accepted rows show their new
				// status.
				ParseObject.pinAllInBackground(friendUserSyncList, new SaveCallback() {
        				
					public void done(ParseException arg0) {
						FriendDailogs.dismissdailog();
						   if(arg0==null)
						   {
							   Toast toast = Toast.makeText(getApplicationContext(), "Accepted",100);
								   toast.show();   
								   new LoadAllFriendAsyncTask().execute("");
						   }
						
					}
				});
                
                ParseObject.saveAllInBackground(friendUserSyncList,
                        new SaveCallback() {
                             @Override
                            public void done(ParseException e) {
                             }
				});	
				 
				
				}
				else
				{
					Toast.makeText(FinalFriendActivity.this, "Please select user first", Toast.LENGTH_LONG).show();
					   FriendDailogs.dismissdailog();	
				}
			
			}
			
		});
		
		butMsg=(Button)this.findViewById(R.id.buttonMessage);
		// Collects the installation IDs of the accepted friends among the selected rows and opens
		// a text dialog that pushes the typed message to them.
		butMsg.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
				
				final  ArrayList<String> installId=new ArrayList<String>();
				// In user mode nothing is collected, so installId stays empty and the toast below
				// is shown instead of the dialog.
				if(listType!=USER_LIST)
				{
					  for(Integer value: friendItems) 
					  {
					       Friend val=  friendList.get(value);
							
							String fromName=((val.getFromUser().getUsername()));
							String toName=((val.getToUser().getUsername()));
							String status=val.get("status").toString();
							
							Log.d("Pass"," From "+fromName+" TO "+toName+" status"+status);
							
							if(status.equals("1"))
							{
									
								
							// Uses the other party's installationId: the toUser when the current
							// user sent the request, otherwise the fromUser.
							if(fromName.equals(HomeScreen.currentParseUser.getUsername()))
							{
								String   installationId=(String) val.getToUser().get("installationId");
								Log.d("Pass12345 ","installationId b"+installationId);
								installId.add(installationId);
								
							}
							else
							{
								String   installationId=(String) val.getFromUser().get("installationId");
								Log.d("Pass12345 ","installationId b"+installationId);
								installId.add(installationId);
							}
					       
						}
					  }
				}
				
				AlertDialog.Builder alert = new AlertDialog.Builder(FinalFriendActivity.this);

				alert.setTitle("Send Message");
				final EditText input = new EditText(FinalFriendActivity.this);
				input.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
				
				// Four lines make the input box multi-line so longer messages fit.
				input.setLines(4);
				alert.setView(input);
				alert.setPositiveButton("Send Now", new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog, int whichButton) {
				          				        
				        	  // installId was filled when the dialog was built, so later changes
				        	  // to the selection do not affect who receives the message.
				        	  PushService.sendPushMess(installId,input.getText().toString());
				        	  dialog.cancel();
				        	return;
				    }
				        });

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int whichButton) {
				        dialog.cancel();
				      }
				});
				// For example, selecting two rows that are both still at status "2" leaves
				// installId empty, so the toast is shown and no dialog opens.
				if(installId.size()>0)
				   alert.show();
				else
					Toast.makeText(FinalFriendActivity.this, "Please select valid user first", Toast.LENGTH_LONG).show();
				
				}
				
			});
		
		edSearch=(EditText)this.findViewById(R.id.edSearch);
	    butSearch=(Button)this.findViewById(R.id.butSearch);
	    // Searches users by name prefix on the server; it can only be pressed while searchll is
	    // visible, which happens only in user mode.
	    butSearch.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
		
				// The search runs only when Utils.checkConnction returns true.
				if(!Utils.checkConnction(FinalFriendActivity.this))
				{
					Utils.showMessage(FinalFriendActivity.this, "Life Karma", "Network Error. Please try again");
				}
				else{
					// An empty search text only shows a toast; no search runs.
					if(edSearch.getText().toString().length()==0)
					{
					 Toast toast = Toast.makeText(getApplicationContext(), "Kindly mention search text",100);
		  			 toast.show();
					
					}
					else
				new LoadAllUserSeacrhAsyncTask().execute("");	
				}
				
				
			}
	    });
		
		// The screen opens on the friend list.
		new LoadAllFriendAsyncTask().execute("");
		listType=FRIEND_LIST;
		    }
 @Override
 public void onStop()
 {
	super.onStop();
	// The activity ends whenever it stops being visible, so coming back needs a new instance,
	// whose onCreate reloads the friend list.
	finish();
 }
	
		   	
	
	
	/**
	 * Rebuilds friendList, keeping the first row seen for each other user's name. The query sorts
	 * by status descending, so for rows with status "2" and "1" involving the same user, the "2"
	 * row is kept.
	 */
	FindCallback<Friend> friendFindCallback = new FindCallback<Friend>() {

		@Override
		public void done(List<Friend> arg0, ParseException arg1) {
			// A null result is treated as empty, so old rows are cleared and the empty view is
			// shown.
			if(arg0==null)
				arg0=new ArrayList<Friend>();
			friendList.clear();
			uniqueletterFriends.clear();
			friendItems.clear();
			try{
				
				for(Friend val :arg0)
				{
					String fromName=null;
					String toName=null;
					String status=null;
					
					// A row missing a user pointer or a status is skipped instead of ending the
					// whole load.
					try{
					fromName=((val.getFromUser().getUsername()));
					toName=((val.getToUser().getUsername()));
					status=val.get("status").toString();
					}
					catch(Exception ee)
					{
						ee.printStackTrace();
						continue;
					}
					
					Log.d("Pass"," From "+fromName+" TO "+toName+" status"+status);
					
					
					// The other party's name is the key used to drop duplicate rows.
					if(fromName.equals(HomeScreen.currentParseUser.getUsername()))
					{
						if(!uniqueletterFriends.contains(toName))
						{
							uniqueletterFriends.add(toName);
							friendList.add(val);
							String   installationId=(String) val.getToUser().get("installationId");
							Log.d("Pass12345 ","installationId b"+installationId);
						}
					}
					else
					{
					if(!uniqueletterFriends.contains(fromName))
					{
						uniqueletterFriends.add(fromName);
						friendList.add(val);
						Log.d("Pass12345","added a"+fromName );
						String   installationId=(String) val.getFromUser().get("installationId");
						Log.d("Pass12345 ","installationId b"+installationId);
					}
					}
					
				}
				// View changes are posted to the UI thread; an empty result shows txtEmpty in
				// place of the list.
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						if(friendList.size() == 0) {
							emptyList(); 
							FriendDailogs.dismissdailog();
							}
					else {
					    
						if(!listView.getContext().equals(null)) {
							// A new adapter is built on every load and shares friendItems, so
							// selected positions refer to friendList.
							adapter1 = new CustomBaseAdapter(FinalFriendActivity.this,friendList,friendItems );
							listView.setAdapter(adapter1);
						}
						FriendDailogs.dismissdailog();
						}
						
						
					}});
				
				
			}catch(Exception ee){ee.printStackTrace();}
			
			
			
		
			
		}
	};
	/**
	 * Reads Friend rows from the local datastore with both user pointers included; results go to
	 * friendFindCallback.
	 */
	void loadfriendsdata(){
		
		try{
			ParseQuery<Friend> query1=ParseQuery.getQuery("Friend");
			query1.include("fromUser");
			query1.include("toUser");
			query1.orderByDescending("status");
			query1.fromLocalDatastore();
			query1.findInBackground(friendFindCallback);
		 
		}catch(Exception ee){Log.d("Exception",""+ee.getStackTrace());}
		
	
	}
	/**
	 * Shared by the local user list and the server search. If arg0 is null the loop throws, and
	 * the catch only dismisses the progress dialog, leaving the lists cleared.
	 */
	FindCallback<ParseUser> userFindCallback = new FindCallback<ParseUser>() {

		@Override
		public void done(List<ParseUser> arg0, ParseException arg1) {
		
			userList.clear();
			uniqueletter.clear();
			userItems.clear();
			try{
				
				for(ParseUser val :arg0)
				{
					String username=val.getUsername();
					
					String   installationId=(String) val.get("installationId");
					// For example, with "ann" in the friend list and current user "cara", users
					// ann, bob and cara give a list holding only bob.
					if(!uniqueletter.contains(username)&&!uniqueletterFriends.contains(username)&& !username.equals(HomeScreen.currentParseUser.getUsername()))
					{
						userList.add(val);
						uniqueletter.add(username);
						
						Log.d("Pass12345","installationId a"+installationId);
					}
					
					
					Log.d("Pass12345","" +arg0.size() );
				}
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						if(userList.size() == 0) {
							emptyList(); 
							FriendDailogs.dismissdailog();
						}
						else {
						    
							if(!listView.getContext().equals(null)) {
								CustomUserAdapter adapter = new CustomUserAdapter(FinalFriendActivity.this,userList,userItems);
								 // Looks up the ListView again before the adapter is set.
								 listView=(ListView)FinalFriendActivity.this.findViewById(R.id.listView1);
								listView.setAdapter(adapter);
							}
							FriendDailogs.dismissdailog();
						
						
					}

					
				}});
				
				
			
			}catch(Exception ee){ee.printStackTrace();runOnUiThread(new Runnable(){

				@Override
				public void run() {
				FriendDailogs.dismissdailog();
					
				}});}
			
			
		}
	};
	
	/**
	 * Called from doInBackground, so the mode, label and dialog changes are posted with
	 * runOnUiThread before all local users are queried, ordered by name.
	 */
	void userSearch()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				listType= USER_LIST;
				butMsg.setVisibility(View.INVISIBLE);
				txtLabel.setText("Non-Friend List");
				adddelButton.setText("Add Friend");
				FriendDailogs.showdailog(FinalFriendActivity.this);
			
			}
		
		});
		// "_User" is Parse's built-in user class.
		ParseQuery<ParseUser> query1=new ParseQuery<ParseUser>("_User");
		query1.fromLocalDatastore();
		query1.addAscendingOrder("name");
		query1.findInBackground(userFindCallback);
	
		
		
	}
	
	/**
	 * Unlike userSearch, this queries the server, not the local datastore, and matches users whose
	 * name starts with the given text.
	 */
	void searchUser(String user)
	{
		 ParseQuery<ParseUser> query=new ParseQuery<ParseUser>("_User");
		query.whereStartsWith("name", user);
		query.findInBackground(userFindCallback);
	}
	/**
	 * The work is done by the query callback, so onPostExecute has nothing left to do.
	 */
	class LoadAllFriendAsyncTask extends AsyncTask<String, String, String> {

		@Override
		 protected void onPreExecute() {
			butsend.setVisibility(View.VISIBLE);
			searchll.setVisibility(View.GONE);
			showList();
			listType=FRIEND_LIST;
			try {
				// The message button is shown when the current user has a "mobile" value; if the
				// value is null its visibility is left unchanged, and an exception hides it.
				if( HomeScreen.currentParseUser.getString("mobile") != null)
						butMsg.setVisibility(View.VISIBLE);
						
				}
			catch(Exception e)
			{
				butMsg.setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
				
				txtLabel.setText("Friend List");
				adddelButton.setText("Delete Friend");
				FriendDailogs.showdailog(FinalFriendActivity.this);
		}	 
		
		@Override
		protected String doInBackground(String... params) {
		
			loadfriendsdata(); 
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}
	/**
	 * Builds a pending row from the current user to seluser with status
	 * FriendActivity.STATUS_WAITING, pins it synchronously and queues it for the caller's batch. A
	 * failed pin is only printed, and the row is queued anyway.
	 */
	void addFriend(ParseUser seluser)
	{
		ParseObject newfollow = ParseObject.create("Friend");
		newfollow.put("toUser",seluser);
		newfollow.put("fromUser",HomeScreen.currentParseUser);
		newfollow.put("status",""+FriendActivity.STATUS_WAITING);
		
		try {
			newfollow.pin();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Removes the name from uniqueletter as soon as the request is made.
		String username=seluser.getUsername();
		
		if(uniqueletter.contains(username))
		{
		uniqueletter.remove(username);
		
		}
		
		friendUserSyncList.add(newfollow);
		 
		
	}
	
	/**
	 * Unpins the row, updates the counter, frees the other party's name for the user list and
	 * queues the row for deletion on the server. If unpin throws, the name stays in
	 * uniqueletterFriends but the row is still queued.
	 */
	void delFriend(Friend friend)
	{
		
		try {
			friend.unpin();
			
					
			String fromName=((friend.getFromUser().getUsername()));
			String toName=((friend.getToUser()).getUsername());
			String status=friend.get("status").toString();
			
			Log.d("Pass"," From "+fromName+" TO "+toName+" status"+status);
			if(toName.equals(HomeScreen.currentParseUser.getUsername())&&status.equals("2"))
				HomeScreen.newFriendCount--;
			
			 // The name to free is the other party's: toName when the current user sent the
			 // request, fromName otherwise.
			 if(fromName.equals(HomeScreen.currentParseUser.getUsername()))
			{
				 if(uniqueletterFriends.contains(toName))
				 {
				     uniqueletterFriends.remove(toName);
				 }
				
			}
			else
			{
			 if(uniqueletterFriends.contains(fromName))
			  {
				 uniqueletterFriends.remove(fromName);
			  }
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		friendUserSyncList.add(friend);
		
	
	
	
			}
	
	
	/**
	 * Sets status "1" on a qualifying row and queues it; any other row is left as it is and not
	 * queued.
	 */
	void acceptFriend(Friend friend)
	{
	        try{
		    final String sent=((friend.getFromUser().getUsername()));
		    final String recieved=((friend.getToUser()).getUsername());
			String status=friend.get("status").toString();
			Log.d("Pass"," From "+sent+" TO "+recieved+" status"+status);
			// only pending requests sent to the current user can be accepted
			if(recieved.equals(HomeScreen.currentParseUser.getUsername())&&status.equals("2"))
			{
			friend.setStatus("1");
			HomeScreen.newFriendCount--;
			}
			else {
				// Returning here keeps the row out of friendUserSyncList, which the caller's empty
				// check relies on.
				return;
			}
			friendUserSyncList.add(friend);
		 
	}catch(Exception ee){ee.printStackTrace();}
	}

	 
	/**
	 * Shows the search bar and hides the accept button; doInBackground then calls userSearch,
	 * which switches the mode and labels.
	 */
	class LoadAllUserAsyncTask extends AsyncTask<String, String, String> {

		 @Override
		protected void onPreExecute() {
			searchll.setVisibility(View.VISIBLE);
			butsend.setVisibility(View.GONE);
			showList();
		}

		 @Override
		protected String doInBackground(String... params) {
			
				userSearch(); 
		    return null;
		}

		 @Override
		protected void onPostExecute(String result) {
				}
		
		}
	
	
	/**
	 * The search text is read inside doInBackground; results come back through userFindCallback
	 * like the full user list.
	 */
	class LoadAllUserSeacrhAsyncTask extends AsyncTask<String, String, String> {

		 @Override
			protected void onPreExecute() {
				searchll.setVisibility(View.VISIBLE);
				butsend.setVisibility(View.GONE);
				showList();
				
			}

		@Override
		protected String doInBackground(String... params) {
			
				searchUser(edSearch.getText().toString());
		    return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}
		
		}
	
	 /**
	  * Hides the list and shows the empty message; showList does the reverse.
	  */
	 void emptyList() {
			
				listView.setVisibility(View.GONE);
				emptyTextView.setVisibility(View.VISIBLE);
		}

	void showList() {
			listView.setVisibility(View.VISIBLE);
			emptyTextView.setVisibility(View.GONE);
	}
	
	/**
	 * Holder pairing a row position with a boolean flag that starts false.
	 */
	public static class SelectedItem {
        int position;
        
        public int getPosition() {
              return position;
        }
        public void setPosition(int position) {
              this.position = position;
        }
        public boolean isValue() {
              return value;
        }
        public void setValue(boolean value) {
              this.value = value;
        }
        boolean value=false;
  }
	 
	
}
