// Stand-in for the media library's data spec: what to open and which byte range.
package b2;

import android.net.Uri;

import java.util.Map;

public final class m_2 {
    public final Uri a;
    public final long uriPositionOffset;
    // 1 GET, 3 HEAD
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    // -1 when unbounded
    public final long length;
    public final String key;
    public final int flags;

    /**
     * Unchecked here; the library rejects a negative position or a length neither positive nor -1.
     */
    public m_2(Uri a, long uriPositionOffset, int httpMethod, byte[] httpBody, Map httpRequestHeaders,
            long position, long length, String key, int flags) {
        this.a = a;
        this.uriPositionOffset = uriPositionOffset;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
