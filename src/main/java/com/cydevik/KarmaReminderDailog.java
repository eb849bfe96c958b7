/*
 * Shows an alarm-style karma reminder as a dialog over other windows. onCreate plays a short alarm
 * tone and restores the Parse user and session. It then lists the notes of every stored alarm
 * whose type matches the intent's "KARMA" extra. One button opens PersonalKarmaActivity and the
 * other just closes. Both dismiss the dialog and finish the activity.
 */
package com.cydevik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cydevik.data.Db;
import com.parse.ParseAnalytics;
import com.parse.ParseUser;

public class KarmaReminderDailog extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hides the title of the pop up screen
		 
		// TYPE_SYSTEM_ALERT lets the reminder appear above other apps.
		this.getWindow().setType(
		  WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		 
		ToneGenerator toneGenerator = new ToneGenerator(
				android.media.AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
		// The tone plays for 200 milliseconds on the alarm stream at full volume.
		toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200);

		HomeScreen.getParseUser(KarmaReminderDailog.this);
		
		/* start tracking the app open */
		 
		 
		 ParseAnalytics.trackAppOpened(getIntent());
		 ParseAnalytics.trackEvent("KarmaReminder");
		 
		 
		try {
			HomeScreen.geteUserSession(KarmaReminderDailog.this);
			     // Becomes the user whose session token geteUserSession loaded; a failure is only
			     // printed, and the dialog still appears.
			     ParseUser.become(HomeScreen.currentusertoken);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		Dialog dialog = new Dialog(KarmaReminderDailog.this);
		dialog.setContentView(R.layout.karma_reminder_dailog);
		dialog.setTitle("Karma Reminder");
		// The dialog cannot be cancelled, so the user must press one of the two buttons.
		dialog.setCancelable(false);
		
		try{
			String KarmaAlarmType=getIntent().getStringExtra("KARMA");
			 String KarmaAlarmNotes = "\n";
			 TextView txt = (TextView) dialog.findViewById(R.id.textView1);
			Db d = new Db(getApplicationContext());
			Cursor cu;
 			d.open();
			cu =  d.getKarmaAlarmsByType(KarmaAlarmType);
			if (cu != null)
			{ Log.d("", ""+cu.getCount());
				while (cu.moveToNext()){

					// Column 1 of each alarm row is added on its own line; two rows "a" and "b"
					// give "\n a \n b \n".
					KarmaAlarmNotes += " " + cu.getString(1) + " \n";
				}     
				cu.close();
				d.close();
			}

			// The notes are added to the layout's text. Any error above is swallowed, and the text
			// stays as the layout has it.
			txt.setText(txt.getText() + KarmaAlarmNotes);
		}
		catch(Exception e){}

		
		
		
		Button add_karma = (Button) dialog.findViewById(R.id.button2);
		Button forget_karma = (Button) dialog.findViewById(R.id.button1);

		// open the karma screen and close this one
		add_karma.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intentHomeScreen = new Intent(KarmaReminderDailog.this,
						PersonalKarmaActivity.class);
				startActivity(intentHomeScreen);
				dialog.dismiss();
				finish();
			}
		});
		forget_karma.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Close dialog
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();

	}

	@Override
	public void onStop() {
		super.onStop();
		 
	}
	
	/*disable the touch events*/
	  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Returning true consumes every touch on the activity, so only the dialog's buttons respond.
    return true;
  }

}
