/*
 * Refreshes the local Parse datastore with karma entries written by users linked to the current
 * user through a Friend row whose status is "1". loadKarmaListdata checks a stored request time
 * and OR-combines two friend-based karma queries. When online, it records the new time and pins
 * every match locally.
 */
package com.cydevik;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.cydevik.parse.data.Karmas;
import com.cydevik.utils.Utils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class AllKarmaService extends IntentService  {

	
	public AllKarmaService() {
		super("AllKarmaService");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		loadKarmaListdata();
	}
	void loadKarmaListdata() {
		try {
			
			String startDateString=Utils.getApiTimeRequest(Utils.ALL_KARMAS_API_KEY,HomeScreen.activity);
			// Proceeds only when no time was stored yet (empty string) or Utils.compareTime, given
			// the stored time, now and Utils.time_short_min, returns true.
			if(startDateString.equals("") || Utils.compareTime(startDateString, Utils.getDate(), Utils.time_short_min))
			{
				ParseQuery<ParseUser> addeduserfrom = ParseQuery
						.getQuery("Friend");
				addeduserfrom.whereEqualTo("fromUser",
						HomeScreen.currentParseUser);
				addeduserfrom.whereEqualTo("status", "1");
				addeduserfrom.include("fromUser");

				ParseQuery<Karmas> query11 = new ParseQuery<Karmas>(
						"Karmas");
				// Here the current user is fromUser, so the friend is the toUser; query21 covers
				// friendships stored in the other direction.
				query11.whereMatchesKeyInQuery("author",
						"toUser", addeduserfrom);

				ParseQuery<ParseUser> addeduserto = ParseQuery
						.getQuery("Friend");
				addeduserto.whereEqualTo("toUser", HomeScreen.currentParseUser);
				addeduserto.whereEqualTo("status", "1");
				addeduserto.include("fromUser");

				ParseQuery<Karmas> query21 = new ParseQuery<Karmas>(
						"Karmas");
				query21.whereMatchesKeyInQuery("author",
						"fromUser", addeduserto);

				List<ParseQuery<Karmas>> queries = new ArrayList<ParseQuery<Karmas>>();
				queries.add(query11);
				queries.add(query21);

				ParseQuery<Karmas> mainQuery = ParseQuery.or(queries);

				mainQuery.include("author");
				if (Utils.checkConnction(getApplicationContext())) {
					// The time is saved before fetching, so a failed fetch still counts as a
					// request until the interval passes again.
					Utils.setApiTimeRequest(Utils.ALL_KARMAS_API_KEY,Utils.getDate(),HomeScreen.activity);
					try {
						if (mainQuery.count()>0) {
							
							ParseObject.pinAll(mainQuery.find());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} catch (Exception e) {
			Log.d("Exception", "" + e.getStackTrace());
		}
	}
}
