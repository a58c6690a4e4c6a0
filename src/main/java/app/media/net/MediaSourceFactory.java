/*
 * Builds the media item and the media source factory for one stream, routing its HTTP traffic
 * through an OkHttp client. The constructor derives a per-instance client from sharedClient, with
 * its own connection pool, metrics listener factory and interceptor. createMediaSourceFactory may
 * swap that pool for one shared per active network and header set. It then picks either an HLS
 * factory or the generic v2.p factory, based on streamType and the inferred type of the URL. The
 * optional disk cache is tied to a 64-hex-character key taken from the request headers.
 * playbackUpstream builds the HTTP data source used by the generic path.
 */
package app.media.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.ConnectionPool;
import tracking.ReadSessionRegistry;

public final class MediaSourceFactory extends j3.f_2 {
    /**
     * Replaced in createMediaSourceFactory when a shared pool is found. clientRebuilt then becomes
     * true and stays true.
     */
    public ae.x client;
    public boolean clientRebuilt;
    /**
     * Set on every createMediaSourceFactory call. It is null when the disk-key header is missing
     * or malformed, or when the route never checks for it.
     */
    public ResourceCache diskCacheSource;
    public final String userAgent;
    public final StreamFormat streamType;

    public final ReadSessionRegistry readSessions;
    /**
     * One byte counter shared by every ResourceCache and PlaybackCache wrapper this instance
     * creates.
     */
    public final AtomicLong cachedBytesRead =
            new AtomicLong();
    public final HashMap requestHeaders;
    public final StreamIndexes streamIndexes;
    /**
     * Built once in the static initializer. Each instance copies its settings and then overrides
     * the pool, listener factory and other fields.
     */
    public static final ae.x sharedClient;

    /**
     * The MIME type follows streamType: SMOOTH, DYNAMIC_ADAPTIVE and HTTP_LIVE each map to their
     * manifest type, and every other value leaves it null.
     */
    @Override
    public final v1.u_2 buildMediaItem() {
        v1.p clippingConfiguration =
                new v1.p(new d3.t_2());
        new v1.t0_2();
        t8.w0_2 subtitleConfigurations = t8.w0_2.e;
        j2.t_2 liveConfigurationBuilder = new j2.t_2();
        v1.s_2 requestMetadata = v1.s_2.a;
        Uri resolvedUri = Uri.parse((String) a);
        v1.r_2 localConfiguration = null;
        if (resolvedUri != null) {
            String mimeType = null;
            switch (streamType) {
                case SMOOTH:
                    mimeType =
                            "application/vnd.ms-sstr+xml";
                    break;
                case DYNAMIC_ADAPTIVE:
                    mimeType =
                            "application/dash+xml";
                    break;
                case HTTP_LIVE:
                    mimeType =
                            "application/x-mpegURL";
                    break;
                default:
                    break;
            }

            localConfiguration =
                    new v1.r_2(resolvedUri,
                            mimeType, null,
                            Collections.emptyList(),
                            subtitleConfigurations,
                            -9223372036854775807L);
        }

        v1.x mediaMetadata = v1.x.B;

        return new v1.u_2("",

                clippingConfiguration,
                localConfiguration,
                new v1.q_2(liveConfigurationBuilder),
                mediaMetadata, requestMetadata);
    }

