/*
 * Wraps an upstream factory so that every source it opens resolves one disk-cache key for the
 * requested uri and reads through the shared cache under that key. The candidate key is one
 * recorded for the uri in resourceKeys, such as a segment key from the playlist parser, or else
 * the key built from the uri; resolveCacheKey may map it to an entry already stored. After a
 * successful open the entry's metadata is stamped, and every later call goes to whichever source
 * the open left in place.
 */
package app.media.net;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The disk cache of a ResourceCache: reads go through the shared disk cache under the resolved
 * key, whose entry records the resource key, ETag and length. A cache failure falls back to
 * reading upstream directly.
 */
public final class DiskCachingDataSourceFactory implements b2.h {
    public final ResourceCache resourceCache;
    public final b2.h upstream;

    public DiskCachingDataSourceFactory(ResourceCache resourceCache, b2.h upstream) {
        this.resourceCache = resourceCache;
        this.upstream = upstream;
    }

    /** The shared disk cache, made once in the app cache folder and pruned of expired spans. */
    public static synchronized c2.s_2 sharedCache(Context context) throws IOException {
        // The method is static and synchronized, so two first callers cannot both build a cache on
        // the same folder.
        if (ResourceCache.sharedCache == null) {
            c2.s_2 cache = new c2.s_2(new File(context.getCacheDir(), "hongdou-resource-cache"), null,
                    new a2.b_2(context));
            // d runs on the new cache and expired entries are pruned, both before the cache is
            // published in sharedCache.
            cache.d();
            ResourceCache.lastPruneTime = System.currentTimeMillis();
            ResourceCache.evictExpired(cache, null, ResourceCache.lastPruneTime);
            ResourceCache.sharedCache = cache;
        }
        return ResourceCache.sharedCache;
    }

    @Override
    public final b2.i_2 j() {
        return new b2.i_2() {
            // Set by d: the caching source, or an upstream one after a cache failure; it stays
            // null only when d threw before making either.
            b2.i_2 source;

            @Override
            public long d(b2.m_2 dataSpec) throws IOException {
                try {
                    c2.s_2 cache = sharedCache(resourceCache.appContext);
                    // The metadata always records resource, the uri's own key, even when a key
                    // recorded in resourceKeys is the one resolved.
                    String resource = resourceCache.buildCacheKey(dataSpec.a);
                    String key = (String) resourceCache.resourceKeys.get(dataSpec.a.toString());
                    String resolved = ResourceCache.resolveCacheKey(resourceCache, cache, upstream, dataSpec,
                            key != null ? key : resource);
                    androidx.camera.core.impl.i0_2 factory = new androidx.camera.core.impl.i0_2(0);
                    factory.c = cache;
                    factory.d = new b2.s_2();
                    // The key function ignores the spec and returns resolved, so this read and any
                    // later one for the same resource share one entry.
                    factory.e = spec -> resolved;
                    factory.X = upstream;
                    source = factory.j();
                    long length = source.d(dataSpec);
                    // Metadata is written only after the open succeeds; a throw from source.d
                    // jumps to the catch and writes none.
                    cache.putMetadata(resolved, "hongdou_resource", resource);
                    Map headers = source.l();
                    String etag = ResourceCache.getHeaderValue("ETag", headers);
                    String contentLength = ResourceCache.getHeaderValue("Content-Length", headers);
                    if (etag != null) {
                        cache.putMetadata(resolved, "hongdou_etag", etag);
                    }
                    if (contentLength != null) {
                        cache.putMetadata(resolved, "hongdou_length", contentLength);
                    }
                    return length;
                } catch (IOException e) {
                    // Only exceptions that isCacheFailure accepts fall back; every other
                    // IOException reaches the caller unchanged.
                    if (!ResourceCache.isCacheFailure(e)) {
                        throw e;
                    }
                    ResourceCache.closeQuietly(source);
                    // The fallback opens the same spec again on a fresh upstream source, bypassing
                    // the cache.
                    source = upstream.j();
                    return source.d(dataSpec);
                }
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws b2.a_2, b2.b0_2, b2.d_2, b2.g0_2, b2.t_2, b2.w_2 {
                return source.read(buffer, offset, readLength);
            }

            @Override
            public void close() throws IOException {
                if (source != null) {
                    source.close();
                }
            }

            @Override
            public void e(b2.f0_2 transferListener) {
            }

            @Override
            public Map l() {
                return source.l();
            }

            @Override
            public Uri t() {
                return source.t();
            }
        };
    }
}
