/*
 * Seeds karmas on the server for two friends and one stranger and runs AllKarmaService by hand to
 * pull the friends' karmas into the local store. It then checks the wall's rows, its share dialog
 * and like toggling. It also checks that UploadKarmaDataService pushes queued like changes and
 * keeps them when a save fails, and that the service's throttle blocks a second request made right
 * away.
 */
package com.cydevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevik.parse.data.Karmas;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The karma wall, and the sync services AllKarmaService and UploadKarmaDataService. */
public class KarmaWallTest extends AppTest {

	static Karmas karmaOf(ParseUser author, String karma, String sub, String comment) throws Exception {
		// MyKarmasTest.karma builds a karma with marks "2"; the sub karma is added and the row
		// saved again.
		Karmas k = MyKarmasTest.karma(author, karma, "2", comment);
		k.setSubKarma(sub);
		k.save();
		return k;
	}

	static void friends(ParseUser from, ParseUser to) throws Exception {
		// A status of "1" makes the two users accepted friends.
		FriendsTest.request(from, to, "1");
	}

	static void syncFriendsKarmas() {
		Robolectric.buildIntentService(AllKarmaService.class).get().onHandleIntent(new Intent());
	}

	static String row(ListView list, int position, int view) {
		// Builds a fresh view, so rows can be read without being laid out.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(view)).getText().toString();
	}

	@Test
	public void wallListsFriendsKarmasSharesAndUploadsLikes() throws Exception {
		ParseUser bala = signUp(unique("Bala"));
		karmaOf(bala, "YOGA Karma", "Kriya Yog", "stretch");
		ParseUser chitra = signUp(unique("Chitra"));
		karmaOf(chitra, "SEWA Karma", "", "served");
		ParseUser stranger = signUp(unique("Dev"));
		// Dev has no Friend row with Asha, so this karma must stay off the wall.
		karmaOf(stranger, "YOGA Karma", "", "not a friend");
		HomeScreen home = launchAndSignUp("Asha");
		ParseUser asha = HomeScreen.currentParseUser;
		friends(bala, asha);
		// Friendship counts in either direction: Bala sent to Asha, and Asha sent to Chitra.
		friends(asha, chitra);
		syncFriendsKarmas();

		home.findViewById(R.id.butKarmaWall).performClick();
		ActivityController<AllKarmasListScreen> controller = Robolectric
				.buildActivity(AllKarmasListScreen.class, shadowOf(home).getNextStartedActivity()).setup();
		final ListView list = (ListView) controller.get().findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null);
		// Only the two friends' karmas are listed.
		assertEquals(2, list.getAdapter().getCount());
		idle();
		// After idling, both rows have been laid out as children of the list.
		assertEquals(2, list.getChildCount());
		// Chitra's karma, saved after Bala's, is row 0.
		assertEquals(chitra.getString("name") + " earn 2 SEWA Karma", row(list, 0, R.id.txtlang1));
		assertEquals("Done SEWA Karma :- served", row(list, 0, R.id.txtlang2));
		assertEquals(bala.getString("name") + " earn 2 YOGA Karma", row(list, 1, R.id.txtlang1));
		// When there is a sub karma, the second line shows it before the comment instead of the
		// karma name.
		assertEquals("Done :- Kriya Yog stretch", row(list, 1, R.id.txtlang2));
		// The date line is a three-letter day, a two-digit day of the month, a three-letter month,
		// a four-digit year and an hour:minute time.
		assertTrue(row(list, 1, R.id.txttext2).matches("\\w{3}, \\d{2} \\w{3} \\d{4} \\d{2}:\\d{2}"));

		// Tapping a row opens the share dialog, whose text joins the karma, sub karma and comment.
		list.performItemClick(null, 1, 1);
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals("Done YOGA Karma:- Kriya Yog\n comments: stretch",
				((TextView) share.findViewById(R.id.textView2)).getText().toString());

		View liked = list.getAdapter().getView(1, null, list).findViewById(R.id.facebook_icon);
		liked.performClick();
		// A like is counted locally first, so the label goes from 0 to "1 Like" at once.
		assertEquals("1 Like", ((TextView) liked).getText().toString());
		// Pausing and stopping the wall must start UploadKarmaDataService, and it must be the most
		// recently started service.
		controller.pause().stop();
		List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
		assertEquals(UploadKarmaDataService.class.getName(),
				started.get(started.size() - 1).getComponent().getClassName());
		Robolectric.buildIntentService(UploadKarmaDataService.class).get().onHandleIntent(new Intent());
		final Karmas balas = (Karmas) list.getAdapter().getItem(1);
		// The queue empties as the saves succeed.
		waitFor(() -> UploadKarmaDataService.friendUserSyncList.isEmpty());
		// likenum now holds Asha's id followed by ", ".
		assertEquals(asha.getObjectId() + ", ", ParseQuery.getQuery(Karmas.class).get(balas.getObjectId()).getlikenum());

		liked.performClick();
		// A second tap removes the like, and the count goes back to 0.
		assertEquals("0 Like", ((TextView) liked).getText().toString());
		Robolectric.buildIntentService(UploadKarmaDataService.class).get().onHandleIntent(new Intent());
		waitFor(() -> UploadKarmaDataService.friendUserSyncList.isEmpty());
		assertFalse(ParseQuery.getQuery(Karmas.class).get(balas.getObjectId()).getlikenum().contains(asha.getObjectId()));
	}

	@Test
	public void emptyWallShowsItsText() {
		HomeScreen home = launchAndSignUp("Asha");
		home.findViewById(R.id.butKarmaWall).performClick();
		final AllKarmasListScreen wall = Robolectric
				.buildActivity(AllKarmasListScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> wall.emptyTextView.getVisibility() == View.VISIBLE);
		idle();
		// A positive height shows that the empty text was laid out, not just made visible.
		assertTrue(wall.emptyTextView.getHeight() > 0);
	}

	@Test
	public void allKarmaServiceAsksAgainOnlyAfterTheShortInterval() throws Exception {
		ParseUser bala = signUp(unique("Bala"));
		karmaOf(bala, "YOGA Karma", "", "one");
		launchAndSignUp("Asha");
		friends(bala, HomeScreen.currentParseUser);
		syncFriendsKarmas();
		assertEquals(1, ParseQuery.getQuery(Karmas.class).fromLocalDatastore().count());
		// This karma is saved after the first sync, so only a fresh request could fetch it.
		karmaOf(bala, "SEWA Karma", "", "two");
		syncFriendsKarmas();
		// The second sync falls within the short interval and makes no request, so the count stays
		// 1.
		assertEquals(1, ParseQuery.getQuery(Karmas.class).fromLocalDatastore().count());
	}

	@Test
	public void uploadKeepsTheQueuedLikesWhenTheSaveFails() throws Exception {
		launchAndSignUp("Asha");
		// Points at an id with no object on the server, so saving it fails.
		Karmas gone = ParseObject.createWithoutData(Karmas.class, "missing0001");
		gone.setlikenum(HomeScreen.currentParseUser.getObjectId() + ", ");
		UploadKarmaDataService.friendUserSyncList.addAll(Arrays.asList((ParseObject) gone));
		Robolectric.buildIntentService(UploadKarmaDataService.class).get().onHandleIntent(new Intent());
		// Gives the background save time to fail before idling runs its callback.
		Thread.sleep(1500);
		idle();
		// The failed change stays queued for the next upload.
		assertEquals(1, UploadKarmaDataService.friendUserSyncList.size());
	}
}
