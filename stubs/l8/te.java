// Stand-in for the media library's assertions.
package l8;

public final class te {
    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static Object l(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
