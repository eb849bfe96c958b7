/*
 * Settings screen for daily karma reminders and a few app-wide switches. onCreate fills list1 with
 * karma names from KarmaDb and reads which of the three daily slots (1 morning, 2 afternoon, 3
 * evening) are enabled from Db. It then rebuilds the alerts table. Each change made through the
 * dialogs is written to Db, and loadAlerts then redraws the table from the database. Check boxes
 * write straight into static flags on SplashScreen, and the alert-related ones persist them
 * through HomeScreen.saveMarks. The slot flags are shared by the timing dialog, the reminder
 * dialog and the table rows, which all show a disabled slot in red.
 */
package com.cydevik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.cydevik.alarm.SampleAlarmReceiver;
import com.cydevik.data.Db;
import com.cydevik.data.KarmaDb;
import com.cydevik.parse.data.CustomBaseAdapter;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class SettingsScreen extends Activity{
	Button alarmSettingsButton;
	Button messageSettingsButton;
	/**
	 * Armed when the alerts check box is turned on and cancelled when it is turned off.
	 */
	SampleAlarmReceiver alarm = new SampleAlarmReceiver();
	private ListView listView;
	/**
	 * Karma names in KarmaDb order. Spinner positions index into this list, so an alarm row stores
	 * the name text rather than a position.
	 */
	final List<String> list1 = new ArrayList<String>();
	/**
	 * Table that loadAlerts clears and refills. It must be looked up before the first loadAlerts
	 * call.
	 */
	TableLayout item =null;
	/**
	 * The slot flags start true until getActiveAlarmStatus loads them. False makes the matching
	 * slot label red in the dialog and the table.
	 */
	boolean mrgalarm =true;
	boolean noonalarm =true;
	CheckBox chkHardAlram;
	ScrollView itemScrollView=null;
	boolean evenalarm =true;
	CustomBaseAdapter adapter1=null;
	/**
	 * Slot code "1", "2" or "3" set by the radio buttons in showDailog. It is a field and is not
	 * reset per dialog, so a new dialog starts with the last chosen slot.
	 */
	String itemtypeString="1";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.settings_activity);
		
		AdView mAdView = (AdView) findViewById(R.id.admobAdViewBottom);
		AdRequest adRequest = new AdRequest();
		mAdView.loadAd(adRequest);

		itemScrollView =(ScrollView) findViewById(R.id.scrollView2);
		// Runs once per onCreate, so list1 is filled before any reminder dialog can open.
		getKarma();
		final EditText userNameEditText = (EditText) findViewById(R.id.editText1);
		
		
		ImageButton profilephoto = (ImageButton) findViewById(R.id.imageButton1);
		profilephoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SettingsScreen.this, CameraFragment.class);
				startActivity(i);
				
			}
		});

		alarmSettingsButton = (Button) findViewById(R.id.butalarmSettings);
		alarmSettingsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAlarmTimingDailog();
				
			}
		});
		
		messageSettingsButton = (Button) findViewById(R.id.butMessageSettings);
		messageSettingsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFiendDailog();
				
			}
		});
		messageSettingsButton.setVisibility(View.GONE);
		
		CheckBox enableMessageCheckBox = (CheckBox) findViewById(R.id.chkMessage);
		enableMessageCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					SplashScreen.messagesEnable = true;
				} else {
					SplashScreen.messagesEnable = false;
				}
				
			}
		});
		
		Button saveButton = (Button) findViewById(R.id.button2);
		saveButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stores the trimmed name and this device's installation id on the shared user.
				// saveInBackground returns without waiting for the upload.
				final ParseUser user = HomeScreen.currentParseUser;
			    user.put("name", userNameEditText.getText().toString().trim());
			   
				// Associate the device with a user
				ParseInstallation installation = ParseInstallation.getCurrentInstallation();
				user.put("installationId", installation.getInstallationId());
				user.saveInBackground();
			}
		});


		final Button addAlertsButton = (Button) findViewById(R.id.button1);
		addAlertsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDailog(-1);
				
			}
		});
		
		CheckBox enableFacebookCheckBox = (CheckBox) findViewById(R.id.chkFacebook);
		enableFacebookCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					SplashScreen.facebookEnable = true;
				} else {
					SplashScreen.facebookEnable = false;
				}
				
			}
		});

		CheckBox enableAlertsCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		// Assigned here because loadAlerts, called from the listener below and from the try block,
		// reads this field.
		chkHardAlram =  (CheckBox) findViewById(R.id.chkHardAlram);
		enableAlertsCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Turning alerts on shows the table controls and reloads rows. Turning them off
				// also clears the hard-alarm flag. Both branches persist the flags through
				// saveMarks.
				if (isChecked) {
					alarm.setAlarm(SettingsScreen.this);
					itemScrollView.setVisibility(View.VISIBLE);
					addAlertsButton.setVisibility(View.VISIBLE);
					alarmSettingsButton.setVisibility(View.VISIBLE);
					loadAlerts();
					SplashScreen.alertsEnable = true;
					HomeScreen.saveMarks(SettingsScreen.this);
					chkHardAlram.setVisibility(View.VISIBLE);
				} else {
					alarm.cancelAlarm(SettingsScreen.this);
					itemScrollView.setVisibility(View.GONE);
					alarmSettingsButton.setVisibility(View.GONE);
					addAlertsButton.setVisibility(View.GONE);
					SplashScreen.alertsEnable = false;
					SplashScreen.alertsHardEnable = false;
					chkHardAlram.setVisibility(View.GONE);

					HomeScreen.saveMarks(SettingsScreen.this);
				}
				
			}
		});
		
		
		
		item =(TableLayout) findViewById(R.id.alerts_table);
		
		// A failure while reading slots or alarms is printed and skipped, so the screen still
		// opens with the slot flags at their default true.
		try{
			getActiveAlarmStatus();
			loadAlerts();
			
		}catch(Exception e){
			 
			 e.printStackTrace();
		 }
		  
		
		
		// The listener is already attached, and setChecked notifies only on a real state change.
		// Which branch runs here therefore depends on the box's state from the layout. Checking it
		// runs the enable branch, which reloads the table a second time.
		if (SplashScreen.alertsEnable) {
			enableAlertsCheckBox.setChecked(true);
		} else {
			enableAlertsCheckBox.setChecked(false);
		}
		
		if (SplashScreen.facebookEnable) {
			enableFacebookCheckBox.setChecked(true);
		} else {
			enableFacebookCheckBox.setChecked(false);
		}
		
		if (SplashScreen.messagesEnable) {
			enableMessageCheckBox.setChecked(true);
		} else {
			enableMessageCheckBox.setChecked(false);
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		finish();
	}
	
	/**
	 * Appends column 2 of every KarmaDb settings row to list1. Nothing clears the list first.
	 */
	void getKarma(){
		
		KarmaDb d = new KarmaDb(SettingsScreen.this);
		d.open();
		Cursor cu =d.getAllSettings();
		if(cu!=null){
			Log.d("", ""+cu.getCount());
			while(cu.moveToNext()){
				list1.add(cu.getString(2));
			}
			cu.close();
		}
		d.close();
	}

	/**
	 * Shows the friends dialog and stores its list view in the listView field.
	 */
	void showFiendDailog() {
		final Dialog dialog = new Dialog(SettingsScreen.this);
		dialog.setContentView(R.layout.dailog_friends);
		dialog.setTitle("Allow Messages From");
		dialog.setCancelable(true);
		listView = (ListView)dialog.findViewById(R.id.listView1);
		Button butallow = (Button)dialog.findViewById(R.id.butsend);
		butallow.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		dialog.show();
	}


	
	
	
    /**
     * Edits the time and on/off state of the three slot rows in Db, with ids 1 to 3. Done saves
     * them and refreshes the table colours.
     */
    void showAlarmTimingDailog() {
		final Dialog dialog = new Dialog(SettingsScreen.this);
		dialog.setContentView(R.layout.alerttiming_dailog);
		dialog.setTitle("Settings");
		dialog.setCancelable(true);
		final CheckBox chkmrg= (CheckBox) dialog.findViewById(R.id.chkmrg);
		final CheckBox chkeven= (CheckBox) dialog.findViewById(R.id.chkevn);
		final CheckBox chknoon= (CheckBox) dialog.findViewById(R.id.chknoon);
		final EditText hmrg = (EditText) dialog.findViewById(R.id.edTime1);
		final EditText hnoon = (EditText) dialog.findViewById(R.id.edTime2);
		final EditText heven = (EditText) dialog.findViewById(R.id.edTime3);

		final EditText mmrg = (EditText) dialog.findViewById(R.id.edmTime1);
		final EditText mnoon = (EditText) dialog.findViewById(R.id.edmTime2);
		final EditText meven = (EditText) dialog.findViewById(R.id.edmTime3);
		Button btDone = (Button)dialog.findViewById(R.id.button1);
		btDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The && chain short-circuits in order. If the morning entry is invalid, nothing
				// is saved. If the afternoon entry is invalid, the morning row is already updated
				// but the afternoon and evening rows are not, and the dialog stays open.
				if(alertTimingEntry(1,"1",hmrg.getText().toString(),mmrg.getText().toString(), String.valueOf(chkmrg.isChecked()))&&
				alertTimingEntry(2,"2",hnoon.getText().toString(),mnoon.getText().toString(), String.valueOf(chknoon.isChecked()))&&
						alertTimingEntry(3,"3",heven.getText().toString(),meven.getText().toString(), String.valueOf(chkeven.isChecked()))){
					// In-memory flags change only after all three rows are saved. loadAlerts then
					// recolours the rows of disabled slots.
					mrgalarm=chkmrg.isChecked();
					noonalarm=chknoon.isChecked();
					evenalarm=chkeven.isChecked();
					
					loadAlerts();
					dialog.dismiss();
				}
			}
		});
		// The fields are filled synchronously on the UI thread right after show(), so the dialog
		// appears with stored values.
		dialog.show();
		
		
		Db d = new Db(SettingsScreen.this);
		d.open();
		Cursor cu1 = d.getSettingsById(1);
		Cursor cu2 = d.getSettingsById(2);
		Cursor cu3 = d.getSettingsById(3);
		// Column 2 holds hours, 3 minutes, and 4 the enabled state as text. Boolean.valueOf is
		// true only for "true" in any case; null or other text gives false. The cursors are read
		// without moveToFirst, so getSettingsById must return a cursor already on its row.
		hmrg.setText(cu1.getString(2));
		mmrg.setText(cu1.getString(3));
		chkmrg.setChecked(Boolean.valueOf(cu1.getString(4)));
		Log.d("CheckValue",""+Boolean.valueOf(cu1.getString(4)));
		
		hnoon.setText(cu2.getString(2));
		mnoon.setText(cu2.getString(3));
		chknoon.setChecked(Boolean.valueOf(cu2.getString(4)));
		Log.d("CheckValue2",""+Boolean.valueOf(cu2.getString(4)));
		
		heven.setText(cu3.getString(2));
		meven.setText(cu3.getString(3));
		chkeven.setChecked(Boolean.valueOf(cu3.getString(4)));
		Log.d("CheckValue3",""+Boolean.valueOf(cu3.getString(4)));
		cu1.close(); cu2.close(); cu3.close();
		d.close();
	}
	 /**
	  * Loads the three slot flags from column 4 of slot rows 1 to 3, using the same
	  * text-to-boolean rule as the timing dialog.
	  */
	 void getActiveAlarmStatus(){
		 
	 
		Db d = new Db(SettingsScreen.this);
		d.open();
		Cursor cu1 = d.getSettingsById(1);
		Cursor cu2 = d.getSettingsById(2);
		Cursor cu3 = d.getSettingsById(3);
		mrgalarm = Boolean.valueOf(cu1.getString(4));
		noonalarm = Boolean.valueOf(cu2.getString(4));
		evenalarm = Boolean.valueOf(cu3.getString(4));
		cu1.close(); cu2.close(); cu3.close();
		d.close();

	 }

	/**
	 * Empty or non-numeric text gets the same message as an hour or minute out of range. Hours up
	 * to 24 and minutes up to 60 are accepted inclusively.
	 */
	boolean checkTimerValues(String time,String minute){
		boolean valid=false;
		// Out of range until parsed, so a field that does not parse gets the message below.
		int h = 25, m = 61;
		try {
			h = Integer.parseInt(time);
			m = Integer.parseInt(minute);
		} catch (NumberFormatException e) {
		}

		// Hours are checked first: "30" with "99" shows only the hour message. "7" with "" leaves
		// m at 61 and shows the minute message.
		if(h>24){
			Toast.makeText(getBaseContext() , "Please valid hours 0-24", 100).show();
		}else if(m>60){
			Toast.makeText(getBaseContext() , "Please valid mins 0-60", 100).show();
		}else{
			valid=true;	
		}
		return valid;
	}
	 /**
	  * Same validation as alertTimingEntry, but inserts a new settings row instead of updating one
	  * by id.
	  */
	 boolean addalertTimingEntry(String alertType,String h, String m,String enable ){
		 boolean valid=false;
		 if(!checkTimerValues(h, m)){
			 valid =false;
		 }else{
			 Db d = new Db(SettingsScreen.this);
			 d.open();
			d.insertSettings(alertType, h, m, enable);
			d.close();
			valid =true;
		 }
		return valid; 
	 }
	 /**
	  * Updates slot row id with the given time and enabled text. It returns false without touching
	  * Db when checkTimerValues rejects the input.
	  */
	 boolean alertTimingEntry(int id,String alertType,String h, String m,String enable){
		 boolean valid=false;
		 if(!checkTimerValues(h, m)){
			valid =false;

		 }else{
			 Db d = new Db(SettingsScreen.this);
			 d.open();
			d.updateSettings(id, alertType, h, m, enable);
			Log.d("CHECKValue",enable);
			d.close();
			valid =true;
		 }
		 return valid;
	 }

	/**
	 * Opens the reminder dialog. An id of -1 creates a new karma alarm; any other id edits and can
	 * delete that alarm row.
	 */
	void showDailog(final int id) {
		
		final Dialog dialog = new Dialog(SettingsScreen.this);
		dialog.setContentView(R.layout.set_reminder_dailog);
		dialog.setTitle("Set Karma Reminder");
		dialog.setCancelable(true);
		final Spinner spin1 = (Spinner) dialog.findViewById(R.id.spinner1);
		ArrayAdapter<String> dataAdapter;
		dataAdapter = new ArrayAdapter<String>(SettingsScreen.this, android.R.layout.simple_spinner_item, list1);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin1.setAdapter(dataAdapter);
		
		spin1.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> a, View v, int num,
					long arg3) {


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}

		});
		
		final Button btDone = (Button)dialog.findViewById(R.id.save_button);
		final Button btreset = (Button)dialog.findViewById(R.id.btDelete);
		
		RadioButton mrgradioButton = (RadioButton)dialog.findViewById(R.id.radio0);
		
		mrgradioButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					itemtypeString="1";
				}
				Log.d("Radio1",""+itemtypeString);
			}
		});
		
		RadioButton noonradioButton = (RadioButton)dialog.findViewById(R.id.radio1);
		noonradioButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					itemtypeString="2";
				}
				Log.d("Radio2",""+itemtypeString);
			}
		});
		RadioButton evenradioButton = (RadioButton)dialog.findViewById(R.id.radio2);
		evenradioButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					itemtypeString="3";
				}
				Log.d("Radio3",""+itemtypeString);
			}
		});
