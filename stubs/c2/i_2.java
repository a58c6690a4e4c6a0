// Stand-in for the media library's cache span: a key's content file from position 0, X its
// last-touched time in wall-clock milliseconds.
package c2;

import java.io.File;

public final class i_2 {
    public final String key;
    public final File file;
    public final long X;

    public i_2(String key, File file) {
        this.key = key;
        this.file = file;
        this.X = file.lastModified();
    }
}
