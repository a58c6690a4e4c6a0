/*
 * Drives VideoPlayerPlugin through its players' exoPlayer field and the messenger. It covers which
 * source factory a URI gets, how dispose removes a player, the two analytics events each player
 * error produces, the startup event at the first ready state, and track overrides deferred to the
 * main looper. Every message sent here is an event call on hongdou/video_analytics carrying a map,
 * which events collects in order.
 */
package app.media.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    final hc.f_2 messenger = new hc.f_2();
    final VideoPlayerPlugin plugin = new VideoPlayerPlugin();

    {
        // JUnit builds a fresh test object per test method, so this initializer gives every test
        // its own attached plugin and an empty sent list.
        plugin.attach(RuntimeEnvironment.getApplication(), messenger);
    }

    VideoPlayer create(String uri) {
        return (VideoPlayer) plugin.players.get(plugin.create(uri, StreamFormat.SMOOTH, new HashMap(), "ua"));
    }

    List<Map> events() {
        List<Map> events = new ArrayList<>();
        for (List call : messenger.sent) {
            assertEquals(List.of("hongdou/video_analytics", "event"), call.subList(0, 2));
            events.add((Map) call.get(2));
        }
        return events;
    }

    @Test
    public void theStartPicksTheAssetAndDisposesPlayers() {
        VideoPlayer http = create("https://h/a.mp4");
        assertTrue(((v2.p) ((f2.f0_2) http.exoPlayer).mediaSourceFactory).b instanceof TimedReadDataSourceFactory);
        VideoPlayer file = create("file:///a.mp4");
        // A file URI gets a v2.p factory with nothing at b, whereas an HTTP URI gets a
        // TimedReadDataSourceFactory there.
        assertNull(((v2.p) ((f2.f0_2) file.exoPlayer).mediaSourceFactory).b);
        VideoPlayer rtsp = create("rtsp://h/a");
        assertTrue(((f2.f0_2) rtsp.exoPlayer).mediaSourceFactory instanceof androidx.media3.exoplayer.rtsp.RtspMediaSource.Factory);
        // Ids start at 1 in each plugin, so this disposes only the http player.
        plugin.dispose(1);
        assertTrue(http.disposed);
        assertFalse(plugin.players.containsKey(1L));
    }

    @Test
    public void playerErrorsEmitASnapshotThenTheNativeError() {
        VideoPlayer player = create("http://h/a.mp4");
        f2.f0_2 exoPlayer = (f2.f0_2) player.exoPlayer;
        // loop and cause are each other's cause, so the chain never ends. The cause_n keys below
        // show it is cut after six entries: the reported error, its decoder error, then the pair
        // twice.
        RuntimeException loop = new RuntimeException();
        IllegalStateException cause = new IllegalStateException(loop);
        loop.initCause(cause);
        o2.q_2 decoderError = new o2.q_2("init", cause, "video/avc", new o2.p("c2.avc", true, false), "diag");
        androidx.media3.common.b_2 format = new androidx.media3.common.b_2("video/avc", "avc1", 1920, 1080, 5000000);
        exoPlayer.reportError(new f2.j_2("renderer", decoderError, 4001, "video", format, 3));

        List<Map> events = events();
        // Each reportError call sends two events, the snapshot at an even index and the native
        // error right after it.
        assertEquals("video_error_snapshot", events.get(0).get("event"));
        assertNull(events.get(0).get("native_error_code"));
        Map error = events.get(1);
        assertEquals("video_native_error", error.get("event"));
        assertEquals(1L, error.get("player_id"));
        assertEquals(35, error.get("android_sdk"));
        assertEquals(4001, error.get("native_error_code"));
        assertEquals("ERROR_CODE_DECODER_INIT_FAILED", error.get("native_error_name"));
        assertEquals("video", error.get("renderer_name"));
        assertEquals(3, error.get("renderer_format_support"));
        assertEquals(1920, error.get("format_width"));
        assertEquals(List.of("j_2", "q_2", "IllegalStateException", "RuntimeException", "IllegalStateException", "RuntimeException"),
                List.of(error.get("cause_0"), error.get("cause_1"), error.get("cause_2"), error.get("cause_3"),
                        error.get("cause_4"), error.get("cause_5")));
        assertFalse(error.containsKey("cause_6"));
        assertEquals(List.of("video/avc", "diag", "c2.avc", true, false, false), List.of(error.get("decoder_mime"),
                error.get("decoder_diagnostic"), error.get("failed_decoder"), error.get("decoder_hardware_accelerated"),
                error.get("decoder_software_only"), error.get("decoder_initialized")));
        // player_id goes into the event map but not into the player's own diagnostics data.
        assertFalse(player.diagnostics.data.containsKey("player_id"));

        exoPlayer.reportError(new v1.c0_2("e", null, 1005));
        exoPlayer.reportError(new v1.c0_2("e", null, 1000000));
        exoPlayer.reportError(new v1.c0_2("e", null, -110));
        // With two events per error, indexes 3, 5 and 7 hold the native errors for codes 1005,
        // 1000000 and -110 in turn.
        assertEquals("invalid error code", events().get(3).get("native_error_name"));
        assertEquals("custom error code", events().get(5).get("native_error_name"));
        assertEquals("ERROR_CODE_CONTENT_ALREADY_PLAYING", events().get(7).get("native_error_name"));
    }

    @Test
    public void startupTimingsEndAtTheFirstReadyState() {
        VideoPlayer player = create("http://h/a.mp4");
        f2.f0_2 exoPlayer = (f2.f0_2) player.exoPlayer;
        g2.b_2 listener = exoPlayer.listeners.get(0);
        // Every timestamp is startTimeMs plus an offset, so the expected startup values are those
        // offsets: 300 and 200 for the decoder ready times, 10 for the manifest start and 50 for
        // the first media load.
        long start = player.startTimeMs;
        listener.j(start + 300, 40, "c2.avc.decoder");
        listener.e(start + 200, 20);
        listener.g(new androidx.media3.common.b_2("video/avc", null, 640, 360, 1));
        listener.l(new v2.t_2(start + 10, 0), new s2.g_2(4));
        listener.m(new v2.t_2(start + 50, 30), new s2.g_2(1));
        listener.m(new v2.t_2(start + 90, 20), new s2.g_2(1));
        // Only the first ready state sends the startup event. The loads at +90 and +99 and the
        // second ready state change nothing, so there are three events and native_media_load_ms
        // stays 50.
        exoPlayer.setPlaybackState(3);
        listener.m(new v2.t_2(start + 99, 20), new s2.g_2(1));
        exoPlayer.setPlaybackState(3);

        List<Map> events = events();
        assertEquals(List.of("video_decoder_initialized", "video_input_format", "video_startup"),
                List.of(events.get(0).get("event"), events.get(1).get("event"), events.get(2).get("event")));
        assertEquals(3, events.size());
        assertEquals(true, events.get(0).get("decoder_initialized"));
        assertEquals("c2.avc.decoder", events.get(0).get("video_decoder"));
        assertEquals(640, events.get(1).get("format_width"));
        Map startup = events.get(2);
        assertEquals(List.of(40L, 300L, 20L, 200L, 10L, 4L, 50L), List.of(startup.get("native_video_decoder_ms"),
                startup.get("native_video_decoder_ready_ms"), startup.get("native_audio_decoder_ms"),
                startup.get("native_audio_decoder_ready_ms"), startup.get("native_manifest_start_ms"),
                startup.get("native_manifest_data_type"), startup.get("native_media_load_ms")));
        assertEquals(50L, player.startupTimings.get("native_media_load_ms"));
    }

    @Test
    public void trackOverridesApplyLaterOnTheMainThreadUnlessDisposed() {
        VideoPlayer player = create("http://h/a.mp4");
        f2.f0_2 exoPlayer = (f2.f0_2) player.exoPlayer;
        // The selector starts with track type 2 disabled, so the test can see the override clear
        // it.
        y2.i_2 disabled = new y2.i_2(player.trackSelector.f);
        disabled.v.add(2);
        player.trackSelector.h(new y2.j_2(disabled));
        v1.n0_2 override = new v1.n0_2();
        player.setTrackOverride(override, 5000, true);
        // setTrackOverride only posts its work, and nothing is applied until the main looper is
        // idled.
        assertEquals(0, exoPlayer.positionMs);
        shadowOf(Looper.getMainLooper()).idle();
        // Once run, it re-enables type 2, makes the override the only one, seeks to 5000 and
        // leaves playWhenReady true, as asked.
        assertFalse(player.trackSelector.f.disabledTrackTypes.contains(2));
        assertEquals(List.of(override), player.trackSelector.f.overrides);
        assertEquals(5000, exoPlayer.positionMs);
        assertTrue(exoPlayer.playWhenReady);

        player.setTrackOverride(override, 9000, false);
        // Disposing before the looper runs means the posted override is skipped, so the position
        // stays at 5000 instead of 9000.
        plugin.dispose(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, exoPlayer.positionMs);
    }
}
