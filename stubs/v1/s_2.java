// Stand-in for the media library's request metadata.
package v1;

public final class s_2 {
    public static final s_2 a = new s_2();
}
