/*
 * Immutable event carrying the player's playing flag, with value-based equality on that single
 * field.
 */
package app.media.net;

public final class IsPlayingEvent extends PlayerEvent {
    public final boolean isPlaying;

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(IsPlayingEvent.class))
            return false;
        if (this == other)
            return true;
        IsPlayingEvent evt = (IsPlayingEvent) other;

        return this.isPlaying == evt.isPlaying;
    }

    @Override
    public final int hashCode() {
        // Seeding with the class hash keeps the hash apart from a bare Boolean.hashCode, even
        // though the class check in equals already separates event types.
        int i = IsPlayingEvent.class.hashCode();
        i = (31 * i + Boolean.hashCode(this.isPlaying));
        return i;
    }

    @Override
    public final String toString() {
        return "IsPlayingStateEvent(isPlaying=" + this.isPlaying + ")";
    }

    public IsPlayingEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
