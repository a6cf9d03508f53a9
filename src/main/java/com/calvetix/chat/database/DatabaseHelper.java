/*
 * Opens recipes.sqlite through SQLiteOpenHelper and reads the recipes of one category and
 * subcategory from its product table. onCreate and onUpgrade do nothing, so the product table must
 * already be in the file when it is opened.
 */
package com.calvetix.chat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvetix.chat.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the recipes of recipes.sqlite, which RecipesListActivity copies from the assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "recipes.sqlite";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // The tables come with the copied file.
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Product> getListProduct(int code, int subCode) {
        List<Product> products = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Both filters are bound as string arguments. ORDER BY id returns the rows of, say, code 1
        // and subCode 2 lowest id first, and the list keeps that order.
        Cursor cursor = db.rawQuery("SELECT id, name, description FROM product WHERE code = ? AND subCode = ? ORDER BY id",
                new String[]{String.valueOf(code), String.valueOf(subCode)});
        while (cursor.moveToNext()) {
            products.add(new Product(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return products;
    }
}
