/*
 * MetricsCallFactory fills byUrl, giving each new url its index once.
 */
package app.media.net;

import java.util.HashMap;

/**
 * The stream index of each url.
 */
public final class StreamIndexes {
    public final HashMap byUrl = new HashMap();
}
