// Stand-in for the media library's DRM configuration builder; built and not used.
package v1;

public final class t0_2 {
}
