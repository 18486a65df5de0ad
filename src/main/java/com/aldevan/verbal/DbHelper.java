/*
 * Builds an SQLite table of questions on the first open and reads it back as Question objects in
 * insertion order. onCreate streams each bank file line by line through one compiled insert, so
 * ids follow file order and then line order, and getAllQuestions sorts by that id. Each call to
 * getAllQuestions opens and then closes the helper, so callers keep only the returned list.
 */
package com.aldevan.verbal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the shared question list. The database is filled once, when it is created, from the bank
 * files in assets/questions: read in name order, one question a line (question, options A to D and
 * the answer, separated by tabs), so the list index of a question is its place in that order.
 */
public class DbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes onUpgrade drop the table and refill it from the assets.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "verbalQuiz";
	private static final String TABLE_QUEST = "quest";
	private static final String BANK_FOLDER = "questions";
	private final Context context;

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_QUEST + " (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT,"
				+ " opta TEXT, optb TEXT, optc TEXT, optd TEXT, answer TEXT)");
		// onCreate runs inside the helper's own transaction, so the whole bank goes in at once.
		SQLiteStatement insert = db.compileStatement("INSERT INTO " + TABLE_QUEST
				+ " (question, opta, optb, optc, optd, answer) VALUES (?, ?, ?, ?, ?, ?)");
		try {
			String[] files = context.getAssets().list(BANK_FOLDER);
			// Sorting fixes the file order, which the list indices depend on, so they do not
			// depend on the order in which list() returns names.
			Arrays.sort(files);
			for (String file : files) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						context.getAssets().open(BANK_FOLDER + "/" + file), StandardCharsets.UTF_8));
				try {
					for (String line; (line = reader.readLine()) != null; ) {
						// The -1 limit keeps trailing empty fields, so a line whose last field is
						// empty still yields six values; they bind to the six placeholders in
						// order.
						insert.bindAllArgsAsStrings(line.split("\t", -1));
						insert.executeInsert();
					}
				} finally {
					reader.close();
				}
			}
		} catch (IOException e) {
			// onCreate cannot throw IOException, so the error is rethrown unchecked; it ends the
			// helper's transaction before it is marked successful.
			throw new IllegalStateException("question bank unreadable", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping and recreating discards every old row and reloads the whole bank.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUEST);
		onCreate(db);
	}

	/**
	 * Every question, index 0 first.
	 */
	public List<Question> getAllQuestions() {
		List<Question> quesList = new ArrayList<Question>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT question, opta, optb, optc, optd, answer FROM "
				+ TABLE_QUEST + " ORDER BY id", null);
		try {
			// The cursor starts before the first row, so the loop reads every row, and none when
			// the table is empty.
			while (cursor.moveToNext()) {
				quesList.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5)));
			}
		} finally {
			cursor.close();
			// Each screen reads the list once, so the database is closed again at once.
			close();
		}
		return quesList;
	}
}
