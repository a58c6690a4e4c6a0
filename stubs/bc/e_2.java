// Stand-in for an outside config type that the code holds and never calls.
package bc;

public final class e_2 {
}
