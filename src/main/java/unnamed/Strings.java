package unnamed;

public final class Strings {
    public static String concat(Object... parts) {
        return strings.BuilderConcat.appendAll(new StringBuilder(), parts);
    }
}
