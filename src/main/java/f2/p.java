package f2;

import java.util.HashMap;

import app.media.net.CacheSizeCounter;
import app.media.net.ConnectionMetrics;
import app.media.net.MediaSourceFactory;
import okhttp3.Call;
import okhttp3.Request;

/**
 * The call factory of a MediaSourceFactory: each request is tagged with a ConnectionMetrics of
 * the data type and the url's stream index, then called on the owner's client.
 */
public final class p implements Call.Factory {
    public final int type;
    public final MediaSourceFactory owner;

    public p(int variant, int type, MediaSourceFactory owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Call newCall(Request request) {
        Object streamIndex = ((HashMap) owner.segmentCache.d).computeIfAbsent(request.url().toString(),
                new CacheSizeCounter(owner.segmentCache));
        return owner.client.newCall(request.newBuilder()
                .tag(new ConnectionMetrics(type, (Integer) streamIndex)).build());
    }
}
