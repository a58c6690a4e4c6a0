package io.flutter.view;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * A player's diagnostics, b. Each event hands a copy of them, with the event name, to the sink.
 */
public final class w_2 {
    public final HashMap b = new HashMap();
    public final Consumer sink;

    public w_2(Consumer sink) {
        this.sink = sink;
    }

    /** Puts value under key, or removes key when value is null. */
    public final void d(String key, Object value) {
        if (value == null) {
            b.remove(key);
        } else {
            b.put(key, value);
        }
    }

    public final void b(androidx.media3.common.b_2 format) {
        d("format_mime", format.sampleMimeType);
        d("format_codecs", format.codecs);
        b.put("format_width", format.width);
        b.put("format_height", format.height);
        b.put("format_bitrate", format.bitrate);
    }

    public final void a(String event) {
        HashMap data = new HashMap(b);
        data.put("event", event);
        sink.accept(data);
    }
}
