/*
 * Only the first 10 characters are compared, ignoring case; a name shorter than the prefix never
 * matches.
 */
package headers;

import java.util.function.Predicate;

/**
 * True for the player's own X-Hongdou- headers, in any case, which are never sent upstream.
 */
public final class IgnoredHeaderPredicate implements Predicate {
    @Override
    public final boolean test(Object name) {
        return ((String) name).regionMatches(true, 0, "X-Hongdou-", 0, 10);
    }
}
