package listeners;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongConsumer;

/**
 * The cache's event listener: adds the cached bytes read to counter.
 */
public final class IndexedListener implements LongConsumer {
    public final AtomicLong counter;

    public IndexedListener(int variant, AtomicLong counter) {
        this.counter = counter;
    }

    @Override
    public final void accept(long cachedBytesRead) {
        counter.addAndGet(cachedBytesRead);
    }
}
