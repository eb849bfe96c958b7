/*
 * When the boot broadcast arrives, schedules the reminder alarms again through a new
 * SampleAlarmReceiver; broadcasts with any other action are ignored.
 */
package com.cydevik.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the reminder alarms again after the device boots. SampleAlarmReceiver enables this
 * receiver when alarms are set and disables it when they are cancelled.
 */
public class SampleBootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
			new SampleAlarmReceiver().setAlarm(context);
	}
}
