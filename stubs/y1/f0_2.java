// Stand-in for the media library's utilities: H infers a content type from a uri.
package y1;

import android.net.Uri;

public final class f0_2 {
    public static int H(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return 3;
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if (path.endsWith(".mpd")) {
            return 0;
        }
        // The library also gives 1 for .ism/manifest paths.
        if (path.endsWith(".ism") || path.endsWith(".isml")) {
            return 1;
        }
        return path.endsWith(".m3u8") ? 2 : 4;
    }
}
