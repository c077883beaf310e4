/*
 * Pretty-prints a JSON object or array string to the debug log inside a border drawn by the
 * inherited printLine, with headString as the first line. Text that does not start with a brace or
 * bracket, or that fails to parse, is logged unchanged.
 */
package com.fenmeren.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog extends BaseLog {

    public static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            // Only the first character decides the format, so leading whitespace sends the text
            // out verbatim.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(LogConstants.JSON_INDENT);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(LogConstants.JSON_INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        printLine(tag, true);
        message = headString + LogConstants.LINE_SEPARATOR + message;
        // Each line becomes its own Log.d call so that every line carries the border prefix.
        String[] lines = message.split(LogConstants.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        printLine(tag, false);

    }
}
