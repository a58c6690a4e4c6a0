/*
 * Records per-call network timing for OkHttp. The listener callbacks and MetricsSource both write
 * into one ConnectionMetrics object. Every timestamp comes from SystemClock.elapsedRealtime(), so
 * differences between fields are wall-clock durations that ignore system clock changes. Each
 * callback is synchronized on the instance, and MetricsSource takes the same lock when it updates
 * the read fields.
 */
package app.media.net;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectionMetrics extends EventListener {

    /**
     * Both callEnd and callFailed stamp lastActivity, so it marks when the call finished whether
     * it succeeded or failed.
     */
    @Override
    public final synchronized void callEnd(Call call) {
        lastActivity = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized void callFailed(Call call, IOException ioe) {
        lastActivity = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized void callStart(Call call) {
        callStart = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized void connectEnd(Call call, InetSocketAddress address, Proxy proxy,
            Protocol protocol) {
        // connectTotal sums over every connect. Each end pairs with the most recent start set in
        // connectStart().
        connectTotal += SystemClock.elapsedRealtime() - connectStart;
    }

    /**
     * Every connect attempt, retries included, raises connectCount and resets connectStart. For
     * example, attempts of 30 ms and 50 ms leave connectCount at 2 and connectTotal at 80.
     */
    @Override
    public final synchronized void connectStart(Call call, InetSocketAddress inetSocketAddress,
            Proxy proxy) {
        connectStart = SystemClock.elapsedRealtime();
        connectCount += 1L;
    }

    @Override
    public final synchronized void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // dnsTotal adds the time since dnsStart(), summed over lookups.
        dnsTotal += SystemClock.elapsedRealtime() - dnsStart;
    }

    @Override
    public final synchronized void dnsStart(Call call, String domainName) {
        dnsStart = SystemClock.elapsedRealtime();
    }

    /**
     * requestSentTime and responseHeadersTime share one clock, so responseHeadersTime minus
     * requestSentTime is the wait from request headers sent to response headers received.
     */
    @Override
    public final synchronized void requestHeadersEnd(Call call, Request request) {
        requestSentTime = SystemClock.elapsedRealtime();
        requestCount += 1L;
    }

    /**
     * The status is stored as a long. Any protocol other than HTTP/2, including HTTP/1.1, leaves
     * isHttp2 at 0.
     */
    @Override
    public final synchronized void responseHeadersEnd(Call call, Response response) {
        responseHeadersTime = SystemClock.elapsedRealtime();
        statusCode = response.code();
        isHttp2 = response.protocol() == Protocol.HTTP_2 ? 1 : 0;
    }

    @Override
    public final synchronized void secureConnectEnd(Call call, Handshake handshake) {
        // secureConnectTotal pairs with the start set in secureConnectStart(), summed over
        // handshakes.
        secureConnectTotal += SystemClock.elapsedRealtime() - secureConnectStart;
    }

    @Override
    public final synchronized void secureConnectStart(Call call) {
        secureConnectStart = SystemClock.elapsedRealtime();
    }

    /**
     * type and streamIndex are fixed at construction and are never written by the callbacks.
     */
    public final int type;
    public final int streamIndex;

    public ConnectionMetrics(int type, int streamIndex) {
        this.type = type;
        this.streamIndex = streamIndex;
    }

    /**
     * Each field is 0 until its event first fires. The *Start fields are overwritten on every
     * repeat, while the *Total fields keep accumulating.
     */
    public long callStart;
    public long dnsStart;
    public long dnsTotal;
    public long connectStart;
    public long connectTotal;
    public long secureConnectStart;
    public long secureConnectTotal;
    public long requestSentTime;
    public long responseHeadersTime;
    /**
     * firstByteTime and bytesRead are written only by MetricsSource.read, which sets firstByteTime
     * once, on the first read that returns bytes.
     */
    public long firstByteTime;
    public long lastActivity;
    /**
     * requestCount goes up once for each request whose headers were written, so follow-ups on the
     * same call are counted too.
     */
    public long connectCount;
    public long requestCount;
    public long statusCode;
    // 1 when the response came over HTTP/2, else 0
    public long isHttp2;
    public long bytesRead;
}
