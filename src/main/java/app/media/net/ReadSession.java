/*
 * Times reads for one stream against a shared ReadSessionRegistry. startRead stamps the clock,
 * finishRead either adds the elapsed time or resets the total, and release removes the session
 * from the registry. Every state change holds the registry's lock.
 */
package app.media.net;

import tracking.ReadSessionRegistry;

public final class ReadSession {
    public long startTimeMs;
    public long accumulatedMs;
    public boolean active;
    public final ReadSessionRegistry tracker;

    public ReadSession(ReadSessionRegistry tracker) {this.tracker = tracker;}

    public final void release() {
        synchronized (tracker) {
            this.active = false;
            tracker.sessions.remove(this);
        }
    }

    public final void finishRead(boolean reset) {
        synchronized (tracker) {
            this.accumulatedMs = reset ? 0L : this.accumulatedMs + tracker.clock.getAsLong() - this.startTimeMs;
            this.active = false;
        }
    }

    public final void startRead() {
        synchronized (tracker) {
            this.startTimeMs = tracker.clock.getAsLong();
            this.active = true;
        }
    }
}
