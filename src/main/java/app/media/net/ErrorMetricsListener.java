/*
 * Turns player callbacks into diagnostics and startup timings stored on the VideoPlayer. An error
 * callback records a snapshot, then the numeric code and its name, renderer details and up to six
 * links of the cause chain with decoder details, and finally emits one event. Format and video
 * decoder callbacks emit their own events. Decoder and load callbacks fill player.startupTimings,
 * keeping the first value for start and ready keys and summing load durations. Load callbacks stop
 * writing once player.startupTimingsComplete is set.
 */
package app.media.net;

import java.util.HashMap;

public final class ErrorMetricsListener implements g2.b_2 {
    public final VideoPlayer player;

    public ErrorMetricsListener(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Fields are added in a fixed order: code and name, renderer details, then the cause chain;
     * emit is called only after all of them are set.
     */
    @Override 
    public final void b(v1.c0_2 playerError) {
        // The walk starts at the error itself, so cause_0 is always the error's own class name.
        Throwable currentCause = playerError;

        player.recordSnapshot("video_error_snapshot");

        Diagnostics diagnostics = player.diagnostics;
        HashMap data = diagnostics.data;

        data.put("native_error_code", playerError.a);

        // Fallback name for codes missing from the table; in the default branch, codes of 1000000
        // or more become custom error code instead, so -1 stays invalid error code while 1000005
        // is labelled custom.
        String name = "invalid error code";
        switch (playerError.a) {
            case -110: name = "ERROR_CODE_CONTENT_ALREADY_PLAYING"; break;
            case -109: name = "ERROR_CODE_END_OF_PLAYLIST"; break;
            case -108: name = "ERROR_CODE_SETUP_REQUIRED"; break;
            case -107: name = "ERROR_CODE_SKIP_LIMIT_REACHED"; break;
            case -106: name = "ERROR_CODE_NOT_AVAILABLE_IN_REGION"; break;
            case -105: name = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED"; break;
            case -104: name = "ERROR_CODE_CONCURRENT_STREAM_LIMIT"; break;
            case -103: name = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED"; break;
            case -102: name = "ERROR_CODE_AUTHENTICATION_EXPIRED"; break;
            case -100: name = "ERROR_CODE_DISCONNECTED"; break;
            case -6: name = "ERROR_CODE_NOT_SUPPORTED"; break;
            case -4: name = "ERROR_CODE_PERMISSION_DENIED"; break;
            case -3: name = "ERROR_CODE_BAD_VALUE"; break;
            case -2: name = "ERROR_CODE_INVALID_STATE"; break;
            case 1000: name = "ERROR_CODE_UNSPECIFIED"; break;
            case 1001: name = "ERROR_CODE_REMOTE_ERROR"; break;
            case 1002: name = "ERROR_CODE_BEHIND_LIVE_WINDOW"; break;
            case 1003: name = "ERROR_CODE_TIMEOUT"; break;
            case 1004: name = "ERROR_CODE_FAILED_RUNTIME_CHECK"; break;
            case 2000: name = "ERROR_CODE_IO_UNSPECIFIED"; break;
            case 2001: name = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"; break;
            case 2002: name = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"; break;
            case 2003: name = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"; break;
            case 2004: name = "ERROR_CODE_IO_BAD_HTTP_STATUS"; break;
            case 2005: name = "ERROR_CODE_IO_FILE_NOT_FOUND"; break;
            case 2006: name = "ERROR_CODE_IO_NO_PERMISSION"; break;
            case 2007: name = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"; break;
            case 2008: name = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"; break;
            case 3001: name = "ERROR_CODE_PARSING_CONTAINER_MALFORMED"; break;
            case 3002: name = "ERROR_CODE_PARSING_MANIFEST_MALFORMED"; break;
            case 3003: name = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"; break;
            case 3004: name = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"; break;
            case 4001: name = "ERROR_CODE_DECODER_INIT_FAILED"; break;
            case 4002: name = "ERROR_CODE_DECODER_QUERY_FAILED"; break;
            case 4003: name = "ERROR_CODE_DECODING_FAILED"; break;
            case 4004: name = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"; break;
            case 4005: name = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"; break;
            case 4006: name = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"; break;
            case 5001: name = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"; break;
            case 5002: name = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"; break;
            case 5003: name = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"; break;
            case 5004: name = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"; break;
            case 6000: name = "ERROR_CODE_DRM_UNSPECIFIED"; break;
            case 6001: name = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"; break;
            case 6002: name = "ERROR_CODE_DRM_PROVISIONING_FAILED"; break;
            case 6003: name = "ERROR_CODE_DRM_CONTENT_ERROR"; break;
            case 6004: name = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"; break;
            case 6005: name = "ERROR_CODE_DRM_DISALLOWED_OPERATION"; break;
            case 6006: name = "ERROR_CODE_DRM_SYSTEM_ERROR"; break;
            case 6007: name = "ERROR_CODE_DRM_DEVICE_REVOKED"; break;
            case 6008: name = "ERROR_CODE_DRM_LICENSE_EXPIRED"; break;
            case 7000: name = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"; break;
            case 7001: name = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"; break;
            default: if (playerError.a >= 1000000) name = "custom error code";
        }

        diagnostics.put("native_error_name", name);

        // Only for an f2.j_2 error are its X, d and Y added under format, renderer_name and
        // renderer_format_support; other errors leave these keys unset.
        if (playerError instanceof f2.j_2) {
            f2.j_2 rendererError = (f2.j_2) playerError;
            diagnostics.putFormat(rendererError.X);
            diagnostics.put("renderer_name", rendererError.d);
            data.put("renderer_format_support", rendererError.Y);
        }

        // At most six links are recorded, as cause_0 through cause_5, so a longer chain is cut off
        // and a chain that loops back on itself still ends.
        int causeDepth = 0;
        Throwable cause;
        while ((cause = currentCause) != null && causeDepth < 6) {
            diagnostics.put("cause_" + causeDepth, cause.getClass().getSimpleName());

            // Every o2.q_2 link writes the same keys, so a deeper o2.q_2 overwrites values from
            // one nearer the top, and decoder_initialized becomes false.
            if (cause instanceof o2.q_2) {
                o2.q_2 decoderError = (o2.q_2) cause;
                o2.p decoder = decoderError.c;
                diagnostics.put("decoder_mime", decoderError.a);
                diagnostics.put("decoder_diagnostic", decoderError.d);

                data.put("decoder_initialized", Boolean.FALSE);

                // When c is null, only decoder_mime and decoder_diagnostic are recorded for that
                // link.
                if (decoder != null) {
                    diagnostics.put("failed_decoder", decoder.a);
                    data.put("decoder_hardware_accelerated", decoder.g);
                    data.put("decoder_software_only", decoder.h_2);
                }
            }

            causeDepth++;
            currentCause = cause.getCause();
        }

        diagnostics.emit("video_native_error");
    }

    /**
     * putIfAbsent keeps only the first report, so later calls change nothing; the ready key is
     * relative to player.startTimeMs, so positionMs 5300 with startTimeMs 5000 stores 300.
     */
    @Override
    public final void e(long positionMs, long initializationDurationMs) {
        HashMap data = player.startupTimings;

        data.putIfAbsent("native_audio_decoder_ms", initializationDurationMs);
        data.putIfAbsent("native_audio_decoder_ready_ms", positionMs - player.startTimeMs);
    }

    @Override
    public final void g(androidx.media3.common.b_2 format) {
        Diagnostics diagnostics = player.diagnostics;

        // Format fields are added and emitted at once as video_input_format.
        diagnostics.putFormat(format);
        diagnostics.emit("video_input_format");
    }

    /**
     * Sets decoder_initialized to true, which a later o2.q_2 error sets back to false, then stores
     * first-only timings the same way as e.
     */
    @Override
    public final void j(long positionMs, long initializationDurationMs, String decoderName) {
        Diagnostics diagnostics = player.diagnostics;

        diagnostics.put("video_decoder", decoderName);

        diagnostics.data.put("decoder_initialized", Boolean.TRUE);
        diagnostics.emit("video_decoder_initialized");

        HashMap data = player.startupTimings;
        data.putIfAbsent("native_video_decoder_ms", initializationDurationMs);
        data.putIfAbsent("native_video_decoder_ready_ms", positionMs - player.startTimeMs);
    }

    /**
     * Data type 4 maps to manifest, 1 to media and anything else to other; for example, type 4
     * with loadEventInfo.a 5120 and startTimeMs 5000 stores native_manifest_start_ms 120.
     */
    @Override
    public final void l(v2.t_2 loadEventInfo, s2.g_2 mediaLoadData) {
        int dataType = mediaLoadData.a;
        HashMap data = player.startupTimings;

        if (player.startupTimingsComplete) return;

        String category = "other";
        if (dataType == 4) {
            category = "manifest";
        } else if (dataType == 1) {
            category = "media";
        }

        data.putIfAbsent("native_" + category + "_start_ms", loadEventInfo.a - player.startTimeMs);
        // The cast stores a Long, like the other timing values, rather than a boxed Integer.
        data.putIfAbsent("native_" + category + "_data_type", (long) dataType);
    }

    /**
     * Unlike the start keys, durations accumulate per category: two media loads with b of 40 and
     * 60 leave native_media_load_ms at 100.
     */
    @Override
    public final void m(v2.t_2 loadEventInfo, s2.g_2 mediaLoadData) {
        if (player.startupTimingsComplete) return;

        int dataType = mediaLoadData.a;

        String key = "native_other_load_ms";
        if (dataType == 4) {
            key = "native_manifest_load_ms";
        } else if (dataType == 1) {
            key = "native_media_load_ms";
        }

        HashMap data = player.startupTimings;
        long loadMs = loadEventInfo.b;

        // getOrDefault gives 0 for the first load of a category, and the cast expects a Long under
        // that key.
        data.put(key, (Long) data.getOrDefault(key, 0L) + loadMs);
    }
}
