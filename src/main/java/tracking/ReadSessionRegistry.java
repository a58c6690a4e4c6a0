/*
 * TimedReadDataSource adds a session on open and removes it at end of input or when a read throws,
 * as the test checks.
 */
package tracking;

import java.util.HashSet;
import java.util.function.LongSupplier;

import app.media.net.ElapsedRealtimeClock;

/**
 * The open ReadSessions and the clock that times them.
 */
public class ReadSessionRegistry {
    public final HashSet sessions = new HashSet();
    public final LongSupplier clock = new ElapsedRealtimeClock();
}
