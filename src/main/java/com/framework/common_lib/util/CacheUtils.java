/*
 * Wraps one private SharedPreferences file, fetched through AppUtils.getApp() on each call, so
 * AppUtils.init must have run first. Writes use apply, which updates memory at once and writes to
 * disk in the background. Each getter turns the ClassCastException raised for a key stored under
 * another type into the caller's default. Parcelables go through Parcel marshalling to Base64 text
 * and come back through the class's public static CREATOR field found by reflection.
 */
package com.framework.common_lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.lang.reflect.Field;

/**
 * Key/value persistence of the app in one SharedPreferences file. Parcelables are stored as their
 * marshalled parcel in Base64 and read back through the class's CREATOR.
 */
public class CacheUtils {

    public static final String SP_NAME = "common_lib_cache";

    private CacheUtils() {
    }

    private static SharedPreferences sp() {
        return AppUtils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void cache(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void cache(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void cache(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void cache(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static void cache(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Stores the parcelable; null removes the key.
     */
    public static void cache(String key, Parcelable value) {
        if (value == null) {
            removeKey(key);
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            // Only the fields are written, not the class name, which is why getParcelable must be
            // given the class to find its CREATOR.
            value.writeToParcel(parcel, 0);
            // NO_WRAP keeps the Base64 on one line; getParcelable decodes with the same flag.
            String encoded = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            sp().edit().putString(key, encoded).apply();
        } finally {
            // Parcels come from a pool; recycling in finally returns this one even if
            // writeToParcel throws.
            parcel.recycle();
        }
    }

    /**
     * A key written under another type throws here, so the default is returned instead; e.g. after
     * cache("k", 1), getBoolean("k", false) gives false.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return sp().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getInt(String key, int defValue) {
        try {
            return sp().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return sp().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static String getString(String key, String defValue) {
        try {
            return sp().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * The parcelable stored under key, or null when there is none or it can't be read back.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        String encoded;
        try {
            encoded = sp().getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
        if (encoded == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // After unmarshall the read position is at the end of the data, so it is rewound
            // before createFromParcel reads.
            parcel.setDataPosition(0);
            // getField finds only a public CREATOR, declared or inherited; when there is none it
            // throws NoSuchFieldException, which the catch below turns into null.
            Field creatorField = clazz.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) creatorField.get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            LogUtils.eTag("CacheUtils", "getParcelable failed for " + key, e);
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public static boolean containsKey(String key) {
        return sp().contains(key);
    }

    public static void removeKey(String key) {
        sp().edit().remove(key).apply();
    }
}
