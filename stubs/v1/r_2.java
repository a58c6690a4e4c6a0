// Stand-in for the media library's local configuration of a media item.
package v1;

import android.net.Uri;

import java.util.List;

/**
 * No equals here, unlike the library's local configuration, which compares field by field.
 */
public final class r_2 {
    public final Uri uri;
    public final String mimeType;
    public final Object drmConfiguration;
    public final List streamKeys;
    public final t8.w0_2 subtitleConfigurations;
    public final long imageDurationMs;

    public r_2(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            t8.w0_2 subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }
}
