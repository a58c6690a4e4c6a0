/*
 * Every segment's key is recorded against the playlist's base uri before the playlist is returned,
 * so a later segment read in DiskCachingDataSourceFactory finds it by absolute url. resourceCache
 * must be set before parse runs.
 */
package app.media.net;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * HLS playlist parser of a MediaSourceFactory with a disk cache: parsing a media playlist records
 * each segment's disk-cache key in resourceCache.resourceKeys.
 */
public final class SegmentKeyPlaylistParser {
    public ResourceCache resourceCache;

    public final m2.MediaPlaylist parse(Uri uri, InputStream stream) throws IOException {
        m2.MediaPlaylist playlist = new m2.MediaPlaylist(uri.toString(), stream);
        for (m2.i_2 segment : playlist.segments) {
            resourceCache.addSegmentKey(resourceCache.resourceKeys, playlist.baseUri, segment, "segment");
        }
        return playlist;
    }
}
