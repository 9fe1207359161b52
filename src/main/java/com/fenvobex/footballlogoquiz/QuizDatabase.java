/*
 * Keeps a logo quiz in a local SQLite database and reads and writes it. DatabaseHelper builds
 * three tables on first open: nowee holds question rows parsed from a raw text resource, and nowaa
 * and nowaaa hold one flag row per question, each starting at 0. onUpgrade rebuilds nowee from the
 * resource and appends flag rows so later versions have more of them. open() must be called before
 * any query or update, since it sets the shared database field, and close() afterwards. Questions
 * and flags are all looked up by their 1-based autoincrement id.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class QuizDatabase extends Activity {

	public static class DatabaseHelper extends SQLiteOpenHelper {

		Context context = null;

		public DatabaseHelper(Context context) {
			// Passing version 7 makes SQLiteOpenHelper run onUpgrade with the stored and new
			// numbers on an existing database, while a new install runs only onCreate.
			super(context, "SQLbaza", null, 7);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE nowee (" + "_idd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_nrr TEXT NOT NULL" + ", " + "_haslo TEXT NOT NULL" + ", "
					+ "_PODPOWIEDZ TEXT NOT NULL" + ", " + "_WIKIPEDIA TEXT NOT NULL" + ", " + "_TRANSFER TEXT NOT NULL" + ", " + "_FACEBOOK TEXT NOT NULL" + ", "
					+ "_WWW TEXT NOT NULL" + ");");

			db.execSQL("CREATE TABLE nowaa (" + "_iddd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_zalczyniet TEXT NOT NULL" + ");");

			db.execSQL("CREATE TABLE nowaaa (" + "_idddd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_wskaz TEXT NOT NULL" + ");");
			// Each flag table gets 270 + 30 + 60 = 360 rows, ids 1..360, the range that
			// resetCompleted and resetPointerFlags walk.
			loadQuestions(this.context, db);
			insertCompletionFlags(this.context, db);
			insertPointerFlags(this.context, db);
			insertCompletionFlagsMid(this.context, db);
			insertCompletionFlagsTail(this.context, db);
			insertPointerFlagsMid(this.context, db);
			insertPointerFlagsTail(this.context, db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Branches are tested in order and the first match wins. Each one drops and rebuilds
			// only nowee, so the rows and values in nowaa and nowaaa survive the upgrade.
			if (oldVersion == 1 && newVersion == 2) {
				System.out.println("Działa");
				db.execSQL("DROP TABLE IF EXISTS nowee");
				db.execSQL("CREATE TABLE nowee (" + "_idd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_nrr TEXT NOT NULL" + ", " + "_haslo TEXT NOT NULL" + ", "
						+ "_PODPOWIEDZ TEXT NOT NULL" + ", " + "_WIKIPEDIA TEXT NOT NULL" + ");");
				loadQuestions(this.context, db);
			} else if (newVersion == 3 && (oldVersion == 1 || oldVersion == 2)) {
				db.execSQL("DROP TABLE IF EXISTS nowee");
				db.execSQL("CREATE TABLE nowee (" + "_idd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_nrr TEXT NOT NULL" + ", " + "_haslo TEXT NOT NULL" + ", "
						+ "_PODPOWIEDZ TEXT NOT NULL" + ", " + "_WIKIPEDIA TEXT NOT NULL" + ");");
				loadQuestions(this.context, db);
			} else if (newVersion == 5) {
				db.execSQL("DROP TABLE IF EXISTS nowee");
				db.execSQL("CREATE TABLE nowee (" + "_idd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_nrr TEXT NOT NULL" + ", " + "_haslo TEXT NOT NULL" + ", "
						+ "_PODPOWIEDZ TEXT NOT NULL" + ", " + "_WIKIPEDIA TEXT NOT NULL" + ", " + "_TRANSFER TEXT NOT NULL" + ", " + "_FACEBOOK TEXT NOT NULL" + ", "
						+ "_WWW TEXT NOT NULL" + ");");
				loadQuestions(this.context, db);
			} else if (newVersion == 6) {
				db.execSQL("DROP TABLE IF EXISTS nowee");
				db.execSQL("CREATE TABLE nowee (" + "_idd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_nrr TEXT NOT NULL" + ", " + "_haslo TEXT NOT NULL" + ", "
						+ "_PODPOWIEDZ TEXT NOT NULL" + ", " + "_WIKIPEDIA TEXT NOT NULL" + ", " + "_TRANSFER TEXT NOT NULL" + ", " + "_FACEBOOK TEXT NOT NULL" + ", "
						+ "_WWW TEXT NOT NULL" + ");");
				loadQuestions(this.context, db);
				// Appends 30 rows to each flag table, so a table holding 270 reaches 300.
				insertCompletionFlagsMid(this.context, db);
				insertPointerFlagsMid(this.context, db);
			} else if (newVersion == 7 && oldVersion == 6) {
				db.execSQL("DROP TABLE IF EXISTS nowee");
				db.execSQL("CREATE TABLE nowee (" + "_idd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_nrr TEXT NOT NULL" + ", " + "_haslo TEXT NOT NULL" + ", "
						+ "_PODPOWIEDZ TEXT NOT NULL" + ", " + "_WIKIPEDIA TEXT NOT NULL" + ", " + "_TRANSFER TEXT NOT NULL" + ", " + "_FACEBOOK TEXT NOT NULL" + ", "
						+ "_WWW TEXT NOT NULL" + ");");
				loadQuestions(this.context, db);
				// Appends 60 rows to each flag table, so a table holding 300 reaches 360.
				insertCompletionFlagsTail(this.context, db);
				insertPointerFlagsTail(this.context, db);
			}

			else if (newVersion == 7 && oldVersion != 6) {
				db.execSQL("DROP TABLE IF EXISTS nowee");
				db.execSQL("CREATE TABLE nowee (" + "_idd INTEGER PRIMARY KEY" + " AUTOINCREMENT, " + "_nrr TEXT NOT NULL" + ", " + "_haslo TEXT NOT NULL" + ", "
						+ "_PODPOWIEDZ TEXT NOT NULL" + ", " + "_WIKIPEDIA TEXT NOT NULL" + ", " + "_TRANSFER TEXT NOT NULL" + ", " + "_FACEBOOK TEXT NOT NULL" + ", "
						+ "_WWW TEXT NOT NULL" + ");");
				loadQuestions(this.context, db);
				// Appends both batches, 30 + 60, so a flag table holding 270 reaches 360.
				insertCompletionFlagsMid(this.context, db);
				insertCompletionFlagsTail(this.context, db);
				insertPointerFlagsMid(this.context, db);
				insertPointerFlagsTail(this.context, db);
			}

		}
	}

	/**
	 * The loop counter only counts rows, because ids come from AUTOINCREMENT. The context
	 * parameter is not read. Reusing one ContentValues works because each pass overwrites the same
	 * key.
	 */
	private static void insertCompletionFlags(Context context, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < 270; i++) {
			cv.put("_zalczyniet", 0);
			db.insert("nowaa", null, cv);
		}
	}

	/**
	 * Adds 30 rows (counter 270..299) to nowaa.
	 */
	private static void insertCompletionFlagsMid(Context context, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		for (int i = 270; i < 300; i++) {
			cv.put("_zalczyniet", 0);
			db.insert("nowaa", null, cv);
		}
	}

	/**
	 * Adds 60 rows (counter 300..359) to nowaa.
	 */
	private static void insertCompletionFlagsTail(Context context, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		for (int i = 300; i < 360; i++) {
			cv.put("_zalczyniet", 0);
			db.insert("nowaa", null, cv);
		}
	}

	/**
	 * Same as insertCompletionFlags but for _wskaz in nowaaa: 270 rows set to 0.
	 */
	private static void insertPointerFlags(Context context, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < 270; i++) {
			cv.put("_wskaz", 0);
			db.insert("nowaaa", null, cv);
		}
	}

	private static void insertPointerFlagsMid(Context context, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		for (int i = 270; i < 300; i++) {
			cv.put("_wskaz", 0);
			db.insert("nowaaa", null, cv);
		}
	}

	private static void insertPointerFlagsTail(Context context, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		for (int i = 300; i < 360; i++) {
			cv.put("_wskaz", 0);
			db.insert("nowaaa", null, cv);
		}
	}

	/**
	 * Each line of questions1, decoded as Cp1250, becomes one nowee row, with its ';'-separated
	 * fields stored in order as _nrr, _haslo, _PODPOWIEDZ, _WIKIPEDIA, _TRANSFER, _FACEBOOK and
	 * _WWW. Fields after the seventh are ignored. split drops trailing empty strings, so
	 * "a;b;c;d;e;f;" gives only 6 elements and strings[6] throws.
	 */
	private static void loadQuestions(Context context, SQLiteDatabase db) {
		InputStream inputStream = context.getResources().openRawResource(R.raw.questions1);
		// Any exception, including one from a line that is too short, ends loading without notice.
		// Rows already inserted stay. The stream is closed either way.
		try (inputStream) {
			InputStreamReader streamReader = new InputStreamReader(inputStream, "Cp1250");
			BufferedReader reader = new BufferedReader(streamReader);
			String line;
			while ((line = reader.readLine()) != null) {
				String[] strings = line.split(";");
				ContentValues cv = new ContentValues();
				cv.put("_nrr", strings[0]);
				cv.put("_haslo", strings[1]);
				cv.put("_PODPOWIEDZ", strings[2]);
				cv.put("_WIKIPEDIA", strings[3]);
				cv.put("_TRANSFER", strings[4]);
				cv.put("_FACEBOOK", strings[5]);
				cv.put("_WWW", strings[6]);
				db.insert("nowee", null, cv);
			}
		} catch (Exception e) {
		}
	}

	private SQLiteDatabase database;
	private final Context context;
	private DatabaseHelper dbHelper;

	/**
	 * Only stores the context; open() must follow before any other call.
	 */
	public QuizDatabase(Context c) {
		this.context = c;
	}

	/**
	 * getWritableDatabase runs onCreate or onUpgrade when needed. Returning this allows new
	 * QuizDatabase(c).open().
	 */
	public QuizDatabase open() {
		dbHelper = new DatabaseHelper(this.context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public HashMap<String, String> getQuestion(int questionIndex) {
		String[] columns = new String[] { "_idd", "_nrr", "_haslo", "_PODPOWIEDZ", "_WIKIPEDIA", "_TRANSFER", "_FACEBOOK", "_WWW" };
		Cursor cursor = this.database.query("nowee", columns, "_idd=" + questionIndex, null, null, null, null);
		HashMap<String, String> questions = new HashMap<String, String>();
		if (cursor != null) {
			cursor.moveToFirst();
			String answer = cursor.getString(2);
			String hint = cursor.getString(3);
			String wikiLink = cursor.getString(4);
			String transferLink = cursor.getString(5);
			String facebookLink = cursor.getString(6);
			String wwwLink = cursor.getString(7);
			questions.put("has", answer);
			questions.put("pod", hint);
			questions.put("wik", wikiLink);
			questions.put("tra", transferLink);
			questions.put("fac", facebookLink);
			questions.put("www", wwwLink);
			cursor.close();
		}
		return questions;
	}

	/**
	 * Sets _wskaz on the nowaaa row with that id. An index outside the stored ids matches no row
	 * and changes nothing.
	 */
	public void updatePointerFlag(int index, int value) {
		ContentValues cv = new ContentValues();
		cv.put("_wskaz", value);
		this.database.update("nowaaa", cv, "_idddd=" + index, null);
	}

	/**
	 * Closing the helper closes the database it opened. The database field must not be used again
	 * until open() runs.
	 */
	public void close() {
		this.dbHelper.close();
	}

	/**
	 * Sets _zalczyniet to 1 for the row with that id; resetCompleted is the only call here that
	 * sets it back to 0.
	 */
	public void markCompleted(int index) {
		ContentValues cv = new ContentValues();
		cv.put("_zalczyniet", 1);
		this.database.update("nowaa", cv, "_iddd=" + index, null);
	}

	/**
	 * Returns a one-entry map under key "zalczynie" holding _zalczyniet as text, "0" or "1" for
	 * values written by this class.
	 */
	public HashMap<String, String> getCompleted(int index) {
		String[] columns = new String[] { "_iddd", "_zalczyniet" };
		Cursor cursor = this.database.query("nowaa", columns, "_iddd=" + index, null, null, null, null);
		HashMap<String, String> completed = new HashMap<String, String>();
		if (cursor != null) {
			cursor.moveToFirst();
			String completedFlag = cursor.getString(1);
			completed.put("zalczynie", completedFlag);
			cursor.close();
		}
		return completed;
	}

	/**
	 * Runs one update per id from 1 to 360, setting each to 0. Ids past the table's row count
	 * match nothing.
	 */
	public void resetCompleted() {
		ContentValues cv = new ContentValues();
		for (int i = 1; i <= 360; i++) {
			cv.put("_zalczyniet", 0);
			this.database.update("nowaa", cv, "_iddd=" + i, null);
		}
	}

	/**
	 * Returns _wskaz as text under key "czywskaz". It can hold any int given to updatePointerFlag.
	 */
	public HashMap<String, String> getPointerFlag(int index) {
		String[] columns = new String[] { "_idddd", "_wskaz" };
		Cursor cursor = this.database.query("nowaaa", columns, "_idddd=" + index, null, null, null, null);
		HashMap<String, String> pointerFlag = new HashMap<String, String>();
		if (cursor != null) {
			cursor.moveToFirst();
			String hintFlag = cursor.getString(1);
			pointerFlag.put("czywskaz", hintFlag);
			cursor.close();
		}
		return pointerFlag;
	}

	/**
	 * Runs one update per id from 1 to 360, setting _wskaz to 0, matching the 360 rows onCreate
	 * inserts.
	 */
	public void resetPointerFlags() {
		ContentValues cv = new ContentValues();
		for (int i = 1; i <= 360; i++) {
			cv.put("_wskaz", 0);
			this.database.update("nowaaa", cv, "_idddd=" + i, null);
		}
	}

}
