// Stand-in for one of the media library's data source exceptions: a file read failed.
package b2;

import java.io.IOException;

public final class d_2 extends IOException {
    public d_2(Throwable cause) {
        super(cause);
    }
}
