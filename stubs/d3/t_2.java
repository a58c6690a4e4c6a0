// Stand-in for the media library's clipping configuration builder.
package d3;

public final class t_2 {
}
