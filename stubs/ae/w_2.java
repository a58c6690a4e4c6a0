// Stand-in for the HTTP library's client builder: the settings that ae.x hands to okhttp.
package ae;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ConnectionPool;
import okhttp3.EventListener;

public final class w_2 {
    public Object a;
    public ConnectionPool b = new ConnectionPool();
    public final List d;
    public EventListener.Factory e;
    public boolean h_2 = true;
    public boolean i = true;
    public Object v;
    public Object w;

    public w_2() {
        d = new ArrayList();
    }

    public w_2(w_2 other) {
        a = other.a;
        b = other.b;
        d = new ArrayList(other.d);
        e = other.e;
        h_2 = other.h_2;
        i = other.i;
        v = other.v;
        w = other.w;
    }
}
