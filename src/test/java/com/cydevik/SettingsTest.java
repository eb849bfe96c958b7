/*
 * Drives SettingsScreen, opened from a freshly signed-up HomeScreen, through the name save,
 * turning reminder alerts on and off, the timing dialog's checks, adding, changing and deleting
 * reminders, the profile photo, and the alarm and boot receivers. The helpers read state from
 * three places: the shadow AlarmManager for the count of scheduled alarms, the alerts table
 * flattened into "karma/slot;" text, and the Db settings rows for a slot's hour and minute.
 * Several tests set SplashScreen's static flags directly, because the receivers and
 * GlobalApplication read those flags rather than the screen.
 */
package com.cydevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cydevik.alarm.SampleAlarmReceiver;
import com.cydevik.alarm.SampleBootReceiver;
import com.cydevik.data.Db;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and reminders, the profile photo, reminders firing. */
public class SettingsTest extends AppTest {
	HomeScreen home;
	SettingsScreen settings;

	@Before
	public void openSettings() {
		home = launchAndSignUp("Asha");
		home.findViewById(R.id.butSettings).performClick();
		settings = Robolectric.buildActivity(SettingsScreen.class, shadowOf(home).getNextStartedActivity()).setup()
				.get();
	}

	/**
	 * Counts only what is scheduled now; cancelled alarms drop out of the shadow's list.
	 */
	int scheduledAlarms() {
		return shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
	}

