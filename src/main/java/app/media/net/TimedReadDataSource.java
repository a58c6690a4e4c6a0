/*
 * Wraps a source made by the given factory and times its d and read calls through ReadSession
 * objects registered in a shared ReadSessionRegistry. Each d call releases the previous session
 * and registers a new one. Each read restarts that session's clock. Sessions leave the registry on
 * close, on failure, or when a read returns -1.
 */
package app.media.net;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import tracking.ReadSessionRegistry;

public final class TimedReadDataSource implements b2.i_2 {
    public final ReadSessionRegistry tracker;
    public final b2.i_2 upstream;
    /**
     * Volatile, so a session set by d is seen by close or read running on another thread.
     */
    public volatile ReadSession activeSession;

    public TimedReadDataSource(ReadSessionRegistry tracker, b2.h upstreamFactory) {
        this.tracker = tracker;
        this.upstream = upstreamFactory.j();
    }

    @Override
    public final void close() throws IOException {
        // The field is cleared before release, so later reads skip timing instead of using a
        // released session.
        ReadSession session = this.activeSession;
        this.activeSession = null;

        if (session != null) {
            session.release();
        }

        this.upstream.close();
    }

    @Override
    public final long d(b2.m_2 dataSpec) throws IOException {
        ReadSession session = this.activeSession;
        if (session != null) {
            session.release();
        }

        ReadSession newSession;
        // Creation, registration and start all happen under the registry lock, so other holders of
        // that lock never see a registered session that has not started.
        synchronized (tracker) {
            newSession = new ReadSession(tracker);
            tracker.sessions.add(newSession);
            newSession.startRead();
        }

        this.activeSession = newSession;

        long length;
        try {
            length = this.upstream.d(dataSpec);
            // finishRead(false) adds the time spent in upstream d to the total; on any exception
            // the session is released and the exception rethrown.
            newSession.finishRead(false);
        } catch (Exception e) {
            newSession.release();
            throw e;
        }

        return length;
    }

    @Override
    public final void e(b2.f0_2 listener) {
        this.upstream.e(listener);
    }

    @Override
    public final Map l() {
        return this.upstream.l();
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws b2.a_2, b2.b0_2, b2.d_2, b2.g0_2, b2.t_2, b2.w_2 {
        int bytesRead;

        ReadSession session = this.activeSession;

        // Zero-length reads and reads with no session go straight upstream without timing.
        if (readLength == 0 || session == null) {
            return this.upstream.read(buffer, offset, readLength);
        }

        session.startRead();

        try {
            bytesRead = this.upstream.read(buffer, offset, readLength);
            // A read that returns data resets the total to 0, while 0 or -1 adds the elapsed time,
            // so the total measures time since the last bytes arrived.
            session.finishRead(bytesRead > 0);
            if (bytesRead == -1) {
                session.release();
            }
        } catch (IOException | RuntimeException e) {
            session.release();
            throw e;
        }

        return bytesRead;
    }

    @Override
    public final Uri t() {
        return this.upstream.t();
    }
}
