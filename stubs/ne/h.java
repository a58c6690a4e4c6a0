// Stand-in for the I/O library's source: q reads up to byteCount bytes into sink, -1 at the end.
// I/O failures travel as UncheckedIOException; ne.p turns them back into IOException.
package ne;

import java.io.IOException;

public interface h {
    long q(long byteCount, f_2 sink);

    default void close() throws IOException {
    }
}
