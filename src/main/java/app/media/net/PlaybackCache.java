/*
 * Manages a single disk cache shared by the process, used to serve playback data. initCache builds
 * it once under a class lock, runs n on each key from j, and only then publishes it in
 * sharedCache. wrapForPlayback then sends requests tagged with the playback header through that
 * cache, keyed by the playback id plus a hash of the remaining headers. Until initCache succeeds,
 * every request goes straight to the upstream factory.
 */
package app.media.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.BufferCacheHandler;
import headers.IgnoredHeaderPredicate;
import listeners.CachedBytesListener;
import network.UpstreamSourceFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class PlaybackCache {
    /**
     * Static and volatile, so every instance and thread sees the same reference; within this
     * class, only initCache assigns it.
     */
    public static volatile c2.s_2 sharedCache;
    public volatile ThrottleState bufferLimiter;
    public final Context context;
    public final hc.p channel;
    public final ExecutorService executor;
    public final Handler mainHandler;

    public PlaybackCache(Context context, hc.f_2 messenger) {
        // A single worker thread, so tasks submitted to executor run one at a time in submission
        // order.
        this.executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory());
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The application context is kept, so the caller's context is not held.
        this.context = context.getApplicationContext();

        this.channel = new hc.p(messenger, "hongdou/video_buffer_cache");

        channel.b(new BufferCacheHandler(this));
    }

    /**
     * Returns the lowercase hex SHA-256 of the UTF-8 bytes, always 64 characters, with each byte
     * as two digits; any exception is rethrown wrapped in IllegalStateException.
     */
    public static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] digested = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte value : digested) {
                builder.append(String.format(Locale.ROOT, "%02x", value & 0xFF));
            }
            return builder.toString();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }


    /**
     * Builds a caching factory whose reads report through a CachedBytesListener over
     * cachedBytesRead; untagged requests and calls made before initCache get upstreamFactory back
     * unchanged.
     */
    public static b2.h wrapForPlayback(UpstreamSourceFactory upstreamFactory, HashMap httpHeaders, AtomicLong cachedBytesRead) {
        String playbackId = (String) httpHeaders.get("X-Hongdou-Playback-Cache");
        // The volatile field is read once, so the null check and the later use see the same cache.
        c2.s_2 cache = sharedCache;
        // Only requests tagged with the playback header are served through the shared cache.
        if (playbackId == null || cache == null) {
            return upstreamFactory;
        }
        String key = buildCacheKey(playbackId, httpHeaders);
        androidx.camera.core.impl.i0_2 cacheFactory = new androidx.camera.core.impl.i0_2(0);
        cacheFactory.d = new b2.s_2();
        cacheFactory.c = cache;
        cacheFactory.X = upstreamFactory;
        cacheFactory.Y = new CachedBytesListener(cachedBytesRead);
        cacheFactory.e = new PrefixedCacheKey(key);
        cacheFactory.a = true;
        cacheFactory.b = 2;
        return cacheFactory;
    }

    /**
     * The headers are copied first, so removing keys matched by IgnoredHeaderPredicate leaves the
     * caller's map unchanged.
     */
    public static HashMap withoutIgnoredHeaders(Map headers) {
        HashMap headerMap = new HashMap(headers);
        headerMap.keySet().removeIf(new IgnoredHeaderPredicate());
        return headerMap;
    }

    public static String buildCacheKey(String playbackId, Map headers) {
        // TreeMap sorts by key, so the same headers in any insertion order give the same string
        // and hash; playback id p1 yields p1 followed by a colon, 64 hex characters and a trailing
        // colon.
        String hash = sha256Hex(new TreeMap(withoutIgnoredHeaders(headers)).toString());
        return playbackId + ":" + hash + ":";
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the cache is published, and
     * the recheck under the lock stops two threads from both creating one.
     */
    public final void initCache() throws IOException {
        if (sharedCache != null) {
            return;
        }
        synchronized (PlaybackCache.class) {
            c2.s_2 cacheRef = sharedCache;
            if (cacheRef == null) {
                File dir = new File(this.context.getCacheDir(), "playback-lookahead-v1");

                c2.p evictor = new c2.p(100663296L);
                cacheRef = new c2.s_2(dir, evictor, new a2.b_2(this.context));

                try {
                    cacheRef.d();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // Only I/O failures release the cache before rethrowing.
                    cacheRef.l();
                    throw e;
                }

                // Each key from j is passed to n before publication, so no other caller can use
                // the cache during this loop.
                for (String key : (HashSet<String>) cacheRef.j()) {
                    cacheRef.n(key);
                }

                // Assigned last, after setup and the key loop, so readers of sharedCache only ever
                // get a finished instance.
                sharedCache = cacheRef;
            }
        }
    }
}
