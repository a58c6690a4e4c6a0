// Stand-in for the media library's data source factory.
package b2;

public interface h {
    i_2 j();
}
