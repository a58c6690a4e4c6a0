// Stand-in for the media library's RTSP media source; only its factory is built here.
package androidx.media3.exoplayer.rtsp;

public final class RtspMediaSource {
    public static final class Factory implements v2.a0_2 {
    }
}
