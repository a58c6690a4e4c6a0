// Stand-in for the media library's database provider; the cache holds it unused.
package a2;

import android.content.Context;

public final class b_2 {
    public b_2(Context context) {
    }
}
