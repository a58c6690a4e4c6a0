package ae;

import android.net.LinkProperties;
import android.net.Network;

import java.util.Arrays;
import java.util.HashMap;

import app.media.net.NetworkKey;
import okhttp3.ConnectionPool;

/**
 * Tracks the active network, b, and its key, and makes one connection pool per network key and
 * headers hash.
 */
public final class a0_2 {
    public Network b;
    public NetworkKey key;
    public final HashMap pools = new HashMap();

    public final synchronized void w(Network network, LinkProperties linkProperties) {
        key = network == null ? null
                : new NetworkKey(network, linkProperties == null ? null : linkProperties.getInterfaceName());
    }

    public final synchronized ConnectionPool d(NetworkKey network, String headersHash) {
        return (ConnectionPool) pools.computeIfAbsent(Arrays.asList(network, headersHash),
                ignored -> new ConnectionPool());
    }

    /** Drops every pool, evicting its connections, and the network key. */
    public final synchronized void t() {
        for (Object pool : pools.values()) {
            ((ConnectionPool) pool).evictAll();
        }
        pools.clear();
        key = null;
    }
}
