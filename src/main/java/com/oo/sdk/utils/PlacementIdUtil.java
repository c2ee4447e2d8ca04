/*
 * Reads a channel's ids and settings from the placements asset: one JSON object a channel.
 */
package com.oo.sdk.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlacementIdUtil {
    public static final String PLACEMENTS_FILE = "oo_placements.json";

    /**
     * The channel's entries as strings; empty when the channel or the asset is missing.
     */
    public static Map<String, String> getPlacements(Context context, String channel) {
        Map<String, String> placements = new HashMap<>();
        try (InputStream in = context.getAssets().open(PLACEMENTS_FILE)) {
            JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject(channel);
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    placements.put(key, entries.getString(key));
                }
            }
        } catch (Exception e) {
            LogUtil.e("placements unreadable: " + e);
        }
        return placements;
    }
}
