package j4;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import app.media.net.ResourceCache;

/**
 * HLS playlist parser of a MediaSourceFactory with a disk cache: parsing a media playlist records
 * each segment's disk-cache key in a.resourceKeys.
 */
public final class a_2 {
    public ResourceCache a;

    public final m2.MediaPlaylist parse(Uri uri, InputStream stream) throws IOException {
        m2.MediaPlaylist playlist = new m2.MediaPlaylist(uri.toString(), stream);
        for (m2.i_2 segment : playlist.segments) {
            a.addSegmentKey(a.resourceKeys, playlist.baseUri, segment, "segment");
        }
        return playlist;
    }
}
