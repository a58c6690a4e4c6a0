// Stand-in for the media library's HLS extractor factory; built and not used.
package ka;

public final class b_2 {
    public b_2(int variant) {
    }
}
