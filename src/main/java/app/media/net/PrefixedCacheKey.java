/*
 * Two specs share a key when their prefixes match and their a values print the same; a different
 * prefix keeps entries apart.
 */
package app.media.net;

import java.util.function.Function;

/**
 * Cache key factory: the prefix followed by the data spec's uri.
 */
public final class PrefixedCacheKey implements Function {
    public final String prefix;

    public PrefixedCacheKey(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Object apply(Object dataSpec) {
        return prefix + ((b2.m_2) dataSpec).a;
    }
}
