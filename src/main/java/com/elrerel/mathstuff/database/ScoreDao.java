/*
 * Stores and reads quiz score rows in the score_detail table through one ScoreDbHelper per DAO.
 * Each method opens the database, runs one delete, query or insert, and closes it before
 * returning, so no connection is held between calls. Records go in and come out as ScoreRecord
 * objects, except in getAll, which returns one string map per row.
 */
package com.elrerel.mathstuff.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrerel.mathstuff.model.ScoreRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreDao {

    private ScoreDbHelper helper;

    public ScoreDao(Context context) {
        helper=new ScoreDbHelper(context);
    }

    /**
     * DELETE Score Record BY ID
     */
    public void delete(int id){
        // A missing id deletes zero rows without error.
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete("score_detail","id=?",new String[]{String.valueOf(id)});
        database.close();
    }

    /**
     * QUERY Score Record BY ID
     */
    public ScoreRecord getById(int id){
        SQLiteDatabase database=helper.getReadableDatabase();
        ScoreRecord scoreRecord= new ScoreRecord();

        // id is the primary key, so at most one row matches and the loop below runs once or not at
        // all.
        String sql=" SELECT id,name,operation,lavel,rQuestions,wQuestions,sQuestions,TotalScore FROM score_detail WHERE id=?";

        Cursor cursor=database.rawQuery(
                sql
                ,new String[]{String.valueOf(id)}
        );
        // With no matching row the loop is skipped and the record comes back with only the values
        // set by its constructor.
        if(cursor.moveToFirst())
        do {
            String name=cursor.getString(cursor.getColumnIndex("name"));
            String operation=cursor.getString(cursor.getColumnIndex("operation"));
            // The column is spelled lavel in the table; it is copied into the record's level
            // field.
            String lavel=cursor.getString(cursor.getColumnIndex("lavel"));
            String rQuestions=cursor.getString(cursor.getColumnIndex("rQuestions"));
            String wQuestions=cursor.getString(cursor.getColumnIndex("wQuestions"));
            String sQuestions=cursor.getString(cursor.getColumnIndex("sQuestions"));
            // All columns are TEXT, so the counts and the total are read back as strings.
            String TotalScore=cursor.getString(cursor.getColumnIndex("TotalScore"));
            scoreRecord.name = name;
            scoreRecord.operation = operation;
            scoreRecord.level = lavel;
            scoreRecord.rightQuestions = rQuestions;
            scoreRecord.wrongQuestions = wQuestions;
            scoreRecord.skippedQuestions = sQuestions;
            scoreRecord.totalScore = TotalScore;
        }while(cursor.moveToNext());
        cursor.close();
        database.close();
        return scoreRecord;
    }

    /**
     * QUERY ALL Score Records
     */
    public ArrayList<HashMap<String, String>> getAll() {
        SQLiteDatabase database=helper.getReadableDatabase();
        ArrayList<HashMap<String, String>> scoreList = new ArrayList<>();
        String sql=" SELECT id,name,operation,lavel,rQuestions,wQuestions,sQuestions,TotalScore FROM score_detail";

        Cursor cursor=database.rawQuery(
                sql
                ,null);
        // An empty table leaves moveToFirst false, and an empty list is returned.
        if(cursor.moveToFirst())
        do {
            HashMap<String, String> map=new HashMap<>();
            // Only id, name and operation are put in each map; the counts and total of a row are
            // available through getById.
            map.put("id",cursor.getString(cursor.getColumnIndex("id")));
            map.put("name",cursor.getString(cursor.getColumnIndex("name")));
            map.put("operation",cursor.getString(cursor.getColumnIndex("operation")));
            scoreList.add(map);
        }while(cursor.moveToNext());
        cursor.close();
        database.close();
        return scoreList;
    }

    /**
     * INSERT Score Record to Database
     */
    public int insert(ScoreRecord record){
        SQLiteDatabase database=helper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("name",record.name);
        contentValues.put("operation",record.operation);
        contentValues.put("lavel",record.level);
        contentValues.put("rQuestions",record.rightQuestions);
        contentValues.put("wQuestions",record.wrongQuestions);
        contentValues.put("sQuestions",record.skippedQuestions);
        contentValues.put("TotalScore",record.totalScore);
        // SQLiteDatabase.insert returns the new row id, or -1 on error; the long is then cast to
        // int, so an id of 2147483648 would come back as -2147483648.
        long id=database.insert("score_detail",null,contentValues);
        database.close();
        return (int) id;
    }
}
