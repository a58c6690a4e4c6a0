// Stand-in for the I/O library's buffered source: an okio BufferedSource over a ne.h or okio source.
package ne;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public final class p implements h {
    public final BufferedSource a;

    public p(BufferedSource a) {
        this.a = a;
    }

    public p(h source) {
        this.a = Okio.buffer(new Source() {
            public long read(Buffer sink, long byteCount) throws IOException {
                try {
                    return source.q(byteCount, new f_2(sink));
                } catch (UncheckedIOException e) {
                    throw e.getCause();
                }
            }

            public Timeout timeout() {
                return Timeout.NONE;
            }

            public void close() throws IOException {
                source.close();
            }
        });
    }

    @Override
    public final long q(long byteCount, f_2 sink) {
        try {
            return a.read(sink.buffer, byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final void close() throws IOException {
        a.close();
    }
}
