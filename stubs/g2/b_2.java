// Stand-in for the media library's analytics listener: b player error, e audio decoder
// initialized, g video input format changed, j video decoder initialized, l load started, m load
// completed, and the playback state changing.
package g2;

/**
 * Unlike the library, no callback here gets an event time.
 */
public interface b_2 {
    default void b(v1.c0_2 playerError) {
    }

    default void e(long positionMs, long initializationDurationMs) {
    }

    default void g(androidx.media3.common.b_2 format) {
    }

    default void j(long positionMs, long initializationDurationMs, String decoderName) {
    }

    default void l(v2.t_2 loadEventInfo, s2.g_2 mediaLoadData) {
    }

    default void m(v2.t_2 loadEventInfo, s2.g_2 mediaLoadData) {
    }

    // 3 is ready
    default void onPlaybackStateChanged(int state) {
    }
}
