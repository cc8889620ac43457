/*
 * Turns a platform view's creation argument into a string-keyed map, copying entries in their
 * original order.
 */
package com.zenriria.flutter_plugin;

import kotlin.collections.MapsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlatformViewCreationParamsKt {
   public static final Map<String, Object> asCreationParams(Object value) {
      Map map = null;
      if (value instanceof Map) {
         map = (Map)value;
      }

      // Anything that is not a Map yields an empty map.
      if (map == null) {
         return MapsKt.emptyMap();
      } else {
         // Sized by mapCapacity for the source size and kept insertion-ordered.
         LinkedHashMap result = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
         Iterator iterator = map.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Object key = entry.getKey();
            String stringKey;
            // Non-string keys become null, so several of them share one null key and the last
            // wins; keys 1 then 2 leave one null entry holding 2's value.
            if (key instanceof String) {
               stringKey = (String)key;
            } else {
               stringKey = null;
            }

            result.put(stringKey, entry.getValue());
         }

         return result;
      }
   }
}
