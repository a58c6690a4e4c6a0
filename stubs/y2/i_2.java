// Stand-in for the media library's track selection parameters builder: v the disabled track
// types, d adds an override.
package y2;

import java.util.ArrayList;
import java.util.HashSet;

public final class i_2 {
    public final HashSet v = new HashSet();
    public final ArrayList overrides = new ArrayList();

    public i_2(j_2 parameters) {
        v.addAll(parameters.disabledTrackTypes);
        overrides.addAll(parameters.overrides);
    }

    public final void d(v1.n0_2 override) {
        overrides.add(override);
    }
}
