/*
 * Stand-in for LitePal (org.litepal 3.x, not served by any registry), internal part: the SQLite
 * store behind LitePal and LitePalSupport. One table per entity class, named after the class,
 * made from the class's non-static, non-transient fields of simple types (String, int, long,
 * short, boolean, float, double and their boxes; other fields are not stored), with an
 * auto-increment "id" column. A numeric field named id holds that column's value (set on save,
 * as LitePal does); a non-numeric one is not stored. Tables are created
 * when a class is first used, and columns for new fields are added then. Values always go to
 * SQLite as parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LitePalDatabase {

    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sReadyTables = new HashSet<>();

    private LitePalDatabase() {
    }

    static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != app) {
            sContext = app;
            sHelper = null;
            sReadyTables.clear();
        }
    }

    static synchronized Context context() {
        return sContext;
    }

    private static SQLiteDatabase db() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(context) first");
        }
        if (sHelper == null) {
            // The version stays 1 and both callbacks are empty, so schema changes come only from
            // ensureTable adding columns: a removed field keeps its column, where LitePal drops it
            // when the version in litepal.xml is raised.
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean isIdField(Field field) {
        Class<?> t = field.getType();
        return field.getName().equalsIgnoreCase(ID)
                && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // char and java.util.Date fields, which LitePal stores, get null here and are skipped, as
        // are references to other models, which LitePal keeps as associations.
        return null;
    }

    /** The stored fields of the class and its superclasses below LitePalSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class
                && !c.getName().equals("org.litepal.crud.LitePalSupport"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                if (f.getName().equalsIgnoreCase(ID) && !isIdField(f)) {
                    continue; // the id column is the auto id; a non-numeric id field is not stored
                }
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> type) {
        if (sReadyTables.contains(type)) {
            return;
        }
        String table = table(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            if (!isIdField(f)) {
                sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : fields(type)) {
            if (!isIdField(f) && !existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(f.getName()) + ' ' + sqlType(f.getType()));
            }
        }
        sReadyTables.add(type);
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static synchronized <T> List<T> find(Class<T> type, String[] conditions, String orderBy, Integer limit) {
        SQLiteDatabase db = db();
        ensureTable(db, type);
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(type);
        try (Cursor c = db.query(quote(table(type)), null, whereClause(conditions), whereArgs(conditions),
                null, null, orderBy, limit == null ? null : String.valueOf(limit))) {
            while (c.moveToNext()) {
                T entity = newInstance(type);
                long id = c.getLong(c.getColumnIndexOrThrow(ID));
                for (Field f : fields) {
                    int index = isIdField(f) ? c.getColumnIndex(ID) : c.getColumnIndex(f.getName());
                    if (index >= 0) {
                        setField(entity, f, c, index);
                    }
                }
                setBaseObjId(entity, id);
                result.add(entity);
            }
        }
        return result;
    }

    static synchronized int delete(Class<?> type, String[] conditions) {
        SQLiteDatabase db = db();
        ensureTable(db, type);
        return db.delete(quote(table(type)), whereClause(conditions), whereArgs(conditions));
    }

    static synchronized int update(Class<?> type, ContentValues values, String[] conditions) {
        SQLiteDatabase db = db();
        ensureTable(db, type);
        return db.update(quote(table(type)), values, whereClause(conditions), whereArgs(conditions));
    }

    /** Inserts the entity, or updates its row when it was saved before; returns the row id. */
    public static synchronized long save(Object entity, long baseObjId) {
        Class<?> type = entity.getClass();
        SQLiteDatabase db = db();
        ensureTable(db, type);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(type)) {
                if (isIdField(f)) {
                    idField = f;
                } else {
                    putValue(values, f.getName(), f.get(entity));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = quote(table(type));
        long id;
        if (baseObjId > 0 && db.update(table, values, quote(ID) + " = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            id = baseObjId;
        } else {
            id = db.insertOrThrow(table, null, values);
        }
        if (idField != null) {
            try {
                Class<?> t = idField.getType();
                idField.set(entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return id;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            values.put(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).doubleValue());
        }
    }

    private static void setField(Object entity, Field f, Cursor c, int index) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(index)) {
                if (!t.isPrimitive()) {
                    f.set(entity, null);
                }
                return;
            }
            if (t == String.class) {
                f.set(entity, c.getString(index));
            } else if (t == int.class || t == Integer.class) {
                f.set(entity, c.getInt(index));
            } else if (t == long.class || t == Long.class) {
                f.set(entity, c.getLong(index));
            } else if (t == short.class || t == Short.class) {
                f.set(entity, c.getShort(index));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(entity, c.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(entity, c.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                f.set(entity, c.getDouble(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            // Only a no-argument constructor works here; LitePal can also build a model through
            // another constructor by passing default values.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal needs a no-argument constructor in " + type.getName(), e);
        }
    }

    private static void setBaseObjId(Object entity, long id) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals("org.litepal.crud.LitePalSupport")) {
                try {
                    Field f = c.getDeclaredField("baseObjId");
                    f.setAccessible(true);
                    f.set(entity, id);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
