/*
 * Schedules, cancels and handles the daily reminder alarms defined by the rows that
 * Db.getAllSettings returns. setAlarm registers one repeating broadcast per enabled row, and
 * cancelAlarm cancels one per row. Both use the row id as the PendingIntent request code and also
 * switch SampleBootReceiver on or off. When an alarm fires, onReceive either opens
 * KarmaReminderDailog directly or posts a notification listing that reminder type's entries.
 */
package com.cydevik.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;
import android.widget.Toast;

import com.cydevik.KarmaReminderDailog;
import com.cydevik.PersonalKarmaActivity;
import com.cydevik.R;
import com.cydevik.SplashScreen;
import com.cydevik.data.Db;

import java.util.ArrayList;
import java.util.Calendar;

public class SampleAlarmReceiver extends WakefulBroadcastReceiver {
	public static ArrayList<PendingIntent> intentArray = new ArrayList<PendingIntent>();
	/**
	 * Assigned only in setAlarm and read by alarmCode and cancelalarmCode, so it is null on an
	 * instance where setAlarm has not run.
	 */
	private AlarmManager alarmMgr;

	
	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.d("KARMA",intent.getStringExtra("KARMA"));
		Intent i = new Intent(context, KarmaReminderDailog.class);
		i.putExtra("KARMA", intent.getStringExtra("KARMA"));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
		
		
		// The static SplashScreen flag chooses between a full-screen dialog and a notification
		// that leads to PersonalKarmaActivity.
		if (SplashScreen.alertsHardEnable)
			context.startActivity(i);
		else {
			Intent resultIntent = new Intent(context, PersonalKarmaActivity.class);
			resultIntent.putExtra("KARMA", intent.getStringExtra("KARMA"));

			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder
			// type, and the extras of the latest alarm replace the earlier ones.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			   NotificationCompat.Builder mBuilder =
			            new NotificationCompat.Builder(context);
			    Notification mNotification = mBuilder.setSmallIcon(R.drawable.icon_logo)
			            .setTicker("Your destiny need Life Karma")
			            .setWhen(0)
			            .setAutoCancel(true)
			            .setContentTitle("Your destiny need Life Karma")
			            .setPriority(Notification.PRIORITY_HIGH)
			    .setStyle(new NotificationCompat.BigTextStyle()
			    .bigText("So add it." +intent.getStringExtra("KARMA")))
			    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.icon_logo))
			            .setContentText("So add it." +karmaSting(context,intent.getStringExtra("KARMA")))
			            .setContentIntent(resultPendingIntent).
			            build();
			    // A fixed id makes each new reminder replace the notification already shown.
			    int mNotificationId = 1;
			    NotificationManager mNotifyMgr =
			            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			    // Builds the notification and issues it.
			    mNotifyMgr.notify(mNotificationId, mNotification);
		}
	
		
		
	}
	/**
	 * Builds the notification text from column 1 of each row for the given type; rows "A" and "B"
	 * give "\n A \n B \n". On an exception it returns whatever text has been collected so far.
	 */
	String karmaSting(Context cont, String Karma) {
		String karmaString= "\n";
		try {

			Db d = new Db(cont);
			d.open();
			Cursor cu = d.getKarmaAlarmsByType(Karma);

			if (cu != null) {
				Log.d("", "" + cu.getCount());
				while (cu.moveToNext()) {
						
						karmaString=  karmaString +" "+cu.getString(1) +" "+"\n";
					}
				cu.close();
				d.close();
				return karmaString;
			}

		} catch (Exception e) {

		}
		return karmaString;
	}
	public void setAlarm(Context context) {

		alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		Db d = new Db(context);
		d.open();
		Cursor cu = d.getAllSettings();
		if(cu != null){
		Log.d("", "" + cu.getCount());
		while(cu.moveToNext()){
			// Columns are read as id, type, hour, minute and enabled flag, and hour and minute are
			// stored as strings that must parse as integers.
			alarmCode(context, cu.getInt(0), cu.getString(1), Integer.valueOf(cu.getString(2)),
					Integer.valueOf(cu.getString(3)),
					cu.getString(4));
		}
		cu.close();
		d.close();
		}
		ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);

		PackageManager pm = context.getPackageManager();

		// setAlarm enables this component and cancelAlarm disables it. DONT_KILL_APP keeps the
		// running process alive while the state changes.
		pm.setComponentEnabledSetting(receiver,
		        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
		        PackageManager.DONT_KILL_APP);
		

		Toast.makeText(context, "Alarm set",100)
				.show();

	}
/**
 * Boolean.valueOf is true only for "true" in any case, so null or any other text counts as
 * disabled.
 */
void alarmCode(Context context, int unique_code,String alarType,int hh, int mm,String enableString){
	// A slot switched off in the timing dialog gets no alarm.
	if (!Boolean.valueOf(enableString))
		return;
	Intent intent1 = new Intent(context,SampleAlarmReceiver.class);
	intent1.putExtra("KARMA",alarType);
	// The row id as request code keeps each row's PendingIntent distinct. Extras take no part in
	// Intent matching, so cancelalarmCode finds this alarm again from the same id alone.
	PendingIntent alarmIntent	= PendingIntent.getBroadcast(context,unique_code,intent1,0);


		 // First trigger is tomorrow at the configured hour and minute.
        Calendar calendar = Calendar.getInstance();
        // Adding a day before setting the hour means the first trigger is always tomorrow. Seconds
        // are not reset: called Monday at 10:30:15 with 8:00, it fires Tuesday at 08:00:15.
        calendar.setTimeInMillis(System.currentTimeMillis()+(24 * 60 * 60 * 1000));
        calendar.set(Calendar.HOUR_OF_DAY, hh);
        calendar.set(Calendar.MINUTE, mm);

        
		// With setInexactRepeating(), you have to use one of the AlarmManager interval
		// constants--in this case, AlarmManager.INTERVAL_DAY.
		alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
		        AlarmManager.INTERVAL_DAY, alarmIntent);
}
/**
 * Rebuilds the same broadcast PendingIntent that alarmCode registered for this request code, so
 * the alarm manager can match and cancel it.
 */
void cancelalarmCode(Context context, int unique_code,String Karma){
	Intent intent1 = new Intent(context,SampleAlarmReceiver.class);
	intent1.putExtra("KARMA",Karma);
	PendingIntent alarmIntent1	= PendingIntent.getBroadcast(context,unique_code,intent1,0);
	if (alarmMgr != null) {
        alarmMgr.cancel(alarmIntent1);
    }
}
	/**
	 * Cancels every settings row, including rows whose enabled flag is off.
	 */
	public void cancelAlarm(Context context) {
		// If the alarm has been set, cancel it.
		Db d = new Db(context);
		d.open();
		Cursor cu = d.getAllSettings();
		if(cu != null){
		Log.d("", "" + cu.getCount());
		while(cu.moveToNext()){
				cancelalarmCode(context,cu.getInt(0),cu.getString(1));
		}
		cu.close();
		d.close();
		}
		 ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);

		 PackageManager pm = context.getPackageManager();

		 pm.setComponentEnabledSetting(receiver,
		         PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
		         PackageManager.DONT_KILL_APP);
	}
}
