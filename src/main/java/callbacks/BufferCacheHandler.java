/*
 * Every call is answered once, on the main thread: unknown methods at once, init and prefetch
 * after their work runs on cache.executor. Any exception from that work becomes an error answer
 * carrying its toString. prefetch reads through its own HTTP factory on the shared client,
 * throttled by one ThrottleState per cache, and hands that factory to wrapForPlayback along with
 * the full headers.
 */
package callbacks;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.media.net.MediaSourceFactory;
import app.media.net.PlaybackCache;
import app.media.net.ThrottleState;
import app.media.net.ThrottledDataSource;

/**
 * Handles the hongdou/video_buffer_cache channel on the cache's worker thread: "init" sets up the
 * shared cache; "prefetch" reads byteCount bytes of url into it, throttled, so that later playback
 * with the same headers is served from the cache. Answers arrive on the main thread.
 */
public final class BufferCacheHandler implements hc.p.Handler {
    public final PlaybackCache cache;

    public BufferCacheHandler(PlaybackCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onMethodCall(String method, Object arguments, hc.p.Result result) {
        if (!"init".equals(method) && !"prefetch".equals(method)) {
            // Unknown methods never reach the executor.
            cache.mainHandler.post(result::notImplemented);
            return;
        }
        cache.executor.execute(() -> {
            Object value = null;
            Exception error = null;
            try {
                if ("init".equals(method)) {
                    cache.initCache();
                } else {
                    value = prefetch((Map) arguments);
                }
            } catch (Exception e) {
                error = e;
            }
            // These are effectively final copies, because the posted lambda cannot capture value
            // and error, which are reassigned.
            Object answer = value;
            Exception failure = error;
            cache.mainHandler.post(() -> {
                if (failure == null) {
                    result.success(answer);
                } else {
                    result.error("video_buffer_cache", failure.toString(), null);
                }
            });
        });
    }

    /** Reads up to byteCount bytes of url and returns how many were read. */
    public final long prefetch(Map arguments) throws IOException {
        HashMap headers = new HashMap((Map) arguments.get("headers"));
        long byteCount = ((Number) arguments.get("byteCount")).longValue();
        a9.k_2 httpFactory = new a9.k_2(MediaSourceFactory.sharedClient);
        // Headers the ignore rule drops are left out of the HTTP request, while wrapForPlayback
        // still gets the full map.
        httpFactory.d.f(PlaybackCache.withoutIgnoredHeaders(headers));
        // The limiter is made on the first prefetch and kept on the cache, so later prefetches
        // share its byte budget.
        if (cache.bufferLimiter == null) {
            cache.bufferLimiter = new ThrottleState();
        }
        ThrottleState limiter = cache.bufferLimiter;
        b2.i_2 source = PlaybackCache.wrapForPlayback(new i9.g0_2(cache.context,
                () -> new ThrottledDataSource(httpFactory.j(), limiter)), headers, new AtomicLong()).j();
        long read = 0;
        try {
            source.d(new b2.m_2(Uri.parse((String) arguments.get("url")), 0, 1, null,
                    Collections.emptyMap(), 0, -1, null, 0));
            byte[] buffer = new byte[16384];
            // Each read asks for the smaller of 16384 and what is left, so the total never passes
            // byteCount, and a -1 result ends the loop early; byteCount 1000 on a 20-byte body
            // reads 20 and stops.
            for (int n; read < byteCount
                    && (n = source.read(buffer, 0, (int) Math.min(buffer.length, byteCount - read))) != -1; ) {
                read += n;
            }
        } finally {
            // Closing runs even when the open or a read throws; the exception then turns into an
            // error answer in onMethodCall.
            source.close();
        }
        return read;
    }
}
