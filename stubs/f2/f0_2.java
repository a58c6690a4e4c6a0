// Stand-in for the media library's player: it plays nothing. It holds the asset's media item and
// source factory, its play flag, seek position and analytics listeners; setPlaybackState and
// reportError tell the listeners, as the player does when its state changes or it fails.
package f2;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class f0_2 extends j3.f_2 implements o_2 {
    public final v1.u_2 mediaItem;
    public final v2.a0_2 mediaSourceFactory;
    public final CopyOnWriteArrayList<g2.b_2> listeners = new CopyOnWriteArrayList<>();
    public boolean playWhenReady;
    public long positionMs;
    public int mediaItemIndex;

    public f0_2(j3.f_2 asset, Context context) {
        super(asset.a);
        mediaItem = asset.buildMediaItem();
        mediaSourceFactory = asset.createMediaSourceFactory(context);
    }

    @Override
    public final v1.u_2 buildMediaItem() {
        return mediaItem;
    }

    @Override
    public final v2.a0_2 createMediaSourceFactory(Context context) {
        return mediaSourceFactory;
    }

    public final int w() {
        return mediaItemIndex;
    }

    public final void Y() {
        // Checks against the main looper only; the library's player checks its own application
        // looper, which need not be the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public final void V(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void p(long positionMs, int index) {
        this.positionMs = positionMs;
        this.mediaItemIndex = index;
    }

    public final void addAnalyticsListener(g2.b_2 listener) {
        listeners.add(listener);
    }

    public final void setPlaybackState(int state) {
        for (g2.b_2 listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    public final void reportError(v1.c0_2 error) {
        for (g2.b_2 listener : listeners) {
            listener.b(error);
        }
    }
}
