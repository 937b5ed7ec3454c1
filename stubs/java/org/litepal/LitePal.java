package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for LitePal (not served by a registry), on Android's SQLite: one table per model class
 * (its lower-case simple name), a column per field, "id" as the primary key. Only the calls the
 * app makes: initialize, where(...).find/count/max/average, and save/delete of LitePalSupport.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // The database name is fixed here. The library reads it from the dbname entry in
            // litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /**
     * Date, char, byte and byte[] fields, which the library stores, get no type here, so columns
     * skips them and they are neither saved nor read.
     */
    public static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : null;
    }

    public static SQLiteDatabase tableFor(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        // Tables are only ever created here, never altered. A field added after its table exists
        // gets no column, whereas the library adds the column when the version in litepal.xml goes
        // up.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field f : columns(modelClass)) {
            if (!f.getName().equals("id")) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    public static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns(model.getClass())) {
            if (f.getName().equals("id")) {
                continue;
            }
            Object v = f.get(model);
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof Boolean) {
                values.put(f.getName(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Number && sqlType(f.getType()).equals("INTEGER")) {
                values.put(f.getName(), ((Number) v).longValue());
            } else if (v instanceof Number) {
                values.put(f.getName(), ((Number) v).doubleValue());
            } else {
                values.put(f.getName(), v.toString());
            }
        }
        return values;
    }

    public static <T> T read(Class<T> modelClass, Cursor cursor) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        T model = constructor.newInstance();
        for (Field f : columns(modelClass)) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
            else if (t == short.class) f.set(model, cursor.getShort(i));
            else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
            else f.set(model, cursor.getString(i));
        }
        if (model instanceof org.litepal.crud.LitePalSupport) {
            ((org.litepal.crud.LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
        }
        return model;
    }
}
