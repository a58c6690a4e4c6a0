// Stand-in for the media library's HLS data source factory: a data source for a data type.
package l2;

public interface j_2 {
    b2.i_2 a(int dataType);
}
