/*
 * Checks the ConnectionMetrics that each HTTP call carries as its request tag. It also checks how
 * MediaSourceFactory shares okhttp connection pools: factories with the same headers share a pool
 * on the current network. After the default network is lost, a new factory keeps the pool it was
 * built with.
 */
package app.media.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    final Context context = RuntimeEnvironment.getApplication();

    static ConnectionMetrics read(MediaSourceFactory factory, Context context, String url) throws Exception {
        TimedReadDataSource source = (TimedReadDataSource) ((b2.h) ((v2.p) factory.createMediaSourceFactory(context)).b).j();
        assertEquals("0123456789abcdefghij", TestServer.readAll(source, url));
        // The metrics sit in the tag of the request behind the upstream HttpSource's response.
        return (ConnectionMetrics) ((a9.k_2.HttpSource) source.upstream).response.request().tag();
    }

    @Test
    public void callsRecordTheirMetrics() throws Exception {
        try (TestServer server = new TestServer()) {
            MediaSourceFactory factory = new MediaSourceFactory(server.url("/a.mp4"), StreamFormat.SMOOTH, new HashMap(), "ua");
            ConnectionMetrics metrics = read(factory, context, server.url("/a.mp4"));
            assertEquals(200, metrics.statusCode);
            assertEquals(1, metrics.requestCount);
            assertEquals(1, metrics.connectCount);
            // TestServer's body is 20 bytes, and readAll consumed all of them.
            assertEquals(20, metrics.bytesRead);
            assertTrue(metrics.callStart > 0 && metrics.responseHeadersTime > 0 && metrics.firstByteTime > 0);
            // TestServer is a plain HTTP/1.1 server, so this flag is 0.
            assertEquals(0, metrics.isHttp2);
            assertEquals(1, metrics.streamIndex);
            // Stream indexes follow the URL: /a.mp4 got 1, the new /b.mp4 gets 2, and /a.mp4 again
            // gets 1 back.
            assertEquals(2, read(factory, context, server.url("/b.mp4")).streamIndex);
            assertEquals(1, read(factory, context, server.url("/a.mp4")).streamIndex);
        }
        // A bounded read takes no more than it asks for.
        MetricsSource source = new MetricsSource(new okio.Buffer().writeUtf8("0123456789"), new ConnectionMetrics(0, 1));
        okio.Buffer sink = new okio.Buffer();
        // Only 4 of the 10 buffered bytes move to the sink.
        assertEquals(4, source.read(sink, 4));
        assertEquals("0123", sink.readUtf8());
    }

    @Test
    public void factoriesOfOneNetworkAndHeaderSetShareAPool() throws Exception {
        try (TestServer server = new TestServer()) {
            HashMap headers = new HashMap();
            headers.put("Cookie", "c");
            MediaSourceFactory first = new MediaSourceFactory(server.url("/a"), StreamFormat.SMOOTH, headers, "ua");
            MediaSourceFactory second = new MediaSourceFactory(server.url("/a"), StreamFormat.SMOOTH, headers, "ua");
            MediaSourceFactory other = new MediaSourceFactory(server.url("/a"), StreamFormat.SMOOTH, new HashMap(), "ua");
            first.createMediaSourceFactory(context);
            second.createMediaSourceFactory(context);
            other.createMediaSourceFactory(context);
            // createMediaSourceFactory sets clientRebuilt while a network is active; the offline
            // case below leaves it false.
            assertTrue(first.clientRebuilt);
            // The same Cookie header makes first and second share one ConnectionPool, while other,
            // with no headers, gets a different one.
            assertSame(first.client.settings.b, second.client.settings.b);
            assertNotSame(first.client.settings.b, other.client.settings.b);

            // The default network goes away: its pools go with it, and clients stay as they are.
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            // Every callback registered with the shadow connectivity manager hears the loss, which
            // leaves NetworkPools with no active network.
            shadowOf(connectivityManager).getNetworkCallbacks().forEach(callback -> callback.onLost(null));
            assertEquals(null, NetworkPools.activeNetwork());
            MediaSourceFactory offline = new MediaSourceFactory(server.url("/a"), StreamFormat.SMOOTH, headers, "ua");
            // The pool is read before createMediaSourceFactory so the assertion can show that the
            // call did not replace it.
            okhttp3.ConnectionPool pool = offline.client.settings.b;
            offline.createMediaSourceFactory(context);
            assertFalse(offline.clientRebuilt);
            assertSame(pool, offline.client.settings.b);
        }
    }
}
