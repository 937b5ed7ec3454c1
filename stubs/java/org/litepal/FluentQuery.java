package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for LitePal's query: where(clause, args...) then find, count, max or average. */
public class FluentQuery {
    private final String where;
    private final String[] args;

    FluentQuery(String[] conditions) {
        where = conditions.length == 0 ? null : conditions[0];
        args = conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private String whereClause() {
        return where == null ? "" : " where " + where;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        // Rows come back ordered by id, while the library adds no order unless order(...) is
        // called.
        try (Cursor c = LitePal.tableFor(modelClass).rawQuery(
                "select * from " + LitePal.tableName(modelClass) + whereClause() + " order by id", args)) {
            while (c.moveToNext()) {
                list.add(LitePal.read(modelClass, c));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public int count(Class<?> modelClass) {
        try (Cursor c = LitePal.tableFor(modelClass).rawQuery(
                "select count(*) from " + LitePal.tableName(modelClass) + whereClause(), args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public double average(Class<?> modelClass, String column) {
        try (Cursor c = LitePal.tableFor(modelClass).rawQuery(
                "select avg(" + column + ") from " + LitePal.tableName(modelClass) + whereClause(), args)) {
            return c.moveToFirst() ? c.getDouble(0) : 0;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T max(Class<?> modelClass, String column, Class<T> columnType) {
        try (Cursor c = LitePal.tableFor(modelClass).rawQuery(
                "select max(" + column + ") from " + LitePal.tableName(modelClass) + whereClause(), args)) {
            boolean row = c.moveToFirst() && !c.isNull(0);
            if (columnType == int.class || columnType == Integer.class) return (T) Integer.valueOf(row ? c.getInt(0) : 0);
            if (columnType == long.class || columnType == Long.class) return (T) Long.valueOf(row ? c.getLong(0) : 0);
            if (columnType == float.class || columnType == Float.class) return (T) Float.valueOf(row ? c.getFloat(0) : 0);
            if (columnType == double.class || columnType == Double.class) return (T) Double.valueOf(row ? c.getDouble(0) : 0);
            return (T) (row ? c.getString(0) : null);
        }
    }
}