// Slots switched off in the timing dialog are shown in red so a reminder placed there is visibly
// inactive.
if(!mrgalarm){
	mrgradioButton.setTextColor(Color.RED);
}
if(!noonalarm){
	noonradioButton.setTextColor(Color.RED);
}
if(!evenalarm){
	evenradioButton.setTextColor(Color.RED);
}
		btDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// With list1 empty, getSelectedItemPosition is -1 and list1.get throws. The catch
				// shows a toast and returns before dismiss, so the dialog stays open.
				try{
					Db d = new Db(SettingsScreen.this);
					d.open();
					// Existing rows are updated in place and new ones inserted. Both store the
					// karma name text and the current slot code.
					if(id != -1){
						d.updateKarmaAlarms(id, list1.get(spin1.getSelectedItemPosition()),itemtypeString,"1");
					}else{
						d.insertKarmaAlarms(list1.get(spin1.getSelectedItemPosition()), itemtypeString,"1");
						Log.d("Karma",""+list1.get(spin1.getSelectedItemPosition())+" getSelectedItemPosition() "+(spin1.getSelectedItemPosition())+" itemtypeString "+itemtypeString+" 1"
								+ "");
					}
					
					d.close();
					loadAlerts();		

				}catch(Exception e){
					Toast.makeText(getBaseContext() , "Please enter correct timer", Toast.LENGTH_LONG).show();
					return ;
				}
				dialog.dismiss();
			}
		});
		// Deletes the row with this dialog's id, closes the dialog and redraws the table.
		btreset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Db d = new Db(SettingsScreen.this);
				d.open();
				Log.d("Karma",""+id+"");
				
					d.deleteKarmaAlarmsRow(id);
				
				d.close();
				
				dialog.dismiss();
				loadAlerts();
			}
		});
		

