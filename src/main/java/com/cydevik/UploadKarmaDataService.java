/*
 * Uploads the Parse objects queued in the static friendUserSyncList whenever this IntentService
 * receives an intent. If the list is empty the service stops. Otherwise every queued object is
 * saved in one background batch, and the list is emptied only when that save succeeds.
 */
package com.cydevik;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.util.ArrayList;

public class UploadKarmaDataService extends IntentService {


	
	
	public static ArrayList<ParseObject> friendUserSyncList = new ArrayList<ParseObject>();

	public UploadKarmaDataService() {

		// constructor
		super("UploadKarmaDataService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		uploadKarmaListdata();

	
	}

	
	
	
	
	void uploadKarmaListdata() {
		try {
			if(friendUserSyncList.size() == 0){
				stopSelf();
			}
			else{
				Log.d("Aman", "Saved All" + friendUserSyncList.size());
				ParseObject.saveAllInBackground(friendUserSyncList, new SaveCallback(){
					public void done(ParseException c) {
						if (c == null) {
							// A failed save leaves the list intact, so those objects are retried
							// on the next intent.
							friendUserSyncList.clear();
						}
						Log.d("Aman", "Saved All" );
					}
				});
			}
		



		} catch (Exception e) {
			Log.d("Exception", "" + e.getStackTrace());
		}

	}

}
