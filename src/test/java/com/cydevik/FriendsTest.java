/*
 * Drives the friends screen against the live backend with several signed-up users. The sync
 * services are run by hand to fill the local store. Rows are read back through the list's adapter,
 * and Friend rows are created through the client or read straight from the server. A status of "1"
 * appears as Accepted and "2" as Received.
 */
package com.cydevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevik.parse.data.Friend;
import com.cydevik.utils.ParseCustomReceiver;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Friends and messages, with several users against the backend. */
public class FriendsTest extends AppTest {

	/** The signed-in user's home screen after its sync services ran, then the friends screen. */
	static FinalFriendActivity openFriends(HomeScreen home) {
		// onHandleIntent is called directly, so each service finishes on the test thread before
		// the screen opens.
		Robolectric.buildIntentService(AllUserService.class).get().onHandleIntent(new Intent());
		Robolectric.buildIntentService(FriendListService.class).get().onHandleIntent(new Intent());
		home.findViewById(R.id.butFriendList).performClick();
		final FinalFriendActivity screen = Robolectric
				.buildActivity(FinalFriendActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The screen has finished loading once it either has an adapter or shows its empty text.
		waitFor(() -> list(screen).getAdapter() != null || screen.emptyTextView.getVisibility() == View.VISIBLE);
		return screen;
	}

	static ListView list(FinalFriendActivity screen) {
		return (ListView) screen.findViewById(R.id.listView1);
	}

	/** The rows' texts: name and status of each. */
	static String rows(FinalFriendActivity screen) {
		ListAdapter adapter = list(screen).getAdapter();
		// Yields "" while the list is hidden or not yet filled, so a waiting condition keeps
		// failing until the list is there.
		if (list(screen).getVisibility() != View.VISIBLE || adapter == null)
			return "";
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds a fresh view for every position instead of reading the visible children, so
			// rows that are off screen count too.
			View row = adapter.getView(i, null, list(screen));
			text.append(((TextView) row.findViewById(R.id.txtlang1)).getText()).append(':')
					.append(((TextView) row.findViewById(R.id.txtStatus)).getText().toString().trim()).append(' ');
		}
		return text.toString().trim();
	}