// When editing, the last cursor row wins. Checking a radio button runs its listener, which sets
// itemtypeString to the stored slot. Any error is ignored and the dialog shows unfilled.
if(id!=-1){
	try{
		String item ="";
		String alertType ="";
		Db d= new Db(getApplicationContext());
		d.open();
		Cursor cu = d.getKarmaAlarmsById(id);
		if(cu!=null){
			Log.d("", ""+cu.getCount());
			while(cu.moveToNext()){
				item=cu.getString(1);
				alertType =cu.getString(2);
			}
			spin1.setSelection(list1.indexOf(item));
			if(alertType.equals("1")){
				mrgradioButton.setChecked(true);
			}else if(alertType.equals("2")){
				noonradioButton.setChecked(true);
			}else if(alertType.equals("3")){
				evenradioButton.setChecked(true);
			}
			cu.close();
			d.close();
		}

	}catch(Exception e){

	}

		}
		dialog.show();
		
	}

	/**
	 * Splits seconds into hours, minutes and seconds. For example, 3725 gives {1, 2, 5}. The int
	 * cast binds before the division. A null argument throws on unboxing. Negative input truncates
	 * toward zero: -3725 gives {-1, -2, -5}.
	 */
	public static int[] splitToComponentTimes(Integer totalSeconds)
	{
	    long longVal = totalSeconds.longValue();
	    int hours = (int) longVal / 3600;
	    int remainder = (int) longVal - hours * 3600;
	    int mins = remainder / 60;
	    remainder = remainder - mins * 60;
	    int secs = remainder;

	    int[] ints = {hours , mins , secs};
	    return ints;
	}

	/**
	 * Adds one table row for an alarm, labelling slot "1" to "3" and colouring it red when that
	 * slot is off. Any other code keeps the layout's default text.
	 */
	void addAlertField(final int id, String karma,String alertType) {
		View child = getLayoutInflater().inflate(R.layout.alertfield, null);
		TextView karmaTextView = (TextView) child
				.findViewById(R.id.textView1);
		 TextView timeTextView = (TextView) child.findViewById(R.id.textView2);
		
		karmaTextView.setText(karma);
		if(alertType.equals("1")){
			timeTextView.setText("Morning");
			if(!mrgalarm)
		timeTextView.setTextColor(Color.RED);
		}else if(alertType.equals("2")){
			timeTextView.setText("AfterNoon");
			if(!noonalarm)
		timeTextView.setTextColor(Color.RED);
		}else if(alertType.equals("3")){
			timeTextView.setText("Evening");
			if(!evenalarm)
				timeTextView.setTextColor(Color.RED);
		}
		
		Button changeButton = (Button) child
				.findViewById(R.id.button1);
		// The row id travels in the tag and is converted back to an int on click to reopen the
		// dialog in edit mode. Conversion or dialog errors are ignored.
		changeButton.setTag(id);
changeButton.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Log.d("Karma",""+v.getTag());
		String rowId =String.valueOf(v.getTag());
		try{
			showDailog(Integer.valueOf(rowId));
		}catch(Exception e){
		}
	}
});
		
		item.addView(child);
	}
	
	/**
	 * Adds the header row, reusing the alarm row layout with its button hidden.
	 */
	void setLAbels() {
		View child = getLayoutInflater().inflate(R.layout.alertfield, null);
		TextView karmaTextView = (TextView) child
				.findViewById(R.id.textView1);
		 TextView timeTextView = (TextView) child.findViewById(R.id.textView2);
		
		karmaTextView
				.setText(" Karma ");
		timeTextView.setText(" Reminder ");
		Button changeButton = (Button) child
				.findViewById(R.id.button1);
		changeButton.setVisibility(View.GONE);
		item.addView(child);
	}

	void loadAlerts() {
		
		// On later calls the listener from the previous call is still attached, so this setChecked
		// may run it and save the marks again. On the first call no listener is attached yet.
		if (SplashScreen.alertsHardEnable) {
			chkHardAlram.setChecked(true);
		} else {
			chkHardAlram.setChecked(false);
		}
		
		// A new listener replaces the previous one on each call.
		chkHardAlram.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked) {
					SplashScreen.alertsHardEnable = true;
					HomeScreen.saveMarks(SettingsScreen.this);
				} else {
					SplashScreen.alertsHardEnable = false;
					HomeScreen.saveMarks(SettingsScreen.this);
				}
				
			}
		});
		// Clearing before adding the header keeps repeated calls from duplicating rows.
		item.removeAllViews();
		setLAbels();
		Db d = new Db(SettingsScreen.this);
		d.open();
		Cursor cu = d.getAllKarmaAlarms();
		if(cu!=null){
			Log.d("", ""+cu.getCount());
			while(cu.moveToNext()){
				// Column 0 is the row id, column 1 the karma name and column 2 the slot code.
				addAlertField(cu.getInt(0),cu.getString(1),cu.getString(2));
			}
			cu.close();
			d.close();	
		}
	}
	
}
