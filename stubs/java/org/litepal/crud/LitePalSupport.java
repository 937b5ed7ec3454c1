package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/** Stand-in for LitePal's model base (see LitePal): save inserts or updates the row, delete removes it. */
public class LitePalSupport {
    public long baseObjId;

    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            Class<?> c = getClass();
            android.content.ContentValues values = LitePal.values(this);
            String table = LitePal.tableName(c);
            LitePal.tableFor(c);
            if (baseObjId > 0) {
                db.update(table, values, "id=?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = db.insert(table, null, values);
                // Only a long or Long id field is filled in, while the library also fills an int
                // id field.
                for (java.lang.reflect.Field f : LitePal.columns(c)) {
                    if (f.getName().equals("id") && (f.getType() == long.class || f.getType() == Long.class)) {
                        f.set(this, baseObjId);
                    }
                }
            }
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        LitePal.tableFor(getClass());
        int rows = LitePal.getDatabase().delete(LitePal.tableName(getClass()),
                "id=?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
