// Stand-in for the HTTP library's request: holds okhttp's.
package s;

import okhttp3.Request;

public final class u0 {
    public final Request request;

    public u0(Request request) {
        this.request = request;
    }
}
