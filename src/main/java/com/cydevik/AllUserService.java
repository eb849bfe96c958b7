/*
 * Caches every _User record in the local Parse datastore, at most once per interval.
 * loadUserListdata checks the time stored under Utils.USER_API_KEY against Utils.time_long_day.
 * When online, it saves the new time before counting and pinning the users.
 */
package com.cydevik;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.cydevik.utils.Utils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class AllUserService extends IntentService {

	public AllUserService() {
		super("AllUserService");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		loadUserListdata();
	}
	void loadUserListdata() {
		try {
			String startDateString=Utils.getApiTimeRequest(Utils.USER_API_KEY,HomeScreen.activity);
			if(startDateString.equals("") || Utils.compareTime(startDateString, Utils.getDate(), Utils.time_long_day))
			{
				ParseQuery<ParseUser> query = new ParseQuery<ParseUser>(
						"_User");
				if (Utils.checkConnction(HomeScreen.activity)) 
				{
					Utils.setApiTimeRequest(Utils.USER_API_KEY,Utils.getDate(),HomeScreen.activity);
					try 
					{
						// count is a separate request, and only a positive count leads find to
						// fetch and pin the rows.
						if (query.count() > 0) 
						{
							ParseObject.pinAll(query.find());
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}

		} catch (Exception e) {
			Log.d("Exception", "" + e.getStackTrace());
		}
	}
}
