// Stand-in for the media library's clipping configuration.
package v1;

public final class p {
    public final d3.t_2 builder;

    public p(d3.t_2 builder) {
        this.builder = builder;
    }
}
