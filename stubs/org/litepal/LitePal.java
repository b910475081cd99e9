/*
 * Unlike LitePal, no litepal.xml is read: the database name is fixed, there is no version or
 * mapping list, and any class gets its table on the first call that reaches it.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the LitePal ORM (org.litepal is not served), on android.database.sqlite. Each model
 * class gets a table of its simple name, lower-cased, with one column per field and its id field
 * as the primary key. Whole numbers are INTEGER columns, strings TEXT, and any other field (a
 * list, say) is stored whole as its Gson text.
 */
public class LitePal {

    private static SQLiteDatabase database;
    private static final Set<String> createdTables = new HashSet<>();
    private static final Gson gson = new Gson();

    public static void initialize(Context context) {
        database = context.getApplicationContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        createdTables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(null).order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = where("id = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(null).find(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The database, with the model's table created on first use.
     */
    public static SQLiteDatabase table(Class<?> modelClass) {
        String name = tableName(modelClass);
        if (createdTables.add(name)) {
            // An existing table is never altered, so a field added to a model gets no column;
            // LitePal upgrades the table when the version rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(field.getName()).append(isInteger(field) ? " INTEGER" : " TEXT");
                }
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The model's own fields and those of its superclasses, without statics and transients.
     */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Field field : fields(modelClass)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        throw new IllegalArgumentException(modelClass + " has no id field");
    }

    private static boolean isInteger(Field field) {
        Class<?> type = field.getType();
        return type == int.class || type == long.class || type == Integer.class || type == Long.class;
    }

    private static void setNumber(Field field, Object model, long value) throws IllegalAccessException {
        boolean isInt = field.getType() == int.class || field.getType() == Integer.class;
        field.set(model, isInt ? (Object) (int) value : (Object) value);
    }

    /**
     * The model's id, 0 when it has never been saved or found.
     */
    public static long getId(Object model) {
        try {
            Object id = idField(model.getClass()).get(model);
            return id == null ? 0 : ((Number) id).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setId(Object model, long id) {
        try {
            setNumber(idField(model.getClass()), model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One column value for each field but the id.
     */
    public static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (field.getName().equals("id")) {
                    continue;
                } else if (value == null) {
                    values.putNull(field.getName());
                } else if (isInteger(field)) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else {
                    // Booleans, floats and doubles also land here as Gson text in TEXT columns,
                    // where LitePal uses typed columns and keeps a generic list in a table of its
                    // own.
                    values.put(field.getName(), gson.toJson(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : fields(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                if (isInteger(field)) {
                    setNumber(field, model, cursor.getLong(index));
                } else if (field.getType() == String.class) {
                    field.set(model, cursor.getString(index));
                } else {
                    field.set(model, gson.fromJson(cursor.getString(index), field.getGenericType()));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
