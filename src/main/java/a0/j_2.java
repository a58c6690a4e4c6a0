package a0;

import android.content.Context;

import app.media.net.DiskCachingDataSourceFactory;
import app.media.net.MediaSourceFactory;
import app.media.net.PlaybackCache;
import app.media.net.TimedReadDataSource;
import tracking.ReadSessionRegistry;

/**
 * Variant 10 (registry, upstream): its sources are timed reads of upstream. Variant 9 (owner,
 * context): the HLS data source factory of a MediaSourceFactory.
 */
public final class j_2 implements b2.h, l2.j_2 {
    public final Object first;
    public final Object second;

    public j_2(int variant, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final b2.i_2 j() {
        return new TimedReadDataSource((ReadSessionRegistry) first, (b2.h) second);
    }

    @Override
    public final b2.i_2 a(int dataType) {
        MediaSourceFactory owner = (MediaSourceFactory) first;
        a9.k_2 httpFactory = new a9.k_2(new f2.p(0, dataType, owner));
        httpFactory.c = owner.userAgent;
        httpFactory.d.f(PlaybackCache.withoutIgnoredHeaders(owner.requestHeaders));
        b2.h upstream = PlaybackCache.wrapForPlayback(
                new i9.g0_2((Context) second, httpFactory), owner.requestHeaders, owner.requestCount);
        // Media segments go through the owner's disk cache.
        if (dataType == 1 && owner.diskCacheSource != null) {
            upstream = new DiskCachingDataSourceFactory(owner.diskCacheSource, upstream, 0);
        }
        return new TimedReadDataSource(owner.keyCache, upstream);
    }
}
