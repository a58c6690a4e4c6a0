// Stand-in for the HTTP library's media type: holds okhttp's.
package ae;

import okhttp3.MediaType;

public final class v_2 {
    public final MediaType type;

    public v_2(MediaType type) {
        this.type = type;
    }
}
