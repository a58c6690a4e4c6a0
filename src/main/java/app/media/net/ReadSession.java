package app.media.net;

import java.util.HashSet;

import tracking.ReadSessionRegistry;

/**
 * Every state change locks the registry, the same lock TimedReadDataSource holds when it registers
 * a session.
 */
public final class ReadSession {
    public long startTimeMs;
    public long accumulatedMs;
    public boolean active;
    public final ReadSessionRegistry tracker;

    public ReadSession(ReadSessionRegistry tracker) {this.tracker = tracker;}

    public final void release() {
        ReadSessionRegistry tracker = this.tracker;
        synchronized (tracker) {
            // Deregisters the session but leaves accumulatedMs as it was.
            this.active = false;
            ((HashSet)tracker.sessions).remove(this);
        }
    }

    public final void finishRead(boolean reset) {
        ReadSessionRegistry tracker = this.tracker;
        synchronized (tracker) {
            // With reset the total goes back to 0. Otherwise the time since startRead is added;
            // starting at 1000 and finishing at 1250 adds 250 ms.
            this.accumulatedMs = reset ? 0L : this.accumulatedMs + ((ElapsedRealtimeClock)tracker.clock).getAsLong() - this.startTimeMs;
            this.active = false;
        }
    }

    public final void startRead() {
        ReadSessionRegistry tracker = this.tracker;
        synchronized (tracker) {
            this.startTimeMs = ((ElapsedRealtimeClock)tracker.clock).getAsLong();
            this.active = true;
        }
    }
}
