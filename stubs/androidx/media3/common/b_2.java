// Stand-in for the media library's format.
package androidx.media3.common;

/**
 * Holds only five fields and no equals, unlike the library's format.
 */
public final class b_2 {
    public final String sampleMimeType;
    public final String codecs;
    public final int width;
    public final int height;
    public final int bitrate;

    public b_2(String sampleMimeType, String codecs, int width, int height, int bitrate) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }
}
