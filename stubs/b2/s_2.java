// Stand-in for the media library's file data source factory: its sources read a local file.
package b2;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Map;

public final class s_2 implements h {
    @Override
    public final i_2 j() {
        return new i_2() {
            RandomAccessFile file;
            Uri uri;
            long remaining;

            public long d(m_2 dataSpec) throws IOException {
                uri = dataSpec.a;
                file = new RandomAccessFile(uri.getPath(), "r");
                file.seek(dataSpec.position);
                // A position past the end gives a negative count here, while the library's file
                // data source throws a position-out-of-range error.
                remaining = dataSpec.length == -1 ? file.length() - dataSpec.position : dataSpec.length;
                return remaining;
            }

            public int read(byte[] buffer, int offset, int readLength) throws d_2 {
                if (readLength == 0) {
                    return 0;
                }
                if (remaining == 0) {
                    return -1;
                }
                try {
                    int read = file.read(buffer, offset, (int) Math.min(readLength, remaining));
                    if (read > 0) {
                        remaining -= read;
                    }
                    return read;
                } catch (IOException e) {
                    throw new d_2(e);
                }
            }

            public void close() throws IOException {
                if (file != null) {
                    file.close();
                    file = null;
                }
            }

            public void e(f0_2 transferListener) {
            }

            public Map l() {
                return Collections.emptyMap();
            }

            public Uri t() {
                return uri;
            }
        };
    }
}
