/*
 * Creates and rebuilds the SQLite schema, which is a single MyData table with an autoincrementing
 * _id and an app text column. onCreate runs when the database file is first made. onUpgrade drops
 * the table, losing every stored row, and then recreates it with the same columns.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version){
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE MyData" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app TEXT);";
        try{
            // A SQLiteException from this statement is caught and ignored.
            db.execSQL(sql);
        }catch(SQLiteException e){}
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       String dropSql = "drop table if exists MyData";
               // The drop comes first because CREATE TABLE fails when MyData already exists.
               db.execSQL(dropSql);
        String sql = "CREATE TABLE MyData" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app TEXT);";
        try{
            db.execSQL(sql);
        }catch(SQLiteException e){

        }
    }


}
