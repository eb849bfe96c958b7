/*
 * Drives the My Karmas screen from a freshly signed-up HomeScreen: adding karmas through the
 * submit form, checking them in the local Db, on the Parse server and in the list, deleting them
 * by long press, sharing them by tap, and routing through BridgeActivityLoginCheck. Each test
 * opens the screen through openMyKarmas, which keeps its controller in opened, and leave tears
 * that screen down after every test. The helpers work together: addKarma fills the form, rows
 * reads the list's adapter, and serverKarmas re-queries the server, so waitFor can be given a
 * condition that holds once the asynchronous work has landed.
 */
package com.cydevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydevik.data.Db;
import com.cydevik.parse.data.Karmas;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.ui.ParseLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Adding a karma, my karmas, sharing a karma, and BridgeActivityLoginCheck. */
public class MyKarmasTest extends AppTest {
	/**
	 * The signed-up user, taken from HomeScreen after sign-up; serverKarmas filters on it as
	 * author.
	 */
	ParseUser user;
	HomeScreen home;
	/**
	 * Null when no screen is open; leave only destroys what is stored here.
	 */
	ActivityController<PersonalKarmaActivity> opened;

	@Before
	public void signInAndOpenHome() throws Exception {
		home = launchAndSignUp("Asha");
		user = HomeScreen.currentParseUser;
	}

