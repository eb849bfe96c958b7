/*
 * Keeps a small SQLite database with three tables, usage, status and push, and offers insert,
 * fetch-by-id and update calls for each. A private Dbhelper creates all three tables the first
 * time the database is opened. Every data method goes through the static db handle, which only
 * open() sets, so open() must be called after construction and before any data call. Rows are
 * addressed by an id the caller passes in, and each update rewrites every column of the row with
 * that id.
 */
package com.cydevik.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InappDb {

	/**
	 * Column names used by both the CREATE statements and the ContentValues and projections below.
	 * KEY_DATE and KEY_DATE_Trans both name the date column, so a rename has to keep every key
	 * matched to the schema.
	 */
	public static final String KEY_ID = "id";
	public static String KEY_DATE = "date";
	public static String KEY_USAGE = "count";
	public static String KEY_DAYS = "days";
	public static String KEY_RATED = "rated";
	public static String KEY_PURCHASED = "purchased";
	public static String KEY_STORE = "store";
	public static String KEY_TRANSACC = "tranacc";
	public static String KEY_CID = "cid";
	public static String KEY_CSECRET = "csecret";
	public static String KEY_DATE_Trans = "date";
	public static String KEY_PACKAGE = "packagename";

	/**
	 * Both fields are static, so all InappDb instances share them. A new constructor call replaces
	 * the helper, and open() on any instance changes db for all of them.
	 */
	private static Dbhelper DBHelper;
	private static SQLiteDatabase db;
	private final Context context;

	private static final String DATABASE_CREATE_USAGE = "create table usage (id integer primary key autoincrement, "
			+ "date text(50) not null,"
			+ "days integer not null,"
			+ "count integer not null);";

	private static final String DATABASE_CREATE_STATUS = "create table status (id integer primary key autoincrement, "
			+ "rated integer not null,"
			+ "date text(50) not null,"
			+ "purchased integer not null);";

	/**
	 * In the push table only cid, csecret and date may be null. An insert that leaves out any
	 * other column fails its not null constraint.
	 */
	private static final String DATABASE_CREATE_PARSE_PUSH = "create table push (id integer primary key autoincrement, "
			+ "rated integer not null,"
			+ "store integer not null,"
			+ "tranacc integer not null,"
			+ "cid text(60),"
			+ "csecret text(60),"
			+ "date text(10),"
			+ "packagename text(60) not null,"
			+ "purchased integer not null);";

	private static final String DATABASE_NAME = "Inapp";
	private static final String DATABASE_TABLE_USAGE = "usage";
	private static final String DATABASE_TABLE_STATUS = "status";
	private static final String DATABASE_TABLE_PARSE_PUSH = "push";
	/**
	 * SQLiteOpenHelper runs onCreate only when no database file exists yet, so editing a CREATE
	 * statement does not change the tables of an existing install.
	 */
	private static final int DATABASE_VERSION = 1;

	public InappDb(Context ctx) {
		this.context = ctx;
		// Only builds the helper. No database file is opened or created until open().
		DBHelper = new Dbhelper(context);
	}

	/**
	 * Writes an explicit id into the autoincrement key. db.insert returns the new row id, or -1
	 * when the insert fails, for example when that id already exists.
	 */
	public long insertUsage(int id, String date, int days, int usage) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_DAYS, days);
		initialValues.put(KEY_USAGE, usage);
		return db.insert(DATABASE_TABLE_USAGE, null, initialValues);
	}

	// Retrieves a particular row
	public Cursor getUsageData(int rowId) throws SQLException {
		// The filter is built by concatenating the int into the SQL, so rowId 3 gives id=3. Asking
		// for distinct rows changes nothing because id is unique.
		Cursor mCursor = 
		db.query(true, DATABASE_TABLE_USAGE, new String[] { KEY_ID, KEY_DATE, KEY_DAYS,
				KEY_USAGE}, KEY_ID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			// Moves to the single matching row. When no row has this id the cursor is empty and
			// moveToFirst returns false, so callers must check before reading columns and must
			// close the cursor themselves.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// Updates a value
	public long updateUsageData(int id, String date, int days, int usage) {
		
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_DAYS, days);
		initialValues.put(KEY_USAGE, usage);
		
		// Returns the number of rows changed: 1 when the id exists, 0 otherwise. An update never
		// creates a missing row, so a first write needs insertUsage.
		return db.update(DATABASE_TABLE_USAGE,
				initialValues, KEY_ID + "=" + id,
				null);
	}

	public long insertAppStatus(int id, int rated, String date, int purchased) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_RATED, rated);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_PURCHASED, purchased);
		return db.insert(DATABASE_TABLE_STATUS, null, initialValues);
	}

	// Retrieves a particular row
	public Cursor getAppStatus(int rowId) throws SQLException {
		// Works like getUsageData: an empty cursor when the id is absent, otherwise positioned on
		// that row.
		Cursor mCursor = 
				db.query(true, 
						DATABASE_TABLE_STATUS, new String[] {
								KEY_ID, KEY_RATED, KEY_DATE, KEY_PURCHASED}, KEY_ID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// Updates a value
	public long updateAppStatus(int id, int rated, String date, int purchased) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_RATED, rated);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_PURCHASED, purchased);
		// Returns 1 or 0 rows changed, the same as updateUsageData.
		return db.update(DATABASE_TABLE_STATUS, initialValues, KEY_ID + "="
				+ id, null);
	}

	// from Parse
	public long insertAppParse(int id, int rated, int store, int transacc,
			String cid, String csecret, String date, String packagename,
			int purchased) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_RATED, rated);
		initialValues.put(KEY_STORE, store);
		initialValues.put(KEY_TRANSACC, transacc);
		initialValues.put(KEY_CID, cid);
		initialValues.put(KEY_CSECRET, csecret);
		// KEY_DATE_Trans is the same date column that the other tables use.
		initialValues.put(KEY_DATE_Trans, date);
		initialValues.put(KEY_PACKAGE, packagename);
		initialValues.put(KEY_PURCHASED, purchased);

		return db.insert(DATABASE_TABLE_PARSE_PUSH, null, initialValues);
	}

	// Retrieves a particular row
	public Cursor getAppParse(int rowId) throws SQLException {
		Cursor mCursor = 
				db.query(true, 
						DATABASE_TABLE_PARSE_PUSH,
						new String[] { KEY_ID, KEY_RATED, KEY_STORE, KEY_TRANSACC, KEY_CID, KEY_CSECRET, KEY_DATE_Trans, KEY_PACKAGE, KEY_PURCHASED }, KEY_ID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// Updates a value
	public long updateAppParse(int id, int rated, int store, int transacc,
			String cid, String csecret, String date, String packagename,
			int purchased) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_RATED, rated);
		initialValues.put(KEY_STORE, store);
		initialValues.put(KEY_TRANSACC, transacc);
		initialValues.put(KEY_CID, cid);
		initialValues.put(KEY_CSECRET, csecret);
		initialValues.put(KEY_DATE_Trans, date);
		initialValues.put(KEY_PACKAGE, packagename);
		initialValues.put(KEY_PURCHASED, purchased);

		// Replaces all nine columns. Passing null for cid, csecret or date clears them, because
		// those columns accept null.
		return db.update(DATABASE_TABLE_PARSE_PUSH, initialValues, KEY_ID + "="
				+ id, null);
	}

	public void open() {
		// On first use getWritableDatabase creates the file and runs onCreate. It can throw if the
		// database cannot be opened.
		db = DBHelper.getWritableDatabase();
	}

	public void close() {
		try {
			// Closing the helper also closes the shared db handle, so data calls need another
			// open() afterwards. Any exception thrown here is ignored.
			DBHelper.close();
		} catch (Exception e) {

		}
	}

	private static class Dbhelper extends SQLiteOpenHelper {
		public Dbhelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs all three CREATE statements on the first open only.
			db.execSQL(DATABASE_CREATE_USAGE);
			db.execSQL(DATABASE_CREATE_STATUS);
			db.execSQL(DATABASE_CREATE_PARSE_PUSH);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
}
