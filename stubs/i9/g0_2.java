// Stand-in for the media library's default data source factory, which hands on to upstream. The
// library uses the same class for an HTTP factory's request properties, which f sets.
package i9;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class g0_2 implements network.UpstreamSourceFactory {
    public final b2.h upstream;
    final HashMap requestProperties = new HashMap();

    public g0_2() {
        this(null, null);
    }

    public g0_2(Context context, b2.h upstream) {
        this.upstream = upstream;
    }

    public final synchronized void f(Map properties) {
        requestProperties.clear();
        requestProperties.putAll(properties);
    }

    /** A copy of the request properties. */
    public final synchronized HashMap properties() {
        return new HashMap(requestProperties);
    }

    @Override
    public final b2.i_2 j() {
        // Every uri goes upstream here; the library's default source routes file, asset and
        // content uris elsewhere.
        return upstream.j();
    }
}