	PersonalKarmaActivity openMyKarmas() {
		home.findViewById(R.id.butKarma).performClick();
		// The activity is built from the intent HomeScreen started, so it gets the same extras a
		// real tap would give, and setup runs it through create, start and resume.
		opened = Robolectric.buildActivity(PersonalKarmaActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		return opened.get();
	}

	/** Leaves the screen, so that its refresh six seconds on finds it gone and not a later test's. */
	@After
	public void leave() {
		if (opened != null)
			opened.pause().stop().destroy();
		// Clearing the controller makes a second call harmless, as when a test calls leave itself
		// and the @After call follows.
		opened = null;
	}

	/**
	 * Both fragments are looked up by their layout ids, so they exist only after setup has
	 * inflated the activity.
	 */
	static PersonalKarmaFragmentList list(PersonalKarmaActivity screen) {
		return (PersonalKarmaFragmentList) screen.getSupportFragmentManager().findFragmentById(R.id.karmaListFragment);
	}

	public static View submit(PersonalKarmaActivity screen) {
		return screen.getSupportFragmentManager().findFragmentById(R.id.karmaSubmitFragment).getView();
	}

	/**
	 * Index 0 of either spinner is the prompt, so karma 0 means no karma is chosen. A negative
	 * subKarma leaves the second spinner alone. Either way the comment is typed and Add More is
	 * clicked, which submits the form.
	 */
	public static void addKarma(View form, int karma, int subKarma, String comment) {
		((Spinner) form.findViewById(R.id.spinner1)).setSelection(karma);
		// The sub-karma spinner is filled from the karma chosen, so the looper must run before its
		// selection is set, or the index would land in the old list.
		idle();
		if (subKarma >= 0)
			((Spinner) form.findViewById(R.id.spinner2)).setSelection(subKarma);
		((EditText) form.findViewById(R.id.editText1)).setText(comment);
		form.findViewById(R.id.butAddMore).performClick();
	}

	List<Karmas> serverKarmas() throws Exception {
		// A blocking query against the server, newest first, so index 0 is always the latest karma
		// saved.
		ParseQuery<Karmas> query = ParseQuery.getQuery("Karmas");
		query.whereEqualTo("author", user);
		query.orderByDescending("createdAt");
		return query.find();
	}

	static int rows(PersonalKarmaFragmentList list) {
		// Returns -1 while no adapter is set, so a test can tell a list that has not loaded yet
		// from one that loaded empty.
		return list.elv.getAdapter() == null ? -1 : list.elv.getAdapter().getCount();
	}

	@Test
	public void addKarmaWithSubKarmaSavesLocallyOnServerAndListsItFirst() throws Exception {
		// Starting from 10 marks, the Kriya Yog entry worth 3 should bring the month to 13, both
		// in the static field and in the "marks" preference.
		SplashScreen.karmaMarksLatestMonth = 10;
		final PersonalKarmaActivity screen = openMyKarmas();
		final PersonalKarmaFragmentList list = list(screen);
		// Waiting for 0 rows, not -1, makes sure the list has loaded before the form is used.
		waitFor(() -> rows(list) == 0);
		View form = submit(screen);
		// YOGA Karma is the fourth karma after the prompt; Kriya Yog, worth 3, its fourth sub karma.
		addKarma(form, 4, 4, "Morning practice");
		// A successful add clears the comment field.
		assertEquals("", ((EditText) form.findViewById(R.id.editText1)).getText().toString());
		waitFor(() -> rows(list) == 1);
		Karmas shown = (Karmas) list.elv.getAdapter().getItem(0);
		assertEquals("Kriya Yog", shown.getSubKarma());
		assertEquals(13, SplashScreen.karmaMarksLatestMonth);
		assertEquals(13, PreferenceManager.getDefaultSharedPreferences(screen).getInt("marks", 0));

		// The local row keeps karma, sub karma, marks and comment in columns 1, 2, 5 and 6, as the
		// asserts read them.
		Db db = new Db(screen);
		db.open();
		Cursor note = db.getAllKarma();
		assertTrue(note.moveToFirst());
		assertEquals("YOGA Karma", note.getString(1));
		assertEquals("Kriya Yog", note.getString(2));
		assertEquals("3", note.getString(5));
		assertEquals("Morning practice", note.getString(6));
		db.close();

		// The server copy arrives later than the local one, so the query is repeated until it
		// shows.
		waitFor(() -> serverKarmas().size() == 1);
		Karmas saved = serverKarmas().get(0);
		assertEquals("YOGA Karma", saved.getKarma());
		assertEquals("3", saved.getMarks());
		assertEquals(user.getObjectId(), saved.getParseUser("author").getObjectId());

		// The list is replaced six seconds after the screen opens; leaving takes both lists' receivers.
		screen.KarmaAdded();
		// Lets the broadcast that KarmaAdded sends reach its receivers before the screen is torn
		// down.
		idle();
		leave();
		// Counts the application's receivers still filtering for "karmaadded.update"; zero shows
		// both lists unregistered when the screen was destroyed.
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.intentFilter.hasAction("karmaadded.update")).count());
	}

	@Test
	public void karmaWithoutSubKarmaStoresEmptySubKarmaAndMarksOne() throws Exception {
		// Starting from 0 marks, one karma with no sub karma should leave the month at 1.
		SplashScreen.karmaMarksLatestMonth = 0;
		final PersonalKarmaActivity screen = openMyKarmas();
		View form = submit(screen);
		// SEWA Karma, the seventh, has no sub karmas of its own.
		addKarma(form, 7, -1, "Served food");
		// For a karma with no sub karmas, the second spinner is hidden and the stored sub karma is
		// "".
		assertEquals(View.INVISIBLE, form.findViewById(R.id.spinner2).getVisibility());
		waitFor(() -> serverKarmas().size() == 1);
		assertEquals("", serverKarmas().get(0).getSubKarma());
		assertEquals("1", serverKarmas().get(0).getMarks());
		assertEquals(1, SplashScreen.karmaMarksLatestMonth);

		// Kriya Yog chosen under YOGA, then a karma that hides the sub karmas: none is saved.
		((Spinner) form.findViewById(R.id.spinner1)).setSelection(4);
		idle();
		((Spinner) form.findViewById(R.id.spinner2)).setSelection(4);
		addKarma(form, 16, -1, "Told a friend how I feel");
		// The second save comes back first, because serverKarmas sorts newest first.
		waitFor(() -> serverKarmas().size() == 2);
		assertEquals("", serverKarmas().get(0).getSubKarma());
		assertEquals("1", serverKarmas().get(0).getMarks());
	}

	@Test
	public void noKarmaOrEmptyCommentGiveTheirToastAndStoreNothing() throws Exception {
		// Neither submission below is valid, so the 5 marks must stay unchanged.
		SplashScreen.karmaMarksLatestMonth = 5;
		PersonalKarmaActivity screen = openMyKarmas();
		View form = submit(screen);
		addKarma(form, 0, -1, "Forgot the karma");
		assertEquals("ohh! You missed your main karma. Please select it.", ShadowToast.getTextOfLatestToast());
		// A comment of only spaces counts as empty, even with a karma and sub karma chosen.
		addKarma(form, 4, 1, "   ");
		assertEquals("ohh! You missed your karma comment. Please fill it.", ShadowToast.getTextOfLatestToast());
		Db db = new Db(screen);
		db.open();
		assertEquals(0, db.getAllKarma().getCount());
		db.close();
		assertEquals(5, SplashScreen.karmaMarksLatestMonth);
	}

	/**
	 * Builds an unsaved Karmas with an empty sub karma and day "01"; the caller saves it to put it
	 * on the server as if another phone had added it.
	 */
	static Karmas karma(ParseUser author, String karma, String marks, String comment) {
		Karmas k = new Karmas();
		k.setKarma(karma);
		k.setSubKarma("");
		k.setMarks(marks);
		k.setComment(comment);
		k.setDay("01");
		k.setAuthor(author);
		return k;
	}

	@Test
	public void listShowsServiceSyncedKarmasNewestFirstAndLongPressDeletes() throws Exception {
		karma(user, "SEWA Karma", "1", "first").save();
		karma(user, "YOGA Karma", "2", "second").save();
		// Calling onHandleIntent straight away runs the service's sync on the test thread, so the
		// two server karmas are pulled before the screen opens.
		Robolectric.buildIntentService(PersonalKarmaService.class).get().onHandleIntent(new Intent());
		SplashScreen.karmaMarksLatestMonth = 20;

		final PersonalKarmaActivity screen = openMyKarmas();
		final PersonalKarmaFragmentList list = list(screen);
		waitFor(() -> rows(list) == 2);
		assertEquals("second", ((Karmas) list.elv.getAdapter().getItem(0)).getComment());
		// Renders row 0 through the adapter to read its text: the user's name, the marks and the
		// karma.
		View row = list.elv.getAdapter().getView(0, null, list.elv);
		assertEquals("Asha earn 2 YOGA Karma", ((TextView) row.findViewById(R.id.txtlang1)).getText().toString());

		// A long press on position 0 asks for confirmation; the negative button must leave both
		// rows in place.
		list.elv.getOnItemLongClickListener().onItemLongClick(list.elv, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(2, rows(list));

		list.elv.getOnItemLongClickListener().onItemLongClick(list.elv, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, rows(list));
		// Deleting the newest karma, worth 2, takes the month from 20 to 18. The server and the
		// local datastore each keep one karma, "first".
		assertEquals(18, SplashScreen.karmaMarksLatestMonth);
		waitFor(() -> serverKarmas().size() == 1);
		assertEquals("first", serverKarmas().get(0).getComment());
		assertEquals(1, ParseQuery.getQuery(Karmas.class).fromLocalDatastore().count());
	}

	@Test
	public void emptyListShowsItsText() {
		final PersonalKarmaActivity screen = openMyKarmas();
		final PersonalKarmaFragmentList list = list(screen);
		// With no karmas, the empty text is shown and the list itself is GONE.
		waitFor(() -> list.emptyTextView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.elv.getVisibility());
	}

	@Test
	public void tapSharesTheKarmaThroughTheProviders() throws Exception {
		// A single karma on the server reaches the list of a new phone through PersonalKarmaService.
		karma(user, "YOGA Karma", "2", "stretching").save();
		Robolectric.buildIntentService(PersonalKarmaService.class).get().onHandleIntent(new Intent());
		final PersonalKarmaFragmentList list = list(openMyKarmas());
		waitFor(() -> rows(list) == 1);
		list.elv.performItemClick(null, 0, 0);
		Dialog share = ShadowDialog.getLatestDialog();
		// The share dialog's title gives the user and the marks only; the karma name and comment
		// go into the second text view.
		assertEquals("Asha earn 2 Karma", ((TextView) share.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Done YOGA Karma:- \n comments: stretching",
				((TextView) share.findViewById(R.id.textView2)).getText().toString());

		// Provider 2 sends a chooser that wraps the mail intent, and the edited text travels as
		// EXTRA_TEXT.
		assertEquals("Posted on EMAIL", shareThrough(share, 2, "Stretched for an hour")); // EMAIL
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Stretched for an hour", mail.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals("Posted on MMS", shareThrough(share, 3, "Stretched at noon")); // MMS
		// Provider 3 puts the edited text into the "sms_body" extra.
		assertEquals("Stretched at noon", nextStarted().getStringExtra("sms_body"));
	}

	/** Shares through the provider at the given place, with the text edited; returns the toast. */
	static String shareThrough(Dialog share, int provider, String text) {
		// Each click is followed by idle so the next dialog is already showing when
		// ShadowAlertDialog is asked for the latest one.
		share.findViewById(R.id.btShare).performClick();
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(provider);
		idle();
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(edit).getView();
		// The edit dialog starts out with HomeScreen.strSharingText, and the user's text replaces
		// it.
		assertEquals(HomeScreen.strSharingText, input.getText().toString());
		input.setText(text);
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void bridgeOpensMyKarmasWhenSignedInElseSignInFirst() {
		// With the user from setup still signed in, the bridge starts My Karmas at once and
		// finishes.
		BridgeActivityLoginCheck bridge = Robolectric.buildActivity(BridgeActivityLoginCheck.class).setup().get();
		assertEquals(PersonalKarmaActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(bridge.isFinishing());

		ParseUser.logOut();
		bridge = Robolectric.buildActivity(BridgeActivityLoginCheck.class).setup().get();
		// Once signed out, it starts ParseLoginActivity for a result. An OK result from sign-in
		// then leads on to My Karmas.
		Intent login = shadowOf(bridge).getNextStartedActivityForResult().intent;
		assertEquals(ParseLoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(bridge).receiveResult(login, android.app.Activity.RESULT_OK, null);
		assertEquals(PersonalKarmaActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
