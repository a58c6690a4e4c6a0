// Stand-in for the media library's renderer playback exception: X the format, d the renderer
// name, Y the format support.
package f2;

public final class j_2 extends v1.c0_2 {
    public final androidx.media3.common.b_2 X;
    public final String d;
    public final int Y;

    public j_2(String message, Throwable cause, int code, String d, androidx.media3.common.b_2 X, int Y) {
        super(message, cause, code);
        this.d = d;
        this.X = X;
        this.Y = Y;
    }
}
