package aegon.chrome.net.impl;

import java.util.List;

/**
 * Shrinker outline of the project's own code (the bidding stage's "k-th from the end" lookup).
 */
public class a_2 {
    public static Object c(int k, List<?> list) {
        return list.get(list.size() - k);
    }
}
