/*
 * Tests confessions through the screen opened from the home screen. open builds ConfessionActivity
 * from the intent the home button started. confess types into the submit fragment and presses
 * Done. rows and text read ConfessionFragmentList's adapter. The tests check the saved row, the
 * month's marks in SplashScreen and preferences, the server copy and its count, and the share
 * dialog on tap. They also check delete on long-click, what happens when the screen is closed
 * right after Done, and a blank entry.
 */
package com.cydevik.confession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevik.AppTest;
import com.cydevik.HomeScreen;
import com.cydevik.R;
import com.cydevik.SplashScreen;
import com.cydevik.data.Db;
import com.cydevik.parse.data.Confession;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confessions: write, list, share and delete. */
public class ConfessionTest extends AppTest {

	static ActivityController<ConfessionActivity> open(HomeScreen home) {
		home.findViewById(R.id.butConfession).performClick();
		// Robolectric only records the intent the click started, so the test builds and sets up
		// the activity from it itself.
		return Robolectric.buildActivity(ConfessionActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	static ConfessionFragmentList list(ConfessionActivity screen) {
		return (ConfessionFragmentList) screen.getSupportFragmentManager().findFragmentById(R.id.karmaListFragment);
	}

	static void confess(ConfessionActivity screen, String text) {
		// The form is the view of the fragment at karmaSubmitFragment. It exists only after the
		// activity has been set up, which open does.
		View form = screen.getSupportFragmentManager().findFragmentById(R.id.karmaSubmitFragment).getView();
		((EditText) form.findViewById(R.id.editText1)).setText(text);
		form.findViewById(R.id.butDone).performClick();
	}

	static int serverCount(ParseUser author) throws Exception {
		// A blocking count against the backend. The tests call it inside waitFor and poll until
		// the upload shows up.
		return ParseQuery.getQuery(Confession.class).whereEqualTo("author", author).count();
	}

	static int rows(ConfessionActivity screen) {
		ConfessionFragmentList list = list(screen);
		// Returns 0 while the list or its adapter is not made yet, so waitFor can poll from before
		// the first load.
		return list.elv == null || list.elv.getAdapter() == null ? 0 : list.elv.getAdapter().getCount();
	}

	static String text(ConfessionActivity screen, int position, int view) {
		ConfessionFragmentList list = list(screen);
		// Builds the row through the adapter with no recycled view, so it works whether or not the
		// row is laid out.
		View row = list.elv.getAdapter().getView(position, null, list.elv);
		return ((TextView) row.findViewById(view)).getText().toString();
	}

	@Test
	public void writeListShareAndDeleteConfessions() throws Exception {
		String name = unique("Asha");
		HomeScreen home = launchAndSignUp(name);
		final ParseUser user = HomeScreen.currentParseUser;
		// The marks are read before confessing so the checks below test a change of +10, whatever
		// the sign-up left.
		int marks = SplashScreen.karmaMarksLatestMonth;
		final ConfessionActivity screen = open(home).get();

		confess(screen, "I skipped yoga");
		// String.valueOf turns a missing toast into "null" instead of throwing, so polling can
		// start before any toast appears.
		waitFor(() -> "Saved".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()));
		assertEquals(marks + 10, SplashScreen.karmaMarksLatestMonth);
		assertEquals(marks + 10, PreferenceManager.getDefaultSharedPreferences(screen).getInt("marks", 0));
		Db db = new Db(screen);
		db.open();
		Cursor row = db.getAllConfession();
		assertTrue(row.moveToFirst());
		// Columns 3 and 4 of the first stored row hold the marks, as text, and the confession
		// itself.
		assertEquals("10", row.getString(3));
		assertEquals("I skipped yoga", row.getString(4));
		db.close();
		waitFor(() -> serverCount(user) == 1);
		// The object id comes from the local datastore copy, then the same object is fetched from
		// the server and its marks are compared.
		String id = ParseQuery.getQuery(Confession.class).fromLocalDatastore().getFirst().getObjectId();
		assertEquals("10", server("classes/Confession/" + id, null).getString("marks"));

		confess(screen, "I ate late");
		waitFor(() -> rows(screen) == 2);
		// The newest confession comes first: position 0 holds the second confession, and position
		// 1 holds the first.
		assertEquals(name + " Confessed that", text(screen, 0, R.id.txtlang1));
		assertEquals("I ate late", text(screen, 0, R.id.txtlang2));
		assertEquals("I skipped yoga", text(screen, 1, R.id.txtlang2));
		idle();
		// Only after idle() has the ListView laid out both rows as children.
		assertEquals(2, list(screen).elv.getChildCount());

		list(screen).elv.performItemClick(null, 0, 0);
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals(name + " has shared a confession",
				((TextView) share.findViewById(R.id.textView1)).getText().toString().trim());
		assertEquals("I ate late", ((TextView) share.findViewById(R.id.textView2)).getText().toString());

		// Long-clicking position 1, the older confession, asks first. Cancel (negative) keeps both
		// rows, and OK (positive) then removes that row.
		list(screen).elv.getOnItemLongClickListener().onItemLongClick(list(screen).elv, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(2, rows(screen));
		list(screen).elv.getOnItemLongClickListener().onItemLongClick(list(screen).elv, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, rows(screen));
		assertEquals("I ate late", text(screen, 0, R.id.txtlang2));
		// One copy is left in the local datastore, and the server count settles at 1 as well.
		assertEquals(1, ParseQuery.getQuery(Confession.class).fromLocalDatastore().count());
		waitFor(() -> serverCount(user) == 1);
	}

	@Test
	public void leavingRightAfterDoneKeepsTheConfession() throws Exception {
		HomeScreen home = launchAndSignUp("Asha");
		final ParseUser user = HomeScreen.currentParseUser;
		ActivityController<ConfessionActivity> screen = open(home);
		confess(screen.get(), "I left early");
		// The screen is destroyed right after Done, before the save has finished.
		screen.pause().stop().destroy();
		waitFor(() -> serverCount(user) == 1);
		// The "Saved" step comes a second later, when the screen is gone.
		Thread.sleep(1500);
		// The sleep lets the late "Saved" step come due, and idle() runs it with no screen left.
		// The test passes as long as nothing throws.
		idle();
	}

	@Test
	public void emptyConfessionGivesItsToastAndStoresNothing() {
		HomeScreen home = launchAndSignUp("Asha");
		int marks = SplashScreen.karmaMarksLatestMonth;
		ConfessionActivity screen = open(home).get();
		// Spaces alone count as empty. No row is stored and the marks do not change.
		confess(screen, "   ");
		assertEquals("ohh! You missed your Confession comment. Please fill it.", ShadowToast.getTextOfLatestToast());
		Db db = new Db(screen);
		db.open();
		assertEquals(0, db.getAllConfession().getCount());
		db.close();
		assertEquals(marks, SplashScreen.karmaMarksLatestMonth);
	}
}
