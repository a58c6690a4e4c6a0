/*
 * attach must run before create, because create hands each player the context and analytics
 * channel that attach set. Ids start at 1 and only increase, so a disposed id is never reused;
 * dispose ignores an unknown id.
 */
package app.media.net;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

/**
 * What the host engine calls: attach once, then create and dispose players.
 */
public final class VideoPlayerPlugin {
    public final HashMap players = new HashMap();
    public Context context;
    public PlaybackCache bufferCache;
    public hc.p analytics;
    public long lastPlayerId;

    public final void attach(Context context, hc.f_2 messenger) {
        this.context = context;
        bufferCache = new PlaybackCache(context, messenger);
        analytics = new hc.p(messenger, "hongdou/video_analytics");
    }

    /** Returns the new player's id. */
    public final long create(String uri, StreamFormat format, HashMap headers, String userAgent) {
        String scheme = Uri.parse(uri).getScheme();
        // Scheme checks ignore case: http and https get a MediaSourceFactory, and any other
        // scheme, or none, gets a TrackSourceFactory given 1 for rtsp and 0 otherwise.
        j3.f_2 asset = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                ? new MediaSourceFactory(uri, format, headers, userAgent)
                : new TrackSourceFactory(uri, "rtsp".equalsIgnoreCase(scheme) ? 1 : 0);
        long id = ++lastPlayerId;
        players.put(id, new VideoPlayer(context, asset, id, analytics));
        return id;
    }

    public final void dispose(long id) {
        VideoPlayer player = (VideoPlayer) players.remove(id);
        if (player != null) {
            player.dispose();
        }
    }
}
