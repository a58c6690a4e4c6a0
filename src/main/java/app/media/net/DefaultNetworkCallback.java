/*
 * Every callback funnels into update, which under the tracker's lock clears all pools when the
 * network handle differs from the stored one, stores the new handle, and then records a NetworkKey
 * built from the handle and its interface name. Losing the network passes null, which clears the
 * pools and leaves the key null.
 */
package app.media.net;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.util.Objects;

/**
 * Keeps NetworkPools.tracker on the default network; a change of network drops its pools.
 */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        ConnectivityManager connectivityManager = NetworkPools.connectivityManager;
        // With no ConnectivityManager set, the key is still recorded, but with a null interface
        // name.
        update(network, connectivityManager == null ? null : connectivityManager.getLinkProperties(network));
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        update(network, linkProperties);
    }

    @Override
    public final void onLost(Network network) {
        update(null, null);
    }

    public static void update(Network network, LinkProperties linkProperties) {
        NetworkPoolTracker tracker = NetworkPools.tracker;
        synchronized (tracker) {
            // tracker.clear() runs only when the network differs from the stored one.
            if (!Objects.equals(network, tracker.network)) {
                tracker.clear();
            }
            tracker.network = network;
        }
        tracker.recordNetwork(network, linkProperties);
    }
}
