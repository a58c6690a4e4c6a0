// Stand-in for the media library's delegate factory loader: e its data source factory, c and d
// the factories and suppliers made from it.
package ee;

import java.util.HashMap;

public final class e_2 {
    public final HashMap c = new HashMap();
    public final HashMap d = new HashMap();
    public Object e;
}
