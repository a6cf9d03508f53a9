/*
 * Keeps saved recipe details in a local SQLite database and reads them back as lists.
 * insertDetails adds rows to the details table, and rows are removed by id or by name. The read
 * methods run a query over the whole table and pick columns by position, so they depend on the
 * column order set in onCreate: id, name, ingredients, procedure. Reads and inserts open the
 * database through the helper and close it before returning. Creating and upgrading handle both
 * tables together.
 */
package com.calvetix.chat.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvetix.chat.model.Product;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "Recipes_Fav";

    // Labels table name
    private static final String TABLE_LABELS = "labels";
    /**
     * Every read, insert and delete method in this class works on this table.
     */
    private static final String TABLE_DETAILS = "details";

    // Labels Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_INGREDIENTS = "title";
    private static final String KEY_PROCEDURE = "procedure";

    /**
     * The order in which these columns are declared in onCreate fixes the positions the read
     * methods use.
     */
    private static final String DET_NAME = "detname";
    private static final String DET_INGREDIENTS = "detingredients";
    private static final String DET_PROCEDURE = "detiprocedure";
    private static final String DET_ID = "detid";

    public SQLiteDatabaseHandler(Context context) {
        // A higher DATABASE_VERSION makes the helper call onUpgrade on devices that already hold
        // the database.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Names are UNIQUE and NOT NULL, so each name can appear in this table only once.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + TABLE_LABELS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT NOT NULL UNIQUE,"
                + KEY_INGREDIENTS + " TEXT,"
                + KEY_PROCEDURE + " TEXT"
                + ")";
        db.execSQL(CREATE_CATEGORIES_TABLE);

        // Resulting positions: detid 0, detname 1, detingredients 2, detiprocedure 3.
        String CREATE_DETAILS_TABLE = "CREATE TABLE " + TABLE_DETAILS + "("
                + DET_ID + " INTEGER PRIMARY KEY,"
                + DET_NAME + " TEXT NOT NULL UNIQUE,"
                + DET_INGREDIENTS + " TEXT,"
                + DET_PROCEDURE + " TEXT"
                + ")";
        db.execSQL(CREATE_DETAILS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LABELS);
        // An upgrade deletes every saved row in both tables instead of migrating them, then
        // rebuilds the empty schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DETAILS);
        // Create tables again
        onCreate(db);
    }

    public void insertDetails(String detail, String ingredients, String procedure) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DET_NAME, detail);
        values.put(DET_INGREDIENTS, ingredients);
        values.put(DET_PROCEDURE, procedure);
        // A duplicate or null name breaks a constraint. insert then returns -1 instead of
        // throwing, so the call adds nothing and reports no error.
        db.insert(TABLE_DETAILS, null, values);
        db.close(); // Closing database connection
    }

    public List<String> getAllkey() {
        List<String> key = new ArrayList<String>();
        // The integer ids come back as strings, so id 3 is returned as "3".
        String selectQuery2 = "SELECT " + DET_ID + "  FROM " + TABLE_DETAILS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor2 = db.rawQuery(selectQuery2, null);
        // looping through all rows and adding to list
        if (cursor2.moveToFirst()) {
            do {
                key.add(cursor2.getString(0));
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        db.close(); // Closing database connection
        return key;
    }

    public List<Product> getAllDetails() {
        List<Product> details = new ArrayList<>();
        String selectQuery1 = "SELECT  * FROM " + TABLE_DETAILS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor1 = db.rawQuery(selectQuery1, null);
        if (cursor1.moveToFirst()) {
            do {
                // columns: 1 = name, 2 = ingredients
                Product product = new Product(0, cursor1.getString(1), cursor1.getString(2));
                details.add(product);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        db.close();
        return details;
    }

    public void deleteRow(long rowId) {
        // This builds a clause such as detid=5. Because detid is the primary key, at most one row
        // is removed, and none if the id is absent.
        getWritableDatabase().delete(TABLE_DETAILS, "detid="
                + rowId, null);

    }

    public void deleteRowByTitle(String title) {
        // The name is bound through a placeholder and, being UNIQUE, matches at most one row. A
        // null title becomes the text "null" here.
        getWritableDatabase().delete(TABLE_DETAILS, "detname=?", new String[]{String.valueOf(title)});

    }

    public List<String> getIngredients() {

        List<String> ITingredients = new ArrayList<>();

        String selectQuery1 = "SELECT  * FROM " + TABLE_DETAILS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor1 = db.rawQuery(selectQuery1, null);
        if (cursor1.moveToFirst()) {
            do {
                // Position 2 is detingredients. A row with NULL ingredients adds null to the list.
                ITingredients.add(cursor1.getString(2));
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        db.close();
        return ITingredients;
    }

    public List<String> getProcedure() {

        List<String> ITprocedure = new ArrayList<>();
        String selectQuery1 = "SELECT  * FROM " + TABLE_DETAILS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor1 = db.rawQuery(selectQuery1, null);
        if (cursor1.moveToFirst()) {
            do {
                // Position 3 is detiprocedure, the one column that getAllDetails leaves out.
                ITprocedure.add(cursor1.getString(3));
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        db.close();

        return ITprocedure;
    }
}
