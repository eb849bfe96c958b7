/*
 * Stores karma entries in a local SQLite table named karmas, one row per entry with an item
 * number, karma text, points and a day string. A private SQLiteOpenHelper creates the table the
 * first time the database is opened. Callers must call open before any insert, query, update or
 * delete, because db stays null until then, and should call close when done.
 */
package com.cydevik.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KarmaDb {
public static final String KEY_ID1="id";
	
	public static final String KEY_ID="id";
	/**
	 * These column keys are public and not final, so reassigning one changes the column name used
	 * by every later query or insert here.
	 */
	public static String KEY_SUB_KARMA="subkarma";
	public static String KEY_DATE_STAMP="date";
	public static String KEY_MARKS="marks";
	public static String KEY_ITEM="item";
	public static String KEY_KARMA="karma";
	public static String KEY_POINT="point";
	public static String KEY_DAY="day";
	
	
	
	private final Context context;
	/**
	 * Each KarmaDb has its own helper and handle, so closing one leaves the others open.
	 */
	private Dbhelper DBHelper;
	
	private SQLiteDatabase db;
	public KarmaDb(Context ctx)
	{
		this.context=ctx;
		DBHelper = new Dbhelper(context);
	}
	private static String DATABASE_TABLE_MAIN_KARMA="karmas";
	 
	
	
	/**
	 * Creates the schema only when the database file does not exist yet; an existing file keeps
	 * whatever table it already has.
	 */
	private static class Dbhelper extends SQLiteOpenHelper
	{

		
		public Dbhelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(DATABASE_CREATE_KARMA);
			

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
		}	

	}
	
	public void open()
	{
		db=DBHelper.getWritableDatabase();
	}
	public void close()
	{
		DBHelper.close();
		
	}
	private static final String DATABASE_NAME="KarmaList";
	
	
	private static final int DATABASE_VERSION=2;
	
	
	/**
	 * day is NOT NULL, so insertSettings with a null Day fails and returns -1.
	 */
	private static final String DATABASE_CREATE_KARMA=
			"create table karmas (id integer primary key autoincrement, item integer," +
			"karma varchar,point integer,day text(4) not null);";
	
	
	
	
	/**
	 * A null where clause removes every row; the autoincrement counter is not reset, so later ids
	 * continue past the deleted ones.
	 */
	public void delete(){

	
	db.delete(DATABASE_TABLE_MAIN_KARMA, null, null);
	}
	/**
	 * Returns the new row id, or -1 if the insert fails.
	 */
	public long insertSettings(int itemtype, String karma,int points,String Day)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ITEM, itemtype);
		initialValues.put(KEY_KARMA, karma);
		initialValues.put(KEY_POINT, points);
		initialValues.put(KEY_DAY, Day);
		
		return db.insert(DATABASE_TABLE_MAIN_KARMA, null, initialValues);
	}
	/**
	 * moveToFirst returns false on an empty table, so callers should check the count before
	 * reading columns.
	 */
	public Cursor getAllSettings() throws SQLException 
	{
		Cursor mCursor = db.query(true, DATABASE_TABLE_MAIN_KARMA, new String[] {
				KEY_ID1,				
				KEY_ITEM,KEY_KARMA,KEY_POINT,KEY_DAY}, 
				null, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * This cursor is returned before its first row, so callers must move it before reading; item
	 * goes into the where clause as a plain integer.
	 */
	public Cursor getSettingsByKarmaByItem(int item) throws SQLException 
	{
		Cursor mCursor = db.query(true, DATABASE_TABLE_MAIN_KARMA, new String[] {
				KEY_ID1,				
				KEY_ITEM,KEY_KARMA,KEY_POINT,KEY_DAY}, 
				KEY_ITEM+"="+item, null, null, null, null, null);
		return mCursor;
	}
	
	/**
	 * The name is a bound argument, so quotes inside it need no escaping.
	 */
	public Cursor getSettingsByKarmaByKarmaName(String Karma) throws SQLException 
	{
		Cursor mCursor = db.query(true, DATABASE_TABLE_MAIN_KARMA, new String[] {
				KEY_ID1,				
				KEY_ITEM,KEY_KARMA,KEY_POINT,KEY_DAY}, 
				KEY_KARMA+"=?", new String[] {String.valueOf(Karma)}, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public Cursor getSettingsByKarmaById(int id) throws SQLException {

		Cursor mCursor = db.query(true, DATABASE_TABLE_MAIN_KARMA, new String[] {
				KEY_ID1,				
				KEY_ITEM,KEY_KARMA,KEY_POINT,KEY_DAY},
				KEY_ID + "=" +  id, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * Changes only the day of the row with this id and returns how many rows changed, 0 when no
	 * row has that id.
	 */
	public long updateSettings(int id, String day)
	{
		
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DAY, day);		
		return db.update(DATABASE_TABLE_MAIN_KARMA, initialValues, KEY_ID + "=" +  id, null);

	}
	
}
