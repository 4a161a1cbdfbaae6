/*
 * Wraps one private preferences file, fetched from the application context on every call, so it
 * works only after ZKBaseApplication.onCreate. Missing strings read as empty and missing booleans
 * as false unless another default is given. Writes use apply, which updates memory at once and the
 * disk later.
 */
package com.pelralia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelralia.common.base.application.ZKBaseApplication;
import com.pelralia.common.bean.User;

/**
 * The app's settings and session in one SharedPreferences file; the user is kept as JSON under "USER".
 */
public class ZKSpUtil {

    private static final ZKSpUtil INSTANCE = new ZKSpUtil();

    public static ZKSpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return ZKBaseApplication.getContext().getSharedPreferences("zk_sp", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return sp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Does the same as setStringValue.
     */
    public void putStringValue(String key, String value) {
        setStringValue(key, value);
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void removeValue(String key) {
        sp().edit().remove(key).apply();
    }

    /** null until a user was stored. */
    public User getUserBean() {
        String json = getStringValue("USER");
        // An empty stored string, which is also the default for a missing key, gives null without
        // calling Gson.
        return json.isEmpty() ? null : ZKGsonUtils.getGsonInstance().fromJson(json, User.class);
    }

    public void setUserBean(User user) {
        setStringValue("USER", ZKGsonUtils.getGsonInstance().toJson(user));
    }
}
