/*
 * Each url maps to one stream index in the owner's StreamIndexes, computed by CacheSizeCounter on
 * first sight and reused afterwards. The request is then rebuilt with a ConnectionMetrics tag so
 * that HttpInterceptor and MetricsEventListenerFactory can find it.
 */
package app.media.net;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The call factory of a MediaSourceFactory: each request is tagged with a ConnectionMetrics of
 * the data type and the url's stream index, then called on the owner's client.
 */
public final class MetricsCallFactory implements Call.Factory {
    public final int type;
    public final MediaSourceFactory owner;

    public MetricsCallFactory(int type, MediaSourceFactory owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Call newCall(Request request) {
        Object streamIndex = owner.streamIndexes.byUrl.computeIfAbsent(request.url().toString(),
                new CacheSizeCounter(owner.streamIndexes));
        return owner.client.newCall(request.newBuilder()
                .tag(new ConnectionMetrics(type, (Integer) streamIndex)).build());
    }
}
