/*
 * Gives one id per install: a stored id wins, otherwise the system's ANDROID_ID or a fresh random
 * UUID is taken and stored under device_id.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一ID: the first id found is stored, so every later call returns the same one.
 */
public class DeviceIdProvider {

    private static final String KEY_DEVICE_ID = "device_id";
    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * The system's ANDROID_ID, or a random UUID on a device that gives none.
     */
    public String getDeviceId() {
        String id = SharePreferencesUtil.getString(context, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            // Storing the id, the random one included, is what makes later calls return it
            // unchanged.
            SharePreferencesUtil.putString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }
}
