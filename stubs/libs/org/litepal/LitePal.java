/*
 * Stand-in for LitePal (org.litepal 3.x, not served by any registry): the static entry points
 * over the SQLite store in LitePalDatabase. Conditions are given as LitePal takes them: the
 * first string is the SQL where clause with ? placeholders, the rest are its values.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public final class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        // No litepal.xml is read, unlike LitePal: the database name and version are fixed in
        // LitePalDatabase.
        LitePalDatabase.init(context);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDatabase.find(modelClass, null, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDatabase.delete(modelClass, conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return LitePalDatabase.update(modelClass, values, conditions);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.mConditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.mOrderBy = column;
        return query;
    }
}
