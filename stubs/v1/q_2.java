// Stand-in for the media library's live configuration.
package v1;

public final class q_2 {
    public final j2.t_2 builder;

    public q_2(j2.t_2 builder) {
        this.builder = builder;
    }
}
