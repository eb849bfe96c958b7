/*
 * Refreshes the local copy of the current user's karmas from the Parse server on a worker thread,
 * at most once per interval recorded under MY_KARMAS_API_KEY. When the stored request time is
 * empty or Utils.compareTime reports the day interval has passed, it records the new time and pins
 * every fetched karma into the local datastore that PersonalKarmaFragmentList reads.
 */
package com.cydevik;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.cydevik.parse.data.Karmas;
import com.cydevik.utils.Utils;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

public class PersonalKarmaService extends IntentService {
	public PersonalKarmaService() {
		super("PersonalKarmaService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		loadKarmaListdata();
	}

	void loadKarmaListdata() {
		try {
			String startDateString = Utils.getApiTimeRequest(
					Utils.MY_KARMAS_API_KEY, HomeScreen.activity);

			// An empty stored time means no earlier fetch, so the query always runs in that case.
			if (startDateString.equals("")
					|| Utils.compareTime(startDateString, Utils.getDate(),
							Utils.time_long_day)) {
				ParseQuery<Karmas> query1 = ParseQuery.getQuery("Karmas");

				query1.whereEqualTo("author", HomeScreen.currentParseUser);

				query1.include("author");
				query1.addDescendingOrder("updatedAt");

				if (Utils.checkConnction(HomeScreen.activity)) {
					// The time is saved before the query, so a failed fetch still blocks the next
					// one until the interval passes again.
					Utils.setApiTimeRequest(Utils.MY_KARMAS_API_KEY,
							Utils.getDate(), HomeScreen.activity);

					try {
						// count and find are blocking network calls, which is acceptable on this
						// worker thread. Results are pinned when any karma exists.
						if (query1.count() > 0) {
							List<Karmas> list = query1.find();
							ParseObject.pinAll(list);
						}
					} catch (Exception pe) {
						pe.printStackTrace();
					}
				} else {
					// Toasts and dialogs must run on the UI thread, not this service's worker
					// thread.
					HomeScreen.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Utils.showMessage(HomeScreen.activity, "Life Karma",
									"Network Error. Please try again");
						}
					});
				}
			}
		} catch (Exception e) {
			Log.d("Exception", "" + e.getStackTrace());
		}
	}
}
