// Stand-in for the media library's immutable list; e is the empty one.
package t8;

public final class w0_2 {
    public static final w0_2 e = new w0_2();
}
