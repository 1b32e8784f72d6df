// Stand-in for LitePal (not served by any registry here): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Model base class. Each model class is a table named after the class, with an auto id and one
 * column per non-static String/int/long/boolean field. The database name and version come from
 * assets/litepal.xml.
 */
public class DataSupport {

    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<String> tables = new HashSet<String>();

    /**
     * Only this field holds the row id. A model's own id field is skipped as a column and is never
     * set after save or query, whereas LitePal also writes the id into that field.
     */
    private long baseObjId;

    /** Inserts a new row, or updates this object's row once saved. False when the write fails. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = open(getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                        : value == null ? null : String.valueOf(value));
            }
            if (baseObjId > 0) {
                return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = db.insert(getClass().getSimpleName(), null, values);
            baseObjId = Math.max(id, 0);
            return id > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = open(getClass()).delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return open(modelClass).delete(modelClass.getSimpleName(), conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> result = new ArrayList<T>();
        Cursor cursor = open(modelClass).query(modelClass.getSimpleName(), null,
                conditions == null || conditions.length == 0 ? null : conditions[0], args(conditions), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(index)) {
                        continue;
                    } else if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(model, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(model, cursor.getLong(index));
                    } else {
                        field.set(model, cursor.getInt(index) != 0);
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Only String, int, long, boolean and their boxed types become columns. Fields of other types
     * that LitePal stores, such as float, double or Date, are neither saved nor loaded here.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equalsIgnoreCase("id")
                        && (type == String.class || type == int.class || type == Integer.class || type == long.class
                        || type == Long.class || type == boolean.class || type == Boolean.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Opens the database named in assets/litepal.xml and creates the model's table if missing. */
    private static SQLiteDatabase open(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (database == null || !database.isOpen() || databaseContext != context) {
            String name = "litepal";
            int version = 1;
            try {
                InputStream in = context.getAssets().open("litepal.xml");
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if (event == XmlPullParser.START_TAG && "version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    }
                }
                in.close();
            } catch (Exception e) {
                // no litepal.xml: default name and version
            }
            database = new SQLiteOpenHelper(context, name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // Empty here. Raising the version in litepal.xml changes no table, and an existing
                // table never gains columns for new fields. LitePal, by contrast, upgrades the
                // schema when the version changes.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            databaseContext = context;
            tables.clear();
        }
        // A table is created on a model's first use here, not from the mapping list in litepal.xml
        // as LitePal does.
        if (tables.add(modelClass.getName())) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(modelClass.getSimpleName())
                    .append(" (id integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " text" : " integer");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }
}
