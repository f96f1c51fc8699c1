/*
 * Serializes any object to JSON with a new default Gson on each call.
 */
package com.ixvera.MiSchoolIpad.utils;

import com.google.gson.Gson;

public class JSONUtils {

    public static String toJsonString(Object object) {
        return new Gson().toJson(object);
    }
}
