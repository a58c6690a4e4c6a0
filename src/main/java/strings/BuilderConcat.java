package strings;

public final class BuilderConcat {
    /** Appends each part to builder and returns the whole string. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
