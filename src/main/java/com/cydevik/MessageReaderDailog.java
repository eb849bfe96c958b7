/*
 * Shows a pushed user message in an alert over other windows. onCreate parses the JSON in the
 * intent's "com.parse.Data" extra. It builds a title from its "from" value and logs each key. The
 * dialog itself shows the title and message held in ParseCustomReceiver's static fields. Pressing
 * OK, or stopping the activity, finishes it.
 */
package com.cydevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.cydevik.utils.ParseCustomReceiver;
import com.parse.ParseAnalytics;

import java.util.Iterator;

import org.json.JSONObject;

public class MessageReaderDailog extends Activity {
	
	
	String customMsgStringTitle = "", customMsgString = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hides the title of the pop up screen
		 
			
		this.getWindow().setType( WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		 
		 
		 
		 ParseAnalytics.trackAppOpened(getIntent());
		 ParseAnalytics.trackEvent("MsgRead");
		
		 try {
			 Log.e("Parse1", "in onReceive()");
			 JSONObject json = new JSONObject(getIntent().getExtras().getString(
					 "com.parse.Data"));

			 // getString throws if "from" or "msg" is missing, and the catch only logs the error;
			 // a sender "x" gives "x has sent you a Messasge.".
			 String username = json.getString("from");

			 json.getString("msg");

			 customMsgStringTitle = username + " has sent you a Messasge.";		 
			 // load the message of the user
			 customMsgString = getIntent().getExtras().getString("msg");
			 Iterator<String> itr = json.keys();
			 while (itr.hasNext()) {
				 String key = itr.next();
				 Log.d("Parse1", "..." + key + " => " + json.getString(key));
			 }
 		 
		 } catch (Exception e) {
			 Log.d("Parse1", "JSONException: " + e.getMessage());
		 }
		 
		 
		 
	getIntent().getExtras().getString("title");
	getIntent().getExtras().getString("msg");
		 
		AlertDialog.Builder dialog = new AlertDialog.Builder(MessageReaderDailog.this)
        .setTitle(ParseCustomReceiver.customMsgStringTitle)
        .setMessage(ParseCustomReceiver.customMsgString)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                }
            })   ;
		dialog.show();
	

 
	}

	/* close the app when leaving this */
	@Override
	public void onStop() {
		super.onStop();
		// Finishing in onStop keeps the activity from staying behind once it is no longer visible.
		finish();
	}
	

	
	/*disable the touch events*/
	  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return true;
  }


}
