package com.dqh.basemoudle.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dqh.basemoudle.BaseApplication;

/**
 * Stand-in for the base module's preference helper (com.dqh.basemoudle is not served). Values live
 * in the SharedPreferences file named after the app's package.
 */
public class SPUtil {

    /**
     * The value stored under key, read as the default's type; the default when there is none.
     */
    public static Object get(String key, Object defaultObject) {
        BaseApplication app = BaseApplication.getInstance();
        SharedPreferences sp = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }
}
