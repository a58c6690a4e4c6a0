/*
 * Immutable description of one audio track: id, label, language, a selection flag, three optional
 * numeric properties and a codec. It provides field-by-field equality, a hash built from the same
 * fields and a readable string. The numeric properties are boxed Longs, so each one may be null.
 */
package app.media.net;

import messages.MessageUtils;

public final class AudioTrackMessage {
    public final String trackId;
    public final String label;
    public final String language;
    public final boolean selected;
    public final Long bitrate;
    public final Long sampleRate;
    public final Long channelCount;
    public final String codec;

    public AudioTrackMessage(String trackId, String label, String language, boolean selected, Long bitrate, Long sampleRate, Long channelCount, String codec) {
        this.trackId = trackId;
        this.label = label;
        this.language = language;
        this.selected = selected;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.codec = codec;
    }

    @Override
    public final boolean equals(Object other) {
        // The exact class is required, so null or an object of any other class is never equal.
        if (other != null && other.getClass().equals(AudioTrackMessage.class)) {
            if (this == other) {
                return true;
            }
            AudioTrackMessage track = (AudioTrackMessage) other;
            // Tracks are equal only when all eight fields match; selected is compared with ==
            // because it is primitive, and the other fields go through MessageUtils.deepEquals.
            if (MessageUtils.deepEquals(this.trackId, track.trackId) && 
                MessageUtils.deepEquals(this.label, track.label) && 
                MessageUtils.deepEquals(this.language, track.language) && 
                this.selected == track.selected && 
                MessageUtils.deepEquals(this.bitrate, track.bitrate) && 
                MessageUtils.deepEquals(this.sampleRate, track.sampleRate) && 
                MessageUtils.deepEquals(this.channelCount, track.channelCount) && 
                MessageUtils.deepEquals(this.codec, track.codec)) 
                {
                    return true;
                }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the class hash times 31, then folds in each field in declaration order as
        // (fieldHash + result) * 31, leaving out the final multiply for codec; reordering the
        // fields changes every hash.
        int result = AudioTrackMessage.class.hashCode() * 31;
        result = (MessageUtils.deepHash(this.trackId) + result) * 31;
        result = (MessageUtils.deepHash(this.label) + result) * 31;
        result = (MessageUtils.deepHash(this.language) + result) * 31;
        result = (Boolean.hashCode(this.selected) + result) * 31;
        result = (MessageUtils.deepHash(this.bitrate) + result) * 31;
        result = (MessageUtils.deepHash(this.sampleRate) + result) * 31;
        result = (MessageUtils.deepHash(this.channelCount) + result) * 31;
        return MessageUtils.deepHash(this.codec) + result;
    }

    @Override
    public final String toString() {
        // The keys are id and isSelected rather than the field names trackId and selected, so log
        // parsing must use the printed names.
        return "AudioTrackMessage(id=" + this.trackId + ", label=" + this.label + ", language=" + this.language + ", isSelected=" + this.selected + ", bitrate=" + this.bitrate + ", sampleRate=" + this.sampleRate + ", channelCount=" + this.channelCount + ", codec=" + this.codec + ")";
    }
}
