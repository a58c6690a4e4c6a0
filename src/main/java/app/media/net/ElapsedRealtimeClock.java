/*
 * Supplies SystemClock.elapsedRealtime() milliseconds through the LongSupplier interface.
 */
package app.media.net;

import android.os.SystemClock;

import java.util.function.LongSupplier;

public final class ElapsedRealtimeClock implements LongSupplier {
    @Override
    public final long getAsLong() {
        return SystemClock.elapsedRealtime();
    }
}
