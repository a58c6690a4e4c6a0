package l8;

/**
 * Equality (a) and hash (b) of primitive fields.
 */
public final class fe_2 {
    public static boolean a(long x, long y) {
        return x == y;
    }

    public static boolean a(boolean x, boolean y) {
        return x == y;
    }

    public static int b(long x) {
        return Long.hashCode(x);
    }

    public static int b(boolean x) {
        return Boolean.hashCode(x);
    }
}
