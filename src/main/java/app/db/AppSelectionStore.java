/*
 * Reads, adds and deletes package names in the MyData table through a database opened by
 * AppDatabaseHelper. openDatabase must run before loadApps, insertApp or deleteApp, because they
 * use the db field it sets. close releases the helper and its database. Rows come back as AppInfo
 * objects.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

public class AppSelectionStore {

    public Context context;
    public AppDatabaseHelper helper;
    public SQLiteDatabase db;


    public AppSelectionStore(Context context){
         this.context = context;
    }

    public ArrayList<AppInfo> loadApps(){
                ArrayList<AppInfo> data = new ArrayList<>();
        // The null projection selects every column, and sorting by _id descending puts the most
        // recently inserted rows first.
        Cursor cursor = db.query("MyData",null,null,
                null,null,null,"_id desc");
        //Iterate through database
        if(cursor.moveToFirst()){
            do{
                // getColumnIndex returns -1 for an absent column; both _id and app exist because
                // the projection includes all columns.
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String packageName = cursor.getString(cursor.getColumnIndex("app"));
                AppInfo appInfo = new AppInfo(id,packageName);
                data.add(appInfo);
            }while(cursor.moveToNext());
        }
        // The cursor is closed before returning; an empty table skips the loop and yields an empty
        // list.
        cursor.close();

        return data;
    }

    public int insertApp(String packageName){
        long rowInserted =-1;
        try{
            ContentValues values = new ContentValues();
            values.put("app",packageName);
            // insert returns the new row id, or -1 when the row could not be added; the cast to
            // int keeps the value as is only while ids fit in an int.
            rowInserted = db.insert("MyData",null,values);
        }catch(SQLiteException e){
            e.printStackTrace();
            Log.e("Hmmmm...!",e.getMessage());
            return -1;

        }
        return (int)rowInserted;
    }

    @SuppressLint("LongLogTag")
    public void openDatabase(){
        try{
            helper = new AppDatabaseHelper(context,"SPEAK_NOTIFICATION",null,1);
            db = helper.getWritableDatabase();
        }catch(SQLiteException e){
            Log.i("Open database exception caught",e.getMessage());
            // When no writable database can be opened, the store falls back to a read-only one, so
            // inserts and deletes cannot succeed afterwards.
            db = helper.getReadableDatabase();
        }
    }

    public void close(){
        helper.close();
    }

    public void deleteApp(int id){
        // The int id is concatenated into the where clause, so it always forms a numeric
        // comparison on _id.
        db.delete("MyData","_id="+id, null);
    }
}
