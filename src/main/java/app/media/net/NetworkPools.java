/*
 * activeNetwork reads the key under the tracker's lock; the key is null until a network is
 * recorded and again once the network is lost.
 */
package app.media.net;

import android.net.ConnectivityManager;

/**
 * Connection pools per active network, shared by every MediaSourceFactory.
 */
public final class NetworkPools {
    public static ConnectivityManager connectivityManager;
    public static final NetworkPoolTracker tracker = new NetworkPoolTracker();

    public static NetworkKey activeNetwork() {
        synchronized (tracker) {
            return tracker.key;
        }
    }
}
