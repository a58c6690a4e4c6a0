// Stand-in for the media library's cache data source factory: its sources serve a key's content
// from the cache c (read through d) when it is whole there, else read upstream X and store what
// they read from position 0 to the end. Cached bytes read are reported to Y.
package androidx.camera.core.impl;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.function.LongConsumer;

public final class i0_2 implements b2.h {
    public c2.s_2 c;
    public b2.h d;
    public Function e;
    public b2.h X;
    public LongConsumer Y;
    public boolean a;
    public int b;

    public i0_2(int variant) {
    }

    @Override
    public final b2.i_2 j() {
        return new b2.i_2() {
            b2.i_2 source;
            boolean fromCache;
            String key;
            File file;
            OutputStream out;
            long written;
            long expected;

            public long d(b2.m_2 dataSpec) throws IOException {
                key = (String) e.apply(dataSpec);
                File whole = c.wholeFile(key);
                fromCache = whole != null;
                if (fromCache) {
                    source = d.j();
                    return source.d(new b2.m_2(Uri.fromFile(whole), 0, 1, null, Collections.emptyMap(),
                            dataSpec.position, dataSpec.length, null, 0));
                }
                source = X.j();
                long length = source.d(dataSpec);
                // Only content read from position 0 to the end is the whole resource.
                expected = dataSpec.length == -1 ? length : -2;
                if (dataSpec.position == 0) {
                    file = c.startFile();
                    out = new FileOutputStream(file);
                }
                return length;
            }

            public int read(byte[] buffer, int offset, int readLength) throws b2.a_2, b2.b0_2, b2.d_2, b2.g0_2, b2.t_2, b2.w_2 {
                int read = source.read(buffer, offset, readLength);
                if (fromCache && read > 0 && Y != null) {
                    Y.accept(read);
                }
                if (out != null) {
                    try {
                        if (read > 0) {
                            out.write(buffer, offset, read);
                            written += read;
                        } else if (read == -1 && expected != -2) {
                            expected = written;
                        }
                    } catch (IOException e) {
                        throw new b2.t_2(e);
                    }
                }
                return read;
            }

            public void close() throws IOException {
                if (source != null) {
                    source.close();
                }
                if (out != null) {
                    out.close();
                    out = null;
                    if (written == expected) {
                        c.commit(key, file);
                    } else {
                        file.delete();
                    }
                }
            }

            // The transfer listener is dropped in this stub, while the library's cache data source
            // hands it on to its cache-read and upstream sources.
            public void e(b2.f0_2 transferListener) {
            }

            public Map l() {
                return fromCache ? Collections.emptyMap() : source.l();
            }

            public Uri t() {
                return source.t();
            }
        };
    }
}
