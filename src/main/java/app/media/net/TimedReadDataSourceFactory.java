/*
 * The two constructor forms are not interchangeable: j casts first to a ReadSessionRegistry and a
 * casts it to a MediaSourceFactory, so each form supports only its own method. Either way every
 * source is a TimedReadDataSource, so its reads are timed.
 */
package app.media.net;

import android.content.Context;

import tracking.ReadSessionRegistry;

/**
 * Built with (registry, upstream): its sources are timed reads of upstream. Built with (owner,
 * context): the HLS data source factory of a MediaSourceFactory.
 */
public final class TimedReadDataSourceFactory implements b2.h, l2.j_2 {
    public final Object first;
    public final Object second;

    public TimedReadDataSourceFactory(Object first, Object second) {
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
        b2.h upstream = owner.playbackUpstream((Context) second, dataType);
        // Media segments go through the owner's disk cache.
        if (dataType == 1 && owner.diskCacheSource != null) {
            upstream = new DiskCachingDataSourceFactory(owner.diskCacheSource, upstream);
        }
        return new TimedReadDataSource(owner.readSessions, upstream);
    }
}
