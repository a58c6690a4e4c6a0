// Stand-in for the media library's playback exception; a its error code.
package v1;

public class c0_2 extends Exception {
    public final int a;

    public c0_2(String message, Throwable cause, int a) {
        super(message, cause);
        this.a = a;
    }
}
