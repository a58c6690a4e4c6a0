// Stand-in for one of the media library's data source exceptions: an HTTP read failed.
package b2;

import java.io.IOException;

public final class w_2 extends IOException {
    public w_2(Throwable cause) {
        super(cause);
    }
}
