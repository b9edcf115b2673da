/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database directory on
 * first use, opens it read-only, and loads the rows of a caller-supplied query into the shared
 * static lists in MyData. Callers run createDataBase first, then openDataBase or openDB, and only
 * then get_mamber, which reads through the db handle those calls set. closeDB closes that same
 * handle. onCreate and onUpgrade are empty, so the schema comes entirely from the copied asset
 * file.
 */
package com.telrovia.yahya.notesmemo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Used both as the asset file name and as the target file name in the database directory.
     */
    private static String DB_NAME ="DbSql.txt";
    private SQLiteDatabase db;
    private final Context context;
    private Cursor cursor;
    private String DB_PATH;

    public DBHelper(Context context) {
        // Version 3 is passed, but onUpgrade is empty, so a version change runs no migration.
        super(context, DB_NAME, null, 3);
        this.context = context;
        // DB_PATH is the database directory with a trailing slash, so DB_PATH + DB_NAME is the
        // full path used by the check, copy and open steps.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Returns whether the database already existed before the call: true means nothing was copied,
     * false means the asset was copied just now. A copy IOException is rethrown as an Error rather
     * than through the declared throws clause.
     */
    public boolean createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if(!dbExist){
            // Opening through the helper first makes SQLiteOpenHelper create the database file and
            // its directory, so the FileOutputStream below has a place to write; the copy then
            // overwrites that file.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
        return dbExist;
    }

    /**
     * Tests for existence by trying a read-write open; any SQLiteException, such as a missing
     * file, counts as absent.
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDb = null;
        try{
            String myPath = DB_PATH + DB_NAME;
            checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }catch(SQLiteException e){

        }
        // Closes the probe handle so it does not stay open alongside the handle opened later.
        if(checkDb != null){
            checkDb.close();
        }
        return checkDb != null;
    }

    private void copyDataBase() throws IOException{


        // Streams the asset in 1024-byte chunks until read returns a non-positive count, which
        // marks the end of the stream.
        InputStream inputStream = context.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream outputStream = new FileOutputStream(outFileName);
        byte[] buff = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buff))>0) {
            outputStream.write(buff, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }


    /**
     * Stores a read-only handle in db; writes elsewhere have to use getWritableDatabase instead.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        Log.e("HELP","KING"+myPath);
    }


    public void openDB(){
        try {
            openDataBase();
        } catch (SQLException sqle) {
            Toast.makeText(context, "Data Base are not opened"+sqle, Toast.LENGTH_LONG).show();
        }
    }

    public void closeDB() {
        db.close();
    }

/**
 * Clears all five MyData lists, then appends one entry per result row to each, so index i in every
 * list describes the same row. The query must return ID, Title, Status, Detail and CreatedDate;
 * Title goes to membername and Detail goes to memberphone. An empty result leaves the lists empty.
 */
public void get_mamber(String query) {

    cursor = db.rawQuery(query,null);
    MyData.membersid.clear();
    MyData.membername.clear();
    MyData.memberphone.clear();
    MyData.CreatedDate.clear();
    MyData.Status.clear();




    if (cursor.moveToFirst()) {

        do {
            String id = cursor.getString(cursor.getColumnIndex("ID"));
            MyData.membersid.add(id);

            String name = cursor.getString(cursor.getColumnIndex("Title"));
            MyData.membername.add(name);

            String status = cursor.getString(cursor.getColumnIndex("Status"));
            MyData.Status.add(status);

            String phone = cursor.getString(cursor.getColumnIndex("Detail"));
            MyData.memberphone.add(phone);

            String CreatedDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
            MyData.CreatedDate.add(CreatedDate);


        } while (cursor.moveToNext());

    } else {
        // When there are no rows, the cursor is closed here.
        cursor.close();
    }
}

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
