// Stand-in for the media library's decoder info: a its name, g hardware accelerated, h_2
// software only.
package o2;

public final class p {
    public final String a;
    public final boolean g;
    public final boolean h_2;

    public p(String a, boolean g, boolean h_2) {
        this.a = a;
        this.g = g;
        this.h_2 = h_2;
    }
}
