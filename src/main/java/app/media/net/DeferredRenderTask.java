/*
 * Guarded runnable that does nothing once the player is disposed or has no track selector.
 */
package app.media.net;

/**
 * On a later run, applies the track override, seeks, and optionally starts
 * playback.
 */
public final class DeferredRenderTask implements Runnable {
    public final VideoPlayer player;
    public final v1.n0_2 trackOverride;
    public final long positionMs;
    public final boolean playWhenReady;

    public DeferredRenderTask(VideoPlayer player, v1.n0_2 trackOverride, long positionMs, boolean playWhenReady) {
        this.player = player;
        this.trackOverride = trackOverride;
        this.positionMs = positionMs;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void run() {
        // The task may run after disposal, so it returns without touching the selector or player.
        if (player.disposed) {
            return;
        }

        y2.q_2 trackSelector = player.trackSelector;
        if (trackSelector == null) {
            return;
        }

        y2.j_2 params;
        // Reads f under a lock on c, then builds a fresh parameters object from a copy instead of
        // editing the shared one.
        synchronized (trackSelector.c) {
            params = trackSelector.f;
        }
        y2.i_2 parametersBuilder = new y2.i_2(params);

        parametersBuilder.v.remove(Integer.valueOf(2));
        parametersBuilder.d(trackOverride);
        // The selector is updated before the seek, so the position change happens with the new
        // override already in place.
        trackSelector.h(new y2.j_2(parametersBuilder));

        f2.f0_2 playerImpl = (f2.f0_2) player.exoPlayer;
        playerImpl.p(positionMs, playerImpl.w());

        if (playWhenReady) {
            // Y and V(1, true) run only when playWhenReady is set; otherwise the player is left as
            // it was after the seek.
            playerImpl.Y();
            playerImpl.V(1, true);
        }
    }
}
