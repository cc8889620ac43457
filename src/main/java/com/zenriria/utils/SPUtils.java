package com.zenriria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class SPUtils {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;


    /**
     * Instance methods read and write the file named spName, while the static methods below use
     * the default preferences file. All instance writes share this one editor.
     */
    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.apply();
    }

    /**
     * 通用获取
     */
    public static Object getSharedPreferences(Context context, String key,
                                              Object value) {
        String saveType = value.getClass().getSimpleName();
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        if ("Integer".equals(saveType)) {
            return sp.getInt(key, (Integer) value);
        } else if ("Boolean".equals(saveType)) {
            return sp.getBoolean(key, (Boolean) value);
        } else if ("String".equals(saveType)) {
            return sp.getString(key, (String) value);
        } else if ("Float".equals(saveType)) {
            return sp.getFloat(key, (Float) value);
        } else if ("Long".equals(saveType)) {
            return sp.getLong(key, (Long) value);
        } else
            return null;
    }

    /**
     * 通用存储
     */
    public static void putSharedPreferences(Context context, String key,
                                            Object value) {
        String saveType = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        if ("Integer".equals(saveType)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(saveType)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("String".equals(saveType)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(saveType)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(saveType)) {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }


    /**
     * 清空
     */
    public void clear() {
        // This clears the spName file only, not the default file used by the static methods.
        editor.clear().apply();
    }

    /**
     * 是否包含某个key对应的值
     *
     * @param key 键
     * @return true or false
     */
    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * 获取所有的键值对集合
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    /**
     * 获取对应的值
     *
     * @param key 键
     * @return 对应的值
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 获取对应的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 对应的值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 获取对应的值
     *
     * @param key 键
     * @return 对应的值
     */
    public float getFloat(String key) {
        // -1 is returned when the key is absent, so it cannot be told apart from a stored -1. The
        // same holds for getInt and getLong.
        return getFloat(key, -1);
    }

    /**
     * 获取对应的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 对应的值
     */
    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    /**
     * 获取对应的值
     *
     * @param key 键
     * @return 对应的值
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    /**
     * 获取对应的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 对应的值
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * 获取对应的值
     *
     * @param key 键
     * @return 对应的值
     */
    public long getLong(String key) {
        return getLong(key, -1);
    }

    /**
     * 获取对应的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 对应的值
     */
    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * 获取对应的值
     *
     * @param key 键
     * @return 对应的值
     */
    public String getString(String key) {
        // Returns null when the key is absent.
        return getString(key, null);
    }

    /**
     * 获取对应的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 对应的值
     */
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * 设置对应的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * 设置对应的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    /**
     * 设置对应的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * 设置对应的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    /**
     * 设置对应的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    /**
     * 移除某一个key对应的键值对
     *
     * @param key 键
     */
    public void remove(String key) {
        editor.remove(key).apply();
    }
}
