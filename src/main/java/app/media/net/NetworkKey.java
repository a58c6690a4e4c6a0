/*
 * Pools in NetworkPoolTracker are keyed by this value, so requests share a pool only on the same
 * network handle and interface name. Both fields are compared null-safely, so two keys with null
 * interface names match.
 */
package app.media.net;

import android.net.Network;

import java.util.Objects;

/**
 * Names one network by its handle and interface name.
 */
public final class NetworkKey {
    public final Network network;
    public final String interfaceName;

    public NetworkKey(Network network, String interfaceName) {
        this.network = network;
        this.interfaceName = interfaceName;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NetworkKey && Objects.equals(network, ((NetworkKey) other).network)
                && Objects.equals(interfaceName, ((NetworkKey) other).interfaceName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(network, interfaceName);
    }
}
