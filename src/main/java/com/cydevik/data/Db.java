/*
 * Wraps one SQLite database holding four tables, each keyed by an autoincrement id with every
 * other column declared as text: note for karma entries, confession, setting for alarm times, and
 * karmaalarm. The nested helper creates all four tables the first time the file is opened. open()
 * must be called before any insert, update, delete or query, because the handle stays null until
 * then. Inserts return the new row id or -1, updates the count of changed rows, and queries hand
 * back a Cursor the caller reads and closes.
 */
package com.cydevik.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Db {
	/**
	 * Both constants name the primary key column shared by all four tables.
	 */
	public static final String KEY_ID="id";
	public static final String KEY_ID1="id";

	
	
	/**
	 * Column names for note; confession reuses date, day, marks and comment.
	 */
	public static String KEY_KARMA="karma";
	public static String KEY_SUB_KARMA="subkarma";
	/**
	 * Confessions store values such as "5 March" here and "05" in day.
	 */
	public static String KEY_DATE_STAMP="date";
	public static String KEY_DAY="day";
	public static String KEY_MARKS="marks";
	public static String KEY_COMMENT="comment";
	
	/**
	 * Every Db instance opens this same file.
	 */
	private static final String DATABASE_NAME="Sample";
	private static String DATABASE_TABLE_MAIN="note";
	private static String DATABASE_TABLE_CONFESSION="confession";
	/**
	 * onCreate runs only when no database file exists yet, so edits to the create statements below
	 * don't reach a device that already has the file at this version.
	 */
	private static final int DATABASE_VERSION=1;
	private Dbhelper DBHelper;
	private SQLiteDatabase db;
	private final Context context;
	
	/**
	 * SQLite doesn't enforce the lengths in text(n); the only constraint is that comment is not
	 * null, so a null comment makes insert return -1.
	 */
	private static final String DATABASE_CREATE_MAIN=
		"create table note (id integer primary key autoincrement, "
		+"karma text(50),"
		+"subkarma text(50),"
		+"date text(50),"
		+"day text(50),"
		+"marks text(50),"
		+"comment text(150) not null"
		+");";
	
	/**
	 * Same layout as note without karma and subkarma; the wider comment length is likewise not
	 * enforced.
	 */
	private static final String DATABASE_CREATE_CONFESSION=
			"create table confession (id integer primary key autoincrement, "
			+"date text(50),"
			+"day text(50),"
			+"marks text(50),"
			+"comment text(250) not null"
			+");";
	
	/**
	 * Column names for setting; alarmtype and enable are shared with karmaalarm.
	 */
	public static String KEY_ITEM_Type="alarmtype";
	public static String KEY_TIME_HH="hh";
	public static String KEY_TIME_MM="mm";
	public static String KEY_ENABLED="enable";
	private static String DATABASE_TABLE_SETTINGS="setting";
	
	/**
	 * enable is the only required column; hours and minutes are kept as text.
	 */
	private static final String DATABASE_CREATE_SETTINGS=
			"create table setting (id integer primary key autoincrement, "
			+"alarmtype text(20),"
			+"hh text(20),"
			+"mm text(20),"
			+"enable text(10) not null"
			+");";
	
	public static String KEY_ITEM="item";
	private static String DATABASE_TABLE_KARMA_ALARM="karmaalarm";
	
	private static final String DATABASE_CREATE_KARMA_ALARM=
			"create table karmaalarm (id integer primary key autoincrement, "
			+"item text(150),"
			+"alarmtype text(10),"
			+"enable text(10) not null"
			+");";
	
	
	public Db(Context ctx)
	{
		this.context=ctx;
		// Each Db has its own helper and handle, so closing one leaves the others open.
		DBHelper=new Dbhelper(context);
	}
	
	 /**
	  * Creates the file and all tables on first use through Dbhelper.
	  */
	 public void open()
	 {
		 db=DBHelper.getWritableDatabase();
	 }
	
	 /**
	  * After this the db field refers to a closed handle, so later calls fail until open() runs
	  * again.
	  */
	 public void close()
	 {
		 DBHelper.close();
	 }
	
	 /**
	  * Removes every row from note only; the other three tables are untouched.
	  */
	 public void delete()
	 {
		 db.delete(DATABASE_TABLE_MAIN, null, null);
	 }
	 

	 /**
	  * Returns the new row id, or -1 if SQLite rejects the row, for example for a null comment.
	  */
	 public long insertKarma(String karma,String subkarma,String date,String day,String marks,String comment)
		{
			ContentValues initialValues=new ContentValues();
			initialValues.put(KEY_KARMA, karma);
			initialValues.put(KEY_SUB_KARMA, subkarma);
			initialValues.put(KEY_DATE_STAMP, date);
			initialValues.put(KEY_DAY, day);
			initialValues.put(KEY_MARKS, marks);
			initialValues.put(KEY_COMMENT, comment);
			return db.insert(DATABASE_TABLE_MAIN, null, initialValues);
		}
		
	
	 /**
	  * rowId is an int, so concatenating it into the where clause yields only digits; the cursor
	  * starts before the first row.
	  */
	 public Cursor getKarmaById(int rowId)throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_MAIN, new String[]{KEY_ID,KEY_KARMA,KEY_SUB_KARMA,KEY_DATE_STAMP,KEY_DAY,KEY_MARKS,KEY_COMMENT},KEY_ID+"="+rowId, null, null,null,null,null);
		 return mCursor;
	 }
	
	 public Cursor getAllKarma() throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_MAIN, new String[]{KEY_ID,KEY_KARMA,KEY_SUB_KARMA,KEY_DATE_STAMP,KEY_DAY,KEY_MARKS,KEY_COMMENT}, null, null, null, null, null, null);
		 return mCursor;
	 }
	 
	 /**
	  * Matches day exactly through the bound placeholder, newest rows first by id.
	  */
	 public Cursor getKarmaByDay(String day) throws SQLException{
		 Cursor mCursor = db.query(true, DATABASE_TABLE_MAIN, new String[]{KEY_ID,KEY_KARMA,KEY_SUB_KARMA,KEY_DATE_STAMP,KEY_DAY,KEY_MARKS,KEY_COMMENT}, KEY_DAY+"=?", new String[]{String.valueOf(day)}, null,null,"id DESC",null);
		 return mCursor;
	 }
	 
	 
	 
	 
	 //Confession
	 public long insertConfession(String date,String day,String marks,String comment)
		{
			// The fragment passes the date, the two-digit day, "10" and the trimmed text.
			ContentValues initialValues=new ContentValues();
			initialValues.put(KEY_DATE_STAMP, date);
			initialValues.put(KEY_DAY, day);
			initialValues.put(KEY_MARKS, marks);
			initialValues.put(KEY_COMMENT, comment);
			return db.insert(DATABASE_TABLE_CONFESSION, null, initialValues);
		}
		
	 public Cursor getConfessionById(int rowId)throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_CONFESSION, new String[]{KEY_ID,KEY_DATE_STAMP,KEY_DAY,KEY_MARKS,KEY_COMMENT},KEY_ID+"="+rowId, null, null,null,null,null);
		 return mCursor;
	 }
	 
	 /**
	  * Newest first, since autoincrement ids grow with each insert.
	  */
	 public Cursor getAllConfession() throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_CONFESSION, new String[]{KEY_ID,KEY_DATE_STAMP,KEY_DAY,KEY_MARKS,KEY_COMMENT}, null, null, null, null, "id DESC", null);
		 return mCursor;
	 }
	 
	 
	 //Settings
	 public long insertSettings(String itemtype,String hh,String mm,String enable)
		{
			ContentValues initialValues=new ContentValues();
			initialValues.put(KEY_ITEM_Type, itemtype);
			initialValues.put(KEY_TIME_HH, hh);
			initialValues.put(KEY_TIME_MM, mm);
			initialValues.put(KEY_ENABLED, enable);
			return db.insert(DATABASE_TABLE_SETTINGS, null, initialValues);
		}
		
	 /**
	  * Overwrites all four columns of the row with this id and returns the number of rows changed,
	  * 0 if no row has it.
	  */
	 public long updateSettings(int id,String itemtype,String hh,String mm,String enable)
		{
			ContentValues initialValues=new ContentValues();
			initialValues.put(KEY_ITEM_Type, itemtype);
			initialValues.put(KEY_TIME_HH, hh);
			initialValues.put(KEY_TIME_MM, mm);
			initialValues.put(KEY_ENABLED, enable);
			return db.update(DATABASE_TABLE_SETTINGS, initialValues, KEY_ID+"="+id, null);
		}
	 
	 /**
	  * Does nothing when no row has this id.
	  */
	 public void deleteSettingsRow(int rowId){
		 db.delete(DATABASE_TABLE_SETTINGS, KEY_ID+"="+rowId, null);
	 }
		
	 /**
	  * Unlike the other lookups, this moves to the first row so columns can be read straight away;
	  * on an empty result moveToFirst returns false and the cursor stays off any row.
	  */
	 public Cursor getSettingsById(int rowId)throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_SETTINGS, new String[]{KEY_ID,KEY_ITEM_Type,KEY_TIME_HH,KEY_TIME_MM,KEY_ENABLED},KEY_ID+"="+rowId, null, null,null,null,null);
		 if(mCursor!=null){
			 mCursor.moveToFirst();
		 }
		 return mCursor;
	 }
	 
	 public Cursor getAllSettings() throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_SETTINGS, new String[]{KEY_ID,KEY_ITEM_Type,KEY_TIME_HH,KEY_TIME_MM,KEY_ENABLED}, null, null, null, null, null, null);
		 return mCursor;
	 }
	 
	 /**
	  * Filters on the alarmtype column, newest first.
	  */
	 public Cursor getSettingsByDay(String alarmType) throws SQLException{
		 Cursor mCursor = db.query(true, DATABASE_TABLE_SETTINGS, new String[]{KEY_ID,KEY_ITEM_Type,KEY_TIME_HH,KEY_TIME_MM,KEY_ENABLED}, KEY_ITEM_Type+"=?", new String[]{String.valueOf(alarmType)}, null,null,"id DESC",null);
		 return mCursor;
	 }
	 
	 
	 
	 //KarmaAlarms
	 public long insertKarmaAlarms(String item,String itemtype,String enable)
		{
			ContentValues initialValues=new ContentValues();
			initialValues.put(KEY_ITEM, item);
			initialValues.put(KEY_ITEM_Type, itemtype);
			initialValues.put(KEY_ENABLED, enable);
			return db.insert(DATABASE_TABLE_KARMA_ALARM, null, initialValues);
		}
		
	 /**
	  * Returns 0 when no karmaalarm row has this id.
	  */
	 public long updateKarmaAlarms(int id,String item,String itemtype,String enable)
		{
			ContentValues initialValues=new ContentValues();
			initialValues.put(KEY_ITEM, item);
			initialValues.put(KEY_ITEM_Type, itemtype);
			initialValues.put(KEY_ENABLED, enable);
			return db.update(DATABASE_TABLE_KARMA_ALARM, initialValues, KEY_ID+"="+id, null);
		}
	 
	 public void deleteKarmaAlarmsRow(int rowId){
		 db.delete(DATABASE_TABLE_KARMA_ALARM, KEY_ID+"="+rowId, null);
	 }
		
	 public Cursor getKarmaAlarmsById(int rowId)throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_KARMA_ALARM, new String[]{KEY_ID,KEY_ITEM,KEY_ITEM_Type,KEY_ENABLED},KEY_ID+"="+rowId, null, null,null,null,null);
		 return mCursor;
	 }
	 
	 /**
	  * No order is given, so row order is whatever SQLite returns.
	  */
	 public Cursor getKarmaAlarmsByType(String alarmType) throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_KARMA_ALARM, new String[]{KEY_ID,KEY_ITEM,KEY_ITEM_Type,KEY_ENABLED}, KEY_ITEM_Type+"=?", new String[]{String.valueOf(alarmType)}, null, null, null, null);
		 return mCursor;
	 }
	 
	 public Cursor getAllKarmaAlarms() throws SQLException{
		 Cursor mCursor=db.query(true, DATABASE_TABLE_KARMA_ALARM, new String[]{KEY_ID,KEY_ITEM,KEY_ITEM_Type,KEY_ENABLED}, null, null, null, null, null, null);
		 return mCursor;
	 }
	 
	 
	 
	   /**
	    * Opens DATABASE_NAME at version 1; its onCreate builds all four tables in one pass.
	    */
	   private static class Dbhelper extends SQLiteOpenHelper
	 {

		public Dbhelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE_MAIN);
		db.execSQL(DATABASE_CREATE_CONFESSION);
		db.execSQL(DATABASE_CREATE_SETTINGS);
		db.execSQL(DATABASE_CREATE_KARMA_ALARM);
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		 
	 }

}
