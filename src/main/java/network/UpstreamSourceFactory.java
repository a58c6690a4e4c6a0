/*
 * Declares no members beyond those of the interface it extends.
 */
package network;

public interface UpstreamSourceFactory extends b2.h {
}
