/*
 * Holds process-wide mutable state: SplashActivity fills the JSON holders from the bundled
 * settings file, and the activities read theme colors, asset image names and stream entries from
 * them.
 */
package com.calteto.listen.util;

import android.util.TypedValue;

import org.json.JSONArray;
import org.json.JSONObject;

public class Global {
    public static JSONObject jsonRoot = new JSONObject();
    public static JSONObject jsonCImage = new JSONObject();
    public static JSONObject jsonCColor = new JSONObject();
    public static JSONArray jsonCStream = new JSONArray();

    public static TypedValue typedValue = new TypedValue();

    public static String app_name = "";
    public static String app_icon = "";

}
