// Stand-in for the media library's load event info: a the time the load event happened, b the load duration, in milliseconds.
package v2;

public final class t_2 {
    public final long a;
    public final long b;

    public t_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
