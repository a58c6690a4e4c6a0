/*
 * Disk-cache keying and lookup for playback resources. Each instance's keyPrefix is fixed from a
 * tag and a hash of the filtered request headers, so different header sets never share keys.
 * buildCacheKey hashes URLs with known signature query parameters removed. resolveCacheKey maps a
 * requested key to an existing cache entry of the same resource: it matches the stored URL hash,
 * then confirms with an ETag and Content-Length probe, and memoizes the answer per instance.
 * Static helpers read headers, recognise cache failures anywhere in an exception's cause chain,
 * close sources quietly and evict entries older than seven days.
 */
package app.media.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import l8.te;
import tracking.ReadSessionRegistry;

public final class ResourceCache {
    /**
     * Seven days, that is 604,800,000 ms. evictExpired removes resources older than this.
     */
    public static final long maxAgeMillis = TimeUnit.DAYS.toMillis(7);
    public static c2.s_2 sharedCache;
    public static long lastPruneTime;
    public final ReadSessionRegistry keyLocks = new ReadSessionRegistry();
    public final HashMap resourceKeys = new HashMap();
    public final Context appContext;
    /**
     * Takes the form tag + ":" + headersHash + ":", so every key this instance builds carries both
     * the tag and the header set.
     */
    public final String keyPrefix;
    public volatile Map extraHeaders = Collections.emptyMap();
    /**
     * Memo from requested key to resolved key. It is read and written only while holding the
     * instance lock in resolveCacheKey.
     */
    public final HashMap resolvedKeys = new HashMap();
    public final AtomicLong cachedBytesRead;

    /**
     * The signature parameters are dropped only in two cases: all of Expires, Signature and
     * Key-Pair-Id are present, or sign is the only parameter. For example, v.mp4?sign=abc hashes
     * as v.mp4, while v.mp4?sign=abc&q=1 keeps both parameters.
     */
    public final String buildCacheKey(Uri uri) {
        Set queryNames = uri.getQueryParameterNames();
        Set signatureParams;
        if (queryNames.containsAll(Arrays.asList("Expires", "Signature", "Key-Pair-Id"))) {
            signatureParams = new HashSet(Arrays.asList("Expires",
                                    "Signature", "Key-Pair-Id"));
        } else if (queryNames.size() == 1 && queryNames.contains("sign")) {
            signatureParams = Collections.singleton("sign");

        } else {
            signatureParams = Collections.emptySet();
        }
        if (!signatureParams.isEmpty()) {
            // Signed URLs: leave the signature parameters out of the key.
            ArrayList keptParams = new ArrayList();
            // Parameter names are decoded before the check, but kept parameters stay encoded. If
            // nothing is left, the query is removed entirely.
            String[] params = uri.getEncodedQuery().split("&");
            for (String param : params) {
                if (!signatureParams.contains(Uri.decode(
                                param.split("=", 2)[0]))) {
                    keptParams.add(param);
                }
            }
            uri = uri.buildUpon().encodedQuery(keptParams.isEmpty()
                                ? null : TextUtils.join("&", keptParams)).build();
        }
        return keyPrefix + PlaybackCache.sha256Hex(uri.toString());
    }

