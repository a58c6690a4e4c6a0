package app.media.net;

import java.util.HashMap;
import java.util.function.Function;

/**
 * Returns the segment cache map size plus one, so three entries give 4.
 */
public final class CacheSizeCounter implements Function {
    public final k4.w_2 cache;

    @Override
    public final Object apply(Object obj) {
        HashMap map = (HashMap) (cache.d);
        return map.size() + 1;
    }

    public CacheSizeCounter(k4.w_2 segmentCache) {
        cache = segmentCache;
    }
}
