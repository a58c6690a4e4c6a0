/*
 * Adds every reported count to the caller's AtomicLong, so one counter can total reads across
 * several sources; the test sees 20 after one 20-byte playback.
 */
package listeners;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongConsumer;

/**
 * The cache's event listener: adds the cached bytes read to counter.
 */
public final class CachedBytesListener implements LongConsumer {
    public final AtomicLong counter;

    public CachedBytesListener(AtomicLong counter) {
        this.counter = counter;
    }

    @Override
    public final void accept(long cachedBytesRead) {
        counter.addAndGet(cachedBytesRead);
    }
}
