package com.dqh.basemoudle.util;

import android.util.Log;

/**
 * Stand-in for the base module's log helper (com.dqh.basemoudle is not served).
 */
public class LOG {

    public static void e(String msg) {
        Log.e("LOG", msg);
    }
}
