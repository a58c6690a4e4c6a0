// Stand-in for the media library's media source factory type.
package v2;

public interface a0_2 {
}
