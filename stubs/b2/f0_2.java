// Stand-in for the media library's transfer listener, which data sources hand on.
package b2;

public interface f0_2 {
}
