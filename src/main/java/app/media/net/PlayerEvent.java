package app.media.net;

/**
 * Base of the events a player reports.
 */
public abstract class PlayerEvent {
}
