// Stand-in for the media library's decoder initialization exception: a the MIME type, c the
// decoder that failed (or null), d the diagnostic info.
package o2;

public final class q_2 extends Exception {
    public final String a;
    public final p c;
    public final String d;

    public q_2(String message, Throwable cause, String a, p c, String d) {
        super(message, cause);
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
