/*
 * DefaultNetworkCallback writes network and key, NetworkPools.activeNetwork reads the key, and
 * pool hands out connection pools, all under this object's monitor. When the network changes,
 * clear evicts every pooled connection and forgets the pools and the key.
 */
package app.media.net;

import android.net.LinkProperties;
import android.net.Network;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.ConnectionPool;

/**
 * Tracks the active network and its key, and makes one connection pool per network key and
 * headers hash.
 */
public final class NetworkPoolTracker {
    public Network network;
    public NetworkKey key;
    public final HashMap pools = new HashMap();

    public final synchronized void recordNetwork(Network network, LinkProperties linkProperties) {
        key = network == null ? null
                : new NetworkKey(network, linkProperties == null ? null : linkProperties.getInterfaceName());
    }

    public final synchronized ConnectionPool pool(NetworkKey network, String headersHash) {
        // The list key compares element by element, so the same network key and headers hash,
        // either of which may be null, get the same pool until clear runs.
        return (ConnectionPool) pools.computeIfAbsent(Arrays.asList(network, headersHash),
                ignored -> new ConnectionPool());
    }

    /** Drops every pool, evicting its connections, and the network key. */
    public final synchronized void clear() {
        for (Object pool : pools.values()) {
            ((ConnectionPool) pool).evictAll();
        }
        pools.clear();
        key = null;
    }
}
