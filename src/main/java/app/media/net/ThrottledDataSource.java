/*
 * Wraps another source and paces reads against a shared ThrottleState. Before each read, it waits
 * until the bytes already counted in the window fit the rate. It then reads at most 16384 bytes,
 * never more than the window's remaining allowance, and adds whatever arrived to the count. All
 * other calls pass straight to the wrapped source.
 */
package app.media.net;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Map;

public final class ThrottledDataSource implements b2.i_2 {
    public final ThrottleState throttle;
    public final b2.i_2 upstream;

    public ThrottledDataSource(b2.i_2 upstream, ThrottleState throttle) {
        this.upstream = upstream;
        this.throttle = throttle;
    }

    @Override
    public final void close() throws IOException {
        this.upstream.close();
    }

    @Override
    public final long d(b2.m_2 dataSpec) throws IOException {
        this.throttle.refreshWindow();
        return this.upstream.d(dataSpec);
    }

    @Override
    public final void e(b2.f0_2 transferListener) {
        this.upstream.e(transferListener);
    }

    @Override
    public final Map l() {
        return this.upstream.l();
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws b2.a_2, b2.b0_2, b2.d_2, b2.g0_2, b2.t_2, b2.w_2 {
        throttle.refreshWindow();

        long startTimeMs = throttle.windowStartMs;
        long bytesInWindow = throttle.bytesInWindow;
        // Bytes already read may not arrive faster than 262144 bytes per second.
        long budgetedFinishTime = startTimeMs + ((bytesInWindow * 1000) / 262144);

        // Polls every 10 ms and refreshes the window, but keeps the deadline computed before the
        // loop.
        while (SystemClock.elapsedRealtime() < budgetedFinishTime) {
            throttle.refreshWindow();
            SystemClock.sleep(10L);
        }

        // This is the allowance left in the window: with 4194000 bytes counted, only 304 bytes are
        // requested.
        long budgetLeft = 4194304L - throttle.bytesInWindow;

        int read = this.upstream.read(buffer, offset, (int) Math.min(Math.min(readLength, 16384), budgetLeft));
        if (read > 0) {
            // Only positive results are counted, so end of input (-1) never lowers the window
            // total.
            throttle.bytesInWindow += read;
        }

        return read;
    }

    @Override
    public final Uri t() {
        return this.upstream.t();
    }
}
