/*
 * Robolectric tests of the cache path: the buffer-cache channel and prefetch, throttled and timed
 * reads, the per-resource disk cache with its metadata, key probing and expiry, and segment keys
 * recorded from a parsed playlist. Reads go to a local TestServer, whose requests list shows which
 * reads reached the network. The cache executor and the main looper are drained explicitly, so
 * asynchronous answers are checked deterministically.
 */
package app.media.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import tracking.ReadSessionRegistry;

@RunWith(RobolectricTestRunner.class)
public class CachesTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** Answers of one channel call, as the host receives them. */
    static final class Answers implements hc.p.Result {
        final List<Object> values = new ArrayList<>();

        public void success(Object value) {
            values.add(value);
        }

        public void error(String code, String message, Object details) {
            // Errors are kept as text so that the whole answer list can be compared with one
            // equals.
            values.add("error " + message);
        }

        public void notImplemented() {
            values.add("not implemented");
        }
    }

    static List<Object> call(hc.f_2 messenger, PlaybackCache cache, String method, Object arguments) throws Exception {
        Answers answers = new Answers();
        messenger.call("hongdou/video_buffer_cache", method, arguments, answers);
        // The empty task waits out the queued work, yet the answer must still be missing because
        // it is posted to the main looper; idle then delivers it.
        cache.executor.submit(() -> { }).get();
        assertTrue(answers.values.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return answers.values;
    }

    @Test
    public void prefetchFillsTheSharedCacheThatPlaybackReads() throws Exception {
        try (TestServer server = new TestServer()) {
            // A separate cache folder holding one committed file exists before init; the check
            // after init expects the shared cache's j() result to be empty all the same.
            c2.s_2 earlier = new c2.s_2(new File(context.getCacheDir(), "playback-lookahead-v1"), null, null);
            earlier.d();
            earlier.commit("left", File.createTempFile("tmp", ".tmp", earlier.dir));
            hc.f_2 messenger = new hc.f_2();
            PlaybackCache cache = new PlaybackCache(context, messenger);
            HashMap headers = new HashMap();
            headers.put("X-Hongdou-Playback-Cache", "p1");
            headers.put("Referer", "r");
            a9.k_2 http = new a9.k_2(MediaSourceFactory.sharedClient);
            i9.g0_2 upstream = new i9.g0_2(context, http);
            // Ahead of init, wrapForPlayback returns upstream itself rather than a wrapper.
            assertSame(upstream, PlaybackCache.wrapForPlayback(upstream, headers, new AtomicLong()));

            // init answers null, which shows up as a one-element list holding null.
            assertEquals(Collections.singletonList(null), call(messenger, cache, "init", null));
            assertTrue(PlaybackCache.sharedCache.j().isEmpty());
            assertEquals(Collections.singletonList("not implemented"), call(messenger, cache, "evict", null));
            Map arguments = Map.of("url", server.url("/v.mp4"), "headers", headers, "byteCount", 1000);
            // byteCount 1000 exceeds the 20-byte body, so prefetch stops at end of input and
            // answers 20 as a Long.
            assertEquals(Collections.singletonList(20L), call(messenger, cache, "prefetch", arguments));
            // Ordinary headers such as Referer still reach the server.
            assertEquals("r", server.lastHeaders.getFirst("Referer"));

            AtomicLong cachedBytes = new AtomicLong();
            b2.h playback = PlaybackCache.wrapForPlayback(upstream, headers, cachedBytes);
            // Playback with the same headers is served from what prefetch stored: the server still
            // logged only the one GET, and all 20 bytes counted as cached.
            assertEquals("0123456789abcdefghij", TestServer.readAll(playback.j(), server.url("/v.mp4")));
            assertEquals(List.of("GET /v.mp4"), server.requests);
            assertEquals(20, cachedBytes.get());
            // Other headers are another cache entry.
            headers.put("Referer", "s");
            TestServer.readAll(PlaybackCache.wrapForPlayback(upstream, headers, cachedBytes).j(), server.url("/v.mp4"));
            // Changing only Referer misses the stored entry, so the read reaches the server and
            // the log grows to two.
            assertEquals(2, server.requests.size());
        }
    }

    /** Answers each read with the next of results, taking 100 ms, and records the lengths asked. */
    static final class Upstream implements b2.i_2 {
        final List<Integer> results;
        final List<Integer> asked = new ArrayList<>();

        Upstream(Integer... results) {
            this.results = new ArrayList<>(List.of(results));
        }

        public long d(b2.m_2 dataSpec) {
            return -1;
        }

        public int read(byte[] buffer, int offset, int readLength) throws b2.w_2 {
            asked.add(readLength);
            SystemClock.sleep(100);
            // The -2 marker is checked before removal, so once it heads the list every later read
            // throws too.
            if (results.get(0) == -2) {
                throw new b2.w_2(null);
            }
            return results.remove(0);
        }

        public void close() {
        }

        public void e(b2.f0_2 transferListener) {
        }

        public Map l() {
            return Collections.emptyMap();
        }

        public Uri t() {
            return null;
        }
    }

    @Test
    public void readsAreThrottledAndTimed() throws Exception {
        ThrottleState throttle = new ThrottleState();
        Upstream upstream = new Upstream(16384, 5);
        ThrottledDataSource throttled = new ThrottledDataSource(upstream, throttle);
        // A 65536-byte request reaches upstream as 16384, per the asked list, and those bytes
        // count toward the window.
        throttled.read(new byte[65536], 0, 65536);
        assertEquals(List.of(16384), upstream.asked);
        // The read already spent 100 ms of the fake clock, so after 15800 more the window is 15900
        // ms old and keeps its 16384 bytes; 100 more reaches 16000 and clears it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(15800));
        throttle.refreshWindow();
        assertEquals(16384, throttle.bytesInWindow);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        throttle.refreshWindow();
        assertEquals(0, throttle.bytesInWindow);

        ReadSessionRegistry registry = new ReadSessionRegistry();
        // This upstream returns 0, 5, 0, 0 and -1 and then throws, with each read taking 100 ms.
        TimedReadDataSource timed = new TimedReadDataSource(registry, () -> new Upstream(0, 5, 0, 0, -1, -2));
        timed.d(null);
        ReadSession session = timed.activeSession;
        // A 0-byte read adds its 100 ms to accumulatedMs, the 5-byte read resets it to 0, and the
        // next two 0-byte reads bring it to 200.
        timed.read(new byte[8], 0, 8);
        assertEquals(100, session.accumulatedMs);
        timed.read(new byte[8], 0, 8);
        assertEquals(0, session.accumulatedMs);
        timed.read(new byte[8], 0, 8);
        timed.read(new byte[8], 0, 8);
        assertEquals(200, session.accumulatedMs);
        assertEquals(1, registry.sessions.size());
        // End of input removes the session; opening again with d adds a new one, and the throwing
        // read removes that one as well.
        assertEquals(-1, timed.read(new byte[8], 0, 8));
        assertTrue(registry.sessions.isEmpty());
        timed.d(null);
        assertEquals(1, registry.sessions.size());
        assertThrows(b2.w_2.class, () -> timed.read(new byte[8], 0, 8));
        assertTrue(registry.sessions.isEmpty());
    }

    @Test
    public void diskCacheServesSignedUrlsAgainAndProbesOtherKeys() throws Exception {
        try (TestServer server = new TestServer()) {
            HashMap headers = MediaSourcesTest.headers(MediaSourcesTest.KEY);
            // Only the Expires, Signature and Key-Pair-Id parameters change between this url and
            // the re-signed one below, while the path stays the same.
            String first = server.url("/r.mp4?Expires=1&Signature=a&Key-Pair-Id=k");
            MediaSourceFactory factory = new MediaSourceFactory(first, StreamFormat.UNKNOWN, headers, "ua");
            b2.h sources = (b2.h) ((v2.p) factory.createMediaSourceFactory(context)).b;
            assertEquals("0123456789abcdefghij", TestServer.readAll(sources.j(), first));
            ResourceCache resources = factory.diskCacheSource;
            c2.s_2 cache = ResourceCache.sharedCache;
            // The first read stored its entry under buildCacheKey's key, with the resource key,
            // the quoted ETag and the 20-byte length as metadata.
            String key = resources.buildCacheKey(Uri.parse(first));
            assertEquals(key, cache.i(key).c("hongdou_resource", ""));
            assertEquals("\"v1\"", cache.i(key).c("hongdou_etag", ""));
            assertEquals("20", cache.i(key).c("hongdou_length", ""));

            String resigned = server.url("/r.mp4?Expires=2&Signature=b&Key-Pair-Id=k");
            // The re-signed url maps to the same key, so it is served from disk without a second
            // GET.
            assertEquals("0123456789abcdefghij", TestServer.readAll(sources.j(), resigned));
            // Another key for the same resource: a HEAD probe matches it to the stored entry, once.
            resources.resourceKeys.put(resigned, "segment-key");
            TestServer.readAll(sources.j(), resigned);
            TestServer.readAll(sources.j(), resigned);
            // Two reads under the other key made only one HEAD, so the probe's match is
            // remembered.
            assertEquals(List.of("GET /r.mp4", "HEAD /r.mp4"), server.requests);

            a9.k_2 http = new a9.k_2(MediaSourceFactory.sharedClient);
            b2.m_2 spec = new b2.m_2(Uri.parse(first), 0, 1, null, Collections.emptyMap(), 0, -1, null, 0);
            // With the server now sending W/ before the stored ETag, resolveCacheKey returns the
            // candidate weak instead of the stored entry's key.
            server.etag = "W/\"v1\"";
            assertEquals("weak", ResourceCache.resolveCacheKey(resources, cache, http, spec, "weak"));
            // With the server closed the probe fails, and the candidate down is kept and
            // remembered in resolvedKeys.
            server.close();
            assertEquals("down", ResourceCache.resolveCacheKey(resources, cache, http, spec, "down"));
            assertEquals("down", resources.resolvedKeys.get("down"));

            long now = System.currentTimeMillis();
            // The entry survives a clock six days ahead and is evicted at eight, so its expiry
            // lies between the two.
            ResourceCache.evictExpired(cache, null, now + Duration.ofDays(6).toMillis());
            assertFalse(cache.h(key).isEmpty());
            ResourceCache.evictExpired(cache, null, now + Duration.ofDays(8).toMillis());
            assertTrue(cache.h(key).isEmpty());
        }
    }

    @Test
    public void playlistParsingRecordsSegmentKeys() throws Exception {
        MediaSourceFactory live = new MediaSourceFactory("http://h/v/p.m3u8", StreamFormat.HTTP_LIVE,
                MediaSourcesTest.headers(MediaSourcesTest.KEY), "ua");
        SegmentKeyPlaylistParser parser = (SegmentKeyPlaylistParser) ((androidx.media3.exoplayer.hls.HlsMediaSource.Factory) live.createMediaSourceFactory(context)).e;
        // s1.ts is relative and resolves against the playlist's directory, while the absolute
        // s2.ts url is kept as is.
        parser.parse(Uri.parse("http://h/v/p.m3u8"), new ByteArrayInputStream(
                "#EXTM3U\n#EXTINF:4,\ns1.ts\n#EXTINF:4,\nhttp://o/s2.ts\n#EXT-X-ENDLIST\n".getBytes()));
        // Each segment key is keyPrefix, then segment:, then the sha256 hex of the absolute url.
        String prefix = live.diskCacheSource.keyPrefix + "segment:";
        assertEquals(Map.of("http://h/v/s1.ts", prefix + PlaybackCache.sha256Hex("http://h/v/s1.ts"),
                "http://o/s2.ts", prefix + PlaybackCache.sha256Hex("http://o/s2.ts")), live.diskCacheSource.resourceKeys);
        assertNotEquals(live.diskCacheSource.buildCacheKey(Uri.parse("http://h/v/s1.ts")), prefix);
    }
}
