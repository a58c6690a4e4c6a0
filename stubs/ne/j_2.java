// Stand-in for the I/O library's forwarding source over a.
package ne;

import java.io.IOException;

public abstract class j_2 implements h {
    public final h a;

    public j_2(h a) {
        this.a = a;
    }

    @Override
    public void close() throws IOException {
        a.close();
    }
}
