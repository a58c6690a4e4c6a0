package app.media.net;

import android.os.SystemClock;

public final class MetricsSource extends ne.j_2 {
    public final ConnectionMetrics metrics;

    public MetricsSource(ne.h source, ConnectionMetrics metrics) {
        super(source);
        this.metrics = metrics;
    }

    /**
     * Reads up to byteCount bytes. firstByteTime is set only on the first positive read.
     * The update holds the same lock the ConnectionMetrics callbacks use.
     */
    @Override
    public final long q(long byteCount, ne.f_2 sink) {
        long bytesRead = a.q(byteCount, sink);
        // A read of zero or negative leaves the metrics untouched.
        if (bytesRead > 0) {
            synchronized (metrics) {
                ConnectionMetrics current = metrics;
                if (current.firstByteTime == 0) {
                    current.firstByteTime =
                            SystemClock.elapsedRealtime();
                }
                metrics.bytesRead += bytesRead;
            }
        }

        return bytesRead;
    }
}
