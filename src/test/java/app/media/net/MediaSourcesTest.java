/*
 * Checks how MediaSourceFactory and TrackSourceFactory turn a URL, a StreamFormat and request
 * headers into media items and source factories. It covers the MIME type each format gets, the
 * source factory each format or URL gets, and when the playback disk key header attaches a disk
 * cache. It also checks that HTTP reads go through TimedReadDataSource with the user agent set and
 * some headers left out, using TestServer.
 */
package app.media.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaSourcesTest {
    /**
     * A disk key of 64 characters, all lowercase 0-9 and a-f; the tests below show that its
     * upper-case form and a 63-character prefix of it get no cache.
     */
    static final String KEY = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Referer is a header that reaches the server and x-hongdou-trace one that does not; the disk
     * key header is added only when diskKey is not null.
     */
    static HashMap headers(String diskKey) {
        HashMap headers = new HashMap();
        headers.put("Referer", "r");
        headers.put("x-hongdou-trace", "t");
        if (diskKey != null) {
            headers.put("X-Hongdou-Playback-Disk-Key", diskKey);
        }
        return headers;
    }

    static String mime(j3.f_2 asset) {
        return asset.buildMediaItem().localConfiguration.mimeType;
    }

    @Test
    public void mediaItemsCarryTheUrlAndTheFormatsMimeType() {
        String url = "http://127.0.0.1/v";
        assertEquals("application/vnd.ms-sstr+xml", mime(new MediaSourceFactory(url, StreamFormat.SMOOTH, headers(null), "ua")));
        assertEquals("application/dash+xml", mime(new MediaSourceFactory(url, StreamFormat.DYNAMIC_ADAPTIVE, headers(null), "ua")));
        assertEquals("application/x-mpegURL", mime(new MediaSourceFactory(url, StreamFormat.HTTP_LIVE, headers(null), "ua")));
        // UNKNOWN gets no MIME type, and neither does TrackSourceFactory whatever its second
        // argument.
        assertNull(mime(new MediaSourceFactory(url, StreamFormat.UNKNOWN, headers(null), "ua")));
        assertNull(mime(new TrackSourceFactory(url, 0)));
        assertNull(mime(new TrackSourceFactory(url, 1)));
        assertEquals(url, new TrackSourceFactory(url, 1).buildMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void eachFormatGetsItsSourceFactory() {
        MediaSourceFactory live = new MediaSourceFactory("http://h/live", StreamFormat.HTTP_LIVE, headers(KEY), "ua");
        HlsMediaSource.Factory hls = (HlsMediaSource.Factory) live.createMediaSourceFactory(context);
        // With a valid key, HLS gets a SegmentKeyPlaylistParser whose resourceCache is the very
        // diskCacheSource object the factory holds.
        assertSame(live.diskCacheSource, ((SegmentKeyPlaylistParser) hls.e).resourceCache);
        // The .m3u8 suffix gives an HLS factory even with StreamFormat.UNKNOWN, but the upper-case
        // key leaves it without the parser.
        hls = (HlsMediaSource.Factory) new MediaSourceFactory("http://h/a.m3u8", StreamFormat.UNKNOWN, headers(KEY.toUpperCase()), "ua")
                .createMediaSourceFactory(context);
        assertNull(hls.e);

        // A progressive URL with a valid key reads through a DiskCachingDataSourceFactory held
        // inside the TimedReadDataSourceFactory.
        MediaSourceFactory file = new MediaSourceFactory("http://h/a.mp4", StreamFormat.UNKNOWN, headers(KEY), "ua");
        v2.p progressive = (v2.p) file.createMediaSourceFactory(context);
        assertTrue(file.diskCacheSource != null && ((TimedReadDataSourceFactory) progressive.b).second instanceof DiskCachingDataSourceFactory);
        assertSame(progressive.b, progressive.a.e);
        // A key one character short, or DASH even with a valid key, gives no diskCacheSource and
        // no disk caching layer.
        for (MediaSourceFactory plain : new MediaSourceFactory[] {
                new MediaSourceFactory("http://h/a.mp4", StreamFormat.UNKNOWN, headers(KEY.substring(1)), "ua"),
                new MediaSourceFactory("http://h/a.mpd", StreamFormat.DYNAMIC_ADAPTIVE, headers(KEY), "ua")}) {
            v2.p factory = (v2.p) plain.createMediaSourceFactory(context);
            assertNull(plain.diskCacheSource);
            assertFalse(((TimedReadDataSourceFactory) factory.b).second instanceof DiskCachingDataSourceFactory);
        }

        assertTrue(new TrackSourceFactory("file:///a.mp4", 0).createMediaSourceFactory(context) instanceof v2.p);
        assertTrue(new TrackSourceFactory("rtsp://h/a", 1).createMediaSourceFactory(context) instanceof RtspMediaSource.Factory);
    }

    @Test
    public void sourcesReadThroughTimedReadsWithTheFilteredHeaders() throws Exception {
        try (TestServer server = new TestServer()) {
            MediaSourceFactory factory = new MediaSourceFactory(server.url("/a.mp4"), StreamFormat.SMOOTH, headers(null), "agent/1");
            TimedReadDataSource source = (TimedReadDataSource) ((b2.h) ((v2.p) factory.createMediaSourceFactory(context)).b).j();
            // After this first open the factory's readSessions holds one session; once readAll has
            // closed the source, it holds none.
            source.d(new b2.m_2(android.net.Uri.parse(server.url("/a.mp4")), 0, 1, null, new HashMap(), 0, -1, null, 0));
            assertEquals(1, factory.readSessions.sessions.size());
            assertEquals("0123456789abcdefghij", TestServer.readAll(source, server.url("/a.mp4")));
            assertEquals("agent/1", server.lastHeaders.getFirst("User-Agent"));
            assertEquals("r", server.lastHeaders.getFirst("Referer"));
            // Headers matches names regardless of case, so this checks that x-hongdou-trace was
            // not sent in any spelling.
            assertFalse(server.lastHeaders.containsKey("X-hongdou-trace"));
            assertTrue(factory.readSessions.sessions.isEmpty());

            MediaSourceFactory live = new MediaSourceFactory(server.url("/a.m3u8"), StreamFormat.HTTP_LIVE, headers(null), "agent/2");
            l2.j_2 hls = ((HlsMediaSource.Factory) live.createMediaSourceFactory(context)).dataSourceFactory;
            b2.i_2 segment = hls.a(1);
            assertEquals("0123456789abcdefghij", TestServer.readAll(segment, server.url("/s1.ts")));
            assertEquals("agent/2", server.lastHeaders.getFirst("User-Agent"));
            // The segment source is a TimedReadDataSource over HttpSource, and the request behind
            // its response carries ConnectionMetrics of type 1, the number given to hls.a.
            assertEquals(1, ((ConnectionMetrics) ((a9.k_2.HttpSource) ((TimedReadDataSource) segment).upstream)
                    .response.request().tag()).type);
            assertTrue(live.readSessions.sessions.isEmpty());
        }
    }
}
