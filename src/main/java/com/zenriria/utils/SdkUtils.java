package com.zenriria.utils;

import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;

import java.util.HashMap;
import java.util.List;

/**
 * Shared helpers of the SDK's own code.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    /**
     * A mutable map holding the two pairs; callers add more.
     */
    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        // If key1 equals key2, value2 replaces value1 and the map holds one pair.
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * Hands a network's load error to the callback.
     */
    public static void loadFailed(int code, String msg, LoadCallback callback) {
        callback.loadFailed(new AdError(code, msg));
    }

    /**
     * The k-th element from the end of the list (1 is the last).
     */
    public static <T> T fromEnd(int k, List<T> list) {
        // k must be from 1 to size, or get throws IndexOutOfBoundsException. Example: size 5 and k
        // 2 give index 3.
        return list.get(list.size() - k);
    }
}
