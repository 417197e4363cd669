/*
 * Creates and versions the SQLite file final_score.db that holds the score_detail table used by
 * ScoreDao.
 */
package com.elrerel.mathstuff.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ScoreDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
     * database.
     */
    public static final int DATABASE_VERSION = 4;
    public static final String DATABASE_NAME = "final_score.db";

    public ScoreDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every score column is TEXT; AUTOINCREMENT keeps SQLite from reusing the ids of deleted
        // rows.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS score_detail(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "name TEXT, " +
                "operation TEXT, " +
                "lavel TEXT, " +
                "rQuestions TEXT, " +
                "wQuestions TEXT, " +
                "sQuestions TEXT, " +
                "TotalScore TEXT )";

        db.execSQL(CREATE_TABLE);

        Log.e("Created", "Table is Created Successfully");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so all stored scores are lost on any
        // version change.
        db.execSQL("DROP TABLE IF EXISTS score_detail");
        onCreate(db);
    }
}
