package com.dqh.basemoudle.util;

import com.google.gson.Gson;

/**
 * Stand-in for the base module's JSON helper (com.dqh.basemoudle is not served), on Gson. It
 * loads on the plain JVM.
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
