/*
 * Keeps business-card records in one SQLite table, CM, inside CardMaker.db at schema version 1.
 * SQLiteOpenHelper runs onCreate the first time the database is opened and onUpgrade when the
 * version given to the constructor rises. Callers then add a row with insertData, read every row
 * through getAllData, or rewrite a row chosen by ID with update. Each row has an autoincrement ID,
 * seven text columns and two BLOB columns for the logo and photo bytes.
 */
package saket.bkm.businesscardmaker.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SAKET_DBHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "CardMaker.db";
    String TABLE_NAME = "CM";
    Context mContext;

    public SAKET_DBHelper(Context c) {
        super(c, DB_NAME, null, 1);
        mContext = c;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE "+ TABLE_NAME +" (ID INTEGER PRIMARY KEY AUTOINCREMENT, f_name TEXT, l_name TEXT, desig TEXT, email TEXT, number TEXT, c_name TEXT, c_add TEXT, cm_logo BLOB, p_photo BLOB)");
        Log.e("DDD", "DB Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so every stored card is lost on a
        // version increase.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
        onCreate(db);
        Log.e("DDD", "DB Upgrade");
    }

    public boolean insertData(String fname, String lname, String designation, String email, String number, String companyName, String companyAdd, byte[] companyLogo, byte[] userPhoto) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("f_name", fname);
        contentValues.put("l_name", lname);
        contentValues.put("desig", designation);
        contentValues.put("email", email);
        contentValues.put("number", number);
        contentValues.put("c_name", companyName);
        contentValues.put("c_add", companyAdd);
        contentValues.put("cm_logo", companyLogo);
        contentValues.put("p_photo", userPhoto);
        // db.insert returns the new row ID, or -1 when the insert fails; only that value decides
        // the boolean returned.
        long result = db.insert(TABLE_NAME,null,contentValues);
        db.close();
        if(result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The Cursor stays bound to the open database, so the caller has to close it; columns come
        // back in onCreate order, ID first.
        return db.rawQuery("SELECT * FROM '"+TABLE_NAME+"'",null);
    }

    public void update(String fname, String lname, String designation, String email,String number,String company, String address,byte[] logo, byte[] photo, int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("f_name", fname);
        cv.put("l_name", lname);
        cv.put("desig", designation);
        cv.put("email", email);
        cv.put("number", number);
        cv.put("c_name", company);
        cv.put("c_add", address);
        cv.put("cm_logo", logo);
        cv.put("p_photo", photo);
        // The ID is bound as a string argument to the ID=? clause; if no row matches, nothing
        // changes and the row count returned by update is discarded.
        db.update(TABLE_NAME, cv,"ID=?",new String[]{String.valueOf(id)} );
    }
}