    /**
     * Call order matters here. The pool lookup runs first so that any client rebuild happens
     * before playbackUpstream creates call factories from this instance.
     */
    @Override
    public final v2.a0_2 createMediaSourceFactory(Context context) {
        ResourceCache resourceCache = null;
        ConnectionPool sharedPool;
        // The NetworkPools class lock guards both the one-time connectivity setup and the tracker.
        // The first successful call records the active network, registers a default-network
        // callback and stores the manager, and later calls skip that setup.
        poolLookup: {
            synchronized (NetworkPools.class) {
                noPool: {
                    try {
                        if (NetworkPools.connectivityManager == null) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) context
                                    .getApplicationContext().getSystemService("connectivity");
                            // With no connectivity service, break noPool skips the pool lookup,
                            // and sharedPool falls through to null.
                            if (connectivityManager == null) {
                                break noPool;
                            }
                            Network activeNetwork = connectivityManager.getActiveNetwork();
                            DefaultNetworkCallback.update(activeNetwork, activeNetwork == null ? null
                                    : connectivityManager.getLinkProperties(activeNetwork));
                            connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback());
                            NetworkPools.connectivityManager = connectivityManager;
                        }
                        // The shared pool is keyed by the active network plus a SHA-256 hex of the
                        // filtered headers. The TreeMap sorts them first, so {B=2, A=1} and {A=1,
                        // B=2} both hash the text "{A=1, B=2}" and share a pool.
                        NetworkKey network = NetworkPools.activeNetwork();
                        if (network != null) {
                            HashMap filteredHeaders = PlaybackCache.withoutIgnoredHeaders(requestHeaders);
                            String headersHash = PlaybackCache.sha256Hex(new TreeMap<>(filteredHeaders).toString());
                            sharedPool = NetworkPools.tracker.pool(network, headersHash);
                            break poolLookup;
                        }
                        // No active network, or a RuntimeException during setup or lookup, clears
                        // the whole tracker and leaves this instance on its own pool.
                        NetworkPools.tracker.clear();
                    } catch (RuntimeException e) {
                        NetworkPools.tracker.clear();
                    }
                }
            }
            sharedPool = null;
        }
        // The rebuilt client keeps every setting from the constructor except the pool, which
        // becomes the shared one.
        if (sharedPool != null) {
            ae.w_2 builder = client.a();
            builder.b = sharedPool;
            client = new ae.x(builder);
            clientRebuilt = true;
        }

        b2.h upstream = playbackUpstream(context, 2);
        // Only HTTP_LIVE, or UNKNOWN whose inferred type code is 2, reaches the HLS branch below.
        // All other formats return the v2.p factory from this block.
        if (streamType != StreamFormat.HTTP_LIVE) {
            if (streamType != StreamFormat.UNKNOWN || y1.f0_2
                    .H(Uri.parse((String) a)) != 2) {
                // The disk cache is considered here only for an UNKNOWN stream whose inferred code
                // is 4. The key must be exactly 64 lowercase hex characters, so an uppercase or
                // shorter key disables caching.
                if (streamType == StreamFormat.UNKNOWN && y1.f0_2
                        .H(
                                Uri.parse((String) a))
                        == 4) {
                    String cacheKey = (String) requestHeaders
                            .get("X-Hongdou-Playback-Disk-Key");
                    if (cacheKey != null && cacheKey.matches("[a-f0-9]{64}")) {
                        resourceCache = new ResourceCache(
                                context, cacheKey, requestHeaders, cachedBytesRead);
                    }
                    diskCacheSource = resourceCache;
                    if (resourceCache != null) {
                        upstream = new DiskCachingDataSourceFactory(
                                resourceCache, upstream);
                    }
                }
                // TimedReadDataSourceFactory wraps the upstream, so reads are timed through
                // readSessions.
                v2.p factory = new v2.p(context);
                TimedReadDataSourceFactory dataSourceFactory =
                        new TimedReadDataSourceFactory(readSessions, upstream);
                factory.b = dataSourceFactory;
                ee.e_2 delegateLoader = factory.a;
                // The loader's c and d collections are cleared only when the factory actually
                // changes. Setting the same factory again leaves them intact.
                if (dataSourceFactory != delegateLoader.e) {
                    delegateLoader.e = dataSourceFactory;
                    delegateLoader.c.clear();
                    delegateLoader.d.clear();
                }
                return factory;
            }
        }

        // The HLS path repeats the key check but always assigns diskCacheSource, to null when the
        // key is invalid.
        String cacheKey = (String) requestHeaders
                .get("X-Hongdou-Playback-Disk-Key");
        diskCacheSource = cacheKey != null && cacheKey.matches("[a-f0-9]{64}")
                ? new ResourceCache(context, cacheKey, requestHeaders, cachedBytesRead)
                : null;
        // Unlike the generic path, the playlist data source factory here is built from this
        // instance and the context, not from a prebuilt upstream.
        TimedReadDataSourceFactory playlistDataSourceFactory =
                new TimedReadDataSourceFactory(this, context);
        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(playlistDataSourceFactory);
        // With a disk cache, playlists are parsed by SegmentKeyPlaylistParser, which holds the
        // cache. Without one, hlsFactory.e keeps its default.
        if (diskCacheSource != null) {
            new ka.b_2(14);
            SegmentKeyPlaylistParser playlistParserFactory = new SegmentKeyPlaylistParser();
            playlistParserFactory.resourceCache = diskCacheSource;
            hlsFactory.e = playlistParserFactory;
        }
        return hlsFactory;
    }

    /**
     * The HTTP upstream of one data type: calls tagged with ConnectionMetrics, with the user agent
     * and the headers that are sent, read through the shared playback cache where it applies.
     */
    public final b2.h playbackUpstream(Context context, int dataType) {
        MetricsCallFactory callFactory = new MetricsCallFactory(dataType, this);
        a9.k_2 httpFactory = new a9.k_2(callFactory);
        httpFactory.c = userAgent;
        // Only the filtered headers become default request headers. The full map still goes to
        // PlaybackCache.wrapForPlayback with the shared byte counter.
        HashMap defaultHeaders = PlaybackCache.withoutIgnoredHeaders(requestHeaders);
        httpFactory.d.f(defaultHeaders);
        return PlaybackCache.wrapForPlayback(
                new i9.g0_2(context, httpFactory), requestHeaders, cachedBytesRead);
    }

    static {
        sharedClient = new ae.x(new ae.w_2());
    }

    /**
     * Each instance gets a fresh ConnectionPool, a MetricsEventListenerFactory and its own
     * HttpInterceptor, so calls are metered per instance until a shared pool replaces this pool.
     */
    public MediaSourceFactory(String url, StreamFormat streamType,
            HashMap requestHeaders, String userAgent) {
        super(url);
        ae.w_2 builder = sharedClient.a();
        builder.b = new ConnectionPool();
        builder.a = new a0.i_2(4);
        builder.v = be.b_2.b();
        builder.w = be.b_2.b();
        builder.h_2 = true;
        builder.i = true;
        builder.e = new MetricsEventListenerFactory();
        HttpInterceptor interceptor = new HttpInterceptor();
        builder.d.add(interceptor);
        client = new ae.x(builder);
        readSessions = new ReadSessionRegistry();
        streamIndexes = new StreamIndexes();
        this.streamType = streamType;
        this.requestHeaders = requestHeaders;
        this.userAgent = userAgent;
    }
}
