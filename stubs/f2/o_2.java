// Stand-in for the media library's player type.
package f2;

public interface o_2 {
}
