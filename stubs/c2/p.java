// Stand-in for the media library's least-recently-used cache evictor; the cache holds it unused.
package c2;

public final class p {
    public final long maxBytes;

    public p(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
