package app.media.net;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Records per-call network timing in SystemClock.elapsedRealtime milliseconds, which wall-clock
 * changes do not affect. All callbacks synchronize on this object, the same lock MetricsSource
 * uses for bytesRead and firstByteTime.
 */
public final class ConnectionMetrics extends ae.n_2 {

    @Override
    public final synchronized void a(ee.j_2 call) {
        lastActivity = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized void b(ee.j_2 call, IOException ioe) {
        lastActivity = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized void c(ee.j_2 call) {
        callStart = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized void d(ee.j_2 call, InetSocketAddress address, Proxy proxy) {
        // connectTotal sums over every connect. Each end pairs with the most recent start set in
        // e().
        connectTotal += SystemClock.elapsedRealtime() - connectStart;
    }

    @Override
    public final synchronized void e(ee.j_2 call, InetSocketAddress inetSocketAddress,
            Proxy proxy) {
        connectStart = SystemClock.elapsedRealtime();
        connectCount += 1L;
    }

    @Override
    public final synchronized void f(ee.j_2 call, String domainName, List inetAddressList) {
        // dnsTotal adds the time since the dnsStart set in g(), summed over lookups.
        dnsTotal += SystemClock.elapsedRealtime() - dnsStart;
    }

    @Override
    public final synchronized void g(ee.j_2 call, String domainName) {
        dnsStart = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized void h(ee.j_2 call, s.u0 request) {
        requestSentTime = SystemClock.elapsedRealtime();
        requestCount += 1L;
    }

    @Override
    public final synchronized void i(ee.j_2 call, ae.d0_2 response) {
        // statusCode and isHttp2 reflect only the latest response, so earlier values are
        // overwritten.
        responseHeadersTime = SystemClock.elapsedRealtime();
        statusCode = response.d;
        long isHttp2_ = 0L;
        if (response.b == ae.z_2.HTTP_2) {
            isHttp2_ = 1;
        }

        isHttp2 = isHttp2_;
    }

    @Override
    public final synchronized void j(ee.j_2 call) {
        // secureConnectTotal pairs with the start set in k(), summed over handshakes.
        secureConnectTotal += SystemClock.elapsedRealtime() - secureConnectStart;
    }

    @Override
    public final synchronized void k(ee.j_2 call) {
        secureConnectStart = SystemClock.elapsedRealtime();
    }

    public final int type;
    public final int streamIndex;

    public ConnectionMetrics(int type, int streamIndex) {
        this.type = type;
        this.streamIndex = streamIndex;
    }

    public long callStart;
    public long dnsStart;
    public long dnsTotal;
    public long connectStart;
    public long connectTotal;
    public long secureConnectStart;
    public long secureConnectTotal;
    public long requestSentTime;
    public long responseHeadersTime;
    public long firstByteTime;
    public long lastActivity;
    public long connectCount;
    public long requestCount;
    public long statusCode;
    // 1 when the response came over HTTP/2, else 0
    public long isHttp2;
    public long bytesRead;
}
