/*
 * Sets up the app's libraries at startup and holds app-wide state in static fields. onCreate
 * registers the Parse subclasses, initializes Facebook, Parse and Twitter, and then loads saved
 * values. Settings go into SplashScreen's statics, and rating, purchase and usage counters come
 * from row 1 of InappDb. The check and update methods move those statics to and from InappDb. If
 * row 1 cannot be read or updated, it is inserted with the current values. The preference helpers
 * store a raised translation limit that only lasts for the day it was set.
 */
package com.cydevik;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.cydevik.parse.data.Confession;
import com.cydevik.parse.data.Friend;
import com.cydevik.parse.data.Karmas;
import com.cydevik.utils.InappDb;
import com.cydevik.utils.ParseCustomReceiver;
import com.cydevik.utils.Utility;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseTwitterUtils;
import com.parse.ParsePush;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GlobalApplication extends Application {

	static final String TAG = "KarmaLife";
	
	public static String TRANSLATIONL_COUNT_LIMIT_Date_Increased = "";
	public static int mIsRated=0,mIsPurchased=0;
	public static int transCount = 0;
	public static String purchasedDate = "";
	public static String currentDate = "";
	public static int  daysCount = 0;
	/**
	 * Starts at 7, but getPreferences replaces it with the stored value, or with 5.
	 */
	public static int  TRANSLATIONL_COUNT_LIMIT = 7;
	public static int  APP_RATE_LIMIT = 5;
	public static int PREF_TIMES_INAPP_CALLED = 1;
	public static String StoreType="";

     /**
      * The three account-flow values 0, 1 and 2; TRANSLATIONL_ACC_Flow starts at the first.
      */
     public static int TRANSLATIONL_Auto_Account = 0;
     public static int TRANSLATIONL_Special_Premium_Account = 1;
     public static int TRANSLATIONL_Custom_Account = 2;
     public static int TRANSLATIONL_ACC_Flow = TRANSLATIONL_Auto_Account;

	public static String translationAccDate = "";
	
 
	public static String cid="";
	public static String csecret="";
	public static String transACCDate = "";
	/**
	 * A day-only format, so two times on the same day format the same, and a parsed value falls at
	 * midnight.
	 */
	private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	
	@Override
	public void onCreate() {
		super.onCreate();

		
		FacebookSdk.sdkInitialize(getApplicationContext());
 		// Subclasses are registered before Parse.initialize, as the Parse SDK requires.
 		ParseObject.registerSubclass(Karmas.class);
		ParseObject.registerSubclass(Friend.class);
		ParseObject.registerSubclass(Confession.class);
 
		// The local datastore is enabled in the configuration: the served SDK refuses it after
		// initialize. Pushes are handled by the manifest's Parse receiver.
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server_url))
				.enableLocalDataStore()
				.build());
		 
		 ParseTwitterUtils.initialize(getString(R.string.twitter_consumer_key),
					getString(R.string.twitter_consumer_secret)); 
		// Loads settings first, then the InappDb status and usage, so the statics are filled once
		// onCreate returns.
		getMarks(); 
		
		checkAppStatus(GlobalApplication.this);
		checkAppUsage(GlobalApplication.this);
	}
	
	
	
	public void getMarks(){
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The defaults apply when a key was never saved: 10 marks, Facebook on, all alert and
		// message options off.
		SplashScreen.karmaMarksLatestMonth = sharedPrefs.getInt("marks", 10);
		SplashScreen. facebookEnable = sharedPrefs.getBoolean("facebbok", true);
		
		 SplashScreen.alertsEnable = sharedPrefs.getBoolean("alerts", false);
		 SplashScreen. messagesEnable = sharedPrefs.getBoolean("messages", false);
		 SplashScreen.alertsHardEnable = sharedPrefs.getBoolean("alertshard", false);
	
	}
	
	 public static void checkAppStatus(Context cont) {
		   InappDb db=null;
			try{
				db =  new InappDb(cont);
				db.open();
				// Reads row 1: column 1 holds the rated flag, 2 the purchase date and 3 the
				// purchased flag.
				Cursor cur = db.getAppStatus(1);
				mIsRated = cur.getInt(1);
				purchasedDate = cur.getString(2);
				mIsPurchased = cur.getInt(3);
				Utility.log(mIsRated+"  "+mIsPurchased+" "+purchasedDate);
				
			}catch(Exception e){
				// If row 1 is missing or unreadable, it is created from the current statics, which
				// are 0, "" and 0 on a first run.
				db.insertAppStatus(1,mIsRated,purchasedDate,mIsPurchased);
				
			}
			db.close();
			
	}
	    public static void  updateAppUsage(Context cont){
	    	
	    	InappDb db=null;
			try{
				 db =  new InappDb(cont);
				db.open();
				// Writes the in-memory usage counters back to row 1.
				db.updateUsageData(1,currentDate, daysCount,transCount);
				Utility.log("Global"+mIsRated+"  "+mIsPurchased+" "+purchasedDate);
				
			}catch(Exception e){
				db.insertUsage(1,GlobalApplication.dateLogicCurrent(), daysCount,transCount);
				
			}
			db.close();
			
	    	
	    }
	  
	    public void  checkAppUsage(Context cont){
	    	
	    	InappDb db=null;
			try{
				 db =  new InappDb(cont);
				db.open();
				// Columns 1 to 3 of usage row 1 hold the last-use date, the day count and the
				// translation count.
				Cursor cur2 = db.getUsageData(1);
				currentDate = cur2.getString(1);
				daysCount = cur2.getInt(2);
				transCount= cur2.getInt(3);
				// Runs after the load, so the counters can move on to a new day before anything
				// else reads them.
				daysCountLogic();
				Utility.log(mIsRated+"  "+mIsPurchased+" "+purchasedDate);
				
			}catch(Exception e){
				db.insertUsage(1,GlobalApplication.dateLogicCurrent(), daysCount,transCount);
				e.printStackTrace();
				
			}
			db.close();
			
	    	
	    }
	    
	    
	    
		 /**
		  * Any exception takes the catch path and inserts row 1.
		  */
		 public static void  updateAppStatus(Context cont){
		    	
		    	InappDb db=null;
				try{
					 db =  new InappDb(cont);
					db.open();
					db.updateAppStatus(1,mIsRated,purchasedDate,mIsPurchased);
					
					if(mIsRated==1)
						{
						// Once rated, the device joins the "Rated" push channel and leaves
						// "Rated_Latter".
						ParsePush.subscribeInBackground("Rated");
						ParsePush.unsubscribeInBackground("Rated_Latter"); 
						}
					// A purchase moves the device from "freemium" to "Premium", except when
					// ParseCustomReceiver.specialPremium is set.
					if(mIsPurchased==1&&!ParseCustomReceiver. specialPremium)
					{
						ParsePush.subscribeInBackground("Premium");
						ParsePush.unsubscribeInBackground("freemium");
					}
					Utility.log(mIsRated+"  "+mIsPurchased+" "+purchasedDate);
					
				}catch(Exception e){
					db.insertAppStatus(1,mIsRated,purchasedDate,mIsPurchased);
					
				}
				db.close();
				
		    	
		    }
		 
		  static void savePreferences(Context context,String mstartDate,int LimitCnt) {
			// Obtain a reference to the SharedPreferences file for this app
			SharedPreferences settings = context.getSharedPreferences(TAG, MODE_PRIVATE);
			// Obtain the app's Editor for this SharedPreferences file
			SharedPreferences.Editor editor = settings.edit();
			
			// Store the following key/value pairs
			editor.putString("TranslationCountLimitDate", mstartDate);
			// getPreferences reads these two keys back from the same TAG-named file.
			editor.putInt("TranslationLimit", LimitCnt);

			// Commit the transaction
			editor.commit();
		}
		  
		  public static String dateLogicCurrent(){
			  Date date = new Date();
			     String   dateToday= formatter.format(date);
			     return dateToday;
		  }
		  
		  public static  void daysCountLogic() {
			
			     Date date = new Date();
			     String   dateToday= formatter.format(date);
		
			     // On the first run of a new day, daysCount goes up by one and transCount goes
			     // back to 0. For example, a stored day of yesterday with 3 days and 4
			     // translations becomes 4 days and 0 translations. currentDate itself is not
			     // changed here.
			     if(!currentDate.equals(dateToday))
			     {
			    	 ++daysCount;
			    	 transCount = 0;
			     }
		}
		  
		  /**
			 * Get preferences
			 * 
			 * @param context
			 *            Context
			 */
			static void getPreferences(Context context) {
				SharedPreferences app_preferences = context.getSharedPreferences(TAG, MODE_PRIVATE);
				// A missing key gives 5, not the field's starting value of 7.
				TRANSLATIONL_COUNT_LIMIT = app_preferences.getInt("TranslationLimit", 5);
																		
				TRANSLATIONL_COUNT_LIMIT_Date_Increased = app_preferences.getString("TranslationCountLimitDate","");
																						
				Date date1= null;
			
			 Date date = new Date();
		     String   dateToday= formatter.format(date);
		    
				try {
					         // An empty stored date cannot be parsed, so it goes to the catch,
					         // which also resets the limit to 5.
					         date1 = formatter.parse(TRANSLATIONL_COUNT_LIMIT_Date_Increased);
                             date = formatter.parse(dateToday);
					         if(date1.before(date))// a limit raised today is not before today
					         {// reset the limit
						       TRANSLATIONL_COUNT_LIMIT = 5;
						       TRANSLATIONL_COUNT_LIMIT_Date_Increased = "";
					         }
			        } catch (Exception e) {
								TRANSLATIONL_COUNT_LIMIT = 5;
						       TRANSLATIONL_COUNT_LIMIT_Date_Increased = "";
						       e.printStackTrace();
					}
			}
			 
			
}
