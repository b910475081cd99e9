package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/**
 * Part of the LitePal stand-in: the base class of a model. save() inserts a model whose id is 0
 * and sets the new id; a model saved or found before (id above 0) has its row updated.
 */
public class LitePalSupport {

    public boolean save() {
        SQLiteDatabase db = LitePal.table(getClass());
        String table = LitePal.tableName(getClass());
        long id = LitePal.getId(this);
        if (id > 0) {
            return db.update(table, LitePal.toValues(this), "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(table, null, LitePal.toValues(this));
        LitePal.setId(this, id);
        return id != -1;
    }
}
