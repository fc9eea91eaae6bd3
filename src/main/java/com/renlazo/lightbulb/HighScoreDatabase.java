/*
 * Lazily created singleton SQLiteOpenHelper over highscores.db, version 1, with a single scores
 * table. loadScores reads one list with a parameterised query and takes the sort direction from
 * the key's prefix.
 */
package com.renlazo.lightbulb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored high scores: one table of name and score, each row under a list key made of the mode
 * and the level as the code spells them ("classicEsay", "timeLimitHard"). Classic moves and
 * seconds count up, so its lists put the lowest score first; time limit counts down to what is
 * left, so its lists put the highest first.
 */
public class HighScoreDatabase extends SQLiteOpenHelper {
	private static HighScoreDatabase instance;

	private HighScoreDatabase(Context context) {
		super(context, "highscores.db", null, 1);
	}

	/** The one helper of the app, held on the application context. */
	public static synchronized HighScoreDatabase getInstance(Context context) {
		if (instance == null) {
			// Holds the application context, so the static instance does not keep an Activity
			// alive.
			instance = new HighScoreDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE scores (list TEXT NOT NULL, name TEXT NOT NULL, score INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The scores stored under key, best first; empty when there are none. */
	public HighScoreEntry[] loadScores(String key) {
		// The key is passed as a bound argument; only the fixed text ASC or DESC is joined into
		// the SQL. Any key that does not start with "classic" sorts descending, so "timeLimitHard"
		// lists 30 before 10.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT name, score FROM scores WHERE list = ? ORDER BY score "
				+ (key.startsWith("classic") ? "ASC" : "DESC"), new String[] { key });
		try {
			// The array is sized from the row count first, so an unknown key gives an empty array,
			// never null.
			HighScoreEntry[] entries = new HighScoreEntry[cursor.getCount()];
			for (int i = 0; cursor.moveToNext(); i++) {
				entries[i] = new HighScoreEntry(cursor.getString(0), cursor.getInt(1));
			}
			return entries;
		} finally {
			// The finally block closes the cursor even if a read throws.
			cursor.close();
		}
	}
}
