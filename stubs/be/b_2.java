// Stand-in for an HTTP library setting that the client builder holds and never uses.
package be;

public final class b_2 {
    public static b_2 b() {
        return new b_2();
    }
}
