package j3;

import app.media.net.ConnectionMetrics;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Event-listener factory: a call's ConnectionMetrics tag listens to it.
 */
public final class b_2 implements EventListener.Factory {
    public b_2(int variant) {
    }

    @Override
    public final EventListener create(Call call) {
        Object tag = call.request().tag();
        return tag instanceof ConnectionMetrics ? (ConnectionMetrics) tag : EventListener.NONE;
    }
}
