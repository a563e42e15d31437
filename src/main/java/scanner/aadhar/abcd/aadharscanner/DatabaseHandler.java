/*
 * Stores scanned card records in a single SQLite table of eleven text columns. addAadhar inserts
 * one row, getAllContacts reads every row into Aadhar objects, and getContact returns the first
 * row whose uid matches. Both readers take values by column position, so the column order in
 * onCreate, the getString indexes 0 to 10 and the projection in getContact must stay in step. The
 * table has no key or unique constraint, so the same uid can be stored more than once. Raising
 * DATABASE_VERSION runs onUpgrade, which drops the table with all its rows and creates it again
 * empty.
 */
package scanner.aadhar.abcd.aadharscanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper{
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "AadharManager";

    // Table name
    private static final String TABLE_AADHAR = "aadhar_master";

    // Table column names
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "name";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_YOB = "yob";
    private static final String KEY_HOUSE = "house";
    private static final String KEY_STREET = "street";
    private static final String KEY_LOC = "loct";
    private static final String KEY_VTC = "vtc";
    private static final String KEY_DIST = "dist";
    private static final String KEY_STATE = "state";
    private static final String KEY_PC = "pincode";

    /**
     * The database is opened lazily: onCreate runs on the first getWritableDatabase or
     * getReadableDatabase call when the database file does not exist yet.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
/**
 * Holds the CREATE statement only if onCreate ran on this instance; otherwise it stays null.
 */
String createTableStatement;

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the read indexes: uid is 0, name 1, gender 2, yob 3, house
        // 4, street 5, loct 6, vtc 7, dist 8, state 9 and pincode 10.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_AADHAR + "("
                + KEY_UID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_GENDER + " TEXT," + KEY_YOB + " TEXT,"
                + KEY_HOUSE + " TEXT," + KEY_STREET + " TEXT,"
                + KEY_LOC + " TEXT," + KEY_VTC + " TEXT,"
                + KEY_DIST + " TEXT," + KEY_STATE+" TEXT,"
                +KEY_PC+ " TEXT" + ")";
        createTableStatement = CREATE_CONTACTS_TABLE;
        db.execSQL(CREATE_CONTACTS_TABLE);
    }


    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AADHAR);

        // Create tables again
        onCreate(db);
    }

    // code to add the new aadhar
    public void addAadhar(Aadhar aadhar) {
        // Opens or creates the database, which is closed again after the insert, so every call
        // reopens it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_UID, aadhar.getUID());
        values.put(KEY_NAME, aadhar.getName());
        values.put(KEY_GENDER, aadhar.getGender());
        values.put(KEY_YOB, aadhar.getYOB());
        values.put(KEY_HOUSE, aadhar.getHouse());
        values.put(KEY_STREET, aadhar.getStreet());
        values.put(KEY_LOC, aadhar.getLoc());
        values.put(KEY_VTC, aadhar.getVtc());
        values.put(KEY_DIST, aadhar.getDist());
        values. put(KEY_STATE, aadhar.getState());
        values.put(KEY_PC,aadhar.getPc());

        // Inserting Row
        db.insert(TABLE_AADHAR, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns an empty list when the table has no rows, because moveToFirst is then false and the
     * loop never runs.
     */
    public List<Aadhar> getAllContacts() {
        List<Aadhar> contactList = new ArrayList<Aadhar>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_AADHAR;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Aadhar contact = new Aadhar();
                // SELECT * returns the columns in the order they were created, which is what makes
                // these fixed indexes valid.
                contact.setUID(cursor.getString(0));
                contact.setName(cursor.getString(1));
                contact.setGender(cursor.getString(2));
                contact.setYOB(cursor.getString(3));
                contact.setHouse(cursor.getString(4));
                contact.setStreet(cursor.getString(5));
                contact.setLoc(cursor.getString(6));
                contact.setVtc(cursor.getString(7));
                contact.setDist(cursor.getString(8));
                contact.setState(cursor.getString(9));
                contact.setPc(cursor.getString(10));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }


    /**
     * Looks up by uid. If no row matches, null is returned. With duplicates, only the first row is
     * returned.
     */
    public Aadhar getContact(String uid) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection lists every column in table order, so the indexes 0 to 10 passed to the
        // constructor below line up with the created columns.
        Cursor cursor = db.query(TABLE_AADHAR, new String[] { KEY_UID,
                        KEY_NAME, KEY_GENDER, KEY_YOB,KEY_HOUSE,KEY_STREET,KEY_LOC,KEY_VTC,KEY_DIST,KEY_STATE,KEY_PC  }, KEY_UID + "=?",
                new String[] { String.valueOf(uid) }, null, null, null, null);
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        Aadhar aadhar = new Aadhar(cursor.getString(0) , cursor.getString(1),
                cursor.getString(2) , cursor.getString(3), cursor.getString(4),
                cursor.getString(5), cursor.getString(6), cursor.getString(7),
                cursor.getString(8), cursor.getString(9), cursor.getString(10));
        cursor.close();
        // return contact
        return aadhar;
    }

}
