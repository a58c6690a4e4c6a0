// Stand-in for the HTTP library's response, as event listeners see it: protocol and code.
package ae;

import okhttp3.Response;

public final class d0_2 {
    public final z_2 b;
    public final int d;

    public d0_2(Response response) {
        b = z_2.valueOf(response.protocol().name());
        d = response.code();
    }
}
