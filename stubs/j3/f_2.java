// Stand-in for the media library's base of the player's assets: a its url, the media item and
// source factory it gives, and p, a seek, which the player overrides.
package j3;

import android.content.Context;

public abstract class f_2 {
    public final Object a;

    public f_2(Object a) {
        this.a = a;
    }

    public abstract v1.u_2 buildMediaItem();

    public abstract v2.a0_2 createMediaSourceFactory(Context context);

    public void p(long positionMs, int index) {
    }
}
