/*
 * Runs the plugin under Robolectric against a local TestServer and creates one player. It reports
 * one error to that player, with code 2001 and an IOException cause, and prints every message the
 * messenger recorded as sent.
 */
package app.media.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example: Robolectric is the host, doing the host's part and no more. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        try (TestServer server = new TestServer()) {
            hc.f_2 messenger = new hc.f_2();
            VideoPlayerPlugin plugin = new VideoPlayerPlugin();
            plugin.attach(RuntimeEnvironment.getApplication(), messenger);
            messenger.call("hongdou/video_buffer_cache", "init", null, new CachesTest.Answers());
            // Blocks until an empty task on the buffer cache's executor has run, then runs what is
            // pending on the main looper, all before any player exists.
            plugin.bufferCache.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();

            long id = plugin.create(server.url("/movie.mp4"), StreamFormat.UNKNOWN, new HashMap(), "example/1.0");
            f2.f0_2 player = (f2.f0_2) ((VideoPlayer) plugin.players.get(id)).exoPlayer;
            player.reportError(new v1.c0_2("source error", new java.io.IOException("connection reset"), 2001));
            // Each sent entry is a list, and its first three elements are printed on one line.
            for (List call : messenger.sent) {
                System.out.println(call.get(0) + " " + call.get(1) + " " + call.get(2));
            }
        }
    }
}
