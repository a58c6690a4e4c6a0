/*
 * Gives each test a real HTTP endpoint where every path returns 200, the same body and the current
 * etag; tests may change body or etag between requests. The handler runs on the server's own
 * thread, so the fields it writes for the test to read are volatile or a CopyOnWriteArrayList.
 * Building a server also resets static cache and network state, so each test that creates one
 * starts from nothing.
 */
package app.media.net;

import android.net.Uri;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An HTTP server on 127.0.0.1 that serves body with etag and records each request as "METHOD path". */
final class TestServer implements AutoCloseable {
    final HttpServer server;
    final List<String> requests = new CopyOnWriteArrayList<>();
    volatile Headers lastHeaders;
    volatile byte[] body = "0123456789abcdefghij".getBytes();
    volatile String etag = "\"v1\"";

    TestServer() throws IOException {
        // Port 0 lets the system pick a free port, and url reads back the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // Static state of the classes under test outlives one Robolectric test.
        PlaybackCache.sharedCache = null;
        ResourceCache.sharedCache = null;
        NetworkPools.connectivityManager = null;
        NetworkPools.tracker.clear();
        NetworkPools.tracker.network = null;
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void handle(HttpExchange exchange) throws IOException {
        boolean head = exchange.getRequestMethod().equals("HEAD");
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        lastHeaders = exchange.getRequestHeaders();
        if (etag != null) {
            exchange.getResponseHeaders().set("ETag", etag);
        }
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        // For HEAD, -1 tells HttpServer there is no body, which is why Content-Length is set by
        // hand above; for GET the fixed length is the body's size.
        exchange.sendResponseHeaders(200, head ? -1 : body.length);
        exchange.getResponseBody().write(head ? new byte[0] : body);
        exchange.close();
    }

    /** Opens url on source, reads it to the end and closes it. */
    static String readAll(b2.i_2 source, String url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            source.d(new b2.m_2(Uri.parse(url), 0, 1, null, Collections.emptyMap(), 0, -1, null, 0));
            // Reads at most 7 bytes per call, so the 20-byte default body takes at least three
            // reads.
            byte[] buffer = new byte[7];
            for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closed even when open or read throws, so no response is left open.
            source.close();
        }
        return out.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
