/*
 * Static helpers that read and write single typed values in one private SharedPreferences file
 * named "info", so keys of every type share one namespace. Each save opens an editor, puts one
 * value and calls commit, which writes synchronously on the calling thread; each read returns a
 * fixed default when the key is absent.
 */
package com.drataza.rta.until;

import android.content.Context;
import android.content.SharedPreferences;

public class DateBaseSave {
    /**
     * Shared file name used by every method; changing it leaves values saved under the old name
     * unread.
     */
    static String xmlname ="info";
    public static void saveIntInfo(String key, int content,
                                   Context context) {
        // The preferences are fetched anew on every call from the Context passed in, so any
        // Context of the app reaches the same data.
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = shared.edit();
        editer.putInt(key, content);
        editer.commit();
    }

    /**
     * Missing keys read as 0; the overload below lets the caller choose the default.
     */
    public static int getIntInfo(String key, Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        return shared.getInt(key, 0);
    }
    public static int getIntInfo(String key, Context context,int number) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        return shared.getInt(key,number);
    }

    public static void saveStrInfo(String key, String content,
                                   Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = shared.edit();
        editer.putString(key, content);
        editer.commit();
    }

    public static String getStrInfo(String key, Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);

        // Missing keys read as null, so callers must check the result before using it.
        return shared.getString(key, null);
    }
    public static void savelongInfo(String key, long content,
                                    Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = shared.edit();
        editer.putLong(key, content);
        editer.commit();
    }

    public static long getlongInfo(String key, Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);

        return shared.getLong(key, 0);
    }

    /**
     * content is unboxed for putBoolean, so a null Boolean throws NullPointerException;
     * saveFloatInfo has the same rule.
     */
    public static void savebooleanInfo(String key, Boolean content,
                                    Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = shared.edit();
        editer.putBoolean(key, content);
        editer.commit();
    }

    public static boolean getbooleanInfo(String key, Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        return shared.getBoolean(key, false);
    }
    public static void saveFloatInfo(String key, Float content,
                                       Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = shared.edit();
        editer.putFloat(key, content);
        editer.commit();
    }
    public static Float getFloatInfo(String key, Context context) {
        SharedPreferences shared = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
        // Missing keys read as 0.0f.
        return shared.getFloat(key, 0);
    }
}
