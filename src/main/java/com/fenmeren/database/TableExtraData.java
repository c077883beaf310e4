/*
 * Encodes one typed value as a key/type/data row and decodes it back. putExtra records a numeric
 * type code next to the value in ContentValues, and getExtra reads that code from a cursor row to
 * choose the matching getter and rebuild an object of the same Java type. The two methods must
 * agree on the codes and on how each type is written, and because the codes are written into
 * stored rows they must not change once data exists.
 */
package com.fenmeren.database;

import android.content.ContentValues;
import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableExtraData {

    public static final String COLUMN_KEY = "DataKey";
    public static final String COLUMN_TYPE = "DataType";
    public static final String COLUMN_DATA = "Data";

    /**
     * Codes stored in COLUMN_TYPE. Existing rows keep the code they were written with, so
     * renumbering would make old rows decode as the wrong type.
     */
    private static final int ExtraDataTypeString = 0;
    private static final int ExtraDataTypeJSONObject = 1;
    private static final int ExtraDataTypeJSONArray = 2;
    private static final int ExtraDataTypeInteger = 3;
    private static final int ExtraDataTypeLong = 4;
    private static final int ExtraDataTypeFloat = 5;
    private static final int ExtraDataTypeDouble = 6;
    private static final int ExtraDataTypeBoolean = 7;
    private static final int ExtraDataTypeByteArray = 8;
    private static final int ExtraDataTypeShort = 9;
    private static final int ExtraDataTypeByte = 10;

    /**
     * Checks the value against each supported type in turn. A null or unsupported value gives
     * ContentValues holding only the key, with no type or data column.
     */
    public static ContentValues putExtra(@NonNull String key, @Nullable Object value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        if (value instanceof String) {
            values.put(COLUMN_TYPE, ExtraDataTypeString);
            values.put(COLUMN_DATA, (String) value);
        } else if (value instanceof JSONObject) {
            values.put(COLUMN_TYPE, ExtraDataTypeJSONObject);
            // JSON values are stored as their string form and parsed again by getExtra.
            values.put(COLUMN_DATA, value.toString());
        } else if (value instanceof JSONArray) {
            values.put(COLUMN_TYPE, ExtraDataTypeJSONArray);
            values.put(COLUMN_DATA, value.toString());
        } else if (value instanceof Integer) {
            values.put(COLUMN_TYPE, ExtraDataTypeInteger);
            values.put(COLUMN_DATA, (int) value);
        } else if (value instanceof Long) {
            values.put(COLUMN_TYPE, ExtraDataTypeLong);
            values.put(COLUMN_DATA, (long) value);
        } else if (value instanceof Float) {
            values.put(COLUMN_TYPE, ExtraDataTypeFloat);
            values.put(COLUMN_DATA, (float) value);
        } else if (value instanceof Double) {
            values.put(COLUMN_TYPE, ExtraDataTypeDouble);
            values.put(COLUMN_DATA, (double) value);
        } else if (value instanceof Boolean) {
            values.put(COLUMN_TYPE, ExtraDataTypeBoolean);
            // ContentValues stores a Boolean as 1 or 0, which getExtra reads back with getInt() !=
            // 0.
            values.put(COLUMN_DATA, (boolean) value);
        } else if (value instanceof byte[]) {
            values.put(COLUMN_TYPE, ExtraDataTypeByteArray);
            values.put(COLUMN_DATA, (byte[]) value);
        } else if (value instanceof Short) {
            values.put(COLUMN_TYPE, ExtraDataTypeShort);
            values.put(COLUMN_DATA, (short) value);
        } else if (value instanceof Byte) {
            values.put(COLUMN_TYPE, ExtraDataTypeByte);
            // A Byte is stored as an integer, so -5 is written as -5 and getExtra reads it with
            // getShort before casting back to byte.
            values.put(COLUMN_DATA, (byte) value);
        }
        return values;
    }

    @Nullable
    public static Object getExtra(@NonNull Cursor cursor) {
        Object obj = null;
        if (cursor.getPosition() == -1) {
            if (!cursor.moveToFirst()) {
                return obj;
            }
        }
        int type = cursor.getInt(cursor.getColumnIndex(TableExtraData.COLUMN_TYPE));
        int columnIndex = cursor.getColumnIndex(TableExtraData.COLUMN_DATA);
        // A type code that matches no case leaves obj null.
        switch (type) {
            case ExtraDataTypeString:
                obj = cursor.getString(columnIndex);
                break;
            case ExtraDataTypeJSONObject:
                String jsonStr = cursor.getString(columnIndex);
                if (jsonStr != null) {
                    // Stored text that is not valid JSON is ignored, so the result is null rather
                    // than an exception.
                    try {
                        obj = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                    }
                }
                break;
            case ExtraDataTypeJSONArray:
                String jsonArray = cursor.getString(columnIndex);
                if (jsonArray != null) {
                    try {
                        obj = new JSONArray(jsonArray);
                    } catch (JSONException e) {
                    }
                }
                break;
            case ExtraDataTypeInteger:
                obj = cursor.getInt(columnIndex);
                break;
            case ExtraDataTypeLong:
                obj = cursor.getLong(columnIndex);
                break;
            case ExtraDataTypeFloat:
                obj = cursor.getFloat(columnIndex);
                break;
            case ExtraDataTypeDouble:
                obj = cursor.getDouble(columnIndex);
                break;
            case ExtraDataTypeBoolean:
                obj = cursor.getInt(columnIndex) != 0;
                break;
            case ExtraDataTypeByteArray:
                obj = cursor.getBlob(columnIndex);
                break;
            case ExtraDataTypeShort:
                obj = cursor.getShort(columnIndex);
                break;
            case ExtraDataTypeByte:
                // getShort returns the stored integer, for example -5, and the cast restores a
                // Byte of -5. A value outside the byte range would wrap.
                obj = (byte) cursor.getShort(columnIndex);
                break;
        }
        return obj;
    }
}
