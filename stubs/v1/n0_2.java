// Stand-in for the media library's track selection override.
package v1;

public final class n0_2 {
}
