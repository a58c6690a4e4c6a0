/*
 * put, putFormat and direct writes to data build up the current fields, and emit sends the sink a
 * snapshot with an event key added, so later writes never change a map already sent.
 */
package app.media.net;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * A player's diagnostics, data. Each event hands a copy of them, with the event name, to the sink.
 */
public final class Diagnostics {
    public final HashMap data = new HashMap();
    public final Consumer sink;

    public Diagnostics(Consumer sink) {
        this.sink = sink;
    }

    /** Puts value under key, or removes key when value is null. */
    public final void put(String key, Object value) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    public final void putFormat(androidx.media3.common.b_2 format) {
        put("format_mime", format.sampleMimeType);
        put("format_codecs", format.codecs);
        // These three go straight into data, so unlike mime and codecs a null value is stored
        // rather than removing the key.
        data.put("format_width", format.width);
        data.put("format_height", format.height);
        data.put("format_bitrate", format.bitrate);
    }

    public final void emit(String event) {
        HashMap copy = new HashMap(data);
        copy.put("event", event);
        sink.accept(copy);
    }
}
