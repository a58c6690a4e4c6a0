// Stand-in for one of the media library's data source exceptions: reading or writing the cache failed.
package b2;

import java.io.IOException;

public final class t_2 extends IOException {
    public t_2(Throwable cause) {
        super(cause);
    }
}