    /**
     * Header names match case-insensitively. A matching name with an empty value list is skipped,
     * and if no non-empty match exists the result is null.
     */
    public static String getHeaderValue(String header, Map headers) {
        Iterator entries = headers.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (!header.equalsIgnoreCase((String) entry.getKey())) {
                continue;
            }
            List values = (List) entry.getValue();
            if (!values.isEmpty()) {
                return (String) values.get(0);
            }
        }
        return null;
    }

    /**
     * Walks the whole cause chain, so a c2.a_2 or b2.t_2 wrapped at any depth counts as a cache
     * failure.
     */
    public static boolean isCacheFailure(IOException exception) {

        for (Throwable t = exception; t != null; t = t.getCause()) {
            if ((t instanceof c2.a_2)
                    || (t instanceof b2.t_2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null source is a no-op, and an IOException from close is swallowed.
     */
    public static void closeQuietly(b2.i_2 dataSource) {
        if (dataSource == null) {
            return;
        } else {
            try {
                dataSource.close();
            } catch (IOException ignored) {

                return;
            }
        }
    }

    /**
     * A null tag scans every key in the cache. A resource is removed when its X is below timestamp
     * minus seven days: with a timestamp at day 10, anything stamped before day 3 goes.
     */
    public static void evictExpired(c2.s_2 cache, String tag,
            long timestamp) {
        Set tags = tag == null ? cache.j() : Collections
                .singleton(tag);
        Iterator itag = tags.iterator();

        do {
            if (!itag.hasNext()) {
                return;
            }

            String currentTag = (String) itag.next();
            Iterator resourceEntry = cache.h(currentTag).iterator();

            while (resourceEntry.hasNext()) {
                c2.i_2 resource = (c2.i_2) resourceEntry
                                .next();
                if (resource.X < timestamp - maxAgeMillis) {
                    // Each removal is made while holding the cache's own lock.
                    synchronized (cache) {
                        te.p(!cache.i);
                        cache.o(resource);
                    }
                }
            }
        } while (true);
    }

    /**
     * The segment URI is resolved against baseUri before hashing. Its key is keyPrefix + tag + ":"
     * + hash, keyed in keys by the resolved URI.
     */
    public final void addSegmentKey(HashMap keys, String baseUri, m2.i_2 segment, String tag) {
        String segmentUri = y1.b_2.q(baseUri, segment.a).toString();
        keys.put(segmentUri, keyPrefix + tag + ":" + PlaybackCache.sha256Hex(segmentUri));
    }

    public ResourceCache(Context context, String tag, Map headers,
            AtomicLong cachedBytesRead) {
        appContext = context.getApplicationContext();
        // The case-insensitive TreeMap fixes the header order and folds names differing only in
        // case into one entry. For example, {b=2, A=1} hashes as "{A=1, b=2}".
        TreeMap sortedHeaders = new TreeMap(
                String.CASE_INSENSITIVE_ORDER);
        sortedHeaders.putAll(PlaybackCache.withoutIgnoredHeaders(headers));
        keyPrefix = tag + ":" + PlaybackCache
                .sha256Hex(sortedHeaders.toString()) + ":";
        this.cachedBytesRead = cachedBytesRead;
    }

    /**
     * The whole lookup, including the network probe, runs under the instance lock. A key that
     * already has cache entries is returned without memoizing it. So is the case where no stored
     * resource URL matches. Only probed outcomes are memoized.
     */
    public static String resolveCacheKey(ResourceCache instance,
            final c2.s_2 database,
            final b2.h dataSource,

            final b2.m_2 dataSpec, String cacheKey) {
        synchronized (instance) {
            String cached =
                    (String) instance.resolvedKeys.get(cacheKey);

            if (cached != null) {
                return cached;

            } else {
                Set actualKeys = database.h(cacheKey);

                if (!actualKeys.isEmpty()) {
                    return cacheKey;
                }
                String targetUrl = instance
                        .buildCacheKey(dataSpec.a);

                ArrayList cacheKeys = new ArrayList();
                Iterator keyItem = database.j().iterator();

                while (keyItem.hasNext()) {
                    String key = (String) keyItem.next();
                    c2.o_2 entry = database.i(key);
                    // Candidates are keys whose stored resource value equals this request's URL
                    // key and which still hold cached entries.
                    String url = entry.c("hongdou_resource",
                                        "");
                    if (targetUrl.equals(url)
                                            && !database.h(key)
                                            .isEmpty()) {
                        cacheKeys.add(key);
                    }
                }
                if (cacheKeys.isEmpty()) {
                    return cacheKey;
                }

                b2.i_2 metadataSource = dataSource
                        .j();

                String result = cacheKey;
                try {
                    Map headers = Collections.emptyMap();
                    Uri probeUri = dataSpec.a;
                    te.l(probeUri,
                                        "The uri must be set.");
                    // The probe opens the same URI with empty headers and reads only the response
                    // headers.
                    metadataSource.d(new b2.m_2(probeUri,
                                        0L, 3, null, headers, 0L, -1L, null, 0));
                    String etag = getHeaderValue(
                                        "ETag", metadataSource.l());

                    String contentLength = getHeaderValue(
                                        "Content-Length",
                                        metadataSource.l());

                    // A match needs an ETag wrapped in double quotes and an all-digit
                    // Content-Length, for example "\"abc\"" with "1024". Both must equal the
                    // candidate's stored values, and the first matching candidate wins.
                    if (etag != null && etag.startsWith("\"")
                            && etag.endsWith("\"")
                            && contentLength != null
                            && contentLength
                                    .matches("[0-9]+")) {
                        Iterator entryItem = cacheKeys
                                        .iterator();
                        while (entryItem.hasNext()) {
                            String candidateKey =
                                    (String) entryItem.next();
                            c2.o_2 candidate =
                                    database.i(candidateKey);
                            if (etag.equals(candidate
                                                    .c("hongdou_etag", ""))
                                                    && contentLength.equals(candidate
                                                            .c("hongdou_length", ""))) {
                                result = candidateKey;
                                break;
                            }
                        }

                    }
                } catch (
                        IOException |
                        RuntimeException exception) {
                    // keep the requested key
                } finally {
                    closeQuietly(metadataSource);
                }

                // The result is memoized even when the probe failed or found no match, so later
                // calls with this key return the requested key without probing again.
                instance.resolvedKeys.put(cacheKey, result);
                return result;
            }
        }

    }

}
