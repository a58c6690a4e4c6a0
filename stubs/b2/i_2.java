// Stand-in for the media library's data source: d opens a spec, read reads it, close ends it.
package b2;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface i_2 {
    void close() throws IOException;

    long d(m_2 dataSpec) throws IOException;

    void e(f0_2 transferListener);

    Map l();

    int read(byte[] buffer, int offset, int readLength) throws a_2, b0_2, d_2, g0_2, t_2, w_2;

    Uri t();
}
