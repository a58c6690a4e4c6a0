// Stand-in for the media library's HLS media playlist segment; a is its url as the playlist gives it.
package m2;

public final class i_2 {
    public final String a;

    public i_2(String a) {
        this.a = a;
    }
}
