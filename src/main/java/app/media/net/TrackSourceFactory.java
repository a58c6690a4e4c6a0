/*
 * Builds a media item for a URL with no MIME type or metadata. It returns either the v2.p factory
 * or an RTSP factory, depending on the variant fixed at construction.
 */
package app.media.net;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import java.util.Collections;

public final class TrackSourceFactory extends j3.f_2 {
    @Override
    public final v1.u_2 buildMediaItem() {
        // Both branches build the same item. The variant affects only which factory
        // createMediaSourceFactory returns.
        switch (variant) {
            case 0:
                v1.p clippingConfiguration = new v1.p(
                        new d3.t_2());
                new v1.t0_2();
                t8.w0_2 subtitleConfigurations = t8.w0_2.e;
                j2.t_2 liveConfigurationBuilder = new j2.t_2();
                v1.s_2 requestMetadata = v1.s_2.a;
                Uri resolvedUri = Uri.parse((String) a);
                v1.r_2 localConfiguration = null;
                if (resolvedUri != null) {
                    localConfiguration =
                            new v1.r_2(resolvedUri,
                                    null, null,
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
            default:
                clippingConfiguration = new v1.p(
                    new d3.t_2());
                new v1.t0_2();
                subtitleConfigurations = t8.w0_2.e;
                liveConfigurationBuilder = new j2.t_2();
                requestMetadata = v1.s_2.a;
                resolvedUri = Uri.parse((String) a);
                localConfiguration = null;
                if (resolvedUri != null) {
                    localConfiguration =
                            new v1.r_2(resolvedUri,
                                    null, null,
                                    Collections.emptyList(),
                                    subtitleConfigurations,
                                    -9223372036854775807L);
                }
                mediaMetadata = v1.x.B;
                return new v1.u_2("",

                    clippingConfiguration,
                    localConfiguration,
                    new v1.q_2(liveConfigurationBuilder),
                        mediaMetadata, requestMetadata);
        }

    }

    @Override
    public final v2.a0_2 createMediaSourceFactory(Context context) {
        // Variant 0 gets a v2.p factory for the context, and every other value, negative ones
        // included, gets a new RtspMediaSource.Factory.
        switch (variant) {
            case 0:
                return new v2.p(context);
            default:
                return new RtspMediaSource.Factory();

        }
    }

    /**
     * Set once in the constructor. Only 0 is treated specially.
     */
    public final int variant;
    public TrackSourceFactory(String url, int variant) {
        super( url);
        this.variant = variant;
    }
}
