/*
 * The constructor routes diagnostics to an AnalyticsEventSink for this player id and registers
 * ErrorMetricsListener and the player itself for analytics events. The first change to state 3
 * merges the startup timings into the diagnostics and emits them as video_startup, once per
 * player. Track overrides run later on the main thread through DeferredRenderTask.
 */
package app.media.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

/**
 * One player of an asset. Its diagnostics leave on the analytics channel; the first ready state
 * completes the startup timings.
 */
public final class VideoPlayer implements g2.b_2 {
    public final f2.o_2 exoPlayer;
    public final y2.q_2 trackSelector = new y2.q_2();
    public final Diagnostics diagnostics;
    public final HashMap startupTimings = new HashMap();
    public final long startTimeMs = SystemClock.elapsedRealtime();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both flags are volatile, so a write on one thread is seen by a read on another.
     */
    public volatile boolean startupTimingsComplete;
    public volatile boolean disposed;

    public VideoPlayer(Context context, j3.f_2 asset, long playerId, hc.p analytics) {
        diagnostics = new Diagnostics(new AnalyticsEventSink(playerId, analytics));
        f2.f0_2 player = new f2.f0_2(asset, context);
        player.addAnalyticsListener(new ErrorMetricsListener(this));
        player.addAnalyticsListener(this);
        exoPlayer = player;
    }

    /** On the main thread: applies the track override, seeks to positionMs, and plays if asked. */
    public final void setTrackOverride(v1.n0_2 override, long positionMs, boolean playWhenReady) {
        mainHandler.post(new DeferredRenderTask(this, override, positionMs, playWhenReady));
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == 3 && !startupTimingsComplete) {
            startupTimingsComplete = true;
            recordSnapshot("video_startup");
        }
    }

    /** Emits the diagnostics, with the startup timings, as the event name. */
    public final void recordSnapshot(String name) {
        // putAll copies the timings into the live map, so they also ride along in every later
        // emit, not just this one.
        diagnostics.data.putAll(startupTimings);
        diagnostics.emit(name);
    }

    public final void dispose() {
        disposed = true;
    }
}
