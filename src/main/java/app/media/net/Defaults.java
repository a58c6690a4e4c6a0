/*
 * Holds nothing but the one shared INSTANCE, built when the class loads.
 */
package app.media.net;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