	/**
	 * Joins each row's two text views with '/' and ends each row with ';'. The header row comes
	 * first, so with alerts on the text begins " Karma / Reminder ;".
	 */
	String table() {
		TableLayout table = (TableLayout) settings.findViewById(R.id.alerts_table);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < table.getChildCount(); i++)
			rows.append(((TextView) table.getChildAt(i).findViewById(R.id.textView1)).getText()).append('/')
					.append(((TextView) table.getChildAt(i).findViewById(R.id.textView2)).getText()).append(';');
		return rows.toString();
	}

	/**
	 * Reads the stored hour and minute, columns 2 and 3, of a timing slot; slots 1 to 3 match the
	 * dialog's fields 1 to 3.
	 */
	String[] slot(int id) {
		Db db = new Db(settings);
		db.open();
		Cursor row = db.getSettingsById(id);
		String[] time = { row.getString(2), row.getString(3) };
		db.close();
		return time;
	}

	@Test
	public void saveStoresNameAndInstallationOnTheServer() throws Exception {
		((EditText) settings.findViewById(R.id.editText1)).setText("Asha Rao ");
		settings.findViewById(R.id.button2).performClick();
		final String id = HomeScreen.currentParseUser.getObjectId();
		waitFor(() -> "Asha Rao".equals(ParseUser.getQuery().get(id).getString("name")));
		assertEquals(ParseInstallation.getCurrentInstallation().getInstallationId(),
				ParseUser.getQuery().get(id).getString("installationId"));
	}

	@Test
	public void alertsOnShowTheRemindersOffCancelThemAndFlagsComeBack() {
		SplashScreen.facebookEnable = true;
		CheckBox alerts = (CheckBox) settings.findViewById(R.id.checkBox1);
		assertEquals(View.GONE, settings.findViewById(R.id.scrollView2).getVisibility());
		((CheckBox) settings.findViewById(R.id.chkFacebook)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.chkMessage)).setChecked(true);
		alerts.setChecked(true);
		// Three alarms are scheduled once alerts turn on; the five default reminders fall into the
		// Morning, AfterNoon and Evening slots.
		assertEquals(3, scheduledAlarms());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.scrollView2).getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.butalarmSettings).getVisibility());
		assertEquals(" Karma / Reminder ;YOGA Karma/Morning;Healthy Food Karma/Morning;"
				+ "Paying Back to Nature Karma/AfterNoon;SEWA Karma/Evening;MEDITATION Karma/Evening;", table());
		((CheckBox) settings.findViewById(R.id.chkHardAlram)).setChecked(true);

		// Clearing the static flags and then calling getMarks shows they are read back from what
		// was stored: alerts, hard alarm and messages come back on, and facebook comes back off,
		// as its checkbox was left.
		SplashScreen.alertsEnable = SplashScreen.alertsHardEnable = SplashScreen.messagesEnable = false;
		SplashScreen.facebookEnable = true;
		((GlobalApplication) RuntimeEnvironment.getApplication()).getMarks();
		assertTrue(SplashScreen.alertsEnable && SplashScreen.alertsHardEnable && SplashScreen.messagesEnable);
		assertFalse(SplashScreen.facebookEnable);

		// Turning alerts off cancels every alarm, hides the reminders and the hard-alarm box,
		// stores both flags as off, and disables the boot receiver.
		alerts.setChecked(false);
		assertEquals(0, scheduledAlarms());
		assertEquals(View.GONE, settings.findViewById(R.id.scrollView2).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.chkHardAlram).getVisibility());
		((GlobalApplication) RuntimeEnvironment.getApplication()).getMarks();
		assertFalse(SplashScreen.alertsEnable || SplashScreen.alertsHardEnable);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, settings.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(settings, SampleBootReceiver.class)));
	}

	@Test
	public void timingDialogShowsStoredTimesAndChecksThem() {
		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(true);
		String[] morning = slot(1);
		settings.findViewById(R.id.butalarmSettings).performClick();
		Dialog timing = ShadowDialog.getLatestDialog();
		assertEquals(morning[0], ((EditText) timing.findViewById(R.id.edTime1)).getText().toString());
		assertEquals(morning[1], ((EditText) timing.findViewById(R.id.edmTime1)).getText().toString());

		((EditText) timing.findViewById(R.id.edTime1)).setText("6");
		((EditText) timing.findViewById(R.id.edmTime1)).setText("30");
		((EditText) timing.findViewById(R.id.edTime2)).setText("25");
		String[] evening = slot(3);
		((EditText) timing.findViewById(R.id.edTime3)).setText("22");
		// Hour 25 in slot 2 is rejected and the dialog stays open. Yet slot 1 has already been
		// stored as 6, while slot 3 keeps its old hour, so the fields are saved in order until the
		// first bad one.
		timing.findViewById(R.id.button1).performClick();
		assertEquals("Please valid hours 0-24", ShadowToast.getTextOfLatestToast());
		assertTrue(timing.isShowing());
		assertEquals("6", slot(1)[0]);
		assertEquals(evening[0], slot(3)[0]);

		((EditText) timing.findViewById(R.id.edTime2)).setText("13");
		((EditText) timing.findViewById(R.id.edmTime2)).setText("61");
		timing.findViewById(R.id.button1).performClick();
		// Minute 61 is rejected, and so is an empty minute field.
		assertEquals("Please valid mins 0-60", ShadowToast.getTextOfLatestToast());
		((EditText) timing.findViewById(R.id.edmTime2)).setText("");
		timing.findViewById(R.id.button1).performClick();
		assertEquals("Please valid mins 0-60", ShadowToast.getTextOfLatestToast());
		assertTrue(timing.isShowing());

		((EditText) timing.findViewById(R.id.edmTime2)).setText("15");
		((CheckBox) timing.findViewById(R.id.chkmrg)).setChecked(false);
		// With valid values and the morning box unchecked, the dialog closes and slots 2 and 3
		// store 13 and 22.
		timing.findViewById(R.id.button1).performClick();
		assertFalse(timing.isShowing());
		assertEquals("13", slot(2)[0]);
		assertEquals("22", slot(3)[0]);
		// The morning slot is off: alerts turned on again schedule only the other two.
		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(true);
		assertEquals(2, scheduledAlarms());
	}

	@Test
	public void remindersAreAddedChangedAndDeleted() {
		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(true);
		settings.findViewById(R.id.button1).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		// The add dialog opens with no slot chosen; radio0, radio1 and radio2 stand for Morning,
		// AfterNoon and Evening, as the table text shows.
		assertEquals(-1, ((RadioGroup) add.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
		Spinner karma = (Spinner) add.findViewById(R.id.spinner1);
		karma.setSelection(settings.list1.indexOf("Nature Care Karma"));
		((RadioButton) add.findViewById(R.id.radio1)).setChecked(true);
		add.findViewById(R.id.save_button).performClick();
		// A new reminder is appended as the last row.
		assertTrue(table().endsWith(";Nature Care Karma/AfterNoon;"));

		TableLayout table = (TableLayout) settings.findViewById(R.id.alerts_table);
		table.getChildAt(table.getChildCount() - 1).findViewById(R.id.button1).performClick();
		Dialog change = ShadowDialog.getLatestDialog();
		assertTrue(((RadioButton) change.findViewById(R.id.radio1)).isChecked());
		((RadioButton) change.findViewById(R.id.radio2)).setChecked(true);
		change.findViewById(R.id.save_button).performClick();
		assertTrue(table().endsWith(";Nature Care Karma/Evening;"));

		// A Morning reminder keeps its slot when saved unchanged, whatever was chosen before.
		table.getChildAt(1).findViewById(R.id.button1).performClick();
		Dialog morning = ShadowDialog.getLatestDialog();
		assertTrue(((RadioButton) morning.findViewById(R.id.radio0)).isChecked());
		morning.findViewById(R.id.save_button).performClick();
		assertTrue(table().contains(";YOGA Karma/Morning;"));

		table.getChildAt(1).findViewById(R.id.button1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btDelete).performClick();
		assertFalse(table().contains("YOGA Karma"));
		// Five default rows, plus Nature Care, minus YOGA, plus the header, makes 6 children.
		assertEquals(6, table.getChildCount());
	}

	/** A camera that hands over a picture, as a device's does; Robolectric's gives no bytes. */
	@Implements(Camera.class)
	public static class PictureCamera extends ShadowCamera {
		/**
		 * Calls the jpeg callback at once with a fixed small byte array, so the photo path runs
		 * without a real device.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			jpeg.onPictureTaken(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 }, null);
		}
	}

	@Test
	@Config(shadows = PictureCamera.class)
	public void profilePhotoIsStoredOnTheUserAndSaveStillWorks() throws Exception {
		// The image button starts CameraFragment as an activity.
		settings.findViewById(R.id.imageButton1).performClick();
		Intent camera = shadowOf(settings).getNextStartedActivity();
		assertEquals(CameraFragment.class.getName(), camera.getComponent().getClassName());
		final CameraFragment screen = Robolectric.buildActivity(CameraFragment.class, camera).setup().get();
		SurfaceView surface = (SurfaceView) screen.findViewById(R.id.camera_surface_view);
		// The shadow surface never creates itself, so each registered callback is told by hand,
		// and this starts the camera preview.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getHolder());
		assertTrue(((ShadowCamera) shadowOf(screen.camera)).isPreviewing());
		// Taking the picture uploads it as the user's "photo" file and finishes the camera screen.
		screen.findViewById(R.id.camera_photo_button).performClick();
		assertTrue(screen.isFinishing());
		final String id = HomeScreen.currentParseUser.getObjectId();
		waitFor(() -> server("users/" + id, null).has("photo"));
		assertTrue(server("users/" + id, null).getJSONObject("photo").getString("url").startsWith("http://127.0.0.1:1337/"));

		((EditText) settings.findViewById(R.id.editText1)).setText("Asha Rao");
		settings.findViewById(R.id.button2).performClick();
		waitFor(() -> "Asha Rao".equals(server("users/" + id, null).getString("name")));
	}

	/**
	 * Slot "1" is the morning slot, whose karmas are YOGA and Healthy Food.
	 */
	Intent alarm(String slot) {
		return new Intent(settings, SampleAlarmReceiver.class).putExtra("KARMA", slot);
	}

	@Test
	public void hardAlarmOpensTheReminderDialog() {
		SplashScreen.alertsHardEnable = true;
		new SampleAlarmReceiver().onReceive(settings, alarm("1"));
		// The receiver starts the reminder through the application context, so the intent is read
		// from the application's shadow.
		Intent opened = shadowOf(settings.getApplication()).getNextStartedActivity();
		assertEquals(KarmaReminderDailog.class.getName(), opened.getComponent().getClassName());
		KarmaReminderDailog reminder = Robolectric.buildActivity(KarmaReminderDailog.class, opened).setup().get();
		Dialog dialog = null;
		StringBuilder shown = new StringBuilder();
		// Dialogs from earlier screens may still be listed, so the one whose base context is the
		// reminder activity is picked out, and every title is kept for the failure message.
		for (Dialog each : ShadowDialog.getShownDialogs()) {
			shown.append(shadowOf(each).getTitle()).append("; ");
			if (((ContextWrapper) each.getContext()).getBaseContext() == reminder)
				dialog = each;
		}
		assertNotNull("the reminder's dialog among: " + shown, dialog);
		String text = ((TextView) dialog.findViewById(R.id.textView1)).getText().toString();
		assertTrue(text.contains("YOGA Karma") && text.contains("Healthy Food Karma"));
		assertFalse(text.contains("SEWA Karma"));
		// The dialog's second button opens My Karmas and finishes the reminder.
		dialog.findViewById(R.id.button2).performClick();
		assertEquals(PersonalKarmaActivity.class.getName(),
				shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reminder.isFinishing());
	}

	@Test
	public void otherwiseANotificationOpensMyKarmasAndBootSetsAlarmsAgain() {
		SplashScreen.alertsHardEnable = false;
		new SampleAlarmReceiver().onReceive(settings, alarm("1"));
		NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		// Without the hard alarm, the receiver posts a notification listing the slot's karmas
		// instead.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("So add it.\n YOGA Karma \n Healthy Food Karma \n",
				shadowOf(notification).getContentText().toString());
		// Tapping the notification opens My Karmas, and the slot number goes along as the "KARMA"
		// extra.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PersonalKarmaActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("1", tap.getStringExtra("KARMA"));

		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(true);
		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(false);
		assertEquals(0, scheduledAlarms());
		// After alerts are switched off, leaving no alarms, a boot broadcast schedules the three
		// slots again.
		new SampleBootReceiver().onReceive(settings, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(3, scheduledAlarms());
		assertNotNull(shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
