package app.media.net;

import android.os.SystemClock;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class MetricsSource extends ForwardingSource {
    public final ConnectionMetrics metrics;

    public MetricsSource(Source source, ConnectionMetrics metrics) {
        super(source);
        this.metrics = metrics;
    }

    /**
     * Reads up to byteCount bytes. firstByteTime is set only on the first positive read.
     * The update holds the same lock the ConnectionMetrics callbacks use.
     */
    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = delegate().read(sink, byteCount);
        // A read of zero or negative leaves the metrics untouched.
        if (bytesRead > 0) {
            synchronized (metrics) {
                if (metrics.firstByteTime == 0) {
                    metrics.firstByteTime =
                            SystemClock.elapsedRealtime();
                }
                metrics.bytesRead += bytesRead;
            }
        }

        return bytesRead;
    }
}
