/*
 * Wraps a single private SharedPreferences file, "user_info", behind a lazily created singleton.
 * Typed get and set pairs cover strings, booleans and ints, and remove deletes any number of keys.
 * Every write commits before returning. Missing keys read back as "", false or 0, so the getters
 * never return null.
 */
package com.torremex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 数据的保存
 */
public class SharedPreferencesUtils {

    private static SharedPreferencesUtils appSharedPreferences;
    private SharedPreferences sharedPreferences;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    private SharedPreferencesUtils(Context context) {
        // MODE_PRIVATE limits the file to this app.
        sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * 获取该类的对象
     *
     * @param context 上下文对象
     * @return
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        // The object is created on the first call only; later calls return it and ignore their
        // context argument, so the first caller's context is the one kept.
        if (appSharedPreferences == null) {
            appSharedPreferences = new SharedPreferencesUtils(context);
        }
        return appSharedPreferences;
    }

    /**
     * 获取对应的值
     *
     * @param key 键
     * @return
     */
    public String get(final String key) {
        if (sharedPreferences == null)
            return "";
        String value = sharedPreferences.getString(key, "");
        // With the "" default plus this emptiness check, a missing key and a stored empty string
        // both give "", and null is never returned.
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return "";
        }
    }

    /**
     * 保存数据
     *
     * @param key   键
     * @param value 值
     */
    public void set(String key, String value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            // commit writes before returning, so the value is persisted once set returns; its
            // boolean result is not checked.
            editor.commit();
        }
    }

    /**
     * 获取对应的boolean值
     *
     * @param key 键
     * @return
     */
    public Boolean getBoolean(String key) {
        if (sharedPreferences == null)
            return false;
        else
            return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 保存boolean数据
     *
     * @param key   键
     * @param value 值
     */
    public void setBoolean(String key, Boolean value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * 获取对应的int值
     *
     * @param key 键
     * @return
     */
    public int getInt(String key) {
        if (sharedPreferences == null)
            return 0;
        else return sharedPreferences.getInt(key, 0);
    }

    /**
     * 保存int数据
     *
     * @param key   键
     * @param value 值
     */
    public void setInt(String key, int value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * 删除数据
     *
     * @param keys 可变键值
     */
    public void remove(String... keys) {
        // Each key gets its own editor and commit, so removing three keys writes the file three
        // times; calling with no keys does nothing.
        for (String s : keys) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(s);
            editor.commit();
        }
    }

}
