/*
 * Adds the player id and device details to each analytics event map and hands the result to the
 * analytics client.
 */
package app.media.net;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class AnalyticsEventSink implements Consumer {
    public final long playerId;
    public final hc.p analytics;

    @Override
    public final void accept(Object obj) {
        // Copies the incoming map before adding fields, so the caller's map is left unchanged and
        // the four added keys overwrite any entries with the same names.
        HashMap map = new HashMap((Map) obj);
        map.put("player_id", playerId);
        map.put("device_model", Build.MODEL);
        map.put("device_manufacturer",
                Build.MANUFACTURER);
        map.put("android_sdk", Build.VERSION.SDK_INT);

        // The enriched copy is sent under the name "event", with null as the last argument.
        analytics.a("event", map, null);
    }

    public AnalyticsEventSink(long playerId, hc.p analytics) {
        this.playerId = playerId;
        this.analytics = analytics;
    }
}
