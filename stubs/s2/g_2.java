// Stand-in for the media library's media load data; a its data type (1 media, 4 manifest).
package s2;

public final class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}
