// Stand-in for the media library's HLS media source; only its factory is built here.
package androidx.media3.exoplayer.hls;

public final class HlsMediaSource {
    public static final class Factory implements v2.a0_2 {
        public final l2.j_2 dataSourceFactory;
        public Object e;

        public Factory(l2.j_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
