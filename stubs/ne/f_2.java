// Stand-in for the I/O library's buffer: holds okio's.
package ne;

import okio.Buffer;

public final class f_2 {
    public final Buffer buffer;

    public f_2(Buffer buffer) {
        this.buffer = buffer;
    }
}