	static void select(FinalFriendActivity screen, String name) {
		ListAdapter adapter = list(screen).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list(screen));
			if (((TextView) row.findViewById(R.id.txtlang1)).getText().toString().equals(name))
				((CheckBox) row.findViewById(R.id.checkBox1)).setChecked(true);
		}
	}

	static ParseObject friendRow(ParseUser from, ParseUser to) throws Exception {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Friend");
		query.whereEqualTo("fromUser", from);
		query.whereEqualTo("toUser", to);
		return query.getFirst();
	}

	static void request(ParseUser from, ParseUser to, String status) throws Exception {
		ParseObject row = ParseObject.create("Friend");
		row.put("fromUser", from);
		row.put("toUser", to);
		row.put("status", status);
		// Blocks until the row is stored on the server.
		row.save();
	}

	@Test
	public void searchAddFriendShowsSentAndItsToasts() throws Exception {
		// Users that signed up on other phones: only AllUserService brings them to this one.
		String prefix = unique("Zed");
		// These users are created by a REST POST, so this device learns of them only when
		// AllUserService fetches users.
		for (String name : new String[] { prefix + "Bala", prefix + "Chitra" })
			server("users", new JSONObject().put("username", name.toLowerCase()).put("password", "secret").put("name", name));
		String me = unique("Asha");
		HomeScreen home = launchAndSignUp(me);
		ParseUser asha = HomeScreen.currentParseUser;
		final FinalFriendActivity screen = openFriends(home);
		// A freshly signed-up user has no friends, so the friend list starts empty.
		assertEquals(View.VISIBLE, screen.emptyTextView.getVisibility());

		screen.findViewById(R.id.searchbtn).performClick();
		waitFor(() -> screen.txtLabel.getText().toString().equals("Non-Friend List")
				&& (list(screen).getAdapter() != null || screen.emptyTextView.getVisibility() == View.VISIBLE));
		assertFalse(rows(screen).isEmpty());
		// The signed-in user is never offered as a non-friend; the trailing colon makes this match
		// a whole row name.
		assertFalse(rows(screen).contains(me + ":"));
		screen.edSearch.setText(prefix);
		screen.butSearch.performClick();
		// Non-friend rows have an empty status, so each row gives one "name:" entry. With the
		// unique prefix, the split gives two entries only when exactly the two seeded users are
		// shown.
		waitFor(() -> rows(screen).split(" ").length == 2 && rows(screen).contains(prefix + "Bala:")
				&& rows(screen).contains(prefix + "Chitra:"));

		screen.adddelButton.performClick();
		// Adding with nothing selected shows only a toast.
		assertEquals("Please select user first", ShadowToast.getTextOfLatestToast());
		select(screen, prefix + "Bala");
		screen.adddelButton.performClick();
		// After the request is sent, the screen switches back to the friend list and shows the
		// request as Sent.
		waitFor(() -> screen.listType == FinalFriendActivity.FRIEND_LIST && rows(screen).equals(prefix + "Bala:Sent"));
		waitFor(() -> friendRow(asha, ParseUser.getQuery().whereEqualTo("name", prefix + "Bala").getFirst()) != null);

		select(screen, prefix + "Bala");
		screen.butsend.performClick();
		// The selected row is a request this user sent, not one received, so there is nothing to
		// accept.
		assertEquals("No invitation to accept", ShadowToast.getTextOfLatestToast());
		screen.edSearch.setText("");
		screen.butSearch.performClick();
		// An empty search text is refused with a toast.
		assertEquals("Kindly mention search text", ShadowToast.getTextOfLatestToast());
	}

	/** The server's Friend rows to the user, as "name of the sender:status", sorted. */
	static String serverRequests(ParseUser to) throws Exception {
		// A pointer constraint in the REST API's JSON form, matching rows whose toUser is this
		// user.
		JSONObject where = new JSONObject().put("toUser",
				new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", to.getObjectId()));
		// include=fromUser embeds the sending user, so its name can be read from each row.
		JSONArray rows = server("classes/Friend?include=fromUser&where=" + URLEncoder.encode(where.toString(), "UTF-8"),
				null).getJSONArray("results");
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < rows.length(); i++)
			found.add(rows.getJSONObject(i).getJSONObject("fromUser").getString("name") + ":"
					+ rows.getJSONObject(i).getString("status"));
		// Sorting makes the comparison independent of the order the server returns.
		Collections.sort(found);
		return String.join(" ", found);
	}

	@Test
	public void receivedRequestsAreAcceptedAndFriendsDeletedTogether() throws Exception {
		final ParseUser bala = signUp(unique("Bala"));
		final ParseUser chitra = signUp(unique("Chitra"));
		final ParseUser dev = signUp(unique("Dev"));
		HomeScreen home = launchAndSignUp("Asha");
		final ParseUser asha = HomeScreen.currentParseUser;
		// A status of "2" is a request waiting for Asha, which the screen lists as Received.
		request(bala, asha, "2");
		request(chitra, asha, "2");
		request(dev, asha, "2");
		final FinalFriendActivity screen = openFriends(home);
		String b = bala.getString("name"), c = chitra.getString("name"), d = dev.getString("name");
		waitFor(() -> rows(screen).contains(b + ":Received") && rows(screen).contains(c + ":Received")
				&& rows(screen).contains(d + ":Received"));

		select(screen, b);
		select(screen, c);
		// The old adapter is kept so that the wait below can tell when accepting has replaced it.
		final ListAdapter before = list(screen).getAdapter();
		screen.butsend.performClick();
		waitFor(() -> list(screen).getAdapter() != before && rows(screen).contains(b + ":Accepted")
				&& rows(screen).contains(c + ":Accepted"));
		// Accepting sets the two chosen rows to "1" on the server, and the unselected third stays
		// at "2".
		waitFor(() -> serverRequests(asha).equals(b + ":1 " + c + ":1 " + d + ":2"));

		select(screen, c);
		select(screen, d);
		// Deleting with a selection asks for confirmation first.
		screen.adddelButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The deleted friends go back to the users who are not friends; the other one stays.
		waitFor(() -> screen.txtLabel.getText().toString().equals("Non-Friend List"));
		assertFalse(screen.uniqueletterFriends.contains(chitra.getUsername()));
		assertFalse(screen.uniqueletterFriends.contains(dev.getUsername()));
		assertTrue(screen.uniqueletterFriends.contains(bala.getUsername()));
		// Both deleted rows leave the server, the accepted one and the one only received, which
		// leaves Bala's alone.
		waitFor(() -> serverRequests(asha).equals(b + ":1"));
		// The local store also keeps exactly one Friend row.
		assertEquals(1, ParseQuery.getQuery(Friend.class).fromLocalDatastore().count());
	}

	static String pushStatuses() throws Exception {
		// _PushStatus rows, newest first, record each sent push together with its query and
		// payload; reading them needs the master key.
		return server("classes/_PushStatus?order=-createdAt&limit=20", null).toString();
	}

	@Test
	public void messageToAcceptedFriendsIsPushedAndOpensTheReader() throws Exception {
		final ParseUser bala = signUp(unique("Bala"));
		String installation = unique("device-");
		// Bala's installationId is the target the push query must match.
		bala.put("installationId", installation);
		bala.save();
		final ParseUser chitra = signUp(unique("Chitra"));
		HomeScreen home = launchAndSignUp("Asha");
		ParseUser asha = HomeScreen.currentParseUser;
		// Bala is an accepted friend; Chitra's request is only received.
		request(bala, asha, "1");
		request(chitra, asha, "2");
		final FinalFriendActivity screen = openFriends(home);
		waitFor(() -> rows(screen).contains(":Accepted"));

		select(screen, chitra.getString("name"));
		screen.butMsg.performClick();
		// Messages go only to accepted friends, so a Received row is refused.
		assertEquals("Please select valid user first", ShadowToast.getTextOfLatestToast());

		select(screen, bala.getString("name"));
		screen.butMsg.performClick();
		AlertDialog send = ShadowAlertDialog.getLatestAlertDialog();
		final String text = unique("Namaste ");
		((EditText) shadowOf(send).getView()).setText(text);
		send.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The server records the push only after it has processed it, so the test waits for the
		// text to appear.
		waitFor(() -> pushStatuses().contains(text));
		String status = pushStatuses();
		// The status records the targeted installation and the sender's name taken from the
		// payload.
		assertTrue(status.contains(installation));
		assertTrue(status.contains("Asha"));

		// The receiving device: Parse's push receiver hands the push on with its action and data.
		JSONObject data = new JSONObject().put("action", ParseCustomReceiver.MESSAGE_ACTION).put("from", "Asha")
				.put("msg", text);
		// Acts as the receiving device: a broadcast with the message action and the payload in
		// "com.parse.Data", limited to this app's package.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ParseCustomReceiver.MESSAGE_ACTION)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra("com.parse.Data", data.toString()));
		idle();
		Intent opened = nextStarted();
		// The custom receiver answers by starting the message reader.
		assertEquals(MessageReaderDailog.class.getName(), opened.getComponent().getClassName());
		MessageReaderDailog reader = Robolectric.buildActivity(MessageReaderDailog.class, opened).setup().get();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Asha has sent you a Messasge.", shadowOf(shown).getTitle().toString());
		assertEquals(text, shadowOf(shown).getMessage().toString());
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Pressing OK closes the reader.
		assertTrue(reader.isFinishing());
	}
}
