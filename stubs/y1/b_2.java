// Stand-in for the media library's uri utilities: q resolves a reference against a base uri.
package y1;

import android.net.Uri;

import java.net.URI;

public final class b_2 {
    public static Uri q(String baseUri, String reference) {
        return Uri.parse(URI.create(baseUri).resolve(reference).toString());
    }
}
