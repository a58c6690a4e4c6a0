// Stand-in for the media library's track selector: f its parameters under the lock c.
package y2;

public final class q_2 {
    public final Object c = new Object();
    public j_2 f = new j_2();

    public final void h(j_2 parameters) {
        synchronized (c) {
            f = parameters;
        }
    }
}
