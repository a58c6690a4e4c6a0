/*
 * Passed to VideoPlayerPlugin.create and used only for http and https uris.
 */
package app.media.net;

public enum StreamFormat {
    SMOOTH, DYNAMIC_ADAPTIVE, HTTP_LIVE, UNKNOWN
}
