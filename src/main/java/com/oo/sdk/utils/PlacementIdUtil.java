/*
 * The placements file is read from assets on each call, and only its entries whose keys start with
 * "other." are returned, each keyed by the rest of its key.
 */
package com.oo.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 广告位配置，读自 assets/placements.properties
 * */
public class PlacementIdUtil {
    private static final String PLACEMENTS_FILE = "placements.properties";
    private static final String OTHER_PREFIX = "other.";

    /**
     * The "other." entries without their prefix (for example "channel"); empty when the file
     * cannot be read.
     */
    public static Map<String, String> getOtherPlacements(Context context){
        Properties placements = new Properties();
        try (InputStream in = context.getAssets().open(PLACEMENTS_FILE)) {
            placements.load(in);
        } catch (IOException e) {
            // A read failure is only logged, and the empty Properties then yields an empty map.
            Log.e("ydgame", "读取广告位失败：" + PLACEMENTS_FILE, e);
        }
        Map<String, String> other = new HashMap<>();
        for (String key : placements.stringPropertyNames()) {
            if (key.startsWith(OTHER_PREFIX)) {
                // For example, other.channel=x becomes key channel with value x; keys without the
                // prefix, such as banner, are skipped.
                other.put(key.substring(OTHER_PREFIX.length()), placements.getProperty(key));
            }
        }
        return other;
    }
}
