/*
 * Keeps a local copy of the current user's friend rows and counts the ones awaiting that user.
 * When the request interval allows it and the device is online, loadFriend pulls matching friend
 * rows from the Parse server and pins them into the local datastore. It then always reads every
 * friend row back from that store in the background. For each row whose status is "2" and whose
 * toUser is the current user, it adds one to HomeScreen.newFriendCount. It depends on
 * HomeScreen.activity and HomeScreen.currentParseUser having been set beforehand.
 */
package com.cydevik;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.cydevik.parse.data.Friend;
import com.cydevik.utils.Utils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendListService extends IntentService {
	
	/**
	 * The name passed to super names the worker thread that runs onHandleIntent.
	 */
	public FriendListService() {
		super("FriendListService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	   // onHandleIntent runs off the main thread, so the blocking count() and find() calls in
	   // loadFriend do not stall the UI.
	   loadFriend();
	}
	
	void loadFriend(){
		try {
			String startDateString  =  Utils.getApiTimeRequest(Utils.FRIEND_API_KEY, HomeScreen.activity);
			
			// An empty stored time means no fetch was ever recorded, so the server is queried;
			// otherwise Utils.compareTime decides whether enough time has passed.
			if(startDateString.equals("")||(Utils.compareTime(startDateString, Utils.getDate(), Utils.time_short_min))){
			
 				String[]names1 ={ "1", "2", "3",   "4" };
				String[]names2 ={ "1", "2", "3",  "5" };
				
				ParseQuery<Friend> addeduserfrom = ParseQuery.getQuery("Friend");
				addeduserfrom.whereEqualTo("fromUser", HomeScreen.currentParseUser);
				addeduserfrom.whereContainedIn("status", Arrays.asList(names1));
    
				ParseQuery<Friend> addeduserto = ParseQuery.getQuery("Friend");
				addeduserto.whereEqualTo("toUser", HomeScreen.currentParseUser);
				addeduserto.whereContainedIn("status", Arrays.asList( names2));
    
				List<ParseQuery<Friend>> queries = new ArrayList<ParseQuery<Friend>>();
				queries.add(addeduserfrom);
				queries.add(addeduserto);
    
				// Matches rows where the user is fromUser with a status in names1, or toUser with
				// a status in names2; the include calls fetch both user pointers so their
				// usernames can be read later.
				ParseQuery<Friend> mainQuery = ParseQuery.or(queries);
				mainQuery.include("fromUser");
				mainQuery.include("toUser");
    

					if (Utils.checkConnction(HomeScreen.activity)) {
				   	   // The request time is stored before the fetch, so a failed fetch still
				   	   // waits for the next interval.
				   	   Utils.setApiTimeRequest(Utils.FRIEND_API_KEY, Utils.getDate(), HomeScreen.activity);
	             	  try {
			     	       if (mainQuery.count() > 0) {
			     	     	  ParseObject.pinAll(mainQuery.find());
	
			     	       }
			     	    } catch (Exception e) {
			     	    	e.printStackTrace();
			     	    }
					} 
				
			}	

 
			
			// Reads from the local datastore only, so it also runs when offline or when the fetch
			// was skipped.
			ParseQuery<Friend> query = ParseQuery.getQuery("Friend");
			query.include("fromUser");
			query.include("toUser");
			query.orderByDescending("status");
			query.fromLocalDatastore();
			
			query.findInBackground(new FindCallback<Friend>() {
				public void done(List<Friend> friend, ParseException e) {

					if (e == null) {

						for (Friend val : friend) {
							// Each row has its own try, so a row with a missing user or status is
							// skipped and the loop goes on.
							try {
								String fromName = val.getFromUser().getUsername();
								String toName = val.getToUser().getUsername();
								String status = val.get("status").toString();
								Log.d("Pass", " From " + fromName + " TO "
										+ toName + " status" + status);
								
  								 
								if (status.equals("2")&&toName.equals(HomeScreen.currentParseUser.getUsername())) {
									// This adds to the existing count and does not reset it first.
									HomeScreen.newFriendCount++;
								}  
								
							} catch (Exception e1) {
								 e1.printStackTrace();
							}
						}
					}
				}
			});
		} catch (Exception e) {
			Log.d("Exception", "" + e.getStackTrace());
		}
	}
	 
}
