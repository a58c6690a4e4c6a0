// Stand-in for the media library's default media source factory: a its loader, b its data source
// factory.
package v2;

import android.content.Context;

public final class p implements a0_2 {
    public final ee.e_2 a = new ee.e_2();
    public Object b;

    public p(Context context) {
    }
}
