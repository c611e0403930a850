/*
 * Keeps at most eight recent search strings in the "SEARCH_HISTORY" preferences file, each keyed
 * by the timestamp when it was added. prefs and editor are opened once, when the class loads, and
 * put, remove and clear all write through that one shared editor with apply. addRecord drops any
 * earlier copy of the same text, stores the new entry, then removes the oldest key if the limit is
 * passed. put and get pick the typed preference call from the runtime type of the value or
 * default.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class SearchHistory {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static final String prefsName = "SEARCH_HISTORY";
    /**
     * Fixed-width, most-significant-first digits make the keys sort as text in time order; two
     * records added in the same second share a key, and the later one overwrites the first.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static final int maxRecords = 8;

    static {
        prefs = ResourceUtil.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();

    }

    /**
     * Stores the field's text under a timestamp key with commit, which writes synchronously.
     */
    public static void saveEditText(EditText editText) {
        if (prefs == null) {
            prefs = ResourceUtil.getContext().getSharedPreferences(
                    "HISTORY", Context.MODE_PRIVATE);
            prefs.edit().putString(dateFormat.format(new Date()),
                    String.valueOf(editText.getText())).commit();
        } else {
            prefs.edit().putString(dateFormat.format(new Date()),
                    String.valueOf(editText.getText())).commit();
        }
        prefs.edit();
    }

    public static void put(String key, Object value) {
        prefs = ResourceUtil.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The runtime type of value decides which typed put is used, and so how the value is
        // stored.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else
            editor.putString(key, (String) value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * The type of defaultObj decides which getter reads the key; the caller casts the returned
     * Object.
     */
    public static Object get(String key, Object defaultObj) {
        if (defaultObj instanceof String) {
            return prefs.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return prefs.getLong(key, (Long) defaultObj);
        } else if (defaultObj instanceof Set) {
            return prefs.getStringSet(key, (Set) defaultObj);
        } else
            return prefs.getString(key, (String) defaultObj);
    }

    /**
     * apply writes to disk in the background, but the change is visible to prefs at once, so
     * addRecord's next getAll already reflects it.
     */
    public static void remove(String key) {
        editor.remove(key);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static void clear() {
        editor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static void contains(String key) {
        prefs.contains(key);
    }

    public static Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Removing matches first means a repeated search is stored again under a new key, which moves
     * it to newest.
     */
    public static void addRecord(String record) {
        if (getAll() != null) {
            for (Map.Entry<String, ?> entry : getAll().entrySet()) {
                if (record.equals(entry.getValue())) {
                    remove(entry.getKey());
                }
            }
        }
        put(dateFormat.format(new Date()), record);
        //超出上限时删除最早的一条记录
        if (getAll().size() > maxRecords) {
            Object[] objects = getAll().keySet().toArray();
            java.util.Arrays.sort(objects);
            remove((String) objects[0]);
        }
    }

}
