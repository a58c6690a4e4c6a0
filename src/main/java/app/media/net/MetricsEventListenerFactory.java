/*
 * Since ConnectionMetrics is itself an EventListener, the tag set by MetricsCallFactory receives
 * the call's events; untagged calls get EventListener.NONE.
 */
package app.media.net;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Event-listener factory: a call's ConnectionMetrics tag listens to it.
 */
public final class MetricsEventListenerFactory implements EventListener.Factory {
    @Override
    public final EventListener create(Call call) {
        Object tag = call.request().tag();
        return tag instanceof ConnectionMetrics ? (ConnectionMetrics) tag : EventListener.NONE;
    }
}
