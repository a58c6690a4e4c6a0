/*
 * Every thread gets the same fixed name and is a daemon, so an idle worker never keeps the process
 * alive.
 */
package app.media.net;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "hongdou-video-cache");
        thread.setDaemon(true);
        return thread;
    }
}
