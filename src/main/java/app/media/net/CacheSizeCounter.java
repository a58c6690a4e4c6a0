package app.media.net;

import java.util.function.Function;

/**
 * Returns the stream index map's size plus one, so three entries give 4.
 */
public final class CacheSizeCounter implements Function {
    public final StreamIndexes streamIndexes;

    @Override
    public final Object apply(Object obj) {
        return streamIndexes.byUrl.size() + 1;
    }

    public CacheSizeCounter(StreamIndexes streamIndexes) {
        this.streamIndexes = streamIndexes;
    }
}
