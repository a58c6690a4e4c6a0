// Stand-in for the media library's track selection parameters, built from a y2.i_2.
package y2;

import java.util.ArrayList;
import java.util.HashSet;

public final class j_2 {
    public final HashSet disabledTrackTypes;
    public final ArrayList overrides;

    public j_2() {
        disabledTrackTypes = new HashSet();
        overrides = new ArrayList();
    }

    public j_2(i_2 builder) {
        disabledTrackTypes = new HashSet(builder.v);
        overrides = new ArrayList(builder.overrides);
    }
}
