/*
 * Immutable player event holding one selected track id, compared, hashed and printed by that id
 * alone.
 */
package app.media.net;

import messages.MessageUtils;

public final class AudioTrackChangedEvent extends PlayerEvent {
    public final String selectedTrackId;

    public AudioTrackChangedEvent(String selectedTrackId) {
        this.selectedTrackId = selectedTrackId;
    }

    @Override
    public final boolean equals(Object other) {
        // Requires the exact class rather than instanceof, so null or an object of any other class
        // compares unequal.
        if (other != null && other.getClass().equals(AudioTrackChangedEvent.class)) {
            if (this == other) {
                return true;
            }
            return MessageUtils.deepEquals(this.selectedTrackId, ((AudioTrackChangedEvent) other).selectedTrackId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The class hash is mixed in, so other message types holding an equal id are likely to
        // hash differently.
        return MessageUtils.deepHash(this.selectedTrackId) + AudioTrackChangedEvent.class.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "AudioTrackChangedEvent(selectedTrackId=" + this.selectedTrackId + ")";
    }
}
