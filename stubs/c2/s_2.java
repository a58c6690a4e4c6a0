// Stand-in for the media library's simple cache: a small file cache in dir. Each key has a
// metadata file (its name, its whole length and its content metadata) and at most one span, its
// content from position 0, so a new instance over the same folder finds them.
package c2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.UUID;

public final class s_2 {
    public final File dir;
    public boolean i;
    final HashMap metadata = new HashMap();
    final HashMap spans = new HashMap();

    /**
     * The evictor and database provider are ignored, and two instances may share dir, which the
     * library's SimpleCache refuses by throwing.
     */
    public s_2(File dir, Object evictor, Object databaseProvider) {
        this.dir = dir;
    }

    public final synchronized void d() throws a_2 {
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files == null) {
            throw new a_2("cannot use cache folder " + dir);
        }
        for (File file : files) {
            if (!file.getName().endsWith(".meta")) {
                continue;
            }
            Properties values = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                continue;
            }
            String key = values.getProperty("key");
            metadata.put(key, new o_2(values));
            File content = contentFile(key);
            if (content.exists()) {
                spans.put(key, new i_2(key, content));
            }
        }
    }

    /**
     * Only sets the flag; no method here checks it, while the library's SimpleCache rejects most
     * calls made after release.
     */
    public final synchronized void l() {
        i = true;
    }

    public final synchronized HashSet j() {
        return new HashSet(metadata.keySet());
    }

    /**
     * A plain set at most one span long; the library returns a sorted set of all the key's spans.
     */
    public final synchronized HashSet h(String key) {
        HashSet set = new HashSet();
        if (spans.containsKey(key)) {
            set.add(spans.get(key));
        }
        return set;
    }

    public final synchronized o_2 i(String key) {
        o_2 values = (o_2) metadata.get(key);
        return values != null ? values : new o_2(new Properties());
    }

    public final synchronized void o(i_2 span) {
        if (spans.remove(span.key) != null) {
            span.file.delete();
        }
    }

    public final synchronized void n(String key) {
        i_2 span = (i_2) spans.get(key);
        if (span != null) {
            o(span);
        }
        metadata.remove(key);
        metadataFile(key).delete();
    }

    /** The key's content file when it holds the whole resource, touched; else null. */
    public final synchronized File wholeFile(String key) {
        i_2 span = (i_2) spans.get(key);
        if (span == null || !String.valueOf(span.file.length()).equals(i(key).c("length", ""))) {
            return null;
        }
        span.file.setLastModified(System.currentTimeMillis());
        spans.put(key, new i_2(key, span.file));
        return span.file;
    }

    /** A new file in the cache folder, for content that commit will store. */
    public final File startFile() throws IOException {
        return File.createTempFile("part", ".tmp", dir);
    }

    /** Stores file as the whole content of key. */
    public final synchronized void commit(String key, File file) throws IOException {
        File content = contentFile(key);
        if (!file.renameTo(content)) {
            throw new a_2("cannot store " + content);
        }
        spans.put(key, new i_2(key, content));
        putMetadata(key, "length", String.valueOf(content.length()));
    }

    public final synchronized void putMetadata(String key, String name, String value) throws IOException {
        Properties values = i(key).values;
        values.setProperty("key", key);
        values.setProperty(name, value);
        metadata.put(key, new o_2(values));
        try (OutputStream out = new FileOutputStream(metadataFile(key))) {
            values.store(out, null);
        }
    }

    final File contentFile(String key) {
        return new File(dir, fileName(key) + ".data");
    }

    final File metadataFile(String key) {
        return new File(dir, fileName(key) + ".meta");
    }

    static String fileName(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
