// Stand-in for an HTTP library setting that the client builder holds and never uses.
package a0;

public final class i_2 {
    public i_2(int variant) {
    }
}
