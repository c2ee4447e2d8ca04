/*
 * Reads the oo sdk's settings from the config asset, through the context kept in RGlobal.
 */
package com.oo.sdk.config;

import com.oo.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ConfigParser {
    public static final String CONFIG_FILE = "oo_config.json";
    private static final ConfigParser INSTANCE = new ConfigParser();

    public static ConfigParser getInstance() {
        return INSTANCE;
    }

    /**
     * The least time in ms between two full-screen videos; 0 when the config has none.
     */
    public long getVideoCoolTime() {
        try (InputStream in = RGlobal.getContext().getAssets().open(CONFIG_FILE)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optLong("video_cool_time");
        } catch (Exception e) {
            LogUtil.e("config unreadable: " + e);
            return 0;
        }
    }
}
