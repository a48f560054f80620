/*
 * The helper opens the account.db file on first use and creates the history table there. Each
 * method opens the database itself, so no setup call is needed.
 */
package com.zalnovio.pboartist.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Login history in SQLite, one row per account: a new login of the same account replaces its row.
 */
public class AccountDao {
    private static final String TABLE = "history";
    private final SQLiteOpenHelper helper;

    public AccountDao(Context context) {
        // Built on the application context, so the DAO does not keep an activity alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "account.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (phone TEXT PRIMARY KEY, name TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insert(HistoryInfo info) {
        ContentValues values = new ContentValues();
        values.put("phone", info.getPhone());
        values.put("name", info.getPassword());
        values.put("time", info.getTime());
        // The phone key plus CONFLICT_REPLACE makes a repeat login overwrite the row: logging in
        // as X at 100 and then at 200 leaves one X row with time 200.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String phone) {
        // An unknown phone matches nothing and deletes nothing.
        helper.getWritableDatabase().delete(TABLE, "phone = ?", new String[]{phone});
    }

    /** All rows, newest first, in a list the caller may sort and cut. */
    public List<HistoryInfo> queryAll() {
        List<HistoryInfo> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"phone", "name", "time"},
                null, null, null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                // Column indexes 0 to 2 follow the projection above.
                list.add(new HistoryInfo(c.getString(0), c.getString(1), c.getLong(2)));
            }
        } finally {
            // Closed in finally so a failed read does not leak the cursor.
            c.close();
        }
        return list;
    }
}
