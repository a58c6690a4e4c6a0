// Stand-in for the media library's HLS playlist parser and media playlist: the segments are the
// uris that follow #EXTINF tags.
package m2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class MediaPlaylist {
    public final String baseUri;
    public final ArrayList<i_2> segments = new ArrayList<>();

    public MediaPlaylist(String baseUri, InputStream stream) throws IOException {
        this.baseUri = baseUri;
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        boolean segment = false;
        // Other tags, such as byte ranges, keys and discontinuities, are skipped here, unlike the
        // library's HLS parser.
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                segment = true;
            } else if (segment && !line.isEmpty() && !line.startsWith("#")) {
                segments.add(new i_2(line));
                segment = false;
            }
        }
    }
}
