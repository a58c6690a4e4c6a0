// Stand-in for the media library's media item: holds its six values.
package v1;

/**
 * No equals here, so items compare by identity, unlike the library's media item.
 */
public final class u_2 {
    public final String mediaId;
    public final p clippingConfiguration;
    public final r_2 localConfiguration;
    public final q_2 liveConfiguration;
    public final x mediaMetadata;
    public final s_2 requestMetadata;

    public u_2(String mediaId, p clippingConfiguration, r_2 localConfiguration, q_2 liveConfiguration,
            x mediaMetadata, s_2 requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
