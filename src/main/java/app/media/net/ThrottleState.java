/*
 * The window resets lazily: refreshWindow zeroes the count only when a call finds 16000 ms gone,
 * and the next window starts at that call.
 */
package app.media.net;

import android.os.SystemClock;

/**
 * The bytes read in the current 16 s window, which holds 4194304 bytes at 262144 bytes per second.
 */
public final class ThrottleState {
    public long windowStartMs = SystemClock.elapsedRealtime();
    public long bytesInWindow;

    public final void refreshWindow() {
        long now = SystemClock.elapsedRealtime();
        if (now - windowStartMs >= 16000L) {
            windowStartMs = now;
            bytesInWindow = 0L;
        }
    }
}
