// Stand-in for the media library's media metadata.
package v1;

public final class x {
    public static final x B = new x();
}
