// Stand-in for the media library's live configuration builder.
package j2;

public final class t_2 {
}
